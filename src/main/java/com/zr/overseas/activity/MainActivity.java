/*
 * Hosts a web page fragment and runs an app self-update flow. Creation records an app-open event,
 * adds a WebFragment (loading the NSURL intent extra when one is given), then starts an UpdateTask
 * whose reply comes back to checkUpdate. When the remote version code is newer, a dialog offers
 * the update. Accepting it either reuses an APK already saved for that version or starts a
 * DownTask, whose callBack hands the saved file to installApk. installApk opens the system
 * installer only after isSignedLikeThisApp has matched the package name and signing certificates
 * against the installed app.
 */
package com.zr.overseas.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.renrovel.apptrack.AppTrack;
import com.umeng.analytics.MobclickAgent;
import com.zr.overseas.AppConfig;
import com.zr.overseas.R;
import com.zr.overseas.fragment.WebFragment;
import com.zr.overseas.model.UpdateModel;
import com.zr.overseas.net.DownTask;
import com.zr.overseas.net.UpdateTask;
import com.zr.overseas.util.DialogUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements UpdateTask.UpdateCallBack,
		DownTask.DownCallBack {

	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppTrack.setShowLog(true);

		AppTrack.setOzappver("示例商城1.2.3&version");

		AppTrack.setOzchannel("wandoujia&channel");

		AppTrack.setOzsyspara("");

		AppTrack.countAppOpen(this);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);
		MobclickAgent.updateOnlineConfig(this);
		mContext = this;
		// A missing extra gives null, which falls through to a default WebFragment with no URL.
		String url = getIntent().getStringExtra("NSURL");
		if (url != null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content_frame, WebFragment.newInstance(url))
					.commit();
		} else {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content_frame, new WebFragment()).commit();
		}
		// 检测升级
		String updateUrl = "http://m.shop.example/app/dl.php?name=android.json";
		// UpdateTask reports back through checkUpdate, which this activity implements as
		// UpdateTask.UpdateCallBack.
		UpdateTask updateTask = new UpdateTask(updateUrl, MainActivity.this);
		updateTask.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppTrack.countView("");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 检测升级回调
	@Override
	public void checkUpdate(String response) {
		// A null response means the check failed, so a network error toast is shown and no dialog
		// opens.
		if (response != null) {
			try {
				// Any missing or mistyped key throws JSONException, which is logged, so no update
				// dialog appears.
				JSONObject jsonObject = new JSONObject(response);
				final UpdateModel model = new UpdateModel();
				model.setVersionName(jsonObject.getString("versionName"));
				model.setVersionCode(jsonObject.getInt("versionCode"));
				model.setDescr(jsonObject.getString("descr"));
				model.setUpdateUrl(jsonObject.getString("updateUrl"));
				model.setUpdate(jsonObject.getInt("isUpdate"));
				int local = this.getPackageManager().getPackageInfo(
						this.getPackageName(), 0).versionCode;

				// Only a strictly higher code prompts. For example, remote 5 against installed 4
				// shows the dialog, while 4 against 4 does nothing.
				if (model.getVersionCode() > local)
					visionUpdate(model);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(mContext, "网络异常，请打开网络", Toast.LENGTH_SHORT).show();
		}
	}

	// 版本更新
	private void visionUpdate(final UpdateModel model) {
		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The file name is the update_package format filled with the version code, so each
				// version has its own file in AppConfig.UPDATE_APP and a finished earlier download
				// is reused.
				String fileName = String.format(
						getResources().getString(R.string.update_package),
						model.getVersionCode());
				File updateFile = new File(AppConfig.UPDATE_APP, fileName);
				if (updateFile.exists()) {
					installApk(updateFile);
				} else {
					ProgressDialog downloaddialog = DialogUtil
							.getProgressDialog(mContext, "下载中...");
					DownTask downtask = new DownTask(model.getUpdateUrl(),
							MainActivity.this, downloaddialog);
					// The download result comes back through callBack with the saved path.
					downtask.execute(fileName);
				}
			}
		};

		DialogUtil.getAlertDialog(MainActivity.this,
				"版本更新", "发现最新版本" + model.getVersionName() + "，是否更新？更新内容："
						+ model.getDescr(), "是", "否", positiveListener).show();
	}

	// 更新情况回调
	@Override
	public void callBack(String filename) {
		// An empty or null name is how a failed download is reported.
		if (TextUtils.isEmpty(filename))
			Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
		else
			installApk(new File(filename));
	}

	protected void installApk(File file) {
		if (!isSignedLikeThisApp(file)) {
			// Deleting a rejected file stops the existence check in the dialog from offering it
			// again, so the next attempt downloads afresh.
			file.delete();
			Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	private boolean isSignedLikeThisApp(File file) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// getPackageArchiveInfo returns null for a file it cannot parse. A different package
			// name is also rejected.
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName))
				return false;
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null)
				return false;
			// Set comparison ignores order and duplicates but needs the same members. For example,
			// installed {A} against archive {A, B} is unequal, so the file is rejected.
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// A lookup failure counts as not matching, so no install is started.
			return false;
		}
	}
}
