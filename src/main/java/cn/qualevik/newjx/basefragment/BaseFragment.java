/*
 * Base Fragment that creates, once in onCreate, a Handler whose messages come back to this
 * fragment and an HttpModeBase built from that Handler and the host Activity. The other methods
 * are empty hooks for subclasses to override.
 */
package cn.qualevik.newjx.basefragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;

import cn.qualevik.newjx.net.HttpModeBase;

/**
 * 一个基类的Fragment，该类中提供一个Handler及网络请求对象
 * 
 */

public class BaseFragment extends Fragment implements Handler.Callback {

	public HttpModeBase mHttpModeBase;
	public Handler mHandler;
	protected Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The Handler has to exist before mHttpModeBase is built, because that object is given it.
		// Passing this as the Callback routes every message into handleMessage.
		mHandler = new Handler(BaseFragment.this);
		mContext = getActivity();
		mHttpModeBase = new HttpModeBase(mHandler, mContext);

	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false lets the Handler fall through to its own default handling.
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	public void onWindowFocusChanged(boolean hasFocus) {

	}

	protected void onEvent(Object event) {

	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
