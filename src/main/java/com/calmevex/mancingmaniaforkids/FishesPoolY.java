/*
 * Holds the same sixteen-entry table of animated sheets, catch images and scores as
 * FishesManagerY, with one object pool of fish sprites per type so sprites can be reused instead
 * of built anew. The constructor sets the static SELF, loads the table and then creates the pools,
 * whose allocator reads the table. A sprite taken from a pool is given a position, made visible,
 * set to update and recolored white. A sprite handed back is hidden, kept from updating and
 * stripped of its modifiers and handlers.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class FishesPoolY{
	
	//////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////
	//USUALY VARIABLES
	////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////
	public static FishesPoolY SELF;
	/**
	 * Indexed by type id, entry for entry the same as the FishesManagerY table.
	 */
	public FishTextureRegionY[] mFTRegFishes;
	/**
	 * One pool per type id, indexed the same way as mFTRegFishes.
	 */
	public GenericPool<SpriteFishY>[] mGenericPool;
	
	public FishesPoolY(){
		SELF = this;
		// The table must be loaded before the pools are created, because each pool's allocator
		// reads it.
		fCreateFishTextureRegions();
		fCreateGenericPool();
	}
	
	private void fCreateFishTextureRegions(){
		mFTRegFishes = new FishTextureRegionY[FishesManagerY.COUNT_FISHES];
		// The last argument is the type's score, and the index is the type id given to pooled
		// sprites.
		mFTRegFishes[0] = new FishTextureRegionY("game/fishes/fish_0.png", 4, 2, 600, 354,"game/fishes/fish_c_0.png", 150, 177, 10);
		mFTRegFishes[1] = new FishTextureRegionY("game/fishes/fish_1.png", 4, 2, 680, 336,"game/fishes/fish_c_1.png", 180, 178, 10);
		mFTRegFishes[2] = new FishTextureRegionY("game/fishes/fish_2.png", 4, 2, 592, 304,"game/fishes/fish_c_2.png", 156, 152, 10);
		mFTRegFishes[3] = new FishTextureRegionY("game/fishes/fish_3.png", 4, 2, 792, 358,"game/fishes/fish_c_3.png", 190, 167, 20);
		mFTRegFishes[4] = new FishTextureRegionY("game/fishes/fish_4.png", 4, 2, 716, 370,"game/fishes/fish_c_4.png", 179, 185, 15);
		mFTRegFishes[5] = new FishTextureRegionY("game/fishes/fish_5.png", 4, 2, 728, 340,"game/fishes/fish_c_5.png", 192, 180, 15);
		mFTRegFishes[6] = new FishTextureRegionY("game/fishes/fish_7.png", 4, 2, 804, 262,"game/fishes/fish_c_7.png", 201, 131, 10);
		mFTRegFishes[7] = new FishTextureRegionY("game/fishes/fish_8.png", 4, 2, 704, 284,"game/fishes/fish_c_8.png", 196, 158, 10);
		mFTRegFishes[8] = new FishTextureRegionY("game/fishes/fish_9.png", 4, 2, 620, 224,"game/fishes/fish_c_9.png", 159, 114, 15);
		mFTRegFishes[9] = new FishTextureRegionY("game/fishes/fish_10.png", 4, 2, 624, 242,"game/fishes/fish_c_10.png", 158, 123, 15);
		mFTRegFishes[10] = new FishTextureRegionY("game/fishes/fish_11.png", 4, 2, 616, 260,"game/fishes/fish_c_11.png", 154, 130, 15);
		mFTRegFishes[11] = new FishTextureRegionY("game/fishes/fish_12.png", 4, 4, 612, 420,"game/fishes/fish_c_12.png", 156, 107, 15);
		
		// Entries built without a catch image; fGetITextureRegion returns null for them.
		mFTRegFishes[12] = new FishTextureRegionY("game/otherthings/bank.png", 6, 2, 384, 228, -10);
		mFTRegFishes[13] = new FishTextureRegionY("game/otherthings/boot.png", 4, 4, 456, 548, -15);
		
		mFTRegFishes[14] = new FishTextureRegionY("game/fishes/fish_6.png", 4, 2, 1520, 398, "game/fishes/fish_c_6.png", 382, 199, -30);
		mFTRegFishes[15] = new FishTextureRegionY("game/fishes/fish_13.png", 4, 2, 1412, 334, "game/fishes/fish_c_13.png", 351, 165, -20);
	}
	/**
	 * Same region wrapper as in FishesManagerY. Pooled sprites use only its sheet and score, not
	 * the catch image.
	 */
	private class FishTextureRegionY extends GameTiledTextureRegionY{
		
		private ITextureRegion mTTrCatchedFish;
		private BuildableBitmapTextureAtlas mBBTaCatchedFish;
		private int mScoreOfFish;
				
		public FishTextureRegionY(String pAssetPath, int pTileColumns, int pTileRows, int pWidth, int pHeight, int pScoreOfFish) {
			super(pAssetPath, pTileColumns, pTileRows, pWidth, pHeight, TextureOptions.BILINEAR);
			mScoreOfFish = pScoreOfFish;
		}
		
		public FishTextureRegionY(String pAssetPath, int pTileColumns, int pTileRows, int pWidth, int pHeight,String pAssetSecPath, int pSecWidth, int pSecHeight, int pScoreOfFish) {
			super(pAssetPath, pTileColumns, pTileRows, pWidth, pHeight, TextureOptions.BILINEAR);
			mBBTaCatchedFish = new BuildableBitmapTextureAtlas(GameActivityY.SELF.getTextureManager(), pSecWidth, pSecHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTTrCatchedFish = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBBTaCatchedFish, GameActivityY.SELF, pAssetSecPath);
			try {
				mBBTaCatchedFish.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
			mBBTaCatchedFish.load();
			mScoreOfFish = pScoreOfFish;
		}
		
		public ITextureRegion fGetITextureRegion(){
			return mTTrCatchedFish;
		}
		
		public int fGetScoreOfFish(){
			return mScoreOfFish;
		}
	}
	
	/**
	 * Java cannot create an array of a generic type, so a raw GenericPool array is assigned with
	 * the unchecked warning suppressed.
	 */
	@SuppressWarnings("unchecked")
	private void fCreateGenericPool(){
		
		// The hard-coded 16 here and in the loop bound matches COUNT_FISHES, and all three must
		// change together.
		mGenericPool = new GenericPool[16]; 
		
		for(int i = 0; i < 16; i++){
			// iP copies the loop index so each anonymous pool keeps its own type id; the changing
			// loop variable cannot be captured.
			final int iP = i;
			// 1 is passed as GenericPool's initial size.
			mGenericPool[i] = new GenericPool<SpriteFishY>(1){

				@Override
				protected SpriteFishY onAllocatePoolItem() {
					// Pooled sprites use the three-argument SpriteFishY, without a catch image.
					return new SpriteFishY(mFTRegFishes[iP].fGetTextureRegion(), mFTRegFishes[iP].fGetScoreOfFish(), iP);
				}
				
				// Takes a sprite from the base pool and undoes what onHandleRecycleItem changed:
				// sets the given position, shows it, lets it update and resets its color to white
				// (1, 1, 1).
				public synchronized SpriteFishY obtainPoolItem(final float pX, final float pY) {
					SpriteFishY sprite = super.obtainPoolItem();
					sprite.setPosition(pX, pY);
					sprite.setVisible(true);
					sprite.setIgnoreUpdate(false);
					sprite.setColor(1f, 1f, 1f);
					return sprite;
				}

				@Override
				protected void onHandleRecycleItem(SpriteFishY pItem) {
					// After the base handler, the item is hidden, excluded from updates and
					// stripped of modifiers and handlers, so a pooled sprite stays inert until it
					// is obtained again.
					super.onHandleRecycleItem(pItem);
					pItem.setVisible(false);
					pItem.setIgnoreUpdate(true);
					pItem.clearEntityModifiers();
					pItem.clearUpdateHandlers();
					
				}
				
			};
		}
	}
	
}
