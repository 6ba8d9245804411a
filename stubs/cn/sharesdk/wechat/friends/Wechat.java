/*
 * Stand-in for ShareSDK's Wechat platform, which no registry serves: only the share params the app
 * sets, and the package of the client app that isValid looks for.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

	public static final String NAME = "Wechat";

	public Wechat() {
		super("com.tencent.mm", true);
	}

	public static class ShareParams extends Platform.ShareParams {
		public int shareType;
		public String imageUrl;
		public String url;
		public String title;
	}
}
