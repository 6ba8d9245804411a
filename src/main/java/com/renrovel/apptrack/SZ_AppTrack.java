/*
 * Collects page-view and click events for an Android app and reports each one as a GET request to
 * a configured analytics URL, sent from a new thread. All state is static, and countAppOpen must
 * run first: it loads or creates a stored device id and activation time, snapshots device details
 * and custom parameters, and sets OPEN_TIME, which countView and countClick check before doing
 * anything. Each report is the base URL, "?", and positional values joined by "&": id, timestamps,
 * encoded topic, device info, custom parameters and remark. SKU and order data set between views
 * are collected, sent with the next view's remark, then cleared.
 */
package com.renrovel.apptrack;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Random;

public class SZ_AppTrack{

	/** 页面访问监控URL */
	private static String _VIEW_URL_ = "";

	/** 元素点击监控URL */
	private static String _CLICK_URL_ = "";
	
	/** 是否在Log日志中输出requestUrl */
	private static boolean SHOWLOG = false;

	/** 应用开启 */
	private static boolean SEND_OPEN = true;

	/** 元素点击每页数量最多50 */
	private static int CLICKNUM = 1;

	/** 唯一标识, u+第一次访问的时间戳乘以1000000后的16进制编码+"."后面跟一个1-3位随机数 */
	private static String DEVICE_ID = "-";

	/** 设备参数：ozos-客户端操作系统+ozscr-移动设备屏幕分辨率+oznt-客户端网络+ozno-移动设备运营商+ozmt-移动设备品牌型号 */
	private static String DEVICE_INFO = "-";

	/** 自定义参数：ozav-版本号+ozch-渠道来源+其他参数 */
	private static String SYS_EXT_PARAM = "-";

	/** 应用程序第一次激活时间戳 */
	private static long ACTIVATE_TIME = 0;

	/** 应用程序的最近的一次激活时间戳 */
	private static long OPEN_TIME = 0;

	/** 上次访问时间 */
	private static long LAST_VIT_TIME = 0;

	/** 当前时间戳 */
	private static long NOW_TIME = 0;
	
	/** 版本号 */
	private static String ozav = "-";
	
	/** 渠道来源 */
	private static String ozch = "-";
	
	/** 自定义参数 */
	private static String ozsyspara = "-";
	
	/** skuIndex */
	private static int skuIndex = 1;

	/** orderIndex */
	private static int orderIndex = 1;
	
	/** skuList */
	private static StringBuffer skuList = new StringBuffer("");

	/** orderList */
	private static StringBuffer orderList = new StringBuffer("");

	/**
	 * Set from the Activity's application context on the first countAppOpen. requestURL and
	 * getNetType read it, so they rely on countAppOpen having run.
	 */
	private static Context context = null;
	private static TelephonyManager tManager = null;
	private static DisplayMetrics dmMetrics = null;

	/**
	 * 是否在Log日志中输出requestUrl
	 * 
	 * @param isLogShow
	 */
	public static void setShowLog(boolean isLogShow) {
		SHOWLOG = isLogShow;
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
		// An empty string keeps the previous value, which starts as "-". The value is encoded
		// here, and initSysExtParams later encodes the whole SYS_EXT_PARAM string again. It only
		// takes effect if set before the first successful countAppOpen.
		if(!"".equals(version)){
			//urlEncoder针对空格默认会转换为+号.此处需求需要转为%20
			version = encodeStr(version);
			version = version.replaceAll("\\+", "%20");
			ozav = version;
		}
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
		if(!"".equals(channel)){
			//urlEncoder针对空格默认会转换为+号.此处需求需要转为%20
			channel = encodeStr(channel);
			channel = channel.replaceAll("\\+", "%20");
			ozch = channel;
		}
	}
	
