package com.ixronix.ramadan.activitys.featureactivity;

import android.media.MediaPlayer;

/**
 * Forwards onPrepared to the owning QuranLivePLayerActivity. The owner is cast on each callback,
 * so a different owner type fails only when playback is prepared.
 */
final class QuranLivePLayerActivityPreparedListener implements MediaPlayer.OnPreparedListener {
	private final Object owner;

	private final void invoke(MediaPlayer mp) {
		((QuranLivePLayerActivity) this.owner).onPlayerPrepared(mp);
	}

	public QuranLivePLayerActivityPreparedListener(Object obj) {
		this.owner = obj;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		invoke(mediaPlayer);
	}
}
