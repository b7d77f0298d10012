/*
 * Drives the News_List screen, which lists items of one NewsType under a given subject. The list
 * fills from the backend's news_list_get, 10 items per page, newest CreateDate first. Each test
 * waits for the first page and then exercises back, the photo layout, load more and refresh,
 * search, a backend outage, and the ad row that opens WebViewShowClient. The backend matches a
 * search keyword as a substring of an item's title or summary.
 */
package cn.qualevik.newjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import cn.qualevik.newjx.act.News_List;
import cn.qualevik.newjx.act.WebViewShowClient;

public class NewsListTest extends AppTestBase {

	private News_List list;

	/**
	 * The "subject" extra is the title shown in the bar, and "NewsType" selects which items the
	 * backend returns. The method returns only after the first page has added at least one row.
	 */
	private ListView open(String subject, int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), News_List.class);
		intent.putExtra("subject", subject).putExtra("NewsType", type);
		list = start(News_List.class, intent);
		ListView view = list.findViewById(R.id.content_xlist);
		waitUntil("first page", () -> rows(view) > 0);
		return view;
	}

	private void search(String keyword) {
		((EditText) list.findViewById(R.id.home_new_search_et)).setText(keyword);
		list.findViewById(R.id.home_new_search_iv).performClick();
	}

	@Test
	public void showsFirstPageOfItsTypeAndBackCloses() {
		ListView view = open("热点关注", 4);
		assertTrue(texts(list.findViewById(R.id.title_content_ly)).contains("热点关注"));
		assertEquals(2, rows(view));
		assertTrue(texts(row(view, 1)).contains("热点：花海节"));
		list.findViewById(R.id.title_left_ly).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void photosUseThePhotoLayoutWithTheirDate() {
		// Type 5 rows are expected to use the photo item layout, showing the date followed by
		// "发布".
		ListView view = open("江夏摄影", 5);
		assertEquals(3, rows(view));
		assertTrue(texts(row(view, 1)).contains("2026-12-05 发布"));
		assertTrue(row(view, 1).findViewById(R.id.news_shoot_ly) != null);
	}

	@Test
	public void loadMoreAppendsAndRefreshReloads() {
		ListView view = open("江夏新闻", 3);
		// The backend pages 10 items at a time, so a first page shows 10 rows. Growing to 12 after
		// load more means the second page held 2 items, appended below the first. Refresh asks for
		// page 1 again and replaces the list, so the count drops back to 10.
		assertEquals(10, rows(view));
		loadMore(view);
		waitUntil("second page", () -> rows(view) == 12);
		// Items come newest first, so the last row holds the oldest item of the type.
		assertTrue(texts(row(view, 12)).contains("江夏新闻1"));
		refresh(view);
		waitUntil("first page again", () -> rows(view) == 10);
	}

	@Test
	public void searchReplacesTheListAndRefusesAnEmptyKeyword() {
		ListView view = open("江夏新闻", 3);
		search("新闻1");
		// The keyword is matched as a substring, so "新闻1" can hit several titles. The matches
		// replace the earlier rows rather than being appended.
		waitUntil("matches", () -> rows(view) == 4);
		assertTrue(texts(row(view, 4)).contains("江夏新闻1"));
		search("");
		// Empty and all-blank keywords are refused in the app with no request, so the toast is
		// read without waiting.
		assertEquals("请输入搜索新闻关键字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		search("   ");
		assertEquals("请输入搜索新闻关键字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		search("没有这条");
		waitForToast("暂无数据");
		// A keyword with no match is expected to clear the list as well as toast.
		assertEquals(0, rows(view));
	}

	@Test
	public void backendDownToastsTheFailure() {
		ListView view = open("江夏新闻", 3);
		// down stops the server, so the next request fails and the rows already shown must stay.
		// up starts it again and reseeds its state from the seed file, after which load more works
		// once more.
		Backend.down();
		loadMore(view);
		waitForToast("请设置网络连接或服务器出故障请稍后再试");
		assertEquals(10, rows(view));
		Backend.up();
		loadMore(view);
		waitUntil("second page", () -> rows(view) == 12);
	}

	@Test
	public void adRowOpensTheAdPage() {
		ListView view = open("江夏新闻", 3);
		// Row 5 is expected to be an ad row. Tapping its image starts the ad page with the ad's id
		// in "NewsGuangGaoID".
		row(view, 5).findViewById(R.id.news_list_item_guanggao_iv).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(602, next.getIntExtra("NewsGuangGaoID", 0));
		WebViewShowClient page = start(WebViewShowClient.class, next);
		WebView web = page.findViewById(R.id.webView);
		// The backend's "/pages/" handler answers any id with a small HTML page, so the test only
		// checks that the WebView asked for the page of id 602.
		waitUntil("ad page", () -> "http://api.portal.example/pages/602.html".equals(shadowOf(web).getLastLoadedUrl()));
	}
}
