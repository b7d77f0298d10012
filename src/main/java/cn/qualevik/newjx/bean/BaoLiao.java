/*
 * Plain data holder for one post, made of string fields plus a List of ConmentDetail entries,
 * filled through two full constructors, a no-argument constructor or setters. equals and hashCode
 * cover every field except ImgNewsGroup, so two objects that differ only in ImgNewsGroup compare
 * equal and hash alike. The Detail list takes part through the list's own equals and hashCode,
 * which compare its ConmentDetail elements in order.
 */
package cn.qualevik.newjx.bean;

import java.util.List;

public class BaoLiao {
	private String Content;
	private String CreateDate;
	/**
	 * Declared third, yet set by the last parameter in both full constructors.
	 */
	private String ifDz;
	/**
	 * getDetail/setDetail and getDetails/setDetails read and write the same Detail field, so
	 * either pair may be used.
	 */
	public List<ConmentDetail> getDetail() {
		return Detail;
	}

	public void setDetail(List<ConmentDetail> detail) {
		Detail = detail;
	}

	private String DianzanAmount;
	private String Img1;
	private List<ConmentDetail> Detail;
	private String Img2;
	private String Img3;
	private String Img4;
	private String Img5;
	private String Img6;
	private String ImgNewsGroup;
	
	/**
	 * Unlike the second constructor, this one takes the reply list second and also sets
	 * ImgNewsGroup. The differing type sequences keep the two overloads unambiguous.
	 */
	public BaoLiao(String content, String createDate,
			List<ConmentDetail> detail, String dianzanAmount, String img1,
			String img2, String img3, String img4, String img5, String img6,
			String imgNewsGroup, String imgNewsID, String photo,
			String replyAmount, String userID, String userName, String ifDz) {
		super();
		Content = content;
		CreateDate = createDate;
		// The caller's list is stored by reference, not copied. Later changes to it show through
		// getDetail and change the results of equals and hashCode.
		Detail = detail;
		DianzanAmount = dianzanAmount;
		Img1 = img1;
		Img2 = img2;
		Img3 = img3;
		Img4 = img4;
		Img5 = img5;
		Img6 = img6;
		ImgNewsGroup = imgNewsGroup;
		ImgNewsID = imgNewsID;
		Photo = photo;
		ReplyAmount = replyAmount;
		UserID = userID;
		UserName = userName;
		this.ifDz = ifDz;
	}

	public String getImgNewsGroup() {
		return ImgNewsGroup;
	}

	public void setImgNewsGroup(String imgNewsGroup) {
		ImgNewsGroup = imgNewsGroup;
	}

	/**
	 * These fields are declared after some methods but are ordinary instance fields, set by the
	 * constructors above and below.
	 */
	private String ImgNewsID;
	private String Photo;
	private String ReplyAmount;
	private String UserID;
	private String UserName;

	/**
	 * This constructor takes the reply list right after img1 and leaves ImgNewsGroup null.
	 */
	public BaoLiao(String content, String createDate, String dianzanAmount,
			String img1, List<ConmentDetail> details, String img2, String img3,
			String img4, String img5, String img6, String imgNewsID,
			String photo, String replyAmount, String userID, String userName,
			String ifDz) {
		super();
		Content = content;
		CreateDate = createDate;
		DianzanAmount = dianzanAmount;
		Img1 = img1;
		Detail = details;
		Img2 = img2;
		Img3 = img3;
		Img4 = img4;
		Img5 = img5;
		Img6 = img6;
		ImgNewsID = imgNewsID;
		Photo = photo;
		ReplyAmount = replyAmount;
		UserID = userID;
		UserName = userName;
		this.ifDz = ifDz;
	}

	/**
	 * Leaves every field null, including Detail, so callers must handle a null list until
	 * setDetail or setDetails is called.
	 */
	public BaoLiao() {
		super();
	}

