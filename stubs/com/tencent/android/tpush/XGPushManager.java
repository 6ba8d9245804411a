/*
 * Stand-in for the XG push SDK, which no registry serves: there is no push server to register
 * with, so registration does nothing.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

	public static void registerPush(Context context) {
	}
}
