/*
 * Level-select screen with 24 level buttons in four rows of six, each shown as active, not active
 * or passed according to the open level from LoadSettingsY. The constructor loads saved data and
 * seeds the current playing level before building the scene, because the layout and state pass
 * read that data. Each time the screen is shown, the states are recomputed. A touch-up is passed
 * to every level sprite, and each sprite decides for itself whether it was hit.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SceneLevelsY extends Scene {

    /**
     * These values are used both as the state given to a SpriteLevelY and as indexes into the
     * texture region array, so they must stay 0, 1 and 2.
     */
    public final static int LEVEL_ACTIVE= 0;
    public final static int LEVEL_NOT_ACTIVE= 1;
    public final static int LEVEL_PASSED= 2;

    public static SceneLevelsY SELF;

    private BuildableBitmapTextureAtlas mBBTaSceneLevelsY;
    private ITextureRegion mITRegSceneLevelsY[];

    private SpriteLevelY mLevYSceneLevelsY[];

    /**
     * Number of the level last started; fSetLevelUp compares it with the open level.
     */
    private int mCurrentPlayingLevel;

    public SceneLevelsY(){
        SELF= this;
        LoadSettingsY.SELF.fLoadData();
        mCurrentPlayingLevel= LoadSettingsY.SELF.fGetOpenLevel();

        fOnCreateScene();
    }

    /**
     * Calls fSaveData only if the open level is below 24 and the level just played is the open
     * one. For example, with open level 5, winning level 5 saves, while replaying level 2 saves
     * nothing.
     */
    public void fSetLevelUp(){
        if(LoadSettingsY.SELF.fGetOpenLevel()<mLevYSceneLevelsY.length){
            if(mCurrentPlayingLevel== LoadSettingsY.SELF.fGetOpenLevel()){
                LoadSettingsY.SELF.fSaveData();
            }
        }
    }

    public void fSetCurrentPlayingLevel(int pNumLevel){
        mCurrentPlayingLevel= pNumLevel;
    }

    /**
     * Example with open level 3: levels 0 to 2 become passed, 3 becomes active, and 4 to 23 become
     * not active.
     */
    private void fSetCurrentLevelStates(){
        for (int i=0; i<mLevYSceneLevelsY.length; i++) {
            if(i>LoadSettingsY.SELF.fGetOpenLevel()){
                mLevYSceneLevelsY[i].fSetState(LEVEL_NOT_ACTIVE);
            }else {
                if(i==LoadSettingsY.SELF.fGetOpenLevel()){
                    mLevYSceneLevelsY[i].fSetState(LEVEL_ACTIVE);
                }else{
                    mLevYSceneLevelsY[i].fSetState(LEVEL_PASSED);
                }
            }
        }
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // Buttons react on release, not on press.
        if(pSceneTouchEvent.getAction()== TouchEvent.ACTION_UP){
            for (SpriteLevelY levelY: mLevYSceneLevelsY) {
                levelY.fCheckOnAction();
            }
        }


        return super.onSceneTouchEvent(pSceneTouchEvent);
    }

    public void fOnCreateScene(){
        GameSpriteY back= new GameSpriteY(0.5f,0.5f, "levels/bg.jpg",1423,800, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        attachChild(back);
        attachChild(new BubblesManagerForLevelsY());

        fCreateTextureRegions();
        fCreateLevelSprites();
        fSetCurrentLevelStates();
    }

    public void fOnTurnOnScene(){
        fSetCurrentLevelStates();
        SceneManagerY.SELF.fSetScene(SceneManagerY.SCENE_LEVELS);
    }

    /**
     * Packs the three state images into one 360 by 120 atlas with 1-pixel spacing and padding
     * between regions. If the build fails, the stack trace is printed and load still runs.
     */
    private void fCreateTextureRegions(){
        mBBTaSceneLevelsY= new BuildableBitmapTextureAtlas(GameActivityY.SELF.getTextureManager(),360,120, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mITRegSceneLevelsY= new ITextureRegion[3];
        mITRegSceneLevelsY[LEVEL_ACTIVE]= BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBBTaSceneLevelsY,GameActivityY.SELF,"levels/active.png");
        mITRegSceneLevelsY[LEVEL_NOT_ACTIVE]= BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBBTaSceneLevelsY,GameActivityY.SELF,"levels/not_active.png");
        mITRegSceneLevelsY[LEVEL_PASSED]= BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBBTaSceneLevelsY,GameActivityY.SELF,"levels/passed.png");

        try {
            mBBTaSceneLevelsY.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        mBBTaSceneLevelsY.load();
    }

    /**
     * Places sprites left to right, starting at x 0.243 with a 0.1 step, so a row spans 0.243 to
     * 0.743. After every sixth sprite, x resets and y advances by addToY.
     */
    private void fCreateLevelSprites(){
        float firstX= 0.243f;
        float firstY= 0.20f;
        float addToY=0.17f;

        int addYPixels= 10;
        int adViewHeight= GameActivityY.SELF.fGetAdViewHeight();
        float adViewHeightRatio=0;

        // shrink the row step so all rows stay clear of the ad banner
        if(adViewHeight!=0) {
            // Example: with a 90-pixel ad on an 800-pixel display, the ratio is (90+10)/800 =
            // 0.125 and the step is (1 - 0.325)/3.65 ≈ 0.185. Without an ad, the step stays 0.17.
            adViewHeightRatio= (float)(adViewHeight+addYPixels)/ SizeY.DISPLAY_HEIGHT;
            addToY = (1f - (firstY+adViewHeightRatio))/3.65f;


        }

        mLevYSceneLevelsY= new SpriteLevelY[24];
        for (int i = 0; i < mLevYSceneLevelsY.length; i++) {
            mLevYSceneLevelsY[i]= new SpriteLevelY(firstX,firstY,i,i*10+200,i*5+160,mITRegSceneLevelsY);
            attachChild(mLevYSceneLevelsY[i]);
            firstX+=0.1f;
            if((i+1)%6==0){
                firstX= 0.243f;
                firstY+=addToY;
            }
        }
    }
}
