// Stand-in for AndEngine's ITextureRegion (GLES2 branch): a part of a texture, known by its size in pixels.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {

	float getWidth();

	float getHeight();
}
