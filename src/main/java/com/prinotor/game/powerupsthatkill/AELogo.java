/*
 * Shows a 256 by 256 logo sprite centred on the point (960, 540), then hands control to a new
 * OurLogo scene once a 2.5-second delay modifier registered on this scene has finished. The
 * constructor builds everything. An update handler polls the delay every frame, so the switch
 * happens on the first update after the delay ends.
 */
package com.prinotor.game.powerupsthatkill;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class AELogo extends Scene {
	// ===========================================================
	// Fields
	// ===========================================================
    
	MainActivity activity = MainActivity.getSharedInstance();
	DelayModifier delay = new DelayModifier(2.5f);
    
    // ===========================================================
    // Constructors
    // ===========================================================

	public AELogo() 
	{
		final Sprite aeLogo = new Sprite(0,0, 256, 256, this.activity.aeLogoTextureRegion, this.activity.getVertexBufferObjectManager());
		
		// With the 256 size, the top-left corner lands at (960 - 128, 540 - 128) = (832, 412).
		aeLogo.setPosition(960 - (aeLogo.getWidth() / 2), (540 - aeLogo.getHeight() / 2));
		this.attachChild(aeLogo);
		
		this.registerEntityModifier(this.delay);
		
		// Move on to the next logo once the delay has run out
		this.registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void onUpdate(final float pSecondsElapsed) 
			{
				if (AELogo.this.delay.isFinished())
				{
					AELogo.this.activity.setCurrentScene(new OurLogo());
				}
			}
			
			@Override
			public void reset() 
			{}
		});
	}
}
