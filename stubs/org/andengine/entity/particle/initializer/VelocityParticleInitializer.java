/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.entity.particle.initializer;

import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/** Gives each particle a random velocity within the given ranges. */
public class VelocityParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	private final Random mRandom = new Random();
	private final float mMinVelocityX, mMaxVelocityX, mMinVelocityY, mMaxVelocityY;

	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		this.mMinVelocityX = pMinVelocityX;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMinVelocityY = pMinVelocityY;
		this.mMaxVelocityY = pMaxVelocityY;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.setVelocity(this.mMinVelocityX + this.mRandom.nextFloat() * (this.mMaxVelocityX - this.mMinVelocityX),
				this.mMinVelocityY + this.mRandom.nextFloat() * (this.mMaxVelocityY - this.mMinVelocityY));
	}
}
