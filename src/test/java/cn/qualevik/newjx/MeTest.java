/*
 * Tests the me tab of MainAct and the screens it opens: log-in from the tab, the profile page and
 * its entries, switching a staff user to the outside bar, log-out, the profile editor with an
 * album photo, advice, and a staff meeting sign-in through the scanner. Requests go to the
 * backend, so steps settle or wait on the main looper before asserting.
 */
package cn.qualevik.newjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.qualevik.newjx.act.LoginActivity;
import cn.qualevik.newjx.act.MainAct;
import cn.qualevik.newjx.act.MyAdviseAct;
import cn.qualevik.newjx.act.PersonalDetialAct;
import cn.qualevik.newjx.fragments.MyFragment;
import cn.qualevik.newjx.util.SharePreferenceUtil;

public class MeTest extends AppTestBase {

	private MainAct main;

	/** Opens MainAct and taps 我的 on the bar that shows. */
	private void openMe() {
		main = start(MainAct.class, null);
		settle();
		// Staff get the staff bar and others the outside bar; each bar has its own me tab id.
		View bar = main.mRadioGroup.getVisibility() == View.VISIBLE ? main.mRadioGroup : main.mRadioGroup_waibu;
		bar.findViewById(bar == main.mRadioGroup ? R.id.rb_content_fragment_my : R.id.rb_content_fragment_my_waibu).performClick();
		settle();
	}

	/**
	 * The short class name of the activity MainAct last asked to start, or null.
	 */
	private String nextStartedClass() {
		Intent next = shadowOf(main).getNextStartedActivity();
		return next == null ? null : next.getComponent().getShortClassName();
	}

