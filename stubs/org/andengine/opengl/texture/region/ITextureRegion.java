/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Gives only its texture, with no size.
 */
public interface ITextureRegion {
	public ITexture getTexture();
}
