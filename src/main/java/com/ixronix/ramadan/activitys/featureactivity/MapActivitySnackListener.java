/*
 * Relays a tap on a SnackUtility snack to MapActivity, which restarts itself. The clicked view is
 * passed along but never used.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.view.View;

import com.ixronix.ramadan.utility.SnackUtility;

/**
 * Forwards snack clicks to the owning MapActivity.
 */
final class MapActivitySnackListener implements SnackUtility.SnackListener {
	private final MapActivity owner;

	/**
	 * The view is ignored; every tap ends in restartActivity on the owner.
	 */
	private final void invoke(View v) {
		this.owner.restartActivity();
	}

	public MapActivitySnackListener(MapActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onSnackClickListener(View view) {
		invoke(view);
	}
}
