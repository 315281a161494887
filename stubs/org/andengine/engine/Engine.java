// Stand-in for AndEngine's Engine (GLES2 branch): no renderer and no update thread. Whoever
// drives the game (the launcher, the tests) calls onUpdate(nanoseconds) as the frame clock;
// while the engine runs, each call first runs the runnables queued with runOnUpdateThread, then
// updates the current scene. Touches on the game view reach the scene at once, in scene
// coordinates: the camera covers the view one to one.
package org.andengine.engine;

import java.util.ArrayList;

import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final SoundManager mSoundManager;
	private final MusicManager mMusicManager;

	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private volatile boolean mRunning;
	private volatile Scene mScene;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
		mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
		mMusicManager = pEngineOptions.getAudioOptions().needsMusic() ? new MusicManager() : null;
	}

	public synchronized void start() {
		mRunning = true;
	}

	public synchronized void stop() {
		mRunning = false;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public SoundManager getSoundManager() {
		if (mSoundManager == null) {
			throw new IllegalStateException("Sound is off: call getAudioOptions().setNeedsSound(true) on the EngineOptions.");
		}
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		if (mMusicManager == null) {
			throw new IllegalStateException("Music is off: call getAudioOptions().setNeedsMusic(true) on the EngineOptions.");
		}
		return mMusicManager;
	}

	// Runs the runnable at the start of the next onUpdate made while the engine runs.
	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	// One frame, pNanosecondsElapsed after the last one. Nothing happens while the engine is stopped.
	// Runnables queued while this frame's runnables run wait for the next frame.
	public void onUpdate(long pNanosecondsElapsed) {
		if (!mRunning) {
			return;
		}
		ArrayList<Runnable> runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(pNanosecondsElapsed / 1000000000f);
		}
	}

	// Hands the current scene the touch while the engine runs; the view's point plus the camera's
	// top-left corner is the scene point.
	@Override
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		Scene scene = mScene;
		if (!mRunning || scene == null) {
			return false;
		}
		float x = pMotionEvent.getX() + mCamera.getXMin();
		float y = pMotionEvent.getY() + mCamera.getYMin();
		scene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), x, y));
		return true;
	}
}
