/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/** From fromTime to toTime of a particle's age, moves one value from its start to its end. */
public abstract class BaseSingleValueSpanParticleModifier<T extends Entity> implements IParticleModifier<T> {
	private final float mFromTime, mToTime, mFromValue, mToValue;

	protected BaseSingleValueSpanParticleModifier(final float pFromTime, final float pToTime, final float pFromValue, final float pToValue) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if(lifeTime >= this.mFromTime) {
			final float percentageDone = Math.min((lifeTime - this.mFromTime) / (this.mToTime - this.mFromTime), 1);
			this.onSetValue(pParticle.getEntity(), this.mFromValue + (this.mToValue - this.mFromValue) * percentageDone);
		}
	}

	protected abstract void onSetValue(final T pEntity, final float pValue);
}
