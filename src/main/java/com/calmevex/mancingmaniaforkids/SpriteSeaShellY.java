/*
 * Animates a seashell whose tiles play in a loop and which releases rising, fading bubbles from a
 * pool of twenty child sprites. Each update may first spawn a bubble at a random interval and then
 * advances the shell frame. Bubbles move themselves and stop updating once hidden.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;

import android.opengl.GLES20;

public class SpriteSeaShellY extends AnimationY {

	private GameITextureRegionY mGITRegBubble;
	private float mTimeToCreateBubble;
	private Bubble[] mBubbles;
	private int mNumBubble;

	public SpriteSeaShellY(float pX, float pY, String pAssetPath, int pWidth,
			int pHeight, BitmapTextureFormat pBitmapTextureFormat,
			float timeToChangeFrame, int pTileColumns, int pTileRows,
			TextureOptions options) {
		super(pAssetPath, pWidth, pHeight, pBitmapTextureFormat,
				timeToChangeFrame, pTileColumns, pTileRows, options);
		mTimeToCreateBubble = 0.0f;
		
		setX(SizeY.getCurrentPositionX(pX));
		setY(SizeY.getCurrentPositionY(pY));
		
		fCreateRegionBubble();
		fCreateBubbles();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		fTaskForUpdate(pSecondsElapsed);
		fAnimationGo(pSecondsElapsed);

		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public boolean fAnimationGo(float pSecondsElapsed) {
		mCurrentTimeToChangeFrame -= pSecondsElapsed;

		if (mCurrentTimeToChangeFrame < 0) {
			// After the last tile the index resets and this tick shows nothing new; the timer is
			// still negative, so tile 0 appears on the next update, which loops the animation.
			if (mNumOfCurrentFrame >= mGSprAnimationY.length) {
				mNumOfCurrentFrame = 0;
				return false;
			}

			fSetCurrentFrame();
			mCurrentTimeToChangeFrame = TIME_TO_CHANGE_FRAME;
			mNumOfCurrentFrame++;
		}
		return true;
	}

	private void fCreateRegionBubble() {
		mGITRegBubble = new GameITextureRegionY("game/bubble.png", 49, 48,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	}

	private void fCreateBubbles() {
		mBubbles = new Bubble[20];

		for (int i = 0; i < mBubbles.length; i++) {
			mBubbles[i] = new Bubble(0, 0, mGITRegBubble.fGetTextureRegion());
			attachChild(mBubbles[i]);
		}
	}

	private void fTaskForUpdate(float pSecondsElapsed) {
		mTimeToCreateBubble -= pSecondsElapsed;

		if (mTimeToCreateBubble < 0) {
			// The next bubble comes 0 to 1.69 seconds later.
			mTimeToCreateBubble = (GameActivityY.RANDOM.nextInt(170)) / 100.0f;

			// The pool is used round robin; with all twenty in flight, the oldest bubble restarts.
			mBubbles[mNumBubble].fCreateBubble();

			mNumBubble++;
			if (mNumBubble >= mBubbles.length)
				mNumBubble = 0;
		}
	}

	private class Bubble extends GameSpriteY {

		private float mSpeedMove;
		private float mIndexAlpha;
		private float mSpeedX;
		private float mSpeedScale;

		public Bubble(float pX, float pY, ITextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			// Plain alpha blending, so the alpha set in fUpdateTask fades the bubble.
			fGetSprite().setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE_MINUS_SRC_ALPHA);
			fShowBubble(false);
		}

		public void fCreateBubble() {
			// Each bubble restarts at the shell origin at half size.
			setY(0);
			setX(0);
			setScale(0.5f);

			mIndexAlpha = 1.0f;
			// Sideways drift is -15..14 pixels per second, rise is 70..139 pixels per second, and
			// growth is 0 to 0.06 of scale per second.
			mSpeedX = GameActivityY.RANDOM.nextInt(30) - 15;
			fGetSprite().setAlpha(mIndexAlpha);
			mSpeedMove = GameActivityY.RANDOM.nextInt(70) + 70;
			mSpeedScale = (GameActivityY.RANDOM.nextInt(7)) / 100.0f;

			fShowBubble(true);
		}

		private void fShowBubble(boolean value) {
			setVisible(value);
			// Hidden bubbles also skip updates, so they stop moving until reused.
			setIgnoreUpdate(!value);
		}

		private void fUpdateTask(float pSecondsElapsed) {
			float speed = mSpeedMove * pSecondsElapsed;
			fSetY(fGetY() - speed);
			setX(getX() + mSpeedX * pSecondsElapsed);

			setScale(getScaleX() + mSpeedScale * pSecondsElapsed);
			// Alpha falls by 1 for every 370 pixels risen; once it is negative it is no longer
			// applied, so the last set value stays.
			mIndexAlpha -= speed / 370.0f;
			if (mIndexAlpha >= 0)
				fGetSprite().setAlpha(mIndexAlpha);

			// The bubble disappears once its center rises above 40% of the screen height.
			if (getSceneCenterCoordinates()[1] < 0.4f * SizeY.DISPLAY_HEIGHT) {
				fShowBubble(false);
			}
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {

			fUpdateTask(pSecondsElapsed);

			super.onManagedUpdate(pSecondsElapsed);
		}
	}
}
