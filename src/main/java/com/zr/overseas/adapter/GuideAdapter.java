/*
 * Feeds a ViewPager with one full-screen ImageView per guide image, created when a page is needed
 * and removed when the pager destroys it. Only the last page is clickable. Tapping it records in
 * shared preferences that the first launch is over, starts MainActivity and finishes the hosting
 * activity.
 */
package com.zr.overseas.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zr.overseas.AppConstant;
import com.zr.overseas.R;
import com.zr.overseas.activity.MainActivity;
import com.zr.overseas.util.SPUtil;

/**
 * 引导页图片，点击最后一页进入主界面
 */
public class GuideAdapter extends PagerAdapter {

	/**
	 * The page order. getCount and the last-page check both follow the array's length, so
	 * appending an image moves the clickable page to the new end.
	 */
	private static final int[] GUIDES = { R.drawable.im_guide1, R.drawable.im_guide2,
			R.drawable.im_guide3, R.drawable.im_guide4, R.drawable.im_guide5 };

	private Context mContext;

	public GuideAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return GUIDES.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the ImageView that instantiateItem returns.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(GUIDES[position]);
		// With five images, only position 4 gets the listener.
		if (position == GUIDES.length - 1) {
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// SPUtil.getBoolean returns true for an unsaved key, so writing false here is
					// what makes later launches skip the guide.
					SPUtil.saveboolean(AppConstant.KEY_IS_FIRST, false);
					// The context is cast to Activity to finish it, so the adapter must be built
					// with an Activity context.
					mContext.startActivity(new Intent(mContext, MainActivity.class));
					((Activity) mContext).finish();
				}
			});
		}
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
