/*
 * Runs the static QuranLivePLayerActivity.onNoInternetAction with the tapped view whenever the
 * snack is clicked.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.view.View;

import com.ixronix.ramadan.utility.SnackUtility;

final class QuranLivePLayerActivitySnackListener implements SnackUtility.SnackListener {

	private final void invoke(View v) {
		QuranLivePLayerActivity.onNoInternetAction(v);
	}

	/**
	 * Takes no owner because the action it calls is static.
	 */
	public QuranLivePLayerActivitySnackListener() {
	}

	@Override
	public final void onSnackClickListener(View view) {
		invoke(view);
	}
}
