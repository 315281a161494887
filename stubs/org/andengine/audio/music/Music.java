// Stand-in for AndEngine's Music: plays nothing, keeps its state; it is playing from play() until pause().
package org.andengine.audio.music;

public class Music {

	private boolean mPlaying;
	private boolean mLooping;

	Music(MusicManager pMusicManager) {
	}

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	/**
	 * Stays true until pause(), even past the end of a non-looping track, unlike AndEngine, which
	 * asks its MediaPlayer and so reads false once the track ends.
	 */
	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}
}
