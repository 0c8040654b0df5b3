/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.engine.camera;

public class Camera {
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		// The position is not kept here, unlike AndEngine's camera, which keeps it.
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
