/*
 * Bundles the same DzAmount, ReplyAmount, NewDetail list and message, result and status strings as
 * NewsInfoDetialResult, plus a list of NewReply entries, but has no IfDianZuan field. Both lists
 * are held by reference as passed in.
 */
package cn.qualevik.newjx.bean;

import java.util.List;

/**
 * Declares no equals or hashCode, so unlike NewsInfoDetialResult, two instances with equal
 * contents still compare unequal.
 */
public class NewsInfoDetialResulthavePinglun {
		private DzAmount DzAmount;
		private List<NewDetail> NewDetail;
		private ReplyAmount ReplyAmount;
		private List<NewReply> NewReply;
		private String message;
		private String result;
		private String status;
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
		public List<NewReply> getNewReply() {
			return NewReply;
		}
		public void setNewReply(List<NewReply> newReply) {
			NewReply = newReply;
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
			// Printing walks both lists, so the output includes every NewDetail and NewReply and,
			// through each NewReply, its ConmentDetail list.
			return "NewsInfoDetialResulthavePinglun [DzAmount=" + DzAmount
					+ ", NewDetail=" + NewDetail + ", ReplyAmount="
					+ ReplyAmount + ", NewReply=" + NewReply + ", message="
					+ message + ", result=" + result + ", status=" + status
					+ "]";
		}
		public NewsInfoDetialResulthavePinglun(DzAmount dzAmount,
				List<NewDetail> newDetail,
				ReplyAmount replyAmount,
				List<NewReply> newReply, String message, String result,
				String status) {
			super();
			DzAmount = dzAmount;
			NewDetail = newDetail;
			ReplyAmount = replyAmount;
			NewReply = newReply;
			this.message = message;
			this.result = result;
			this.status = status;
		}
		/**
		 * Leaves both lists null, so callers reading getNewDetail or getNewReply must handle null.
		 */
		public NewsInfoDetialResulthavePinglun() {
			super();
		}
		
		
}
