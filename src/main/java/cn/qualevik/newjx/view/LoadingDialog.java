/*
 * show() builds the dialog with the message, shows it at once and returns it so the caller can
 * dismiss it.
 */
package cn.qualevik.newjx.view;

import android.content.Context;

/** 显示即返回的等待框 */
public class LoadingDialog extends MyProgressDialog {
	public LoadingDialog(Context context, String msg) {
		super(context, msg);
	}

	public static LoadingDialog show(Context context, String msg) {
		LoadingDialog dialog = new LoadingDialog(context, msg);
		dialog.show();
		return dialog;
	}
}
