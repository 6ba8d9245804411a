/*
 * Stand-in for the XG push SDK's XGPushTextMessage, which no registry serves; the app reads nothing from it.
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {
}
