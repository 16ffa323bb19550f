package com.solsatra.android.ANMP.GloftDUNQ.DungeonHunter;

import java.util.HashMap;

/**
 * Times named steps: initTimer starts one, endTimer logs how long it took.
 */
public class Utils
{
	static HashMap<String, Long> mTimers = new HashMap<String, Long>();

	public static void initTimer(String name)
	{
		mTimers.put(name, System.currentTimeMillis());
	}

	public static void endTimer(String name)
	{
		Long start = mTimers.remove(name);
		if (start != null)
			GLDebug.INFO("Utils", name + ": " + (System.currentTimeMillis() - start) + " ms");
	}
}
