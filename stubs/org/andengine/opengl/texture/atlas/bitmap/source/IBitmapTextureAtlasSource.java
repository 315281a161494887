// Stand-in for AndEngine's IBitmapTextureAtlasSource (GLES2 branch): an image to be placed in an
// atlas, known by its size in pixels.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {

	int getTextureWidth();

	int getTextureHeight();
}
