/*
 * Reads and writes app settings, login data and cached home-page content as key/value pairs. Every
 * method opens the same private preference file "newjiangxia", so all keys share one namespace.
 * Each setting is a write/read pair on a fixed key, and every write calls commit, which saves
 * synchronously before returning. readUserID builds on readUserInfo by parsing the stored JSON
 * text. The home-page cache keys add a numeric cacheType suffix, and delSharedPreferencesDate can
 * remove any key by its full name.
 */
package cn.qualevik.newjx.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SharedPreferences工具类
 * 
 * 
 */
public class SharedPreferencesUtil {
	/**
	 * 读取是否是第一次启用且程序
	 * 
	 * @param con
	 * @return
	 */
	public static boolean readIsFirstUse(Context con) {
		SharedPreferences sp = con.getSharedPreferences("newjiangxia",
				con.MODE_PRIVATE);
		// Defaults to true, so a fresh install reads as a first use until writeIsFirstUse stores
		// false; nothing here sets it back to true.
		boolean isUse = sp.getBoolean("isUse", true);
		return isUse;
	}

	public static void writeIsFirstUse(Context con) {
		SharedPreferences sp = con.getSharedPreferences("newjiangxia",
				con.MODE_PRIVATE);
		SharedPreferences.Editor editer = sp.edit();
		editer.putBoolean("isUse", false);
		// commit writes to storage before returning, so a read that follows right away sees the
		// new value.
		editer.commit();
	}

	/**
	 * 读取 isOut 标记
	 * 
	 * @param con
	 * @return
	 */
	public static boolean readIsUseOUT(Context con) {
		SharedPreferences sp = con.getSharedPreferences("newjiangxia",
				con.MODE_PRIVATE);
		// Unlike the first-use flag, this one defaults to false when it has never been written.
		boolean isUse = sp.getBoolean("isOut", false);
		return isUse;
	}

	public static void writeIsUseOUT(Context con, Boolean isCha) {
		SharedPreferences sp = con.getSharedPreferences("newjiangxia",
				con.MODE_PRIVATE);
		SharedPreferences.Editor editer = sp.edit();
		// The Boolean is unboxed for putBoolean, so passing null throws NullPointerException
		// before anything is stored.
		editer.putBoolean("isOut", isCha);
		editer.commit();
	}

