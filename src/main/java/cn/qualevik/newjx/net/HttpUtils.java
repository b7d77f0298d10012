/*
 * Static front over one AsyncHttpClient shared by every call, with a 10000 ms timeout set once
 * when the class loads. doUpload sends the same post as doPost, while doUploadeEntity posts a raw
 * entity with an explicit content type. Replies go to the handler passed in.
 */
package cn.qualevik.newjx.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.HttpEntity;

/**
 * 异步网络请求，所有请求共用一个客户端
 */
public class HttpUtils {
	private static final AsyncHttpClient client = new AsyncHttpClient();

	static {
		client.setTimeout(10000);
	}

	public static void doGet(String url, AsyncHttpResponseHandler handler) {
		client.get(url, handler);
	}

	public static void doPost(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(url, params, handler);
	}

	public static void doUpload(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(url, params, handler);
	}

	public static void doUploadeEntity(Context context, String url, HttpEntity entity, String contentType,
			AsyncHttpResponseHandler handler) {
		client.post(context, url, entity, contentType, handler);
	}
}
