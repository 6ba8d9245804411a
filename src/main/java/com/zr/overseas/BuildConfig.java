package com.zr.overseas;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
