/*
 * Shows a rating prompt: a background and two bobbing buttons, each with a rocking wing that
 * shares one wing texture. fActionDown acts on the first touch that hits a button. Rate forces the
 * stored counter to 12 and saves it as 13. Later only increments it. Both buttons then play a
 * sound and kill the process, and rate first opens the store listing.
 */
package com.calmevex.mancingmaniaforkids;

import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class RatingY extends GameEntityY{
	private GameSpriteY						mGSprBack;
	private boolean							mButtonsIsClicked = false;
	private WingButtonY[]					mWBButtons;
	
	private GameITextureRegionY				mGITRegWing;
	
	public RatingY() {
		// The wing texture has to exist before fCreateSprites, because each WingButtonY
		// constructor reads mGITRegWing.
		fCreateWingTexReg();
		fCreateSprites();
	}
	
	public void fActionDown(float pX, float pY) {
		// Only one accepted touch ever acts, and later touches are ignored.
		if(!mButtonsIsClicked) {
			if(mWBButtons[WingButtonY.B_RATE].fCheckOnCatching(pX, pY)) {
				mButtonsIsClicked = true;
				LoadDataRatingY.mNumLoads = 12;
				// The save runs before fDownAction because that action kills the process.
				LoadDataRatingY.fSaveData();
				mWBButtons[WingButtonY.B_RATE].fDownAction();
			} else if(mWBButtons[WingButtonY.B_LATER].fCheckOnCatching(pX, pY)) {
				mButtonsIsClicked = true;
				LoadDataRatingY.fSaveData();
				mWBButtons[WingButtonY.B_LATER].fDownAction();
			}
		}
	}
	
	private void fCreateWingTexReg() {
		mGITRegWing = new GameITextureRegionY("game/rate/wing.png", 366, 319, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	}
	
	private void fCreateSprites() {
		mGSprBack = new GameSpriteY(0f, -0.07f, "game/rate/bg.png", 950, 650, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		attachChild(mGSprBack);
		
		mWBButtons = new WingButtonY[2];
		mWBButtons[WingButtonY.B_RATE] = new WingButtonY(0.2f, 0.2f, "game/rate/rate.png", 379, 174, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA, WingButtonY.B_RATE) {
			@Override
			public void fDownAction() {
				try {
					this.setScale(0.93f);
					SoundY.SELF.fPlay(SoundY.S_BUTTON);
		        	// If the market URI can't be handled, startActivity throws and the catch opens
		        	// the same listing over https.
		        	GameActivityY.SELF.startActivity(
		    				new Intent(Intent.ACTION_VIEW,
		    						Uri.parse("market://details?id=com.calmevex.mancingmaniaforkids")));
		    	} catch (Exception e) {
		    		GameActivityY.SELF.startActivity(new Intent(Intent.ACTION_VIEW,
		    				Uri.parse("https://play.google.com/store/apps/details?id=com.calmevex.mancingmaniaforkids")));
		    	} finally {
		    		// The process is killed even if both launches fail.
		    		Process.killProcess(Process.myPid());
		    	}
			}
		};
		attachChild(mWBButtons[WingButtonY.B_RATE]);
		
		mWBButtons[WingButtonY.B_LATER] = new WingButtonY(-0.1f, 0.157f, "game/rate/later.png", 275, 213, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA, WingButtonY.B_LATER) {
			@Override
			public void fDownAction() {
				this.setScale(0.93f);
				SoundY.SELF.fPlay(SoundY.S_BUTTON);
				Process.killProcess(Process.myPid());
			}

		};
		attachChild(mWBButtons[WingButtonY.B_LATER]);
	}
	
	/**
	 * A button sprite with a child wing that rocks between -15 and 15 degrees. The button bobs
	 * within mDeltaPos of its start Y.
	 */
	private abstract class WingButtonY extends GameSpriteY {
		public static final int B_RATE = 0;
		public static final int B_LATER = 1;
		
		private GameSpriteY			mGSprWingY;
		private float				mAngle = 15f; 
		private float				mAngleSpeed = 60f;
		private float				mSpeed = 10f;
		private float				mDeltaPos = 4f;
		private float				mStartPosY;
		
		public WingButtonY(float pX, float pY, String pAssetPath, int pWidth,
				int pHeight, BitmapTextureFormat pBitmapTextureFormat, TextureOptions options, int but) {
			super(pX, pY, pAssetPath, pWidth, pHeight, pBitmapTextureFormat, options);
			// The rate button mirrors its wing and reverses the first direction of both the
			// rocking and the bobbing.
			if(but == B_RATE) {
				mGSprWingY = new GameSpriteY(0f, 0f, mGITRegWing.fGetTextureRegion());
				mGSprWingY.fSetX(fGetSprite().getWidth() * 0.27f);
				mGSprWingY.fSetY(fGetSprite().getHeight() * -0.19f);
				attachChild(mGSprWingY);
				
				mGSprWingY.setScaleX(-1);
				mAngle *= -1;
				mSpeed *= -1;
			} else {
				mGSprWingY = new GameSpriteY(0f, 0f, mGITRegWing.fGetTextureRegion());
				attachChild(mGSprWingY);
				mGSprWingY.fSetX(fGetSprite().getWidth() * -0.32f);
				mGSprWingY.fSetY(fGetSprite().getHeight() * 0.23f);
			}
			mStartPosY = fGetY();
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			fMovingWing(pSecondsElapsed);
			fMovingButton(pSecondsElapsed);
			super.onManagedUpdate(pSecondsElapsed);
		}
			
		abstract public void fDownAction();
		
		public boolean fCheckOnCatching(float pX, float pY) {
			// Hit test on the unscaled sprite size around its scene centre. Points on an edge
			// count as misses.
			return (pX > getSceneCenterCoordinates()[0] - fGetSprite().getWidth()/2) &&
				   (pX < getSceneCenterCoordinates()[0] + fGetSprite().getWidth()/2) &&
				   (pY > getSceneCenterCoordinates()[1] - fGetSprite().getHeight()/2) &&
				   (pY < getSceneCenterCoordinates()[1] + fGetSprite().getHeight()/2);
		}
		
		private void fMovingWing(float pSecondsElapsed) {
			// Example: with mAngle -15, rotation 14, speed 60 and 0.05 s, the result is 17.
			// Rotation is clamped to 15 and mAngle flips to 15.
			if(mAngle < 0) {
				float angle = mGSprWingY.getRotation() + mAngleSpeed * pSecondsElapsed;
				if(angle < -mAngle) {
					mGSprWingY.setRotation(angle);
				} else {
					mGSprWingY.setRotation(-mAngle);
					mAngle *= -1;
				}
			} else {
				float angle = mGSprWingY.getRotation() - mAngleSpeed * pSecondsElapsed;
				if(angle > -mAngle) {
					mGSprWingY.setRotation(angle);
				} else {
					mGSprWingY.setRotation(-mAngle);
					mAngle *= -1;
				}
			}
		}
		
		private void fMovingButton(float pSecondsElapsed) {
			// Example: at speed 10, 0.5 s moves 5 units. That is past start+4, so Y is clamped
			// there and the speed becomes -10.
			float yP = fGetY() + mSpeed * pSecondsElapsed;
			if(mSpeed > 0) {
				if(yP - mStartPosY < mDeltaPos) {
					fSetY(yP);
				} else {
					fSetY(mStartPosY + mDeltaPos);
					mSpeed *= -1;
				}
			} else {
				if(yP - mStartPosY > -mDeltaPos) {
					fSetY(yP);
				}	else {
					fSetY(mStartPosY - mDeltaPos);
					mSpeed *= -1;
				}
			}
		}
	}
	
}
