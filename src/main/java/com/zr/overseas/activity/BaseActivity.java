/*
 * Base for activities built with their layout resource id. onCreate sets that layout, then calls
 * findIds and then initViews, so subclasses look up views before configuring them. It also shares
 * toast and activity-start helpers.
 */
package com.zr.overseas.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * 基类：设置布局后依次调用findIds和initViews
 */
public abstract class BaseActivity extends Activity {

	private int layoutResID;

	public BaseActivity(int layoutResID) {
		this.layoutResID = layoutResID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findIds runs, because findViewById finds nothing until a
		// content view exists.
		setContentView(layoutResID);
		findIds();
		initViews();
	}

	public abstract void findIds();

	public abstract void initViews();

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void JumpToActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}
}
