/*
 * Checks the AppTrack tracker against a loopback HTTP server that records the raw path and query
 * of each view and click hit. Tests split a hit on & and check its positional fields. Because the
 * tracker keeps state per process, the first setUp configures version, channel and hit urls once.
 * That same setUp records the first open, the id file and whether a second open sent anything.
 * Each test then drives views, clicks or the web bridge and reads the hits that follow.
 */
package com.renrovel.apptrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.zr.overseas.Loopback;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppTrackTest {

	/** Hits as the analytics server receives them; started once, as the tracker keeps its state per process. */
	private static Loopback server;
	/** The first open of the process, the id file it left, and what a second open sent. */
	private static String openHit, idFileLine, secondOpenHit;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// Each test gets a fresh activity whose connectivity service reports a connected Wi-Fi
		// network.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		// The static server makes this block run only in the first setUp. The open hits are
		// captured there, so the open test holds whatever order the tests run in.
		if (server == null) {
			server = new Loopback();
			// Set before the first open, so that hit already carries the custom version and
			// channel and goes to the loopback urls.
			AppTrack.setOzappver("Shop 1.0");
			AppTrack.setOzchannel("my channel");
			SZ_AppTrack.set_VIEW_URL_(server.url("/view"));
			SZ_AppTrack.set_CLICK_URL_(server.url("/click"));
			AppTrack.countAppOpen(activity);
			openHit = hit();
			// The device id file in the app's files directory. Its first line is split on & and
			// compared with the open hit's fields.
			BufferedReader file = new BufferedReader(new FileReader(activity.getFileStreamPath("monitor_SZ.txt")));
			idFileLine = file.readLine();
			file.close();
			AppTrack.countAppOpen(activity);
			// A short poll. A null result means the second open in the same process sent no hit.
			secondOpenHit = server.requests.poll(500, TimeUnit.MILLISECONDS);
		}
	}

	private static String hit() throws InterruptedException {
		// Waits up to 5 s for the next recorded hit and fails the test if none arrives.
		String hit = server.requests.poll(5, TimeUnit.SECONDS);
		assertTrue("no hit arrived", hit != null);
		return hit;
	}

	private static String decode(String s) throws Exception {
		return URLDecoder.decode(s, "UTF-8");
	}

	/** The value of name=value in a decoded query string. */
	private static String param(String query, String name) {
		// Returns the first pair that starts with name=. For example, param("&oatitle=Home&x=1",
		// "oatitle") gives "Home"; the empty piece before a leading & matches nothing. It returns
		// null when the name is absent.
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return null;
	}

	@Test
	public void openIsSentOncePerProcessWithTheSavedDeviceIdAndCustomParameters() throws Exception {
		assertNull("a second open in the process is sent", secondOpenHit);
		String[] fields = openHit.substring("/view?".length()).split("&");
		String[] saved = idFileLine.split("&");
		assertEquals(saved[0], fields[0]);
		// The device id looks like u followed by hex digits, a dot and one to three digits, and
		// field 4 repeats the id file's second part.
		assertTrue(fields[0].matches("u[0-9a-f]+\\.\\d{1,3}"));
		assertEquals(saved[1], fields[4]);
		assertEquals("-", fields[5]);
		// Values are encoded twice. "Shop 1.0" decodes once to "Shop%201.0", the form it had
		// inside the custom field.
		assertEquals("&ozav=Shop%201.0&ozch=my%20channel&-", decode(fields[7]));
		assertEquals("ozprm=%26oatitle%3D-", fields[8]);
	}

	@Test
	public void viewCarriesTheOrdersAndTheirSkusSetSinceTheLastView() throws Exception {
		// The order and its SKUs ride on the next view inside ozprm, nested one encoding deeper
		// per level: remark, then sp_order1, then skulist, then sp_sku1, then "&color=red".
		AppTrack.setSku(Collections.singletonMap("color", "red"));
		AppTrack.setOrder(Collections.singletonMap("id", "1001"));
		AppTrack.countView("home", "Home", "");
		String[] fields = hit().substring("/view?".length()).split("&");
		assertEquals("home", fields[5]);
		String remark = decode(fields[8].substring("ozprm=".length()));
		assertEquals("Home", param(remark, "oatitle"));
		String order = decode(param(remark, "sp_order1"));
		assertEquals("1001", param(order, "id"));
		String skus = decode(param(order, "skulist"));
		assertEquals("&color=red", decode(param(skus, "sp_sku1")));

		// A second view has no sp_order1, so orders are cleared once a view has carried them.
		AppTrack.countView("home");
		assertEquals(null, param(decode(hit().split("&")[8].substring("ozprm=".length())), "sp_order1"));
	}

	@Test
	public void clicksArePaddedToSixFieldsAndStopAfterFiftyOnAPage() throws Exception {
		AppTrack.countView("list");
		// Consumes the view hit, so the next hit read is the click.
		hit();
		AppTrack.countClick("list", "buy");
		String[] fields = hit().substring("/click?".length()).split("&");
		// Field 0 numbers clicks on the page, starting at 1.
		assertEquals("1", fields[0]);
		// A one-part click name is padded to six *-separated parts. A name that already has six
		// parts is sent unchanged.
		assertEquals("buy*app_tag*0*0*-*-", decode(fields[7]));
		AppTrack.countClick("list", "sku1*shoes*99*1*b1*s1");
		assertEquals("sku1*shoes*99*1*b1*s1", decode(hit().split("&")[7]));

		List<String> numbers = new ArrayList<String>();
		// Sends clicks numbered 3 to 51, which is 49 clicks, but expects hits only for 3 to 50.
		// The 51st click on the page is dropped.
		for (int i = 3; i <= 51; i++) {
			AppTrack.countClick("list", "buy");
		}
		for (int i = 3; i <= 50; i++) {
			// Splitting on ? or & puts the click number at index 1. Hits are checked with
			// contains, not by order.
			numbers.add(hit().split("[?&]")[1]);
		}
		assertNull("the 51st click is sent", server.requests.poll(500, TimeUnit.MILLISECONDS));
		assertEquals(48, numbers.size());
		assertTrue(numbers.contains("50"));
	}

	@Test
	public void webPagesReportThroughTheBridgeWithTheirTopic() throws Exception {
		WebView webView = new WebView(activity);
		AppTrack.initWebView(webView);
		// initWebView registers a JavaScript interface named oa_AppTrack. Its methods are called
		// by reflection, as a page would call them.
		Object bridge = shadowOf(webView).getJavascriptInterface("oa_AppTrack");
		bridge.getClass().getMethod("countView", String.class, String.class, String.class, String.class)
				.invoke(bridge, "item", "Shoes", "a=1", "shop");
		String remark = decode(hit().split("&")[8].substring("ozprm=".length()));
		// The topic leads the remark as oawt, followed by the page's own parameters and then the
		// title.
		assertTrue(remark, remark.startsWith("&oawt=shop&a=1&"));
		assertEquals("Shoes", param(remark, "oatitle"));

		bridge.getClass().getMethod("countView", String.class, String.class, String.class, String.class)
				.invoke(bridge, "item", "Shoes", null, "shop");
		// With null page parameters, the remark goes straight from the topic to the title.
		assertTrue(decode(hit().split("&")[8]).startsWith("ozprm=&oawt=shop&"));
		bridge.getClass().getMethod("countClick", String.class, String.class, String.class, String.class,
				String.class).invoke(bridge, "item", "Shoes", "buy", null, "shop");
		// A click from the bridge carries its remark in field 10, not field 8.
		assertTrue(decode(hit().split("&")[10]).startsWith("ozprm=&oawt=shop&"));
	}
}
