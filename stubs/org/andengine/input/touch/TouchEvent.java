/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.input.touch;

/** A touch in camera coordinates. */
public class TouchEvent {
	private final float mX;
	private final float mY;

	/**
	 * Holds no touch action.
	 */
	public TouchEvent(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}
}
