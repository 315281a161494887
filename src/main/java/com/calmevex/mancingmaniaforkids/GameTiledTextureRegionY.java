package com.calmevex.mancingmaniaforkids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TiledTextureRegion;

//Для обрабботки нескольких спрайтов на одной основной картинке
public class GameTiledTextureRegionY
{
	private TiledTextureRegion mTTrGameTextRegY;
	private BuildableBitmapTextureAtlas mBBTaGameTextRegY;
	
	/**
	 * The image is split into equal tiles. A 256 px wide image with 4 columns gives 64 px tiles.
	 * The atlas size must hold the whole image.
	 */
	public GameTiledTextureRegionY
				(
					String pAssetPath, 		//путь к папке с изображением, вместе с его названием
					int pTileColumns,		//количество спрайтов в колонках
					int pTileRows, 			//количество спрайтов в строках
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
		
		// Takes the asset manager plus a path relative to the "gfx/" base path set in
		// onCreateResources.
		mTTrGameTextRegY = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset
														(
															mBBTaGameTextRegY, 
															GameActivityY.SELF.getAssets(),
															pAssetPath,
															pTileColumns, 
															pTileRows
														);
     	//Важные строчки создающие "сотовую" структуру для текстур
     	try 
		{
     		// Single source, so zero spacing. A build error is only printed, and the region then
     		// has no place on the atlas.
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
     	// Loaded even after a failed build.
     	mBBTaGameTextRegY.load();						
     	//Важные строчки создающие "сотовую" структуру для текстур	
	}
	
	public TiledTextureRegion fGetTextureRegion()
	{
		return mTTrGameTextRegY;
	}
}
