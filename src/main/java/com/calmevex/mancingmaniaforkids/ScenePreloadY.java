/*
 * Shows a simple splash scene: a white background with a 500 by 500 logo sprite placed at the
 * centre ratio 0.5, 0.5.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.util.color.Color;

public class ScenePreloadY extends Scene {

    private GameSpriteY mGSprLogo;

    public ScenePreloadY(){
        fOnCreateScene();
    }

    private void fOnCreateScene(){
        // The background must be enabled, or the white colour is not drawn behind the logo.
        setBackground(new Background(Color.WHITE));
        setBackgroundEnabled(true);

        mGSprLogo= new GameSpriteY(0.5f,0.5f,"preload/logo.png",500,500, BitmapTextureFormat.RGBA_8888,TextureOptions.BILINEAR);
        attachChild(mGSprLogo);
    }
}
