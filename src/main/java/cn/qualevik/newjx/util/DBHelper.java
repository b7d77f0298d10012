/*
 * Holds one app-wide xUtils DbUtils, built by init with transactions and debug logging enabled;
 * getUtils returns null until init runs.
 */
package cn.qualevik.newjx.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class DBHelper {
	private static DbUtils dbUtils;
	
	public static void init(Context context) {
		dbUtils = DbUtils.create(context);
		dbUtils.configAllowTransaction(true);
		dbUtils.configDebug(true);
	}
	
	public static DbUtils getUtils() {
		return dbUtils;
	}
	
}
