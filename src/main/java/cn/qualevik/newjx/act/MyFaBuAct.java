/*
 * Reuses BaoLiaoAct's list, paging and reply handling for the logged-in user's own posts, and
 * hides the publish form. The superclass onCreate already calls the overridden list_get for the
 * first load.
 */
package cn.qualevik.newjx.act;

import android.os.Bundle;
import android.view.View;

import cn.qualevik.newjx.app.ApiInterface;

/**
 * 我的发布：登录用户发表的各类爆料、交流，列表同爆料专区
 */
public class MyFaBuAct extends BaoLiaoAct {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title_content.setText("我的发布");
		baoliao_publish_ly.setVisibility(View.GONE);
	}

	@Override
	protected void list_get() {
		mHttpModeBase.doPost(ID_LIST, ApiInterface.URL, ApiInterface.myImgNews_list_get(pageNum, 0, userID()));
	}
}
