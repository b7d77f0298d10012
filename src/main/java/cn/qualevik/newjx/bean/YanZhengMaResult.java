/*
 * Gson target for a reply with status, message and a YanZhengMa object under result.
 */
package cn.qualevik.newjx.bean;

/** 获取验证码的返回 */
public class YanZhengMaResult {
	private int status;
	private String message;
	private YanZhengMa result;

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public YanZhengMa getResult() {
		return result;
	}
}
