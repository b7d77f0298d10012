/*
 * Tests the post zones: BaoLiaoAct lists the posts of the zone named by ImgNewsType, pages ten at
 * a time and publishes text with pictures, while MyFaBuAct lists the logged-in user's posts across
 * zones. Posting and some bar taps send a logged-out user to LoginActivity.
 */
package cn.qualevik.newjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.qualevik.newjx.act.BaoLiaoAct;
import cn.qualevik.newjx.act.MainAct;
import cn.qualevik.newjx.act.MyFaBuAct;
import cn.qualevik.newjx.util.StringUtils;

public class BaoLiaoTest extends AppTestBase {

	/**
	 * The activity last opened by open(), read by title() and by the tests.
	 */
	private Activity zone;

	/**
	 * Starts the activity with the zone and an optional subject, then waits until at least one
	 * post row shows.
	 */
	private ListView open(Class<? extends BaoLiaoAct> type, String imgNewsType, String subject) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("ImgNewsType", imgNewsType);
		if (subject != null) {
			intent.putExtra("subject", subject);
		}
		zone = start(type, intent);
		ListView list = zone.findViewById(R.id.content_xlist);
		waitUntil("posts", () -> rows(list) > 0);
		return list;
	}

	private String title() {
		// The first visible non-empty text in the title bar.
		return texts(zone.findViewById(R.id.title_content_ly)).get(0);
	}

	@Test
	public void listsThePostsOfItsZone() {
		ListView list = open(BaoLiaoAct.class, "2", null);
		assertEquals("网友交流", title());
		assertEquals(1, rows(list));
		// Row 1 is the first post because row() counts the header; the time text goes through the
		// same formatter, so the check does not depend on today's date.
		assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("李市民", "周末去哪里玩？", "赞 0    评论 1", "张干部：去梁子湖",
				StringUtils.friendly_time("2026-12-11 08:00:00"))));
		// When a subject is given, the title shows it.
		open(BaoLiaoAct.class, "3", "内部交流");
		assertEquals("内部交流", title());
	}

	@Test
	public void loadMoreAppendsAndRefreshReloads() {
		// Adds eleven posts to zone 1; the rows reach 12 after the second page, so the zone holds
		// twelve in all, a first page of 10 and a second of 2.
		for (int i = 0; i < 11; i++) {
			JsonObject post = new JsonObject();
			post.addProperty("ImgNewsID", 100 + i);
			post.addProperty("ImgNewsType", 1);
			post.addProperty("UserID", 1);
			post.addProperty("Content", "爆料" + i);
			post.addProperty("CreateDate", "2026-11-01 08:00:00");
			backend.state("posts").add(post);
		}
		ListView list = open(BaoLiaoAct.class, "1", null);
		assertEquals(10, rows(list));
		loadMore(list);
		waitUntil("second page", () -> rows(list) == 12);
		refresh(list);
		waitUntil("first page again", () -> rows(list) == 10);
	}

	@Test
	public void publishesTextWithAPictureInItsZoneOnly() {
		loggedInAs(2, "李市民", "13800000002", 0);
		ListView list = open(BaoLiaoAct.class, "1", "爆料专区");
		zone.findViewById(R.id.baoliao_publish_tv).performClick();
		// Empty content is refused before any request is sent.
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		// A 30x30 PNG is registered under a content URI so the picker result below reads like a
		// gallery pick.
		Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picked = Uri.parse("content://media/external/images/media/9");
		shadowOf(zone.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		zone.findViewById(R.id.baoliao_add_pic_tv).performClick();
		// Answers the picker that the add-picture tap started, returning that URI.
		shadowOf(zone).receiveResult(shadowOf(zone).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(1, ((LinearLayout) zone.findViewById(R.id.baoliao_pics_ly)).getChildCount());

		((EditText) zone.findViewById(R.id.baoliao_content_et)).setText("汤逊湖边有垃圾");
		zone.findViewById(R.id.baoliao_publish_tv).performClick();
		// The new post appears first, in row 1 after the header.
		waitUntil("new post first", () -> rows(list) == 2 && texts(row(list, 1)).contains("汤逊湖边有垃圾"));
		View pictures = row(list, 1).findViewById(R.id.baoliao_img_ly);
		assertEquals(View.VISIBLE, ((LinearLayout) pictures).getChildAt(0).getVisibility());
		assertEquals(View.GONE, ((LinearLayout) pictures).getChildAt(1).getVisibility());
		// The new post sits at index 3 of the backend's posts, and its picture took the first
		// upload name.
		JsonObject saved = backend.state("posts").get(3).getAsJsonObject();
		assertEquals("http://api.portal.example/uploads/0.jpeg", saved.get("Img1").getAsString());
		// Zone 2 still shows one post, so the new post went only to zone 1.
		assertEquals(1, rows(open(BaoLiaoAct.class, "2", null)));
	}

	@Test
	public void nobodyLoggedInIsSentToLogIn() {
		open(BaoLiaoAct.class, "1", null);
		((EditText) zone.findViewById(R.id.baoliao_content_et)).setText("爆料");
		zone.findViewById(R.id.baoliao_publish_tv).performClick();
		assertEquals(".act.LoginActivity", nextStarted(zone));
	}

	@Test
	public void outsideBarSendsNobodyToLogInBeforePosting() {
		MainAct main = start(MainAct.class, null);
		// Tapping the outside bar while logged out opens LoginActivity; once a profile is stored,
		// the other tab opens zone 2.
		main.findViewById(R.id.rb_content_fragment_baoliao_waibu).performClick();
		assertEquals(".act.LoginActivity", nextStarted(main));
		loggedInAs(2, "李市民", "13800000002", 0);
		main.findViewById(R.id.rb_content_fragment_jiaoliu_waibu).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(".act.BaoLiaoAct", next.getComponent().getShortClassName());
		assertEquals("2", next.getStringExtra("ImgNewsType"));
	}

	@Test
	public void myPostsListsTheUsersPostsOfEveryZone() {
		loggedInAs(2, "李市民", "13800000002", 0);
		ListView list = open(MyFaBuAct.class, null, null);
		assertEquals("我的发布", title());
		// My posts has no publish bar and shows both of the user's posts, which come from
		// different zones.
		assertEquals(View.GONE, zone.findViewById(R.id.baoliao_publish_ly).getVisibility());
		assertEquals(2, rows(list));
		assertTrue(texts(row(list, 1)).contains("周末去哪里玩？"));
		assertTrue(texts(row(list, 2)).contains("纸坊大街路灯坏了"));
	}
}
