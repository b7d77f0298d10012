/*
 * Holds a single string DzAmount, and equals, hashCode and toString all depend on that one field.
 */
package cn.qualevik.newjx.bean;

public class DzAmount {
	
	/**
	 * Package-private, so classes in this package can read it without the getter.
	 */
	String DzAmount;
	
	public String getDzAmount() {
		return DzAmount;
	}
	public void setDzAmount(String dzAmount) {
		DzAmount = dzAmount;
	}
	@Override
	public String toString() {
		return "DzAmount [DzAmount=" + DzAmount + "]";
	}
	/**
	 * Gives 31 * 1 + the string's hash, so a null field gives exactly 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((DzAmount == null) ? 0 : DzAmount.hashCode());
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
		DzAmount other = (DzAmount) obj;
		if (DzAmount == null) {
			if (other.DzAmount != null)
				return false;
		} else if (!DzAmount.equals(other.DzAmount))
			return false;
		return true;
	}
	public DzAmount(String dzAmount) {
		super();
		DzAmount = dzAmount;
	}
	public DzAmount() {
		super();
	}
	

}
