/*
 * Runs the play screen, which owns a ProceduralGeneration playfield and shows the shared Ship's
 * bottom sprite. It keeps a static instance that every constructor call overwrites. resetValues
 * returns the field and ship to their start state and fades the ship in. An update handler watches
 * the playfield's rotationInactionFlag; when the flag is set, it turns the field and ship by 180
 * degrees, moves the ship to the matching edge and regenerates the field.
 */
package com.prinotor.game.powerupsthatkill;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.scene.Scene;

public class GameScene extends Scene {
    // ===========================================================
    // Fields
    // ===========================================================

	public static GameScene instance;
	
	public ProceduralGeneration procede;
	public Ship ship;
	
	MainActivity activity = MainActivity.getSharedInstance();

    // ===========================================================
    // Constructors
    // ===========================================================
	
	public GameScene() {
		MainActivity.scene = 3;
		instance = this;
    	
		procede = new ProceduralGeneration();
		ship = Ship.getSharedInstance();
    	
		this.attachChild(procede);
		this.attachChild(ship.bottom);
		ship.bottom.setVisible(true);
		
		// Must run after procede and ship are assigned, since resetValues uses both.
		this.resetValues();
		
		// Flip the playfield and the ship around when a rotation was requested
		this.registerUpdateHandler(new IUpdateHandler() 
		{
			@Override
			public void onUpdate(float secondsElapsed) {

				if(procede.rotationInactionFlag)
				{
					// Cleared first so that one request causes exactly one flip.
					procede.rotationInactionFlag = false;
					detachChild(procede);

					MainActivity.getSharedInstance().getEngine().stop();
					ship.bottom.setRotation(ship.bottom.getRotation() + 180);

					// The two tests cover both values. The ship goes to y=100 when shipDirection
					// is true and to y=980 otherwise, centred horizontally in both cases.
					if (procede.shipDirection)
						ship.bottom.setPosition(960-ship.bottom.getWidth()/2,100);
					if (!procede.shipDirection)
						ship.bottom.setPosition(960-ship.bottom.getWidth()/2,980);

					procede.setRotationCenter(960, 540);
					procede.setRotation(procede.getRotation() + 180);
					activity.getEngine().start();
					procede.purge();
					procede.restart(false);
					attachChild(procede);
				}
			}
			
			@Override
			public void reset() {}
		});
	}
	
    // ===========================================================
    // Getter & Setter
    // ===========================================================
	
	public static GameScene getSharedInstance() {
		// Returns whatever the last constructor stored, since each new GameScene replaces
		// instance.
		if(instance == null) { 
			instance = new GameScene();
		}
		return instance;
	}

    // ===========================================================
    // Methods
    // ===========================================================
	
	public void resetValues() {
		procede.setRotation(0);
		MainActivity.scene = 3;
		ProceduralGeneration.purgeAndRestart();
	
		// y=980 matches the position the flip handler uses when shipDirection is false.
		ship.bottom.setPosition(960-ship.bottom.getWidth()/2,980);
		ship.bottom.setRotation(0);
		// A direction key let go after the run ended leaves its flight handler on this scene.
		this.unregisterUpdateHandler(activity.flyLeft);
		this.unregisterUpdateHandler(activity.flyRight);
		
		// Two-second fade from transparent to opaque on all three ship sprites.
		ship.bottom.registerEntityModifier(new AlphaModifier(2f, 0, 1));
		ship.left.registerEntityModifier(new AlphaModifier(2f, 0, 1));
		ship.right.registerEntityModifier(new AlphaModifier(2f, 0, 1));
	}
}
