package cn.qualevik.newjx.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtils {

	/**
	 * Only null and zero length count as empty; whitespace does not.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" 转为友好的时间：刚刚、N分钟前、N小时前、昨天、前天、N天前，再早则为日期
	 */
	public static String friendly_time(String sdate) {
		Date time;
		try {
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sdate);
		} catch (ParseException e) {
			// Input that does not parse is returned unchanged.
			return sdate;
		}
		long diff = System.currentTimeMillis() - time.getTime();
		Calendar then = Calendar.getInstance();
		then.setTime(time);
		Calendar today = Calendar.getInstance();
		// Days are counted between calendar midnights, not by elapsed time: a post at 23:50
		// yesterday seen at 00:10 gives days 1 and the yesterday label, even though diff is only
		// 20 minutes.
		int days = (int) ((startOfDay(today) - startOfDay(then)) / 86400000L);
		if (days == 0) {
			// Same-day posts use elapsed time: 90 minutes gives 5400000 / 3600000 = 1 hour. A time
			// later today gives a negative diff and falls into the first case.
			if (diff < 60000L) {
				return "刚刚";
			}
			if (diff < 3600000L) {
				return diff / 60000L + "分钟前";
			}
			return diff / 3600000L + "小时前";
		}
		if (days == 1) {
			return "昨天";
		}
		if (days == 2) {
			return "前天";
		}
		// More than ten days back, or a later calendar day, shows the plain date.
		if (days > 2 && days <= 10) {
			return days + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(time);
	}

	private static long startOfDay(Calendar c) {
		Calendar day = (Calendar) c.clone();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day.getTimeInMillis();
	}

	/** 手机号中间四位隐藏，如 138****8000 */
	public static String setPhoneFromat(String phone) {
		// Anything but exactly 11 characters, null included, comes back unchanged.
		if (phone == null || phone.length() != 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/** 把 \\uXXXX 转义还原为字符 */
	public static String decodeUnicode(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(str.length());
		int i = 0;
		while (i < str.length()) {
			char c = str.charAt(i);
			// Needs a backslash, a u and four more characters, so a short tail is copied as it
			// stands.
			if (c == '\\' && i + 5 < str.length() && str.charAt(i + 1) == 'u') {
				try {
					sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
					i += 6;
					continue;
				} catch (NumberFormatException e) {
					// 不是转义，按原样保留
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}
}
