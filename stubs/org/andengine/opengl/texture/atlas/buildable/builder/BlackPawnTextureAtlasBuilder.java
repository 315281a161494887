// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder (GLES2 branch): a plain shelf packing
// instead of the real one. Inside a border of borderSpacing, sources are laid in rows, tallest
// first, each taking its size plus sourcePadding on every side, sourceSpacing apart from its
// neighbours; when one does not fit, build fails.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, A extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, A> {

	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public BlackPawnTextureAtlasBuilder(int pBorderSpacing, int pSourceSpacing, int pSourcePadding) {
		mBorderSpacing = pBorderSpacing;
		mSourceSpacing = pSourceSpacing;
		mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(A pTextureAtlas, List<S> pSources) throws TextureAtlasBuilderException {
		int width = pTextureAtlas.getWidth() - 2 * mBorderSpacing;
		int height = pTextureAtlas.getHeight() - 2 * mBorderSpacing;

		List<S> sources = new ArrayList<S>(pSources);
		Collections.sort(sources, new Comparator<S>() {
			@Override
			public int compare(S pA, S pB) {
				return pB.getTextureHeight() - pA.getTextureHeight();
			}
		});

		int rowTop = 0;
		int rowHeight = 0;
		int x = 0;
		for (S source : sources) {
			int w = source.getTextureWidth() + 2 * mSourcePadding;
			int h = source.getTextureHeight() + 2 * mSourcePadding;
			if (x > 0 && x + mSourceSpacing + w > width) {
				rowTop += rowHeight + mSourceSpacing;
				rowHeight = 0;
				x = 0;
			}
			int left = x == 0 ? 0 : x + mSourceSpacing;
			if (left + w > width || rowTop + h > height) {
				throw new TextureAtlasBuilderException("Could not build the atlas: " + source + " ("
						+ source.getTextureWidth() + "x" + source.getTextureHeight() + ") does not fit in "
						+ pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + ".");
			}
			// Only checks that the source fits and records no position, unlike the real builder,
			// which adds each source to the atlas where it goes.
			x = left + w;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
