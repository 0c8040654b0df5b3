/*
 * Runs one round of a falling-wall game. Nine pairs of left and right wall sprites move down by
 * speed on each update, and each pair that passes the bottom of the camera is moved back to the
 * top with its gap shifted relative to the pair placed before it, which adds a point. A second
 * update handler, registered in restart, drops one item every 36 points and applies its effect
 * when the item touches any of the ship's three parts. The effects share state through fields:
 * tempScore times the speed and spread effects, tempSpeed holds the speed to return to, and the
 * shipCharger and wallColorMod timers cycle colours while registered. A wall touching the ship
 * adds the score to the stored "TotalPoints", runs the collapse timer and then shows a GameOver
 * scene.
 */
package com.prinotor.game.powerupsthatkill;

import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * One instance is shared through the static instance field, which both getSharedInstance and the
 * constructor set, so the most recently built object is the one the static methods use.
 */
public class ProceduralGeneration extends Entity {
	
	 /**
	  * Field initializers run before the constructor body, so activity is already set when the
	  * constructor builds sprites from its texture regions; both values are read once, when this
	  * object is built.
	  */
	 MainActivity activity = MainActivity.getSharedInstance();
	 Ship ship = Ship.getSharedInstance();
	
	 /**
	  * Both particle fields are replaced on each explode burst, so they always refer to the most
	  * recent emitter and system.
	  */
	 public PointParticleEmitter particleEmitter;
	 public SpriteParticleSystem particleSystem;

	public static ProceduralGeneration instance;
	
	/**
	 * Running top edge used while laying out the wall rows in restart; it starts at 945 and drops
	 * by 135 per row.
	 */
	private float y;
	/**
	 * Starting width of each wall sprite; the end of the spread effect restores every wall to this
	 * width.
	 */
	private float w;
	
	private Sprite star;
	private Sprite speedArrow;	
	private Sprite pill;
	private Sprite rotator;
	private Sprite spread;
	private Sprite particle;
	private Sprite brainTumor;
		
	/**
	 * Row i is the pair rectLeft[i] and rectRight[i]. Rows are recycled in index order, so the row
	 * placed at the top just before row i is i - 1, with row 0 following row 8.
	 */
	private Sprite [] rectLeft;
	private Sprite [] rectRight;
	
	public int score;
	public Text scoreText;
	
	private Random rand;	
	
	private float width;
	public float r, b, g;
	/**
	 * Wall colours per row, saved when the rotator item is picked up and applied again by
	 * restart(false).
	 */
	public float rColors[];
	public float gColors[];
	public float bColors[];
	public float scoreR, scoreG, scoreB, scoreX, scoreY;	
	
	private float speed;
	public float tempSpeed;
	/**
	 * Colour given to the next spawned item, taken from the itemColor cycle.
	 */
	private float itemR, itemG, itemB;
	
	private boolean widthAdj = false;
	private boolean pillFlag;
	private boolean flag;
	private boolean wallItemFlag;
	
	private boolean wallChangingFlag;	
	private boolean chargingFlag;
	
	private boolean powerUpFlag;
	private boolean speedIncreaseFlag;
	private boolean starFlag;
	private boolean speedFlag;
	private boolean particleFlag;
	private boolean spreadFlag;
	private boolean rotateFlag;
	public boolean rotationInactionFlag;
	
	private int color;
	private int powerUp;	
	private int selection;
	private int itemColor;
	private int explosionColor;
	/**
	 * Counts bursts in the current explode chain; reaching 4 ends the chain and resets it to 0.
	 */
	private int explodeCount;
	public int shipColor;
	public int wallColor;
	
	/**
	 * Holds the stored "TotalPoints" value read just before the crash adds the score to it.
	 */
	private int tempTotalScore;
	public int tempScore, temp;
	/**
	 * Score saved at a rotator pickup; restart adds it to the fresh score and the wall crash sets
	 * it back to 0.
	 */
	public int tempRotateScore;
	public boolean shipDirection;
	public boolean tempShipDirection;
	
	/**
	 * While true, walls still move and are checked for hits, but they are not recycled or scored.
	 */
	public boolean stopWalls;
	private MoveYModifier readyMod;
	private Text readyText;
	private DelayModifier delayMod;
	
	private Timer collapse;	
	private Timer shipCharger;
	private Timer wallColorMod;
	
	
			
	private IUpdateHandler wallHandler;
	

	/**
	 * Creates the object on the first call only; later calls return the stored one.
	 */
	public static ProceduralGeneration getSharedInstance(){
		if(instance == null){
			instance = new ProceduralGeneration();
		}
		return instance;
	}
	

	/**
	 * Calls through the static instance, so getSharedInstance or the constructor must already have
	 * run.
	 */
	public static void purgeAndRestart(){
		instance.purge();
		instance.restart(true);
	}	
	
	/**
	 * Removes every child, walls and items included; restart builds new wall sprites each time, so
	 * without this the earlier walls would stay attached.
	 */
	public void purge(){
		this.detachChildren();
	}
	
