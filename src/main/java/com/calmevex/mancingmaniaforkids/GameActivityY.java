/*
 * Android activity that runs the AndEngine game lifecycle: it sizes the camera and engine options
 * from SizeY, caps the engine at 80 frames per second, and loads the looping background music and
 * asset paths. It then shows ScenePreloadY and builds SceneManagerY. It publishes itself, the
 * engine and the camera through static fields that other classes read, so those fields are usable
 * only after the matching callbacks have run. Pause and resume hooks stop and restart the music
 * and SoundY effects. The back key is routed by SceneManagerY.CURRENT_SCENE to close an animation,
 * step back a screen or end the process.
 */
package com.calmevex.mancingmaniaforkids;

import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elvaro.plugin.DataY;
import com.elvaro.plugin.YovoSDK;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

import aldetec.ParseTaskY;

public class GameActivityY extends BaseGameActivity
{
	private int mOpp;
	
	public static ParseTaskY mParseTaskY;
	/**
	 * Set in onCreateEngine; GameSpriteY takes its vertex buffer manager, so sprites can only be
	 * built after that callback.
	 */
	public static Engine ENGINE; 
	/**
	 * Set in onCreate after super.onCreate; the texture and sprite helpers read the texture
	 * manager and assets through it.
	 */
	public static GameActivityY SELF; 
	public static Camera CAMERA;
	public final static Random RANDOM = new Random();
	public Music mMusic; 
	public Bundle mLogParams = new Bundle();
	public YovoSDK mYovoSDK;		
	
	//Реклама
	public int fGetAdViewHeight()
	{				 
		return DataY.BANNER_HEIGHT_PX; 
	}
	//Реклама
	
