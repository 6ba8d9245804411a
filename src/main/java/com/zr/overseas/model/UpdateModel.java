/*
 * Plain holder of one update offer. It carries a version name, an integer version code, a
 * description text, a download url and an int update flag, each kept in a private field behind
 * accessors.
 */
package com.zr.overseas.model;

/**
 * 版本更新信息
 */
public class UpdateModel {

	private String versionName;
	/**
	 * An integer, so offers can be ordered by comparing codes numerically.
	 */
	private int versionCode;
	private String descr;
	private String updateUrl;
	private int update;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public void setUpdate(int update) {
		this.update = update;
	}
}
