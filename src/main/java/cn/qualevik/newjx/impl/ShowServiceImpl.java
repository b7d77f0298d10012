/*
 * Implements ShowService with blocking calls: doRequest goes through NetUtils, and image uploads
 * go through UpLoadPicture with a JSON object naming the action. Upload failures come back as null
 * rather than as exceptions.
 */
package cn.qualevik.newjx.impl;

import cn.qualevik.newjx.bean.ResultPic;
import cn.qualevik.newjx.net.ShowService;
import cn.qualevik.newjx.util.NetUtils;
import cn.qualevik.newjx.util.UpLoadPicture;

import com.google.gson.Gson;

import java.io.File;

import org.json.JSONObject;

/**
 * ShowService 的实现：同步请求接口及上传图片
 */
public class ShowServiceImpl extends ShowService {

	/**
	 * Returns the instance itself as a ShowService.
	 */
	public ShowService getThis() {
		return this;
	}

	@Override
	public String doRequest(String preParm) throws Exception {
		return new NetUtils().doRequest(preParm);
	}

	/** 上传 imagePath 目录下的 fileName，返回图片地址，失败为 null */
	@Override
	public String GetuploadImgPath(String imagePath, String fileName) {
		// Joins the folder and the file name into one path and uploads it under the image_save_set
		// action.
		String resp = image_save_url_set("image_save_set", new File(imagePath, fileName).getPath());
		if (resp == null) {
			return null;
		}
		ResultPic pic = new Gson().fromJson(resp, ResultPic.class);
		// A reply without a result object yields null rather than throwing.
		return pic.getResult() == null ? null : pic.getResult().getSrc();
	}

	/** 以接口 api 上传文件 fileName，返回接口的应答，失败为 null */
	@Override
	public String image_save_url_set(String api, String fileName) {
		try {
			JSONObject json = new JSONObject();
			json.put("action", api);
			return UpLoadPicture.uploadImg(fileName, json.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
