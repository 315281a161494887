// Stand-in for AndEngine's BaseGameActivity (GLES2 branch): no render surface. onCreate builds
// the engine (onCreateEngineOptions, then onCreateEngine) and sets a plain content view whose
// touches go to the engine. The game is created where the engine would once its surface exists:
// on the first onResume, onCreateResources, onCreateScene (the engine shows that scene) and
// onPopulateScene run in that order, then onResumeGame. Later, onResume runs onResumeGame (the
// engine runs) and onPause runs onPauseGame (the engine stops).
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {

	private Engine mEngine;
	private boolean mGameCreated;
	private boolean mGamePaused = true;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		EngineOptions engineOptions = onCreateEngineOptions();
		mEngine = onCreateEngine(engineOptions);

		FrameLayout view = new FrameLayout(this);
		view.setOnTouchListener(mEngine);
		view.setKeepScreenOn(engineOptions.getWakeLockOptions() == WakeLockOptions.SCREEN_ON);
		setContentView(view);
	}

	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mGameCreated) {
			mGameCreated = true;
			onCreateGame();
		}
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!mGamePaused) {
			onPauseGame();
		}
	}

	@Override
	public synchronized void onResumeGame() {
		mEngine.start();
		mGamePaused = false;
	}

	@Override
	public synchronized void onPauseGame() {
		mGamePaused = true;
		mEngine.stop();
	}

	public boolean isGamePaused() {
		return mGamePaused;
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}

	// Runs the runnable at the engine's next update.
	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	private void onCreateGame() {
		final OnPopulateSceneCallback onPopulateSceneCallback = new OnPopulateSceneCallback() {
			@Override
			public void onPopulateSceneFinished() {
			}
		};
		final OnCreateSceneCallback onCreateSceneCallback = new OnCreateSceneCallback() {
			@Override
			public void onCreateSceneFinished(Scene pScene) {
				mEngine.setScene(pScene);
				try {
					onPopulateScene(pScene, onPopulateSceneCallback);
				} catch (Exception e) {
					throw gameCreationFailed("onPopulateScene", e);
				}
			}
		};
		OnCreateResourcesCallback onCreateResourcesCallback = new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				try {
					onCreateScene(onCreateSceneCallback);
				} catch (Exception e) {
					throw gameCreationFailed("onCreateScene", e);
				}
			}
		};
		try {
			onCreateResources(onCreateResourcesCallback);
		} catch (Exception e) {
			throw gameCreationFailed("onCreateResources", e);
		}
	}

	private static RuntimeException gameCreationFailed(String pStep, Exception pException) {
		if (pException instanceof RuntimeException) {
			return (RuntimeException) pException;
		}
		return new RuntimeException(pStep + " failed", pException);
	}
}
