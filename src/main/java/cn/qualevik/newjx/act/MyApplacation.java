/*
 * Sets up process-wide helpers once, before any activity is created: preferences, a shared Volley
 * request queue, the database helper and the UI helper, each given the application context.
 */
package cn.qualevik.newjx.act;

import android.app.Application;

import cn.qualevik.newjx.util.DBHelper;
import cn.qualevik.newjx.util.SharePreferenceUtil;
import cn.qualevik.newjx.util.UIHelper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyApplacation extends Application {

	public static RequestQueue RequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		SharePreferenceUtil.init(getApplicationContext());
		RequestQueue = Volley.newRequestQueue(getApplicationContext());
		DBHelper.init(getApplicationContext());
		UIHelper.init(getApplicationContext());
	}
	
}