	/**
	 * 自定义参数，多样性参数，可根据需要加载多个
	 * 
	 * @param syspara
	 *            请输入key=value键值对,例如:"service_type=fdf&check_id=uuu"<br/>
	 *            参数:"service_type=fdf&check_id=uuu" <br/>
	 */
	public static void setOzsyspara(String syspara) {
		// Stored raw and appended after "&" in SYS_EXT_PARAM, then encoded with that string. For
		// example, "a=1&b=2" yields "&ozav=-&ozch=-&a=1&b=2" before encoding.
		if(!"".equals(syspara)){
			ozsyspara = syspara;
		}
	}
	
	/**
	 * 自定义sku
	 * 
	 * @param skuAttrMap
	 *            map中key=属性名称,value=属性值
	 */
	public static void setSku(Map<String, String> skuAttrMap) {
		// Each attribute becomes "&key=encodedValue", and the whole string is encoded again as one
		// numbered entry. For example, {color: "red"} on the first call adds
		// "&sp_sku1=%26color%3Dred" and skuIndex becomes 2. The map's iteration order sets the
		// attribute order.
		StringBuffer skuStrBuffer = new StringBuffer("");
		for (Map.Entry<String, String> entry : skuAttrMap.entrySet()) {
			skuStrBuffer.append("&").append(entry.getKey()).append("=").append(encodeStr(entry.getValue()));
		}
		skuList.append("&sp_sku").append(skuIndex).append("=").append(encodeStr(skuStrBuffer.toString()));
		skuIndex++;
	}

	/**
	 * 自定义订单
	 * 
	 * @param orderAttrMap
	 *            map中key=属性名称,value=属性值
	 */
	public static void setOrder(Map<String, String> orderAttrMap) {
		StringBuffer orderStrBuffer = new StringBuffer("");
		for (Map.Entry<String, String> entry : orderAttrMap.entrySet()) {
			orderStrBuffer.append("&").append(entry.getKey()).append("=").append(encodeStr(entry.getValue()));
		}
		// Every SKU added since the last order or view is embedded here, encoded, under "skulist".
		// clearSkuInfo below then restarts SKU numbering at 1, so SKUs must be set before the
		// order they belong to.
		orderStrBuffer.append("&skulist=").append(encodeStr(skuList.toString()));
		
		// Orders accumulate as "&sp_order1=...", "&sp_order2=..." until countView attaches them
		// and clears the list.
		orderList.append("&sp_order").append(orderIndex).append("=").append(encodeStr(orderStrBuffer.toString()));
		orderIndex++;

		// 清空sku信息
		clearSkuInfo();
	}
	
	/**
	 * 初始化webView
	 * 
	 * @param webView
	 */
	public static void initWebView(WebView webView) {
		// Exposes the two methods below to page JavaScript under the name "oa_AppTrack". Both put
		// the web view's topic at the front of the remark as "oawt=..." and forward to the native
		// methods, so they also need countAppOpen to have run first.
		webView.addJavascriptInterface(new Object() {
			// 注意方法一定要使用@JavascriptInterface标签进行标注
			@JavascriptInterface
			public void countView(String pageTopic, String pageTitle, String pageOzprm,
					String webViewTopic) {
				// Example: webViewTopic "home" and remark "a=1" give the remark "oawt=home&a=1".
				// A page that passes no remark sends it as "".
				if (pageOzprm == null) {
					pageOzprm = "";
				}
				SZ_AppTrack.countView(pageTopic, pageTitle, "oawt=" + webViewTopic
						+ (pageOzprm.startsWith("&") ? "" : "&") + pageOzprm);
			}

			// Builds the remark the same way as countView above. A remark that already starts with
			// "&", such as "&b=2", gets no second one, so it becomes "oawt=home&b=2".
			@JavascriptInterface
			public void countClick(String pageTopic, String pageTitle,
					String clkObjName, String pageOzprm, String webViewTopic) {
				if (pageOzprm == null) {
					pageOzprm = "";
				}
				SZ_AppTrack.countClick(pageTopic, pageTitle, clkObjName, "oawt="
						+ webViewTopic + (pageOzprm.startsWith("&") ? "" : "&") + pageOzprm);
			}
		}, "oa_AppTrack");
	}