	private FirebaseAnalytics mFirebaseAnalytics;		
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState)
	{		
		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		
		super.onCreate(pSavedInstanceState);		
		SELF = this;			
		
		//Запуск рекламы
		fAdsOpp(5);
		
		if(mOpp == 5) 
		{
		}
	}		
			
	private void fAdsOpp(int opp)
	{
		mOpp = opp;
	} 
	
	/**
	 * Until this runs mYovoSDK stays null, and the null-checked lifecycle and interstitial calls
	 * leave the SDK out.
	 */
	public void fAddYovoSDK()
	{
		
		String[] bList = {"ca-app-pub-0000000000000000/0000000000",
							"ca-app-pub-0000000000000000/0000000000",
							"ca-app-pub-0000000000000000/0000000000",
							"ca-app-pub-0000000000000000/0000000000",
							"ca-app-pub-0000000000000000/0000000000",
							"ca-app-pub-0000000000000000/0000000000",
							"ca-app-pub-0000000000000000/0000000000",
							"ca-app-pub-0000000000000000/0000000000"};
		String[] iList = {"ca-app-pub-0000000000000000/0000000000",
							"ca-app-pub-0000000000000000/0000000000",
							"ca-app-pub-0000000000000000/0000000000",
							"ca-app-pub-0000000000000000/0000000000",
							"ca-app-pub-0000000000000000/0000000000",
							"ca-app-pub-0000000000000000/0000000000",
							"ca-app-pub-0000000000000000/0000000000",
							"ca-app-pub-0000000000000000/0000000000"};
		
		mYovoSDK = new YovoSDK(this, iList, 20,
									bList, 1);
	}

	@Override
	public EngineOptions onCreateEngineOptions()
	{		
		//Готовим управляющий класс, который будет расставлять все элементы в цоответствии с размером экрана
		SizeY.init(this);
		
		//Камера сцены
		CAMERA = new Camera(0, 0, SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT);
		// The leading true asks for full screen, and the camera and the ratio policy share the
		// SizeY size so scene units match it.
		EngineOptions engineOptions = new EngineOptions
											(
												true, 
												ScreenOrientation.LANDSCAPE_FIXED, 
												new RatioResolutionPolicy
														(
															SizeY.DISPLAY_WIDTH, 
															SizeY.DISPLAY_HEIGHT
														),
												CAMERA
											);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);		
		return engineOptions; 		
	}
	
	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)throws Exception 
	{
		//Инициализируем управляющий звуком класс
		new SoundY();
		
		//Создаём музыкальный трек один раз на всю игру
		MusicFactory.setAssetBasePath("sfx/");
		// The base path is set first so the asset name resolves under sfx/; on IOException mMusic
		// stays null and the later null checks skip music.
		try 
		{
			mMusic = MusicFactory.createMusicFromAsset(getMusicManager(), this, "backmus.ogg");
			mMusic.setLooping(true);
		}
		catch (IOException e) 
		{							
			e.printStackTrace();
		}		
		
		//gfx/ - папка со всеми другими спрайтами
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");		
		// The engine moves on to onCreateScene only after this callback.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions)
	{
		int fpsLimit = 80;
		
		ENGINE = new LimitedFPSEngine(pEngineOptions, fpsLimit);
		return ENGINE;		
	}
	
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception
	{
		pOnCreateSceneCallback.onCreateSceneFinished(new ScenePreloadY());
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)throws Exception
	{
		new SceneManagerY();
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
	public synchronized void onResumeGame()
	{		
		// Returns without resuming anything while no engine exists yet.
		if(getEngine() == null) return;
		// Music restarts only when it exists, is stopped and SoundY reports sound turned on;
		// effects resume whatever that setting is.
		super.onResumeGame();
		
		//Метод продолжения музыкального трека
		if (mMusic != null)		
			if(!mMusic.isPlaying() && 
				SoundY.SELF != null && 
					SoundY.SELF.fGetSoundTurnedOn())
						mMusic.play();
		if(SoundY.SELF != null)
			SoundY.SELF.fResumeAll();
	}

	@Override
	public synchronized void onPauseGame()
	{
		super.onPauseGame();
		
		//Метод приостановки музыкального трека
		if (mMusic != null && mMusic.isPlaying())
			mMusic.pause();
		
		if(SoundY.SELF != null)
			SoundY.SELF.fPauseAll();
	}
		
    @Override    
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) 
	{
    	boolean IsUsed;    	
		// Back is always reported as handled; other keys go to the superclass.
		if(pKeyCode == KeyEvent.KEYCODE_BACK)
		{
			IsUsed = true;    			
			// Before resources load, back kills the process; once they are loaded, a null
			// SceneManagerY.SELF makes the press do nothing.
			if(SceneManagerY.mResourcesAreLoaded)
			{
				if(SceneManagerY.SELF != null)
				{
					if(SoundY.SELF != null)
						SoundY.SELF.fStopAll();
					
					if(SceneManagerY.CURRENT_SCENE == SceneManagerY.SCENE_FISHING)
					{
						// On the fishing scene, a won task or an expired timer only starts hiding
						// the victory or losing animation, and only when it is fully shown;
						// otherwise back opens the levels scene.
						if(TaskManagerY.SELF.fIsTaskWined())
						{
							if(AnimationOfVictoryY.SELF.fGetAnimationState() == 
									AnimationOfVictoryY.AnimationOfVictoryState.IS_APPEARED)
								AnimationOfVictoryY.SELF.fSetState
									(AnimationOfVictoryY.AnimationOfVictoryState.IS_DISSAPEARING);
						}
						else
						{
							if(TimeY.SELF.fGetTimeIsFinished())
							{
								if(AnimationOfLosingY.SELF.fGetAnimationState() == 
										AnimationOfLosingY.AnimationOfLosingYState.IS_APPEARED)
									AnimationOfLosingY.SELF.fSetState
										(AnimationOfLosingY.AnimationOfLosingYState.IS_DISSAPEARING);
							}
							else
								SceneLevelsY.SELF.fOnTurnOnScene();
						}
					}
					else if(SceneManagerY.CURRENT_SCENE == SceneManagerY.SCENE_LEVELS)
					{
						// From the levels scene, back opens the menu.
						SceneMenuY.SELF.fOnTurnOnScene();
					}
					else
					{
						// On any other scene the loaded count decides: at 1 or 8 the rating
						// animation opens if present and unused, else the press does nothing; any
						// other count, say 3, is saved and the process ends.
						int numOfEnterance = LoadDataRatingY.fLoadData();

						if(numOfEnterance == 1 || numOfEnterance == 8)
						{
							if(AnimationOfRatingY.SELF != null && !AnimationOfRatingY.mAnimationIsUsed)
								AnimationOfRatingY.SELF.fTurneOn();  
						}
						else
						{
							LoadDataRatingY.fSaveData();
							Process.killProcess(Process.myPid());
						}
					}
				}
			}
			else 
				Process.killProcess(Process.myPid());    			
		}
		else 
			IsUsed = super.onKeyDown(pKeyCode, pEvent);    	
		
		return IsUsed;
	}
    
	/**
	 * Without an SDK nothing is shown, and the interstitial state is set straight to IS_DONE.
	 */
	public void fShowInterstitional()
	{
		if(mYovoSDK != null)
			mYovoSDK.fShowInter();
		else {
			YovoSDK.setInterState(YovoSDK.IS_DONE);
		}
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		// The SDK hears false here and true in onPause.
		if(mYovoSDK != null)
			mYovoSDK.fOnPause(false);
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		if(mYovoSDK != null)
			mYovoSDK.fOnPause(true);
	}

	@Override
	public void onStop() 
	{
		super.onStop();
	}

	@Override
	public void onDestroy() 
	{
		if(mYovoSDK != null)
			mYovoSDK.fFinish();
		super.onDestroy();
	}  
}
