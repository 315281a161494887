package com.calmevex.mancingmaniaforkids;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.andengine.audio.sound.Sound;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriverY.DISPLAY)
public class GameActivityYTest {

	private GameDriverY mGame;

	@Before
	public void setUp() {
		// Each test gets a fresh game, which starts from reset statics.
		mGame = new GameDriverY();
	}

	@After
	public void tearDown() {
		mGame.fFinish();
	}

	// Preload scene, scenes built in the background, then the menu; the ad SDK is started
	@Test
	public void startShowsMenuAndStartsAdSdk() {
		assertTrue(SceneManagerY.mResourcesAreLoaded);
		assertSame(SceneMenuY.SELF, GameActivityY.ENGINE.getScene());
		assertNotNull(mGame.mActivity.mYovoSDK);
	}

	// A pause pauses the music, the sounds and the ad SDK; the resume goes on with them
	@Test
	public void pauseAndResumeTheMusicSoundsAndAds() throws Exception {
		// A sound is playing, so the pause has one to pause and the resume has one to go on with.
		SoundY.SELF.fPlay(SoundY.S_SPLASH);
		mGame.mController.pause();
		assertFalse(mGame.mActivity.mMusic.isPlaying());
		assertFalse(fSound(SoundY.S_SPLASH).isPlaying());
		assertTrue(mGame.mActivity.mYovoSDK.fIsOnPause());

		mGame.mController.resume();
		assertTrue(mGame.mActivity.mMusic.isPlaying());
		assertTrue(fSound(SoundY.S_SPLASH).isPlaying());
		assertFalse(mGame.mActivity.mYovoSDK.fIsOnPause());
	}

	// With the sound turned off on the menu, the resume leaves the music off
	@Test
	public void resumeKeepsMusicOffWhenSoundIsOff() {
		// On this display, (0.5, 0.1) is the menu's sound toggle.
		mGame.fTapAt(0.5f, 0.1f);
		mGame.mController.pause().resume();
		assertFalse(mGame.mActivity.mMusic.isPlaying());
	}

	// the game's sound of a track (SoundY keeps them to itself)
	private static Sound fSound(int pTrack) throws Exception {
		// mSounds is private, so it is read by reflection and indexed by track.
		Field sounds = SoundY.class.getDeclaredField("mSounds");
		sounds.setAccessible(true);
		return ((Sound[]) sounds.get(SoundY.SELF))[pTrack];
	}
}
