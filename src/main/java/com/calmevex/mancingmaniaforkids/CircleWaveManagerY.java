/*
 * Shows a ripple effect at a given point using three copies of one circle texture, started 0.22 s
 * apart. Each copy fades from full opacity to zero while growing from scale 0. fCreateAnimation
 * moves this entity to the point and arms the manager, the manager's update starts the waves one
 * by one, and each wave then runs its own fade in its own update. The static SELF holds the most
 * recently constructed manager.
 */
package com.calmevex.mancingmaniaforkids;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.ITextureRegion;

public class CircleWaveManagerY extends GameEntityY {
    public static CircleWaveManagerY SELF;

    private GameITextureRegionY mGIRegCircleWaves;
    private CircleWaveY[] mGSprCircleWaves;

    private boolean mAnimationIsFinished;
    private int mCounterWave;
    private float mTimeCounter;

    public CircleWaveManagerY() {
        SELF = this;
        // The sprites must exist before fSetStartParams runs, because it loops over them.
        fCreateSprites();
        fSetStartParams();
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if(!mAnimationIsFinished) {
            fManagedUpdateTask(pSecondsElapsed);
        }

        super.onManagedUpdate(pSecondsElapsed);
    }

    public void fSetOnStart() {
        fSetStartParams();
    }

    public void fCreateAnimation(float pX, float pY) {
        setX(pX); setY(pY);
        fSetStartParams();
        mAnimationIsFinished = false;
    }

    //Private methods
    private void fManagedUpdateTask(float pSecondsElapsed) {
        mTimeCounter -= pSecondsElapsed;
        // With the counter at 0, the first wave starts on the first update after fCreateAnimation
        // and the others follow at 0.22 s and 0.44 s. After the third, mCounterWave is 3 and the
        // finished flag stops further calls, so the array is never indexed past 2.
        if(mTimeCounter < 0) {
            mTimeCounter = 0.22f;
            mGSprCircleWaves[mCounterWave].fStartAnimation();
            mCounterWave++;
            if(mCounterWave > 2) {
                mAnimationIsFinished = true;
            }
        }
    }

    private void fSetStartParams() {
        // Leaves the manager idle; only fCreateAnimation clears this flag.
        mAnimationIsFinished = true;
        mCounterWave = 0;
        mTimeCounter = 0;
        for(int i = 0; i < mGSprCircleWaves.length; i++) {
            mGSprCircleWaves[i].fShowSprite(false);
            mGSprCircleWaves[i].setScale(0.2f);
        }
    }

    private void fCreateSprites() {
        mGIRegCircleWaves = new GameITextureRegionY("game/circle_wave/circle_wave.png",
                199, 199, TextureOptions.BILINEAR);

        mGSprCircleWaves = new CircleWaveY[3];
        for (int i = 0; i < mGSprCircleWaves.length; i++) {
            mGSprCircleWaves[i] = new CircleWaveY(0, 0, mGIRegCircleWaves.fGetTextureRegion());
            attachChild(mGSprCircleWaves[i]);
        }
    }

    class CircleWaveY extends GameSpriteY {
        private boolean mAnimationIsStarted;
        private float mIndexAlpha;

        public CircleWaveY(float pX, float pY, ITextureRegion pTextureRegion) {
            super(pX, pY, pTextureRegion);
            // Uses standard alpha blending, so the lowered alpha set during the fade shows as
            // transparency.
            fGetSprite().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }

        @Override
        protected void onManagedUpdate(float pSecondsElapsed) {
            fUpdateTask(pSecondsElapsed);
            super.onManagedUpdate(pSecondsElapsed);
        }

        //Getters or setters methods

        public void fSetAnimationIsStarted(boolean pIsStarted) {
            mAnimationIsStarted = pIsStarted;
        }

        //Private methods
        private void fUpdateTask(float pSecondsElapsed) {
            if(mAnimationIsStarted) {

                // Both the alpha and the scale step use elapsed/1.6, so a wave lasts 1.6 s and its
                // scale goes from 0 to about 1 in that time.
                mIndexAlpha -= pSecondsElapsed/1.6f;

                if(mIndexAlpha <= 0) {
                    mIndexAlpha = 1;
                    mAnimationIsStarted = false;
                    fShowSprite(false);
                }
                else {
                    fGetSprite().setAlpha(mIndexAlpha);
                    setScale(getScaleX() + pSecondsElapsed/1.6f);
                }
            }
        }

        //Public methods
        public void fStartAnimation() {
            mIndexAlpha = 1;
            fGetSprite().setAlpha(mIndexAlpha);
            setScale(0);
            fShowSprite(true);
            fSetAnimationIsStarted(true);
        }
    }
}
