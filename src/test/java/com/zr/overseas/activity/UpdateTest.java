/*
 * Tests the update flow against a loopback server that serves the version JSON and the APK bytes.
 * It checks UpdateTask's body-or-null result, and that the main screen and splash offer only a
 * newer version code. It then checks the download after accepting: the APK is installed only when
 * its signer matches the app's, and is otherwise deleted with a toast. AsyncTask backgrounds run
 * in the test thread, so after idle the callbacks have run.
 */
package com.zr.overseas.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;

import com.zr.overseas.AppConfig;
import com.zr.overseas.Loopback;
import com.zr.overseas.net.UpdateTask;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	/** The update server, serving the version JSON and the APK. */
	private Loopback server;

	@Before
	public void setUp() throws Exception {
		// the tasks' background part runs in the test's thread
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A new server per test, stopped in tearDown so each test uses its own port and body.
		server = new Loopback();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds the update JSON. For example, update(2) has versionCode 2, versionName "1.2" and an
	 * updateUrl pointing at /app.apk on this server.
	 */
	private String update(int versionCode) {
		return "{\"versionCode\":" + versionCode + ",\"versionName\":\"1." + versionCode
				+ "\",\"descr\":\"新功能\",\"isUpdate\":1,\"updateUrl\":\"" + server.url("/app.apk") + "\"}";
	}

	@Test
	public void updateTaskHandsOverTheBodyOrNullWhenNothingAnswers() throws Exception {
		server.body = update(2).getBytes("UTF-8");
		List<String> responses = new ArrayList<String>();
		new UpdateTask(server.url("/android.json"), responses::add).execute();
		// Binds and then closes a socket to get a port where nothing listens. The second request
		// therefore fails to connect, and its callback receives null.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		new UpdateTask("http://127.0.0.1:" + closed.getLocalPort() + "/", responses::add).execute();
		idle();
		// Both results arrive only after idle runs the posted callbacks, in the order the tasks
		// were started.
		assertEquals(Arrays.asList(update(2), null), responses);
	}

	@Test
	public void mainScreenOffersOnlyANewerVersionAndToastsWithoutAnswer() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs what the screen posted while starting, then resets the toast record so only the
		// calls below count.
		idle();
		ShadowToast.reset();
		// A null response means the server could not be reached, and the screen shows a network
		// toast.
		main.checkUpdate(null);
		assertEquals("网络异常，请打开网络", ShadowToast.getTextOfLatestToast());
		// Version code 1 is not newer, so no dialog appears; code 2 gets the 版本更新 offer.
		main.checkUpdate(update(1));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		main.checkUpdate(update(2));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("版本更新", shadowOf(dialog).getTitle());
	}

	@Test
	public void splashOffersANewerVersionAndOtherwiseOpensTheNextScreen() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		loading.checkUpdate(update(2));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// While the offer is shown, the splash does not move on. A version that is not newer lets
		// it continue to the guide on this first launch.
		assertNull(shadowOf(loading).getNextStartedActivity());
		loading.checkUpdate(update(1));
		assertEquals(GuideActivity.class.getName(),
				shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
	}

	/** Offers version code, answers 是 and lets the download finish; returns the APK's place. */
	private File acceptUpdate(MainActivity main, int versionCode) {
		main.checkUpdate(update(versionCode));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The recorded request ends in "?null" because the APK url has no query, and Loopback
		// appends the raw query even when it is absent.
		assertEquals("/app.apk?null", server.requests.poll());
		// The download is saved in UPDATE_APP as overseas_ followed by the version code and .apk.
		return new File(AppConfig.UPDATE_APP, "overseas_" + versionCode + ".apk");
	}

	@Test
	public void apkSignedLikeTheAppIsDownloadedAndInstalled() throws Exception {
		server.body = new byte[] { 1, 2, 3 };
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		// Robolectric's PackageManager reads no signer from a real archive: say what it would find
		PackageManager pm = main.getPackageManager();
		// The same signer is given to the downloaded archive's path and to the installed package,
		// so the signature comparison matches.
		Signature signer = new Signature("0102");
		PackageInfo archive = new PackageInfo();
		archive.packageName = main.getPackageName();
		archive.signatures = new Signature[] { signer };
		shadowOf(pm).setPackageArchiveInfo(new File(AppConfig.UPDATE_APP, "overseas_2.apk").getAbsolutePath(), archive);
		shadowOf(pm).getInternalMutablePackageInfo(main.getPackageName()).signatures = new Signature[] { signer };

		File apk = acceptUpdate(main, 2);
		// The served bytes reach the file unchanged.
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(apk.toPath()));
		Intent install = shadowOf(main).getNextStartedActivity();
		// Installation is requested as a view of the file with the package-archive MIME type.
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void apkNotSignedLikeTheAppIsDeletedWithAToast() throws Exception {
		// the app's own package, as aapt built it: unsigned
		server.body = Files.readAllBytes(Paths.get("target/overseas.apk"));
		// The served APK carries no signer matching the app's, so the file is deleted, 下载失败 is
		// toasted and no install starts.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		File apk = acceptUpdate(main, 3);
		assertFalse(apk.exists());
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
