// Stand-in for AdMob's old SDK (no registry serves it): a plain view that reaches no ad service, so
// every request ends in the listener's onFailedToReceiveAd with NO_FILL.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Posted, as an answer would come later, so a listener set right after loadAd hears it.
		post(() -> {
			if (listener != null) {
				listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
			}
		});
	}

	public void destroy() {
		// An answer still on its way then reaches no listener.
		listener = null;
	}
}