	/**
	 * Starts at 1 and, for each of 16 fields in a fixed order, computes result = 31 * result +
	 * fieldHash, with null counting as 0. For example, a first field with hash 5 gives 31 * 1 + 5
	 * = 36. Int overflow simply wraps. ImgNewsGroup is left out, matching equals, so equal objects
	 * always get equal hashes.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Content == null) ? 0 : Content.hashCode());
		result = prime * result
				+ ((CreateDate == null) ? 0 : CreateDate.hashCode());
		result = prime * result
				+ ((DianzanAmount == null) ? 0 : DianzanAmount.hashCode());
		result = prime * result + ((Img1 == null) ? 0 : Img1.hashCode());
		result = prime * result + ((Img2 == null) ? 0 : Img2.hashCode());
		result = prime * result + ((Img3 == null) ? 0 : Img3.hashCode());
		result = prime * result + ((Img4 == null) ? 0 : Img4.hashCode());
		result = prime * result + ((Img5 == null) ? 0 : Img5.hashCode());
		result = prime * result + ((Img6 == null) ? 0 : Img6.hashCode());
		result = prime * result
				+ ((ImgNewsID == null) ? 0 : ImgNewsID.hashCode());
		result = prime * result + ((Photo == null) ? 0 : Photo.hashCode());
		result = prime * result
				+ ((ReplyAmount == null) ? 0 : ReplyAmount.hashCode());
		result = prime * result + ((UserID == null) ? 0 : UserID.hashCode());
		result = prime * result
				+ ((UserName == null) ? 0 : UserName.hashCode());
		result = prime * result + ((Detail == null) ? 0 : Detail.hashCode());
		result = prime * result + ((ifDz == null) ? 0 : ifDz.hashCode());
		return result;
	}

	/**
	 * Requires the exact same runtime class, so a subclass instance never equals a plain BaoLiao.
	 * Fields are compared one by one and the method returns false at the first mismatch.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BaoLiao other = (BaoLiao) obj;
		// Null-safe per field: two nulls match, while null against a non-null value is a mismatch.
		if (Content == null) {
			if (other.Content != null)
				return false;
		} else if (!Content.equals(other.Content))
			return false;
		if (CreateDate == null) {
			if (other.CreateDate != null)
				return false;
		} else if (!CreateDate.equals(other.CreateDate))
			return false;
		if (DianzanAmount == null) {
			if (other.DianzanAmount != null)
				return false;
		} else if (!DianzanAmount.equals(other.DianzanAmount))
			return false;
		if (Img1 == null) {
			if (other.Img1 != null)
				return false;
		} else if (!Img1.equals(other.Img1))
			return false;
		if (Img2 == null) {
			if (other.Img2 != null)
				return false;
		} else if (!Img2.equals(other.Img2))
			return false;
		if (Img3 == null) {
			if (other.Img3 != null)
				return false;
		} else if (!Img3.equals(other.Img3))
			return false;
		if (Img4 == null) {
			if (other.Img4 != null)
				return false;
		} else if (!Img4.equals(other.Img4))
			return false;
		if (Img5 == null) {
			if (other.Img5 != null)
				return false;
		} else if (!Img5.equals(other.Img5))
			return false;
		if (Img6 == null) {
			if (other.Img6 != null)
				return false;
		} else if (!Img6.equals(other.Img6))
			return false;
		if (ImgNewsID == null) {
			if (other.ImgNewsID != null)
				return false;
		} else if (!ImgNewsID.equals(other.ImgNewsID))
			return false;
		if (Photo == null) {
			if (other.Photo != null)
				return false;
		} else if (!Photo.equals(other.Photo))
			return false;
		if (ReplyAmount == null) {
			if (other.ReplyAmount != null)
				return false;
		} else if (!ReplyAmount.equals(other.ReplyAmount))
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
		// List equality needs the same size and pairwise equal ConmentDetail elements in the same
		// order.
		if (Detail == null) {
			if (other.Detail != null)
				return false;
		} else if (!Detail.equals(other.Detail))
			return false;
		if (ifDz == null) {
			if (other.ifDz != null)
				return false;
		} else if (!ifDz.equals(other.ifDz))
			return false;
		return true;
	}

	/**
	 * Prints the reply list under the label "details", using the list's own toString. ImgNewsGroup
	 * is not printed.
	 */
	@Override
	public String toString() {
		return "BaoLiao [Content=" + Content + ", CreateDate=" + CreateDate
				+ ", DianzanAmount=" + DianzanAmount + ", Img1=" + Img1
				+ ", details=" + Detail + ", Img2=" + Img2 + ", Img3=" + Img3
				+ ", Img4=" + Img4 + ", Img5=" + Img5 + ", Img6=" + Img6
				+ ", ImgNewsID=" + ImgNewsID + ", Photo=" + Photo
				+ ", ReplyAmount=" + ReplyAmount + ", UserID=" + UserID
				+ ", UserName=" + UserName + ", ifDz=" + ifDz + "]";
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getDianzanAmount() {
		return DianzanAmount;
	}

	public void setDianzanAmount(String dianzanAmount) {
		DianzanAmount = dianzanAmount;
	}

	public String getImg1() {
		return Img1;
	}

	public void setImg1(String img1) {
		Img1 = img1;
	}

	/**
	 * Same field as getDetail.
	 */
	public List<ConmentDetail> getDetails() {
		return Detail;
	}

	public void setDetails(List<ConmentDetail> details) {
		this.Detail = details;
	}

	public String getImg2() {
		return Img2;
	}

	public void setImg2(String img2) {
		Img2 = img2;
	}

	public String getImg3() {
		return Img3;
	}

	public void setImg3(String img3) {
		Img3 = img3;
	}

	public String getImg4() {
		return Img4;
	}

	public void setImg4(String img4) {
		Img4 = img4;
	}

	public String getImg5() {
		return Img5;
	}

	public void setImg5(String img5) {
		Img5 = img5;
	}

	public String getImg6() {
		return Img6;
	}

	public void setImg6(String img6) {
		Img6 = img6;
	}

	public String getImgNewsID() {
		return ImgNewsID;
	}

	public void setImgNewsID(String imgNewsID) {
		ImgNewsID = imgNewsID;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public String getReplyAmount() {
		return ReplyAmount;
	}

	public void setReplyAmount(String replyAmount) {
		ReplyAmount = replyAmount;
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
	 * Returns the stored string as is; nothing here parses or checks its value.
	 */
	public String getIfDz() {
		return ifDz;
	}

	public void setIfDz(String ifDz) {
		this.ifDz = ifDz;
	}

}
