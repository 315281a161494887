package com.calmevex.mancingmaniaforkids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;

//Для создания текстуры в формате *.png
public class GameITextureRegionY
{
	private ITextureRegion mITrGameTextRegY;
	private BuildableBitmapTextureAtlas mBBTaGameTextRegY;
	
	/**
	 * Builds one atlas per image, sized pWidth by pHeight. The image must fit, otherwise build
	 * fails and the error is only printed.
	 */
	public GameITextureRegionY
				(
					String pAssetPath, 		//путь к папке с изображением, вместе с его названием
					int pWidth, 			//ширина текстуры				
					int pHeight,			//высота текстуры
					TextureOptions options	//настройки текстуры - фильтр
				)
	{		
		//Основной каркас
		mBBTaGameTextRegY = new BuildableBitmapTextureAtlas	(	
																GameActivityY.SELF.getTextureManager(), 
																pWidth, 
																pHeight,
																options
															);
		// The path is relative to the "gfx/" base path set in onCreateResources.
		mITrGameTextRegY = BitmapTextureAtlasTextureRegionFactory.createFromAsset
														(
															mBBTaGameTextRegY, 
															GameActivityY.SELF,
															pAssetPath
														);		 
     	//Важные строчки создающие "сотовую" структуру для текстур
     	try 
		{
     		// All spacing is 0. The atlas holds this single image only, so no gap against
     		// neighbours is needed.
     		mBBTaGameTextRegY.build 
						(
				     			new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, 
		                         BitmapTextureAtlas>(0, 0, 0)
						);
		} 
		catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) 
		{
			e.printStackTrace();
		}
     	// Loaded even if build failed, so the atlas is uploaded in either case.
     	mBBTaGameTextRegY.load();						
     	//Важные строчки создающие "сотовую" структуру для текстур	
	}
	
	public ITextureRegion fGetTextureRegion()
	{
		return mITrGameTextRegY;
	}
}
