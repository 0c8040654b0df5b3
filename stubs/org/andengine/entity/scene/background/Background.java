/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.entity.scene.background;

/** Nothing is drawn, so the colour is not kept. */
public class Background {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}
}
