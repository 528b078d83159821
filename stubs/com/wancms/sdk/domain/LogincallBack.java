// Stand-in for the wancms SDK's login result.
package com.wancms.sdk.domain;

public class LogincallBack {

	public String username;
	public long logintime;
	public String sign;

	public LogincallBack(String username, long logintime, String sign) {
		this.username = username;
		this.logintime = logintime;
		this.sign = sign;
	}
}
