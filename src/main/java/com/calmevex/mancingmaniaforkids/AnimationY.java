/*
 * Plays a frame-by-frame animation by attaching one hidden child sprite per tile of a tiled
 * texture region and showing only the sprite whose index matches the current frame. The region is
 * either passed in or loaded from an asset into its own atlas before the sprites are made. A
 * caller resets with fSetStartPosition, then calls fAnimationGo on each update with the elapsed
 * seconds. That call steps through every frame once and returns false after hiding the last one.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimationY extends GameEntityY {
    /**
     * One sprite per tile, in tile order, so the index into this array is the frame number.
     */
    protected GameSpriteY[] mGSprAnimationY;

    /**
     * Index of the frame that fAnimationGo shows next; it equals the array length once the last
     * frame has been shown.
     */
    protected int mNumOfCurrentFrame;
    /**
     * Seconds left until the next frame change, counted down by fAnimationGo; a negative value
     * triggers the change.
     */
    protected float mCurrentTimeToChangeFrame;

    protected TiledTextureRegion mTTrAnimationY;
    protected BuildableBitmapTextureAtlas mBBTaAnimationY;
    protected final float TIME_TO_CHANGE_FRAME;

    public AnimationY(TiledTextureRegion pTextureRegion, float timeToChangeFrame) {
        mTTrAnimationY = pTextureRegion;
        TIME_TO_CHANGE_FRAME = timeToChangeFrame;
        fCreateSprites();
    }

    public AnimationY(String pAssetPath, int pWidth, int pHeight, BitmapTextureFormat pBitmapTextureFormat,
                      float timeToChangeFrame, int pTileColumns, int pTileRows, TextureOptions options) {
        // The region must exist before fCreateSprites, which sizes the sprite array from the
        // region's tile count.
        fCreateTextureRegion(pAssetPath, pWidth, pHeight, pBitmapTextureFormat, pTileColumns, pTileRows, options);
        TIME_TO_CHANGE_FRAME = timeToChangeFrame;
        fCreateSprites();
    }

    public void fSetStartPosition() {
        // An out-of-range frame index hides every frame
        mNumOfCurrentFrame = mGSprAnimationY.length;
        fSetCurrentFrame();
        mNumOfCurrentFrame = 0;
        mCurrentTimeToChangeFrame = 0;
    }

    public boolean fAnimationGo(float pSecondsElapsed) {
        boolean running = true;
        mCurrentTimeToChangeFrame -= pSecondsElapsed;

        // Example with 3 frames and 0.1 s per frame: after a reset, the first call shows frame 0,
        // and frames 1 and 2 follow about 0.1 s apart. About 0.1 s after frame 2 the index is 3,
        // so every frame is hidden and false is returned.
        if (mCurrentTimeToChangeFrame < 0) {
            if (mNumOfCurrentFrame >= mGSprAnimationY.length) {
                fSetCurrentFrame();
                mNumOfCurrentFrame = 0;
                // The timer stays negative here, so the next call shows frame 0 at once and the
                // cycle restarts.
                running = false;
            }
            else {
                fSetCurrentFrame();
                mCurrentTimeToChangeFrame = TIME_TO_CHANGE_FRAME;
                mNumOfCurrentFrame += 1;
            }
        }
        return running;
    }

    protected void fCreateTextureRegion(String pAssetPath, int pWidth, int pHeight, BitmapTextureFormat pBitmapTextureFormat,
                                    int pTileColumns, int pTileRows, TextureOptions options) {
        mBBTaAnimationY = new BuildableBitmapTextureAtlas(
                GameActivityY.SELF.getTextureManager(), pWidth, pHeight, options);
        mTTrAnimationY = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mBBTaAnimationY, GameActivityY.SELF.getAssets(), pAssetPath, pTileColumns, pTileRows);

        try {
            // The tiled region must be placed on the atlas before this build packs it, with zero
            // spacing and padding. The load below then hands the packed texture to the texture
            // manager.
            mBBTaAnimationY.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,
                    BitmapTextureAtlas>(0, 0, 0));
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }

        mBBTaAnimationY.load();
    }

    protected void fCreateSprites() {
        mGSprAnimationY = new GameSpriteY[mTTrAnimationY.getTileCount()];

        for (int i = 0; i < mGSprAnimationY.length; i++) {
            mGSprAnimationY[i] = new GameSpriteY(0, 0, mTTrAnimationY.getTextureRegion(i));
            attachChild(mGSprAnimationY[i]);
            mGSprAnimationY[i].fShowSprite(false);
        }
    }

    protected void fSetCurrentFrame() {
        for (int i = 0; i < mGSprAnimationY.length; i++) {
            mGSprAnimationY[i].fShowSprite(i == mNumOfCurrentFrame);
        }
    }

}