	/**
	 * 读取本次登录是否是机构登录
	 * 
	 * @param con
	 * @return
	 */
	public static boolean readLoginCategory(Context con) {
		// Starts false, so the method returns false both when "isOrg" is absent and when the
		// lookup throws.
		boolean isUse = false;
		try {
			SharedPreferences sp = con.getSharedPreferences("newjiangxia",
					con.MODE_PRIVATE);
			isUse = sp.getBoolean("isOrg", false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isUse;
	}

	/**
	 * 记录登录状态
	 * 
	 * @param con
	 * @param state
	 */
	public static void writeLoginState(Context con, Boolean state) {
		SharedPreferences sp = con.getSharedPreferences("newjiangxia",
				con.MODE_PRIVATE);
		SharedPreferences.Editor editer = sp.edit();
		// Stored under "isLoginState", which is the key readLoginState reads back.
		editer.putBoolean("isLoginState", state);
		editer.commit();
	}

	/**
	 * 读取登录状态
	 * 
	 * @param con
	 * @return
	 */
	public static boolean readLoginState(Context con) {
		boolean isUse = false;
		try {
			SharedPreferences sp = con.getSharedPreferences("newjiangxia",
					con.MODE_PRIVATE);
			isUse = sp.getBoolean("isLoginState", false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isUse;
	}

	public static void writeMobile(Context con, String tel, String pwd) {
		SharedPreferences sp = con.getSharedPreferences("newjiangxia",
				con.MODE_PRIVATE);
		SharedPreferences.Editor editer = sp.edit();
		// Phone number and password are saved together in one commit, so readMobile returns both
		// values from the same write.
		editer.putString("tel", tel);
		editer.putString("pwd", pwd);
		editer.commit();
	}

	/**
	 * 读取手机登录帐号
	 * 
	 * @param con
	 * @return
	 */
	public static String[] readMobile(Context con) {
		// Slot 0 holds the phone number and slot 1 the password; each is "" when absent, and both
		// stay null if the lookup throws.
		String[] strs = new String[2];
		try {
			SharedPreferences sp = con.getSharedPreferences("newjiangxia",
					con.MODE_PRIVATE);
			strs[0] = sp.getString("tel", "");
			strs[1] = sp.getString("pwd", "");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return strs;
	}

	/**
	 * 读取是否有消息提示
	 * 
	 * @param con
	 * @return
	 */
	public static boolean readIsMessateAlret(Context con) {
		SharedPreferences sp = con.getSharedPreferences("newjiangxia",
				con.MODE_PRIVATE);
		// Defaults to true, so message alerts count as enabled until a write turns them off.
		boolean isHave = sp.getBoolean("message_alert", true);
		return isHave;
	}

	/**
	 * 设置是否设置消息提示
	 * 
	 * @param con
	 */
	public static void writeIsMessateAlret(Context con, Boolean isCha) {
		SharedPreferences sp = con.getSharedPreferences("newjiangxia",
				con.MODE_PRIVATE);
		SharedPreferences.Editor editer = sp.edit();
		editer.putBoolean("message_alert", isCha);
		editer.commit();
	}

	/**
	 * 读取用户信息
	 */
	public static String readUserInfo(Context pContext) {
		SharedPreferences sp = pContext.getSharedPreferences("newjiangxia",
				pContext.MODE_PRIVATE);
		// Returns "" when nothing is stored; readUserID depends on this text being a JSON object.
		String userInfo = sp.getString("userInfo", "");
		return userInfo;
	}

	/**
	 * 写入用户信息
	 * 
	 * @param pContext
	 * @param userInfo
	 */
	public static void writeUserInfo(Context pContext, String userInfo) {
		SharedPreferences sp = pContext.getSharedPreferences("newjiangxia",
				pContext.MODE_PRIVATE);
		SharedPreferences.Editor editer = sp.edit();
		editer.putString("userInfo", userInfo);
		editer.commit();
	}

	/**
	 * 读取用户jSON 登录信息
	 * @param pContext
	 * @return
	 */
	public static String readUserLoginInfo(Context pContext) {
		SharedPreferences sp = pContext.getSharedPreferences("newjiangxia",
				pContext.MODE_PRIVATE);
		String userInfo = sp.getString("userloginInfo", "");
		return userInfo;
	}

	/**
	 * 写入用户json 登录信息
	 * @param pContext
	 * @param userInfo
	 */
	public static void writeUserLoginInfo(Context pContext, String userInfo) {
		SharedPreferences sp = pContext.getSharedPreferences("newjiangxia",
				pContext.MODE_PRIVATE);
		SharedPreferences.Editor editer = sp.edit();
		editer.putString("userloginInfo", userInfo);
		editer.commit();
	}

	public static void writeThreeUserInfo(Context pContext, String info) {
		SharedPreferences sp = pContext.getSharedPreferences("newjiangxia",
				pContext.MODE_PRIVATE);
		SharedPreferences.Editor editer = sp.edit();
		editer.putString("threeuserInfo", info);
		editer.commit();
	}

	public static String readThreeUserInfo(Context pContext, String info) {
		SharedPreferences sp = pContext.getSharedPreferences("newjiangxia",
				pContext.MODE_PRIVATE);
		// Unlike the other string reads, the default here is null rather than "", so callers must
		// check for null.
		String str = sp.getString("threeuserInfo", null);
		return str;
	}

	/**
	 * 通过用户类型找到它的值
	 * @param type
	 * @return
	 */
	public static String readUserID(Context mContext,String type) {
		// Remains null when parsing fails, so callers get null both for an unparsable stored
		// string and for a missing field.
		String values = null;
		String userStr = SharedPreferencesUtil.readUserInfo(mContext);
		try {
			// When no user info is stored, the default "" is not a JSON object, so this throws and
			// the method returns null.
			JSONObject json = new JSONObject(userStr);
			// get throws JSONException when the field is missing; a number is turned into text,
			// e.g. stored {"uid":15} with type "uid" gives "15".
			values = json.get(type).toString();
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return values;
	}
	
	/**
	 * 保存本地定位信息
	 * @param pContext
	 */
	public static void writeLocationInfo(Context pContext,String location) {
		SharedPreferences sp=pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);  
		SharedPreferences.Editor editer=sp.edit();
		editer.putString("location", location);  
		editer.commit();
	}
	/**
	 *读取本地保存的定位信息
	 * @return
	 */
	public static String readLocationInfo(Context pContext) {
		SharedPreferences sp=pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);  
		String location =sp.getString("location", "");
		return location;
	}
	
	/**
	 * 首页学校
	 * @param pContext
	 */
	public static void writeLocationSchoolCity(Context pContext,String location) {
		SharedPreferences sp=pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);  
		SharedPreferences.Editor editer=sp.edit();
		editer.putString("locationschoolcity", location);  
		editer.commit();
	}
	/**
	 *读取本地定位信息  （学校的城市）
	 * @return
	 */
	public static String readLocationSchoolCity(Context pContext) {
		SharedPreferences sp=pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);  
		String location =sp.getString("locationschoolcity", "");
		return location;
	}
	
	/**
	 * 首页学校
	 * @param pContext
	 */
	public static void writeLocationSchoolInfo(Context pContext,String location) {
		SharedPreferences sp=pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);  
		SharedPreferences.Editor editer=sp.edit();
		editer.putString("locationschoolinfo", location);  
		editer.commit();
	}
	/**
	 *读取本地学校信息
	 * @return
	 */
	public static String readLocationSchoolInfo(Context pContext) {
		SharedPreferences sp=pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);  
		String location =sp.getString("locationschoolinfo", "");
		return location;
	}
	
