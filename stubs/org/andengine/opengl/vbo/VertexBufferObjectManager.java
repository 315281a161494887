// Stand-in for AndEngine's VertexBufferObjectManager (GLES2 branch): nothing is drawn, so there
// are no vertex buffers; sprites only need one to be made with.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
