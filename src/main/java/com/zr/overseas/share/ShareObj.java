/*
 * Serializable description of one share: platform name, text, link, title, image url and image
 * path. Each field starts as an empty string, so a field never set reads as "" rather than null
 * when the share text is built.
 */
package com.zr.overseas.share;

import java.io.Serializable;

/**
 * 分享内容；文本字段初始为""，未设置的字段不会在分享文本中留下"null"
 */
public class ShareObj implements Serializable {

	/**
	 * Fixed at 1, so serialized instances stay readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String platName = "";
	private String content = "";
	private String url = "";
	private String title = "";
	private String imageUrl = "";
	/**
	 * Has a getter but no setter here, so it stays "" unless changed inside this class.
	 */
	private String imagePath = "";

	public String getPlatName() {
		return platName;
	}

	public void setPlatName(String platName) {
		this.platName = platName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImagePath() {
		return imagePath;
	}
}
