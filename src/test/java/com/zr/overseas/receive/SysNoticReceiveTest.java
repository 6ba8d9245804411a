/*
 * Drives the push receiver with the application context. Each shown notification raises key_num in
 * shared preferences, and a click lowers it and starts MainActivity in a new task with the
 * payload's NSURL as extra. Content that is not JSON still opens the main screen without a url. A
 * click at count zero leaves it at zero, and a deleted notification starts nothing.
 */
package com.zr.overseas.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.zr.overseas.R;
import com.zr.overseas.activity.MainActivity;
import com.zr.overseas.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drives the receiver as the push service would, with the app's own context. */
@RunWith(RobolectricTestRunner.class)
public class SysNoticReceiveTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SysNoticReceive receiver = new SysNoticReceive();

	private void click(int type, String customContent) {
		receiver.onNotifactionClickedResult(app, new XGPushClickedResult(type, customContent));
	}

	@Test
	public void showsCountUpAndAClickCountsDownAndOpensItsUrl() {
		receiver.onNotifactionShowedResult(app, new XGPushShowedResult());
		receiver.onNotifactionShowedResult(app, new XGPushShowedResult());
		click(XGPushClickedResult.NOTIFACTION_CLICKED_TYPE, "{\"NSURL\":\"http://m.shop.example/sale\"}");
		// Two shows and one click give 2 − 1 = 1.
		assertEquals(1, SPUtil.getInt("key_num"));

		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// The flag is required because the start comes from the application context, not an
		// activity.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Feeding the intent to MainActivity confirms the url reaches the webview.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		WebView webView = (WebView) main.findViewById(R.id.webview);
		assertEquals("http://m.shop.example/sale", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void countStaysAtZeroContentThatIsNotJsonOpensNoUrlAndDeletionDoesNothing() {
		click(XGPushClickedResult.NOTIFACTION_CLICKED_TYPE, "not json");
		// Each test starts with fresh preferences, so the count is 0 and the click keeps it there.
		assertEquals(0, SPUtil.getInt("key_num"));
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertNull(intent.getStringExtra("NSURL"));

		click(XGPushClickedResult.NOTIFACTION_DELETED_TYPE, "{\"NSURL\":\"http://m.shop.example/sale\"}");
		// A deleted-type result starts nothing, even with a url in its content.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
