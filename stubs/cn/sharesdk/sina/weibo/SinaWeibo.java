/*
 * Stand-in for ShareSDK's SinaWeibo platform, which no registry serves: only the share params the app
 * sets, and the package of the client app that isValid looks for.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

	public static final String NAME = "SinaWeibo";

	public SinaWeibo() {
		super("com.sina.weibo", false);
	}

	public static class ShareParams extends Platform.ShareParams {
		public String imageUrl;
	}
}
