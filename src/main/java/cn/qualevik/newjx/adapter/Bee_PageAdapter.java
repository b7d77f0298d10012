/*
 * Supplies ready-made views as the pages of a ViewPager, such as a banner carousel. Clicking page
 * i opens News_Details with the NewsInfoID of entry i in lbimg_List. That list is kept apart from
 * the views and must be set through setLbimg_List, index for index with mListViews, before any
 * page is clicked.
 */
package cn.qualevik.newjx.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.qualevik.newjx.act.News_Details;
import cn.qualevik.newjx.entity.HOME_DATAS;

import java.util.List;

public class Bee_PageAdapter extends PagerAdapter {
	public List<View> mListViews;
	public Context context;
	public List<HOME_DATAS> lbimg_List=null;
	public Bee_PageAdapter(Context context,List<View> mListViews) {
		this.mListViews = mListViews;// 构造方法，参数是页卡列表
		this.context = context;
	}

	public List<HOME_DATAS> getLbimg_List() {
		return lbimg_List;
	}

	public void setLbimg_List(List<HOME_DATAS> lbimg_List) {
		this.lbimg_List = lbimg_List;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages are removed by position, so mListViews must not be reordered while the pager is
		// showing it.
		container.removeView(mListViews.get(position));// 删除页卡
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) { // 这个方法用来实例化页卡
		
		View view = mListViews.get(position);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent newsGuangGaoDetails = new Intent(context,News_Details.class);
				// The ID is read when the click happens, so the list set most recently is the one
				// used.
				int NewsInfoID = lbimg_List.get(position).getNewsInfoID();
				newsGuangGaoDetails.putExtra("NewsInfoID", NewsInfoID);
				context.startActivity(newsGuangGaoDetails);
				
			}
		});
		
		container.addView(view);// 添加页卡
		
		return mListViews.get(position);

	}

	@Override
	public int getCount() {
		// A null view list yields zero pages, not an exception.
		return mListViews != null ? mListViews.size() : 0;// 返回页卡的数量
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so a plain identity check is
		// enough.
		return view == object;
	}
	
}
