/*
 * Main menu with two play buttons that pick child or adult mode, a logo that opens a privacy
 * policy page, a rate button, and a sound toggle made of two buttons at the same spot with only
 * one shown. While building, it attaches a rating animation on certain launch counts and may add a
 * YovoY sprite depending on ParseTaskY data. A touch-up runs fCheckOnAction on every button unless
 * a rating animation exists and is in use. A touch-down goes to the rating animation once it
 * reports finished.
 */
package com.calmevex.mancingmaniaforkids;

import android.content.Intent;
import android.net.Uri;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

import aldetec.LoadAldetecY;
import aldetec.ParseTaskY;
import aldetec.YovoY;

public class SceneMenuY extends Scene {

    /**
     * Indexes into mBSprButtons. BUT_SOUND_ON and BUT_SOUND_OFF are also the only values fSetSound
     * acts on.
     */
    private final static int BUT_PLAY_CHILD= 0;
    private final static int BUT_LOGO= 1;
    private final static int BUT_RATE= 2;
    private final static int BUT_SOUND_ON= 3;
    private final static int BUT_SOUND_OFF= 4;
    private final static int BUT_PLAY_ADULT= 5;



    public static SceneMenuY SELF;

    private SpriteButtonY mBSprButtons[];

    /**
     * Set only by fCheckingOnAldetec; otherwise it stays null.
     */
    public YovoY mYovoY;

    public SceneMenuY(){
        SELF= this;
        fOnCreateScene();
    }

    public void fOnCreateScene(){
        GameSpriteY back= new GameSpriteY(0.5f,0.5f,"menu/bg.jpg",1423,800, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        attachChild(back);

        mBSprButtons= new SpriteButtonY[6];
        // Each button is an anonymous subclass that overrides only its rotation speed, per-frame
        // animation steps and touch action.
        mBSprButtons[BUT_PLAY_CHILD]= new SpriteButtonY(0.71f,0.482f,"menu/play_child.png",494,458, BitmapTextureFormat.RGBA_8888,this){

            @Override
            protected float fGetSpeedRotation() {
                return 10;
            }

            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                fUpdateTaskForRotation(pSecondsElapsed);
                super.onManagedUpdate(pSecondsElapsed);
            }

            @Override
            public void fOnTouchedAction() {
                // The mode is stored before the level screen is shown, so later scenes can read
                // it.
                SettingsDataY.fSetMode(SettingsDataY.MODE_CHILD);
                SceneLevelsY.SELF.fOnTurnOnScene();
            }
        };
        // Overrides the 0.71 ratio: x becomes the screen centre plus half the button width.
        mBSprButtons[BUT_PLAY_CHILD].fSetX((SizeY.DISPLAY_WIDTH/2)+mBSprButtons[BUT_PLAY_CHILD].fGetWidth()/2f);
        mBSprButtons[BUT_LOGO]= new SpriteButtonY(0.63f,0.1f,"menu/logo.png",147,146, BitmapTextureFormat.RGBA_8888,this){
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                fUpdateTaskForRotation(pSecondsElapsed);
                fUpdateTaskScaleX(pSecondsElapsed);
                fUpdateTaskScaleY(pSecondsElapsed);
                super.onManagedUpdate(pSecondsElapsed);
            }

            @Override
            public void fOnTouchedAction() {
                GameActivityY.SELF.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://docs.example/document/privacy-policy")));
            }
        };
        mBSprButtons[BUT_RATE]= new SpriteButtonY(0.37f,0.1f,"menu/rate.png",147,146, BitmapTextureFormat.RGBA_8888,this){
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                fUpdateTaskForRotation(pSecondsElapsed);
                fUpdateTaskScaleX(pSecondsElapsed);
                fUpdateTaskScaleY(pSecondsElapsed);
                super.onManagedUpdate(pSecondsElapsed);
            }

