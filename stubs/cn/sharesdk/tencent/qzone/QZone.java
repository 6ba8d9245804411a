/*
 * Stand-in for ShareSDK's QZone platform, which no registry serves: only the share params the app
 * sets, and the package of the client app that isValid looks for.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

	public static final String NAME = "QZone";

	public QZone() {
		super("com.qzone", false);
	}

	public static class ShareParams extends Platform.ShareParams {
		public String title;
		public String imageUrl;
		public String titleUrl;
		public String site;
		public String siteUrl;
	}
}
