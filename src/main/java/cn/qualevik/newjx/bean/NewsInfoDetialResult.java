/*
 * Bundles one response: a DzAmount, a ReplyAmount, a list of NewDetail entries, and four strings
 * for message, result, status and IfDianZuan. The two constructors differ only in IfDianZuan,
 * which the six-argument form leaves null. equals and hashCode cover all seven fields, so that
 * null makes an instance unequal to an otherwise identical one built with the seven-argument form
 * and a non-null IfDianZuan.
 */
package cn.qualevik.newjx.bean;

import java.util.List;

public class NewsInfoDetialResult {
	/**
	 * Fields share their type names. Inside expressions the name means the field, while in
	 * declarations such as List<NewDetail> it still means the type.
	 */
	private DzAmount DzAmount;
	private List<NewDetail> NewDetail;
	private ReplyAmount ReplyAmount;
	private String message;
	private String result;
	private String status;
	private String IfDianZuan;
	
	
	
	public NewsInfoDetialResult(
			DzAmount dzAmount,
			List<NewDetail> newDetail,
			ReplyAmount replyAmount, String message, String result, String status,String IfDianZuan) {
		super();
		DzAmount = dzAmount;
		NewDetail = newDetail;
		ReplyAmount = replyAmount;
		this.message = message;
		this.result = result;
		this.status = status;
		this.IfDianZuan=IfDianZuan;
	}
	

	public String getIfDianZuan() {
		return IfDianZuan;
	}
	public void setIfDianZuan(String ifDianZuan) {
		IfDianZuan = ifDianZuan;
	}
	public DzAmount getDzAmount() {
		return DzAmount;
	}
	public void setDzAmount(DzAmount dzAmount) {
		DzAmount = dzAmount;
	}
	public List<NewDetail> getNewDetail() {
		return NewDetail;
	}
	public void setNewDetail(List<NewDetail> newDetail) {
		NewDetail = newDetail;
	}
	public ReplyAmount getReplyAmount() {
		return ReplyAmount;
	}
	public void setReplyAmount(ReplyAmount replyAmount) {
		ReplyAmount = replyAmount;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}


	@Override
	public String toString() {
		return "NewsInfoDetialResult [DzAmount=" + DzAmount + ", NewDetail="
				+ NewDetail + ", ReplyAmount=" + ReplyAmount + ", message="
				+ message + ", result=" + result + ", status=" + status + ", IfDianZuan=" + IfDianZuan
				+ "]";
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		// The local is named result2 because a local called result would hide the String field
		// result, and result.hashCode() below would then not compile on an int.
		int result2 = 1;
		// Fields are folded in a different order from their declarations; that order changes the
		// hash value but not equality. DzAmount, ReplyAmount and the list use their own hashCode,
		// so the list's hash depends on each NewDetail's hash.
		result2 = prime * result2 + ((DzAmount == null) ? 0 : DzAmount.hashCode());
		result2 = prime * result2 + ((IfDianZuan == null) ? 0 : IfDianZuan.hashCode());
		result2 = prime * result2 + ((NewDetail == null) ? 0 : NewDetail.hashCode());
		result2 = prime * result2 + ((ReplyAmount == null) ? 0 : ReplyAmount.hashCode());
		result2 = prime * result2 + ((message == null) ? 0 : message.hashCode());
		result2 = prime * result2 + ((result == null) ? 0 : result.hashCode());
		result2 = prime * result2 + ((status == null) ? 0 : status.hashCode());
		return result2;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NewsInfoDetialResult other = (NewsInfoDetialResult) obj;
		// Nested values are compared with their own equals. For the list, that means comparing
		// element by element in order, using NewDetail.equals.
		if (DzAmount == null) {
			if (other.DzAmount != null)
				return false;
		} else if (!DzAmount.equals(other.DzAmount))
			return false;
		if (IfDianZuan == null) {
			if (other.IfDianZuan != null)
				return false;
		} else if (!IfDianZuan.equals(other.IfDianZuan))
			return false;
		if (NewDetail == null) {
			if (other.NewDetail != null)
				return false;
		} else if (!NewDetail.equals(other.NewDetail))
			return false;
		if (ReplyAmount == null) {
			if (other.ReplyAmount != null)
				return false;
		} else if (!ReplyAmount.equals(other.ReplyAmount))
			return false;
		if (message == null) {
			if (other.message != null)
				return false;
		} else if (!message.equals(other.message))
			return false;
		if (result == null) {
			if (other.result != null)
				return false;
		} else if (!result.equals(other.result))
			return false;
		if (status == null) {
			if (other.status != null)
				return false;
		} else if (!status.equals(other.status))
			return false;
		return true;
	}




	/**
	 * Leaves IfDianZuan null, so getIfDianZuan returns null until setIfDianZuan is called.
	 */
	public NewsInfoDetialResult(DzAmount dzAmount,
			List<NewDetail> newDetail,
			ReplyAmount replyAmount, String message, String result, String status) {
		super();
		DzAmount = dzAmount;
		NewDetail = newDetail;
		ReplyAmount = replyAmount;
		this.message = message;
		this.result = result;
		this.status = status;
	}




	public NewsInfoDetialResult() {
		super();
	}
	
	
}
