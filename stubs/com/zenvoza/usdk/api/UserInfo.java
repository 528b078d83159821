// Stand-in for the USDK game host's signed-in user.
package com.zenvoza.usdk.api;

public class UserInfo {

	public final String userId, token;

	public UserInfo(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}
}
