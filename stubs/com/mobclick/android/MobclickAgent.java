// Stand-in for Umeng analytics (com.mobclick.android): no server is reached. Online parameters are
// the ones kept from the last fetch, in the SharedPreferences "online_config"; every other call is
// only logged under the tag MobclickAgent.
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void onError(Context context) {
		Log.i(TAG, "onError " + context.getClass().getName());
	}

	public static void update(Context context) {
		Log.i(TAG, "update " + context.getClass().getName());
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		Log.i(TAG, "setUpdateOnlyWifi " + onlyWifi);
	}

	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "updateOnlineConfig " + context.getClass().getName());
	}

	public static void setDefaultReportPolicy(Context context, int policy) {
		Log.i(TAG, "setDefaultReportPolicy " + policy);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getName());
	}
}
