/*
 * Stand-in for the XG push SDK, which no registry serves. There is no push server here, so no
 * token is ever issued.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

	public static void enableDebug(Context context, boolean debug) {
	}

	public static String getToken(Context context) {
		return "";
	}
}