	/**
	 * 打开应用,
	 * 
	 * @param activity
	 *            当前页面的上下文
	 */
	public static void countAppOpen(Activity activity) {
		try {
			// SEND_OPEN lets the open report go out at most once per process; later calls do
			// nothing.
			if (SEND_OPEN) {
				if (activity == null) {
					Log.e("SZ_AppMonitor",
							"Please init SZ_AppMonitor with the param \"Activity\"");
					// This exception is caught below and printed, so a null Activity gives a log
					// entry and no report.
					throw new RuntimeException();
				}

				// 初始化信息
				initAppMonitor(activity);
				// Without the id file's id and times there is nothing to send yet.
				if (OPEN_TIME == 0) {
					// If OPEN_TIME is still 0, the file could not be created or its first line was
					// empty. SEND_OPEN stays true, so a later countAppOpen retries the whole
					// setup.
					throw new RuntimeException();
				}

				StringBuffer monitorURLStrB;

				synchronized (SZ_AppTrack.class) {
					monitorURLStrB = new StringBuffer(_VIEW_URL_ + "?");
					monitorURLStrB.append(DEVICE_ID);
					monitorURLStrB.append("&" + NOW_TIME);
					monitorURLStrB.append("&" + LAST_VIT_TIME);
					monitorURLStrB.append("&" + OPEN_TIME);
					monitorURLStrB.append("&" + ACTIVATE_TIME);
					// The open report has no page, so the topic is "-" and the remark holds only
					// the title placeholder, "ozprm=%26oatitle%3D-". LAST_VIT_TIME is not updated
					// by this report.
					monitorURLStrB.append("&" + getPageTopic("-"));
					monitorURLStrB.append("&" + DEVICE_INFO);
					monitorURLStrB.append("&" + SYS_EXT_PARAM);
					monitorURLStrB.append("&" + getOzprm("", ""));

					// Cleared inside the lock, before the request starts, so the open report
					// counts as sent even if the request later fails.
					SEND_OPEN = false;
				}
				requestURL(monitorURLStrB.toString());
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	public static void countView(String pageTopic, String pageTitle, String pageOzprm) {
		try {
			// OPEN_TIME is nonzero only after countAppOpen has loaded or created the id file.
			// Otherwise the exception is printed and nothing is sent, but clearOrderInfo after the
			// try still discards the pending orders.
			if (OPEN_TIME == 0) {
				Log.e("SZ_AppMonitor",
						"Please init SZ_AppMonitor with the method \"countAppOpen\"");
				throw new RuntimeException();
			}

			StringBuffer monitorURLStrB;
			synchronized (SZ_AppTrack.class) {
				// 当前时间戳
				NOW_TIME = System.currentTimeMillis() / 1000;
				
				// Pending orders travel on this view's remark. Since orderList entries already
				// start with "&", the remark "a=1" with one order becomes "a=1&&sp_order1=...".
				if (pageOzprm == null || pageOzprm.equals("")) {
					pageOzprm = orderList.toString();
				}else{
					pageOzprm = pageOzprm + "&" + orderList.toString();
				}

				monitorURLStrB = new StringBuffer(_VIEW_URL_ + "?");
				monitorURLStrB.append(DEVICE_ID);
				monitorURLStrB.append("&" + NOW_TIME);
				monitorURLStrB.append("&" + LAST_VIT_TIME);
				monitorURLStrB.append("&" + OPEN_TIME);
				monitorURLStrB.append("&" + ACTIVATE_TIME);
				monitorURLStrB.append("&" + getPageTopic(pageTopic));
				monitorURLStrB.append("&" + DEVICE_INFO);
				monitorURLStrB.append("&" + SYS_EXT_PARAM);
				monitorURLStrB.append("&" + getOzprm(pageOzprm, pageTitle));

				// Later clicks report this view's time as their last visit. CLICKNUM restarts so
				// that up to 50 clicks are sent per view.
				LAST_VIT_TIME = NOW_TIME;
				CLICKNUM = 1;
			}

			// The request is sent outside the lock on a new thread, so this method returns without
			// waiting for the network.
			requestURL(monitorURLStrB.toString());

		} catch (Exception exception) {
			exception.printStackTrace();
		}

		// 清空订单信息
		clearOrderInfo();
	}

	public static void countClick(String pageTopic, String pageTitle,
			String clkObjName, String pageOzprm) {
		try {
			if (OPEN_TIME == 0) {
				Log.e("SZ_AppMonitor",
						"Please init SZ_AppMonitor with the method \"countAppOpen\"");
				throw new RuntimeException();
			}

			StringBuffer monitorURLStrB;
			String monitorUrl = "";

			synchronized (SZ_AppTrack.class) {
				// 当前时间戳
				NOW_TIME = System.currentTimeMillis() / 1000;

				monitorURLStrB = new StringBuffer(_CLICK_URL_ + "?");

				// After 50 clicks since the last view, monitorUrl stays "". new URL("") then
				// throws MalformedURLException, which the request thread ignores, so nothing is
				// sent.
				if (CLICKNUM <= 50) {
					// The first field is the click's number within the current view, from 1 to 50.
					monitorURLStrB.append(CLICKNUM++);
					monitorURLStrB.append("&" + DEVICE_ID);
					monitorURLStrB.append("&" + NOW_TIME);
					monitorURLStrB.append("&" + LAST_VIT_TIME);
					monitorURLStrB.append("&" + OPEN_TIME);
					monitorURLStrB.append("&" + ACTIVATE_TIME);
					monitorURLStrB.append("&" + getPageTopic(pageTopic));
					monitorURLStrB.append("&" + getClkObjDesc(clkObjName));
					monitorURLStrB.append("&" + DEVICE_INFO);
					monitorURLStrB.append("&" + SYS_EXT_PARAM);
					monitorURLStrB.append("&" + getOzprm(pageOzprm, pageTitle));
					
					monitorUrl = monitorURLStrB.toString();
					
					LAST_VIT_TIME = NOW_TIME;
				}
			}

			requestURL(monitorUrl);

		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	/**
	 * Any "+" in the base URL becomes "%2B" here, so requestURL's later replacement of "+" with
	 * "%20" does not turn these characters into spaces.
	 */
	protected static void set_VIEW_URL_(String _VIEW_URL_) {
		SZ_AppTrack._VIEW_URL_ = _VIEW_URL_.replaceAll("\\+", "%2B");
	}

	protected static void set_CLICK_URL_(String _CLICK_URL_) {
		SZ_AppTrack._CLICK_URL_ = _CLICK_URL_.replaceAll("\\+", "%2B");
	}
	
	/**
	 * 初始化设备ID,时间戳等
	 * 
	 * @param activity
	 */
	private static void initAppMonitor(Activity activity) {
		// Order matters: initTimeUserId sets the static context that initDeviceInfo and getNetType
		// use for system services.
		initTimeUserId(activity);
		initDeviceInfo(activity);
		initSysExtParams();
	}

	/**
	 * 初始化设备ID,时间戳信息
	 * 
	 * @param activity
	 */
	private static void initTimeUserId(Activity activity) {
		try {
			context = activity.getApplicationContext();

			// Runs only while OPEN_TIME is 0, so the file is read or created once per process. A
			// null context leaves OPEN_TIME at 0.
			if (context != null && OPEN_TIME == 0) {
				// 当前时间戳
				NOW_TIME = System.currentTimeMillis() / 1000 - 1;

				// 读文件
				File activateFile = context.getFileStreamPath("monitor_SZ.txt");

				if (!activateFile.exists()) {
					// 如果文件不存在,创建该文件,并将用户行为信息存入该文件
					if (activateFile.createNewFile()) {
						// 赋值相关时间戳信息
						ACTIVATE_TIME = NOW_TIME;
						OPEN_TIME = NOW_TIME;

						// 模拟设备唯一标识
						Random random = new Random();
						// For example, ACTIVATE_TIME 1000 gives 1000 * 1000000 = 1000000000, which
						// is "3b9aca00" in hex, so the id looks like "u3b9aca00.42". nextInt(1000)
						// adds 0 to 999.
						DEVICE_ID = "u" + Long.toHexString(ACTIVATE_TIME * 1000000) + "." + random.nextInt(1000);

						BufferedWriter bw = new BufferedWriter(new FileWriter(activateFile));
						// The file holds one line, "id&activateSeconds". The reader below splits
						// on "&" and depends on this order. A file left empty by a failed write
						// is removed, so the next launch creates it again.
						try {
							bw.write(DEVICE_ID + "&" + ACTIVATE_TIME + "\n");
							bw.flush();
						} catch (IOException e) {
							activateFile.delete();
							throw e;
						} finally {
							bw.close();
						}
					}
				} else {
					// If the file exists, the id and first activation time come from the file,
					// while OPEN_TIME is this launch's time.
					BufferedReader br = new BufferedReader(new FileReader(activateFile));
					// 读取这个文件中的DEVICE_ID和TIME,并获取OPEN_TIME
					String fileContent;
					try {
						fileContent = br.readLine();
					} finally {
						br.close();
					}

					if (fileContent != null && !"".equals(fileContent)) {
						// For example, the line "u3b9aca00.42&1000" splits into the id
						// "u3b9aca00.42" and activation time 1000. An empty line leaves OPEN_TIME
						// at 0, so countAppOpen throws and nothing is reported.
						String[] array = fileContent.split("&");
						DEVICE_ID = array[0];
						ACTIVATE_TIME = Long.parseLong(array[1]);
						OPEN_TIME = NOW_TIME;
					}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * 获取设备信息
	 * 
	 * @param activity
	 */
	private static void initDeviceInfo(Activity activity) {
		// 设备品牌-型号
		String ozmt = Build.BRAND + " " + Build.MODEL;

		// 客户端系统类型+版本
		String ozos = "Android " + Build.VERSION.RELEASE;

		// 移动设备屏幕高宽
		dmMetrics = activity.getResources().getDisplayMetrics();
		// Height comes first: a portrait 1080x1920 screen gives "1920*1080".
		String ozscr = dmMetrics.heightPixels + "*" + dmMetrics.widthPixels;

		// 当前网络类型
		String oznt = getNetType();

		// 获取运营商
		tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String ozno = tManager.getNetworkOperator();
		
		// Each value is added unencoded, and the whole "&ozos=...&ozmt=..." string is encoded
		// once. Its "&" and "=" therefore travel as %26 and %3D inside a single positional field.
		DEVICE_INFO = "&ozos=" + ozos + "&ozscr=" + ozscr + "&oznt=" + oznt + "&ozno=" + ozno + "&ozmt=" + ozmt;
		DEVICE_INFO = encodeStr(DEVICE_INFO);
	}
	
	/**
	 * 初始化自定义参数信息
	 */
	private static void initSysExtParams() {
		// Captures ozav, ozch and ozsyspara as they are at open time; later setter calls do not
		// change this string.
		SYS_EXT_PARAM = "&ozav=" + ozav + "&ozch=" + ozch + "&" + ozsyspara;

		SYS_EXT_PARAM = encodeStr(SYS_EXT_PARAM);
	}
	
	/**
	 * 在新线程中请求监控URL
	 * 
	 * @param urlStr
	 */
	private static void requestURL(final String urlStr) {

		new Thread() {

			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					// Turns any "+" still in the URL into "%20". The setters have already turned
					// the base URL's pluses into "%2B".
					URL url = new URL(urlStr.replaceAll("\\+", "%20"));
					connection = (HttpURLConnection) url.openConnection();
					// Only a 3000 ms connect timeout is set; no read timeout is set.
					connection.setConnectTimeout(3000);

					ConnectivityManager connManager = (ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);

					NetworkInfo netInfo = connManager.getActiveNetworkInfo();
					// The request goes out only when getInputStream runs. With no connected active
					// network nothing is sent, and finally just releases the connection.
					if (netInfo != null
							&& netInfo.getState() == NetworkInfo.State.CONNECTED) {
						InputStream is = connection.getInputStream();
						// Reads at most one 1024-byte chunk of the response. The URL is logged
						// only when SHOWLOG is set and this read succeeded, and malformed-URL and
						// IO errors are dropped silently.
						is.read(new byte[1024]);
						is.close();
						
						if (SHOWLOG) {
							Log.i("SZ_AppMonitor", urlStr);
						}
					}

				} catch (MalformedURLException e) {
				} catch (IOException e) {
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}

		}.start();
	}
	
	/**
	 * 判断当前的网络类型
	 * 
	 * @return 网络类型名称,获取不到时为"-"
	 */
	private static String getNetType() {
		// Returns the active network's type name, or "-" when there is no active network or the
		// name is empty.
		String result = "";
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = connManager.getActiveNetworkInfo();
		if (netInfo != null) {
			result = netInfo.getTypeName();
		}

		// 如果为空
		if (result == null || "".equals(result)) {
			result = "-";
		}

		return result;
	}

	public static String getOzprm(String pageOzprm, String pageTitle) {
		// For example, the remark "a=1" with title "" gives "a=1&oatitle=-", returned as "ozprm="
		// plus the encoding of "&a=1&oatitle=-", which is "ozprm=%26a%3D1%26oatitle%3D-". A remark
		// that already starts with "&" gets no second one.
		if (pageTitle == null || "".equals(pageTitle)) {
			pageTitle = "-";
		}
		if (pageOzprm == null || "".equals(pageOzprm)) {
			pageOzprm = "";
		}

		pageOzprm = pageOzprm + "&oatitle=" + pageTitle;

		if (!pageOzprm.startsWith("&") && !"".equals(pageOzprm)) {
			pageOzprm = "ozprm=" + encodeStr("&" + pageOzprm);
		} else {
			pageOzprm = "ozprm=" + encodeStr(pageOzprm);
		}

		return pageOzprm;
	}

	/**
	 * A null or empty topic becomes "-", and the result is always URL-encoded.
	 */
	public static String getPageTopic(String topic) {
		if (topic == null || "".equals(topic)) {
			topic = "-";
		}

		return encodeStr(topic);
	}

	/**
	 * 获取点击元素的sku信息 name*category*price*num*brandID*seriesID <br>
	 * 不足6项时在后面补上 *app_tag*0*0*-*-
	 * 
	 * @param clkNameOrDesc
	 *            点击元素名称或sku描述
	 * @return 补齐后的sku信息
	 */
	public static String getClkObjDesc(String clkNameOrDesc) {

		// Pads names with fewer than six "*"-separated fields. For example, "buy" becomes
		// "buy*app_tag*0*0*-*-", while "n*c*1*2*b*s" already has six fields and is kept. split
		// drops trailing empty fields, so "a*b*c*d*e*" counts as five and is padded.
		if (clkNameOrDesc == null || "".equals(clkNameOrDesc)) {
			clkNameOrDesc = "-*app_tag*0*0*-*-";
		}else if(clkNameOrDesc.split("\\*").length < 6){
			clkNameOrDesc = clkNameOrDesc + "*app_tag*0*0*-*-";
		}

		return encodeStr(clkNameOrDesc);
	}
	
	/**
	 * 清空sku数据
	 */
	private static void clearSkuInfo() {
		skuList = new StringBuffer("");
		skuIndex = 1;
	}
	
	/**
	 * 清空订单数据
	 */
	private static void clearOrderInfo() {
		// 清空sku信息
		clearSkuInfo();
		
		// Runs after every countView, even one that failed, so orders never carry over to a later
		// view.
		orderList = new StringBuffer("");
		orderIndex = 1;
	}
	
	/**
	 * URL编码字符串,空格转为%20
	 * 
	 * @param str
	 */
	private static String encodeStr(String str) {
		try {
			// Uses UTF-8. URLEncoder turns spaces into "+", which this changes to "%20", while a
			// literal "+" in the input is already "%2B". If the charset is rejected, the input is
			// returned unencoded.
			str = URLEncoder.encode(str, "utf8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return str;
	}
}
