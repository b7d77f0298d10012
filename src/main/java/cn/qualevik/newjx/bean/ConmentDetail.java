/*
 * One reply entry made of nine string fields, with ToUserID and ToUserName stored alongside UserID
 * and UserName. BaoLiao keeps a list of these, and its equals and hashCode depend on this class's
 * versions. Both equals and hashCode use all nine fields, so two entries are equal only when every
 * field matches, nulls included.
 */
package cn.qualevik.newjx.bean;

public class ConmentDetail {

	private String CreateDate;
	private String Photo;
	private String ReplyID;
	private String ReplyLevel;
	private String ReplyRemark;
	private String ToUserID;
	private String ToUserName;
	private String UserID;
	private String UserName;
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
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
	public String getToUserID() {
		return ToUserID;
	}
	public void setToUserID(String toUserID) {
		ToUserID = toUserID;
	}
	public String getToUserName() {
		return ToUserName;
	}
	public void setToUserName(String toUserName) {
		ToUserName = toUserName;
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
	/**
	 * Parameters follow the field order.
	 */
	public ConmentDetail(String createDate, String photo, String replyID,
			String replyLevel, String replyRemark, String toUserID,
			String toUserName, String userID, String userName) {
		super();
		CreateDate = createDate;
		Photo = photo;
		ReplyID = replyID;
		ReplyLevel = replyLevel;
		ReplyRemark = replyRemark;
		ToUserID = toUserID;
		ToUserName = toUserName;
		UserID = userID;
		UserName = userName;
	}
	/**
	 * Leaves all nine fields null. Values then come only from the setters.
	 */
	public ConmentDetail() {
		super();
	}
	/**
	 * Folds the nine fields in declaration order with result = 31 * result + fieldHash, where null
	 * counts as 0. Order matters: swapping the values of UserID and ToUserID generally changes the
	 * hash even though the same strings are present.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((CreateDate == null) ? 0 : CreateDate.hashCode());
		result = prime * result + ((Photo == null) ? 0 : Photo.hashCode());
		result = prime * result + ((ReplyID == null) ? 0 : ReplyID.hashCode());
		result = prime * result
				+ ((ReplyLevel == null) ? 0 : ReplyLevel.hashCode());
		result = prime * result
				+ ((ReplyRemark == null) ? 0 : ReplyRemark.hashCode());
		result = prime * result
				+ ((ToUserID == null) ? 0 : ToUserID.hashCode());
		result = prime * result
				+ ((ToUserName == null) ? 0 : ToUserName.hashCode());
		result = prime * result + ((UserID == null) ? 0 : UserID.hashCode());
		result = prime * result
				+ ((UserName == null) ? 0 : UserName.hashCode());
		return result;
	}
	/**
	 * The getClass check means an instance of any subclass never equals a plain ConmentDetail,
	 * which keeps equals symmetric.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConmentDetail other = (ConmentDetail) obj;
		// For each field, two nulls match and null against a value does not. The first differing
		// field ends the comparison with false.
		if (CreateDate == null) {
			if (other.CreateDate != null)
				return false;
		} else if (!CreateDate.equals(other.CreateDate))
			return false;
		if (Photo == null) {
			if (other.Photo != null)
				return false;
		} else if (!Photo.equals(other.Photo))
			return false;
		if (ReplyID == null) {
			if (other.ReplyID != null)
				return false;
		} else if (!ReplyID.equals(other.ReplyID))
			return false;
		if (ReplyLevel == null) {
			if (other.ReplyLevel != null)
				return false;
		} else if (!ReplyLevel.equals(other.ReplyLevel))
			return false;
		if (ReplyRemark == null) {
			if (other.ReplyRemark != null)
				return false;
		} else if (!ReplyRemark.equals(other.ReplyRemark))
			return false;
		if (ToUserID == null) {
			if (other.ToUserID != null)
				return false;
		} else if (!ToUserID.equals(other.ToUserID))
			return false;
		if (ToUserName == null) {
			if (other.ToUserName != null)
				return false;
		} else if (!ToUserName.equals(other.ToUserName))
			return false;
		if (UserID == null) {
			if (other.UserID != null)
				return false;
		} else if (!UserID.equals(other.UserID))
			return false;
		if (UserName == null) {
			if (other.UserName != null)
				return false;
		} else if (!UserName.equals(other.UserName))
			return false;
		return true;
	}
	@Override
	public String toString() {
		// Lists every field, nulls printed as "null". BaoLiao.toString shows these strings when it
		// prints its reply list.
		return "ConmentDetail [CreateDate=" + CreateDate + ", Photo=" + Photo
				+ ", ReplyID=" + ReplyID + ", ReplyLevel=" + ReplyLevel
				+ ", ReplyRemark=" + ReplyRemark + ", ToUserID=" + ToUserID
				+ ", ToUserName=" + ToUserName + ", UserID=" + UserID
				+ ", UserName=" + UserName + "]";
	}
	
}
