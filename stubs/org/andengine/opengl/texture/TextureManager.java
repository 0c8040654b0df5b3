/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.opengl.texture;

/**
 * Holds no textures.
 */
public class TextureManager {
}
