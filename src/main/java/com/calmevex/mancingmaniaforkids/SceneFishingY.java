/*
 * Builds the fishing play scene once and reuses it for every level. fOnTurnOnScene resets the
 * gameplay singletons from the chosen SpriteLevelY, then makes this scene current. Each frame,
 * updates stop while the game is paused or after a long frame gap; otherwise the fishes manager is
 * stepped before the attached children are updated. A touch-down either dismisses the victory or
 * losing animation once it has fully appeared, or, during play, casts the hook at the tapped point
 * if the tap is past 40% of the display height and the hook is free.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class SceneFishingY extends Scene {

    /**
     * Static handle to the most recently constructed scene, set first thing in the constructor so
     * other classes can reach it.
     */
    public static SceneFishingY SELF;

    /**
     * Number of the level being played, copied from the SpriteLevelY in fSetStartData; it stays 0
     * until a level is started.
     */
    public int mCurrentLevel= 0;

    private FishesManagerY mFishesManager;
    /**
     * Six wave strips. Each gets this scene and a last argument that alternates 0 and 1 by index.
     */
    private SpriteWaveY mBSprWaves[];

    public SceneFishingY(){
        SELF= this;
        fOnCreateScene();

    }

    /**
     * Stores the level number, hands the level to the fishes and task managers, and calls
     * fSetOnStart on every other gameplay singleton. It runs before the scene is shown, so the
     * first frame sees fresh state.
     */
    private void fSetStartData(SpriteLevelY levelY){
        mCurrentLevel= levelY.fGetNumLevel();

        mFishesManager.fSetOnStart(levelY);
        FishManManagerY.SELF.fSetOnStart();
        TimeY.SELF.fSetOnStart();
        AnimationOfVictoryY.SELF.fSetOnStart();
        AnimationOfLosingY.SELF.fSetOnStart();
        AnimationBonusY.SELF.fSetOnStart();
        HookManagerY.SELF.fSetOnStart();
        CircleWaveManagerY.SELF.fSetOnStart();
        TaskManagerY.SELF.fSetOnStart(levelY);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Returns before super while paused, so neither the fishes nor any attached child
        // advances.
        if(GameActivityY.SELF.isGamePaused()){
            return;
        }

        // A frame of half a second or more, such as one after the app resumes, is dropped whole so
        // moving objects do not jump by one large step.
        if(pSecondsElapsed>= 0.5f){
            return;
        }
        // An explicit step of the fishes manager that runs before super dispatches the normal
        // update to all attached children, this manager included.
        mFishesManager.fOnManagedUpdate(pSecondsElapsed);



        super.onManagedUpdate(pSecondsElapsed);
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // Won and lost states are checked before play, so taps during an end animation never cast
        // the hook.
        if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
            // The victory animation starts disappearing only from its fully appeared state; taps
            // while it is still appearing or disappearing are ignored.
            if(TaskManagerY.SELF.fIsTaskWined()){
                if(AnimationOfVictoryY.SELF.fGetAnimationState()
                        == AnimationOfVictoryY.AnimationOfVictoryState.IS_APPEARED){
                    AnimationOfVictoryY.SELF.fSetState(AnimationOfVictoryY.AnimationOfVictoryState.IS_DISSAPEARING);
                }
            }else if(TimeY.SELF.fGetTimeIsFinished()){
                if(AnimationOfLosingY.SELF.fGetAnimationState()
                        == AnimationOfLosingY.AnimationOfLosingYState.IS_APPEARED){
                    AnimationOfLosingY.SELF.fSetState(AnimationOfLosingY.AnimationOfLosingYState.IS_DISSAPEARING);
                }
            }else {
                // Only taps with Y above 0.4 of the display height count; for example, on an
                // 800-pixel-high display Y must exceed 320.
                if(pSceneTouchEvent.getY() > SizeY.DISPLAY_HEIGHT*0.4f) {
                    // A busy hook ignores new taps. When the hook is free, the ripple and the
                    // catch start at the same point.
                    if (!HookManagerY.SELF.fIsHookBusy()) {
                        CircleWaveManagerY.SELF.fCreateAnimation(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                        HookManagerY.SELF.fCatchFish(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());

                    }

                }

            }
        }
        // Super still receives every touch action, whether handled above or not.
        return super.onSceneTouchEvent(pSceneTouchEvent);
    }

    public void fOnCreateScene(){
        SpriteBackgroundY bg= new SpriteBackgroundY(0.5f,0.5f,"game/back/bg.png",1423,800, BitmapTextureFormat.RGBA_8888);
        setBackground(new SpriteBackground(bg.fGetSprite()));
        setBackgroundEnabled(true);

        // Constructed only for the work its constructor does; the instance is not kept.
        new NumbersSmallTiledRegionY();

        mBSprWaves= new SpriteWaveY[6];
        mBSprWaves[0]= new SpriteWaveY(0.5f,0.31f, "game/back/wave_0.png",2046,107, BitmapTextureFormat.RGBA_8888,this,0);
        mBSprWaves[1]= new SpriteWaveY(0.5f,0.33f, "game/back/wave_1.png",2046,87, BitmapTextureFormat.RGBA_8888,this,1);

        attachChild(new FishManManagerY(0.45f,0.235f));

        mBSprWaves[2]= new SpriteWaveY(0.5f,0.35f, "game/back/wave_2.png",2046,90, BitmapTextureFormat.RGBA_8888,this,0);
        mBSprWaves[3]= new SpriteWaveY(0.5f,0.37f, "game/back/wave_3.png",2046,69, BitmapTextureFormat.RGBA_8888,this,1);
        mBSprWaves[4]= new SpriteWaveY(0.5f,0.39f, "game/back/wave_4.png",2046,81, BitmapTextureFormat.RGBA_8888,this,0);
        mBSprWaves[5]= new SpriteWaveY(0.5f,0.44f, "game/back/wave_5.png",2046,148, BitmapTextureFormat.RGBA_8888,this,1);

        attachChild(new SpriteSeaShellY(0.20f,0.85f, "game/shells/shell_1.png",276,73, BitmapTextureFormat.RGBA_8888,1.3f,4,1,TextureOptions.BILINEAR_PREMULTIPLYALPHA));
        attachChild(new SpriteSeaShellY(0.41f,0.973f, "game/shells/shell_0.png",488,65, BitmapTextureFormat.RGBA_8888,1.0f,4,1,TextureOptions.BILINEAR_PREMULTIPLYALPHA));
        attachChild(new SpriteSeaShellY(0.85f,0.83f, "game/shells/crab.png",336,57, BitmapTextureFormat.RGBA_8888,1,4,1,TextureOptions.BILINEAR_PREMULTIPLYALPHA));

        // Children are drawn in the order they are attached, so the losing, victory and bonus
        // animations added last cover everything before them.
        attachChild(new HookManagerY());
        // Kept in a field as well as attached, so onManagedUpdate and fSetStartData can call it
        // directly.
        mFishesManager= new FishesManagerY(this);
        attachChild(mFishesManager);

        attachChild(new CircleWaveManagerY());
        attachChild(new TaskManagerY());
        attachChild(new TimeY(0.07f,0.12f));

        attachChild(new AnimationOfLosingY(0.5f,0.5f));
        attachChild(new AnimationOfVictoryY(0.5f,0.5f));
        attachChild(new AnimationBonusY(0.5f,0.5f));
    }

    /**
     * Entry from the level screen: resets state, records this level as the one being played in
     * SceneLevelsY, then switches the engine to this scene.
     */
    public void fOnTurnOnScene(SpriteLevelY levelY){
        fSetStartData(levelY);

        SceneLevelsY.SELF.fSetCurrentPlayingLevel(levelY.fGetNumLevel());
        SceneManagerY.SELF.fSetScene(SceneManagerY.SCENE_FISHING);
    }

}
