/*
 * A title bar that finds its left button, right button and title text by id once inflation ends.
 * On each measure pass it narrows the title so it can stay centered between the side buttons. It
 * needs children with ids tv_left, tv_right and tv_title, and init must run before onMeasure
 * dereferences them.
 */
package com.zr.overseas;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBar extends RelativeLayout {
    
    private View mLeftBtn;
    private View mRightBtn;
    private TextView mTitleTextView;
    
    public TitleBar(Context context) {
        super(context);
        // Being clickable makes the bar consume touches rather than passing them to views behind
        // it.
        setClickable(true);
    }
    
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
    
    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }
    
    public void init() {
        // The lookups run only the first time. Later calls do nothing once mLeftBtn is set.
        if (mLeftBtn == null) {
            mLeftBtn = findViewById(R.id.tv_left);
            mRightBtn = findViewById(R.id.tv_right);
            mTitleTextView = (TextView) findViewById(R.id.tv_title);
        }
    }
    
    public void setTitleText(String title) {
        // Looks the title view up again, so this works even if init has not yet run.
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mTitleTextView.setText(title);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // 调整一下标题
        int rightBtnLeft = mRightBtn.getLeft();
        
        // Side positions come from the previous layout pass. The wider side is reserved on both
        // edges so the title stays centered. Example: bar 720, left button ends at 100, right
        // starts at 600, so paddRight = 120 and width = 720 - 240 = 480.
        int paddLeft = mLeftBtn.getRight();
        // A right button whose left edge is 0, not yet laid out, reserves nothing.
        int paddRight = rightBtnLeft > 0 ? getMeasuredWidth() - rightBtnLeft : 0;
        
        int width = getMeasuredWidth() - Math.max(paddLeft, paddRight) * 2;
        int titleWidth = mTitleTextView.getMeasuredWidth();
        
        // The title only shrinks and is never widened back. setLayoutParams is skipped when the
        // width already matches, so it does not request another layout for nothing.
        if (width >= 0) {
            if (titleWidth > width) {
                ViewGroup.LayoutParams lp = mTitleTextView.getLayoutParams();
                
                if (width != lp.width) {
                    lp.width = width;
                    
                    mTitleTextView.setLayoutParams(lp);
                }
            }
        }
    }
}
