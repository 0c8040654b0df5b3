/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;

/** An entity with a size and an outline; it turns about its centre unless told otherwise. */
public abstract class Shape extends Entity implements ITouchArea {
	protected float mWidth;
	protected float mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	@Override
	public float getRotationCenterX() {
		return this.mRotationCenterSet ? this.mRotationCenterX : this.mWidth / 2;
	}

	@Override
	public float getRotationCenterY() {
		return this.mRotationCenterSet ? this.mRotationCenterY : this.mHeight / 2;
	}

	/** The outline's corners in local space, x then y. */
	protected float[] getVertices() {
		return new float[] {0, 0, this.mWidth, 0, this.mWidth, this.mHeight, 0, this.mHeight};
	}

	private float[] getSceneVertices() {
		final float[] vertices = this.getVertices();
		for(int i = 0; i < vertices.length; i += 2) {
			final float[] scene = this.convertLocalToSceneCoordinates(vertices[i], vertices[i + 1]);
			vertices[i] = scene[0];
			vertices[i + 1] = scene[1];
		}
		return vertices;
	}

	/** True when the two outlines overlap (or touch) in scene coordinates. */
	public boolean collidesWith(final Shape pOtherShape) {
		final float[] a = this.getSceneVertices();
		final float[] b = pOtherShape.getSceneVertices();
		return !isSeparated(a, b, a) && !isSeparated(a, b, b);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] a = this.getSceneVertices();
		return !isSeparated(a, new float[] {pX, pY}, a);
	}

	/** Separating axis test over the normals of the edges of one convex outline. */
	private static boolean isSeparated(final float[] pA, final float[] pB, final float[] pEdges) {
		for(int i = 0; i < pEdges.length; i += 2) {
			final int j = (i + 2) % pEdges.length;
			final float axisX = pEdges[i + 1] - pEdges[j + 1];
			final float axisY = pEdges[j] - pEdges[i];
			final float[] a = project(pA, axisX, axisY);
			final float[] b = project(pB, axisX, axisY);
			if(a[1] < b[0] || b[1] < a[0]) {
				return true;
			}
		}
		return false;
	}

	private static float[] project(final float[] pVertices, final float pAxisX, final float pAxisY) {
		float min = Float.POSITIVE_INFINITY;
		float max = Float.NEGATIVE_INFINITY;
		for(int i = 0; i < pVertices.length; i += 2) {
			final float value = pVertices[i] * pAxisX + pVertices[i + 1] * pAxisY;
			min = Math.min(min, value);
			max = Math.max(max, value);
		}
		return new float[] {min, max};
	}
}
