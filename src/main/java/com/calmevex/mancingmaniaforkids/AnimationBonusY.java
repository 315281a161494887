/*
 * Shows a signed two-digit score bonus at the hook's scene position, drifts it up and to the right
 * while it fades, then removes it. fCreateAnimationBonusY clears any running bonus, moves this
 * entity to the hook and attaches a ScoreNumbersY child built from the minus or plus tile sheet.
 * Each frame both the outer and the child update lower the child's alpha, and the outer one calls
 * fRemoveAnimation once alpha would go below zero.
 */
package com.calmevex.mancingmaniaforkids;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.opengl.texture.TextureOptions;

public class AnimationBonusY extends GameEntityY {
	
	public static AnimationBonusY SELF;		
	
	private static final int SIGN_MINUS = 0;
	private static final int SIGN_PLUS = 1;

	private GameTiledTextureRegionY mGameTexRegions[];
	
	private ScoreNumbersY mSNumBonusY;
	

	public AnimationBonusY(float pX, float pY) {
		super(pX, pY);
		
		SELF = this;		
		
		fCreateTextureRegions();
	}	
	
	@Override	
	
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mSNumBonusY != null) {
			// The bonus moves up by a quarter of the display height and right by a third of its
			// width per second of frame time.
			float dY = -SizeY.DISPLAY_HEIGHT/4 * pSecondsElapsed;
			float dX = SizeY.DISPLAY_WIDTH/3 * pSecondsElapsed;
			
			this.setY(this.getY() + dY);
			this.setX(this.getX() + dX);
			
			// This call takes 2/3 of the elapsed time off alpha and the child's own update takes
			// another 1/3, so alpha falls by about 1 per second and the bonus is removed after
			// roughly one second.
			if (!mSNumBonusY.fSetAlpha(pSecondsElapsed * 2)) {
				fRemoveAnimation();
			}
		}		
		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	private void fCreateTextureRegions() {	
		mGameTexRegions = new GameTiledTextureRegionY[2];
		// 627/57 gives 11 columns in one row: tiles 0 to 9 are indexed by digit and tile 10 holds
		// the sign glyph.
		mGameTexRegions[SIGN_MINUS] = new GameTiledTextureRegionY("game/score/numbers_minus.png", 627/57, 1, 627, 74, TextureOptions.BILINEAR);	
		mGameTexRegions[SIGN_PLUS] = new GameTiledTextureRegionY("game/score/numbers_plus.png", 627/57, 1, 627, 74, TextureOptions.BILINEAR);
	}		
	
	public void fCreateAnimationBonusY(int pNum) {		
		// Only one bonus shows at a time, so a new one replaces any bonus that is still fading.
		fRemoveAnimation();
		
		this.setX(HookManagerY.SELF.fGetHookSceneX());
		this.setY(HookManagerY.SELF.fGetHookSceneY());
			
		mSNumBonusY = new ScoreNumbersY(pNum);				
		this.attachChild(mSNumBonusY);
	}
	
	public void fRemoveAnimation() {		
		if (mSNumBonusY != null) {
			mSNumBonusY.detachSelf();
			mSNumBonusY.fRemoveNumbers();
			// Nulling the child stops onManagedUpdate from moving this entity or fading it
			// further.
			mSNumBonusY = null;
		}
	}
	
	private class ScoreNumbersY extends GameEntityY {
		private static final int SIGN = 0;
		private static final int NUM10 = 1;
		private static final int NUM0 = 2;	
		
		private GameSpriteY mGSprScoreNumbersY[];		
		
		private float mIndexAlpha = 1.0f;
		
		public ScoreNumbersY(final int pNum) {
			super();		
			fCreateNum(pNum);
		}
		
		@Override	
		
		protected void onManagedUpdate(final float pSecondsElapsed) {
			fSetAlpha(pSecondsElapsed);
			
			super.onManagedUpdate(pSecondsElapsed);
		}
		
		public void fRemoveNumbers() {
			for (int i = 0; i < mGSprScoreNumbersY.length; i++) {
				if (mGSprScoreNumbersY[i] != null) {
					mGSprScoreNumbersY[i].fShowSprite(false);
					mGSprScoreNumbersY[i] = null;
				}
			}	
			mGSprScoreNumbersY = null;
		}
		
		public boolean fSetAlpha(final float pSecondsElapsed) {
			// Returns false once alpha is clamped to zero, and the sprites keep their last alpha.
			mIndexAlpha -= pSecondsElapsed / 3;
			if (mIndexAlpha < 0.0f) {
				mIndexAlpha = 0.0f;
				return false;
			}
			else {
				for (int i = 0; i < mGSprScoreNumbersY.length; i++) {
					mGSprScoreNumbersY[i].fGetSprite().setAlpha(mIndexAlpha);
				}
				return true;
			}			
		}
		
		private void fCreateNum(int pNum) {
			fCreateObjects(pNum);
		}
		
		private void fCreateObjects(int pNum) {
			int tmpSign = 0;
			if (pNum < 0) {
				tmpSign = SIGN_MINUS;
			}
			else {
				tmpSign = SIGN_PLUS;
			}
			// The digits use the magnitude, so -7 selects the minus sheet with tiles 0 and 7; the
			// tens tile is pNum/10, so magnitudes up to 99 map onto digit tiles.
			if (pNum < 0) {
				pNum = -pNum;
			}
			
			mGSprScoreNumbersY = new GameSpriteY[3];					
			// The sign sits 0.05 left of the tens digit and the units digit sits 0.06 right of it.
			mGSprScoreNumbersY[SIGN] = new GameSpriteY(-0.05f, 0.0f, mGameTexRegions[tmpSign].fGetTextureRegion().getTextureRegion(10/*SIGN*/));
			mGSprScoreNumbersY[NUM10] = new GameSpriteY(0.0f, 0.0f, mGameTexRegions[tmpSign].fGetTextureRegion().getTextureRegion(pNum/10));
			mGSprScoreNumbersY[NUM0] = new GameSpriteY(0.06f, 0.0f, mGameTexRegions[tmpSign].fGetTextureRegion().getTextureRegion(pNum%10));
			for (int i = 0; i < mGSprScoreNumbersY.length; i++) {
				ScoreNumbersY.this.attachChild(mGSprScoreNumbersY[i]);
				mGSprScoreNumbersY[i].setScale(1.5f);
				// Source-alpha blending lets setAlpha on each sprite fade it out.
				mGSprScoreNumbersY[i].fGetSprite().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);				
			}		
		}
	}
	
	public void fSetOnStart() {
		fRemoveAnimation();
	}
}