	/**
	 * Clears this entity's modifiers and update handlers first, so the handlers and timers of the
	 * earlier run stop before the new ones are registered.
	 */
	public void restart(boolean newGame){
		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		
		// With y starting at 945 and dropping 135 per row, the nine rows sit at 945, 810 and so on
		// down to -135, one above the camera top.
		w = 825;
		// Each row is 128 high on a 135 step, leaving 7 pixels between rows.
		y = 540 + 270 + 135;
		
		flag = true;
		wallItemFlag = false;
		powerUpFlag = true;
		particleFlag = false;
		starFlag = false;
		speedFlag = false;
		spreadFlag = false;
		pillFlag = false;
		rotateFlag = false;
		rotationInactionFlag = false;

		chargingFlag = false;
		stopWalls = false;
		speedIncreaseFlag = true;
		
		color = -1;
		score = 0;
		shipColor = -1;
		wallColor = -1;
		width = 0;
		widthAdj = false;
		// Start value for the pickup score; the effect-end check compares score against tempScore
		// + 27.
		tempScore = -10;
		itemColor = -1;
		
		// delayMod is reused from the constructor, so it has to be rewound before each run for the
		// "GO!" text to last its full 3 seconds again.
		delayMod.reset();
		
		// Left walls start at x 0 and right walls at x 1088, each 825 wide, so the opening runs
		// from 825 to 1088, 263 pixels.
		for(int i = 0; i < 9; i++){
			rectLeft[i] = new Sprite(0, y, w, 128, activity.mRectLeftTextureRegion, activity.getVertexBufferObjectManager());
			rectRight[i] = new Sprite(1088, y, w, 128, activity.mRectRightTextureRegion, activity.getVertexBufferObjectManager());
			this.attachChild(rectLeft[i]);
			this.attachChild(rectRight[i]);
			y -= 135;
		}
		
		// score was just set to 0, so this carries the points from a rotator pickup into the new
		// run; for example a pickup at 50 starts the next run at 50.
		if(tempRotateScore != 0){
			score += tempRotateScore;
		}
		
		// A new game starts at speed 16 and slides the "READY?!" text from y -300 to the vertical
		// centre 540 over 2.5 seconds; the wall handler does not move the walls until that slide
		// finishes.
		if(newGame){
			shipDirection = true;
			scoreText.setRotation(0);
			scoreText.setColor(1, 1, 1);
			scoreText.setText("Score: " + score);
			speed = 16;
			tempSpeed = speed;
			readyText = new Text(20, -300, activity.mDefaultFont, "READY?!", "READY?!".length(), activity.getVertexBufferObjectManager());
			readyText.setX(MainActivity.CAMERA_WIDTH / 2 - readyText.getWidth() / 2);
			scoreText.setX(MainActivity.CAMERA_WIDTH / 2 - scoreText.getWidth() / 2);
			this.attachChild(readyText);
			readyMod = new MoveYModifier(2.5f, readyText.getY(), 540 - readyText.getHeight() / 2);
			readyText.registerEntityModifier(readyMod);
		}
		
		// A restart with newGame false reuses readyMod from an earlier restart(true), which has
		// already finished, so the walls move from the first frame.
		if(!newGame){
			speed = tempSpeed;
			
			// The ship direction is set to the opposite of the one saved at the rotator pickup: a
			// saved true gives false and a saved false gives true.
			if(!tempShipDirection){
				shipDirection = true;
			}else if(tempShipDirection){
				shipDirection = false;
			}
			
			// Restores the wall colours saved at the rotator pickup, the same value on both walls
			// of a row.
			for(int i = 0; i < rectLeft.length; i++){
				rectLeft[i].setRed(rColors[i]);
				rectRight[i].setRed(rColors[i]);
				rectLeft[i].setGreen(gColors[i]);
				rectRight[i].setGreen(gColors[i]);
				rectLeft[i].setBlue(bColors[i]);
				rectRight[i].setBlue(bColors[i]);
			}
		}
				
		// The item handler moves and checks an item only while it is visible, so hiding them all
		// means nothing falls until the first spawn.
		star.setVisible(false);
		speedArrow.setVisible(false);
		pill.setVisible(false);
		spread.setVisible(false);
		rotator.setVisible(false);
		particle.setVisible(false);
		brainTumor.setVisible(false);
		
		// Spins the rotator from its current angle to -360 over 2 seconds, repeated without end.
		rotator.registerEntityModifier(new LoopEntityModifier(new RotationModifier(2, rotator.getRotation(), -360)));
		
		this.attachChild(star);
		this.attachChild(particle);
		this.attachChild(speedArrow);
		this.attachChild(pill);
		this.attachChild(rotator);
		this.attachChild(spread);
	
		this.attachChild(scoreText);
		this.attachChild(brainTumor);
		activity.mMusic.play();
			
		// Item handler: caps speed, ends timed effects, spawns items and checks each falling item
		// against the ship on every update.
		this.registerUpdateHandler(new IUpdateHandler() {		
			public void reset() {}			
			
			public void onUpdate(float pSecondsElapsed) {
				
				// Every speed change goes through this cap, so the walls and items never move more
				// than 32 pixels per update; the step is not scaled by pSecondsElapsed.
				if(speed > 32){
					speed = 32;
				}
				
				//For speed increase power up
				if(speedIncreaseFlag){
					tempSpeed = speed;
				}
					//Checks to see if is not charging, returns ship color
					if(!chargingFlag){
						ship.bottom.setColor(1, 1, 1);
						ship.left.setColor(1, 1, 1);
						ship.right.setColor(1, 1, 1);
						
						activity.getCurrentScene().unregisterUpdateHandler(ship.thrusterHandler);				
					}
				
				//Ends the speed and spread power ups 27 points after pickup
					if(tempScore + 27 == score){
						ship.speedArrow.setVisible(false);			
						speed = tempSpeed;
						unregisterUpdateHandler(shipCharger);
						chargingFlag = false;
						speedIncreaseFlag = true;
						
						// Puts the spread walls back to width w at x 1088 and centres the ship's
						// bottom part on the camera.
						if(widthAdj){		
							ship.bottom.setX(MainActivity.CAMERA_WIDTH / 2 - ship.bottom.getWidth() / 2);
							for(int i = 0; i < rectLeft.length; i++){
								rectLeft[i].setWidth(w);
								rectRight[i].setWidth(w);
								rectRight[i].setX(1088);
							}
							widthAdj = false;
						}
					}
										
					//Spawns a power up every 36 points
					if(score >= 36 && score % 36 == 0){
						if(powerUpFlag){
							
							// Item colours cycle red, yellow, green, blue; the blue step sets
							// itemColor to -1 so the next increment starts at red again.
							itemColor++;
							
							if(itemColor == 0){
								itemR = 1;
								itemG = 0;
								itemB = 0;
							}else if(itemColor == 1){
								itemR = 1;
								itemG = 1;
								itemB = 0;
							}else if(itemColor == 2){
								itemR = 0;
								itemG = 1;
								itemB = 0;
							}else if(itemColor == 3){
								itemR = 0;
								itemG = 0;
								itemB = 1;
								itemColor = -1;
							}
							
							// A wall colour cycle started by a brainTumor pickup runs until the
							// next spawn, which stops it here.
							if(wallChangingFlag){
								unregisterUpdateHandler(wallColorMod);
								wallChangingFlag = false;
							}
							
							powerUpFlag = false;
							// Each spawn raises speed by 0.25, for example 16 becomes 16.25 at
							// score 36, up to the cap of 32.
							speed += 0.25f;
							
							//More total points unlock more power up types
							if(activity.prefs.getInt("TotalPoints", 0) <= 999){
								powerUp = 0;
							}else if(activity.prefs.getInt("TotalPoints", 0) >= 1000 && activity.prefs.getInt("TotalPoints", 0) <= 4999){
								powerUp = rand.nextInt(2);
							}else if(activity.prefs.getInt("TotalPoints", 0) >= 5000 && activity.prefs.getInt("TotalPoints", 0) <= 9999){
								powerUp = rand.nextInt(3);
							}else if(activity.prefs.getInt("TotalPoints", 0) >= 10000 && activity.prefs.getInt("TotalPoints", 0) <= 19999){
								powerUp = rand.nextInt(4);
							}else if(activity.prefs.getInt("TotalPoints", 0) >= 20000 && activity.prefs.getInt("TotalPoints", 0) <= 49999){
								powerUp = rand.nextInt(5);
							}else if(activity.prefs.getInt("TotalPoints", 0) >= 50000 && activity.prefs.getInt("TotalPoints", 0) <= 99999){
								powerUp = rand.nextInt(6);
							}else if(activity.prefs.getInt("TotalPoints", 0) >= 100000){
								powerUp = rand.nextInt(7);
							}
							
	
							// Each item appears at the horizontal centre of scoreText, shifted
							// left by 16 (32 for the rotator), at scoreText's y, and then falls by
							// speed on each update.
							if(powerUp == 0){
								star.setPosition((scoreText.getWidth() / 2) + scoreText.getX() - 16, scoreText.getY());
								starFlag = true;
								star.setVisible(true);
								star.setColor(itemR, itemG, itemB);
							}else if(powerUp == 1){
								pill.setPosition((scoreText.getWidth() / 2) + scoreText.getX() - 16, scoreText.getY());
								pillFlag = true;
								pill.setVisible(true);
								pill.setColor(itemR, itemG, itemB);
							}else if(powerUp == 2){
								rotator.setPosition((scoreText.getWidth() / 2) + scoreText.getX() - 32, scoreText.getY());
								rotateFlag = true;
								rotator.setVisible(true);
								rotator.setColor(itemR, itemG, itemB);
							}else if(powerUp == 3){
								particle.setPosition((scoreText.getWidth() / 2) + scoreText.getX() - 16, scoreText.getY());
								particleFlag = true;
								particle.setVisible(true);
								particle.setColor(itemR, itemG, itemB);
							}else if(powerUp == 4){
								speedArrow.setPosition((scoreText.getWidth() / 2) + scoreText.getX() - 16, scoreText.getY());
								speedFlag = true;
								speedArrow.setVisible(true);
								speedArrow.setColor(itemR, itemG, itemB);
							}else if(powerUp == 5){
								brainTumor.setPosition((scoreText.getWidth() / 2) + scoreText.getX() - 16, scoreText.getY());
								wallItemFlag = true;
								brainTumor.setVisible(true);
								brainTumor.setColor(itemR, itemG, itemB);
							}else if(powerUp == 6){
								spread.setPosition((scoreText.getWidth() / 2) + scoreText.getX() - 16, scoreText.getY());
								spreadFlag = true;
								spread.setVisible(true);
								spread.setColor(itemR, itemG, itemB);
							}
						}
					}
					
					//Explosion Collision
					
					if(particle.isVisible()){
						particle.setY(particle.getY() + speed);
						if((particle.collidesWith(ship.left) || particle.collidesWith(ship.right) || particle.collidesWith(ship.bottom)) && particleFlag == true){
							explode();
							particleFlag = false;
							particle.setVisible(false);
							powerUpFlag = true;
						}
						if(particle.getY() >= MainActivity.CAMERA_HEIGHT){
							particle.setVisible(false);
							powerUpFlag = true;
						}
					}
					
					//Rectangle width increase collision
					if(spread.isVisible()){
						spread.setY(spread.getY() + speed);
						if((spread.collidesWith(ship.left) || spread.collidesWith(ship.right) || spread.collidesWith(ship.bottom)) && spreadFlag == true){
							widthAdj = true;
							tempScore = score;
							for(int i = 0; i < rectLeft.length; i++){
								rectLeft[i].setWidth(704);
								rectRight[i].setWidth(704);
								rectRight[i].setX(1088 + 128);
							}
							spreadFlag = false;
							spread.setVisible(false);
							powerUpFlag = true;
						}
						if(spread.getY() >= MainActivity.CAMERA_HEIGHT){
							spread.setVisible(false);
							powerUpFlag = true;
						}
					}
							
					// The speed arrow sets speed to 32 for 27 points, registers shipCharger on
					// this entity and the thruster handler on the scene, and sets chargingFlag so
					// the white reset above is skipped.
					if(speedArrow.isVisible()){
						speedArrow.setY(speedArrow.getY() + speed);
						if((speedArrow.collidesWith(ship.left) || speedArrow.collidesWith(ship.right) || speedArrow.collidesWith(ship.bottom)) && speedFlag == true){
							tempScore = score;
							tempSpeed = speed;
							speed = 32;
							speedFlag = false;
							speedIncreaseFlag = false;
							speedArrow.setVisible(false);
							powerUpFlag = true;
							
							registerUpdateHandler(shipCharger);
							activity.getCurrentScene().registerUpdateHandler(ship.thrusterHandler);
							chargingFlag = true;
							
							Ship.getSharedInstance().speedArrow.setVisible(true);
						}
						if(speedArrow.getY() >= MainActivity.CAMERA_HEIGHT){
							speedArrow.setVisible(false);
							powerUpFlag = true;
						}
					}
							
					// The rotator saves the ship direction, the score and the wall colours, which
					// restart(false) reads back, and turns scoreText by a further 180 degrees.
					if(rotator.isVisible()){
						rotator.setY(rotator.getY() + speed);
						if((rotator.collidesWith(ship.left) || rotator.collidesWith(ship.right) || rotator.collidesWith(ship.bottom)) && rotateFlag == true){
							rotateFlag = false;
							rotator.setVisible(false);
							powerUpFlag = true;
							tempShipDirection = shipDirection;
							tempRotateScore = score;
							
							for(int i = 0; i < rectLeft.length; i++){
								rColors[i] = rectLeft[i].getRed();
								gColors[i] = rectLeft[i].getGreen();
								bColors[i] = rectLeft[i].getBlue();
							}
														
							scoreText.setRotation(180 + scoreText.getRotation());
							rotationInactionFlag = true;
						}
						if(rotator.getY() >= MainActivity.CAMERA_HEIGHT){
							rotator.setVisible(false);
							powerUpFlag = true;
						}
					}
							
					//pill collision
					if(pill.isVisible()){
										
						pill.setY(pill.getY() + speed);
						if((pill.collidesWith(ship.left) || pill.collidesWith(ship.right) || pill.collidesWith(ship.bottom)) && pillFlag == true){
							
							// Fades the score text to white over 1.5 seconds.
							scoreText.registerEntityModifier(new ColorModifier(1.5f, scoreText.getRed(), 1,
									scoreText.getGreen(), 1, scoreText.getBlue(), 1));
							
							// Picks one of four palettes and paints the rows in stripes of three:
							// for palette 0, rows 0, 3 and 6 go to (1, 0, 0), rows 1, 4 and 7 to
							// (1, 0.5, 0), and rows 2, 5 and 8 to (1, 1, 0), each over 0.5
							// seconds.
							color = rand.nextInt(4);
							
							if(color == 0){
								for(int i = 0; i < 9; i+=3){
									rectLeft[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 1, rectLeft[i].getGreen(), 0, rectLeft[i].getBlue(), 0));
									// The right wall fades from the left wall's current colour;
									// both walls of a row are always given the same colour, so the
									// two start values match.
									rectRight[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 1, rectLeft[i].getGreen(), 0, rectLeft[i].getBlue(), 0));
								}
								for(int i = 1; i < 9; i+=3){
									rectLeft[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 1, rectLeft[i].getGreen(), 0.5f, rectLeft[i].getBlue(), 0));
									rectRight[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 1, rectLeft[i].getGreen(), 0.5f, rectLeft[i].getBlue(), 0));
								}
								for(int i = 2; i < 9; i+=3){
									rectLeft[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 1, rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 0));
									rectRight[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 1, rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 0));
								}								
							}
							if(color == 1){
								for(int i = 0; i < 9; i+=3){
									rectLeft[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 0, rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 0));
									rectRight[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 0, rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 0));
								}
								for(int i = 1; i < 9; i+=3){
									rectLeft[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 0, rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 1));
									rectRight[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 0, rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 1));
								}
								for(int i = 2; i < 9; i+=3){
									rectLeft[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 0, rectLeft[i].getGreen(), 0, rectLeft[i].getBlue(), 1));
									rectRight[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 0, rectLeft[i].getGreen(), 0, rectLeft[i].getBlue(), 1));
								}
								
							}
							
							if(color == 2){
								for(int i = 0; i < 9; i+=3){
									rectLeft[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 0, rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 1));
									rectRight[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 0, rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 1));
								}
								for(int i = 1; i < 9; i+=3){
									rectLeft[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 1, rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 0));
									rectRight[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 1, rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 0));
								}
								for(int i = 2; i < 9; i+=3){
									rectLeft[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 0, rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 0));
									rectRight[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 0, rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 0));
								}
							}
							if(color == 3){
								for(int i = 0; i < 9; i+=3){
									rectLeft[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 1, rectLeft[i].getGreen(), 0.4353f, rectLeft[i].getBlue(), 1));
									rectRight[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 1, rectLeft[i].getGreen(), 0.4353f, rectLeft[i].getBlue(), 1));
								}
								for(int i = 1; i < 9; i+=3){
									rectLeft[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 1, rectLeft[i].getGreen(), 0, rectLeft[i].getBlue(), 0.498f));
									rectRight[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 1, rectLeft[i].getGreen(), 0, rectLeft[i].getBlue(), 0.498f));
								}
								for(int i = 2; i < 9; i+=3){
									rectLeft[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 1, rectLeft[i].getGreen(), 0, rectLeft[i].getBlue(), 0));
									rectRight[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), 1, rectLeft[i].getGreen(), 0, rectLeft[i].getBlue(), 0));
								}
							}
						
							pillFlag = false;
							pill.setVisible(false);
							powerUpFlag = true;
						}
						if(pill.getY() >= MainActivity.CAMERA_HEIGHT){
							pill.setVisible(false);
							powerUpFlag = true;
						}
					}	
							
							//Brain Tumor
					if(brainTumor.isVisible()){
						brainTumor.setY(brainTumor.getY() + speed);
						// Starts the wall colour cycle, which stays registered until the next item
						// spawns.
						if((brainTumor.collidesWith(ship.left) || brainTumor.collidesWith(ship.right) || brainTumor.collidesWith(ship.bottom)) && wallItemFlag == true){
							
							registerUpdateHandler(wallColorMod);
							wallChangingFlag = true;
							
							wallItemFlag = false;
							brainTumor.setVisible(false);
							powerUpFlag = true;
						}
						if(brainTumor.getY() >= MainActivity.CAMERA_HEIGHT){
							brainTumor.setVisible(false);
							powerUpFlag = true;
						}
						
					}			
					//star collision
					if(star.isVisible()){
										
						star.setY(star.getY() + speed);
						if((star.collidesWith(ship.left) || star.collidesWith(ship.right) || star.collidesWith(ship.bottom)) && starFlag == true){
							
							// Picks one of five wall colours and a score colour to go with it; for
							// choice 0 the walls turn red (1, 0, 0) over 0.5 seconds and the score
							// turns cyan (0, 1, 1) over 2 seconds.
							explosionColor = rand.nextInt(5);
							
							if(explosionColor == 0){
								r = 1; b = 0; g = 0;
								scoreR = 0; scoreG = 1; scoreB = 1;
							}else if(explosionColor == 1){
								r = 0; b = 0; g = 1;
								scoreR = 1; scoreG = 0; scoreB = 1;
							}else if(explosionColor == 2){
								r = 0; b = 1; g = 0;
								scoreR = 1; scoreG = 1; scoreB = 0;
							}else if(explosionColor == 3){
								r = 1; b = 0.5f; g = 0;
								scoreR = 0.894f; scoreG = 0; scoreB = 0.486f;
							}else if(explosionColor == 4){
								r = 1; b = 0; g = 1;
								scoreR = 0; scoreG = 1; scoreB = 0.5f;
							}
							for(int i = 0; i < rectLeft.length; i++){
								rectLeft[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), r, rectLeft[i].getGreen(), g, rectLeft[i].getBlue(), b));
								rectRight[i].registerEntityModifier(new ColorModifier(0.5f, rectLeft[i].getRed(), r, rectLeft[i].getGreen(), g, rectLeft[i].getBlue(), b));
							}
							
							scoreText.registerEntityModifier(new ColorModifier(2f, scoreText.getRed(), scoreR, scoreText.getGreen(), scoreG, scoreText.getBlue(), scoreB));
							
							starFlag = false;
							star.setVisible(false);
							powerUpFlag = true;
						}
						if(star.getY() >= MainActivity.CAMERA_HEIGHT){
							star.setVisible(false);
							powerUpFlag = true;
						}
					}											
			}
		});
		
		// Moves the walls and checks them for collisions with the ship
		this.registerUpdateHandler(wallHandler); 
	}
	
	/**
	 * Builds everything restart reuses: the item sprites, the wall and colour arrays, the score
	 * text, the delay and the handlers and timers.
	 */
	public ProceduralGeneration(){
	
		instance = this;
		star = new Sprite(0, 0, 32, 32, activity.mStarTextureRegion, activity.getVertexBufferObjectManager());
		speedArrow = new Sprite(0, 0, 32, 64, activity.mSpeedTextureRegion, activity.getVertexBufferObjectManager());
		pill = new Sprite(0, 0, 32, 32, activity.mPillTextureRegion, activity.getVertexBufferObjectManager());
		rotator = new Sprite(0, 0, 64, 64, activity.mRotateTextureRegion, activity.getVertexBufferObjectManager());
		spread = new Sprite(0, 0, 64, 64, activity.mSpreadTextureRegion, activity.getVertexBufferObjectManager());
		particle = new Sprite(0, 0, 64, 64, activity.mExplosionTextureRegion, activity.getVertexBufferObjectManager());
		brainTumor = new Sprite(0, 0, 64, 64, activity.mBrainTumorTextureRegion, activity.getVertexBufferObjectManager());
		
		rectLeft = new Sprite [9];
		rectRight = new Sprite [9];
		rColors = new float [9];
		gColors = new float [9];
		bColors = new float [9];
		
		// The text is sized for the 14 characters of "Score: ###,###", so "Score: " leaves room
		// for a score of up to seven digits.
		scoreText = new Text(20, 20, activity.mDefaultFont, "Score: " + score, "Score: ###,###".length(), activity.getVertexBufferObjectManager());
				
		rand = new Random();
		
		// Keeps the "GO!" text on screen for 3 seconds after the "READY?!" slide ends.
		delayMod = new DelayModifier(3);

		/**
		 * Per update, moves every wall down, recycles walls that leave the screen
		 * with a new width, and ends the run when a wall hits the ship.
		 */
		wallHandler = new IUpdateHandler(){

			public void reset() {}

			public void onUpdate(float pSecondsElapsed) {			
				
				// Before 18 points width is 0, so each new row copies the one before and the
				// opening runs straight; from 18 on, each shift moves it by 29 pixels.
				if(score >= 18){
					width = 29;
				}
			
				// The "GO!" text replaces "READY?!" and is removed once delayMod finishes; walls
				// move only from this point on.
				if(readyMod.isFinished()){
					readyText.setText("GO!");
					readyText.setX(MainActivity.CAMERA_WIDTH / 2 - readyText.getWidth() / 2);
					readyText.registerEntityModifier(delayMod);
					
					if(delayMod.isFinished()){
						detachChild(readyText);
					}
					
				for(int i = 0; i < rectLeft.length; i++){
				rectLeft[i].setY(rectLeft[i].getY() + speed);
				rectRight[i].setY(rectRight[i].getY() + speed);
			
					if(!stopWalls){
					//Updates the score and moves a wall that left the screen back to the top
					if(rectRight[i].getY() >= MainActivity.CAMERA_HEIGHT){
						score++;
						scoreText.setText("Score: " + score);
						temp = i - 1;
						if(temp < 0){
							temp = 8;
						}
					
						// A left wall wider than 1000 allows only selection 1 or 2, so the left
						// wall cannot grow further; a right wall wider than 1000 allows only 0 or
						// 1. From 825, seven shifts of 29 give 1028, over the limit.
						if(rectLeft[temp].getWidth() > 1000){
							selection = rand.nextInt(2);
							selection++;
						}else if(rectRight[temp].getWidth() > 1000){
							selection = rand.nextInt(2);
						}else{
							selection = rand.nextInt(3);
						}
						// Whichever branch runs clears flag, so only one of the three layouts is
						// applied to a recycled row.
						flag = true;
						
						// Shifts the gap left, keeps it, or shifts it right, relative to the previous wall
						if(selection == 0 && flag == true){
							flag = false;
							rectLeft[i].setWidth(rectLeft[temp].getWidth() + width);
							rectRight[i].setWidth(rectRight[temp].getWidth() - width);
							rectLeft[i].setY(-135);
							rectRight[i].setPosition(rectRight[temp].getX() + width, -135);	
							if(!widthAdj){
								// Puts the score text just inside the opening: 30 past the left
								// wall normally, or 128 past it during the spread effect, for
								// example 832 for a 704-wide left wall.
								scoreText.setX(30 + rectLeft[i].getWidth());
							}else if(widthAdj){
								scoreText.setX(rectLeft[i].getWidth() + 128);
							}
						}
						// Selection 1 copies the previous row's widths and x positions, so the
						// opening stays where it was.
						if(selection == 1 && flag == true){
							flag = false;
							rectLeft[i].setWidth(rectLeft[temp].getWidth());
							rectRight[i].setWidth(rectRight[temp].getWidth());
							rectLeft[i].setPosition(rectLeft[temp].getX(), -135);
							rectRight[i].setPosition(rectRight[temp].getX(), -135);
							if(!widthAdj){
								scoreText.setX(30 + rectLeft[i].getWidth());
							}else if(widthAdj){
								scoreText.setX(rectLeft[i].getWidth() + 128);
							}
						}	
						// Selection 2 widens the right wall by width and moves its x left by the
						// same amount while the left wall shrinks, so the opening moves left.
						if(selection == 2 && flag == true){
							flag = false;
							rectRight[i].setWidth(rectRight[temp].getWidth() + width);
							rectLeft[i].setWidth(rectLeft[temp].getWidth() - width);
							rectLeft[i].setY(-135);
							rectRight[i].setPosition(rectRight[temp].getX() - width, -135);
							if(!widthAdj){
								
								scoreText.setX(30 + rectLeft[i].getWidth());
							}else if(widthAdj){
								scoreText.setX(rectLeft[i].getWidth() + 128);
								
							}
						}
					}
					}
					// Any overlap between either wall of the row and any of the ship's three parts
					// ends the run.
					if(rectLeft[i].collidesWith(ship.left) || rectLeft[i].collidesWith(ship.right) || rectLeft[i].collidesWith(ship.bottom) 
							|| rectRight[i].collidesWith(ship.left) || rectRight[i].collidesWith(ship.right) || rectRight[i].collidesWith(ship.bottom)){
						
						// Inside this anonymous handler, this is the handler itself, so the walls
						// stop moving from the next update.
						unregisterUpdateHandler(this);
						Ship.moveable = false;
						
						ship.speedArrow.setVisible(false);
						
						detachChild(star);
						detachChild(speedArrow);
						detachChild(pill);
						detachChild(rotator);
						detachChild(spread);
						detachChild(particle);
						detachChild(brainTumor);
						
						// Adds this run's score to the stored total, which sets the item ranges of
						// later runs; SharedPreferences commit writes the change before returning.
						tempTotalScore = activity.prefs.getInt("TotalPoints", 0);
						activity.prefs.edit().putInt("TotalPoints", score + tempTotalScore).commit();
						
						// Set to 0 so the next restart does not add points from a rotator pickup
						// to a run that ended in a crash.
						tempRotateScore = 0;
						
						//Collapses the walls and fades the ship out
						registerUpdateHandler(collapse);
						ship.bottom.registerEntityModifier(new AlphaModifier(2.5f, 1, 0));
						ship.left.registerEntityModifier(new AlphaModifier(2.5f, 1, 0));
						ship.right.registerEntityModifier(new AlphaModifier(2.5f, 1, 0));
						// Ends the row loop so no further rows are moved or checked in this
						// update.
						break;
					}					
					}
				}
			}
			
		};
		
		// On each tick, every wall loses one pixel of height; from 128 the walls reach 0 after 128
		// ticks, when the timer is removed and the GameOver scene is set.
		collapse = new Timer(0.001f, new Timer.ITimerCallback(){
			public void onTick() {
				
				for(int i = 0; i <= 8; i++){
					rectLeft[i].setHeight(rectLeft[i].getHeight() - 1);
					rectRight[i].setHeight(rectRight[i].getHeight() - 1);
					
					if(rectLeft[i].getHeight() <= 0){
						unregisterUpdateHandler(collapse);
						activity.setCurrentScene(new GameOver());
					}
				}
			}
		});
		
		// Every 0.3 seconds the ship's three parts fade through red, orange, yellow, green, blue
		// and white, and shipColor returns to -1 after white so the cycle repeats while this timer
		// is registered.
		shipCharger = new Timer(0.3f, new Timer.ITimerCallback(){
			public void onTick() {
			
			shipColor++;
				
				if(shipColor == 0){
				ship.bottom.registerEntityModifier(new ColorModifier(0.3f, ship.bottom.getRed(), 1,
						ship.bottom.getGreen(), 0, ship.bottom.getBlue(), 0));
				ship.left.registerEntityModifier(new ColorModifier(0.3f, ship.left.getRed(), 1,
						ship.left.getGreen(), 0, ship.left.getBlue(), 0));
				ship.right.registerEntityModifier(new ColorModifier(0.3f, ship.right.getRed(), 1,
						ship.right.getGreen(), 0, ship.right.getBlue(), 0));
				}
				if(shipColor == 1){
				ship.bottom.registerEntityModifier(new ColorModifier(0.3f, ship.bottom.getRed(), 1,
						ship.bottom.getGreen(), 0.5f, ship.bottom.getBlue(), 0));
				ship.left.registerEntityModifier(new ColorModifier(0.3f, ship.left.getRed(), 1,
						ship.left.getGreen(), 0.5f, ship.left.getBlue(), 0));
				ship.right.registerEntityModifier(new ColorModifier(0.3f, ship.right.getRed(), 1,
						ship.right.getGreen(), 0.5f, ship.right.getBlue(), 0));
				}
				if(shipColor == 2){
				ship.bottom.registerEntityModifier(new ColorModifier(0.3f, ship.bottom.getRed(), 1,
						ship.bottom.getGreen(), 1, ship.bottom.getBlue(), 0));
				ship.left.registerEntityModifier(new ColorModifier(0.3f, ship.left.getRed(), 1,
						ship.left.getGreen(), 1, ship.left.getBlue(), 0));
				ship.right.registerEntityModifier(new ColorModifier(0.3f, ship.right.getRed(), 1,
						ship.right.getGreen(), 1, ship.right.getBlue(), 0));
				}

				
				if(shipColor == 3){
				ship.bottom.registerEntityModifier(new ColorModifier(0.3f, ship.bottom.getRed(), 0,
						ship.bottom.getGreen(), 1, ship.bottom.getBlue(), 0));
				ship.left.registerEntityModifier(new ColorModifier(0.3f, ship.left.getRed(), 0,
						ship.left.getGreen(), 1, ship.left.getBlue(), 0));
				ship.right.registerEntityModifier(new ColorModifier(0.3f, ship.right.getRed(), 0,
						ship.right.getGreen(), 1, ship.right.getBlue(), 0));
				}
				if(shipColor == 4){
				ship.bottom.registerEntityModifier(new ColorModifier(0.3f, ship.bottom.getRed(), 0,
						ship.bottom.getGreen(), 0, ship.bottom.getBlue(), 1));
				ship.left.registerEntityModifier(new ColorModifier(0.3f, ship.left.getRed(), 0,
						ship.left.getGreen(), 0, ship.left.getBlue(), 1));
				ship.right.registerEntityModifier(new ColorModifier(0.3f, ship.right.getRed(), 0,
						ship.right.getGreen(), 0, ship.right.getBlue(), 1));
				
				}
				if(shipColor == 5){
				ship.bottom.registerEntityModifier(new ColorModifier(0.3f, ship.bottom.getRed(), 1,
						ship.bottom.getGreen(), 1, ship.bottom.getBlue(), 1));
				ship.left.registerEntityModifier(new ColorModifier(0.3f, ship.left.getRed(), 1,
						ship.left.getGreen(), 1, ship.left.getBlue(), 1));
				ship.right.registerEntityModifier(new ColorModifier(0.3f, ship.right.getRed(), 1,
						ship.right.getGreen(), 1, ship.right.getBlue(), 1));
				shipColor = -1;
				}
						
			}
		});
	
	
		// Same six-colour cycle as shipCharger, applied to every wall every 0.3 seconds until the
		// next item spawn removes the timer.
		wallColorMod = new Timer(0.3f, new Timer.ITimerCallback(){
			public void onTick() {
			
			wallColor++;
				
				if(wallColor == 0){
					for(int i = 0; i < rectLeft.length; i++){
						rectLeft[i].registerEntityModifier(new ColorModifier(0.3f, rectLeft[i].getRed(), 1,
								rectLeft[i].getGreen(), 0, rectLeft[i].getBlue(), 0));
						rectRight[i].registerEntityModifier(new ColorModifier(0.3f, rectRight[i].getRed(), 1,
								rectRight[i].getGreen(), 0, rectRight[i].getBlue(), 0));
					}
				}
				
				if(wallColor == 1){		
					for(int i = 0; i < rectLeft.length; i++){
						rectLeft[i].registerEntityModifier(new ColorModifier(0.3f, rectLeft[i].getRed(), 1,
								rectLeft[i].getGreen(), 0.5f, rectLeft[i].getBlue(), 0));
						rectRight[i].registerEntityModifier(new ColorModifier(0.3f, rectRight[i].getRed(), 1,
								rectRight[i].getGreen(), 0.5f, rectRight[i].getBlue(), 0));
					}
				}
				
				if(wallColor == 2){
					for(int i = 0; i < rectLeft.length; i++){
						rectLeft[i].registerEntityModifier(new ColorModifier(0.3f, rectLeft[i].getRed(), 1,
								rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 0));
						rectRight[i].registerEntityModifier(new ColorModifier(0.3f, rectRight[i].getRed(), 1,
								rectRight[i].getGreen(), 1, rectRight[i].getBlue(), 0));
					}
				}
	
				
				if(wallColor == 3){
					for(int i = 0; i < rectLeft.length; i++){
						rectLeft[i].registerEntityModifier(new ColorModifier(0.3f, rectLeft[i].getRed(), 0,
								rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 0));
						rectRight[i].registerEntityModifier(new ColorModifier(0.3f, rectRight[i].getRed(), 0,
								rectRight[i].getGreen(), 1, rectRight[i].getBlue(), 0));
					}
				}
				
				if(wallColor == 4){
					for(int i = 0; i < rectLeft.length; i++){
						rectLeft[i].registerEntityModifier(new ColorModifier(0.3f, rectLeft[i].getRed(), 0,
								rectLeft[i].getGreen(), 0, rectLeft[i].getBlue(), 1));
						rectRight[i].registerEntityModifier(new ColorModifier(0.3f, rectRight[i].getRed(), 0,
								rectRight[i].getGreen(), 0, rectRight[i].getBlue(), 1));
					}
				}
				
				if(wallColor == 5){
					for(int i = 0; i < rectLeft.length; i++){
						rectLeft[i].registerEntityModifier(new ColorModifier(0.3f, rectLeft[i].getRed(), 1,
								rectLeft[i].getGreen(), 1, rectLeft[i].getBlue(), 1));
						rectRight[i].registerEntityModifier(new ColorModifier(0.3f, rectRight[i].getRed(), 1,
								rectRight[i].getGreen(), 1, rectRight[i].getBlue(), 1));
					}
				wallColor = -1;
				} 
			}
		});
	}
		

	/**
	 * Each call adds to explodeCount and makes one burst unless the count reaches 4. Starting from
	 * 0, a pickup gives bursts at 0, 0.6 and 1.2 seconds, and the fourth call at 1.8 seconds sets
	 * the count back to 0 and stops the chain.
	 */
	public void explode(){
		explodeCount++;
		if(explodeCount == 4){
			explodeCount = 0;
		}else{
			// Emits 45 pixels right of the score text's x, at a random y from 150 up to one less
			// than CAMERA_HEIGHT.
			particleEmitter = new PointParticleEmitter(scoreText.getX() + 45, rand.nextInt(MainActivity.CAMERA_HEIGHT - 150) + 150);

			// Picks one of ten particle textures with equal odds.
			int choice = rand.nextInt(10);

			
			if(choice == 0){
				// AndEngine's constructor takes the emitter, a minimum and maximum rate of 60
				// particles per second and at most 360 particles alive.
				particleSystem = new SpriteParticleSystem(particleEmitter, 60, 60, 360, activity.mSnowStormTextureRegion, activity.getVertexBufferObjectManager());
			}else if(choice == 1){
				particleSystem = new SpriteParticleSystem(particleEmitter, 60, 60, 360, activity.mStarDimTextureRegion, activity.getVertexBufferObjectManager());
			}else if(choice == 2){
				particleSystem = new SpriteParticleSystem(particleEmitter, 60, 60, 360, activity.mTulipLeafTextureRegion, activity.getVertexBufferObjectManager());
			}else if(choice == 3){
				particleSystem = new SpriteParticleSystem(particleEmitter, 60, 60, 360, activity.mParticleTextureRegion, activity.getVertexBufferObjectManager());
			}else if(choice == 4){
				particleSystem = new SpriteParticleSystem(particleEmitter, 60, 60, 360, activity.mShrapBurstTextureRegion, activity.getVertexBufferObjectManager());
			}else if(choice == 5){
				particleSystem = new SpriteParticleSystem(particleEmitter, 60, 60, 360, activity.mShrapBallsTextureRegion, activity.getVertexBufferObjectManager());
			}else if(choice == 6){
				particleSystem = new SpriteParticleSystem(particleEmitter, 60, 60, 360, activity.mRoseLeafTextureRegion, activity.getVertexBufferObjectManager());
			}else if(choice == 7){
				particleSystem = new SpriteParticleSystem(particleEmitter, 60, 60, 360, activity.mPoisonVirusTextureRegion, activity.getVertexBufferObjectManager());
			}else if(choice == 8){
				particleSystem = new SpriteParticleSystem(particleEmitter, 60, 60, 360, activity.mPlasmaBurstTextureRegion, activity.getVertexBufferObjectManager());
			}else if(choice == 9){
				particleSystem = new SpriteParticleSystem(particleEmitter, 60, 60, 360, activity.mFireballTextureRegion, activity.getVertexBufferObjectManager());
			}
			
			// Each particle gets a random x and y velocity between -500 and 500, fades from full
			// to zero alpha over its first 0.6 seconds and turns a full circle over 2 seconds.
			particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-500, 500, -500, 500));
			particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 0.6f, 1.0f, 0.0f));
			particleSystem.addParticleModifier(new RotationParticleModifier<Sprite>(0, 2, 0, 360));
			
			this.attachChild(particleSystem);
			
			// After 0.6 seconds the burst is detached and explode runs again. particleSystem still
			// holds this burst at that point, because the next one is only created inside this
			// callback.
			registerUpdateHandler(new TimerHandler(0.6f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					particleSystem.detachSelf();
					sortChildren();

				    unregisterUpdateHandler(pTimerHandler);			    
				  	explode();
				}
			}));
		}
	}
}
