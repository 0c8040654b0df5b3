/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A segment from (x1, y1) to (x2, y2); its outline is the segment itself. */
public class Line extends Shape {
	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The line width is not kept here, unlike AndEngine.
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
	}

	@Override
	protected float[] getVertices() {
		return new float[] {0, 0, this.mWidth, this.mHeight};
	}
}
