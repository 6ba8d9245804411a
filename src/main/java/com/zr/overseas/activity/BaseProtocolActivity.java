/*
 * Abstract activity base that adds hooks for network task results: subclasses must supply view
 * lookup, view setup and a success handler. By default a failure shows a toast and the finished
 * hook does nothing.
 */
package com.zr.overseas.activity;

import android.text.TextUtils;

import com.zr.overseas.net.BaseModel;

/**
 * 简化类声明，通过响应的状态值来进入不同的回调
 * 
 */
public abstract class BaseProtocolActivity extends BaseActivity {

	public BaseProtocolActivity(int layoutResID) {
		super(layoutResID);
	}

	public abstract void findIds();

	public abstract void initViews();

	public abstract void onTaskSuccess(BaseModel result);

	/**
	 * 默认失败处理Activity中可以覆盖
	 */
	public void onTaskFail(BaseModel result) {
		// Prefers error_msg and falls back to the error field; the "" + concatenation turns a null
		// error into the text "null" before it reaches showToast.
		if (TextUtils.isEmpty(result.getError_msg())) {
			showToast(""+result.getError());
		}else{
			showToast(""+result.getError_msg());
		}
	}

	/**
	 * 任务执行完成时默认为空Activity中可以覆盖
	 */
	public void onTaskFinished(String requestCode) {

	}

}
