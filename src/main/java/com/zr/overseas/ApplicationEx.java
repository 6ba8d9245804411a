/*
 * Sets up process-wide state at start-up. It publishes itself as a static singleton, starts the
 * ShareSDK and push services, records screen size and density, and creates the storage folders
 * named in AppConfig. It also holds an in-memory key/value cache that any code holding
 * getInstance() can read and write. getInstance() returns null until onCreate has run.
 */
package com.zr.overseas;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ApplicationEx extends Application {
    
    /**
     * Assigned in initApp and null before that, so callers must not reach getInstance() before the
     * application's onCreate.
     */
    private static ApplicationEx mApplication = null;
    
    private float mDensity;// 手机密度
    private int mWidth;
    private int mHeight;
    private SQLiteDatabase mDataBase;// 数据库
    /**
     * A plain HashMap with no locking and no size limit. Entries stay until removeCache is called
     * or the process ends.
     */
    private Map<String, Object> mHardCache = new HashMap<String, Object>();// 缓存
    
    public static ApplicationEx getInstance() {
        return mApplication;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        initApp();
    }
    
    private void initApp() {
        // Set first, so getInstance() already works while the SDK setup below runs.
        mApplication = this;
        ShareSDK.initSDK(this);
        XGPushConfig.enableDebug(this, true);
        //信鸽推送
        XGPushManager.registerPush(this); 
        Intent service = new Intent(this, XGPushService.class);
        startService(service);
        initResolution();
        initFileDir();
        
        String token = XGPushConfig.getToken(this);
        Log.e("Application", "token:"+token);
    }
    
    private void initResolution() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        mDensity = dm.density;
    }
    
    
    /**
     * mkdir creates only one level, so APP_PATH has to exist before its child folders. That is why
     * the root comes first here.
     */
    private void initFileDir() {
        /** 文件目录 */
        File cacheFile = new File(AppConfig.APP_PATH);
        if (!cacheFile.exists()) {
            cacheFile.mkdir();
        }
        /** 文件图片目录 */
        File imageCacheFile = new File(AppConfig.IMAGE_CACHE_DIR);
        if (!imageCacheFile.exists()) {
            imageCacheFile.mkdir();
        }
        /** 更新文件目录 */
        File dataCacheFile = new File(AppConfig.UPDATE_APP);
        if (!dataCacheFile.exists()) {
            dataCacheFile.mkdir();
        }
        /** Log */
        File logCacheFile = new File(AppConfig.LOGCAT_DIR);
        if (!logCacheFile.exists()) {
            logCacheFile.mkdir();
        }
        File imageFile = new File(AppConfig.PHOTO_DIR);
        if (!imageFile.exists()) {
            imageFile.mkdir();
        }
        
    }
    
    private void initImageLoader() {
        
    }
    
    /**
     * Returns null both for an absent key and for a key stored with null, since HashMap allows
     * null values.
     */
    public Object getCache(String key) {
        return mHardCache.get(key);
    }
    
    public void putCache(String key, Object object) {
        mHardCache.put(key, object);
    }
    
    public void removeCache(String key) {
        mHardCache.remove(key);
    }
    
    /**
     * initResolution fills these values during onCreate. Read before that, the fields are still 0.
     */
    public float getmDensity() {
        return mDensity;
    }
    
    public void setmDensity(float mDensity) {
        this.mDensity = mDensity;
    }
    
    public int getmWidth() {
        return mWidth;
    }
    
    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }
    
    public int getmHeight() {
        return mHeight;
    }
    
    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }
    
    /**
     * Nothing in this class opens a database. The field stays null until setmDataBase is called.
     */
    public SQLiteDatabase getmDataBase() {
        return mDataBase;
    }
    
    public void setmDataBase(SQLiteDatabase mDataBase) {
        this.mDataBase = mDataBase;
    }
    

}
