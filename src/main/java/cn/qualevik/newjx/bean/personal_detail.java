/*
 * User record as Gson reads it from a reply's result object, with fields named after the JSON
 * keys. UserID and IsNeiBu are read as numbers; every other field, the birthday included, stays as
 * the string the reply gives, so no format is checked here.
 */
package cn.qualevik.newjx.bean;

/** 用户详情，登录后存入数据库（UserID 为主键） */
public class personal_detail {
	private int UserID;
	private String UserName;
	private int IsNeiBu;
	private String Phone;
	private String Sex;
	private String Birthday;
	private String CompanyName;
	private String Province;
	private String Photo;

	public int getUserID() {
		return UserID;
	}

	public String getUserName() {
		return UserName;
	}

	public int getIsNeiBu() {
		return IsNeiBu;
	}

	public String getPhone() {
		return Phone;
	}

	public String getSex() {
		return Sex;
	}

	public String getBirthday() {
		return Birthday;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public String getProvince() {
		return Province;
	}

	public String getPhoto() {
		return Photo;
	}
}
