/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Spawns sprites of the region's size, centred on the emitter's point, at a rate between the
 * given ones (per second) up to the maximum; moves each by its velocity and applies the
 * modifiers by its age.
 */
public class SpriteParticleSystem extends Entity {
	private final Random mRandom = new Random();
	private final PointParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<Sprite>> mParticleInitializers = new ArrayList<IParticleInitializer<Sprite>>();
	private final ArrayList<IParticleModifier<Sprite>> mParticleModifiers = new ArrayList<IParticleModifier<Sprite>>();
	private final ArrayList<Particle<Sprite>> mParticles = new ArrayList<Particle<Sprite>>();
	private float mParticlesDue;

	public SpriteParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(final IParticleInitializer<Sprite> pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<Sprite> pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		for(final Particle<Sprite> particle : this.mParticles) {
			particle.onUpdate(pSecondsElapsed);
			for(final IParticleModifier<Sprite> modifier : this.mParticleModifiers) {
				modifier.onUpdateParticle(particle);
			}
		}
		this.mParticlesDue += pSecondsElapsed * (this.mRateMinimum + this.mRandom.nextFloat() * (this.mRateMaximum - this.mRateMinimum));
		for(; this.mParticlesDue >= 1 && this.mParticles.size() < this.mParticlesMaximum; this.mParticlesDue--) {
			// This stub takes the size of the whole texture; AndEngine's Sprite uses the region's
			// own width and height, which differ when the region is only part of its texture.
			final float width = this.mTextureRegion.getTexture().getWidth();
			final float height = this.mTextureRegion.getTexture().getHeight();
			final Sprite sprite = new Sprite(this.mParticleEmitter.getCenterX() - width / 2, this.mParticleEmitter.getCenterY() - height / 2, width, height, this.mTextureRegion, this.mVertexBufferObjectManager);
			final Particle<Sprite> particle = new Particle<Sprite>(sprite);
			for(final IParticleInitializer<Sprite> initializer : this.mParticleInitializers) {
				initializer.onInitializeParticle(particle);
			}
			this.mParticles.add(particle);
			this.attachChild(sprite);
		}
	}
}
