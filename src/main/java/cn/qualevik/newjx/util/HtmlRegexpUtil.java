/*
 * Removes script and style blocks, then every tag, then decodes five entities, with &amp; last so
 * that &amp;lt; ends as &lt;.
 */
package cn.qualevik.newjx.util;

/**
 * 去掉 html 标签，取出其中的文字
 */
public class HtmlRegexpUtil {
	public static String html2text(String html) {
		return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
				.replaceAll("<[^>]*>", "")
				.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
				.replace("&quot;", "\"").replace("&amp;", "&")
				.trim();
	}
}