            @Override
            public void fOnTouchedAction() {
                // Tries the market URI first. If startActivity throws, it opens the web store page
                // instead.
                try{
                    GameActivityY.SELF.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calmevex.mancingmaniaforkids")));
                }catch (Exception e) {
                    GameActivityY.SELF.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.calmevex.mancingmaniaforkids")));
                }finally {
                    // Either way, the stored load count becomes 12, which is neither of the counts
                    // 1 and 8 that attach the rating animation.
                    LoadDataRatingY.mNumLoads=12;
                    LoadDataRatingY.fSaveData();
                }
            }
        };
        mBSprButtons[BUT_SOUND_ON]= new SpriteButtonY(0.5f,0.1f,"menu/sound_on.png",148,146, BitmapTextureFormat.RGBA_8888,this){

            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                fUpdateTaskForRotation(pSecondsElapsed);
                fUpdateTaskScaleX(pSecondsElapsed);
                fUpdateTaskScaleY(pSecondsElapsed);
                super.onManagedUpdate(pSecondsElapsed);
            }

            @Override
            public void fOnTouchedAction() {
                // Turning sound off swaps the visible button, disables sound effects and pauses
                // the music.
                fSetSound(BUT_SOUND_OFF);
                SoundY.SELF.fSetSoundTurnedOn(false);
                GameActivityY.SELF.mMusic.pause();
            }
        };
        mBSprButtons[BUT_SOUND_OFF]= new SpriteButtonY(0.5f,0.1f,"menu/sound_off.png",148,146, BitmapTextureFormat.RGBA_8888,this){

            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                fUpdateTaskForRotation(pSecondsElapsed);
                fUpdateTaskScaleX(pSecondsElapsed);
                fUpdateTaskScaleY(pSecondsElapsed);

                super.onManagedUpdate(pSecondsElapsed);
            }

            @Override
            public void fOnTouchedAction() {
                fSetSound(BUT_SOUND_ON);
                SoundY.SELF.fSetSoundTurnedOn(true);
                // Music restarts only if it is not already playing.
                if(!GameActivityY.SELF.mMusic.isPlaying()) {
                    GameActivityY.SELF.mMusic.play();
                }
            }
        };
        mBSprButtons[BUT_PLAY_ADULT]= new SpriteButtonY(0.21f,0.48f,"menu/play_adult.png",417,465, BitmapTextureFormat.RGBA_8888,this){

            @Override
            protected float fGetSpeedRotation() {
                return 10;
            }

            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                fUpdateTaskForRotation(pSecondsElapsed);
                super.onManagedUpdate(pSecondsElapsed);
            }

            @Override
            public void fOnTouchedAction() {
                SettingsDataY.fSetMode(SettingsDataY.MODE_ADULT);
                SceneLevelsY.SELF.fOnTurnOnScene();
            }
        };
        // Overrides the 0.21 ratio: x becomes the screen centre minus 0.67 of the button width.
        mBSprButtons[BUT_PLAY_ADULT].fSetX((SizeY.DISPLAY_WIDTH/2)-(mBSprButtons[BUT_PLAY_ADULT].fGetWidth()*0.67f));


        // Both sound buttons are attached; fSetSound then shows one and hides the other.
        for (int i = 0; i < mBSprButtons.length; i++) {
            attachChild(mBSprButtons[i]);
        }
        fSetSound(BUT_SOUND_ON);

        // The rating animation is attached only when the loaded count is 1 or 8.
        int numOfEnterance= LoadDataRatingY.fLoadData();
        if(numOfEnterance==1 || numOfEnterance==8){
            attachChild(new AnimationOfRatingY(0.5f,0.5f));
        }

        fCheckingOnAldetec();
    }

    public void fOnTurnOnScene(){
        SceneManagerY.SELF.fSetScene(SceneManagerY.SCENE_MENU);
    }

    /**
     * Any value other than the two sound indexes is ignored. BUT_SOUND_ON shows the "on" button
     * and hides the "off" one, and the reverse for BUT_SOUND_OFF.
     */
    public void fSetSound(int pValue){
        if(pValue==BUT_SOUND_ON || pValue==BUT_SOUND_OFF) {
            boolean value = true;
            if(pValue!=BUT_SOUND_ON) value= false;
            mBSprButtons[BUT_SOUND_ON].fShowSprite(value);
            mBSprButtons[BUT_SOUND_OFF].fShowSprite(!value);
        }


    }

    /**
     * Adds the YovoY sprite only if PNAME and ID are set, the saved value differs from ID, this
     * app's package name differs from PNAME ignoring case, and no sprite was added yet.
     */
    private void fCheckingOnAldetec(){
        if(ParseTaskY.PNAME!=null || ParseTaskY.EMPTY!=null || ParseTaskY.ID!=null){
            if(ParseTaskY.PNAME!=null && ParseTaskY.ID!=null) {
                if(!String.valueOf(LoadAldetecY.fLoadData()).equals(ParseTaskY.ID)) {
                    if (!GameActivityY.SELF.getApplicationContext().getPackageName().equalsIgnoreCase(ParseTaskY.PNAME)) {
                        if(mYovoY==null) {


                            mYovoY = new YovoY(0.843f, 0.1f, this);
                            attachChild(mYovoY);
                        }
                    }
                }

            }
        }
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {
            // With no rating animation, every button checks the release. With one, buttons respond
            // only while it is not in use.
            if(AnimationOfRatingY.SELF==null){
                for (SpriteButtonY buttonSpriteY : mBSprButtons) {
                    buttonSpriteY.fCheckOnAction();
                }
            }else{
                if(!AnimationOfRatingY.SELF.fGetAnimationIsUsed()) {
                    for (SpriteButtonY buttonSpriteY : mBSprButtons) {
                        buttonSpriteY.fCheckOnAction();
                    }
                }
            }

        }else{
            // A touch-down is forwarded only when a rating animation exists and
            // fGetAnimationIsFinished returns true.
            if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
                if(AnimationOfRatingY.SELF!=null){
                    if(AnimationOfRatingY.SELF.fGetAnimationIsFinished()){
                        AnimationOfRatingY.SELF.fActionDown(pSceneTouchEvent.getX(),pSceneTouchEvent.getY());
                    }
                }
            }
        }

        return super.onSceneTouchEvent(pSceneTouchEvent);
    }


}
