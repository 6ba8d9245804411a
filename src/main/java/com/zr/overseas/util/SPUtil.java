/*
 * Reads and writes booleans and ints in the application's default SharedPreferences, fetched
 * through ApplicationEx on every call, so no caller context is needed. Writes use commit, which
 * writes synchronously, so a value is stored when the call returns. An unsaved int reads as 0.
 */
package com.zr.overseas.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zr.overseas.ApplicationEx;

/**
 * 应用的SharedPreferences读写
 */
public class SPUtil {

	private static SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(ApplicationEx.getInstance());
	}

	public static void saveboolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	/** 未保存过的键为true：key_is_first在首次启动时尚未保存 */
	public static boolean getBoolean(String key) {
		// The default of true means "first launch" holds until the guide's last page saves false.
		return getPreferences().getBoolean(key, true);
	}

	public static void saveInt(String key, int value) {
		getPreferences().edit().putInt(key, value).commit();
	}

	public static int getInt(String key) {
		return getPreferences().getInt(key, 0);
	}
}