	@Test
	public void meTabAsksNobodyToLogInFirst() {
		openMe();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(".act.LoginActivity", login.getComponent().getShortClassName());
		// The log-in runs as its own activity; its result is then handed back to MainAct by hand.
		LoginActivity activity = logIn("13800000002", "123456");
		waitUntil("logged in", activity::isFinishing);
		// The result is RESULT_CANCELED, yet the me page must show, so the stored profile is what
		// decides.
		shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
		settle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof MyFragment);
		assertTrue(texts(main.findViewById(R.id.fl_container)).contains("李市民"));
	}

	@Test
	public void mePageShowsTheUserAndOpensItsEntries() {
		loggedInAs(2, "李市民", "13800000002", 0);
		openMe();
		// The phone shows masked, keeping the first three and last four digits.
		assertTrue(texts(main.findViewById(R.id.fl_container)).containsAll(java.util.Arrays.asList("李市民", "138****0002", "平台建议")));
		assertNotNull(((ImageView) main.findViewById(R.id.iv_user_icon)).getDrawable());
		// The entries and the activities they open pair by index.
		int[] entries = { R.id.iv_to_personal_activity, R.id.rl_change_psw, R.id.iv_to_my_fabu, R.id.iv_to_change_status };
		String[] opens = { ".act.PersonalDetialAct", ".act.RetrievePasswordActivity", ".act.MyFaBuAct", ".act.MyAdviseAct" };
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			assertEquals(opens[i], nextStartedClass());
		}
	}

	@Test
	public void staffSwitchesBarsAndKeepsTheChoice() {
		loggedInAs(1, "张干部", "13800000001", 1);
		openMe();
		assertEquals(View.VISIBLE, main.mRadioGroup.getVisibility());
		// Switching status moves a staff user to the outside bar, and a new MainAct keeps that
		// choice.
		main.findViewById(R.id.iv_to_change_status).performClick();
		settle();
		assertEquals(View.VISIBLE, main.mRadioGroup_waibu.getVisibility());
		assertEquals(View.GONE, main.mRadioGroup.getVisibility());
		MainAct again = start(MainAct.class, null);
		settle();
		assertEquals(View.VISIBLE, again.mRadioGroup_waibu.getVisibility());
		assertTrue(texts(again.findViewById(R.id.title_content_ly)).contains("每日江夏"));
	}

	@Test
	public void logOutClearsTheProfileAndShowsTheOutsideHome() {
		LoginActivity login = logIn("13800000001", "123456");
		waitUntil("logged in", login::isFinishing);
		// Set so that its reset by log-out can be seen.
		SharePreferenceUtil.putBoolean("isChanged", true);
		openMe();
		main.findViewById(R.id.rl_user_out).performClick();
		settle();
		assertEquals("", SharePreferenceUtil.getString("userID"));
		assertEquals("0", SharePreferenceUtil.getString("isNeiBu"));
		assertTrue(!SharePreferenceUtil.getBoolean("isChanged"));
		// Log-out also empties the stored personal_detail rows.
		assertEquals(Collections.emptyList(), savedUsers());
		assertEquals(View.VISIBLE, main.mRadioGroup_waibu.getVisibility());
		assertTrue(texts(main.findViewById(R.id.fl_container)).contains("每日江夏"));
	}

	@Test
	public void profileEditorSavesFieldsAndAlbumPhoto() throws Exception {
		LoginActivity login = logIn("13800000002", "123456");
		waitUntil("logged in", login::isFinishing);
		PersonalDetialAct edit = start(PersonalDetialAct.class, null);
		assertEquals("李市民", ((EditText) edit.findViewById(R.id.tv_user_name)).getText().toString());
		assertEquals("女", ((TextView) edit.findViewById(R.id.tv_user_sex)).getText().toString());
		edit.findViewById(R.id.rl_user_sex).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_man).performClick();
		// Choosing an option in the sex dialog updates the field at once.
		assertEquals("男", ((TextView) edit.findViewById(R.id.tv_user_sex)).getText().toString());
		edit.findViewById(R.id.rl_user_birthday).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so month 1 is February and the field reads 1991-2-3.
		picker.updateDate(1991, 1, 3);
		picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("1991-2-3", ((TextView) edit.findViewById(R.id.tv_user_birthday)).getText().toString());
		((EditText) edit.findViewById(R.id.tv_user_company)).setText("纸坊商店");
		pickAlbumPhoto(edit);

		edit.findViewById(R.id.tv_user_save).performClick();
		waitUntil("saved", edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("男", SharePreferenceUtil.getString("sex"));
		assertEquals("1991-2-3", SharePreferenceUtil.getString("birthday"));
		assertEquals("纸坊商店", SharePreferenceUtil.getString("company"));
		// The album photo is uploaded, and its URL is stored as the photo.
		assertEquals("http://api.portal.example/uploads/0.jpeg", SharePreferenceUtil.getString("photo"));
		// The second user in the backend's list holds the new company.
		JsonObject user = backend.state("users").get(1).getAsJsonObject();
		assertEquals("纸坊商店", user.get("CompanyName").getAsString());
		assertEquals(Collections.singletonList("2"), savedUsers());
	}

	/** Taps the avatar and picks a photo from the album, as a user does. */
	private static void pickAlbumPhoto(PersonalDetialAct edit) {
		// A 40x40 single-colour PNG is served under a content URI, so the album result reads like
		// a real pick.
		Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xFF3366CC);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		edit.findViewById(R.id.iv_user_detial_icon).performClick();
		// The avatar tap opens a popup; its photo item starts the album pick.
		shadowOf(edit.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		Intent album = shadowOf(edit).getNextStartedActivity();
		assertEquals("image/*", album.getType());
		shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
	}

	@Test
	public void profileSaveFailuresCloseTheDialogAndTellTheUser() {
		loggedInAs(2, "李市民", "13800000002", 0);
		PersonalDetialAct edit = start(PersonalDetialAct.class, null);
		// Saving offline without a photo must toast the error and close the dialog.
		Backend.down();
		edit.findViewById(R.id.tv_user_save).performClick();
		waitForToast("网络请求错误");
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		pickAlbumPhoto(edit);
		// With a photo, the upload fails first; exactly one more toast shows the failure is
		// reported once, and the screen stays open.
		int shown = ShadowToast.shownToastCount();
		edit.findViewById(R.id.tv_user_save).performClick();
		waitUntil("upload failure told", () -> ShadowToast.shownToastCount() == shown + 1);
		assertEquals("网络请求错误", ShadowToast.getTextOfLatestToast());
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		assertTrue(!edit.isFinishing());
	}

	@Test
	public void adviceIsSentAndEmptyAdviceRefused() {
		// No one is logged in, yet the advice is still sent.
		MyAdviseAct advise = start(MyAdviseAct.class, null);
		advise.findViewById(R.id.my_advise_send).performClick();
		assertEquals("内容不能为空哦！", ShadowToast.getTextOfLatestToast());
		((EditText) advise.findViewById(R.id.et_advise_content)).setText("希望多发本地新闻");
		advise.findViewById(R.id.my_advise_send).performClick();
		waitUntil("sent", advise::isFinishing);
		assertEquals("感谢您的建议，我们会加倍努力的！", ShadowToast.getTextOfLatestToast());
		assertEquals("希望多发本地新闻", backend.state("advice").get(0).getAsJsonObject().get("SystemInfoTxt").getAsString());
	}

	@Test
	public void staffSignsInToAMeetingByItsCode() {
		loggedInAs(1, "张干部", "13800000001", 1);
		main = start(MainAct.class, null);
		settle();
		// The jiaoliu tab on the staff bar starts the scanner, which is then started by hand with
		// that intent.
		main.findViewById(R.id.rb_content_fragment_jiaoliu).performClick();
		Intent scan = shadowOf(main).getNextStartedActivity();
		Activity scanner = start(com.zxing.activity.CaptureActivity.class, scan);
		// The scanner's form is the first child of the content view: a code field, then a button.
		android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("801");
		form.getChildAt(1).performClick();
		// The scanner's own result is handed to MainAct as Android would hand it.
		shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		waitUntil("signed in", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sign_succeed) != null);
		assertEquals(1, backend.state("signIns").size());
		// A different code handed back directly must be refused with a toast.
		shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "301"));
		waitForToast("签到失败,非法二维码");
	}
}
