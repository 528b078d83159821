// Stand-in for the wancms SDK's payment listener.
package com.wancms.sdk.domain;

public interface OnPaymentListener {

	void paymentSuccess(PaymentCallbackInfo callbackInfo);
	void paymentError(PaymentErrorMsg errorMsg);
}
