/*
 * Connects the Wancms SDK to the AbsSDKPlugin bridge for login, payment, role reporting, exit and
 * the floating view. onApplicationCreate must run first, because it creates the shared mSdkManager
 * that every other method uses. After the SDK login succeeds, a background thread checks the SDK's
 * username, login time and sign through tokenVerify. It then stores the resulting UserInfo and
 * reports success or failure to the bridge. Payment parses JSON from the server and hands it to
 * the SDK's pay screen. Resume and stop show and hide the floating view.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

import java.util.Hashtable;

import org.json.JSONObject;

public class XuanWan2SDKPlugin extends AbsSDKPlugin {

	private WancmsSDKManager mSdkManager;
	/**
	 * Guards onApplicationCreate so the permission check and the manager lookup happen only once
	 * per plugin instance.
	 */
	private boolean isInit;
	
	// ---------------------动态获取文件读写权限-----------------
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Both storage permissions are requested together under request code REQUEST_EXTERNAL_STORAGE,
     * but only the write permission is checked before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
	
	public XuanWan2SDKPlugin(final Context context) {
		super(context);
		
		
	}

	@Override
	public void onApplicationCreate(Application app) {
		if (!isInit) {
			// 验证是否许可权限
			if (ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
				// 申请权限
				ActivityCompat.requestPermissions(getCurrentActivity(), PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
			}
			// The manager is fetched right away even if a permission request is pending, since
			// requestPermissions returns without waiting for the user's answer.
			mSdkManager = WancmsSDKManager.getInstance(getContext().getApplicationContext());
			isInit = true;
		}
	}
	
	@Override
	public void login(Activity activity) {
		// mSdkManager is dereferenced without a null check here, so onApplicationCreate must
		// already have run.
		mSdkManager.showLogin(activity, false, new OnLoginListener(){

			@SuppressWarnings("unused")
			@Override
			public void loginSuccess(LogincallBack data) {
				final String userName = data.username;
				final String loginTime = data.logintime+"";
				final String loginSign = data.sign;
				// Verification runs on a new thread, off the SDK callback, and the floating view
				// is posted back to the UI thread once it succeeds.
				new Thread(new Runnable(){
					@Override
					public void run() {
						try{
		        			String userid = createUSDKUserId(userName);
		        			Hashtable<String, Object> hashtable =new Hashtable<String, Object>();
		        			hashtable.put("username", userName);
		        			hashtable.put("logintime", loginTime);
		        			hashtable.put("sign", loginSign);
		        			TokenVerifyResponse resp = tokenVerify(getCurrentActivity(), userid, hashtable);
		        			if(resp != null){
		        				if(resp.isSuccess()){
		        					UserInfo ui;
		        			    	// The server's unique key is preferred as the user id; when it
		        			    	// is null or empty, the id built locally from the username is
		        			    	// used instead.
		        			    	if (TextUtils.isEmpty(resp.uSdkUniqueKey)) {
		        			    		ui = new UserInfo(userid, resp.uSdkToken);
		        					} else {
		        						ui = new UserInfo(resp.uSdkUniqueKey, resp.uSdkToken);
		        					}
		        			    	setCurrentUser(ui);
		        			    	notifyLoginSuccess(ui);
		        			    	runOnUiThread(new Runnable() {
										@Override
										public void run() {
											mSdkManager.showFloatView();
											Log.i("cgxsdk", "显示悬浮窗成功");
										}
		        			    	});
		        				}else{
		        					notifyLoginFailed(resp.getRespMsg());
		        				}
		        			}else{
		        				// A null response reports "登录失败." and a thrown exception reports
		        				// "登录失败..", so the trailing dots tell the two failure paths apart.
		        				notifyLoginFailed("登录失败.");
		        			}
						}catch(Exception e){
		        			e.printStackTrace();
		        			notifyLoginFailed("登录失败..");
		        			Log.i("cgxsdk", "登录失败"+e.getMessage());
		        		}
					}
				}).start();
				
			}

			@Override
			public void loginError(LoginErrorMsg err) {
				int errorCode = err.code;
				String message = err.msg;
				
				notifyLoginFailed(message);
			}
			
		});
		
	}


	@Override
	public void pay(final Activity activity, PayParams payParams) {
		String serverPayData = payParams.getServerPayData();
		// If the server data is null or empty, or no manager exists, the method returns without
		// calling either notifyPaySuccess or notifyPayFailed.
		if (!TextUtils.isEmpty(serverPayData)) {
			if (mSdkManager != null) {
				try {
					JSONObject job = new JSONObject(serverPayData);
					// A missing "money" key defaults to "0" and the other fields default to empty
					// strings, while malformed JSON falls to the catch below and reports "支付失败".
					String money = job.optString("money", "0");
					String roleid = job.optString("roleid", "");
					String serverid = job.optString("serverid", "");
					String productname = job.optString("productname", "");
					String productdesc = job.optString("productdesc", "");
					String attach = job.optString("attach", "");
					/*
					 * 返回参数说明：
					 * 参数一：当前上下文
					 * 参数二：String playerid:玩家在游戏中的id值 (必要参数)
					 * 参数三： String pricemoney：购买游戏币的价格 (必要参数)
					 * 参数四： String serverid：玩家购买时所在的服务器id(必要参数)
					 * 参数五： String productname：商品名称
					 * 参数六： String productdesc：商品的描述
					 * 参数七： String attach：自定义数据（支付成功后服务器通知游戏服务器时会原样返回）
					 * 参数八：支付回调接口 
					 */
					mSdkManager.showPay(activity, roleid, money, serverid, productname, productdesc, attach, new OnPaymentListener(){

						@Override
						public void paymentSuccess(PaymentCallbackInfo callbackInfo) {
							double money = callbackInfo.money;//返回金额
				            String msg = callbackInfo.msg;//返回信息
							notifyPaySuccess();
						}

						@Override
						public void paymentError(PaymentErrorMsg errorMsg) {
							int code = errorMsg.code;//返回错误码
				            double money = errorMsg.money;//返回支付金额
				            String msg = errorMsg.msg;//返回错误信息
							notifyPayFailed(msg);
						}});
				} catch (Exception e) {
					e.printStackTrace();
					notifyPayFailed("支付失败");
				}
			}
		}
	}

	@Override
	public void onSubmitGameInfo(GameInfo gameInfo) {
		if (mSdkManager != null) {
			mSdkManager.setRoleDate(getContext(), gameInfo.getRoleId(), 
					gameInfo.getRoldName(), gameInfo.getRoleLevel(), 
					gameInfo.getServerId(), gameInfo.getServerName(), null);
		}
	}
	
	@Override
	public void exit(Activity activity, GameInfo gameInfo,
			final IExitGameListener listener) {
		// On confirm, the listener is told first and activities are finished next, and only then
		// is the process killed, since nothing after killProcess runs.
		AlertDialog ad = new AlertDialog.Builder(activity).create();
		ad.setTitle("温馨提示");
		ad.setMessage("是否要退出游戏？");
		ad.setButton(DialogInterface.BUTTON_POSITIVE, "确定",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onSdkExit();
				finishAllActivitys();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		
		ad.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		ad.show();
	}
	
	@Override
	public void onResume(Activity activity) {
		if (mSdkManager != null) {
			// This pairs with onStop, which removes the view, so the floating view is shown again
			// each time an activity resumes.
			mSdkManager.showFloatView();
		}
	}
	
	@Override
	public void onStop(Activity activity) {
		if (mSdkManager != null) {
			mSdkManager.removeFloatView();
		}
	}
	
	@Override
	public void onDestroy(Activity activity) {
		if (mSdkManager != null) {
			// The SDK manager is recycled whenever any activity passed here is destroyed.
			mSdkManager.recycle();
		}
	}
	
	@Override
	public void logout(Activity activity) {
		super.logout(activity);
		// The stored user is cleared after the base logout and before the switch event and message
		// are sent.
		setCurrentUser(null);
		// 通知账号已切换
		this.sendEvent(23, null);
		showMsg("账号已注销，请重新登录.");
	}

}
