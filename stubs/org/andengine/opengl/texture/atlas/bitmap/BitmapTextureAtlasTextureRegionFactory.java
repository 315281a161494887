// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (GLES2 branch): reads the size
// of an asset image (asset base path + path, through the AssetManager, bounds only) and gives a
// region of that size, the image being added to the atlas for its build. A missing or
// unreadable asset fails at once with an IllegalArgumentException.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	/**
	 * Accepts any string here, while AndEngine rejects a base path that is neither empty nor ends
	 * in '/'.
	 */
	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, Context pContext, String pAssetPath) {
		AssetSource source = readAsset(pContext.getAssets(), pAssetPath);
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(source);
		return new TextureRegion(source.getTextureWidth(), source.getTextureHeight());
	}

	public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, AssetManager pAssetManager, String pAssetPath, int pTileColumns, int pTileRows) {
		AssetSource source = readAsset(pAssetManager, pAssetPath);
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(source);
		return new TiledTextureRegion(source.getTextureWidth(), source.getTextureHeight(), pTileColumns, pTileRows);
	}

	private static AssetSource readAsset(AssetManager pAssetManager, String pAssetPath) {
		String path = sAssetBasePath + pAssetPath;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// AndEngine only logs a failed asset read and goes on with a zero-sized source; this stub
		// throws instead.
		try (InputStream in = pAssetManager.open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading the asset '" + path + "'.", e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("The asset '" + path + "' is not an image.");
		}
		return new AssetSource(path, options.outWidth, options.outHeight);
	}

	private static class AssetSource implements IBitmapTextureAtlasSource {

		private final String mPath;
		private final int mWidth;
		private final int mHeight;

		AssetSource(String pPath, int pWidth, int pHeight) {
			mPath = pPath;
			mWidth = pWidth;
			mHeight = pHeight;
		}

		@Override
		public int getTextureWidth() {
			return mWidth;
		}

		@Override
		public int getTextureHeight() {
			return mHeight;
		}

		@Override
		public String toString() {
			return "'" + mPath + "'";
		}
	}
}
