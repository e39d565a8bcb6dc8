package com.ixronix.ramadan.activitys.featureactivity;

import android.view.View;

import com.ixronix.ramadan.utility.SnackUtility;

/**
 * Forwards snack clicks to the owning MapActivity. The owner is cast on each click, so a wrong
 * type fails only then.
 */
final class MapActivitySnackListener implements SnackUtility.SnackListener {
	private final Object owner;

	private final void invoke(View v) {
		((MapActivity) this.owner).restartActivity();
	}

	public MapActivitySnackListener(Object obj) {
		this.owner = obj;
	}

	@Override
	public final void onSnackClickListener(View view) {
		invoke(view);
	}
}
