/*
 * Checks start-up as Android performs it: the launcher activity is found from the manifest, the
 * splash runs its delay, and MainAct opens showing the outside tab bar and HomeFragment. launch is
 * public and static so other tests, such as the screenshot run, can reuse the same path. A further
 * test pauses and resumes MainAct twice and counts live Volley dispatcher threads to catch
 * duplicate request queues.
 */
package cn.qualevik.newjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.android.volley.NetworkDispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.qualevik.newjx.act.MainAct;
import cn.qualevik.newjx.act.WellcomeAct;
import cn.qualevik.newjx.fragments.HomeFragment;

public class StartTest extends AppTestBase {

	/** Opens the app from its launcher entry and lets the splash end, as Android does. */
	public static MainAct launch() {
		// Resolving the launcher intent through the package manager tests the manifest's launcher
		// entry rather than naming WellcomeAct directly. get(0) throws if no launcher activity is
		// declared.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		WellcomeAct splash = start(WellcomeAct.class, launcher);
		// Advances the paused main looper's clock by 2.5 seconds so the splash's delayed step
		// runs. A splash delay longer than this would leave it unfinished and fail the next
		// assert.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertTrue(splash.isFinishing());
		// The next activity the splash started is created and cast. Anything other than MainAct
		// fails here with a ClassCastException.
		return (MainAct) startNext(splash);
	}

	@Test
	public void splashOpensMainActAndFinishes() {
		MainAct main = launch();
		assertEquals(View.VISIBLE, main.mRadioGroup_waibu.getVisibility());
	}

	@Test
	public void mainActShowsOutsideBarAndHomePage() {
		MainAct main = launch();
		assertEquals(View.GONE, main.mRadioGroup.getVisibility());
		assertEquals(R.id.rb_content_fragment_home_waibu, main.mRadioGroup_waibu.getCheckedRadioButtonId());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFragment);
		waitUntil("home title", () -> texts(main.findViewById(R.id.fl_container)).contains("每日江夏"));
	}

	@Test
	public void resumingMainActStartsNoNewRequestThreads() {
		ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class).setup();
		long before = volleyThreads();
		// Each resume is where a second request queue would appear. The check uses "at most
		// before" so dispatchers that end on their own don't fail it.
		main.pause().resume().pause().resume();
		assertTrue(volleyThreads() <= before);
	}

	/**
	 * Counts the threads in the JVM that are Volley NetworkDispatcher instances, which is one set
	 * per live request queue.
	 */
	private static long volleyThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
	}
}
