/*
 * Carries one reply record and its nested list of ConmentDetail entries as mutable properties
 * behind plain getters and setters. toString prints the nested list through the list's own
 * toString, which prints each ConmentDetail in turn.
 */
package cn.qualevik.newjx.bean;

import java.util.List;

/**
 * Declares no equals or hashCode, so two replies holding the same values compare unequal and hash
 * by identity.
 */
public class NewReply {
	private String CreateDate;
	/**
	 * The list is stored by reference, so setDetail and the constructor keep the caller's list,
	 * and later changes to it show through getDetail.
	 */
	private List<ConmentDetail> Detail;
	private String Photo;
	/**
	 * ReplyID is a String here, while the matching field in NEWSREPLY_BEAN is an int.
	 */
	private String ReplyID;
	private String ReplyLevel;
	private String ReplyRemark;
	private String UserID;
	private String UserName;
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	
	public List<ConmentDetail> getDetail() {
		return Detail;
	}
	public void setDetail(List<ConmentDetail> detail) {
		Detail = detail;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public String getReplyID() {
		return ReplyID;
	}
	public void setReplyID(String replyID) {
		ReplyID = replyID;
	}
	public String getReplyLevel() {
		return ReplyLevel;
	}
	public void setReplyLevel(String replyLevel) {
		ReplyLevel = replyLevel;
	}
	public String getReplyRemark() {
		return ReplyRemark;
	}
	public void setReplyRemark(String replyRemark) {
		ReplyRemark = replyRemark;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	@Override
	public String toString() {
		return "NewReply [CreateDate=" + CreateDate + ", Detail=" + Detail
				+ ", Photo=" + Photo + ", ReplyID=" + ReplyID
				+ ", ReplyLevel=" + ReplyLevel + ", ReplyRemark=" + ReplyRemark
				+ ", UserID=" + UserID + ", UserName=" + UserName + "]";
	}
	public NewReply(String createDate, List<ConmentDetail> detail,
			String photo, String replyID, String replyLevel,
			String replyRemark, String userID, String userName) {
		super();
		CreateDate = createDate;
		Detail = detail;
		Photo = photo;
		ReplyID = replyID;
		ReplyLevel = replyLevel;
		ReplyRemark = replyRemark;
		UserID = userID;
		UserName = userName;
	}
	public NewReply() {
		super();
	}
	
	
}
