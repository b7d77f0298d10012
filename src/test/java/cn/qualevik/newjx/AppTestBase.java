package cn.qualevik.newjx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.qualevik.newjx.act.LoginActivity;
import cn.qualevik.newjx.util.SharePreferenceUtil;

/** Starts the backend stand-in (again, after a test stopped it) with its seed state for each test and waits for the app's network replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected Backend backend;

	@Before
	public void startBackend() {
		backend = Backend.up();
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	public static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Lets replies already on their way reach the app (half a second of the main looper). */
	public static void settle() {
		long end = System.currentTimeMillis() + 500;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static void waitForToast(String text) {
		waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Stores the profile as LoginActivity does after the backend's user_login_get. */
	public static void loggedInAs(int userId, String name, String phone, int isNeiBu) {
		SharePreferenceUtil.putString("userID", String.valueOf(userId));
		SharePreferenceUtil.putString("userName", name);
		SharePreferenceUtil.putString("isNeiBu", String.valueOf(isNeiBu));
		SharePreferenceUtil.putString("userPhone", phone);
		SharePreferenceUtil.putBoolean("isChanged", false);
	}

	/** Logs in through LoginActivity as a user does, and waits for it to close. */
	public static LoginActivity logIn(String phone, String password) {
		LoginActivity login = start(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.et_login_user_phonenum)).setText(phone);
		((EditText) login.findViewById(R.id.et_login_user_psw)).setText(password);
		login.findViewById(R.id.tv_user_login).performClick();
		return login;
	}

	/** The UserIDs of the personal_detail rows the app keeps. */
	public static List<String> savedUsers() {
		List<String> ids = new ArrayList<String>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("xUtils.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("SELECT UserID FROM personal_detail", null)) {
			while (c.moveToNext()) {
				ids.add(c.getString(0));
			}
		} finally {
			db.close();
		}
		return ids;
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}

	/** The activity the app asked to start next, started the way Android would. */
	public static Activity startNext(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			fail("no activity started from " + from);
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			return start(type, next);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static String nextStarted(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : next.getComponent().getShortClassName();
	}

	/** The texts of the visible text views under a view, in order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The rows of a list that come from its own adapter (headers and footers left out). */
	public static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The view of a row, headers counted. */
	public static View row(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		return adapter.getView(position, null, list);
	}

	/** Taps the list's load-more footer, as a user does. */
	public static void loadMore(ListView list) {
		row(list, list.getAdapter().getCount() - 1).performClick();
	}

	/** Taps the list's refresh header, as a user does. */
	public static void refresh(ListView list) {
		row(list, 0).performClick();
	}
}
