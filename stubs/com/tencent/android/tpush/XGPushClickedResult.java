/*
 * Stand-in for the XG push SDK's click result, which no registry serves: the push service (here a
 * test) hands in what was done with the notification and the custom content it carried.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {

	public static final int NOTIFACTION_CLICKED_TYPE = 1;
	public static final int NOTIFACTION_DELETED_TYPE = 2;

	private final int actionType;
	private final String customContent;

	public XGPushClickedResult(int actionType, String customContent) {
		this.actionType = actionType;
		this.customContent = customContent;
	}

	public int getActionType() {
		return actionType;
	}

	public String getCustomContent() {
		return customContent;
	}
}
