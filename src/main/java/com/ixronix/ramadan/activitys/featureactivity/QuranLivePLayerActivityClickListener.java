package com.ixronix.ramadan.activitys.featureactivity;

import android.view.View;

/**
 * Forwards clicks to the owning QuranLivePLayerActivity. The cast happens per click, so a wrong
 * owner type fails on the first click.
 */
final class QuranLivePLayerActivityClickListener implements View.OnClickListener {
	private final Object owner;

	private final void invoke(View v) {
		((QuranLivePLayerActivity) this.owner).onPlayClick(v);
	}

	public QuranLivePLayerActivityClickListener(Object obj) {
		this.owner = obj;
	}

	@Override
	public final void onClick(View view) {
		invoke(view);
	}
}
