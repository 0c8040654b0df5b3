/*
 * Builds the instructions screen: one centred block of rules text, with an A button sprite and a
 * "Back" label beneath it. A Timer registered as an update handler calls onTick, which advances
 * the color counter and fades the text through red, orange, yellow, green and blue before
 * wrapping. The block is placed first because the button and label are positioned from its
 * measured size.
 */
package com.prinotor.game.powerupsthatkill;

import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class Instructions extends Scene {
	
	// Fields
	
	int color = -1;
	MainActivity activity = MainActivity.getSharedInstance();
	Text instructionsText;
	Text backText;
	Sprite AButton;
	Timer colorMod;
	
	public Instructions() {
		MainActivity.scene = 4;
		
		// The capacity string has spaces where the shown text has newlines. Each is one character,
		// so both lengths match and the full text fits.
		instructionsText = new Text(100,50, activity.mDefaultFont, "The Walls (those trippy looking lines) are dangerous.\n" +
				"Guide your ship through the randomly generated path without hitting them.\nSteer your " +
				"ship with the analog stick or the D-Pad.\n" +
				"\"Power Ups\" that appear will try to distract you from winning.\n" +
				"Play as long as you can to get a high score and unlock more features!", 
				("The Walls (those trippy looking lines) are dangerous. " +
				"Guide your ship through the randomly generated path without hitting them. Steer your " +
				"ship with the analog stick or the D-Pad. " +
				"\"Power Ups\" that appear will try to distract you from winning. " +
				"Play as long as you can to get a high score and unlock more features!").length(), 
				activity.getVertexBufferObjectManager());
		backText = new Text(460,600, activity.mDefaultFont, "Back", "Back".length(), activity.getVertexBufferObjectManager());
		
		AButton = new Sprite(0,0, 52.4f,64, activity.mA_textureRegion, activity.getVertexBufferObjectManager());
		
		colorMod = new Timer(0.3f, new  Timer.ITimerCallback() {

			@Override
			public void onTick() {
				color++;
				
				if (color == 0) { 
					// ColorModifier fades over 0.3 seconds from the current color, so each tick
					// blends into the next target.
					instructionsText.registerEntityModifier(new ColorModifier(0.3f, instructionsText.getRed(), 1f, 
							instructionsText.getGreen(), 0, 
							instructionsText.getBlue(), 0) );
				}
				if (color == 1) {
					instructionsText.registerEntityModifier(new ColorModifier(0.3f, instructionsText.getRed(), 1f, 
							instructionsText.getGreen(), 0.5f, 
							instructionsText.getBlue(), 0) );
				}
				if (color == 2) {
					instructionsText.registerEntityModifier(new ColorModifier(0.3f, instructionsText.getRed(), 1f, 
							instructionsText.getGreen(), 1f, 
							instructionsText.getBlue(), 0) );
				}
				if (color == 3) {
					instructionsText.registerEntityModifier(new ColorModifier(0.3f, instructionsText.getRed(), 0, 
							instructionsText.getGreen(), 1f, 
							instructionsText.getBlue(), 0) );
				}
				if (color == 4) {
					instructionsText.registerEntityModifier(new ColorModifier(0.3f, instructionsText.getRed(), 0, 
							instructionsText.getGreen(), 0, 
							instructionsText.getBlue(), 1f) );
					color = -1;
				}
		}});
		
		// The block is centred horizontally and sits 200 above the vertical centre. The button
		// goes 100 below the block's bottom edge, and the label 60 right of and 8 below the
		// button.
		instructionsText.setPosition(960 - instructionsText.getWidth() / 2, (540 - instructionsText.getHeight() / 2) - 200);
		AButton.setPosition(instructionsText.getX(),instructionsText.getY() + instructionsText.getHeight() + 100);
		backText.setPosition(AButton.getX() + 60,AButton.getY() + 8);
		backText.setColor(1,0.165f,0);
		
		this.attachChild(instructionsText);
		this.attachChild(AButton);
		this.attachChild(backText);
		this.registerUpdateHandler(colorMod);
	}
}
