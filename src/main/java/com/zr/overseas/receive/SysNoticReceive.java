/*
 * Push receiver that keeps a stored count of shown notifications and opens the main screen when
 * one is clicked. Each shown notification increments KEY_NOCNUM. Each click decrements it, never
 * below zero, reads an NSURL value from the custom JSON content and passes it to MainActivity as
 * an extra. The other push events are ignored.
 */
package com.zr.overseas.receive;

import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.zr.overseas.AppConstant;
import com.zr.overseas.activity.MainActivity;
import com.zr.overseas.util.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SysNoticReceive extends XGPushBaseReceiver {
	/**
	 * Held as a field, so when the JSON parse fails, the value from an earlier click on this same
	 * receiver instance, or null, is what gets sent.
	 */
	private String url;

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {
		if (context == null || notifiShowedRlt == null) {
			return;
		}

		int num = SPUtil.getInt(AppConstant.KEY_NOCNUM);
		num++;
		SPUtil.saveInt(AppConstant.KEY_NOCNUM, num);

	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		// Only a click opens the app; a deleted-notification action does nothing.
		if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
			try {
				JSONObject jsonObject = new JSONObject(
						message.getCustomContent());
				url = jsonObject.getString("NSURL");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 默认点通知打开activity
			int num = SPUtil.getInt(AppConstant.KEY_NOCNUM);
			// Clamped at zero: a stored 3 becomes 2, and a stored 0 stays 0.
			if (num > 0) {
				num--;
			}
			SPUtil.saveInt(AppConstant.KEY_NOCNUM, num);

			Intent intent = new Intent(context, MainActivity.class);
			intent.putExtra("NSURL", url);
			// NEW_TASK is needed because the start comes from a receiver's context rather than an
			// activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {

		}
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult result) {
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tag) {
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tag) {
	}

}
