/*
 * Wraps a single nullable string, and equality, hashing and printing are all based on that one
 * value.
 */
package cn.qualevik.newjx.bean;

public class ReplyAmount {
	/**
	 * Package-private, so classes in cn.qualevik.newjx.bean can read or write it directly without
	 * the setter.
	 */
	String ReplyAmount;

	/**
	 * Leaves the value null, so this instance equals any other ReplyAmount whose value is also
	 * null.
	 */
	public ReplyAmount() {
		super();
	}

	public ReplyAmount(String replyAmount) {
		super();
		ReplyAmount = replyAmount;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Yields 31 plus the string's hash, or 31 when the value is null; for example, "5" hashes
		// to 53, giving 84.
		result = prime * result
				+ ((ReplyAmount == null) ? 0 : ReplyAmount.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ReplyAmount other = (ReplyAmount) obj;
		if (ReplyAmount == null) {
			if (other.ReplyAmount != null)
				return false;
		} else if (!ReplyAmount.equals(other.ReplyAmount))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ReplyAmount [ReplyAmount=" + ReplyAmount + "]";
	}

	public String getReplyAmount() {
		return ReplyAmount;
	}

	public void setReplyAmount(String replyAmount) {
		ReplyAmount = replyAmount;
	}
}
