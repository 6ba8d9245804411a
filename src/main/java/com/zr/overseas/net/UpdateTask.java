/*
 * Fetches a url with a plain HTTP GET in the background and hands its body, decoded as UTF-8, to
 * the callback on the main thread. When the request fails with an I/O error, the callback receives
 * null. The static get helper does the streaming with ten-second timeouts, and DownTask shares it
 * to write into a file instead of memory.
 */
package com.zr.overseas.net;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查更新：取回url的内容交给回调，请求失败时交null
 */
public class UpdateTask extends AsyncTask<Void, Void, String> {

	public interface UpdateCallBack {
		void checkUpdate(String response);
	}

	private String url;
	private UpdateCallBack callback;

	public UpdateTask(String url, UpdateCallBack callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			get(url, body);
			// The bytes are decoded as UTF-8 whatever charset the response declares.
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		callback.checkUpdate(result);
	}

	/** GET请求，将响应内容写入out */
	static void get(String url, OutputStream out) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// 10000 ms limits for connecting and for each read. Without them, a silent server could
		// hold the background thread indefinitely.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			// HttpURLConnection throws here for error statuses such as 404. Such responses
			// therefore count as failures, and the callback gets null.
			InputStream in = connection.getInputStream();
			byte[] buffer = new byte[8192];
			int len;
			// Copies in chunks of up to 8192 bytes until read returns -1. For example, a
			// 20000-byte body could arrive as writes of 8192, 8192 and 3616 bytes.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
		} finally {
			// Disconnects even when reading throws. The caller's out stream is left open for the
			// caller to close.
			connection.disconnect();
		}
	}
}
