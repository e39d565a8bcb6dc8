/*
 * Adapts View.OnClickListener to QuranLivePLayerActivity by handing each click, with its clicked
 * view, to the owner's onPlayClick.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.view.View;

/**
 * Forwards clicks to the owning QuranLivePLayerActivity.
 */
final class QuranLivePLayerActivityClickListener implements View.OnClickListener {
	/**
	 * Set once in the constructor, so the listener keeps its activity referenced for as long as it
	 * is attached.
	 */
	private final QuranLivePLayerActivity owner;

	private final void invoke(View v) {
		this.owner.onPlayClick(v);
	}

	public QuranLivePLayerActivityClickListener(QuranLivePLayerActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		invoke(view);
	}
}
