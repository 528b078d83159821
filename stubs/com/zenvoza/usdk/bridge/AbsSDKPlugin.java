// Stand-in for the USDK game host's plug-in base class.
package com.zenvoza.usdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbsSDKPlugin {

	private final Context context;
	private final List<Activity> activities = new ArrayList<Activity>();
	private UserInfo currentUser;

	public AbsSDKPlugin(Context context) {
		this.context = context;
		((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle state) { activities.add(activity); }
			public void onActivityDestroyed(Activity activity) { activities.remove(activity); }
			public void onActivityStarted(Activity activity) {}
			public void onActivityResumed(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
		});
	}

	public Context getContext() { return context; }
	public Activity getCurrentActivity() { return activities.isEmpty() ? null : activities.get(activities.size() - 1); }
	public void finishAllActivitys() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}
	public void onApplicationCreate(Application app) {}
	public abstract void login(Activity activity);
	public abstract void pay(Activity activity, PayParams payParams);
	public void onSubmitGameInfo(GameInfo gameInfo) {}
	public abstract void exit(Activity activity, GameInfo gameInfo, IExitGameListener listener);
	public void onResume(Activity activity) {}
	public void onStop(Activity activity) {}
	public void onDestroy(Activity activity) {}
	public void logout(Activity activity) {}
	public void runOnUiThread(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
	public void setCurrentUser(UserInfo user) { currentUser = user; }
	public String createUSDKUserId(String name) { return "usdk_" + name; }
	public TokenVerifyResponse tokenVerify(Activity activity, String userId, Map<String, Object> params) {
		TokenVerifyResponse resp = new TokenVerifyResponse();
		Object sign = params.get("sign");
		resp.success = sign instanceof String && !((String) sign).isEmpty();
		resp.uSdkToken = resp.success ? userId + "." + sign : null;
		resp.respMsg = resp.success ? null : "sign is empty";
		return resp;
	}

	public void notifyLoginSuccess(UserInfo user) { Log.i("usdk", "login success " + user.userId + " " + user.token); }
	public void notifyLoginFailed(String msg) { Log.i("usdk", "login failed " + msg); }
	public void notifyPaySuccess() { Log.i("usdk", "pay success"); }
	public void notifyPayFailed(String msg) { Log.i("usdk", "pay failed " + msg); }
	public void sendEvent(int code, Object data) { Log.i("usdk", "event " + code + " " + (currentUser == null ? null : currentUser.userId)); }
	public void showMsg(String msg) { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show(); }

	public static class TokenVerifyResponse {
		public String uSdkUniqueKey;
		public String uSdkToken;
		private boolean success;
		private String respMsg;
		public boolean isSuccess() { return success; }
		public String getRespMsg() { return respMsg; }
	}
}
