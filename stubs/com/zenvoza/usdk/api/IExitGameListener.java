// Stand-in for the USDK game host's exit listener.
package com.zenvoza.usdk.api;

public interface IExitGameListener {

	void onSdkExit();
}
