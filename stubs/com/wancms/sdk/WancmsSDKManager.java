// Stand-in for the wancms login and payment SDK.
package com.wancms.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

public class WancmsSDKManager {

	public static LogincallBack account;
	public static boolean paid;
	private static WancmsSDKManager instance;

	public static synchronized WancmsSDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new WancmsSDKManager();
		}
		return instance;
	}

	public void showLogin(Activity activity, boolean quickLogin, OnLoginListener listener) {
		if (account != null) {
			listener.loginSuccess(account);
		} else {
			listener.loginError(new LoginErrorMsg(-1, "未登录"));
		}
	}

	public void showPay(Activity activity, String roleid, String money, String serverid, String productname,
			String productdesc, String attach, OnPaymentListener listener) {
		Log.i("wancms", "showPay " + roleid + " " + money + " " + serverid + " " + productname + " " + productdesc + " " + attach);
		double amount = Double.parseDouble(money);
		if (paid) {
			listener.paymentSuccess(new PaymentCallbackInfo(amount, "支付成功"));
		} else {
			listener.paymentError(new PaymentErrorMsg(-1, amount, "未支付"));
		}
	}

	public void setRoleDate(Context context, String roleId, String roleName, String roleLevel, String serverId,
			String serverName, Object extra) {
		Log.i("wancms", "setRoleDate " + roleId + " " + roleName + " " + roleLevel + " " + serverId + " " + serverName);
	}

	public void showFloatView() { Log.i("wancms", "showFloatView"); }
	public void removeFloatView() { Log.i("wancms", "removeFloatView"); }
	public void recycle() {
		Log.i("wancms", "recycle");
		instance = null;
	}
}
