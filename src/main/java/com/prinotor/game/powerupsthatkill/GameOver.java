/*
 * Builds the end-of-run screen: the run's score, a progress bar toward the next unlock goal, the
 * saved total, four menu labels beside letter sprites, and any power-up unlocked by the new total.
 * All layout happens once in the constructor. On the first update, a one-shot handler reads the
 * saved preferences "TotalPoints", "CheckPoint", "LastLength" and "Finished". It then starts one
 * of two bar timers, rectModLesser or rectModGreater, which grow the bar and write the results
 * back to those preferences. A separate timer, colorMod, keeps cycling the colors of the score
 * texts and the bar fill.
 */
package com.prinotor.game.powerupsthatkill;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

/**
 * The timer callbacks and the one-shot handler share the bar and text fields and the widthLength
 * target. That is why they are instance fields rather than locals in the constructor.
 */
public class GameOver extends Scene
{
    /** The single shared instance of <code>GameOver</code>*/
    public static GameOver instance;
    
    int currentCheckPoint = 0;
    /** An <code>int</code> array of the total point amounts required to unlock each powerup*/
    int[] checkPoints = {1000, 5000, 10000, 20000, 50000, 100000};

    /** A reference to the <code>MainActivity</code>*/
    MainActivity activity;
    /** A reference to the <code>ProceduralGeneration</code>*/
    ProceduralGeneration procede;
    
    /** A <code>boolean</code> that is set once the progress bar animation has finished*/
    public boolean done;

    /** The <code>Text</code> object that displays the score*/
    private Text scoreText;
    /** The <code>Text</code> object that displays the total score*/
    private Text totalScoreText;
    /** The <code>Text</code> object that displays the restart text*/
    private Text restartText;
    /** The <code>Text</code> object that displays the menu text*/
    private Text menuText;
    /** The <code>Text</code> object that displays the credits text*/
    private Text creditsText;
    /** The <code>Text</code> object that displays the exit text*/
    private Text exitText;
    /** The <code>Text</code> object that displays the amount of points needed to earn the next powerup*/
    private Text goalText;
    /** The <code>Text</code> object that announces a newly unlocked powerup*/
    private Text newPowerUpText;
    /** The <code>Text</code> object that displays the description of a new unlocked powerup*/
    private Text powerUpDescriptionText;
    /** The <code>Text</code> object that points to the Google Play Store*/
    private Text buyThisGameText;
    
    /** The <code>Rectangle</code> that fills up to show the progress towards the next powerup*/
    private Rectangle pointsLength;
    /** The full-length <code>Rectangle</code> behind the progress bar*/
    private Rectangle pointsMax;
    
    /** The letter O <code>Sprite</code>*/
    private Sprite OSprite;
    /** The letter U <code>Sprite</code>*/
    private Sprite USprite;
    /** The letter Y <code>Sprite</code>*/
    private Sprite YSprite;
    /** The letter A <code>Sprite</code>*/
    private Sprite ASprite;

    /** The icon shown when the speed powerup is unlocked*/
    private Sprite speedArrow;
    /** The icon shown when the pill powerup is unlocked*/
    private Sprite pill;
    /** The icon shown when the rotate powerup is unlocked*/
    private Sprite rotator;
    /** The icon shown when the spread powerup is unlocked*/
    private Sprite spread;
    /** The icon shown when the particle explosion powerup is unlocked*/
    private Sprite particle;
    /** The icon shown when the brain tumor powerup is unlocked*/
    private Sprite brainTumor;

    /** An <code>int</code> holding the current step of the color cycle*/
    int color = -1;
    /** A <code>Timer</code> that advances the color cycle every 0.3 seconds*/
    Timer colorMod;
    
    /** An <code>int</code> holding the target width of the progress bar*/
    int widthLength;
    int newWidthLength;

