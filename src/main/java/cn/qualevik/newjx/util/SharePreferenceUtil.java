/*
 * Static access to one private preferences file named userinfo. init must run before any get or
 * put, since sp starts out null. Puts use commit, so the value is written by the time the call
 * returns.
 */
package cn.qualevik.newjx.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息的存储（userID、userName、isNeiBu 等），init 之后可在任意处读写
 */
public class SharePreferenceUtil {
	private static SharedPreferences sp;

	public static void init(Context context) {
		sp = context.getApplicationContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	/** 未保存过时返回空串 */
	public static String getString(String key) {
		return sp.getString(key, "");
	}

	public static void putString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public static boolean getBoolean(String key) {
		// Unset keys read as false.
		return sp.getBoolean(key, false);
	}

	public static void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}
}
