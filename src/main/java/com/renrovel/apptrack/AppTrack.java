package com.renrovel.apptrack;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Map;

/**
 * 应用流程监控
 */
public class AppTrack {

	/**
	 * The view-hit base URL. Each view request appends "?" and a query string to it, and any "+"
	 * in it is sent as %2B.
	 */
	static String _VIEW_URL_ = "http://analytics.example/acnt;A1;YOUR_SITE_ID;*;YOUR_VIEW_SIGNATURE;";
	static String _CLICK_URL_ = "http://analytics.example/ajcnt;A1;YOUR_SITE_ID;*;YOUR_CLICK_SIGNATURE;";

	static {
		// This block runs before any AppTrack method body, so SZ_AppTrack has both base URLs
		// before the first count call. Calling SZ_AppTrack directly leaves them empty.
		SZ_AppTrack.set_VIEW_URL_(_VIEW_URL_);
		SZ_AppTrack.set_CLICK_URL_(_CLICK_URL_);
	}

	/**
	 * 是否在Log日志中输出requestUrl
	 * 
	 * @param isLogShow
	 */
	public static void setShowLog(boolean isLogShow) {
		SZ_AppTrack.setShowLog(isLogShow);
	}

	/**
	 * 自定义参数ozav,业务参数
	 * 
	 * @param version
	 *            参数主键为"ozav".请仅传值;
	 *            <p>
	 *            传入值:"Black,黑色"<br/>
	 *            参数:"&ozav=Black%2C%E9%BB%91%E8%89%B2" <br/>
	 */
	public static void setOzappver(String version) {
		// This is read only when countAppOpen first builds the extension parameters. Values set
		// after that are not sent.
		SZ_AppTrack.setOzappver(version);
	}

	/**
	 * 自定义参数ozch,业务参数
	 * 
	 * @param channel
	 *            参数主键为"ozch".请仅传值;
	 *            <p>
	 *            传入值:"Black,黑色"<br/>
	 *            参数:"&ozch=Black%2C%E9%BB%91%E8%89%B2" <br/>
	 */
	public static void setOzchannel(String channel) {
		SZ_AppTrack.setOzchannel(channel);
	}

	/**
	 * 自定义参数，多样性参数，可根据需要加载多个
	 * 
	 * @param syspara
	 *            请输入key=value键值对,例如:"service_type=fdf&amp;check_id=uuu"<br/>
	 *            参数:"service_type=fdf&amp;check_id=uuu" <br/>
	 */
	public static void setOzsyspara(String syspara) {
		// Stored raw and encoded later as part of the extension parameters. An empty string keeps
		// the previous value.
		SZ_AppTrack.setOzsyspara(syspara);
	}

	/**
	 * 自定义sku
	 * 
	 * @param skuAttrMap
	 *            map中key=属性名称,value=属性值
	 */
	public static void setSku(Map<String, String> skuAttrMap) {
		SZ_AppTrack.setSku(skuAttrMap);
	}

	/**
	 * 自定义订单
	 * 
	 * @param orderAttrMap
	 *            map中key=属性名称,value=属性值
	 */
	public static void setOrder(Map<String, String> orderAttrMap) {
		SZ_AppTrack.setOrder(orderAttrMap);
	}

	/**
	 * 初始化webView
	 * 
	 * @param webView
	 */
	public static void initWebView(WebView webView) {
		SZ_AppTrack.initWebView(webView);
	}

	/**
	 * 打开应用,
	 * 
	 * @param activity
	 *            当前页面的上下文
	 */
	public static void countAppOpen(Activity activity) {
		// Call this before any countView or countClick. Until it has set the open time, those only
		// log an error and send nothing.
		SZ_AppTrack.countAppOpen(activity);
	}

	/**
	 * 监测一个页面被打开
	 * 
	 * @param pageTopic
	 *            页面主题
	 */
	public static void countView(String pageTopic) {
		// The empty title becomes "-". The empty remark is replaced by any orders collected since
		// the last view.
		SZ_AppTrack.countView(pageTopic, "", "");
	}

	/**
	 * 监测一个页面被打开
	 * 
	 * @param pageTopic
	 *            页面主题
	 * @param pageOzprm
	 *            页面备注参数
	 */
	public static void countView(String pageTopic, String pageOzprm) {
		SZ_AppTrack.countView(pageTopic, "", pageOzprm);
	}

	/**
	 * 监测一个页面被打开
	 * 
	 * @param pageTopic
	 *            页面主题
	 * @param pageTitle
	 *            页面标题
	 * @param pageOzprm
	 *            页面备注参数
	 */
	public static void countView(String pageTopic, String pageTitle,
			String pageOzprm) {
		SZ_AppTrack.countView(pageTopic, pageTitle, pageOzprm);
	}

	/**
	 * 监测一个控件被点击
	 * 
	 * @param pageTopic
	 *            控件所在页面主题
	 * @param clkObjName
	 *            被点击控件名称
	 */
	public static void countClick(String pageTopic, String clkObjName) {
		// A click name with fewer than six *-separated fields gets a default tail appended.
		SZ_AppTrack.countClick(pageTopic, "", clkObjName, "");
	}

	/**
	 * 监测一个控件被点击
	 * 
	 * @param pageTopic
	 *            控件所在页面主题
	 * @param clkObjName
	 *            被点击控件名称
	 * @param pageOzprm
	 *            控件所在页面备注参数
	 */
	public static void countClick(String pageTopic, String clkObjName,
			String pageOzprm) {
		SZ_AppTrack.countClick(pageTopic, "", clkObjName, pageOzprm);
	}

	/**
	 * 监测一个控件被点击
	 * 
	 * @param pageTopic
	 *            控件所在页面主题
	 * @param pageTitle
	 *            控件所在页面标题
	 * @param clkObjName
	 *            被点击控件名称
	 * @param pageOzprm
	 *            控件所在页面备注参数
	 */
	public static void countClick(String pageTopic, String pageTitle,
			String clkObjName, String pageOzprm) {
		SZ_AppTrack.countClick(pageTopic, pageTitle, clkObjName, pageOzprm);
	}

}
