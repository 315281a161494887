/*
 * Moves the fishing hook and line as one unit hung from the rod tip, whose position it copies from
 * FishManManagerY.SELF when built and again every frame. fCatchFish turns the whole unit toward a
 * touch point and throws the hook with the touch distance. The hook then runs down its local y,
 * reels back at 70 percent speed and frees itself, while the line stretches each frame to reach
 * it. FishManManagerY.SELF must exist before construction, and SoundY.SELF before throws and
 * updates. fSetOnStart loads the hook speed, so it belongs before the first throw.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

//Класс для управления крючком, рыбой надетой на крючок и удочкой
public class HookManagerY extends GameEntityY
{
	public static HookManagerY SELF;
	private static final int HOOK_DIRECTION_RIGTH = 0;
	private static final int HOOK_DIRECTION_LEFT = 1;
	
	private FishingHookY mFishingHookY;
	private FishingLineY mFishingLineY;	
	
	public HookManagerY()
	{
		super();		
		SELF = this;		
		this.fSetStartPosition();
		this.fCreateSprites();
	}
	
	//Геттеры
	public float fGetHookSceneX()
	{		
		// Scene coordinates of the hook's center, which take the unit's rotation into account.
		return mFishingHookY.getSceneCenterCoordinates()[0];
	}
	
	public float fGetHookSceneY()
	{		
		return mFishingHookY.getSceneCenterCoordinates()[1];
	}
	
	public boolean fIsHookBusy()
	{
		return mFishingHookY.mIsHookBusy;
	}
	
	public boolean fIsFishCatched()
	{
		return mFishingHookY.mIsFishCatched;		
	}
	
	//Сеттеры
	public void fSetHookBusy(boolean pHookIsBusy)
	{
		mFishingHookY.mIsHookBusy = pHookIsBusy;
	}
	
	/**
	 * Lets other code end the descent early, so the hook starts reeling up from where it is.
	 */
	public void fSetFishCatched()
	{
		mFishingHookY.fSetCatchedTrue();
	}
	
	private void fSetStartPosition()
	{
		this.setX(FishManManagerY.SELF.fGetXEndOfFishRod());
		this.setY(FishManManagerY.SELF.fGetYEndOfFishRod());
	}
	
	@Override
	 protected void onManagedUpdate(float pSecondsElapsed)
	 {
		this.setX(FishManManagerY.SELF.fGetXEndOfFishRod());
		this.setY(FishManManagerY.SELF.fGetYEndOfFishRod());
		// The position is copied before super so the children update relative to the current rod
		// tip.
		super.onManagedUpdate(pSecondsElapsed);
	 }
	
	//Управление крючком
	public void fSetOnStart()
	{
		this.setRotation(0f);
		mFishingHookY.fSetHookOnStart();
		mFishingLineY.fSetLineOnStart();
	}	
	
	public void fCatchFish(float fX, float fY)
	{
		// The unit is turned before the throw; a throw while the hook is busy still changes the
		// rotation, but the hook ignores the new distance.
		this.setRotation(this.fGetAngleToFish(fX, fY));
		mFishingHookY.fThrowHook(this.fGetDistanceToFish(fX, fY));
	}
	
	//Работа со спрайтом
	private void fCreateSprites()
	{		
		//Леска рыболоски
		mFishingLineY = new FishingLineY			
		(
			0, 
			0, 
			"game/fishman/fishing_line.png", 
			2,
			698,
			BitmapTextureFormat.RGBA_8888
		);
		this.attachChild(mFishingLineY);
		
		//Крючок
		mFishingHookY = new FishingHookY			
		(
			0, 
			0.04f, 
			"game/fishman/fishing_hook.png", 
			26,
			76,
			BitmapTextureFormat.RGBA_8888
		);
		this.attachChild(mFishingHookY);
	}

	private class FishingLineY extends GameSpriteY
	{
		public FishingLineY(
				float pX, 
				float pY, 
				String pAssetPath, 
				int pWidth, 
				int pHeight, 
				BitmapTextureFormat pBitmapTextureFormat) 
		{
			super(pX, pY, pAssetPath, pWidth, pHeight, pBitmapTextureFormat, 
					TextureOptions.BILINEAR);
		}
		
		@Override
		protected void fSetSettings()
		{
			// Width stays fixed at 2 instead of being SizeY-scaled, while height is scaled.
			this.fSetSize(2, 
					SizeY.getCurrentHeight(mSprGameSpriteY.getHeight()));
		}
		
		@Override
		protected void onManagedUpdate(float pSecondsElapsed)
		 {						
			this.fUpdateTask();
			super.onManagedUpdate(pSecondsElapsed);
		 }
		 /***********************************************************************************
		 * Установка в начальное положение
		 ***********************************************************************************/		
		 public void fSetLineOnStart()
		 {
			 this.fUpdateTask();
		 }
		 /***********************************************************************************
		 * Обработка задачи
		 ***********************************************************************************/		
		 private void fUpdateTask()
		 {
			float distance = mFishingHookY.fGetY();
			this.fSetSize(2, distance);
			this.fSetY(distance / 2);
		 }
	}
	
