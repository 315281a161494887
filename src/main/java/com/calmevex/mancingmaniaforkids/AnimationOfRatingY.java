/*
 * Shows a full-screen overlay that grows a RatingY panel from scale 0 to 1 while a backdrop fades
 * in over one second, and passes touches on to the panel. The constructor builds the sprites and
 * hides the overlay. fTurneOn resets the progress, shows the overlay and sets the static
 * mAnimationIsUsed flag that fGetAnimationIsUsed reports.
 */
package com.calmevex.mancingmaniaforkids;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class AnimationOfRatingY extends GameEntityY {
	
	public static AnimationOfRatingY SELF;
	/**
	 * Static and volatile, so all instances share one flag and its value is read fresh across
	 * threads; in this class only fTurneOn sets it.
	 */
	public static volatile boolean mAnimationIsUsed = false;
	
	private boolean mAnimationIsFinished = false;
	public boolean fGetAnimationIsFinished() {
		return mAnimationIsFinished;
	}
	public boolean fGetAnimationIsUsed() {
		return mAnimationIsUsed;
	}
	public void fSetAnimationIsFinished(boolean pAnimationIsFinished) {
		mAnimationIsFinished = pAnimationIsFinished;
	}
	
	
	private RatingY mRatingY;	
	
	private GameSpriteY mGSprAnimationBack;
	
	private float mIndexPSecond;
	
	public AnimationOfRatingY(float pX, float pY) {
		super(pX, pY);
		
		SELF = this;
		
		fCreateSprites();
		fSetOnStart();
	}
	
	@Override
	
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!mAnimationIsFinished) {
			mIndexPSecond += pSecondsElapsed;
			// Scale and alpha share one value. Once it reaches 1, the last value below 1 stays in
			// place and the finished flag stops further changes.
			if (mIndexPSecond < 1) {
				mRatingY.setScale(mIndexPSecond);				
				mGSprAnimationBack.fGetSprite().setAlpha(mIndexPSecond);
			}
			else {
				fSetAnimationIsFinished(true);
			}
		}		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public void fActionDown(final float pTouchX, final float pTouchY) {		
		if (mRatingY != null) {
			mRatingY.fActionDown(pTouchX, pTouchY);
		}		
	}
	
	public void fTurneOn() {
		mAnimationIsUsed = true;
		
		mIndexPSecond = 0;		
		mRatingY.setScale(mIndexPSecond);		
		mGSprAnimationBack.fGetSprite().setAlpha(mIndexPSecond);
		
		this.fShowEntityY(true);		
		fSetAnimationIsFinished(false);
	}	
	
	public void fSetOnStart() {
		fShowEntityY(false);
	}
	
	public void fShowEntityY(boolean pVisibility) {
		this.setVisible(pVisibility);
		// A hidden overlay also skips updates, so its growth does not advance while invisible.
		this.setIgnoreUpdate(!pVisibility);		
	}
	
	private void fCreateSprites() {		
		// The 1x1 backdrop texture is stretched two units beyond the display size so it covers
		// every edge.
		mGSprAnimationBack = new GameSpriteY(0.0f, 0.0f, "game/endgame/px_back.png", 1, 1, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		mGSprAnimationBack.fSetSize(SizeY.DISPLAY_WIDTH + 2, SizeY.DISPLAY_HEIGHT + 2);
		this.attachChild(mGSprAnimationBack);
		mGSprAnimationBack.fGetSprite().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		mRatingY = new RatingY();
		this.attachChild(mRatingY);
	}
}