    /** A <code>Timer</code> that grows the progress bar up to its target width*/
    Timer rectModLesser;
    /** A <code>Timer</code> that fills the progress bar and unlocks the next powerup*/
    Timer rectModGreater;

    /**
     * Creates the game over screen and sets it as the shared <code>instance</code>
     */
    public GameOver()
    {
        // Each construction overwrites the shared instance, so getSharedInstance returns the most
        // recently built screen even if an older one exists.
        instance = this;
        activity = MainActivity.getSharedInstance();
        procede = ProceduralGeneration.getSharedInstance();
        // Stores 5 in the static MainActivity.scene as soon as the object is built, whether or not
        // the scene is ever shown.
        MainActivity.scene = 5;
        done = false;
        
        // The last argument is only the character capacity for this Text, sized from a template
        // string; later text must fit within that many characters.
        scoreText = new Text(20, 20, activity.mDefaultFont, "Score: " + procede.score,
                "Score: ###,###".length(), activity.getVertexBufferObjectManager());
        // The saved total is read once here, so this label keeps the value it had at construction
        // while the bar logic rereads the preference later.
        totalScoreText = new Text(-40, -40, activity.mDefaultFont, "Total Score: " + activity.prefs.getInt("TotalPoints", 0),
                "Total Score: ###,###,###,###".length(), activity.getVertexBufferObjectManager());
        restartText = new Text(205, -300, activity.mDefaultFont, "Restart",
                "Restart".length(), activity.getVertexBufferObjectManager());
        menuText = new Text(205, -300, activity.mDefaultFont, "Menu",
                "Menu".length(), activity.getVertexBufferObjectManager());
        creditsText = new Text(205, -300, activity.mDefaultFont, "Credits",
                "Credits".length(), activity.getVertexBufferObjectManager());
        exitText = new Text(205, -600, activity.mDefaultFont, "Exit",
                "Exit".length(), activity.getVertexBufferObjectManager());
        // Starts empty and is filled on the first update. Its 27-character capacity covers both a
        // goal number such as "100000" and "You Got Them All!".
        goalText = new Text(1445, -100, activity.mDefaultFont, "",
                "100000#####################".length(), activity.getVertexBufferObjectManager());
        newPowerUpText = new Text(0, 0, activity.mDefaultFont, "NEW \"POWER UP\" UNLOCKED!",
                "NEW \"POWER UP\" UNLOCKED!".length(), activity.getVertexBufferObjectManager());
        // The 74-character capacity bounds every description string set in rectModGreater; the
        // longest, including its line breaks, is under that limit.
        powerUpDescriptionText = new Text(1000, 0, activity.mDefaultFont, "",
                "##########################################################################".length(), activity.getVertexBufferObjectManager());
        buyThisGameText = new Text(0, 100, activity.mDefaultFont,"If you would like to play this game on your phone, it is available on the Google Play Store!",
                "If you would like to play this game on your phone, it is available on the Google Play Store!".length(), activity.getVertexBufferObjectManager());

        // Both bars start at x 480 and pointsMax is 960 wide, so the bar spans x 480 to 1440.
        // goalText at x 1445 therefore sits just past its right end. pointsLength starts at width
        // 0 and is widened by the timers.
        pointsLength = new Rectangle(480, -100, 0, 100, activity.getVertexBufferObjectManager());
        pointsMax = new Rectangle(480, -100, 960, 100, activity.getVertexBufferObjectManager());

        // The four letter sprites are 52.4 by 64 and are stacked in a column at x 150 further
        // down.
        OSprite = new Sprite(0, 0, 52.4f, 64, activity.mO_textureRegion, activity.getVertexBufferObjectManager());
        USprite = new Sprite(0, 0, 52.4f, 64, activity.mU_textureRegion, activity.getVertexBufferObjectManager());
        YSprite = new Sprite(0, 0, 52.4f, 64, activity.mY_textureRegion, activity.getVertexBufferObjectManager());
        ASprite = new Sprite(0, 0, 52.4f, 64, activity.mA_textureRegion, activity.getVertexBufferObjectManager());
        
        // All six icons share x 900 and the same row, so whichever one is made visible appears
        // left of the description text at x 1000.
        speedArrow = new Sprite(900, 0, 32, 64, activity.mSpeedTextureRegion, activity.getVertexBufferObjectManager());
        pill = new Sprite(900, 0, 32, 32, activity.mPillTextureRegion, activity.getVertexBufferObjectManager());
        rotator = new Sprite(900, 0, 64, 64, activity.mRotateTextureRegion, activity.getVertexBufferObjectManager());
        spread = new Sprite(900, 0, 64, 64, activity.mSpreadTextureRegion, activity.getVertexBufferObjectManager());
        particle = new Sprite(900, 0, 64, 64, activity.mExplosionTextureRegion, activity.getVertexBufferObjectManager());
        brainTumor = new Sprite(900, 0, 64, 64, activity.mBrainTumorTextureRegion, activity.getVertexBufferObjectManager());

        // pointsMax stays white because colorMod never touches it, so the empty part of the track
        // stays white behind the recolored pointsLength fill.
        pointsMax.setColor(Color.WHITE);

        // The menu labels keep these fixed colors; colorMod does not include them.
        restartText.setColor(0.514f, 0.73f, 0.259f);
        menuText.setColor(0.208f, 0.616f, 0.902f);
        creditsText.setColor(0.957f, 0.686f, 0.078f);
        exitText.setColor(1.0f, 0.165f, 0.0f);

        // Places the text's center at x 960, the same as the bar's center (480 + 960 / 2).
        buyThisGameText.setX((960 - buyThisGameText.getWidth()/2));

        // Width is only known after the Text is built with its string, so centering has to follow
        // construction.
        scoreText.setPosition((MainActivity.CAMERA_WIDTH - scoreText.getWidth())/2, 200);
        
        // The layout chains downward from the score. With the score at y 200, the bar lands at 300
        // and the total score at 300 + 100 + 100 = 500. The letters then fall at 650, 739, 828 and
        // 917, each 64 tall with 25 between.
        pointsLength.setY(scoreText.getY() + 100);
        pointsMax.setY(pointsLength.getY());
        // Centers goalText vertically on the 100-high bar.
        goalText.setY(pointsLength.getY() + pointsLength.getHeight()/2 - goalText.getHeight()/2);

        totalScoreText.setPosition((MainActivity.CAMERA_WIDTH - totalScoreText.getWidth())/2, pointsLength.getY() + pointsLength.getHeight() + 100);
        
        OSprite.setPosition(150, totalScoreText.getY() + 150);
        USprite.setPosition(150, OSprite.getY() + OSprite.getHeight() + 25);
        YSprite.setPosition(150, USprite.getY() + USprite.getHeight() + 25);
        ASprite.setPosition(150, YSprite.getY() + YSprite.getHeight() + 25);
        
        // Each label sits 8 below the top of its letter. Its x of 205 is just right of the
        // letter's right edge at 150 + 52.4 = 202.4.
        restartText.setY(OSprite.getY() + 8);
        menuText.setY(USprite.getY() + 8);
        creditsText.setY(YSprite.getY() + 8);
        exitText.setY(ASprite.getY() + 8);
        
        // The unlock banner stays hidden until rectModGreater shows it. It goes at x 1000 on the
        // Restart row, and the description sits one banner height below.
        newPowerUpText.setVisible(false);
        newPowerUpText.setPosition(1000, restartText.getY());
        powerUpDescriptionText.setVisible(false);
        powerUpDescriptionText.setY(newPowerUpText.getY() + newPowerUpText.getHeight());
        
        // Every icon is hidden and placed on the description's row; rectModGreater shows only the
        // one matching the new checkpoint.
        speedArrow.setVisible(false);
        speedArrow.setY(newPowerUpText.getY() + newPowerUpText.getHeight());
        pill.setVisible(false);
        pill.setY(newPowerUpText.getY() + newPowerUpText.getHeight());
        brainTumor.setVisible(false);
        brainTumor.setY(newPowerUpText.getY() + newPowerUpText.getHeight());
        spread.setVisible(false);
        spread.setY(newPowerUpText.getY() + newPowerUpText.getHeight());
        particle.setVisible(false);
        particle.setY(newPowerUpText.getY() + newPowerUpText.getHeight());
        rotator.setVisible(false);
        rotator.setY(newPowerUpText.getY() + newPowerUpText.getHeight());
        
        // Attach order is draw order: pointsMax is attached before pointsLength so the fill draws
        // on top of the white track.
        this.attachChild(scoreText);
        this.attachChild(pointsMax);
        this.attachChild(pointsLength);
        this.attachChild(totalScoreText);
        this.attachChild(restartText);
        this.attachChild(menuText);
        this.attachChild(creditsText);
        this.attachChild(exitText);
        this.attachChild(goalText);
        this.attachChild(newPowerUpText);
        this.attachChild(powerUpDescriptionText);
        this.attachChild(buyThisGameText);
        
        this.attachChild(speedArrow);
        this.attachChild(pill);
        this.attachChild(brainTumor);
        this.attachChild(spread);
        this.attachChild(particle);
        this.attachChild(rotator);

        this.attachChild(OSprite);
        this.attachChild(USprite);
        this.attachChild(YSprite);
        this.attachChild(ASprite);
        
        // Each tick moves on one step of a five-color cycle and tweens the score texts, bar fill,
        // banner, description and store text toward that color.
        colorMod = new Timer(0.3f, new Timer.ITimerCallback()
        {
            @Override
            public void onTick()
            {
                // color runs 0 to 4. Step 4 sets it back to -1, so the next increment starts again
                // at 0, giving the order red, orange, yellow, green, blue.
                color++;
                if(color == 0)
                {
                    // Each ColorModifier starts from the entity's current color, so the change
                    // blends from wherever the last step left off. Its 0.3 second length matches
                    // the timer interval.
                    scoreText.registerEntityModifier(new ColorModifier(0.3f, scoreText.getRed(), 1, scoreText.getGreen(), 0, scoreText.getBlue(), 0));
                    pointsLength.registerEntityModifier(new ColorModifier(0.3f, pointsLength.getRed(), 1, pointsLength.getGreen(), 0, pointsLength.getBlue(), 0));
                    totalScoreText.registerEntityModifier(new ColorModifier(0.3f, totalScoreText.getRed(), 1, totalScoreText.getGreen(), 0, totalScoreText.getBlue(), 0));
                    goalText.registerEntityModifier(new ColorModifier(0.3f, goalText.getRed(), 1, goalText.getGreen(), 0, goalText.getBlue(), 0));

                    newPowerUpText.registerEntityModifier(new ColorModifier(0.3f, newPowerUpText.getRed(), 1, newPowerUpText.getGreen(), 0, newPowerUpText.getBlue(), 0));
                    powerUpDescriptionText.registerEntityModifier(new ColorModifier(0.3f, powerUpDescriptionText.getRed(), 1, powerUpDescriptionText.getGreen(), 0, powerUpDescriptionText.getBlue(), 0));

                    buyThisGameText.registerEntityModifier(new ColorModifier(0.3f, buyThisGameText.getRed(), 1, buyThisGameText.getGreen(), 0, buyThisGameText.getBlue(), 0));
                }
                if(color == 1)
                {
                    // Orange step: red 1, green 0.5, blue 0.
                    scoreText.registerEntityModifier(new ColorModifier(0.3f, scoreText.getRed(), 1, scoreText.getGreen(), 0.5f, scoreText.getBlue(), 0));
                    pointsLength.registerEntityModifier(new ColorModifier(0.3f, pointsLength.getRed(), 1, pointsLength.getGreen(), 0.5f, pointsLength.getBlue(), 0));
                    totalScoreText.registerEntityModifier(new ColorModifier(0.3f, totalScoreText.getRed(), 1, totalScoreText.getGreen(), 0.5f, totalScoreText.getBlue(), 0));
                    goalText.registerEntityModifier(new ColorModifier(0.3f, goalText.getRed(), 1, goalText.getGreen(), 0.5f, goalText.getBlue(), 0));

                    newPowerUpText.registerEntityModifier(new ColorModifier(0.3f, newPowerUpText.getRed(), 1, newPowerUpText.getGreen(), 0.5f, newPowerUpText.getBlue(), 0));
                    powerUpDescriptionText.registerEntityModifier(new ColorModifier(0.3f, powerUpDescriptionText.getRed(), 1, powerUpDescriptionText.getGreen(), 0.5f, powerUpDescriptionText.getBlue(), 0));

                    buyThisGameText.registerEntityModifier(new ColorModifier(0.3f, buyThisGameText.getRed(), 1, buyThisGameText.getGreen(), 0.5f, buyThisGameText.getBlue(), 0));
                }
                if(color == 2)
                {
                    // Yellow step: red 1, green 1, blue 0.
                    scoreText.registerEntityModifier(new ColorModifier(0.3f, scoreText.getRed(), 1, scoreText.getGreen(), 1, scoreText.getBlue(), 0));
                    pointsLength.registerEntityModifier(new ColorModifier(0.3f, pointsLength.getRed(), 1, pointsLength.getGreen(), 1, pointsLength.getBlue(), 0));
                    totalScoreText.registerEntityModifier(new ColorModifier(0.3f, totalScoreText.getRed(), 1, totalScoreText.getGreen(), 1, totalScoreText.getBlue(), 0));
                    goalText.registerEntityModifier(new ColorModifier(0.3f, goalText.getRed(), 1, goalText.getGreen(), 1, goalText.getBlue(), 0));

                    newPowerUpText.registerEntityModifier(new ColorModifier(0.3f, newPowerUpText.getRed(), 1, newPowerUpText.getGreen(), 1, newPowerUpText.getBlue(), 0));
                    powerUpDescriptionText.registerEntityModifier(new ColorModifier(0.3f, powerUpDescriptionText.getRed(), 1, powerUpDescriptionText.getGreen(), 1, powerUpDescriptionText.getBlue(), 0));

                    buyThisGameText.registerEntityModifier(new ColorModifier(0.3f, buyThisGameText.getRed(), 1, buyThisGameText.getGreen(), 1, buyThisGameText.getBlue(), 0));    
                }
                if(color == 3)
                {
                    // Green step: red 0, green 1, blue 0.
                    scoreText.registerEntityModifier(new ColorModifier(0.3f, scoreText.getRed(), 0, scoreText.getGreen(), 1, scoreText.getBlue(), 0));
                    pointsLength.registerEntityModifier(new ColorModifier(0.3f, pointsLength.getRed(), 0, pointsLength.getGreen(), 1, pointsLength.getBlue(), 0));
                    totalScoreText.registerEntityModifier(new ColorModifier(0.3f, totalScoreText.getRed(), 0, totalScoreText.getGreen(), 1, totalScoreText.getBlue(), 0));
                    goalText.registerEntityModifier(new ColorModifier(0.3f, goalText.getRed(), 0, goalText.getGreen(), 1, goalText.getBlue(), 0));

                    newPowerUpText.registerEntityModifier(new ColorModifier(0.3f, newPowerUpText.getRed(), 0, newPowerUpText.getGreen(), 1, newPowerUpText.getBlue(), 0));
                    powerUpDescriptionText.registerEntityModifier(new ColorModifier(0.3f, powerUpDescriptionText.getRed(), 0, powerUpDescriptionText.getGreen(), 1, powerUpDescriptionText.getBlue(), 0));

                    buyThisGameText.registerEntityModifier(new ColorModifier(0.3f, buyThisGameText.getRed(), 0, buyThisGameText.getGreen(), 1, buyThisGameText.getBlue(), 0));
                }
                if(color == 4)
                {
                    // Blue step: red 0, green 0, blue 1.
                    scoreText.registerEntityModifier(new ColorModifier(0.3f, scoreText.getRed(), 0, scoreText.getGreen(), 0, scoreText.getBlue(), 1));
                    pointsLength.registerEntityModifier(new ColorModifier(0.3f, pointsLength.getRed(), 0, pointsLength.getGreen(), 0, pointsLength.getBlue(), 1));
                    totalScoreText.registerEntityModifier(new ColorModifier(0.3f, totalScoreText.getRed(), 0, totalScoreText.getGreen(), 0, totalScoreText.getBlue(), 1));
                    goalText.registerEntityModifier(new ColorModifier(0.3f, goalText.getRed(), 0, goalText.getGreen(), 0, goalText.getBlue(), 1));

                    newPowerUpText.registerEntityModifier(new ColorModifier(0.3f, newPowerUpText.getRed(), 0, newPowerUpText.getGreen(), 0, newPowerUpText.getBlue(), 1));
                    powerUpDescriptionText.registerEntityModifier(new ColorModifier(0.3f, powerUpDescriptionText.getRed(), 0, powerUpDescriptionText.getGreen(), 0, powerUpDescriptionText.getBlue(), 1));

                    buyThisGameText.registerEntityModifier(new ColorModifier(0.3f, buyThisGameText.getRed(), 0, buyThisGameText.getGreen(), 0, buyThisGameText.getBlue(), 1));
                    // Resetting to -1 here, after the blue tweens are registered, makes the next
                    // tick start the cycle at red again.
                    color = -1;
                }
            }
        });

        // colorMod stays registered for the life of the scene; nothing in this class unregisters
        // it.
        registerUpdateHandler(colorMod);
        
        // Animates the bar up to widthLength, which must be set before this timer is registered.
        // Both the one-shot handler and rectModGreater set it before registering.
        rectModLesser = new Timer(0.00001f, new Timer.ITimerCallback()
        {
            @Override
            public void onTick()
            {
                // Adds 2 pixels per tick. For example, going from a saved length of 300 to a
                // target of 576 takes 138 ticks.
                pointsLength.setWidth(pointsLength.getWidth() + 2);
                if(pointsLength.getWidth() >= widthLength)
                {
                    // The last step can overshoot by up to 2 pixels (for example 576 to 578
                    // against a target of 577), so the width is clamped to the exact target. A
                    // target already below the current width is reached on the first tick.
                    pointsLength.setWidth(widthLength);
                    // Saving the final width lets the next game-over screen start the bar where
                    // this one stopped instead of from 0.
                    activity.prefs.edit().putInt("LastLength", widthLength).commit();
                    done = true;
                    // Unregistering stops further growth; the bar is complete for this screen.
                    unregisterUpdateHandler(rectModLesser);
                }
            }
        });
        // Used when the saved total has reached the current goal. It fills the bar to 960, records
        // which checkpoint the total now reaches, shows that power-up, then hands off to
        // rectModLesser for the remaining progress.
        rectModGreater = new Timer(0.00001f, new Timer.ITimerCallback()
        {
            @Override
            public void onTick()
            {
                pointsLength.setWidth(pointsLength.getWidth() + 2);
                // A width of 960 means the bar has reached the full length of pointsMax.
                if(pointsLength.getWidth() >= 960)
                {
                    // Emptying the bar lets the progress toward the next goal start from 0.
                    pointsLength.setWidth(0);
                    
                    // CheckPoint becomes the count of checkPoints entries the total has reached.
                    // For example, 12000 reaches 1000, 5000 and 10000, giving 3. A total that
                    // passes several goals at once jumps straight to the highest, and only that
                    // checkpoint's power-up is shown below.
                    if(activity.prefs.getInt("TotalPoints", 0) <= 999)
                        activity.prefs.edit().putInt("CheckPoint", 0).commit();
                    else if(activity.prefs.getInt("TotalPoints", 0) >= 1000 && activity.prefs.getInt("TotalPoints", 0) <= 4999)
                        activity.prefs.edit().putInt("CheckPoint", 1).commit();
                    else if(activity.prefs.getInt("TotalPoints", 0) >= 5000 && activity.prefs.getInt("TotalPoints", 0) <= 9999)
                        activity.prefs.edit().putInt("CheckPoint", 2).commit();
                    else if(activity.prefs.getInt("TotalPoints", 0) >= 10000 && activity.prefs.getInt("TotalPoints", 0) <= 19999)
                        activity.prefs.edit().putInt("CheckPoint", 3).commit();
                    else if(activity.prefs.getInt("TotalPoints", 0) >= 20000 && activity.prefs.getInt("TotalPoints", 0) <= 49999)
                        activity.prefs.edit().putInt("CheckPoint", 4).commit();
                    else if(activity.prefs.getInt("TotalPoints", 0) >= 50000 && activity.prefs.getInt("TotalPoints", 0) <= 99999)
                        activity.prefs.edit().putInt("CheckPoint", 5).commit();
                    else if(activity.prefs.getInt("TotalPoints", 0) >= 100000)
                        activity.prefs.edit().putInt("CheckPoint", 6).commit();
                    
                    // Indexes 0 to 5 name the next goal from checkPoints; index 6 means every goal
                    // has been reached.
                    if(activity.prefs.getInt("CheckPoint", 0) <= 5)
                        goalText.setText("" + checkPoints[activity.prefs.getInt("CheckPoint", 0)]);
                    else if(activity.prefs.getInt("CheckPoint", 0) == 6)
                    {
                        goalText.setText("You Got Them All!");
                    }
                    
                    // Shows the unlock banner once any checkpoint has been crossed in this pass.
                    if(!newPowerUpText.isVisible())
                        newPowerUpText.setVisible(true);
                    
                    // Each checkpoint has its own icon and description: 1 pill, 2 rotator, 3
                    // particle, 4 speedArrow, 5 brainTumor, 6 spread.
                    if(activity.prefs.getInt("CheckPoint", 0) == 1)
                    {
                        pill.setVisible(true);
                        powerUpDescriptionText.setText("The walls will show a three\ncolor pattern when you hit\nthis \"Power Up.\"");
                        powerUpDescriptionText.setVisible(true);
                    }
                    if(activity.prefs.getInt("CheckPoint", 0) == 2)
                    {
                        rotator.setVisible(true);
                        powerUpDescriptionText.setText("The screen will flip upside\ndown when you hit this \"Power Up.\"");
                        powerUpDescriptionText.setVisible(true);
                    }
                    if(activity.prefs.getInt("CheckPoint", 0) == 3)
                    {
                        particle.setVisible(true);
                        powerUpDescriptionText.setText("Particle explosions will now\noccur when you hit this \"Power Up.\"");
                        powerUpDescriptionText.setVisible(true);
                    }
                    if(activity.prefs.getInt("CheckPoint", 0) == 4)
                    {
                        speedArrow.setVisible(true);
                        powerUpDescriptionText.setText("You will get a speed boost\nwhen you hit this \"Power Up.\"");
                        powerUpDescriptionText.setVisible(true);
                    }
                    if(activity.prefs.getInt("CheckPoint", 0) == 5)
                    {
                        brainTumor.setVisible(true);
                        powerUpDescriptionText.setText("The walls will constantly\nchange colors when you hit\nthis \"Power Up.\"");
                        powerUpDescriptionText.setVisible(true);
                    }
                    // The final checkpoint leaves the bar full and saves 960 and Finished. Later
                    // screens then take the finished branch of the one-shot handler instead of
                    // animating.
                    if(activity.prefs.getInt("CheckPoint", 0) == 6)
                    {
                        spread.setVisible(true);
                        powerUpDescriptionText.setText("The walls will now spread\nwhen you hit this \"Power Up.\"");
                        powerUpDescriptionText.setVisible(true);
                        pointsLength.setWidth(960);
                        activity.prefs.edit().putInt("LastLength", 960).commit();
                        activity.prefs.edit().putBoolean("Finished", true).commit();
                        done = true;
                    }
                    
                    // Because CheckPoint was just recomputed, the total is below the new goal, so
                    // widthLength is under 960. For example, 12000 * 960 / 20000 = 576.
                    // Multiplying before dividing matters: 12000 / 20000 * 960 in integer math
                    // would give 0.
                    if(!activity.prefs.getBoolean("Finished", false))
                    {
                        widthLength = activity.prefs.getInt("TotalPoints", 0)*960/checkPoints[activity.prefs.getInt("CheckPoint", 0)];
                        unregisterUpdateHandler(rectModGreater);
                        registerUpdateHandler(rectModLesser);
                    }
                }
            }
        });
        // Runs on the first update to pick the bar animation from the saved preferences. In the
        // not-finished case it unregisters itself after one call.
        registerUpdateHandler(new IUpdateHandler()
        {
            @Override
            public void onUpdate(float pSecondsElapsed)
            {
                // In the finished case, the bar is restored to its saved full length. This branch
                // does not unregister the handler, so it repeats on every update.
                if(activity.prefs.getBoolean("Finished", false))
                {
                    pointsLength.setWidth(activity.prefs.getInt("LastLength", 0));
                    goalText.setText("You Got Them All!");
                    done = true;
                }
                if(!activity.prefs.getBoolean("Finished", false))
                {
                    // Sets the goal label and the target width for the saved total against the
                    // current goal. With a total of 3000 at checkpoint 1, this gives "5000" and
                    // 3000 * 960 / 5000 = 576.
                    goalText.setText("" + checkPoints[activity.prefs.getInt("CheckPoint", 0)]);
                    widthLength = activity.prefs.getInt("TotalPoints", 0)*960/checkPoints[activity.prefs.getInt("CheckPoint", 0)];
                    // Below the goal, the bar resumes from its saved length and grows to
                    // widthLength without unlocking anything.
                    if(activity.prefs.getInt("TotalPoints", 0) < checkPoints[activity.prefs.getInt("CheckPoint", 0)])
                    {
                        pointsLength.setWidth(activity.prefs.getInt("LastLength", 0));
                        // Unregistering before registering the timer ensures this setup runs only
                        // once.
                        unregisterUpdateHandler(this);
                        registerUpdateHandler(rectModLesser);
                    }
                    else if(activity.prefs.getInt("TotalPoints", 0) >= checkPoints[activity.prefs.getInt("CheckPoint", 0)])
                    {
                        // At or above the goal, the bar resumes from its saved length and fills to
                        // 960 through rectModGreater, which performs the unlock.
                        pointsLength.setWidth(activity.prefs.getInt("LastLength", 0));
                        unregisterUpdateHandler(this);
                        registerUpdateHandler(rectModGreater);
                    }
                }
            }
            
            // Nothing to reset; the handler holds no state of its own.
            @Override
            public void reset()
            {}
        });
    }

    /**
     * Gets the single shared instance of <code>GameOver</code>
     * @return <code>GameOver.instance</code>
     */
    public static GameOver getSharedInstance ()
    {
        // Builds the screen on first request. Since the constructor also assigns instance, later
        // direct constructions replace what this returns.
        if(instance == null)
            instance = new GameOver();
        return instance;
     }
}
