/*
 * Splash screen that, after a three-second delay, sends the user to the guide or the main screen
 * depending on a stored first-run flag. It also implements the update and download callbacks. An
 * update JSON response is parsed into an UpdateModel and compared with the installed version code.
 * If the server version is newer and the user agrees, a cached or freshly downloaded APK is
 * installed, but only when its package name and signatures match the running app.
 */
package com.zr.overseas.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.zr.overseas.AppConfig;
import com.zr.overseas.AppConstant;
import com.zr.overseas.R;
import com.zr.overseas.model.UpdateModel;
import com.zr.overseas.net.BaseModel;
import com.zr.overseas.net.DownTask;
import com.zr.overseas.net.UpdateTask;
import com.zr.overseas.util.DialogUtil;
import com.zr.overseas.util.SPUtil;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends BaseProtocolActivity implements DownTask.DownCallBack, UpdateTask.UpdateCallBack {
	private RelativeLayout rl_loding;
	private boolean updata = false;

	private boolean checknews = false;

	private boolean load = false;

	private int versioncode = 1;

	public LoadingActivity() {
		super(R.layout.activity_loading);
	}

	@Override
	public void findIds() {
		rl_loding = (RelativeLayout) findViewById(R.id.rl_loding);
	}

	@Override
	public void initViews() {
		MobclickAgent.setDebugMode(true);

		MobclickAgent.updateOnlineConfig(this);
		// Resets the stored update flag to false on every launch.
		SPUtil.saveboolean(AppConstant.KEY_UPDATA, false);

		// Posting on the layout view runs action on the main thread 3000 ms later; that runnable
		// starts the next screen and finishes this one.
		rl_loding.postDelayed(action, 3000);

	}

	@Override
	public void onTaskSuccess(BaseModel result) {
	}

	@Override
	public void onTaskFail(BaseModel result) {

	}

	/**
	 * Reads the installed versionCode, using 0 if the package lookup fails, and offers the update
	 * only when the server code is strictly greater. For example, server 5 against installed 4
	 * shows the dialog, while 4 against 4 goes straight to navigation.
	 */
	private void visionUpdate(final UpdateModel model) {
		PackageManager manager = this.getPackageManager();
		int vision = 0;
		try {
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			vision = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (model.getVersionCode() > vision) {
			// 显示对话框
			DialogUtil.getAlertDialog(this, "版本更新", "发现最新版本"
					+ model.getVersionName() + "，是否更新？更新内容："
					+ model.getDescr(), "是", "否",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The file name comes from the update_package format string filled
							// with the version code, so each version has its own file under
							// AppConfig.UPDATE_APP and an earlier finished download is reused
							// instead of fetched again.
							String filename = String.format(getResources()
									.getString(R.string.update_package),
									model.getVersionCode());
							File apkPath = new File(AppConfig.UPDATE_APP,
									filename);
							if (apkPath.exists()) {
								installApk(apkPath);
							} else {
								// This activity is passed as the DownCallBack, and its callBack
								// receives the resulting file name; the progress dialog is handed
								// to the task as well.
								DownTask downtask=new DownTask(model.getUpdateUrl(),
										LoadingActivity.this,DialogUtil.getProgressDialog(
												LoadingActivity.this, "下载中..."));
								downtask.execute(filename);
							}
						}
					}).show();
		} else {
			// Only a version that is not newer reaches here; unlike the delayed action, the guide
			// branch does not finish this activity.
			if (SPUtil.getBoolean(AppConstant.KEY_IS_FIRST)) {
				JumpToActivity(GuideActivity.class);// 进入程序

			} else {
				JumpToActivity(MainActivity.class);// 进入程序
				finish();
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Run once, from initViews after the delay; both branches end in finish so the splash leaves
	 * the back stack.
	 */
	private Runnable action = new Runnable() {

		@Override
		public void run() {
			if (SPUtil.getBoolean(AppConstant.KEY_IS_FIRST)) {
				JumpToActivity(GuideActivity.class);// 进入程序

			} else {
				JumpToActivity(MainActivity.class);// 进入程序
			}
			finish();
		}
	};

	/**
	 * 安装APK文件
	 */
	protected void installApk(File file) {
		// A mismatched or unreadable APK is deleted so that the cached-file check in visionUpdate
		// cannot pick it up again next time.
		if (!hasSameSignature(file)) {
			file.delete();
			showToast("下载失败");
			return;
		}
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		// Hands the file to the system installer via ACTION_VIEW with the APK MIME type, then
		// closes the splash.
		startActivity(intent);
		finish();
	}

	/**
	 * True only when the archive parses, both signature arrays are present, the package name
	 * matches the running app and Arrays.equals finds the same signatures in the same order; a
	 * failed lookup or missing info yields false.
	 */
	private boolean hasSameSignature(File file) {
		try {
			PackageManager manager = getPackageManager();
			PackageInfo archive = manager.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo current = manager.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| current.signatures == null) {
				return false;
			}
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, current.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void callBack(String filename) {
		// An empty or null file name is the download's failure signal.
		if (TextUtils.isEmpty(filename)) {
			showToast("下载失败");
		} else {
			installApk(new File(filename));
		}

	}


	@Override
	public void checkUpdate(String response) {
		try {
			JSONObject json=new JSONObject(response);
			int versionCode=json.getInt("versionCode");
			String versionName=json.getString("versionName");
			String des=json.getString("descr");
			int isUpdate=json.getInt("isUpdate");
			String updateUrl=json.getString("updateUrl");
			UpdateModel updateModel=new UpdateModel();
			updateModel.setVersionName(versionName);
			updateModel.setVersionCode(versionCode);
			updateModel.setDescr(des);
			updateModel.setUpdateUrl(updateUrl);
			updateModel.setUpdate(isUpdate);
			visionUpdate(updateModel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
