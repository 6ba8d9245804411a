/*
 * Stand-in for the Umeng analytics SDK, which no registry serves: the analytics service is not
 * rebuilt, so each call the app makes does nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void setDebugMode(boolean debug) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
