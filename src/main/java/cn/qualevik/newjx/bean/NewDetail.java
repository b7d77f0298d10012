/*
 * Carries one detail entry as 18 nullable String properties with value-based equality. equals and
 * hashCode walk the same 18 fields, each treating null as a value of its own, so the two stay
 * consistent, and toString prints every field on one line. An instance is either built empty and
 * filled through setters, or built in one step through the 18-argument constructor. That
 * constructor's argument order must be followed exactly, because every parameter is a String and a
 * swapped call still compiles.
 */
package cn.qualevik.newjx.bean;

public class NewDetail {
		/**
		 * No field is validated, so any string, whether empty or null, is stored as given.
		 */
		private String Content;
		private String CreateDate;
		/**
		 * Counts such as this one and ReplyAmount are kept as text, and nothing here parses them.
		 */
		private String DianzanAmount;
		/**
		 * Img1 to Img6 are six separate slots rather than a list, and a slot that is never set
		 * stays null.
		 */
		private String Img1;
		private String Img2;
		private String Img3;
		private String Img4;
		private String Img5;
		private String Img6;
		private String ImgNewsGroup;
		private String ImgNewsID;
		private String ImgNewsType;
		private String Photo;
		private String ReplyAmount;
		private String State;
		private String UserID;
		private String UserName;
		private String ifDz;
	/**
	 * Getters return the stored reference directly and supply no default for null.
	 */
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
		public String getImgNewsGroup() {
			return ImgNewsGroup;
		}
		/**
		 * Writes ImgNewsGroup even though the parameter is named imgTitle.
		 */
		public void setImgNewsGroup(String imgTitle) {
			ImgNewsGroup = imgTitle;
		}
		public String getImgNewsType() {
			return ImgNewsType;
		}
		public void setImgNewsType(String imgNewsType) {
			ImgNewsType = imgNewsType;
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
		public String getState() {
			return State;
		}
		public void setState(String state) {
			State = state;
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
		public String getIfDz() {
			return ifDz;
		}
		public void setIfDz(String ifDz) {
			this.ifDz = ifDz;
		}
		@Override
		public String toString() {
			// String concatenation turns a null field into the text null, so this never throws,
			// even on an instance built with the empty constructor.
			return "NewDetail [Content=" + Content + ", CreateDate="
					+ CreateDate + ", DianzanAmount=" + DianzanAmount
					+ ", Img1=" + Img1 + ", Img2=" + Img2 + ", Img3=" + Img3
					+ ", Img4=" + Img4 + ", Img5=" + Img5 + ", Img6=" + Img6
					+ ", ImgNewsID=" + ImgNewsID +  ", ImgNewsGroup=" + ImgNewsGroup
					+ ", ImgNewsType=" + ImgNewsType + ", Photo=" + Photo
					+ ", ReplyAmount=" + ReplyAmount + ", State=" + State
					+ ", UserID=" + UserID + ", UserName=" + UserName + ", ifDz=" + ifDz
					+ "]";
		}
		@Override
		public int hashCode() {
			// Each step multiplies the running total by 31 and adds the field's hash, or 0 for
			// null. If only Content is "a" (hash 97) and the rest are null, the first step gives
			// 31 + 97 = 128, and each of the 17 later steps multiplies by 31 and adds 0. Any field
			// added to equals must also be added here, or equal objects could hash differently.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((Content == null) ? 0 : Content.hashCode());
			result = prime * result + ((CreateDate == null) ? 0 : CreateDate.hashCode());
			result = prime * result + ((DianzanAmount == null) ? 0 : DianzanAmount.hashCode());
			result = prime * result + ((Img1 == null) ? 0 : Img1.hashCode());
			result = prime * result + ((Img2 == null) ? 0 : Img2.hashCode());
			result = prime * result + ((Img3 == null) ? 0 : Img3.hashCode());
			result = prime * result + ((Img4 == null) ? 0 : Img4.hashCode());
			result = prime * result + ((Img5 == null) ? 0 : Img5.hashCode());
			result = prime * result + ((Img6 == null) ? 0 : Img6.hashCode());
			result = prime * result + ((ImgNewsGroup == null) ? 0 : ImgNewsGroup.hashCode());
			result = prime * result + ((ImgNewsID == null) ? 0 : ImgNewsID.hashCode());
			result = prime * result + ((ImgNewsType == null) ? 0 : ImgNewsType.hashCode());
			result = prime * result + ((Photo == null) ? 0 : Photo.hashCode());
			result = prime * result + ((ReplyAmount == null) ? 0 : ReplyAmount.hashCode());
			result = prime * result + ((State == null) ? 0 : State.hashCode());
			result = prime * result + ((UserID == null) ? 0 : UserID.hashCode());
			result = prime * result + ((UserName == null) ? 0 : UserName.hashCode());
			// ifDz is folded last, so its hash is added without any multiplication.
			result = prime * result + ((ifDz == null) ? 0 : ifDz.hashCode());
			return result;
		}
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Using getClass rather than instanceof means a subclass instance never equals a
			// NewDetail, which keeps equals symmetric.
			if (getClass() != obj.getClass())
				return false;
			// The cast cannot fail, because the class check above has already passed.
			NewDetail other = (NewDetail) obj;
			// Each block below treats null on both sides as equal and returns false at the first
			// field that differs. The order of the blocks only changes how soon a mismatch exits.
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
			if (ImgNewsGroup == null) {
				if (other.ImgNewsGroup != null)
					return false;
			} else if (!ImgNewsGroup.equals(other.ImgNewsGroup))
				return false;
			if (ImgNewsID == null) {
				if (other.ImgNewsID != null)
					return false;
			} else if (!ImgNewsID.equals(other.ImgNewsID))
				return false;
			if (ImgNewsType == null) {
				if (other.ImgNewsType != null)
					return false;
			} else if (!ImgNewsType.equals(other.ImgNewsType))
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
			if (State == null) {
				if (other.State != null)
					return false;
			} else if (!State.equals(other.State))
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
			if (ifDz == null) {
				if (other.ifDz != null)
					return false;
			} else if (!ifDz.equals(other.ifDz))
				return false;
			// Reached only when all 18 fields matched, with null matching null.
			return true;
		}
		/**
		 * The parameters put imgNewsID before imgNewsGroup, the reverse of the field declarations.
		 */
		public NewDetail(String content, String createDate,
				String dianzanAmount, String img1, String img2, String img3,
				String img4, String img5, String img6,
				String imgNewsID, String imgNewsGroup, String imgNewsType,
				String photo, String replyAmount, String State,
				String userID, String userName,String ifDz) {
			super();
			Content = content;
			CreateDate = createDate;
			DianzanAmount = dianzanAmount;
			Img1 = img1;
			Img2 = img2;
			Img3 = img3;
			Img4 = img4;
			Img5 = img5;
			Img6 = img6;
			// Because each value is assigned to its field by name, it lands in the right field
			// whatever the parameter order.
			ImgNewsID = imgNewsID;
			ImgNewsGroup = imgNewsGroup;
			ImgNewsType = imgNewsType;
			Photo = photo;
			ReplyAmount = replyAmount;
			// this. is needed here because the parameter State shadows the field of the same name;
			// ifDz below is the same case.
			this.State = State;
			UserID = userID;
			UserName = userName;
			this.ifDz = ifDz;
		}
		/**
		 * Leaves all 18 fields null, to be filled through the setters.
		 */
		public NewDetail() {
			super();
		}
		
}
