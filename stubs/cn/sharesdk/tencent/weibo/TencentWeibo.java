/*
 * Stand-in for ShareSDK's TencentWeibo platform, which no registry serves: only the share params the app
 * sets, and the package of the client app that isValid looks for.
 */
package cn.sharesdk.tencent.weibo;

import cn.sharesdk.framework.Platform;

public class TencentWeibo extends Platform {

	public static final String NAME = "TencentWeibo";

	public TencentWeibo() {
		super("com.tencent.WBlog", false);
	}

	public static class ShareParams extends Platform.ShareParams {
		public String imageUrl;
	}
}
