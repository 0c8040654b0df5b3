/*
 * Builds the options screen, where a rotating cursor picks between a music volume line and a sound
 * volume line. The constructor loads both volumes from preferences into static fields, then lays
 * out and attaches the texts, the cursor and a Back hint. It then registers two update handlers.
 * The first is a Timer that fades the cursor and both volume texts through a five-step colour
 * cycle. The second refreshes the texts every frame, clamps the volumes to 0–100, and moves or
 * wraps the cursor from the static cursorPos; because these fields are public statics, changes
 * made elsewhere show up on the next frame.
 */
package com.prinotor.game.powerupsthatkill;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class Options extends Scene {
	public static String musicTitle;
	/**
	 * Every new Options overwrites all three, so values set before construction are replaced.
	 */
	public static int musicVol, soundVol, cursorPos;
	MainActivity activity = MainActivity.getSharedInstance();
	Sprite cursor = new Sprite(-45, -45, 60, 60, activity.mCursorTextureRegion, activity.getVertexBufferObjectManager());
	/**
	 * Capacity is the template length, 17 characters, which fits the widest value "Music Volume:
	 * 100".
	 */
	Text musicVolText = new Text(400, 400, activity.mDefaultFont, "Music Volume: " + musicVol, "Music Volume: ###".length(), activity.getVertexBufferObjectManager());
	Text soundVolText = new Text(400, 500, activity.mDefaultFont, "Sound Volume: " + soundVol, "Sound Volume: ###".length(), activity.getVertexBufferObjectManager());
	Text musicSelectionText = new Text(400, 600, activity.mDefaultFont, "Music Selection: " + musicTitle, "Music Selection: ##########".length(), activity.getVertexBufferObjectManager());
	Text backText = new Text(460, 600, activity.mDefaultFont, "Back", "Back".length(), activity.getVertexBufferObjectManager());
	Sprite AButton = new Sprite(0, 0, 52.4f, 64, activity.mA_textureRegion, activity.getVertexBufferObjectManager());
	boolean soundAvail, musicAvail;
	/**
	 * Step counter for colorMod; it starts at -1 so the first tick lands on step 0, red.
	 */
	int color = -1;
	/**
	 * Every 0.3 s, starts a 0.3 s fade from each entity's current colour toward the next step:
	 * red, orange, yellow, green, then blue.
	 */
	Timer colorMod = new Timer(0.3f, new Timer.ITimerCallback() {
		public void onTick() {
			color++;
			if(color == 0) {
				cursor.registerEntityModifier(new ColorModifier(0.3f, cursor.getRed(), 1, cursor.getGreen(), 0, cursor.getBlue(), 0));
				musicVolText.registerEntityModifier(new ColorModifier(0.3f, musicVolText.getRed(), 1, musicVolText.getGreen(), 0, musicVolText.getBlue(), 0));
				soundVolText.registerEntityModifier(new ColorModifier(0.3f, soundVolText.getRed(), 1, soundVolText.getGreen(), 0, soundVolText.getBlue(), 0));
			}
			if(color == 1) {
				cursor.registerEntityModifier(new ColorModifier(0.3f, cursor.getRed(), 1, cursor.getGreen(), 0.5f, cursor.getBlue(), 0));
				musicVolText.registerEntityModifier(new ColorModifier(0.3f, musicVolText.getRed(), 1, musicVolText.getGreen(), 0.5f, musicVolText.getBlue(), 0));
				soundVolText.registerEntityModifier(new ColorModifier(0.3f, soundVolText.getRed(), 1, soundVolText.getGreen(), 0.5f, soundVolText.getBlue(), 0));
			}
			if(color == 2) {
				cursor.registerEntityModifier(new ColorModifier(0.3f, cursor.getRed(), 1, cursor.getGreen(), 1f, cursor.getBlue(), 0));
				musicVolText.registerEntityModifier(new ColorModifier(0.3f, musicVolText.getRed(), 1, musicVolText.getGreen(), 1f, musicVolText.getBlue(), 0));
				soundVolText.registerEntityModifier(new ColorModifier(0.3f, soundVolText.getRed(), 1, soundVolText.getGreen(), 1f, soundVolText.getBlue(), 0));
			}
			if(color == 3) {
				cursor.registerEntityModifier(new ColorModifier(0.3f, cursor.getRed(), 0, cursor.getGreen(), 1f, cursor.getBlue(), 0));				
				soundVolText.registerEntityModifier(new ColorModifier(0.3f, soundVolText.getRed(), 0, soundVolText.getGreen(), 1f, soundVolText.getBlue(), 0));
				musicVolText.registerEntityModifier(new ColorModifier(0.3f, musicVolText.getRed(), 0, musicVolText.getGreen(), 1f, musicVolText.getBlue(), 0));
			}
			if(color == 4) {
				cursor.registerEntityModifier(new ColorModifier(0.3f, cursor.getRed(), 0, cursor.getGreen(), 0, cursor.getBlue(), 1));
				musicVolText.registerEntityModifier(new ColorModifier(0.3f, musicVolText.getRed(), 0, musicVolText.getGreen(), 0, musicVolText.getBlue(), 1));
				soundVolText.registerEntityModifier(new ColorModifier(0.3f, soundVolText.getRed(), 0, soundVolText.getGreen(), 0, soundVolText.getBlue(), 1));		
				// Returning to -1 makes the next increment restart the cycle at red.
				color = -1;				
			}
		}
	});
	
	public Options() {
		MainActivity.scene = 2;
		cursorPos = 0;
		// Both volumes fall back to 100 when the key has never been saved.
		musicVol = activity.prefs.getInt("MusicVol", 100);
		soundVol = activity.prefs.getInt("SoundVol", 100);

		// Centres each line horizontally on x = 960 using its rendered width, so this depends on
		// the text already being set.
		musicVolText.setX(960f - musicVolText.getWidth()/2f);
		soundVolText.setX(960f - soundVolText.getWidth()/2f);
		// The A button sits 100 units below the sound line, and the Back label sits 60 to its
		// right and 8 lower, so both follow the sound text's position.
		AButton.setPosition(soundVolText.getX(), soundVolText.getY() + 100);
		backText.setPosition(AButton.getX() + 60, AButton.getY() + 8);
		backText.setColor(1f, 0.165f, 0f);
		
		attachChild(musicVolText);
		attachChild(soundVolText);
		// Spins the cursor from its current angle to -360 over 2 seconds, repeated without end.
		cursor.registerEntityModifier(new LoopEntityModifier(new RotationModifier(2, cursor.getRotation(), -360)));
		attachChild(cursor);
		attachChild(AButton);
		attachChild(backText);
		
		// The colour cycle advances only while this scene runs its update handlers.
		registerUpdateHandler(colorMod);
		
		registerUpdateHandler(new IUpdateHandler() {
			
			public void reset() {}
			
			public void onUpdate(float pSecondsElapsed) {
				// The texts are rebuilt from the statics on every frame, so new values appear
				// without any further call.
				musicVolText.setText("Music Volume: " + musicVol);
				soundVolText.setText("Sound Volume: " + soundVol);
				
				//Setting limits on the music and sound volume
				if(musicVol >= 100) musicVol = 100;
				else if(musicVol <= 0) musicVol = 0;
				
				if(soundVol >= 100) soundVol = 100;
				else if(soundVol <= 0) soundVol = 0;
				
				//Move the cursor in relation to the Selection (Which option you are on)
				if(cursorPos == 0) {
					// The cursor is placed 80 units left of and 10 above the selected line.
					cursor.setPosition(musicVolText.getX() - 80, musicVolText.getY() - 10);
				}
				else if(cursorPos == 1) {
					cursor.setPosition(soundVolText.getX() - 80, soundVolText.getY() - 10);
				}
				else if(cursorPos >= 2) {
					// With two entries, any value of 2 or more wraps to 0 and any negative value
					// wraps to 1, so stepping down from 1 to 2 selects the music line again. The
					// cursor moves there on the following frame.
					cursorPos = 0;
				}
				else if(cursorPos <= -1) {
					cursorPos = 1;
				}
			}
		});
	}
}
