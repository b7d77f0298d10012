/*
 * Draws one dot per page of the attached ViewPager in a centred row and repaints when a page is
 * selected; each dot's radius is a quarter of the view height, and centres sit four radii apart.
 */
package cn.qualevik.newjx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** ViewPager 的页码圆点，当前页为白色 */
public class PageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// This replaces any page-change listener the pager already had.
		viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		float r = getHeight() / 4f;
		// The row spans count*4-2 radii, which covers the dots plus gaps of two radii; e.g. with
		// width 100, height 20 and three pages, r = 5, the row is 50 wide and the centres fall at
		// 30, 50 and 70.
		float x = (getWidth() - (count * 4 - 2) * r) / 2 + r;
		for (int i = 0; i < count; i++, x += 4 * r) {
			paint.setColor(i == viewPager.getCurrentItem() ? 0xFFFFFFFF : 0x88000000);
			canvas.drawCircle(x, getHeight() / 2f, r, paint);
		}
	}

	public void onPageSelected(int position) {
		invalidate();
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