//Класс крючка
private class FishingHookY extends GameSpriteY
	{
		/**
		 * Field initializers run after the superclass constructor, so this captures the y that
		 * GameEntityY set from SizeY for the 0.04 passed in.
		 */
		private final float HOOK_START_POSITION = this.fGetY();
		private float mDistanceToTouch;
		public boolean mIsHookBusy;
		public boolean mIsFishCatched;
		/**
		 * Zero until fSetHookSpeed copies it from SettingsDataY.
		 */
		private float mHookSpeed;
		/***********************************************************************************
		 * Конструктор
		 ***********************************************************************************/	
		public FishingHookY(
				float pX, 
				float pY, 
				String pAssetPath, 
				int pWidth, 
				int pHeight, 
				BitmapTextureFormat pBitmapTextureFormat) 
		{
			super(pX, pY, pAssetPath, pWidth, pHeight, pBitmapTextureFormat, 
					TextureOptions.BILINEAR);				
		}
		/***********************************************************************************
		 * Установить скорость крючка
		 ***********************************************************************************/		
		public void fSetHookSpeed()
		{
			mHookSpeed = SettingsDataY.fGetHookSpeed();
		}
		
		@Override
		protected void onManagedUpdate(float pSecondsElapsed)
		 {						
			this.fUpdateTask(pSecondsElapsed);
			super.onManagedUpdate(pSecondsElapsed);
		 }
		 /***********************************************************************************
		 * Обработка задачи
		 * @param - pSecondsElapsed - количество секунд между фреймами
		 ***********************************************************************************/		
		 private void fUpdateTask(float pSecondsElapsed)
		 {			 
			// Nothing moves while the hook is idle; descent and reel-up both scale by frame time.
			// For example, speed 500 and 0.02 s move the hook 10 down, or 7 up, per frame.
			if(mIsHookBusy)
			{
				if(!mIsFishCatched)
				{
					this.fSetY(this.fGetY() + mHookSpeed * pSecondsElapsed); 
					// The local y is compared with the scene-space distance passed from
					// fCatchFish; passing it switches to reel-up and swaps the sounds.
					if(this.getY() > mDistanceToTouch) 
					{						
						mIsFishCatched = true;
						SoundY.SELF.fStop(SoundY.S_DOWN_LONG);
						SoundY.SELF.fPlay(SoundY.S_UP_LONG);
					}
				}
				else
				{
					float calculation = this.fGetY() - mHookSpeed * pSecondsElapsed * 0.7f;
					// Reel-up is clamped at the start y, and reaching it frees the hook.
					if(calculation > HOOK_START_POSITION) this.fSetY(calculation);
					else
					{
						this.fSetY(HOOK_START_POSITION); 
						this.fPullOutFish();
					}
				}
			}				
		 }	
		 /***********************************************************************************
		 * Забросить крючок
		 * @param - pDistanceToTouch - расстояние до цели
		 ***********************************************************************************/		
		 public void fThrowHook(float pDistanceToTouch)
		 {		
			 // Throws are ignored while a throw is in progress.
			 if(!mIsHookBusy)
			 {		 
				SoundY.SELF.fPlay(SoundY.S_DOWN_LONG);
				mDistanceToTouch = pDistanceToTouch;
				mIsFishCatched = false;
				mIsHookBusy = true;	
			 }
		 }	
		 /***********************************************************************************
		 * Вытащить рыбу
		 ***********************************************************************************/		
		 public void fPullOutFish()
		 {
			SoundY.SELF.fStop(SoundY.S_UP_LONG); 
			// Resets the outer unit's rotation, not the hook's, so the next throw starts straight.
			HookManagerY.this.setRotation(0);
			mIsFishCatched = false;
			mIsHookBusy = false;
		 }
		 /***********************************************************************************
		 * Цель поймана
		 ***********************************************************************************/		
		 public void fSetCatchedTrue()
		 {
			SoundY.SELF.fStop(SoundY.S_DOWN_LONG);
			SoundY.SELF.fPlay(SoundY.S_UP_LONG);
			mIsFishCatched = true;
		 }
		 /***********************************************************************************
		 * Установка в начальное положение
		 ***********************************************************************************/		
		 public void fSetHookOnStart()
		 {
			// Snaps the hook back, reloads the speed and frees the hook through fPullOutFish,
			// which also stops the reel-up sound.
			this.fSetY(HOOK_START_POSITION);
			this.fSetHookSpeed();
			this.fPullOutFish();
		 }		 
	 }
	//Геометрия
	private float fGetDistanceToFish(float pTouchX, float pTouchY)
	{
		float xT = mFishingHookY.getSceneCenterCoordinates()[0];
		float yT = mFishingHookY.getSceneCenterCoordinates()[1];		
		// Euclidean distance; with the hook center at (100, 50) and a touch at (100, 250) it is
		// 200.
		return (float)Math.sqrt(Math.pow(xT - pTouchX, 2) + Math.pow(yT - pTouchY, 2));
	}
	
	private float fGetAngleToFish(float pTouchX, float pTouchY)
	{
		float xT = mFishingHookY.getSceneCenterCoordinates()[0];
		float yT = mFishingHookY.getSceneCenterCoordinates()[1];		
	    // With the same points, atan2(-200, 0) is -90 degrees, and adding 90 gives 0, so a touch
	    // straight along the hook's +y needs no rotation.
	    return (float)Math.toDegrees(Math.atan2(yT - pTouchY, xT - pTouchX)) + 90;
	}
}
