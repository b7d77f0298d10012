/*
 * Gson target for replies that carry only status and message.
 */
package cn.qualevik.newjx.bean;

/** 接口返回的状态和提示 */
public class Result {
	private int status;
	private String message;

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
