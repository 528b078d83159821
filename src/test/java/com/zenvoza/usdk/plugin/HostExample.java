/*
 * Walks one XuanWan2SDKPlugin through a full session under Robolectric (init, login, role data,
 * payment, logout, destroy) and prints the shadow log to standard output rather than asserting
 * anything.
 */
package com.zenvoza.usdk.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.LogincallBack;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.PayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		XuanWan2SDKPlugin plugin = new XuanWan2SDKPlugin(app);
		new XuanWan2SplashPlugin(app);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		plugin.onApplicationCreate(app);
		// Pre-set so the stub's showLogin succeeds with a non-empty sign.
		WancmsSDKManager.account = new LogincallBack("player1", System.currentTimeMillis(), "s1gn");
		plugin.login(activity);
		// Polls every 10 ms, with no time limit, until the login result reaches the usdk log.
		while (ShadowLog.getLogsForTag("usdk").isEmpty()) {
			Thread.sleep(10);
		}
		// Runs work posted to the main looper, such as showing the float view.
		shadowOf(Looper.getMainLooper()).idle();
		plugin.onSubmitGameInfo(new GameInfo("r1", "hero", "12", "s1", "server one"));
		plugin.pay(activity, new PayParams("{\"money\":\"6\",\"roleid\":\"r1\",\"serverid\":\"s1\",\"productname\":\"gems\"}"));
		plugin.logout(activity);
		plugin.onDestroy(activity);
	}
}
