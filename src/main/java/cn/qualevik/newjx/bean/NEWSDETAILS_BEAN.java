/*
 * Gson fills it from the NewDetail part of the detail reply, matching JSON keys to these field
 * names.
 */
package cn.qualevik.newjx.bean;

/** 新闻详情 */
public class NEWSDETAILS_BEAN {
	private int NewsInfoID;
	private String Title;
	private String Content;
	private String CreateDate;

	public int getNewsInfoID() {
		return NewsInfoID;
	}

	public String getTitle() {
		return Title;
	}

	public String getContent() {
		return Content;
	}

	public String getCreateDate() {
		return CreateDate;
	}
}
