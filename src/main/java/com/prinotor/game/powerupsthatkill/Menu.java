/*
 * Builds the main menu scene on a black background: a two-line title, four colored menu labels
 * beside O, U, Y and A button sprites, and a warning about changing colors. The constructor
 * records itself as the static instance and sets MainActivity.scene to 1. A Timer update handler
 * cycles the title colors through five steps. Touch input is wired only to the Start label, whose
 * handler plays the selection sound and switches the activity to a new GameScene.
 */
package com.prinotor.game.powerupsthatkill;

import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class Menu extends Scene {
	
	//Fields
	
	MainActivity activity = MainActivity.getSharedInstance();
	Timer colorMod;
	int color = -1;
	/**
	 * The constructor always writes this field, so getSharedInstance returns the most recently
	 * built Menu, or builds one if none exists.
	 */
	public static Menu instance;
	
	public Menu() {
		
		instance = this;
		MainActivity.scene = 1;
		this.setBackground(new Background(0,0,0));
		
		// The x values given here (-500 and 2220) are replaced by the centring setX calls below,
		// so only the y values last. The second title line sits one line height below the first.
		final Text logoText = new Text(-500, 100, activity.mSpaceFontLogoSize, "Power Ups", "Power Ups".length(), activity.getVertexBufferObjectManager());
		final Text logoText2 = new Text(2220, 100 + logoText.getHeight(), activity.mSpaceFontLogoSize, "that Kill!", "that Kill!".length(), activity.getVertexBufferObjectManager());

		// These y values are replaced by setY once the sprites are placed; only x=205 is kept. The
		// warning lines are likewise moved by setPosition below.
		final Text startText = new Text(205, -300, activity.mDefaultFont, "Start", "Start".length(),activity.getVertexBufferObjectManager());
		final Text optionsText = new Text(205, -300, activity.mDefaultFont, "Options", "Options".length(),activity.getVertexBufferObjectManager());
		final Text instructionsText = new Text(205, -300, activity.mDefaultFont, "Instructions", "Instructions".length(),activity.getVertexBufferObjectManager());
		final Text exitText = new Text(205, -600, activity.mDefaultFont, "Exit", "Exit".length(), activity.getVertexBufferObjectManager());

		final Text warningText = new Text(400, -300, activity.mDefaultFont, "WARNING!", "WARNING!".length(), activity.getVertexBufferObjectManager());
		final Text warningText2 = new Text(400, -300, activity.mDefaultFont, "This game has changing colors and trippy"
				+ " imagery.\nIf the effects bother you, please stop playing.", 
				"This game has changing colors and trippy imagery.\nIf the effects bother you, please stop playing.".length(), 
				activity.getVertexBufferObjectManager());

		Sprite OSprite = new Sprite(0, 0, 52.4f, 64, activity.mO_textureRegion, activity.getVertexBufferObjectManager());
		Sprite USprite = new Sprite(0, 0, 52.4f, 64, activity.mU_textureRegion, activity.getVertexBufferObjectManager());
		Sprite YSprite = new Sprite(0, 0, 52.4f, 64, activity.mY_textureRegion, activity.getVertexBufferObjectManager());
		Sprite ASprite = new Sprite(0, 0, 52.4f, 64, activity.mA_textureRegion, activity.getVertexBufferObjectManager());
		
		this.colorMod = new Timer(0.3f,new Timer.ITimerCallback()
		{

			@Override
			public void onTick() {
				// The counter steps from -1 through 0 to 4, and step 4 sets it back to -1. Each
				// five ticks therefore give red, orange, yellow, green and blue, each as a
				// 0.3-second ColorModifier starting from the current color.
				color++;
				
				if (color == 0) { 
					logoText.registerEntityModifier(new ColorModifier(0.3f, logoText.getRed(), 1f, 
													logoText.getGreen(), 0, 
													logoText.getBlue(), 0) );
					logoText2.registerEntityModifier(new ColorModifier(0.3f, logoText2.getRed(), 1f, 
							logoText2.getGreen(), 0, 
							logoText2.getBlue(), 0) );
				}
				if (color == 1) {
					logoText.registerEntityModifier(new ColorModifier(0.3f, logoText.getRed(), 1f, 
													logoText.getGreen(), 0.5f, 
													logoText.getBlue(), 0) );
					logoText2.registerEntityModifier(new ColorModifier(0.3f, logoText2.getRed(), 1f, 
							logoText2.getGreen(), 0.5f, 
							logoText2.getBlue(), 0) );
				}
				if (color == 2) {
					logoText.registerEntityModifier(new ColorModifier(0.3f, logoText.getRed(), 1f, 
													logoText.getGreen(), 1f, 
													logoText.getBlue(), 0) );
					logoText2.registerEntityModifier(new ColorModifier(0.3f, logoText2.getRed(), 1f, 
							logoText2.getGreen(), 1f, 
							logoText2.getBlue(), 0) );
				}
				if (color == 3) {
					logoText.registerEntityModifier(new ColorModifier(0.3f, logoText.getRed(), 0, 
													logoText.getGreen(), 1f, 
													logoText.getBlue(), 0) );
					logoText2.registerEntityModifier(new ColorModifier(0.3f, logoText2.getRed(), 0, 
							logoText2.getGreen(), 1f, 
							logoText2.getBlue(), 0) );
				}
				if (color == 4) {
					logoText.registerEntityModifier(new ColorModifier(0.3f, logoText.getRed(), 0, 
													logoText.getGreen(), 0, 
													logoText.getBlue(), 1f) );
					logoText2.registerEntityModifier(new ColorModifier(0.3f, logoText2.getRed(), 0, 
							logoText2.getGreen(), 0, 
							logoText2.getBlue(), 1f) );
					color = -1;
				}
		}});
		
		// Centres both title lines on x=960. This must come before the warning is placed, because
		// the warning copies logoText's x.
		logoText.setX(960 - logoText.getWidth() / 2);
		logoText2.setX(960 - logoText2.getWidth() / 2);
		
		startText.setColor(0.514f,0.730f,0.259f); //GREEN
		optionsText.setColor(0.208f,0.616f,0.902f); //BLUE
		instructionsText.setColor(0.957f,0.686f,0.078f); //ORANGE
		exitText.setColor(1,0.165f,0); //RED
		
		this.registerUpdateHandler(colorMod);
		this.attachChild(logoText);
		this.attachChild(logoText2);
		this.attachChild(startText);
		this.attachChild(optionsText);
		this.attachChild(instructionsText);
		this.attachChild(exitText);
		this.attachChild(OSprite);
		this.attachChild(USprite);
		this.attachChild(YSprite);
		this.attachChild(ASprite);
		this.attachChild(warningText);
		this.attachChild(warningText2);
		
		// The top sprite sits two label heights above y=630, and each lower sprite is 64 + 25 = 89
		// below the one above. With 40-pixel labels, for example, the sprites land at y=550, 639,
		// 728 and 817.
		OSprite.setPosition(150,630 - startText.getHeight() - exitText.getHeight()); //START
		USprite.setPosition(150,OSprite.getY() + OSprite.getHeight() + 25); //OPTIONS
		YSprite.setPosition(150,USprite.getY() + USprite.getHeight() + 25); //INSTRUCTIONS
		ASprite.setPosition(150,YSprite.getY() + YSprite.getHeight() + 25); //EXIT
		
		// Each label goes 8 below its sprite's top, so these calls must follow the sprite
		// positioning.
		startText.setY(OSprite.getY() + 8); //START
		optionsText.setY(USprite.getY() + 8); //OPTIONS
		instructionsText.setY(YSprite.getY() + 8); //INSTRUCTIONS
		exitText.setY(ASprite.getY() + 8); //EXIT
		
		// The warning takes the centred title's left edge and the Options label's y; its second
		// line goes 100 lower.
		warningText.setPosition(logoText.getX(),optionsText.getY());
		warningText2.setPosition(warningText.getX(),warningText.getY() + 100);
		
		// Only Start is registered, so the listener below is reached just for that label.
		this.registerTouchArea(startText);
		
		this.setOnAreaTouchListener(new IOnAreaTouchListener(){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 ITouchArea pTouchArea,
										 float pTouchAreaLocalX,
										 float pTouchAreaLocalY) {
				// Returning true for every touched area reports the touch as handled.
				if(pTouchArea.equals(startText)) {
					activity.mMenuSelectionSound.play();
					activity.setCurrentScene(new GameScene());
				}
				return true;
			}
		});
	}
	
	public static Menu getSharedInstance() {
		if(instance == null) { 
			instance = new Menu(); 
		}
		return instance;
	}
}
