// Stand-in for AndEngine's TextureManager (GLES2 branch): there is no GL context to manage
// textures in; the atlases only need one to be made with.
package org.andengine.opengl.texture;

public class TextureManager {
}
