/*
 * Spawns a rising bubble sprite every half second, using a randomly chosen tile of a six-tile
 * strip. Each bubble then moves and grows in its own update until its y drops below minus one
 * tenth of the display height, and then it detaches.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BubblesManagerForLevelsY extends GameEntityY {
    /**
     * Starts at zero, so the first update already spawns a bubble.
     */
    private float mTimeToCreateBubble = 0;

    private GameTiledTextureRegionY mGTTRegBubbles = new GameTiledTextureRegionY(
            "levels/bubbles.png", 6, 1, 294, 48, TextureOptions.BILINEAR);

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        fTaskForUpdate(pSecondsElapsed);
        super.onManagedUpdate(pSecondsElapsed);
    }

    private void fTaskForUpdate(float pSecondsElapsed) {
        mTimeToCreateBubble -= pSecondsElapsed;

        if(mTimeToCreateBubble < 0) {
            mTimeToCreateBubble = 0.5f;

            TiledTextureRegion ttreg = mGTTRegBubbles.fGetTextureRegion();

            attachChild(new Bubble(0, 0,
                    ttreg.getTextureRegion(GameActivityY.RANDOM.nextInt(ttreg.getTileCount()))));
        }
    }

    private class Bubble extends GameSpriteY {
        private float mSpeedMove;
        private float mSpeedScale;

        public Bubble(float pX, float pY, ITextureRegion pTextureRegion) {
            super(pX, pY, pTextureRegion);
            // The bubble starts at a random x in [0, DISPLAY_WIDTH) and at a y 10% beyond
            // DISPLAY_HEIGHT.
            fSetX(GameActivityY.RANDOM.nextInt(SizeY.DISPLAY_WIDTH));
            fSetY(SizeY.DISPLAY_HEIGHT*1.1f);
            // The speed is 70 to 139 units per second and the scale growth is 0 to 0.06 per
            // second. With an 800-high display and a speed of 100, a bubble travels from 880 to
            // -80, which is 960 units, in 9.6 s.
            mSpeedMove = 70 + GameActivityY.RANDOM.nextInt(70);
            mSpeedScale = GameActivityY.RANDOM.nextInt(7) / 100.0f;
        }

        private void fUpdateTask(float pSecondsElapsed) {
            fSetY(fGetY() - mSpeedMove*pSecondsElapsed);
            setScale(getScaleX() + mSpeedScale*pSecondsElapsed);

            if(fGetY() < -SizeY.DISPLAY_HEIGHT*0.1f) {
                // The detach is posted to the update thread instead of being done here, because
                // this code runs inside the parent's update of its children.
                GameActivityY.SELF.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        detachSelf();
                    }
                });
            }
        }

        @Override
        protected void onManagedUpdate(float pSecondsElapsed) {
            fUpdateTask(pSecondsElapsed);
            super.onManagedUpdate(pSecondsElapsed);
        }
    }
}
