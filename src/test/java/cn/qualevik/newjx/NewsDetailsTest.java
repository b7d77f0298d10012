/*
 * Drives the News_Details screen under Robolectric against the local backend. Each test opens one
 * news item by id, waits for its title to load, and then checks the shown fields, the like
 * counter, the reply list or the back button. open stores the activity in details, which text and
 * reply read, so every test calls it before using them. Tests that act as a user call loggedInAs
 * before open. The test with no one logged in expects LoginActivity to be started for both a like
 * and a reply.
 */
package cn.qualevik.newjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.qualevik.newjx.act.News_Details;

public class NewsDetailsTest extends AppTestBase {

	/**
	 * Set by open; null until a test opens the screen.
	 */
	private News_Details details;

	/**
	 * Starts the screen with the id in the "NewsInfoID" extra. It returns the reply list only once
	 * the title text is non-empty, because fields read before the detail answer arrives would
	 * still be blank.
	 */
	private ListView open(int newsInfoId) {
		details = start(News_Details.class,
				new Intent(RuntimeEnvironment.getApplication(), News_Details.class).putExtra("NewsInfoID", newsInfoId));
		ListView replies = details.findViewById(R.id.news_details_reply_list);
		waitUntil("details", () -> text(R.id.news_details_title_tv).length() > 0);
		return replies;
	}

	private String text(int id) {
		return ((TextView) details.findViewById(id)).getText().toString();
	}

	/**
	 * Types the text into the comment field and taps send. The caller checks the outcome, waiting
	 * where a backend round trip is involved.
	 */
	private void reply(String text) {
		((EditText) details.findViewById(R.id.news_details_comment_et)).setText(text);
		details.findViewById(R.id.news_details_send_tv).performClick();
	}

	@Test
	public void showsTheNewsWithLikesAndRepliesAndBackCloses() {
		ListView replies = open(301);
		assertEquals("江夏新闻1", text(R.id.news_details_title_tv));
		assertEquals("2026-12-01 09:00:00", text(R.id.news_details_time_tv));
		assertTrue(text(R.id.news_details_content_tv).contains("江夏新闻简介1"));
		assertEquals("1", text(R.id.news_details_dz_tv));
		assertEquals(1, rows(replies));
		assertTrue(texts(row(replies, 1)).containsAll(java.util.Arrays.asList("李市民", "好消息")));
		details.findViewById(R.id.title_left_ly).performClick();
		assertTrue(details.isFinishing());
	}

	@Test
	public void aUserLikesOnce() {
		loggedInAs(2, "李市民", "13800000002", 0);
		open(301);
		details.findViewById(R.id.news_details_dz_ly).performClick();
		waitUntil("liked", () -> "2".equals(text(R.id.news_details_dz_tv)));
		// The backend keeps one like per RefType, RefID and UserID and refuses a second like from
		// the same user with this message. The counter must therefore stay at 2.
		details.findViewById(R.id.news_details_dz_ly).performClick();
		waitForToast("您已经赞过了");
		assertEquals("2", text(R.id.news_details_dz_tv));
	}

	@Test
	public void aUserRepliesAndAnEmptyReplyIsRefused() {
		loggedInAs(2, "李市民", "13800000002", 0);
		ListView replies = open(401);
		assertEquals(0, rows(replies));
		// A blank reply is checked in the app before any request is sent. The toast text differs
		// from the backend's own refusal message, and it is read at once without waiting.
		reply("  ");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		reply("地铁真方便");
		waitUntil("reply shows", () -> rows(replies) == 1);
		assertTrue(texts(row(replies, 1)).contains("地铁真方便"));
		assertEquals("", text(R.id.news_details_comment_et));
	}

	@Test
	public void nobodyLoggedInIsSentToLogIn() {
		open(301);
		details.findViewById(R.id.news_details_dz_ly).performClick();
		assertEquals(".act.LoginActivity", nextStarted(details));
		reply("好");
		assertEquals(".act.LoginActivity", nextStarted(details));
		// No like was stored by the logged-out taps, so the backend still holds only the single
		// like the test expects from the seed.
		assertEquals(1, backend.state("likes").size());
	}
}
