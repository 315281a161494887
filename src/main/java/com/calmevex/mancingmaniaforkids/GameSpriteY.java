/*
 * Wraps an AndEngine Sprite as the single child of a GameEntityY, so the entity holds the
 * SizeY-scaled position and the sprite is centered on it. One constructor takes a ready texture
 * region; the other first builds and loads a one-image atlas from an asset. Both call
 * fCreateSprite before fSetSettings, which reads the new sprite's size, so that order must stay.
 * Subclasses may override fSetSettings to size the sprite differently.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

public class GameSpriteY extends GameEntityY
{
	protected Sprite mSprGameSpriteY;
	/**
	 * Set only by fCreateTextureRegion; it stays null when a texture region is passed in.
	 */
	protected BuildableBitmapTextureAtlas mBBTaGameSpriteY;	
	
	public GameSpriteY
		(
			float pX, 
	 		float pY, 
	 		ITextureRegion pTextureRegion
		)
	{
		super(pX, pY);
		fCreateSprite(pTextureRegion);
		this.fSetSettings();
	}
	
	public GameSpriteY
						(	
							float pX, 
					 		float pY, 
					 		String pAssetPath,
					 		int pWidth,
					 		int pHeight,
					 		BitmapTextureFormat pBitmapTextureFormat,
					 		TextureOptions options
						)
	{
		super(pX, pY);		
		ITextureRegion pTextureRegion = this.fCreateTextureRegion
				(
						pAssetPath,
						pWidth, 
						pHeight, 
						pBitmapTextureFormat, 
						options
				);
		fCreateSprite(pTextureRegion);
		this.fSetSettings();
	}
 
	//Геттеры
	public float fGetX()
	{
		return this.getX();
	}
	
	public float fGetY()
	{
		return this.getY();
	}
	 
	public float fGetWidth()
	{
		return mSprGameSpriteY.getWidth();
	}
	
	public float fGetHeight()
	{
		return mSprGameSpriteY.getHeight();
	}
	 
	public Sprite fGetSprite()
	{
		return mSprGameSpriteY;
	}
	
	//Сеттеры	
	public void fSetSize(float pWidth, float pHeight)
	{
		// The sprite is offset by half its size so the entity's position marks its center; for
		// example, after fSetSize(26, 76) it sits at (-13, -38).
		mSprGameSpriteY.setSize(pWidth, pHeight);				
		//красим всё дело по центру
		mSprGameSpriteY.setX(-mSprGameSpriteY.getWidth() / 2);
		mSprGameSpriteY.setY(-mSprGameSpriteY.getHeight() / 2);			
	}
	
	public void fSetX(float pX)
	{
		this.setX(pX);
	}
	 
	public void fSetY(float pY)
	{
		this.setY(pY);
	}	
	
	protected void fSetSettings()
	{
		// Scales the sprite's texture-sized width and height through SizeY, then recenters it
		// through fSetSize.
		this.fSetSize(
				SizeY.getCurrentWidth(mSprGameSpriteY.getWidth()), 
				SizeY.getCurrentHeight(mSprGameSpriteY.getHeight()));
	}
	
	/**
	 * Shows or hides both the entity and the sprite, and restarts or stops updates on both.
	 */
	public void fShowSprite(boolean pVisible)
	{				
		this.setVisible(pVisible);
		this.setIgnoreUpdate(!pVisible);
		mSprGameSpriteY.setVisible(pVisible);
		mSprGameSpriteY.setIgnoreUpdate(!pVisible);
	}
	
	protected ITextureRegion fCreateTextureRegion
					(
						String pAssetPath,
						int pWidth,
						int pHeight,
						BitmapTextureFormat pBitmapTextureFormat,
						TextureOptions options
					)
	{
		//Основной каркас
		mBBTaGameSpriteY = new BuildableBitmapTextureAtlas	(
																GameActivityY.SELF.getTextureManager(), 
																pWidth,
																pHeight,
																pBitmapTextureFormat,
																options
															);
		
		// The region is taken from the atlas before build packs the image in; a build failure is
		// only printed, and the atlas is still loaded.
		ITextureRegion pTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset	
														(
															mBBTaGameSpriteY, 
																GameActivityY.SELF,  
																pAssetPath
														);
		
		//Важные строчки создающие "сотовую" структуру для текстур			
     	try 
		{
     		mBBTaGameSpriteY.build 
						(
				     			new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, 
		                       	BitmapTextureAtlas>(0, 0, 0)
						);
		} 
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) 
		{
			e.printStackTrace();
		}
     	mBBTaGameSpriteY.load();
     	//Важные строчки создающие "сотовую" структуру для текстур			
     	
     	return pTextureRegion;
	}
	
    protected void fCreateSprite(ITextureRegion pTextureRegion)
    {
    	// Needs GameActivityY.ENGINE to exist already; dithering is enabled just for this sprite's
    	// draw and disabled afterwards so it does not carry over to later draws.
    	mSprGameSpriteY = new Sprite(0, 0, pTextureRegion, 
    			GameActivityY.ENGINE.getVertexBufferObjectManager())
    	{
    		@Override
    		protected void preDraw(GLState pGLState, Camera pCamera) 
    		{
    			pGLState.enableDither();
    	        super.preDraw(pGLState, pCamera);
    	    }
    		 
    	    @Override
    	    protected void postDraw(GLState pGLState, Camera pCamera) 
    	    {
    	        pGLState.disableDither();
    	        super.postDraw(pGLState, pCamera);
    	    }
    	};
    	this.attachChild(mSprGameSpriteY);
    }	   
}
