/*
 * Holds the menu, level and fishing scenes in an array indexed by the SCENE_ constants and
 * switches the engine between them. The scenes are built inside an AsyncTask. Only when it
 * finishes is the menu shown, mResourcesAreLoaded set and the SDK hook added, so no code may call
 * fGetCurrentGameScene or fSetScene before then.
 */
package com.calmevex.mancingmaniaforkids;

import android.os.AsyncTask;

import org.andengine.entity.scene.Scene;

import aldetec.ParseTaskY;

public class SceneManagerY{

    public static SceneManagerY SELF;

    public final static int SCENE_MENU= 0;
    public final static int SCENE_LEVELS= 1;
    public final static int SCENE_FISHING= 2;

    /**
     * Index of the scene last set; it starts at 0, which is SCENE_MENU.
     */
    public static int CURRENT_SCENE;

    /**
     * Volatile, so the value written in onPostExecute is seen by other threads that read it.
     */
    public static volatile boolean mResourcesAreLoaded= false;

    private Scene mAllScenes[];

    public SceneManagerY(){
        SELF=this;

        fCreateScenes();
    }

    public Scene fGetCurrentGameScene(){
        return mAllScenes[CURRENT_SCENE];
    }

    public void fSetScene(int pNumScene){
        CURRENT_SCENE= pNumScene;
        GameActivityY.ENGINE.setScene(mAllScenes[pNumScene]);
    }

    private void fCreateScenes(){
        mAllScenes= new Scene[3];
        AsyncTask<Void,Void,Void> task= new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // ParseTaskY is set up before the menu is built, because the menu's constructor
                // reads ParseTaskY fields in fCheckingOnAldetec.
                GameActivityY.mParseTaskY= new ParseTaskY();
                GameActivityY.mParseTaskY.fOnPostExecute();

                mAllScenes[SCENE_MENU]= new SceneMenuY();
                mAllScenes[SCENE_LEVELS]= new SceneLevelsY();
                mAllScenes[SCENE_FISHING]= new SceneFishingY();

                return null;
            }



            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the UI thread after all three scenes exist, so the menu is set before
                // the loaded flag becomes true.
                fSetScene(SCENE_MENU);
                mResourcesAreLoaded=true;
                GameActivityY.SELF.fAddYovoSDK();
                super.onPostExecute(aVoid);
            }
        };
        task.execute();
    }


}
