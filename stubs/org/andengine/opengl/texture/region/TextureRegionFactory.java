/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegionFactory {
	/** The region that covers the whole texture. */
	public static ITextureRegion extractFromTexture(final ITexture pTexture) {
		return new ITextureRegion() {
			@Override
			public ITexture getTexture() {
				return pTexture;
			}
		};
	}
}
