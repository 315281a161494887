/*
 * Shows a full-screen losing picture driven by a state machine in onManagedUpdate. fTurneOn enters
 * IS_APPEARING, where the picture scales from 0 to 1 over one second while a backdrop fades in,
 * and IS_APPEARED then waits until another class sets IS_DISSAPEARING. That phase fades the
 * backdrop to opaque while the picture grows and fades out. It then requests an interstitial and
 * polls YovoSDK until it reports IS_DONE, then turns on the level scene.
 */
package com.calmevex.mancingmaniaforkids;

import javax.microedition.khronos.opengles.GL10;

import com.elvaro.plugin.YovoSDK;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class AnimationOfLosingY extends GameEntityY {
	
	public static AnimationOfLosingY SELF;	
	
	public enum AnimationOfLosingYState {
	    IS_WAITING, 
	    IS_APPEARING,
	    IS_APPEARED,
	    IS_DISSAPEARING,
	    IS_DISSAPEARED,
	    IS_WAITED_ADS
	}		
	
	private AnimationOfLosingYState mState = AnimationOfLosingYState.IS_WAITING;
	public AnimationOfLosingYState fGetAnimationState() {
		return mState;
	}
	public void fSetState(AnimationOfLosingYState pState) {
		mState = pState;
	}
	
	private GameSpriteY mGSprAnimationOfLosingY;
	private GameSpriteY mGSprAnimationBack;	
	
	private float mIndexScale;
	private float mIndexAlpha;
	private float mIndexSecAlpha;
	
	public AnimationOfLosingY(float pX, float pY) {
		super(pX, pY);
		
		SELF = this;
		
		fCreateSprites();
	}
	
	@Override
	
	protected void onManagedUpdate(final float pSecondsElapsed) {
		switch (mState) {
			case IS_APPEARING: {
				// Backdrop alpha rises half as fast as scale, so it is near 0.5 when the picture
				// reaches full size.
				mIndexAlpha += pSecondsElapsed/2.0f;
				mIndexScale += pSecondsElapsed;
				if (mIndexScale < 1.0f) {
					mGSprAnimationOfLosingY.setScale(mIndexScale);
					mGSprAnimationBack.fGetSprite().setAlpha(mIndexAlpha);
				}
				else {
					fSetState(AnimationOfLosingYState.IS_APPEARED);
				}
			}
			break;
			case IS_DISSAPEARING: {
				// From about 0.5, backdrop alpha reaches 1 in about two seconds. The picture's
				// alpha drops to 0 in about 1.1 s and is clamped there, while its scale grows by a
				// sixth per second.
				mIndexAlpha += pSecondsElapsed/4.0f;
				mIndexScale += pSecondsElapsed/6.0f;
				mIndexSecAlpha -= pSecondsElapsed * 0.9f;
				if (mIndexSecAlpha < 0.0f) {
					mIndexSecAlpha = 0.0f;
				}
				if (mIndexAlpha < 1.0f) {
					mGSprAnimationOfLosingY.setScale(mIndexScale);					
					mGSprAnimationOfLosingY.fGetSprite().setAlpha(mIndexSecAlpha);
					mGSprAnimationBack.fGetSprite().setAlpha(mIndexAlpha);
				}
				else {
					fSetState(AnimationOfLosingYState.IS_DISSAPEARED);
					// The ad state is set to IS_WAITED before the ad is shown, so the polling
					// below waits for the SDK to report IS_DONE instead of acting on an earlier
					// value.
					YovoSDK.setInterState(YovoSDK.IS_WAITED);			
					GameActivityY.SELF.fShowInterstitional();
					
					fSetState(AnimationOfLosingYState.IS_WAITED_ADS);
				}
			}
			break;
			case IS_WAITED_ADS: {
				// This is checked on every frame while the state is IS_WAITED_ADS.
				if(YovoSDK.getInterState() == YovoSDK.IS_DONE){					
					SceneLevelsY.SELF.fOnTurnOnScene();				
				}
			}
			break;
		}		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public void fTurneOn() {
		fSetState(AnimationOfLosingYState.IS_APPEARING);			
		mIndexScale = 0.0f;
		mIndexAlpha = 0.0f;
		mIndexSecAlpha = 1.0f;
		mGSprAnimationOfLosingY.setScale(mIndexScale);				
		mGSprAnimationBack.fGetSprite().setAlpha(mIndexAlpha);
		mGSprAnimationOfLosingY.fGetSprite().setAlpha(mIndexSecAlpha);
		this.fShowEntityY(true);					
	}	
	
	public void fSetOnStart() {
		fShowEntityY(false);
	}
	
	public void fShowEntityY(boolean pVisibility) {
		this.setVisible(pVisibility);
		// A hidden entity also skips updates, so the state machine pauses while it is invisible.
		this.setIgnoreUpdate(!pVisibility);		
	}
	
	private void fCreateSprites() {		
		mGSprAnimationBack = new GameSpriteY(0.0f, 0.0f, "game/endgame/px_back.png", 40, 40, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		// The backdrop is two units larger than the display in each dimension so it covers the
		// whole screen.
		mGSprAnimationBack.fSetSize(SizeY.DISPLAY_WIDTH + 2, SizeY.DISPLAY_HEIGHT + 2);
		this.attachChild(mGSprAnimationBack);
		mGSprAnimationBack.fGetSprite().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		mGSprAnimationOfLosingY = new GameSpriteY(0.0f, 0.0f, "game/endgame/losing.png", 709, 578, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		this.attachChild(mGSprAnimationOfLosingY);		
	}
}
