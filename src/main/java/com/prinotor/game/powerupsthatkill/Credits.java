/*
 * Builds a credits screen: a thank-you line and a multi-line credits block centred horizontally,
 * with an A button sprite and a "Back" label below them. A Timer registered as an update handler
 * runs a callback whose onTick advances the color counter and fades both texts through red,
 * orange, yellow, green and blue. Positions are set only after all items exist, because each one
 * depends on the measured size or position of the item above it.
 */
package com.prinotor.game.powerupsthatkill;

import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class Credits extends Scene {
	
	// Fields
	
	int color = -1;
	MainActivity activity = MainActivity.getSharedInstance();
	Text thanksText, creditsText, backText;
	Sprite OButton,UButton,AButton;
	Timer colorMod;
	
	public Credits() {
		MainActivity.scene = 6;
		
		thanksText = new Text(100,50, activity.mDefaultFont, "THANK YOU!", "THANK YOU!".length(), activity.getVertexBufferObjectManager());
		
		// The character capacity passed is the length of the same text written out again, so the
		// Text holds exactly its own content.
		creditsText = new Text(100,50, activity.mDefaultFont, "Quill for your amazing icons " +
				"that were used as \"Power Ups\".\nparticles.example for the particles.\nDana Vale of the band \"Glass " +
				"Harbor\" for the music.\nEveryone that I utilized to test my game. Your anger fueled me!", 
				("Quill for your amazing icons that were used as \"Power Ups\".\nparticles.example for the particles.\nDana Vale " +
				"of the band \"Glass Harbor\" for the music.\nEveryone that I utilized to test my game. Your anger fueled me!").length(), 
				activity.getVertexBufferObjectManager());
		backText = new Text(460,600, activity.mDefaultFont, "Back", "Back".length(), activity.getVertexBufferObjectManager());
		
		AButton = new Sprite(0,0, 52.4f,64, activity.mA_textureRegion, activity.getVertexBufferObjectManager());
		
		colorMod = new Timer(0.3f, new  Timer.ITimerCallback() {

			@Override
			public void onTick() {
				color++;
				
				if (color == 0) { 
					// Each step starts a 0.3-second ColorModifier from the text's current color to
					// the step's target, so colors blend rather than jump.
					creditsText.registerEntityModifier(new ColorModifier(0.3f, creditsText.getRed(), 1f, 
							creditsText.getGreen(), 0, 
							creditsText.getBlue(), 0) );
					thanksText.registerEntityModifier(new ColorModifier(0.3f, thanksText.getRed(), 1f, 
							thanksText.getGreen(), 0, 
							thanksText.getBlue(), 0) );
				}
				if (color == 1) {
					creditsText.registerEntityModifier(new ColorModifier(0.3f, creditsText.getRed(), 1f, 
							creditsText.getGreen(), 0.5f, 
							creditsText.getBlue(), 0) );
					thanksText.registerEntityModifier(new ColorModifier(0.3f, thanksText.getRed(), 1f, 
							thanksText.getGreen(), 0.5f, 
							thanksText.getBlue(), 0) );
				}
				if (color == 2) {
					creditsText.registerEntityModifier(new ColorModifier(0.3f, creditsText.getRed(), 1f, 
							creditsText.getGreen(), 1f, 
							creditsText.getBlue(), 0) );
					thanksText.registerEntityModifier(new ColorModifier(0.3f, thanksText.getRed(), 1f, 
							thanksText.getGreen(), 1f, 
							thanksText.getBlue(), 0) );
				}
				if (color == 3) {
					creditsText.registerEntityModifier(new ColorModifier(0.3f, creditsText.getRed(), 0, 
							creditsText.getGreen(), 1f, 
							creditsText.getBlue(), 0) );
					thanksText.registerEntityModifier(new ColorModifier(0.3f, thanksText.getRed(), 0, 
							thanksText.getGreen(), 1f, 
							thanksText.getBlue(), 0) );
				}
				if (color == 4) {
					creditsText.registerEntityModifier(new ColorModifier(0.3f, creditsText.getRed(), 0, 
							creditsText.getGreen(), 0, 
							creditsText.getBlue(), 1f) );
					thanksText.registerEntityModifier(new ColorModifier(0.3f, thanksText.getRed(), 0, 
							thanksText.getGreen(), 0, 
							thanksText.getBlue(), 1f) );
					// Reset to -1 rather than 0 because the next tick increments before it tests.
					color = -1;
				}
		}});
		
		// The thank-you line is centred horizontally and raised 200 above the vertical centre. The
		// credits go 100 below its top, the button 100 below the credits block's bottom edge, and
		// the label 60 right of and 8 below the button's corner.
		thanksText.setPosition(960 - thanksText.getWidth() / 2, (540 - thanksText.getHeight() / 2) - 200);
		creditsText.setPosition(960 - creditsText.getWidth() / 2, thanksText.getY() + 100);
		AButton.setPosition(creditsText.getX(),creditsText.getY() + creditsText.getHeight() + 100);
		backText.setPosition(AButton.getX() + 60,AButton.getY() + 8);
		backText.setColor(1,0.165f,0);
		
		this.attachChild(thanksText);
		this.attachChild(creditsText);
		this.attachChild(AButton);
		this.attachChild(backText);
		this.registerUpdateHandler(colorMod);
	}
}
