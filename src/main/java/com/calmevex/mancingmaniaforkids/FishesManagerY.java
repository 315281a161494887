/*
 * Spawns and retires the moving fish and item sprites of a fishing scene. The constructor loads a
 * sixteen-entry table of animated sheets, catch images and scores, and allocates thirty empty
 * sprite slots. Each frame, fOnManagedUpdate runs fUpdateTask, which frees slots whose sprite has
 * left the scene and, once the spawn timer has run out, fills an empty slot through
 * fCreateNewFish. That method picks a type from the catch-fish task or from a repeating counter,
 * alternates the direction, attaches the sprite as a child and rearms the timer from the level and
 * play mode. fSetOnStart is called at the start of a level to set the counter's limit and clear
 * leftover sprites.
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
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class FishesManagerY extends GameEntityY {

	// ///////////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////
	// CONSTANT_VARIABLES
	// ///////////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////
	public final static int COUNT_FISHES = 16;
	/**
	 * The two values a spawn direction takes; fCreateNewFish alternates between them.
	 */
	public final static int DIRECTION_RIGHT = 0;
	public final static int DIRECTION_LEFT = 1;

	// ///////////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////
	// USUALY_VARIABLES
	// ///////////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////
	private FishTextureRegionY[] mFTRegFishes;
	private SpriteFishY[] mFSpFishes;
	/**
	 * Set by the constructor to the most recently built instance, for static access from other
	 * classes.
	 */
	public static FishesManagerY SELF;
	/**
	 * Seconds until the next spawn is allowed. It starts at 0 and keeps falling below zero while
	 * no slot is free or spawning is held back, so a spawn follows as soon as a slot opens.
	 */
	private float mTimeStepForNewFish;
	/**
	 * Until fSetOnStart sets it, this is 0, so the counter resets to 1 on every spawn and only the
	 * plain random types come up.
	 */
	public int mMaxForFishCounter;
	/**
	 * Cycles from 1 to mMaxForFishCounter; its value before each spawn selects the special types
	 * in fCreateNewFish.
	 */
	private int mNewFishCounter = 1;
	/**
	 * Incremented on every spawn and read by parity, so the first spawn gets 1 (DIRECTION_LEFT)
	 * and later ones alternate.
	 */
	private int mCounterDirection;

	//////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////
	//CONSTRUCTOR
	////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////
	public FishesManagerY(SceneFishingY pScene){
		SELF = this;
		mTimeStepForNewFish = 0;
		fCreateFishTextureRegions();
		fCreateSpriteFishes();	
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////
	//GETTERS / SETTERS
	////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////
	public TiledTextureRegion fGetFishTextureRegionY(int pFish){
		return mFTRegFishes[pFish].fGetTextureRegion();
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////
	//MAIN
	////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////
	
	/** Set On Start Level **/
	public void fSetOnStart(SpriteLevelY pSPLevel){
		// Example: level 3 gives a limit of 20, so in each cycle counter values 6, 12 and 18 bring
		// type 12 or 13, and 13 brings type 14 or 15. The counter itself is not reset here and
		// carries on from the previous level.
		mMaxForFishCounter = pSPLevel.fGetNumLevel() + 17;
		
		// Every occupied slot is released, but each slot is nulled only when its queued detach
		// runs on the update thread.
		for(int i = 0; i < mFSpFishes.length; i++)
			if(mFSpFishes[i] != null)
				fRemoveFish(i);
	}
	
	private void fCreateFishTextureRegions(){
		// The index in this table is the type id given to SpriteFishY, and the last constructor
		// argument is that type's score.
		mFTRegFishes = new FishTextureRegionY[COUNT_FISHES];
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
		
		// These two entries use the constructor without a catch image, so fGetITextureRegion
		// returns null for them. Their scores are negative.
		mFTRegFishes[12] = new FishTextureRegionY("game/otherthings/bank.png", 6, 2, 384, 228, -10);
		mFTRegFishes[13] = new FishTextureRegionY("game/otherthings/boot.png", 4, 4, 456, 548, -15);
		
		// Wider sheets with negative scores. Apart from the catch-fish task, they are picked only
		// when the counter is a multiple of 13 but not of 6.
		mFTRegFishes[14] = new FishTextureRegionY("game/fishes/fish_6.png", 4, 2, 1520, 398, "game/fishes/fish_c_6.png", 382, 199, -30);
		mFTRegFishes[15] = new FishTextureRegionY("game/fishes/fish_13.png", 4, 2, 1412, 334, "game/fishes/fish_c_13.png", 351, 165, -20);
	}
	
	private void fCreateSpriteFishes(){
		// Thirty slots cap how many sprites are alive at once; a null slot is free, and
		// fUpdateTask fills it when the timer allows.
		mFSpFishes = new SpriteFishY[26 + 4];
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////
	//UPDATE
	////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////
	
	public void fOnManagedUpdate(float pSecondsElapsed) {
		fUpdateTask(pSecondsElapsed);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////
	//BEHAVIOR
	////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////
	private void fUpdateTask(float pSecondsElapsed){
		// The timer counts down every frame, whether or not a slot is free.
		mTimeStepForNewFish -= pSecondsElapsed;
		
		// fCreateNewFish rearms the timer to a positive value, so later empty slots fail the timer
		// check and at most one spawn happens per frame.
		for(int i = 0; i < mFSpFishes.length; i++){
			
			if(mFSpFishes[i] != null){
				// A slot whose sprite has left the scene becomes free only after the runnable
				// queued by fRemoveFish has run.
				if(!mFSpFishes[i].fIsOnScene())
					fRemoveFish(i);
			}else{
				if(mTimeStepForNewFish < 0){
					// Once the level clock has finished, nothing spawns and the timer keeps
					// falling.
					if(!TimeY.SELF.fGetTimeIsFinished()){
						
						//Score task: stop spawning once the target is reached
						if(TaskManagerY.SELF.fGetIsCurrentTaskEquel(TaskManagerY.TASK_SCORE)){
							if(!TaskScoreY.SELF.fIsItWin())
								fCreateNewFish(i);
						}else
							fCreateNewFish(i);	
						
					}
				}
			}
		}
	}
	
	/**
	 * The slot must be occupied. The sprite's own fRemoveFish runs at once, while detaching and
	 * clearing the slot are posted to the update thread. pFish is final because the anonymous
	 * Runnable captures it.
	 */
	private void fRemoveFish(final int pFish){
		mFSpFishes[pFish].fRemoveFish();
		GameActivityY.SELF.runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
				detachChild(mFSpFishes[pFish]);
				mFSpFishes[pFish] = null;
			}
		});
	}
		
	/**
	 * Pairs an animated sheet loaded through GameTiledTextureRegionY with a score and, with the
	 * nine-argument constructor, a separate catch image.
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
			// The atlas is exactly the size of the catch image and the builder uses zero spacing
			// and padding. If the image does not fit, the build exception is only printed, and the
			// atlas is still loaded.
			mBBTaCatchedFish = new BuildableBitmapTextureAtlas(GameActivityY.SELF.getTextureManager(), pSecWidth, pSecHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The region is registered before build, because a buildable atlas places only regions
			// added before build runs.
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
	 * Fills slot pWhichOnPos with a new sprite of a chosen type and sets how long to wait before
	 * the next spawn.
	 */
	private void fCreateNewFish(int pWhichOnPos){
		int typeOfFish;
		
		// When the catch-fish task says it is time, its current fish overrides the counter rules.
		if(TaskManagerY.SELF.fGetIsCurrentTaskEquel(TaskManagerY.TASK_CATCH_FISH) && TaskManagerY.SELF.fGetTaskCatchFish().fIsTimeToCreateNewFish())
			typeOfFish = TaskManagerY.SELF.fGetTaskCatchFish().fGetCurrentFish(); 
		else{
			// The multiple-of-6 test comes first, so a value divisible by both 6 and 13, such as
			// 78, gets type 12 or 13.
			if(mNewFishCounter % 6 == 0)
				typeOfFish = GameActivityY.RANDOM.nextInt(2) + 12;	
			else if(mNewFishCounter % 13 == 0)
				typeOfFish = GameActivityY.RANDOM.nextInt(2) + 14;
			else
				typeOfFish = GameActivityY.RANDOM.nextInt(FishesManagerY.COUNT_FISHES - 4);
		}
		FishTextureRegionY fish = mFTRegFishes[typeOfFish];
				
		
		// The counter is incremented after the type is chosen. With a limit of 18, the spawn at 18
		// raises it to 19, which resets it to 1.
		if(++mNewFishCounter > mMaxForFishCounter) mNewFishCounter = 1;
		int direction = (++mCounterDirection % 2);
		if(direction > 15) direction = FishesManagerY.DIRECTION_RIGHT;
		
		// The sprite receives the catch image (null for types 12 and 13), the score and the type
		// id. fSetOnStart gets the direction before attachChild adds the sprite to this entity.
		mFSpFishes[pWhichOnPos] = new SpriteFishY(fish.fGetTextureRegion(),  fish.fGetITextureRegion(), fish.fGetScoreOfFish(), typeOfFish);
		mFSpFishes[pWhichOnPos].fSetOnStart(direction);
		attachChild(mFSpFishes[pWhichOnPos]);
		
		
		// The timer is rearmed as a random numerator over a level-based divisor, so higher levels
		// wait less. At level 10 in child mode, 16 to 18 over 10/5 + 10 = 12 gives 1.33 to 1.5
		// seconds. In the other mode, 10 to 14 over 10/2 + 10 = 15 gives 0.67 to 0.93 seconds.
		if(SceneFishingY.SELF.mCurrentLevel % 2 == 0){
			if(SettingsDataY.CURRENT_MODE == SettingsDataY.MODE_CHILD)
				mTimeStepForNewFish = (GameActivityY.RANDOM.nextInt(3) + 16) / ((SceneFishingY.SELF.mCurrentLevel / 5f) + 10);
			else
				mTimeStepForNewFish = (GameActivityY.RANDOM.nextInt(5) + 10) / ((SceneFishingY.SELF.mCurrentLevel / 2f) + 10);
		}else{
			// Odd levels differ only in child mode, whose numerator is 18 to 20. At level 5 that
			// is 18 to 20 over 11, about 1.64 to 1.82 seconds.
			if(SettingsDataY.CURRENT_MODE == SettingsDataY.MODE_CHILD)
				mTimeStepForNewFish = (GameActivityY.RANDOM.nextInt(3) + 18) / ((SceneFishingY.SELF.mCurrentLevel / 5f)+ 10);
			else
				mTimeStepForNewFish = (GameActivityY.RANDOM.nextInt(5) + 10) / ((SceneFishingY.SELF.mCurrentLevel / 2f) + 10);
		}
	}
}
