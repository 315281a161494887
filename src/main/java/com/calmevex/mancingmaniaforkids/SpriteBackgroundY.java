/*
 * Background image sprite built from a texture region or a bilinear-filtered asset; it overrides
 * fSetSettings to scale itself by SizeY's height-based factor.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;

//for adding a background image on the scene

public class SpriteBackgroundY extends GameSpriteY
{


public SpriteBackgroundY( float pX, float pY, ITextureRegion pTextureRegion )
{
    super(pX, pY, pTextureRegion);
}




public SpriteBackgroundY
(float pX, float pY, String pAssetPath, int pWidth, int pHeight, BitmapTextureFormat pBitmapTextureFormat)
{
    super
    ( pX, pY, pAssetPath, pWidth, pHeight, pBitmapTextureFormat, TextureOptions.BILINEAR );
}

/**
 * Both axes use the same factor, so the aspect ratio is kept; SizeY.init must have run first.
 */
@Override
protected void fSetSettings()
{
    //set scale
    mSprGameSpriteY.setSize( SizeY.getCurrentWidth(mSprGameSpriteY.getWidth()),
                                               SizeY.getCurrentHeight(mSprGameSpriteY.getHeight()) );
}

}
