/*
 * Stand-in for ShareSDK's authorization page hook, which no registry serves. The page (here a
 * test) hands in its title layout and platform name, then calls onCreate.
 */
package cn.sharesdk.framework.authorize;

import android.widget.LinearLayout;

public class AuthorizeAdapter {

	private LinearLayout titleLayout;
	private String platformName;

	public void setPage(LinearLayout titleLayout, String platformName) {
		this.titleLayout = titleLayout;
		this.platformName = platformName;
	}

	public LinearLayout getTitleLayout() {
		return titleLayout;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void onCreate() {
	}
}
