/*
 * Builds dialogs without showing them, so callers decide when to call show. The alert's positive
 * button runs the given listener and its negative button only dismisses. The progress dialog just
 * carries a message.
 */
package com.zr.overseas.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框，均不自行显示
 */
public class DialogUtil {

	/** 否定按钮只关闭对话框 */
	public static AlertDialog getAlertDialog(Context context, String title, String message,
			String positive, String negative, DialogInterface.OnClickListener onPositive) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(positive, onPositive).setNegativeButton(negative, null)
				.create();
	}

	public static ProgressDialog getProgressDialog(Context context, String message) {
		// DownTask shows and dismisses such a dialog around its download.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		return dialog;
	}
}
