/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/**
 * Unlike AndEngine's, this does not extend IParticleInitializer.
 */
public interface IParticleModifier<T extends Entity> {
	public void onUpdateParticle(final Particle<T> pParticle);
}
