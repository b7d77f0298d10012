/*
 * Wraps one string, stored in the field info but exposed through getYanzhengma and setYanzhengma;
 * equality and hashing depend on that string alone.
 */
package cn.qualevik.newjx.bean;

public class YanZhengMa {
	private String  info;

	@Override
	public String toString() {
		// The label printed is yanzhengma, not the field name info.
		return "YanZhengMa [yanzhengma=" + info + "]";
	}

	public String getYanzhengma() {
		return info;
	}

	public void setYanzhengma(String yanzhengma) {
		this.info = yanzhengma;
	}

	public YanZhengMa(String yanzhengma) {
		super();
		this.info = yanzhengma;
	}

	public YanZhengMa() {
		super();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For "a", whose hash is 97, the result is 31 + 97 = 128.
		result = prime * result + ((info == null) ? 0 : info.hashCode());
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
		YanZhengMa other = (YanZhengMa) obj;
		if (info == null) {
			if (other.info != null)
				return false;
		} else if (!info.equals(other.info))
			return false;
		return true;
	}
}
