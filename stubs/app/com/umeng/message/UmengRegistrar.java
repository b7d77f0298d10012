// Plain stand-in for the push service's registrar: with no push service there is no device token,
// so the registration id is empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
	public static String getRegistrationId(Context context) {
		return "";
	}
}
