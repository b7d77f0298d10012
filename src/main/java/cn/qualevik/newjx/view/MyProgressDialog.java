/*
 * Sets the message when built and keeps taps outside the dialog from closing it.
 */
package cn.qualevik.newjx.view;

import android.app.ProgressDialog;
import android.content.Context;

/** 带提示文字的等待框 */
public class MyProgressDialog extends ProgressDialog {
	public MyProgressDialog(Context context, String msg) {
		super(context);
		setMessage(msg);
		setCanceledOnTouchOutside(false);
	}
}
