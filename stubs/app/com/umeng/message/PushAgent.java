// Plain stand-in for the push service's PushAgent: there is no push service here, so its settings
// and start counts go nowhere.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static final PushAgent instance = new PushAgent();

	public static PushAgent getInstance(Context context) {
		return instance;
	}

	public void enable() {
	}

	public void onAppStart() {
	}

	public void setNotificaitonOnForeground(boolean onForeground) {
	}

	public void setNotificationPlaySound(int sound) {
	}

	public void setNotificationPlayLights(int lights) {
	}

	public void setNotificationPlayVibrate(int vibrate) {
	}
}
