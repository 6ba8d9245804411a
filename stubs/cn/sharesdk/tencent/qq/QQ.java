/*
 * Stand-in for ShareSDK's QQ platform, which no registry serves: only the share params the app
 * sets, and the package of the client app that isValid looks for.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

	public static final String NAME = "QQ";

	public QQ() {
		super("com.tencent.mobileqq", false);
	}

	public static class ShareParams extends Platform.ShareParams {
		public String title;
		public String imageUrl;
		public String titleUrl;
	}
}
