/*
 * Returns a short toast for the text; the caller must show it.
 */
package cn.qualevik.newjx.view;

import android.content.Context;
import android.widget.Toast;

public class ToastFactory {
	public static Toast getToast(Context context, String text) {
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}
}
