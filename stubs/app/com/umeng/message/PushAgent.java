// Plain stand-in for the push service's PushAgent: there is no push service here, so it only keeps
// the settings it is given and counts app starts.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static PushAgent instance;
	private boolean enabled;
	private boolean notificationOnForeground;
	private int sound, lights, vibrate;
	private int appStarts;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void enable() {
		enabled = true;
	}

	public void onAppStart() {
		appStarts++;
	}

	public void setNotificaitonOnForeground(boolean onForeground) {
		notificationOnForeground = onForeground;
	}

	public void setNotificationPlaySound(int sound) {
		this.sound = sound;
	}

	public void setNotificationPlayLights(int lights) {
		this.lights = lights;
	}

	public void setNotificationPlayVibrate(int vibrate) {
		this.vibrate = vibrate;
	}
}
