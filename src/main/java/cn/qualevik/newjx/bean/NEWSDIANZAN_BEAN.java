/*
 * Wraps a single int DianZuanAmount, read and written through its getter and setter.
 */
package cn.qualevik.newjx.bean;

/**新闻点赞*/
public class NEWSDIANZAN_BEAN{
	
		private int DianZuanAmount;
		
		public int getDianZuanAmount() {
			return DianZuanAmount;
		}

		public void setDianZuanAmount(int dianZuanAmount) {
			DianZuanAmount = dianZuanAmount;
		}

}
