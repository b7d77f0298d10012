/*
 * Callback with a single method that receives a response string and an error string.
 */
package cn.qualevik.newjx.util;

/**
 * 网络操作回调
 * 
 */
public interface ResponseResult {
	public void result(String resp, String err);
}
