// Stand-in for AndEngine's TiledTextureRegion (GLES2 branch): an image cut into columns x rows
// tiles of equal size, numbered row by row from the top-left one.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion {

	private final ITextureRegion[] mTiles;

	public TiledTextureRegion(float pWidth, float pHeight, int pTileColumns, int pTileRows) {
		if (pTileColumns < 1 || pTileRows < 1) {
			throw new IllegalArgumentException("A tiled region needs at least one column and one row.");
		}
		mTiles = new ITextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < mTiles.length; i++) {
			mTiles[i] = new TextureRegion(pWidth / pTileColumns, pHeight / pTileRows);
		}
	}

	public int getTileCount() {
		return mTiles.length;
	}

	public ITextureRegion getTextureRegion(int pTileIndex) {
		return mTiles[pTileIndex];
	}
}
