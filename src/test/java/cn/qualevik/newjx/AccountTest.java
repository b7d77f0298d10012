/*
 * Drives the account screens as a user would, by typing into fields and clicking, then checks the
 * toasts, the stored preferences, the personal_detail rows and the backend's state. Log-in, status
 * checks, sign-up with a texted code and password reset go over the network, so steps wait on the
 * main looper before asserting.
 */
package cn.qualevik.newjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import cn.qualevik.newjx.act.LoginActivity;
import cn.qualevik.newjx.act.MainAct;
import cn.qualevik.newjx.act.Regist_Activity;
import cn.qualevik.newjx.act.RetrievePasswordActivity;
import cn.qualevik.newjx.util.SharePreferenceUtil;

public class AccountTest extends AppTestBase {

	/**
	 * Sets a field's text by view id; the view must be an EditText.
	 */
	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void logInStoresTheProfileAndCloses() {
		LoginActivity login = logIn("13800000001", "123456");
		// The log-in closes only after the network reply, so the test waits instead of asserting
		// at once.
		waitUntil("login closes", login::isFinishing);
		assertEquals("1", SharePreferenceUtil.getString("userID"));
		assertEquals("张干部", SharePreferenceUtil.getString("userName"));
		assertEquals("1", SharePreferenceUtil.getString("isNeiBu"));
		assertEquals("区委宣传部", SharePreferenceUtil.getString("company"));
		assertEquals(Arrays.asList("1"), savedUsers());
	}

	@Test
	public void logInRefusals() {
		LoginActivity login = logIn("13800000002", "wrong");
		waitForToast("手机号或密码错误");
		assertTrue(!login.isFinishing());
		// A short number is refused before any request is sent, so the toast is checked right
		// away.
		logIn("1380000", "123456");
		assertEquals("号码不正确，请重新填写！", ShadowToast.getTextOfLatestToast());
		// The disabled account yields two toasts, so the count is taken before and the wait is for
		// exactly two more; the latest must be the disabled message.
		int shown = ShadowToast.shownToastCount();
		LoginActivity disabled = logIn("13800000003", "123456");
		waitUntil("status and log-in refusals", () -> ShadowToast.shownToastCount() == shown + 2);
		assertEquals("该账号已被停用，请联系管理员", ShadowToast.getTextOfLatestToast());
		assertTrue(!disabled.isFinishing());
		assertEquals("", SharePreferenceUtil.getString("userID"));
		// With the backend down, the log-in must report the error, close its loading dialog and
		// stay open.
		Backend.down();
		LoginActivity offline = logIn("13800000002", "123456");
		waitForToast("网络请求错误");
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		assertTrue(!offline.isFinishing());
	}

	@Test
	public void disabledAccountIsLoggedOutByMainAct() {
		loggedInAs(3, "王停用", "13800000003", 0);
		// Starting MainAct alone, with the disabled account's profile stored, must log that
		// account out.
		start(MainAct.class, null);
		waitForToast("该账号已被停用，请联系管理员");
		assertEquals("", SharePreferenceUtil.getString("userID"));
		assertEquals("", SharePreferenceUtil.getString("userPhone"));
	}

	@Test
	public void signUpWithTheCodeLogsTheNewUserIn() {
		Regist_Activity regist = start(Regist_Activity.class, null);
		type(regist, R.id.regist_phone, "13900000009");
		TextView getCode = regist.findViewById(R.id.regist_get_yanzhengma);
		getCode.performClick();
		waitUntil("code sent", () -> backend.code("13900000009") != null);
		// Lets the remaining replies land before reading the countdown on the button.
		settle();
		assertTrue(getCode.getText().toString().endsWith("s后再次获取"));
		assertTrue(!getCode.isClickable());
		type(regist, R.id.regist_password, "Sen#2026");
		type(regist, R.id.user_nick_et, "新用户");
		// Picks a code sure to differ from the one sent: 111111 if the sent code is 000000,
		// otherwise 000000.
		type(regist, R.id.regist_yanzhengma, "000000".equals(backend.code("13900000009")) ? "111111" : "000000");
		regist.findViewById(R.id.regist).performClick();
		assertEquals("验证码不一致", ShadowToast.getTextOfLatestToast());
		type(regist, R.id.regist_yanzhengma, backend.code("13900000009"));
		// The right code with another number is refused too, so the code is bound to the phone.
		type(regist, R.id.regist_phone, "13900000008");
		regist.findViewById(R.id.regist).performClick();
		assertEquals("验证码不一致", ShadowToast.getTextOfLatestToast());
		type(regist, R.id.regist_phone, "13900000009");
		regist.findViewById(R.id.regist).performClick();
		waitUntil("registered", regist::isFinishing);
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("4", SharePreferenceUtil.getString("userID"));
		assertEquals("0", SharePreferenceUtil.getString("isNeiBu"));
		assertEquals(Collections.singletonList("4"), savedUsers());
		// Clearing the id makes the next log-in start logged out, which proves the new password
		// was stored.
		SharePreferenceUtil.putString("userID", "");
		LoginActivity login = logIn("13900000009", "Sen#2026");
		waitUntil("login closes", login::isFinishing);
		assertEquals("4", SharePreferenceUtil.getString("userID"));
	}

	@Test
	public void signUpRefusesARegisteredPhone() {
		Regist_Activity regist = start(Regist_Activity.class, null);
		type(regist, R.id.regist_phone, "13800000002");
		regist.findViewById(R.id.regist_get_yanzhengma).performClick();
		waitForToast("该手机号已注册");
	}

	@Test
	public void resetPasswordThenLogInWithIt() {
		RetrievePasswordActivity reset = start(RetrievePasswordActivity.class, null);
		assertEquals("找回密码", ((TextView) reset.findViewById(R.id.change)).getText().toString());
		type(reset, R.id.et_reset_user_phone, "13800000002");
		reset.findViewById(R.id.tv_reset_get_code).performClick();
		waitUntil("code sent", () -> backend.code("13800000002") != null);
		settle();
		type(reset, R.id.et_reset_user_yanzhengma, backend.code("13800000002"));
		// Passwords with a space, ampersand, plus and quote check that these characters survive
		// the request; the two entries differ only in the last character.
		type(reset, R.id.et_reset_user_psw1, "65 4&3+\"21");
		type(reset, R.id.et_reset_user_psw2, "65 4&3+\"20");
		reset.findViewById(R.id.bt_reset_complete).performClick();
		assertEquals("两次密码输入不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
		type(reset, R.id.et_reset_user_psw2, "65 4&3+\"21");
		// The code was sent to another number, so this attempt is refused as a wrong code.
		type(reset, R.id.et_reset_user_phone, "13800000001");
		reset.findViewById(R.id.bt_reset_complete).performClick();
		assertEquals("验证码不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
		type(reset, R.id.et_reset_user_phone, "13800000002");
		type(reset, R.id.et_reset_user_yanzhengma, backend.code("13800000002"));
		reset.findViewById(R.id.bt_reset_complete).performClick();
		waitUntil("reset closes", reset::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		LoginActivity login = logIn("13800000002", "65 4&3+\"21");
		waitUntil("login closes", login::isFinishing);
		assertEquals("2", SharePreferenceUtil.getString("userID"));
	}

	@Test
	public void changePasswordTitle() {
		// The changepsw extra switches the same screen to its change-password title.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetrievePasswordActivity.class).putExtra("changepsw", "2");
		RetrievePasswordActivity change = start(RetrievePasswordActivity.class, intent);
		assertEquals("修改密码", ((TextView) change.findViewById(R.id.change)).getText().toString());
	}

}
