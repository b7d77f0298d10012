/*
 * Tests MainAct's home page: the banner, announcement line, title, middle entries and news list
 * differ for outside users and staff. The list pages with ads, a cached copy serves staff offline,
 * and the entries and banner open news screens.
 */
package cn.qualevik.newjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import backend.Backend;
import cn.qualevik.newjx.act.MainAct;

public class HomeTest extends AppTestBase {

	private MainAct main;

	/**
	 * The list exists only once the home fragment is in place, so the wait checks for the view
	 * before counting rows.
	 */
	private ListView openHome() {
		main = start(MainAct.class, null);
		waitUntil("home news", () -> main.findViewById(R.id.content_xlist) != null && rows(main.findViewById(R.id.content_xlist)) > 0);
		return main.findViewById(R.id.content_xlist);
	}

	private ViewPager banner() {
		return main.findViewById(R.id.a_home_banner_viewpager);
	}

	private boolean adShownAt(ListView list, int position) {
		// Adds the header count to turn an adapter position into a list row.
		return row(list, position + list.getHeaderViewsCount()).findViewById(R.id.news_list_item_guanggao_iv).getVisibility() == View.VISIBLE;
	}

	@Test
	public void outsideUserHome() {
		ListView list = openHome();
		assertEquals(3, banner().getAdapter().getCount());
		assertTrue(texts(main.findViewById(R.id.fl_container)).contains("最新公告：公告3：停水通知"));
		assertTrue(texts(main.findViewById(R.id.title_content_ly)).contains("每日江夏"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_mid_sm_ly).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.home_mid_lb_ly).getVisibility());
		assertEquals(10, rows(list));
		assertTrue(texts(row(list, list.getHeaderViewsCount())).contains("江夏新闻12"));
	}

	@Test
	public void staffHome() {
		loggedInAs(1, "张干部", "13800000001", 1);
		openHome();
		assertTrue(texts(main.findViewById(R.id.fl_container)).contains("会议通知：季度例会"));
		assertTrue(texts(main.findViewById(R.id.title_content_ly)).contains("江夏宣传"));
		assertEquals(View.GONE, main.findViewById(R.id.home_mid_sm_ly).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_mid_lb_ly).getVisibility());
		assertEquals(View.VISIBLE, main.mRadioGroup.getVisibility());
	}

	@Test
	public void loadMoreAppendsWithAdsAndRefreshShowsFirstPageOnce() {
		ListView list = openHome();
		// There is no ad at position 4 on the first page; after the second page loads, positions 4
		// and 9 show one and position 5 does not.
		assertTrue(!adShownAt(list, 4));
		loadMore(list);
		waitUntil("second page", () -> rows(list) == 12);
		assertTrue(adShownAt(list, 4));
		assertTrue(adShownAt(list, 9));
		assertTrue(!adShownAt(list, 5));
		refresh(list);
		waitUntil("first page again", () -> rows(list) == 10);
		// An extra idle after the refresh lets any late reply land, so a first page added twice
		// would change the count checked next.
		shadowOf(main.getMainLooper()).idle();
		assertEquals(10, rows(list));
	}

	@Test
	public void staffHomeOfflineShowsCachedBannerAndNews() {
		loggedInAs(1, "张干部", "13800000001", 1);
		// The first open, made with the backend up, fills the cache that the offline open then
		// shows.
		openHome();
		Backend.down();
		ListView list = openHome();
		waitForToast("请设置网络连接或服务器出故障请稍后再试");
		assertEquals(10, rows(list));
		assertEquals(3, banner().getAdapter().getCount());
	}

	@Test
	public void entriesOpenNewsListsAndBannerOpensDetails() {
		openHome();
		// Each pair is an entry view and the NewsType it must pass.
		int[][] entries = { { R.id.home_mid_sm_news_ly, 3 }, { R.id.home_mid_sm_hot_attention_ly, 4 },
				{ R.id.home_mid_sm_jxshoot_ly, 5 }, { R.id.home_mid_gonggao_ly, 2 } };
		String[] subjects = { "江夏新闻", "热点关注", "江夏摄影", "最新公告" };
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i][0]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(".act.News_List", next.getComponent().getShortClassName());
			assertEquals(subjects[i], next.getStringExtra("subject"));
			assertEquals(entries[i][1], next.getIntExtra("NewsType", 0));
		}
		ViewPager banner = banner();
		int page = banner.getCurrentItem();
		// Waits for the banner to turn on its own before tapping its first child; the details it
		// opens must be one of news 101 to 103.
		waitUntil("banner turns", () -> banner.getCurrentItem() != page);
		banner.getChildAt(0).performClick();
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(".act.News_Details", details.getComponent().getShortClassName());
		assertTrue(details.getIntExtra("NewsInfoID", 0) > 100 && details.getIntExtra("NewsInfoID", 0) < 104);
	}
}
