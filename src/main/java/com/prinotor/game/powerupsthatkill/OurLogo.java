/*
 * Shows a full-size logo as a splash screen. Once a 2.5-second delay modifier on the scene has
 * finished, it hands over to a new Menu scene.
 */
package com.prinotor.game.powerupsthatkill;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class OurLogo extends Scene {
	MainActivity activity = MainActivity.getSharedInstance();
	DelayModifier delay = new DelayModifier(2.5f);
	public OurLogo() {
		MainActivity.scene = 8;
		Sprite logo = new Sprite(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, activity.mLogoTextureRegion, activity.getVertexBufferObjectManager());
		// Centres the logo on (960, 540).
		logo.setPosition(960 - logo.getWidth()/2, 540 - logo.getHeight()/2);
		attachChild(logo);
		registerEntityModifier(delay);
		
		registerUpdateHandler(new IUpdateHandler() {
			public void reset() {}
			
			public void onUpdate(float pSecondsElapsed) {
				// Polled every frame; the delay counts down only because it is registered on this
				// scene above.
				if(delay.isFinished()) {
					activity.setCurrentScene(new Menu());
				}
			}
		});
	}
}
