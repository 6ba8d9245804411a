/*
 * Shows the guide pages: the layout id goes to the base constructor, findIds looks up the
 * ViewPager, and initViews attaches a GuideAdapter built from this activity, so initViews relies
 * on findIds having set the field first.
 */
package com.zr.overseas.activity;

import android.support.v4.view.ViewPager;

import com.zr.overseas.R;
import com.zr.overseas.adapter.GuideAdapter;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity
{

    private ViewPager viewpage_guide;

    public GuideActivity()
    {
        super(R.layout.activity_guide);
    }

    @Override
    public void findIds()
    {
        viewpage_guide = (ViewPager) findViewById(R.id.viewpage_guide);
    }

    @Override
    public void initViews()
    {
        GuideAdapter adapter = new GuideAdapter(this);
        viewpage_guide.setAdapter(adapter);
    }

}
