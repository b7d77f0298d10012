/*
 * Holds src, the address the server returns for an uploaded image.
 */
package cn.qualevik.newjx.bean;

/** 上传后图片的地址 */
public class picResult {
	private String src;

	public String getSrc() {
		return src;
	}
}
