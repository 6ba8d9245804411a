/*
 * Opens MainActivity with a given intent and inspects its webview. Without extras, it loads the
 * shop home with JavaScript on and the oa_AppTrack bridge registered. With an NSURL extra, it
 * loads that url.
 */
package com.zr.overseas.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zr.overseas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private WebView open(Intent intent) {
		// setup runs the activity through create, start and resume, so the page load has already
		// been requested when the webview is returned.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		return (WebView) activity.findViewById(R.id.webview);
	}

	@Test
	public void withoutUrlLoadsTheShopHomeWithJavaScriptAndTheTrackerBridge() {
		WebView webView = open(new Intent());
		assertEquals("http://m.shop.example/", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertNotNull(shadowOf(webView).getJavascriptInterface("oa_AppTrack"));
	}

	@Test
	public void loadsTheUrlItIsOpenedWith() {
		// NSURL is the extra key the main screen reads its url from. The push receiver uses the
		// same key.
		WebView webView = open(new Intent().putExtra("NSURL", "http://m.shop.example/item/7"));
		assertEquals("http://m.shop.example/item/7", shadowOf(webView).getLastLoadedUrl());
	}
}
