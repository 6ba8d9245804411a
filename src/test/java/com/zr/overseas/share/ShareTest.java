/*
 * Drives the share chooser, the share editor and the authorization page adapter under Robolectric,
 * and checks what reaches ShareSDK. Each test builds a real activity, clicks a row or button, then
 * runs the main looper so that posted callbacks land before any assertion. Results are read from
 * three places: the ShareParams kept by the platform object ShareSDK holds for each name, the
 * latest toast, and one notification id. A client app counts as present only once installClient
 * registers its package, which is the package Platform.isValid looks up.
 */
package com.zr.overseas.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.zr.overseas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * Its 28 characters are the url length that the Sina length check subtracts from the 140
	 * limit.
	 */
	private static final String URL = "http://m.shop.example/item/7";

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Messages posted to the main looper, such as those UIHandler sends, run only here, so a toast
	 * or notification from a share callback is not there until this is called.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Setting the package name on both PackageInfo and ApplicationInfo lets getPackageInfo in
	 * Platform.isValid find the package instead of throwing NameNotFoundException.
	 */
	private void installClient(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/** The text of the share notification, or null when there is none. */
	private String notification() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Only this one id is looked up, so a notification posted under any other id reads as
		// null.
		android.app.Notification notification = shadowOf(nm).getNotification(165191050);
		return notification == null ? null : String.valueOf(notification.tickerText);
	}

	/** Opens the chooser and taps a platform's row; returns the chooser. */
	private Activity choose(String title, String url, int row) {
		// setup takes the activity through create, start and resume, so its rows exist before the
		// click.
		Activity chooser = Robolectric.buildActivity(ShareOptionDialog.class,
				ShareOptionDialog.addActionIntent(app, title, url, "http://img.example/1.png")).setup().get();
		chooser.findViewById(row).performClick();
		idle();
		return chooser;
	}

	/**
	 * ShareSDK keeps one platform object per name in a static map, so this reads the params the
	 * app last shared on it, or null if nothing was shared yet.
	 */
	private static Platform.ShareParams shared(String platform) {
		return ShareSDK.getPlatform(platform).getShareParams();
	}

	@Test
	public void sinaPostPastTheLimitKeepsAShortenedTitleAndTheWholeUrl() {
		// With 150 title characters, 1 + 150 + 28 = 179 characters, well past 140, so the text
		// must be shortened.
		StringBuilder title = new StringBuilder();
		for (int i = 0; i < 150; i++) {
			title.append('好');
		}
		Activity chooser = choose(title.toString(), URL, R.id.ll_sina);
		assertTrue(chooser.isFinishing());
		assertEquals(app.getString(R.string.sharing), notification());
		// (140 - 1 - 28) / 2 = 55 characters of 《title》 before the url
		assertEquals("《" + title.substring(0, 54) + URL, shared(SinaWeibo.NAME).text);
		assertEquals(app.getString(R.string.ShareSuccess), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wechatNeedsItsClientAndSendsTheTitleWhenThereIsNoContent() {
		// No com.tencent.mm package is installed yet, so Wechat, built to need its client, reports
		// an error to the listener.
		choose("新品", URL, R.id.ll_wechant);
		assertEquals(app.getString(R.string.wechat_client_inavailable), ShadowToast.getTextOfLatestToast());

		installClient("com.tencent.mm");
		choose("新品", URL, R.id.ll_wechant);
		Wechat.ShareParams params = (Wechat.ShareParams) shared(Wechat.NAME);
		assertEquals("新品", params.text);
		assertEquals(URL, params.url);
		assertEquals(app.getString(R.string.ShareSuccess), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qzoneWithoutUrlLinksTheSiteAddress() {
		// A null url makes the shared links fall back to the site address.
		choose("新品", null, R.id.ll_qzone);
		QZone.ShareParams params = (QZone.ShareParams) shared(QZone.NAME);
		assertEquals("http://www.share-site.example/", params.titleUrl);
		assertEquals("http://www.share-site.example/", params.siteUrl);
		assertEquals("新品", params.text);
	}

	@Test
	public void cancelSharesNothing() {
		Activity chooser = choose("新品", URL, R.id.tv_cancel);
		assertTrue(chooser.isFinishing());
		// Cancel closes the chooser without posting a notification or showing a toast.
		assertNull(notification());
		assertNull(ShadowToast.getLatestToast());
	}

	private ShareMsgActivity edit(String platform, String content) {
		ShareObj data = new ShareObj();
		data.setPlatName(platform);
		data.setUrl(URL);
		data.setContent(content);
		return Robolectric.buildActivity(ShareMsgActivity.class,
				new Intent(app, ShareMsgActivity.class).putExtra("data", data)).setup().get();
	}

	private static void send(ShareMsgActivity editor, String text) {
		((EditText) editor.findViewById(R.id.et_content)).setText(text);
		editor.findViewById(R.id.tv_share).performClick();
		idle();
	}

	@Test
	public void editorIsTitledShareAndRefusesBlankText() {
		ShareMsgActivity editor = edit(QQ.NAME, "好物");
		assertEquals("分享", ((TextView) editor.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("好物", ((EditText) editor.findViewById(R.id.et_content)).getText().toString());
		// Text of spaces only counts as blank: a toast appears and the editor stays open.
		send(editor, "   ");
		assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
	}

	@Test
	public void editorNeedsTheQqClientAndThenSharesTheEditedText() {
		ShareMsgActivity editor = edit(QQ.NAME, "好物");
		send(editor, "好物推荐");
		assertEquals(app.getString(R.string.qq_client_inavailable), ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());

		installClient("com.tencent.mobileqq");
		// A fresh editor is built after the install, because the first one is still open.
		editor = edit(QQ.NAME, "好物");
		send(editor, "好物推荐");
		assertTrue(editor.isFinishing());
		QQ.ShareParams params = (QQ.ShareParams) shared(QQ.NAME);
		assertEquals("好物推荐", params.text);
		assertEquals(URL, params.titleUrl);
		assertEquals(app.getString(R.string.ShareSuccess), notification());
	}

	@Test
	public void authorizationPageOfSinaGetsTheAppTitleBarThatClosesIt() {
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout titleLayout = new LinearLayout(page);
		TextView ownTitle = new TextView(page);
		titleLayout.addView(ownTitle);
		ShareAdapter adapter = new ShareAdapter();
		adapter.setPage(titleLayout, SinaWeibo.NAME);
		// onCreate reads the layout and platform name that setPage stores, so setPage must come
		// first.
		adapter.onCreate();

		assertEquals(View.GONE, ownTitle.getVisibility());
		// The app bar is added after the page's own title, which sits at index 0.
		View bar = titleLayout.getChildAt(1);
		// 45 dp converted to pixels and truncated, e.g. density 1.5 gives 67.
		assertEquals((int) (45 * page.getResources().getDisplayMetrics().density), bar.getLayoutParams().height);
		assertEquals("新浪微博", ((TextView) bar.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(View.INVISIBLE, bar.findViewById(R.id.tv_right).getVisibility());
		bar.findViewById(R.id.tv_left).performClick();
		assertTrue(page.isFinishing());
	}
}
