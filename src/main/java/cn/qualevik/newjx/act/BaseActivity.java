/*
 * Base activity that makes itself the callback of mHandler and binds mHttpModeBase to that
 * handler, so request replies reach the subclass's handleMessage. Subclasses must call
 * super.onCreate before touching mHandler, mContext or mHttpModeBase.
 */
package cn.qualevik.newjx.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.qualevik.newjx.net.HttpModeBase;
import cn.qualevik.newjx.util.SharePreferenceUtil;
import cn.qualevik.newjx.util.StringUtils;

/**
 * 一个基类的Activity，该类中提供一个Handler及网络请求对象
 */
public class BaseActivity extends Activity implements Handler.Callback {

	public HttpModeBase mHttpModeBase;
	public Handler mHandler;
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHandler = new Handler(BaseActivity.this);
		mContext = this;
		mHttpModeBase = new HttpModeBase(mHandler, mContext);
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	/** 登录用户的ID，未登录为0 */
	protected int userID() {
		String uid = SharePreferenceUtil.getString("userID");
		// getString returns an empty string for an unset key, so a logged-out user reads as 0.
		return StringUtils.isEmpty(uid) ? 0 : Integer.parseInt(uid);
	}
}
