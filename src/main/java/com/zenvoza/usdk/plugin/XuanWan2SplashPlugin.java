/*
 * Splash plugin that only passes its context to AbsSplashPlugin.
 */
package com.zenvoza.usdk.plugin;

import android.content.Context;

import com.zenvoza.usdk.bridge.AbsSplashPlugin;

public class XuanWan2SplashPlugin extends AbsSplashPlugin {

	
	public XuanWan2SplashPlugin(Context context) {
		super(context);
	}
}
