/*
 * Builds a single shared ship shape: a 64-wide rectangle base with two lines meeting at an apex,
 * plus a hidden speed arrow attached to the base. The constructor loads the arrow texture from
 * assets and prepares a thrusterHandler Timer that tints the arrow red, orange and yellow in turn.
 * getSharedInstance creates the ship on its first call and returns the same object afterwards. The
 * timer ticks only once it is registered as an update handler.
 */
package com.prinotor.game.powerupsthatkill;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

public class Ship {
	MainActivity activity = MainActivity.getSharedInstance();
	
	private ColorModifier mThrusterModifier;
	private float red, green, blue;
	public Timer thrusterHandler;
	/**
	 * Cycle step for the thruster colour; the constructor sets it to -1 so the first tick picks
	 * red.
	 */
	private int color;
	public static boolean moveable;
	private ITexture mSpeedTexture;
	private ITextureRegion mSpeedTextureRegion;
	public Rectangle bottom;
	public Sprite speedArrow;
	public Line left, right;
	public static Ship instance;
	private Ship() {
		instance = this;
		// If opening or loading the asset throws IOException, the exception is logged and
		// construction continues without the region.
		try {
			this.mSpeedTexture = new BitmapTexture(activity.getTextureManager(), new IInputStreamOpener() {
				public InputStream open() throws IOException {
					return activity.getAssets().open("gfx/speed.png");
				}
			});
			this.mSpeedTexture.load();	
			this.mSpeedTextureRegion = TextureRegionFactory.extractFromTexture(this.mSpeedTexture);
		}
		catch (final IOException e) {
			Debug.e(e);
		}
		
		// The two lines run from the base's ends, (0,0) and (64,0), to (32,-64), forming a
		// triangle with the rectangle.
		left = new Line(0, 0, 32, -64, 1, MainActivity.getSharedInstance().getVertexBufferObjectManager());
		right = new Line(64, 0, 32, -64, 1, MainActivity.getSharedInstance().getVertexBufferObjectManager());
		
		bottom = new Rectangle(0, 0, 64, 1, MainActivity.getSharedInstance().getVertexBufferObjectManager());
		// At x = 16 and 32 units wide, the arrow's centre is at x = 32, under the apex; the
		// rotation below turns it 180 degrees.
		speedArrow = new Sprite(16, 1, 32, 64, mSpeedTextureRegion, activity.getVertexBufferObjectManager());
		// Every 0.3 s, picks the next colour and starts a 0.3 s fade from the arrow's current
		// colour. After yellow, the step returns to -1.
		thrusterHandler = new Timer(0.3f, new Timer.ITimerCallback() {						
					public void onTick() {
						color++;

						if(color == 0) {
							red = 1;
							green = 0;
							blue = 0;
							mThrusterModifier = new ColorModifier(0.3f, speedArrow.getRed(), red, speedArrow.getGreen(), green, speedArrow.getBlue(), blue);
						}
						if(color == 1) {
							red = 1;
							green = 0.5f;
							blue = 0;
							mThrusterModifier = new ColorModifier(0.3f, speedArrow.getRed(), red, speedArrow.getGreen(), green, speedArrow.getBlue(), blue);
						}
						if(color == 2) {
							red = 1;
							green = 1;
							blue = 0;
							mThrusterModifier = new ColorModifier(0.3f, speedArrow.getRed(), red, speedArrow.getGreen(), green, speedArrow.getBlue(), blue);
							color = -1;							
						}
						
						// A fresh modifier is registered on each tick, so the fades chain one
						// after another.
						speedArrow.registerEntityModifier(mThrusterModifier);
					}
				});		
		speedArrow.setRotation(180 + speedArrow.getRotation());	
		
		speedArrow.setVisible(false);
		
		color = -1;
		moveable = true;
		
		
		bottom.setColor(1, 1, 1);
		left.setColor(1, 1, 1);
		right.setColor(1, 1, 1);
		
		bottom.attachChild(left);
		bottom.attachChild(right);
		
		bottom.attachChild(speedArrow);
	}
	/**
	 * Lazy singleton: the constructor also assigns instance, so both paths leave the same object
	 * stored.
	 */
	public static Ship getSharedInstance() {
		if(instance == null) {
			instance = new Ship();
		}
		
		return instance;
	}
}
