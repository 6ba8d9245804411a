/*
 * Holds fixed app settings: server and image base URLs chosen by a test flag, and a folder tree
 * under external storage where the app keeps its files.
 */
package com.zr.overseas;

import android.os.Environment;

import java.io.File;

public interface AppConfig {
    
    public static final boolean TEST_MODE = false;
    public static final boolean IS_360 = false;
    public static final String ONLINE_HEAD_URL = "http://m.app.example:8080/shed/servlet/ACSClientHttp";
    public static final String ONLINE_IMAGE_URL = "http://m.app.example:8080/shed";
    public static final String TEST_HEAD_URL = "http://203.0.113.10:8080/shed/servlet/ACSClientHttp";
    public static final String TEST_IMAGE_URL = "http://203.0.113.10:8080/shed";
    
    
    /**
     * With TEST_MODE false, both HEAD_URL and IMAGE_URL take the ONLINE_ values; setting it true
     * switches both to the TEST_ values together.
     */
    public static final String HEAD_URL = TEST_MODE ? TEST_HEAD_URL : ONLINE_HEAD_URL;
    public static final String IMAGE_URL = TEST_MODE ? TEST_IMAGE_URL : ONLINE_IMAGE_URL;
    public static final String MEI_TU_IMAGE_URL = "http://img.app.example";
    
    /**
     * Read once, when the interface is first used. Each folder below appends one child name to
     * this path with the platform separator, so all of them sit inside it.
     */
    public static final String APP_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "魅达";// 手机根目录
    
    public static final String IMAGE_CACHE_DIR = APP_PATH + File.separator + "image";// 图片缓存目录
    
    public static final String UPDATE_APP = APP_PATH + File.separator + "update";// 更新目录
    
    public static final String LOGCAT_DIR = APP_PATH + File.separator + "Log";// 日志
    
    public static final String PHOTO_DIR = APP_PATH + File.separator + "photo";// 图片目录
    
    
    //新浪APPKEY
    public static final String SINA_APPKEY = "YOUR_SINA_APPKEY";
    //新浪callback
    public static final String SINA_CALL_BACK = "https://api.weibo.com/oauth2/default.html";
}
