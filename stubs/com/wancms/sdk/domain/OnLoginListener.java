// Stand-in for the wancms SDK's login listener.
package com.wancms.sdk.domain;

public interface OnLoginListener {

	void loginSuccess(LogincallBack data);
	void loginError(LoginErrorMsg err);
}
