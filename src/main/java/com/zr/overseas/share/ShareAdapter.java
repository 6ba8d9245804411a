/*
 * Customizes the sharing library's authorization page header. It hides the existing title
 * children, clears the background and inflates the app's own title bar at 45 dp high. The left
 * button finishes the hosting activity and the right button is hidden. The title shows a fixed
 * name for Sina Weibo, Tencent Weibo or QZone, while other platforms keep the layout's default
 * text.
 */
package com.zr.overseas.share;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.zr.overseas.R;

public class ShareAdapter extends AuthorizeAdapter {
	public void onCreate() {
		for (int i = 0; i < getTitleLayout().getChildCount(); i++) {
			getTitleLayout().getChildAt(i).setVisibility(View.GONE);
		}
		// Color 0 is fully transparent.
		getTitleLayout().setBackgroundColor(0);
		final Context ctx=getTitleLayout().getContext();
		LayoutInflater inflater=(LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout rl_title = (RelativeLayout) inflater
				.inflate(R.layout.frament_title, null);
		// 45 dp converted to pixels; for example, density 2.0 gives 90 px.
		rl_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (45 * ctx.getResources().getDisplayMetrics().density)));
		getTitleLayout().addView(rl_title);
		TextView tv_title = (TextView)rl_title.findViewById(R.id.tv_title);
		TextView tv_right = (TextView) rl_title.findViewById(R.id.tv_right);
		tv_right.setVisibility(View.INVISIBLE);
		TextView tv_left=(TextView) rl_title.findViewById(R.id.tv_left);
		// The title layout's context must be an Activity for the cast in this listener.
		tv_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				((Activity) ctx).finish();
			}
		});
		if (getPlatformName().equals(SinaWeibo.NAME)) {
			tv_title.setText("新浪微博");
		}else if(getPlatformName().equals(TencentWeibo.NAME)){
			tv_title.setText("腾讯微博");
		}else if(getPlatformName().equals(QZone.NAME)){
			tv_title.setText("QQ空间");
		}
	}

}
