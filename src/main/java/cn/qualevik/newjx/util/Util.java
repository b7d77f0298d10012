/*
 * App-wide helpers: a mobile number check, login state read from SharePreferenceUtil, and a lazily
 * created Volley request queue.
 */
package cn.qualevik.newjx.util;

import android.content.Context;

import cn.qualevik.newjx.act.MyApplacation;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.regex.Pattern;

public class Util {
	/**
	 * Matches 11 digits: a 1, then 3 to 9, then nine more digits.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 是否为11位手机号码 */
	public static boolean isMobileNum(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/** 保存了用户ID即为已登录 */
	public static boolean isLogin() {
		return !StringUtils.isEmpty(SharePreferenceUtil.getString("userID"));
	}

	/** 应用共用的请求队列 */
	public static RequestQueue getRequestqueue(Context context) {
		// Built once from the application context and kept in MyApplacation.RequestQueue, so later
		// calls reuse it.
		if (MyApplacation.RequestQueue == null) {
			MyApplacation.RequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return MyApplacation.RequestQueue;
	}
}
