/*
 * Application shell through which Tinker loads BreathApp as the delegate, using TinkerLoader,
 * flags 7 and verification off.
 */
package com.pelmebex.voicelive;

import com.tencent.tinker.loader.app.TinkerApplication;

public class BaseApplication extends TinkerApplication {

	public static final String TAG = "Tinker.BaseApplication";

	public BaseApplication() {
		super(7, "com.pelmebex.voicelive.BreathApp",
				"com.tencent.tinker.loader.TinkerLoader", false);
	}

}
