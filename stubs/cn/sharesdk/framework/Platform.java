/*
 * Stand-in for a ShareSDK platform. No sharing service is reached: a share is kept for reading and
 * reported to the listener as done, except that the WeChat platforms fail without their client.
 */
package cn.sharesdk.framework;

import android.content.pm.PackageManager;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.util.HashMap;

public abstract class Platform {

	public static final int SHARE_WEBPAGE = 4;

	private static final int ACTION_SHARING = 9;

	public static class ShareParams {
		public String text;
		public String imagePath;
	}

	private final String clientPackage;
	private final boolean needsClient;
	private boolean sso;
	private PlatformActionListener listener;
	private ShareParams shareParams;

	protected Platform(String clientPackage, boolean needsClient) {
		this.clientPackage = clientPackage;
		this.needsClient = needsClient;
	}

	/** True when the platform's client app is installed. */
	public boolean isValid() {
		try {
			ShareSDK.context.getPackageManager().getPackageInfo(clientPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void SSOSetting(boolean sso) {
		this.sso = sso;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		shareParams = params;
		if (listener == null) {
			return;
		}
		if (needsClient && !isValid()) {
			listener.onError(this, ACTION_SHARING, new WechatClientNotExistException());
		} else {
			listener.onComplete(this, ACTION_SHARING, new HashMap<String, Object>());
		}
	}

	/** The params of the last share, for a test to read. */
	public ShareParams getShareParams() {
		return shareParams;
	}
}
