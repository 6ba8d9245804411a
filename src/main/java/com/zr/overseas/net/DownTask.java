/*
 * Downloads one file in the background. The progress dialog is shown before the work starts, and
 * doInBackground streams the url through UpdateTask.get into a file in AppConfig.UPDATE_APP. On
 * the main thread the dialog is then dismissed, and the callback receives the file's absolute
 * path, or null after an I/O error.
 */
package com.zr.overseas.net;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.zr.overseas.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 下载更新包到AppConfig.UPDATE_APP，完成后把文件路径交给回调，失败时交null
 */
public class DownTask extends AsyncTask<String, Void, String> {

	public interface DownCallBack {
		void callBack(String filename);
	}

	private String url;
	private DownCallBack callback;
	private ProgressDialog dialog;

	public DownTask(String url, DownCallBack callback, ProgressDialog dialog) {
		this.url = url;
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	protected void onPreExecute() {
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		// The first execute argument is the file name, so execute needs one argument, e.g.
		// "overseas_2.apk".
		File file = new File(AppConfig.UPDATE_APP, params[0]);
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				UpdateTask.get(url, out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			// A partly written file is removed, so only complete downloads remain at that path.
			file.delete();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		dialog.dismiss();
		callback.callBack(result);
	}
}
