/*
 * Uploads one image file to a fixed server endpoint as a multipart POST and returns the response
 * text. Request parameters go into the query string as URL-encoded JSON, with a default action
 * used when the caller passes an empty string. The call blocks until the server responds.
 */
package cn.qualevik.newjx.util;

import android.util.Log;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class UpLoadPicture {
	static String uploadUrl = "http://api.portal.example/api/api.upload.php?version=v12&vars="; // 上传文件的服务器路径

	/**
	 * 上传图片
	 * 
	 * @param sourceFileUri
	 *            图片路径
	 * @param pSite
	 *            json，为空时使用默认参数
	 */

	public static String uploadImg(String sourceFileUri, String pSite) throws Exception {
		String uploadString = pSite;
		// An empty pSite is replaced by {"action":"image_save_set"}; a null pSite is not replaced
		// and makes URLEncoder.encode throw.
		if ("".equals(uploadString)) {
			JSONObject json = new JSONObject();
			json.put("action", "image_save_set");
			uploadString = json.toString();
		}
		 // Encoded so the JSON's braces, quotes and colons are valid in a query string.
		 uploadString = URLEncoder.encode(uploadString, "utf-8");
		HttpPost httpPost = new HttpPost(uploadUrl+uploadString);
		Log.e("info", "imgupload = " +uploadUrl+uploadString);
		MultipartEntity multipartEntity = new MultipartEntity();
		File file = new File(sourceFileUri);
		// A missing file is skipped without error, and the POST is sent with no "image" part.
		if (file != null && file.exists()) {
			FileBody fileBody = new FileBody(file);
			multipartEntity.addPart("image", fileBody);
		}
		httpPost.setEntity(multipartEntity);
		HttpClient httpClient = new DefaultHttpClient();
		// 请求httpRequest
		HttpResponse httpResponse = httpClient.execute(httpPost);
		int stateCode = httpResponse.getStatusLine().getStatusCode();
		StringBuffer sb = new StringBuffer();
		Log.e("info", "stateCode = " + stateCode);
		// Only status 200 with a body yields text; every other outcome reaches the null return
		// below.
		if (stateCode == 200) {
			HttpEntity resEntity = httpResponse.getEntity();
			if (resEntity != null) {
				InputStream is = resEntity.getContent();
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				while (true) {
					String tempLine = br.readLine();
					if (tempLine == null)
						break;
					// Lines are joined without separators, so line breaks in the response are
					// lost.
					sb.append(tempLine);
				}
				httpClient.getConnectionManager().shutdown();
				return sb.toString();

			}
		}
		// Aborting the request and shutting down the client's connection manager releases its
		// connections before returning null.
		httpPost.abort();
		httpClient.getConnectionManager().shutdown();
		return null;
	}
}
