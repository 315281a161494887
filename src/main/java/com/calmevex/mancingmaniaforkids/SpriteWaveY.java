/*
 * Sways a wave sprite that is wider than the screen left and right at a constant 50 pixels per
 * second, reversing at limits derived from its width; it attaches itself to the given scene when
 * created.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class SpriteWaveY extends GameSpriteY {

	public final static int COURSE_LEFT = 0;
	public final static int COURSE_RIGHT = 1;

	private float mMovingSpeed = 50;
	/**
	 * Half the width that extends beyond the screen; field initializers run after the superclass
	 * constructor, so the width is already known. A 1000-wide sprite on an 800-wide screen gives
	 * 100, so the limits are 300 and 500.
	 */
	private final float DELTA_BORDER = (fGetWidth() - SizeY.DISPLAY_WIDTH) / 2;
	private int mCurrentCourse;

	public SpriteWaveY(float pX, float pY, String pAssetPath, int pWidth,
			int pHeight, BitmapTextureFormat pBitmapTextureFormat,
			Scene gameScene, int course) {
		super(pX, pY, pAssetPath, pWidth, pHeight, pBitmapTextureFormat,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		gameScene.attachChild(this);

		mCurrentCourse = course;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		float movingStep = mMovingSpeed * pSecondsElapsed;
		if (mCurrentCourse == COURSE_LEFT) {
			fSetX(fGetX() - movingStep);
			// The step is added to the limit so the turn happens before X overshoots it.
			if (fGetX() < SizeY.DISPLAY_WIDTH / 2 - DELTA_BORDER
					+ movingStep) {
				mCurrentCourse = COURSE_RIGHT;
			}
		} else if (mCurrentCourse == COURSE_RIGHT) {
			fSetX(fGetX() + movingStep);
			if (fGetX() > SizeY.DISPLAY_WIDTH / 2 + DELTA_BORDER
					- movingStep) {
				mCurrentCourse = COURSE_LEFT;
			}
		}

		super.onManagedUpdate(pSecondsElapsed);
	}
}
