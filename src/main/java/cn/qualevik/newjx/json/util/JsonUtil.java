/*
 * One shared Gson instance; jsonObject takes a TypeToken so generic targets such as List<BaoLiao>
 * keep their element type.
 */
package cn.qualevik.newjx.json.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JsonUtil {
	private static final Gson gson = new Gson();

	public static <T> T jsonObject(String json, TypeToken<T> type) {
		return gson.fromJson(json, type.getType());
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}
}
