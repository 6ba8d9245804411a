/*
 * Screen where the user edits text and shares it to one social platform through ShareSDK. The
 * target and content arrive as a serializable ShareObj extra named "data". Tapping share stores
 * the trimmed text back into that object and, if it is non-empty, builds platform-specific
 * parameters. Library callbacks become UIHandler messages handled in handleMessage, which shows a
 * status notification that a later message cancels after two seconds. The activity finishes as
 * soon as a share starts, so outcomes are reported only by notification.
 */
package com.zr.overseas.share;

import android.annotation.SuppressLint;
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
import android.view.View;
import android.widget.EditText;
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
import com.zr.overseas.TitleBar;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class ShareMsgActivity extends Activity implements View.OnClickListener,
		PlatformActionListener, Handler.Callback {
	private TitleBar mTitleBar;
	private ShareObj shareData;
	private EditText et_share;
	/**
	 * MSG_ACTION_CALLBACK carries the outcome in arg1 (1 success, 0 error, 2 cancel) and the
	 * action in arg2.
	 */
	private static final int MSG_ACTION_CALLBACK = 1;
	private static final int MSG_CANCEL_NOTIFY = 2;
	private static final int MSG_TOAST = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_share_content);
		findIds();
		initViews();
	}

	public void findIds() {
		// The SDK is initialised here, before share() asks it for a platform.
		ShareSDK.initSDK(this);
		shareData = (ShareObj) this.getIntent().getSerializableExtra("data");
		// A missing extra falls back to an empty ShareObj so that later getters are not called on
		// null.
		if (shareData == null) {
			shareData = new ShareObj();
		}
		mTitleBar = (TitleBar) findViewById(R.id.rl_title);
	}

	public void initViews() {
		mTitleBar.setTitleText("分享");
		TextView tv_share = (TextView) this.findViewById(R.id.tv_share);
		tv_share.setOnClickListener(this);
		et_share = (EditText) this.findViewById(R.id.et_content);
		et_share.setText(shareData.getContent());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_share:
			// The edit is saved into the shared object first, so the empty check and every share
			// parameter use the trimmed edited text.
			shareData.setContent(et_share.getText().toString().trim());
			if(TextUtils.isEmpty(shareData.getContent())){
				showToast("请输入分享内容");
			}else{
				share();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Cancels any earlier notification with the same fixed id, so only one status notice shows at
	 * a time. When cancelTime is positive, a MSG_CANCEL_NOTIFY message carrying the manager and
	 * the id removes the notice that many milliseconds later. Any exception is printed and
	 * swallowed.
	 */
	private void showNotification(long cancelTime, int stringId) {
		try {
			String text = getResources().getString(stringId);

			// 获取NotificationManager实例
			Context app = getApplicationContext();
			NotificationManager nm = (NotificationManager) app
					.getSystemService(NOTIFICATION_SERVICE);
			final int id = 165191050;
			nm.cancel(id);

			// 定义Notification的各种属性
			long when = System.currentTimeMillis();
			Notification notification = new Notification(R.drawable.ic_launcher,
					text, when);
			// The PendingIntent wraps an empty Intent; with FLAG_AUTO_CANCEL, the notification is
			// dismissed when tapped.
			PendingIntent pi = PendingIntent.getActivity(app, 0, new Intent(),
					0);
			notification.setLatestEventInfo(app, text, text, pi);
			notification.flags = Notification.FLAG_AUTO_CANCEL;

			// 把Notification传递给NotificationManager
			nm.notify(id, notification);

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
		Platform platform = ShareSDK.getPlatform(shareData.getPlatName());

		// When WeChat or QQ is not valid, the user gets a client-unavailable toast through
		// MSG_TOAST and no share starts.
		if ((WechatMoments.NAME.equals(shareData.getPlatName()) || Wechat.NAME
				.equals(shareData.getPlatName())) && !platform.isValid()) {
			Message msg = new Message();
			msg.what = MSG_TOAST;
			msg.obj = getString(R.string.wechat_client_inavailable);
			UIHandler.sendMessage(msg, this);
		} else if (QQ.NAME.equals(shareData.getPlatName()) && !platform.isValid()) {
			Message msg = new Message();
			msg.what = MSG_TOAST;
			msg.obj = getString(R.string.qq_client_inavailable);
			UIHandler.sendMessage(msg, this);
		} else {
			// Shows a two-second sharing notice and finishes before sharing, so all later feedback
			// comes through notifications.
			showNotification(
					2000,
					R.string.sharing);
			finish();
			// The listener is set before any platform.share call below, so onComplete, onError and
			// onCancel reach this class.
			platform.setPlatformActionListener(this);

			Platform.ShareParams sp = null;
			// Sina and Tencent Weibo fill sp and fall through to the share at the end, while the
			// other platforms share directly and return. The weibo text is the content followed by
			// the URL with no separator: content "Hi" and URL "u" give "Hiu".
			if (SinaWeibo.NAME.equals(shareData.getPlatName())) {
				sp = new SinaWeibo.ShareParams();
				sp.imagePath = shareData.getImagePath();
				((SinaWeibo.ShareParams) sp).imageUrl = shareData.getImageUrl();
				sp.text = shareData.getContent() + shareData.getUrl();
			} else if (TencentWeibo.NAME.equals(shareData.getPlatName())) {
				sp = new TencentWeibo.ShareParams();
				((TencentWeibo.ShareParams) sp).imageUrl = shareData
						.getImageUrl();
				sp.text = shareData.getContent() + shareData.getUrl();
			} else if (Wechat.NAME.equals(shareData.getPlatName())) {
				Wechat.ShareParams wechantSp = new Wechat.ShareParams();
				// WeChat uses the webpage share type with the app name as title.
				wechantSp.shareType = Platform.SHARE_WEBPAGE;
				wechantSp.imageUrl = shareData.getImageUrl();
				wechantSp.url = shareData.getUrl();
				wechantSp.text = shareData.getContent() + shareData.getUrl();
				wechantSp.title = getResources().getString(R.string.app_name);
				platform.share(wechantSp);
				return;
			} else if (WechatMoments.NAME.equals(shareData.getPlatName())) {
				WechatMoments.ShareParams wxMoment = new WechatMoments.ShareParams();
				// Moments uses the content as both text and title, and the URL for both url and
				// extInfo.
				wxMoment.shareType = Platform.SHARE_WEBPAGE;
				wxMoment.imagePath = shareData.getImagePath();
				wxMoment.imageUrl = shareData.getImageUrl();
				wxMoment.text = shareData.getContent();
				wxMoment.extInfo = shareData.getUrl();
				wxMoment.title = shareData.getContent();
				wxMoment.url = shareData.getUrl();
				platform.share(wxMoment);
				return;
			} else if (QZone.NAME.equals(shareData.getPlatName())) {
				QZone.ShareParams qzoneSp = new QZone.ShareParams();
				// 内容
				qzoneSp.text = shareData.getContent();
				// 应用名称
				qzoneSp.title = getResources().getString(R.string.app_name);
				qzoneSp.imagePath = shareData.getImagePath();
				// icon缩略图
				qzoneSp.imageUrl = shareData.getImageUrl();
				// 标题链接
				if (TextUtils.isEmpty(shareData.getUrl())) {
					qzoneSp.titleUrl = "http://www.share-site.example/";
				} else {
					qzoneSp.titleUrl = shareData.getUrl();
				}
				// 内容摘要
				qzoneSp.site = shareData.getContent();
				// 官网链接
				if (TextUtils.isEmpty(shareData.getUrl())) {
					qzoneSp.siteUrl = "http://www.share-site.example/";
				} else {
					qzoneSp.siteUrl = shareData.getUrl();
				}
				platform.SSOSetting(true);
				platform.share(qzoneSp);
				return;

			} else if (QQ.NAME.equals(shareData.getPlatName())) {
				QQ.ShareParams qqSp = new QQ.ShareParams();
				// 内容
				qqSp.text = shareData.getContent();
				// 应用名称
				qqSp.title = getResources().getString(R.string.app_name);
				qqSp.imagePath = shareData.getImagePath();
				// icon缩略图
				qqSp.imageUrl = shareData.getImageUrl();
				// 标题链接
				qqSp.titleUrl = shareData.getUrl();
				platform.SSOSetting(true);
				platform.share(qqSp);
				return;
			}
			// Only Sina Weibo and Tencent Weibo reach this line with sp set.
			platform.share(sp);
		}
	}

	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CALLBACK;
		// arg1 2 marks a cancel for handleMessage.
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CALLBACK;
		// arg1 1 marks success.
		msg.arg1 = 1;
		msg.arg2 = action;
		// Here obj is the result map. handleMessage reads obj only in the error case, where it is
		// the Throwable.
		msg.obj = res;
		UIHandler.sendMessage(msg, this);

	}

	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CALLBACK;
		// arg1 0 marks an error; the Throwable goes in obj so handleMessage can match its class
		// name.
		msg.arg1 = 0;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
		ShareSDK.logDemoEvent(4, platform);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Handles every message this class posts through UIHandler and returns false in all cases.
		switch (msg.what) {
		case MSG_TOAST: {
			String text = String.valueOf(msg.obj);
			showToast(text);
		}
			break;
		case MSG_ACTION_CALLBACK:
			switch (msg.arg1) {
			case 1: {
				showNotification(
						2000,
						R.string.ShareSuccess);
			}
				break;
			case 0: {
				// Matches the exception by simple class name, so both WeChat client errors show
				// the client-unavailable notice, while any other error shows the generic failure.
				if ("WechatClientNotExistException".equals(msg.obj.getClass()
						.getSimpleName())) {
					showNotification(
							2000,
							R.string.wechat_client_inavailable);
				} else if ("WechatTimelineNotSupportedException".equals(msg.obj
						.getClass().getSimpleName())) {
					showNotification(
							2000,
							R.string.wechat_client_inavailable);
				} else {
					showNotification(
							2000,
							R.string.ShareFail);
				}
			}
				break;
			case 2: {
				showNotification(
						2000,
						R.string.ShareStop);
			}
				break;
			}
			break;
		case MSG_CANCEL_NOTIFY: {
			// obj and arg1 are the manager and the fixed id packed by showNotification.
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
		}
			break;
		}
		return false;
	}

	public void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
