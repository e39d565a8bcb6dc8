/*
 * Adapts MediaPlayer.OnPreparedListener so that a player's prepared callback reaches
 * QuranLivePLayerActivity.onPlayerPrepared with that same MediaPlayer.
 */
package com.ixronix.ramadan.activitys.featureactivity;

import android.media.MediaPlayer;

/**
 * Forwards onPrepared to the owning QuranLivePLayerActivity.
 */
final class QuranLivePLayerActivityPreparedListener implements MediaPlayer.OnPreparedListener {
	/**
	 * Fixed at construction; the listener has no way to change or drop its owner later.
	 */
	private final QuranLivePLayerActivity owner;

	private final void invoke(MediaPlayer mp) {
		this.owner.onPlayerPrepared(mp);
	}

	public QuranLivePLayerActivityPreparedListener(QuranLivePLayerActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		invoke(mediaPlayer);
	}
}
