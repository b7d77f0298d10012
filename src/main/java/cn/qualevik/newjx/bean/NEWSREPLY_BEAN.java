/*
 * Holds one reply record as mutable properties, each read and written only through its plain
 * getter and setter, with no checks, conversion or defaults.
 */
package cn.qualevik.newjx.bean;

/**
 * Declares no equals, hashCode or toString, so instances compare and hash by identity and print in
 * the default Object form.
 */
public class NEWSREPLY_BEAN{

	/**
	 * Int fields such as this one, ReplyID and RefType read 0 until set, while the String fields
	 * read null.
	 */
	private int UserID;
	private String UserName;
	private String Phone;
	private String Photo;
	private String ReplyRemark;
	private int ReplyID;
	/**
	 * Held as a String even though UserID is an int, so comparing the two needs an explicit
	 * conversion.
	 */
	private String ToUserID;
	private String ReplyLevel;
	private String CreateDate;
	private int RefType;
	private String Status;
	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public String getReplyRemark() {
		return ReplyRemark;
	}
	public void setReplyRemark(String replyRemark) {
		ReplyRemark = replyRemark;
	}
	public int getReplyID() {
		return ReplyID;
	}
	public void setReplyID(int replyID) {
		ReplyID = replyID;
	}
	public String getToUserID() {
		return ToUserID;
	}
	public void setToUserID(String toUserID) {
		ToUserID = toUserID;
	}
	public String getReplyLevel() {
		return ReplyLevel;
	}
	public void setReplyLevel(String replyLevel) {
		ReplyLevel = replyLevel;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public int getRefType() {
		return RefType;
	}
	public void setRefType(int refType) {
		RefType = refType;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	
}
