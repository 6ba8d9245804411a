/*
 * Stand-in for ShareSDK, a social sharing and sign-in service that no registry serves and that is
 * not rebuilt here. It keeps the app context and one platform object for each name.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

	static Context context;

	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

	public static void initSDK(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static Platform getPlatform(Context ctx, String name) {
		initSDK(ctx);
		return getPlatform(name);
	}

	public static synchronized Platform getPlatform(String name) {
		if (!platforms.containsKey(name)) {
			platforms.put(name, newPlatform(name));
		}
		return platforms.get(name);
	}

	private static Platform newPlatform(String name) {
		if (SinaWeibo.NAME.equals(name)) {
			return new SinaWeibo();
		} else if (TencentWeibo.NAME.equals(name)) {
			return new TencentWeibo();
		} else if (QZone.NAME.equals(name)) {
			return new QZone();
		} else if (QQ.NAME.equals(name)) {
			return new QQ();
		} else if (Wechat.NAME.equals(name)) {
			return new Wechat();
		} else if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments();
		}
		return null;
	}

	public static void logDemoEvent(int event, Platform platform) {
	}
}
