/*
 * Loads a small-digits image into its own 145x72 texture atlas and hands out its tiles by index.
 * The constructor puts itself in static SELF and builds the atlas at once, so GameActivityY.SELF
 * must already be set.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class NumbersSmallTiledRegionY {
	public static NumbersSmallTiledRegionY					SELF;
	private BuildableBitmapTextureAtlas		mBBTaNumbers;
	private TiledTextureRegion				mTTrNumbers;
	
	public NumbersSmallTiledRegionY() {
		SELF = this;
		fCreateTextureRegion();
	}

	private void fCreateTextureRegion() {
		mBBTaNumbers = new BuildableBitmapTextureAtlas(GameActivityY.SELF.getTextureManager(), 145, 72, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 5-column by 2-row grid, so there are ten tiles, indices 0 to 9.
		mTTrNumbers = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBBTaNumbers, GameActivityY.SELF.getAssets(), "game/score/numbers_small.png", 5 , 2);
		try {
			// Uses no border or spacing. If building fails, the error is only printed and load()
			// still runs.
			mBBTaNumbers.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		mBBTaNumbers.load();
	}
	
	/**
	 * pos must fall within the ten tiles of the 5x2 grid.
	 */
	public ITextureRegion fGetNumITextureRegion(int pos) {
		return mTTrNumbers.getTextureRegion(pos);
	}
}
