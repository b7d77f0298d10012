/*
 * Sends one blocking GET with the request JSON URL-encoded and appended to ApiInterface.URL, and
 * returns the body decoded as UTF-8, with connect and read timeouts of 10000 ms each.
 */
package cn.qualevik.newjx.util;

import cn.qualevik.newjx.app.ApiInterface;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 同步请求接口（须在子线程调用）：地址为 ApiInterface.URL 后接参数 JSON
 */
public class NetUtils {

	public String doRequest(String json) throws Exception {
		// Encoding keeps braces, quotes and spaces in the JSON from breaking the URL.
		HttpURLConnection conn = (HttpURLConnection) new URL(ApiInterface.URL + URLEncoder.encode(json, "UTF-8")).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			// Any status other than 200 throws with the code in the message, so callers see
			// failures as exceptions.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			// Disconnects both on return and on throw.
			conn.disconnect();
		}
	}
}
