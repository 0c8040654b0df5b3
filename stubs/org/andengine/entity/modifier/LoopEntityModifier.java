/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Repeats the modifier it wraps, for ever. */
public class LoopEntityModifier extends EntityModifier {
	private final EntityModifier mEntityModifier;

	public LoopEntityModifier(final EntityModifier pEntityModifier) {
		super(Float.POSITIVE_INFINITY);
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		this.mEntityModifier.onUpdate(pSecondsElapsed, pEntity);
		if(this.mEntityModifier.isFinished()) {
			// Time past the end of a pass is dropped here, while AndEngine carries it over.
			this.mEntityModifier.reset();
		}
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentageDone) {
	}

	@Override
	public void reset() {
		this.mEntityModifier.reset();
	}
}
