// Stand-in for the USDK game host's splash plug-in base class.
package com.zenvoza.usdk.bridge;

import android.content.Context;

public abstract class AbsSplashPlugin {

	public AbsSplashPlugin(Context context) {}
}