	/**
	 * 保存首页轮播图片信息 cacheType不同 保存地址不同
	 * @param pContext
	 */
	public static void writeHomeLBimgInfo(Context pContext,String lbimg,int cacheType) {
		SharedPreferences sp=pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);  
		SharedPreferences.Editor editer=sp.edit();
		// cacheType is appended in decimal, so cacheType 2 writes "homelbimginfo2"; each type
		// keeps its own cached copy, and the same pattern is used by the notice, news and ad
		// methods below.
		editer.putString("homelbimginfo"+cacheType, lbimg);  
		editer.commit();
	}
	/**
	 *读取首页轮播图片信息  
	 * @return
	 */
	public static String readHomeLBimgInfo(Context pContext,int cacheType) {
		SharedPreferences sp=pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);  
		// Must be called with the same cacheType used on write, otherwise it reads another slot
		// and may get "".
		String lbimg =sp.getString("homelbimginfo"+cacheType, "");
		return lbimg;
	}

	/**
	 * 保存首页公告信息
	 */
	public static void writeHomeNoticeInfo(Context pContext,String notice,int cacheType) {
		SharedPreferences sp=pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);  
		SharedPreferences.Editor editer=sp.edit();
		// Prefix "homenoticeinfo" plus cacheType keeps notices apart from the carousel and news
		// caches.
		editer.putString("homenoticeinfo"+cacheType, notice);  
		editer.commit();
	}
	
	/**
	 *读取首页公告信息
	 * @return
	 */
	public static String readHomeNoticeInfo(Context pContext,int cacheType) {
		SharedPreferences sp=pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);  
		String notice =sp.getString("homenoticeinfo"+cacheType, "");
		return notice;
	}
	
	/**
	 * 保存首页资讯
	 */
	public static void writeHomeNewsInfo(Context pContext,String news,int cacheType) {
		SharedPreferences sp=pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);  
		SharedPreferences.Editor editer=sp.edit();
		// The key prefix "newslistinfo" differs from the method name; delete calls must use this
		// prefix plus the cacheType.
		editer.putString("newslistinfo"+cacheType, news);  
		editer.commit();
	}
	
	/**
	 *读取首页资讯
	 * @return
	 */
	public static String readHomeNewsInfo(Context pContext,int cacheType) {
		SharedPreferences sp=pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);  
		String news =sp.getString("newslistinfo"+cacheType, "");
		return news;
	}
	
	/**
	 * 保存广告
	 */
	public static void writeNewsGuangGao(Context pContext,String news,int cacheType) {
		SharedPreferences sp=pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);  
		SharedPreferences.Editor editer=sp.edit();
		// Key prefix "newsguangaoinfo" plus cacheType; for example cacheType 1 gives
		// "newsguangaoinfo1".
		editer.putString("newsguangaoinfo"+cacheType, news);  
		editer.commit();
	}
	
	/**
	 * 读取广告
	 * @return
	 */
	public static String readNewsGuangGao(Context pContext,int cacheType) {
		SharedPreferences sp=pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);  
		String news =sp.getString("newsguangaoinfo"+cacheType, "");
		return news;
	}
	
	/**
	 * 删除对应key的内存
	 * 
	 */
	public static void delSharedPreferencesDate(Context pContext,String shpdate_str) {
		// Removes exactly the key it is given; to clear one cached block, pass the full key with
		// its suffix, such as "newslistinfo2".
		SharedPreferences sp = pContext.getSharedPreferences("newjiangxia",pContext.MODE_PRIVATE);
		SharedPreferences.Editor editer = sp.edit();
		// Removing a key that is absent does nothing, and the later read returns that key's
		// default.
		editer.remove(shpdate_str);
		editer.commit();
		// Writes the removed key to standard output.
		System.out.println("shpdate_str=="+shpdate_str);
	}
	
}
