// Stand-in for the wancms SDK's payment result.
package com.wancms.sdk.domain;

public class PaymentCallbackInfo {

	public double money;
	public String msg;

	public PaymentCallbackInfo(double money, String msg) {
		this.money = money;
		this.msg = msg;
	}
}
