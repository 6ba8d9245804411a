/*
 * Stand-in for ShareSDK's WechatMoments platform, which no registry serves: only the share params the app
 * sets, and the package of the client app that isValid looks for.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

	public static final String NAME = "WechatMoments";

	public WechatMoments() {
		super("com.tencent.mm", true);
	}

	public static class ShareParams extends Platform.ShareParams {
		public int shareType;
		public String imageUrl;
		public String url;
		public String title;
		public String extInfo;
	}
}
