/*
 * Robolectric checks of app start. launch builds the splash, advances the main looper 3 s so
 * whatever the splash scheduled runs, and returns the screen it started. Other tests check that
 * the app folders exist, how BaseModel parses its success flag, and the default failure toast of
 * BaseProtocolActivity through a minimal subclass.
 */
package com.zr.overseas.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zr.overseas.AppConfig;
import com.zr.overseas.R;
import com.zr.overseas.net.BaseModel;
import com.zr.overseas.util.SPUtil;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/** Starts the splash, lets its 3 s pass and returns the screen it opened. */
	private Intent launch() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// The splash must finish itself, so going back does not return to it.
		assertTrue(loading.isFinishing());
		return shadowOf(loading).getNextStartedActivity();
	}

	@Test
	public void firstLaunchShowsGuideWhoseLastPageLeadsToMainAndIsNotShownAgain() {
		Intent next = launch();
		// Fresh preferences have no key_is_first, and SPUtil's default of true sends the first
		// launch to the guide.
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpage_guide);
		assertEquals(5, pager.getAdapter().getCount());
		// Moves to the last page and idles so the pager lays out its pages. Then every child with
		// a listener is clicked; only the last page has one.
		pager.setCurrentItem(4);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.hasOnClickListeners()) {
				page.performClick();
			}
		}
		assertTrue(guide.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertFalse(SPUtil.getBoolean("key_is_first"));

		// Preferences persist within the test, so a second launch now goes straight to
		// MainActivity.
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void startCreatesTheAppFolders() {
		// No activity is started here, so the folders must exist once Robolectric has created the
		// application.
		for (String dir : new String[] { AppConfig.APP_PATH, AppConfig.IMAGE_CACHE_DIR,
				AppConfig.UPDATE_APP, AppConfig.LOGCAT_DIR, AppConfig.PHOTO_DIR }) {
			assertTrue(dir, new File(dir).isDirectory());
		}
	}

	@Test
	public void baseModelIsFailedUntilSuccessIsExactlyTrueOneOrT() {
		BaseModel<String> model = new BaseModel<String>();
		assertFalse(model.isSuccess());
		// Only "true", "1" and "t" count as success. Case matters, so "TRUE" fails, and null fails
		// too.
		for (String yes : new String[] { "true", "1", "t" }) {
			model.setSuccess(yes);
			assertTrue(yes, model.isSuccess());
		}
		for (String no : new String[] { "TRUE", "yes", null }) {
			model.setSuccess(no);
			assertFalse(no, model.isSuccess());
		}
	}

	@Test
	public void taskFailToastsErrorMsgOrFallsBackToError() {
		Protocol activity = Robolectric.buildActivity(Protocol.class).setup().get();
		BaseModel<String> model = new BaseModel<String>();
		// An empty error_msg falls back to the error code as toast text; a non-empty error_msg is
		// shown instead.
		model.setError("500");
		model.setError_msg("");
		activity.onTaskFail(model);
		assertEquals("500", ShadowToast.getTextOfLatestToast());
		model.setError_msg("账号错误");
		activity.onTaskFail(model);
		assertEquals("账号错误", ShadowToast.getTextOfLatestToast());
	}

	/** The default failure handling, as an activity that does not override it gets. */
	public static class Protocol extends BaseProtocolActivity {
		/**
		 * The splash layout satisfies the required layout id, and the empty findIds and initViews
		 * need no views from it.
		 */
		public Protocol() {
			super(R.layout.activity_loading);
		}

		public void findIds() {
		}

		public void initViews() {
		}

		public void onTaskSuccess(BaseModel result) {
		}
	}
}
