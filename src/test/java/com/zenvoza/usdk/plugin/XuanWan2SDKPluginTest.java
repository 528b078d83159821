/*
 * Tests XuanWan2SDKPlugin through the stubs' log output. The wancms stub logs each SDK call it
 * receives under "wancms", and the host stub logs each reported result under "usdk". Each test
 * compares the joined messages with an expected string. Results may be logged after a call
 * returns, so tests wait through the log helper and idle the main looper for posted work.
 */
package com.zenvoza.usdk.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.LogincallBack;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.PayParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XuanWan2SDKPluginTest {

	private Application app = RuntimeEnvironment.getApplication();
	private XuanWan2SDKPlugin plugin;
	private Activity activity;

	@Before
	public void setUp() {
		// The stub keeps these as statics, so they are cleared to stop one test's account or paid
		// flag from reaching the next.
		WancmsSDKManager.account = null;
		WancmsSDKManager.paid = false;
		plugin = new XuanWan2SDKPlugin(app);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Waits up to 500 polls of 10 ms for at least lines entries under tag, then joins every
	 * message with a trailing '|', so entries "a" and "b" give "a|b|". On timeout it returns
	 * whatever exists, and the assertion shows the gap.
	 */
	private String log(String tag, int lines) throws InterruptedException {
		for (int i = 0; i < 500 && ShadowLog.getLogsForTag(tag).size() < lines; i++) {
			Thread.sleep(10);
		}
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			log.append(item.msg).append('|');
		}
		return log.toString();
	}

	@Test
	public void initAsksForStoragePermissions() {
		plugin.onApplicationCreate(app);
		assertArrayEquals(new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
				shadowOf(activity).getLastRequestedPermission().requestedPermissions);
	}

	@Test
	public void loginVerifiesTheSignThenShowsTheFloatView() throws Exception {
		plugin.onApplicationCreate(app);
		plugin.login(activity);
		WancmsSDKManager.account = new LogincallBack("ann", 1L, "");
		plugin.login(activity);
		// Waits for the first two results so that the success entry is logged after them.
		log("usdk", 2);
		WancmsSDKManager.account = new LogincallBack("ann", 1L, "xyz");
		plugin.login(activity);
		// Success trace: createUSDKUserId("ann") gives usdk_ann, and the stub's token is that id,
		// a dot and the sign, which gives usdk_ann.xyz.
		assertEquals("login failed 未登录|login failed sign is empty|login success usdk_ann usdk_ann.xyz|", log("usdk", 3));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("showFloatView|", log("wancms", 1));
	}

	@Test
	public void payHandsThePayloadOnAndNotifiesTheResult() throws Exception {
		PayParams params = new PayParams("{'money':'6','roleid':'r1','serverid':'s1','productname':'g','productdesc':'d','attach':'a'}");
		plugin.onApplicationCreate(app);
		// Neither malformed payload may reach showPay, and between them they are expected to leave
		// a single 支付失败 entry.
		plugin.pay(activity, new PayParams(""));
		plugin.pay(activity, new PayParams("{"));
		plugin.pay(activity, params);
		WancmsSDKManager.paid = true;
		plugin.pay(activity, params);
		assertEquals("showPay r1 6 s1 g d a|showPay r1 6 s1 g d a|", log("wancms", 2));
		assertEquals("pay failed 支付失败|pay failed 未支付|pay success|", log("usdk", 3));
	}

	@Test
	public void roleDataReachesSetRoleDateInOrder() throws Exception {
		plugin.onApplicationCreate(app);
		plugin.onSubmitGameInfo(new GameInfo("r1", "hero", "12", "s1", "one"));
		assertEquals("setRoleDate r1 hero 12 s1 one|", log("wancms", 1));
	}

	@Test
	public void exitTellsTheListenerAndFinishesTheActivity() {
		final boolean[] told = {false};
		plugin.exit(activity, null, () -> told[0] = true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(told[0] && activity.isFinishing());
	}

	@Test
	public void floatViewFollowsTheActivityOnceInitialised() throws Exception {
		plugin.onResume(activity);
		plugin.onStop(activity);
		plugin.onDestroy(activity);
		// With zero lines the helper returns at once, so this checks that no SDK call has been
		// made before initialisation.
		assertEquals("", log("wancms", 0));
		plugin.onApplicationCreate(app);
		plugin.onResume(activity);
		plugin.onStop(activity);
		plugin.onDestroy(activity);
		assertEquals("showFloatView|removeFloatView|recycle|", log("wancms", 3));
	}

	@Test
	public void logoutClearsTheUserBeforeEvent23() throws Exception {
		plugin.onApplicationCreate(app);
		WancmsSDKManager.account = new LogincallBack("ann", 1L, "xyz");
		plugin.login(activity);
		log("usdk", 1);
		plugin.logout(activity);
		// The stub logs the current user at the moment of sendEvent, so null here means the user
		// was cleared before event 23 was sent.
		assertEquals("login success usdk_ann usdk_ann.xyz|event 23 null|", log("usdk", 2));
		assertEquals("账号已注销，请重新登录.", ShadowToast.getTextOfLatestToast());
	}
}
