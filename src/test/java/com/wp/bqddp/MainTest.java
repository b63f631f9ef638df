/*
 * Robolectric tests that launch Main after storing the "anzhuo" online parameter in the
 * "online_config" preferences, which MobclickAgent.getConfigParams reads, then check the banner
 * layout's children and the messages logged under the MobclickAgent and ADMOB tags. Every test
 * starts through launch, which sets the activity up and drains the main looper before any
 * assertion. Each call to the static showBanner or hideBanner is likewise followed by idling the
 * looper before the layout is checked.
 */
package com.wp.bqddp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Before
	public void streamLog() {
		// Echoes log calls to standard output; ShadowLog still records them for getLogsForTag.
		ShadowLog.stream = System.out;
	}

	/** Sets the online parameter "anzhuo" as Umeng keeps it (null: missing), then launches Main. */
	private static ActivityController<Main> launch(String anzhuo) {
		// Putting null removes the key, so getConfigParams then returns its "" default; commit
		// writes synchronously, so the value is there before setup runs onCreate.
		RuntimeEnvironment.getApplication().getSharedPreferences("online_config", Context.MODE_PRIVATE)
				.edit().putString("anzhuo", anzhuo).commit();
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		// Runs posted work, such as the ad view's posted failure callback that produces the ADMOB
		// message.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static ViewGroup bannerLayout(Main main) {
		ViewGroup content = main.findViewById(android.R.id.content);
		// The banner layout is taken as the first child of the content view's first child, so this
		// depends on Main's view nesting.
		return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void launchShowsTheBannerAndSetsUpUmeng() {
		Main main = launch("{\"open\":true}").get();

		ViewGroup banner = bannerLayout(main);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertTrue(log("MobclickAgent").containsAll(List.of("onError com.wp.bqddp.Main",
				"update com.wp.bqddp.Main", "setUpdateOnlyWifi false", "updateOnlineConfig com.wp.bqddp.Main",
				"setDefaultReportPolicy 2")));
		// Exactly one message is expected, because AdView.loadAd only ever reports NO_FILL.
		assertEquals(List.of("Admob未获取到广告"), log("ADMOB"));
	}

	@Test
	public void hideBannerEmptiesTheBannerLayout() {
		Main main = launch("{\"open\":true}").get();

		Main.hideBanner();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0, bannerLayout(main).getChildCount());
	}

	@Test
	public void showBannerWithOpenFalseAddsNoBanner() {
		Main main = launch("{\"open\":false}").get();

		Main.showBanner();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0, bannerLayout(main).getChildCount());
	}

	@Test
	public void missingOrNonObjectParameterLeavesTheBannerHidden() {
		// null leaves the parameter missing, while "[true]" is JSON but an array, not an object.
		for (String anzhuo : new String[] { null, "[true]" }) {
			Main main = launch(anzhuo).get();

			Main.showBanner();
			shadowOf(Looper.getMainLooper()).idle();

			assertEquals(anzhuo, 0, bannerLayout(main).getChildCount());
		}
	}

	@Test
	public void resumeAndPauseReachUmengInOrder() {
		ActivityController<Main> controller = launch("{\"open\":false}");
		controller.pause();

		List<String> session = log("MobclickAgent");
		// retainAll keeps the logged order, so the equality below also proves onResume came before
		// onPause.
		session.retainAll(List.of("onResume com.wp.bqddp.Main", "onPause com.wp.bqddp.Main"));
		assertEquals(List.of("onResume com.wp.bqddp.Main", "onPause com.wp.bqddp.Main"), session);
	}

	@Test
	public void destroyReleasesTheBannersAndTheActivity() throws ReflectiveOperationException {
		ActivityController<Main> controller = launch("{\"open\":true}");
		ViewGroup banner = bannerLayout(controller.get());

		controller.pause().stop().destroy();

		assertEquals(0, banner.getChildCount());
		// mainThis is a private static field, read by reflection; destroy is expected to reset it
		// to null.
		Field mainThis = Main.class.getDeclaredField("mainThis");
		mainThis.setAccessible(true);
		assertNull(mainThis.get(null));
	}
}
