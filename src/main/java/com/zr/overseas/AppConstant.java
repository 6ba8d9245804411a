/*
 * Defines keys shared by the app's classes: keys for extras and stored values, login-source codes,
 * request tags that name server calls, and share type codes. It extends AppConfig, so any class
 * implementing it also sees the URL and folder settings without a prefix.
 */
package com.zr.overseas;

public interface AppConstant extends AppConfig {
    
    
    /**
     * These strings act only as lookup keys. Writer and reader must use the same constant, and a
     * changed value makes any lookup made with the old string miss.
     */
    public static final String EXTRA_ACS_KEY = "acs_key";
    public static final String KEY_UPNO = "key_upno";
    public static final String KEY_IS_FIRST = "key_is_first";
    public static final String KEY_NOCNUM = "key_num";
    public static final String KEY_UPDATA = "key_updata";
    public static final String KEY_DOWN = "key_down";
    
    
    /**
     * Distinct int codes 1, 2 and 3 for registration, Sina login and normal login, so callers can
     * compare them with == or switch on them.
     */
    public static final int KEY_REGIST = 0x01;
    public static final int KEY_SINA_LOGIN = 0x02;
    public static final int KEY_LOGIN = 0x03;
    
    public static final String KEY_USERINFO = "key_userinfo";
    
    
    
    /** 请求提交反馈 */
    public static final String RQ_FEED_BACK = "rq_feed_back";
    /** 请求公告 */
    public static final String RQ_GONGGAO = "rq_gonggao";
    /** 请求修改密码 */
    public static final String RQ_CHANGE_PSWD = "rq_change_pswd";
    /** 请求检查更新 */
    public static final String RQ_CHECKUPDATA = "rq_check_updata";
    /** 请求注册 */
    public static final String RQ_REGIST = "rq_regist";
    /** 请求订单状态 */
    public static final String RQ_ORDER_STATE = "rq_get_order_state";
    /** 请求获取品牌 */
    public static final String RQ_GET_BRANDS = "rq_get_brands";
    /** 请求获取品牌动态*/
    public static final String RQ_GET_BRANDS_NEWS = "rq_get_brands_news";
    /** 请求获取验证码 */
    public static final String RQ_GET_CODE = "rq_getcode";
    /** 请求获取商家 */
    public static final String RQ_GET_STORES = "rq_get_stores";
    /** 请求获取设置品牌 */
    public static final String RQ_GET_SET_BRANDS = "rq_get_set_brands";
    /**
     * Tag for the products request. Like its neighbours it uses the rq_ prefix, and its value must
     * differ from every other tag so that responses can be told apart.
     */
    public static final String RQ_GET_PRODUCTS = "rq_get_products";
    /** 请求登陆 */
    public static final String RQ_LOGIN = "rq_login";
    /** 请求获取地区 */
    public static final String RQ_GET_AREA = "rq_get_area";
    /** 请求天气 */
    public static final String RQ_WEATHER = "rq_get_weather";
    /** 请求天气优惠券 */
    public static final String RQ_WEATHER_COUPON = "rq_get_weather_coupon";
    /** 请求游戏状态 */
    public static final String RQ_GAMESTATE = "rq_get_gamestate";
    /** 请求我的优惠券 */
    public static final String RQ_GET_MYCOUPON = "rq_MY_coupon";
    /** 请求优惠券详情 */
    public static final String RQ_COUPON_DETAIL = "rq_get_coupon_detail";
    /** 请求加入优惠券 */
    public static final String RQ_JION_COUPON = "rq_join_coupon";
    /** 请求获取更多优惠券 */
    public static final String RQ_GET_MORE_COUPON = "rq_get_more_coupon";
    /** 请求获取广告条 */
    public static final String RQ_GET_ADS = "rq_get_ads";
    /** 请求获取新广告 */
    public static final String RQ_GET_NEW_ADS = "rq_get_new_ads";
    /** 请求获取优惠券分享 */
    public static final String RQ_GET_COUPON_SHARE = "rq_get_coupon_share";
    /** 新浪登录 */
    public static final String RQ_SINA_LOGIN = "rq_sina_login";
    /** 新浪分享 */
    public static final String RQ_SINA_SHARE = "rq_sina_share";
    
    /** 请求公告列表 */
    public static final String RQ_GET_NOTICES = "rq_get_notices";
    /** 请求公告详情 */
    public static final String RQ_GET_NOTICE_DETAIL = "rq_get_notices_detail";
    
    /**
     * Its value is get_rq_feed_back, not RQ_FEED_BACK's rq_feed_back. The two strings separate
     * fetching feedback from submitting it, so neither may be changed to match the other.
     */
    public static final String RQ_GET_FEED_BACK = "get_rq_feed_back";
    /** 请求首页轮播新闻 */
    public static final String RQ_GET_MAIN_NEWS = "rq_get_main_news";
    /** 请求首页内容 */
    public static final String RQ_GET_MAIN_CONTENt = "rq_get_main_content";
    /** 请求首页菜单 */
    public static final String RQ_GET_MAIN_MENU = "rq_get_main_menu";
    /** 分享新闻 */
    public static final int TYPE_NEWS = 1;
    /** 分享图片 */
    public static final int TYPE_PICTURE = 2;
    /** 分享订单 */
    public static final int TYPE_ORDER = 3;
    /** 分享界面 */
    public static final int TYPE_PAGE = 4;
    /** 请求类目列表*/
    public static final String RQ_GET_TYTPES = "rq_get_types";
    
    /** 请求新闻详情 */
    public static final String RQ_GET_NEWS_DETAIL = "rq_get_news_detail";
    
    /**请求收藏新闻详情*/
    public static final String RQ_COLLECT_NEWS = "rq_collect_news";
    /**请求取消收藏新闻详情*/
    public static final String RQ_DISCOLLECT_NEWS = "rq_discollect_news";
    /**
     * A display name kept among the constants. It is not a request tag and does not take part in
     * the rq_ naming.
     */
    public static final String WEI_BO_NAME = "ExampleBrand";
    
}
