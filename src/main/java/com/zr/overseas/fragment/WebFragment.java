/*
 * Shows a WebView with JavaScript enabled. Link navigation stays inside the view, and the
 * tracker's bridge is registered on it. The view loads either the url given to newInstance or the
 * shop home url when the fragment has no arguments.
 */
package com.zr.overseas.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrovel.apptrack.AppTrack;
import com.zr.overseas.R;

/**
 * 网页界面：无url时打开商城首页
 */
public class WebFragment extends Fragment {

	public static final String HOME_URL = "http://m.shop.example/";

	private static final String ARG_URL = "url";

	public static WebFragment newInstance(String url) {
		WebFragment fragment = new WebFragment();
		Bundle args = new Bundle();
		args.putString(ARG_URL, url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated layout must contain the webview id, or the cast and the calls below fail.
		View view = inflater.inflate(R.layout.activity_main, container, false);
		WebView webView = (WebView) view.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在应用内打开
		webView.setWebViewClient(new WebViewClient());
		// AppTrack.initWebView registers the page-side tracker interface on this view.
		AppTrack.initWebView(webView);
		String url = HOME_URL;
		// The home url is used only when no arguments were set. newInstance always sets them, so
		// its url is what gets loaded.
		if (getArguments() != null) {
			url = getArguments().getString(ARG_URL);
		}
		webView.loadUrl(url);
		return view;
	}
}
