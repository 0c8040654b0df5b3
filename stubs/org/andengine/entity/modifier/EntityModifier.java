/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Advances with time over its duration and sets the entity's value for the share that has passed. */
public abstract class EntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;

	protected EntityModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if(!this.isFinished()) {
			this.mSecondsElapsed = Math.min(this.mSecondsElapsed + pSecondsElapsed, this.mDuration);
			this.onSetValue(pEntity, this.mSecondsElapsed / this.mDuration);
		}
	}

	protected abstract void onSetValue(final Entity pEntity, final float pPercentageDone);

	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	public void reset() {
		this.mSecondsElapsed = 0;
	}
}
