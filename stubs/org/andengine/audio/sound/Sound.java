// Stand-in for AndEngine's Sound: plays nothing, keeps its state. A sound played stays playing
// until it is stopped or paused; resume only goes on with a paused sound.
package org.andengine.audio.sound;

public class Sound {

	private boolean mPlaying;
	private boolean mPaused;
	private float mVolume = 1;

	Sound(SoundManager pSoundManager) {
	}

	public void play() {
		mPlaying = true;
		mPaused = false;
	}

	public void stop() {
		mPlaying = false;
		mPaused = false;
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		if (mPaused) {
			mPaused = false;
			mPlaying = true;
		}
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}
}
