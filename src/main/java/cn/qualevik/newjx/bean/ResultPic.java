/*
 * Upload reply; BaoLiaoAct and ShowServiceImpl both read result.src from it.
 */
package cn.qualevik.newjx.bean;

/** 图片上传的返回 */
public class ResultPic {
	private picResult result;

	public picResult getResult() {
		return result;
	}
}
