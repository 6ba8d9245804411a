/*
 * Shows a share chooser whose rows each pick a ShareSDK platform, then sends the title, URL and
 * image URL passed in as intent extras to that platform. addActionIntent builds the launching
 * intent, onCreate reads the extras, and findIds copies them into the shareData object that
 * share() reads later. A tap stores the chosen platform name in shareData and calls share(), which
 * posts a "sharing" notification, finishes the activity and then fills platform-specific
 * ShareParams. ShareSDK's complete, error and cancel callbacks are packed into messages and passed
 * through UIHandler to handleMessage, which shows a toast for the outcome.
 */
package com.zr.overseas.share;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zr.overseas.R;

import java.util.HashMap;

/**
 * Acts as the click listener for every row, the ShareSDK result listener and the UIHandler
 * callback for its own messages.
 */
public class ShareOptionDialog extends Activity implements View.OnClickListener,
		PlatformActionListener, Handler.Callback {
	public static final String		TAG							= "ShareOptionDialog";

	public static final String		EXTRAS_URL					= "url";
	public static final String		EXTRAS_TITLE				= "title";
	public static final String		EXTRAS_IMG_URL				= "imgUrl";

	/**
	 * Values for Message.what that handleMessage switches on.
	 */
	private static final int		MSG_ACTION_CALLBACK			= 1;
	private static final int		MSG_CANCEL_NOTIFY			= 2;
	private static final int		MSG_TOAST					= 3;

	/**
	 * Copied from the intent extras in onCreate, then into shareData by findIds.
	 */
	private String					url, title, imgUrl;

	private ShareObj				shareData;

	/**
	 * Builds the intent that starts this dialog, with the three strings under the EXTRAS_ keys
	 * that onCreate reads back.
	 */
	public static Intent addActionIntent(Context ctx, String title, String url, String imgUrl) {
		Intent intent = new Intent(ctx, ShareOptionDialog.class);
		Bundle bundle = new Bundle();
		bundle.putString(EXTRAS_TITLE, title);
		bundle.putString(EXTRAS_URL, url);
		bundle.putString(EXTRAS_IMG_URL, imgUrl);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dia_share_choose);
		// Expects the extras bundle that addActionIntent sets up.
		Bundle bundle = this.getIntent().getExtras();
		url = bundle.getString(EXTRAS_URL);
		title = bundle.getString(EXTRAS_TITLE);
		imgUrl = bundle.getString(EXTRAS_IMG_URL);
		// The fields must already hold the extras here, because findIds copies them into
		// shareData.
		findIds();
		initViews();
	}

	public void findIds() {
		// Initialises ShareSDK before share() asks it for a platform.
		ShareSDK.initSDK(this);
		shareData = new ShareObj();

		shareData.setUrl(url);
		shareData.setTitle(title);
		shareData.setImageUrl(imgUrl);
	}

	public void initViews() {
		// 新浪微博
		LinearLayout ll_sina = (LinearLayout) findViewById(R.id.ll_sina);
		ll_sina.setOnClickListener(this);

		// 腾讯微博
		LinearLayout ll_tecent = (LinearLayout) findViewById(R.id.ll_tecent);
		ll_tecent.setOnClickListener(this);

		// 微信
		LinearLayout ll_wechant = (LinearLayout) findViewById(R.id.ll_wechant);
		ll_wechant.setOnClickListener(this);

		// 微信朋友圈
		LinearLayout ll_moment = (LinearLayout) findViewById(R.id.ll_moment);
		ll_moment.setOnClickListener(this);

		// qq空间
		LinearLayout ll_qzone = (LinearLayout) findViewById(R.id.ll_qzone);
		ll_qzone.setOnClickListener(this);

		// qq
		LinearLayout ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
		ll_qq.setOnClickListener(this);

		// 取消
		TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onResume() {
		super.onResume();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// Stays empty for the cancel button and for any unmatched id, so the check below skips
		// sharing in those cases.
		String platName = "";
		switch (v.getId()) {
		case R.id.ll_wechant:
			platName = Wechat.NAME;
			break;
		case R.id.ll_moment:
			platName = WechatMoments.NAME;
			break;
		case R.id.ll_qzone:
			platName = QZone.NAME;
			break;
		case R.id.ll_qq:
			platName = QQ.NAME;
			break;
		case R.id.ll_sina:
			platName = SinaWeibo.NAME;
			break;
		case R.id.ll_tecent:
			platName = TencentWeibo.NAME;
			break;
		case R.id.tv_cancel:
			finish();
			break;
		}

		if (!TextUtils.isEmpty(platName)) {
			shareData.setPlatName(platName);
			share();
		}
	}

	private void showNotification(long cancelTime, int stringId) {
		try {
			String text = this.getResources().getString(stringId);
			Context app = getApplicationContext();
			NotificationManager nm = (NotificationManager) app
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// A fixed id, so cancelling it first means each call replaces the previous sharing
			// notification instead of stacking another.
			final int id = 165191050;
			nm.cancel(id);

			long when = System.currentTimeMillis();
			Notification notification = new Notification(R.drawable.ic_launcher, text, when);
			PendingIntent pi = PendingIntent.getActivity(app, 0, new Intent(), 0);
			notification.setLatestEventInfo(app, text, text, pi);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(id, notification);

			// A positive delay schedules MSG_CANCEL_NOTIFY with the manager and id, so
			// handleMessage can remove the notification. share() passes 2000, which clears it
			// after about two seconds.
			if (cancelTime > 0) {
				Message msg = new Message();
				msg.what = MSG_CANCEL_NOTIFY;
				msg.obj = nm;
				msg.arg1 = id;
				UIHandler.sendMessageDelayed(msg, cancelTime, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void share() {
		Platform plat = ShareSDK.getPlatform(this, shareData.getPlatName());

		// The notification and the finish() below both happen before the platform share call is
		// made.
		showNotification(2000, R.string.sharing);

		finish();

		// Results come back to this instance through onComplete, onError and onCancel.
		plat.setPlatformActionListener(this);

		Platform.ShareParams sp = null;
		// 是否使用SSO进行授权，false为客户单授权，没有客户端则使用网页授权
		if (SinaWeibo.NAME.equals(shareData.getPlatName())) {
			// 新浪微博
			SinaWeibo.ShareParams sinaSp = new SinaWeibo.ShareParams();
			String content = "《" + shareData.getTitle() + "》 " + shareData.getContent()
					+ shareData.getUrl();
			// Keeps the post within 140 characters, with the URL always placed at the end.
			if (content.length() > 140) {
				// A URL that is longer than 140 characters on its own is sent alone.
				if (shareData.getUrl().length() > 140) {
					content = shareData.getUrl();
				} else {
					content = "《" + shareData.getTitle() + "》 " + shareData.getContent();
					// Keeps (139 - url length) / 2 characters of the prefix. For example, a
					// 39-character URL keeps 50 characters, so the post is 89 characters long. The
					// cut always fits inside the prefix, because the full text was already over
					// 140.
					content = content.substring(0, (140 - 1 - shareData.getUrl().length()) / 2);
					content += shareData.getUrl();
				}
			}
			sinaSp.text = content;
			plat.SSOSetting(false);
			plat.share(sinaSp);
		} else {

			// Uses the same 140-character trimming as the Sina Weibo branch.
			if (TencentWeibo.NAME.equals(shareData.getPlatName())) {
				sp = new TencentWeibo.ShareParams();
				String content = "《" + shareData.getTitle() + "》 " + shareData.getContent()
						+ shareData.getUrl();
				if (content.length() > 140) {
					if (shareData.getUrl().length() > 140) {
						content = shareData.getUrl();
					} else {
						content = "《" + shareData.getTitle() + "》 " + shareData.getContent();
						content = content.substring(0,
								(140 - 1 - shareData.getUrl().length()) / 2);
						content += shareData.getUrl();
					}
				}
				sp.text = content;

				plat.share(sp);

			} else if (Wechat.NAME.equals(shareData.getPlatName())) {

				// 微信好友
				Wechat.ShareParams wechantSp = new Wechat.ShareParams();
				// Sends the share as a web page, with the URL as the link and the image URL for
				// the picture.
				wechantSp.shareType = Platform.SHARE_WEBPAGE;
				wechantSp.imageUrl = shareData.getImageUrl();
				wechantSp.url = shareData.getUrl();
				// When there is no content, the title is used as the text.
				if (TextUtils.isEmpty(shareData.getContent())) {
					wechantSp.text = shareData.getTitle();
				} else {
					wechantSp.text = shareData.getContent();
				}

				wechantSp.title = shareData.getTitle();
				plat.share(wechantSp);

			} else if (WechatMoments.NAME.equals(shareData.getPlatName())) {
				// 微信朋友圈
				WechatMoments.ShareParams wxMoment = new WechatMoments.ShareParams();
				wxMoment.shareType = Platform.SHARE_WEBPAGE;
				wxMoment.imageUrl = shareData.getImageUrl();
				if (TextUtils.isEmpty(shareData.getContent())) {
					wxMoment.text = shareData.getTitle();
				} else {
					wxMoment.text = shareData.getContent();
				}

				// Also passes the URL as extInfo, alongside url.
				wxMoment.extInfo = shareData.getUrl();
				wxMoment.title = shareData.getTitle();
				wxMoment.url = shareData.getUrl();
				plat.share(wxMoment);

			} else if (QZone.NAME.equals(shareData.getPlatName())) {
				QZone.ShareParams qzoneSp = new QZone.ShareParams();
				if (TextUtils.isEmpty(shareData.getContent())) {
					qzoneSp.text = shareData.getTitle();
				} else {
					qzoneSp.text = shareData.getContent();
				}
				qzoneSp.title = shareData.getTitle();
				qzoneSp.imageUrl = shareData.getImageUrl();
				// Falls back to a fixed site address when no share URL was given. The same rule
				// applies to siteUrl below.
				if (TextUtils.isEmpty(shareData.getUrl())) {
					qzoneSp.titleUrl = "http://www.share-site.example/";
				} else {
					qzoneSp.titleUrl = shareData.getUrl();
				}
				// The site name follows the same content-or-title choice as the text.
				if (TextUtils.isEmpty(shareData.getContent())) {
					qzoneSp.site = shareData.getTitle();
				} else {
					qzoneSp.site = shareData.getContent();
				}
				if (TextUtils.isEmpty(shareData.getUrl())) {
					qzoneSp.siteUrl = "http://www.share-site.example/";
				} else {
					qzoneSp.siteUrl = shareData.getUrl();
				}

				plat.SSOSetting(false);
				plat.share(qzoneSp);
			} else if (QQ.NAME.equals(shareData.getPlatName())) {
				QQ.ShareParams qqSp = new QQ.ShareParams();
				if (TextUtils.isEmpty(shareData.getContent())) {
					qqSp.text = shareData.getTitle();
				} else {
					qqSp.text = shareData.getContent();
				}
				qqSp.title = shareData.getTitle();
				qqSp.imageUrl = shareData.getImageUrl();
				qqSp.titleUrl = shareData.getUrl();

				// Unlike the Sina Weibo and QZone branches, QQ turns SSO on.
				plat.SSOSetting(true);
				plat.share(qqSp);
			} else {
				plat.share(sp);
			}
		}
	}

	/**
	 * Reports a cancel with arg1 2 and the platform as obj.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Reports success with arg1 1. handleMessage only uses arg1 here.
	 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		// On success obj holds the result map; onError puts the Throwable there, onCancel the platform.
		msg.obj = res;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Logs the error before posting arg1 0 with the Throwable. handleMessage reads the
		// Throwable's class name.
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CALLBACK;
		msg.arg1 = 0;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
		// 分享失败的统计
		ShareSDK.logDemoEvent(4, platform);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_TOAST:
			showToast(String.valueOf(msg.obj));
			Log.e(TAG, "MSG_TOAST");
			break;
		case MSG_ACTION_CALLBACK:
			// Reads the result codes set by the callbacks: 1 for complete, 0 for error, 2 for
			// cancel.
			switch (msg.arg1) {
			case 1: // 成功
				showToast(getString(R.string.ShareSuccess));
				Log.e(TAG, "MSG_ACTION_CALLBACK + 1");
				break;
			case 0: // 失败
			{
				// Matches on the exception's simple class name only, so a missing WeChat client or
				// unsupported Moments gets its own message, and every other error gets the generic
				// failure toast.
				String expName = msg.obj.getClass().getSimpleName();
				if ("WechatClientNotExistException".equals(expName)
						|| "WechatTimelineNotSupportedException".equals(expName)) {
					showToast(getString(R.string.wechat_client_inavailable));
				} else {
					showToast(getString(R.string.ShareFail));
				}
				Log.e(TAG, "MSG_ACTION_CALLBACK + 0");
			}
				break;
			case 2:
				showToast(getString(R.string.ShareStop));
				Log.e(TAG, "MSG_ACTION_CALLBACK + 2");
				break;
			}
			break;
		case MSG_CANCEL_NOTIFY:
			// The manager and id were stored on the message by showNotification.
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
			Log.e(TAG, "MSG_CANCEL_NOTIFY");
			break;
		}
		return false;
	}

	// 显示提示
	public void showToast(CharSequence words) {
		Toast.makeText(this, words, Toast.LENGTH_SHORT).show();
	}
}
