/*
 * Gson target for a reply with status, message and a nested personal_detail under result.
 */
package cn.qualevik.newjx.bean;

/** 登录、注册、修改资料的返回：状态、提示和用户 */
public class PersonResult {
	private int status;
	private String message;
	private personal_detail result;

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public personal_detail getResult() {
		return result;
	}
}
