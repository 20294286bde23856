/*
 * Runs the game on one screen: a menu page, a shop page to its left and an about page to its
 * right, plus a Box2D round where square drops fall onto a mustache body pinned to a static pivot,
 * with every page reached by tweening the shared camera. Each frame, render steps the physics
 * world, advances the tweens, draws the background, the menu layer and the game layer, then runs
 * checkDie. ScreenType decides which touches are handled and whether loss checks run. Play calls
 * loadBodyType and then createGame before ScreenType becomes 1. postSolve scores landings,
 * dragging moves the current drop sideways, and whenDie banks the score and later tears the round
 * down with destroyGame.
 */
package com.IxroNo.Moustached_Balancer.Screens;

import aurelienribon.bodyeditor.BodyEditorLoader;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.IxroNo.Moustached_Balancer.Moustached_Balancer;
import com.IxroNo.Moustached_Balancer.Stuffs.Accessors.CA;
import com.IxroNo.Moustached_Balancer.Stuffs.Accessors.FA;
import com.IxroNo.Moustached_Balancer.Stuffs.Accessors.LA;
import com.IxroNo.Moustached_Balancer.Stuffs.Accessors.SprA;
import com.IxroNo.Moustached_Balancer.Stuffs.ForData.UDH;
import com.IxroNo.Moustached_Balancer.Stuffs.ShopButton;
import com.IxroNo.Moustached_Balancer.Stuffs.SpriteButton;
import com.IxroNo.Moustached_Balancer.Stuffs.UD;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.Random;

public class MainScreen implements Screen, InputProcessor, ContactListener {

    /**
     * Read once when the class is initialized, so Gdx.graphics must exist by then; resize is
     * empty, so the viewport size stays fixed afterwards.
     */
    public final static double gW = Gdx.graphics.getWidth();
    public final static double gH = Gdx.graphics.getHeight();
    public final static double koef = gW / gH;

    /**
     * The world view is always 600 units tall and its width follows the aspect ratio; a 1080x1920
     * screen gives koef 0.5625 and w = 337.5.
     */
    public final static float h = 600f;
    public final static float w = (float) (h * koef);

    /**
     * Pages are laid out by camera position: the menu at (0, h), the game at (0, 0), the shop at
     * (-w, h) and the about page at (w, h).
     */
    public static OrthographicCamera camera = new OrthographicCamera(w, h);
    public static SpriteBatch batch = new SpriteBatch();

    public static Music mt;
    public static Sound knock, lost;
    public static boolean LoadAdMob = false;
    /**
     * Shared by every animation on this screen and advanced once per frame in render.
     */
    public static TweenManager tweenmanager = new TweenManager();

    /**
     * Values used here: 0 menu, 1 playing, 2 about, 3 shop, -5 between death and the return to the
     * menu.
     */
    public static int ScreenType = 0;
    /**
     * menuL is drawn every frame and receives touches only while ScreenType is 0; its order
     * matters, because index 0 (Play) anchors the menu text and index 1 (title) places the rate
     * button.
     */
    public static ArrayList<SpriteButton> menuL = new ArrayList<SpriteButton>();
    public static ArrayList<SpriteButton> totalL = new ArrayList<SpriteButton>();
    public static ArrayList<ShopButton> shopL = new ArrayList<ShopButton>();
    public static Sprite BG, mustacheS, head, body, aboutUs, dieX;
    public static SpriteButton moneyBoard;
    /**
     * A cached copy of the stored money that whenDie refreshes after banking a round's points.
     */
    public static long money = UDH.getMoney();

    /**
     * Gravity points down the y axis at 60 units per second squared; the second argument lets
     * resting bodies sleep.
     */
    private World world = new World(new Vector2(0.0f, -60.0f), true);

    /**
     * floor is the static pivot and mustache the dynamic body jointed to it. drop is the body the
     * player currently controls. While a round exists floor is non-null, and destroyGame resets it
     * to null.
     */
    private Body floor, mustache, leftWall, rightWall, drop, bottomWall;
    /**
     * The body-editor origin for the mustache shape, used to line the sprite up with the body and
     * to rotate it around the same point.
     */
    private Vector2 mustacheOrigin;
    /**
     * fallingList keeps every drop still in the world, landed ones included. removedList gathers
     * the bodies checkDie destroys so they can leave fallingList after its loop finishes.
     */
    private ArrayList<Body> fallingList = new ArrayList<Body>();
    private ArrayList<Body> removedList = new ArrayList<Body>();
    private Joint joint;
    /**
     * One face image per remaining life, indexed 0 to 4 by lives.
     */
    public Sprite[] smile = new Sprite[5];
    private Random rand = new Random();
    private ShapeRenderer shapeRenderer = new ShapeRenderer();
    private RevoluteJointDef revoluteJointDef;
    private FA points, total;
    private long bestScore, playedGames;

    /**
     * Starts at 4 and the round goes on while it is non-negative, so the fifth lost drop ends the
     * round.
     */
    public int lives;
    /**
     * dropStartX and posXS record the drop's x and the touch's x at touchDown, and dragging moves
     * the drop by the touch's offset from them; mustacheWidth scales the mustache shape and
     * sprite.
     */
    private float dropStartX, posXS, mustacheWidth = w;

    /**
     * canCreateDrop limits scoring in postSolve to once per second, canControl gates dragging,
     * isExit arms the two-press exit and drawTotal shows the TOTAL line once a round has ended.
     */
    private boolean canCreateDrop = true, canControl = false, isExit = false, drawTotal;
    /**
     * Eye centres in world units, plus the current pupil offsets, each in the range -1 to 1.
     */
    private float lEyeX, rEyeX, EyeY, lEyePerX, rEyePerX, EyePerY;
    private float eyesHeightZone, eyesWidthZone, eyesRadius;

    /**
     * Kept so that a new loss can kill the fade of the previous dieX marker before starting its
     * own.
     */
    private Timeline dieXT;

    public MainScreen() {
        revoluteJointDef = new RevoluteJointDef();
        points = new FA(0L);
        total = new FA(0L);
        bestScore = UDH.getPointRecord();
        playedGames = UDH.getNumPlayedGames();
        // These registrations must come before any Tween.to on a camera, an FA value or a sprite,
        // including the ones placeMenu's buttons start.
        Tween.registerAccessor(Camera.class, new CA());
        Tween.registerAccessor(FA.class, new LA());
        Tween.registerAccessor(Sprite.class, new SprA());

        // The camera starts on the menu page; Play later tweens it down to y 0.
        camera.position.set(0, h, 0);

        BG = new Sprite(LS.am.get("bg.png", Texture.class));
        BG.setSize(472.5f, 840f);
        BG.setPosition(0, 0f);

        dieX = new Sprite(LS.am.get("Game/dieX.png", Texture.class));
        dieX.setSize(30f, 30f);
        // Hidden until checkDie shows it at the place where a drop was lost and fades it out.
        dieX.setAlpha(0);

        mustacheS = new Sprite(LS.am.get("Game/mustache.png", Texture.class));

        drawTotal = false;

        mt = LS.am.get("Main Theme.mp3", Music.class);
        mt.setVolume(0.8f);
        // Restart the theme every 99 seconds
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                // Stopping first makes the track restart from the beginning instead of being
                // ignored while it is still playing.
                mt.stop();
                mt.play();
            }
        }, 0, 99);

        knock = LS.am.get("Knock.mp3", Sound.class);
        lost = LS.am.get("Lost.mp3", Sound.class);
        placeMenu();
        smileMaker();
    }

    /**
     * Builds every button on the menu, shop and about pages once; the coordinates put each button
     * on its page of the camera layout.
     */
    public void placeMenu() {
        menuL.add(new SpriteButton(0, new Sprite(LS.am.get("nGame/play.png", Texture.class)),
                new Sprite(LS.am.get("nGame/playP.png", Texture.class)),
                84f, 84f, -42f, h - 30,
                new Timer.Task() {
                    @Override
                    public void run() {
                        // Must run before createGame, because createMustache places the floor from
                        // the head sprite that loadBodyType sets; the stored player type minus one
                        // picks the image index.
                        loadBodyType((int) UDH.getPlayerType() - 1);
                        createGame();
                        bestScore = UDH.getPointRecord();
                        playedGames++;
                        UDH.setNumPlayedGames();
                        ScreenType = 1;
                        // The eye geometry depends on the head size: with w = 337.5 the head is
                        // 221.4 wide, giving eyesRadius of about 4.98 and eyesWidthZone of about
                        // 28.3. eyesHeightZone also needs the floor, which exists only after
                        // createGame.
                        eyesRadius = head.getWidth() * 0.0225f;
                        eyesWidthZone = head.getWidth() * 0.128f;
                        eyesHeightZone = head.getY() + head.getHeight() * 0.517f - floor.getPosition().y;
                        lEyeX = head.getX() + head.getWidth() * 0.372f;
                        rEyeX = head.getX() + head.getWidth() * 0.628f;
                        EyeY = head.getY() + head.getHeight() * 0.517f;
                        // Kept positive because drawEyes divides the drop's vertical distance by
                        // it.
                        if (eyesHeightZone < 0)
                            eyesHeightZone = -eyesHeightZone;
                        // Slides the view down to the game page at y 0.
                        Tween.to(camera, CA.posY, 0.5f).target(0).start(tweenmanager);
                        Moustached_Balancer.ti.GetInfoAboutClient();
                        Moustached_Balancer.ti.FlurryEndTimeEvent("Play Game");

                        // Control is held off for one second after Play. createGame has just
                        // cleared it through createDrop.
                        Timer.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                canControl = true;
                            }
                        }, 1);
                    }
                }));

        // The title image is a button with an empty task, so pressing it does nothing.
        menuL.add(new SpriteButton(0, new Sprite(LS.am.get("nGame/name.png", Texture.class)),
                new Sprite(LS.am.get("nGame/name.png", Texture.class)),
                276f, 209.76f, -138f, h + 75,
                new Timer.Task() {
                    @Override
                    public void run() {

                    }
                }));

        // ScreenType 3 routes later touches to the shop buttons and moneyBoard.
        menuL.add(new SpriteButton(0, new Sprite(LS.am.get("nGame/shop.png", Texture.class)),
                new Sprite(LS.am.get("nGame/shopP.png", Texture.class)),
                72f, 72f, -w / 4.0f - 54.000004f, h - 24,
                new Timer.Task() {
                    @Override
                    public void run() {
                        Tween.to(camera, CA.posX, 0.5f).target(-w).start(tweenmanager);
                        ScreenType = 3;
                        Moustached_Balancer.ti.FlurryEndTimeEvent("Go to shop");
                    }
                }));

        menuL.add(new SpriteButton(0, new Sprite(LS.am.get("nGame/about.png", Texture.class)),
                new Sprite(LS.am.get("nGame/aboutP.png", Texture.class)),
                72f, 72f, w / 4.0f - 18, h - 24,
                new Timer.Task() {
                    @Override
                    public void run() {
                        Tween.to(camera, CA.posX, 0.5f).target(w).start(tweenmanager);
                        ScreenType = 2;
                        Moustached_Balancer.ti.FlurryEndTimeEvent("Go to about");
                    }
                }));
        // Sized w by w and placed at x w/2, so it spans w/2 to 3w/2 and is centred on the about
        // page at x = w, y = h.
        aboutUs = new Sprite(LS.am.get("nGame/aboutUs.png", Texture.class));
        aboutUs.setSize(w, w);
        aboutUs.setPosition(w / 2.0f, (h - w / 2.0f));

        // Nine shop buttons, ids 1 to 9, in a three-by-three grid whose rows are 150 units apart.
        shopL.add(new ShopButton(1, -w / 4f, 120f));
        shopL.add(new ShopButton(2, 0, 120f));
        shopL.add(new ShopButton(3, w / 4f, 120f));
        shopL.add(new ShopButton(4, -w / 4f, -30f));
        shopL.add(new ShopButton(5, 0, -30f));
        shopL.add(new ShopButton(6, w / 4f, -30f));
        shopL.add(new ShopButton(7, -w / 4f, -180f));
        shopL.add(new ShopButton(8, 0, -180f));
        shopL.add(new ShopButton(9, w / 4f, -180f));
        // Placed on the shop page at x -1.2w, with a height of 0.227 times its width; drawForMenu
        // centres the money amount on x = -w.
        moneyBoard = new SpriteButton(3, new Sprite(LS.am.get("nGame/table.png", Texture.class)),
                new Sprite(LS.am.get("nGame/tableP.png", Texture.class)),
                0.4f * w, 0.227f * (0.4f * w), 1.2f * -w, 825f,
                new Timer.Task() {
                    @Override
                    public void run() {
                        Moustached_Balancer.ti.InAppBilling(0);
                    }
                });

        menuL.add(new SpriteButton(0, new Sprite(LS.am.get("nGame/leaderboard.png", Texture.class)),
                new Sprite(LS.am.get("nGame/leaderboardP.png", Texture.class)),
                72f, 72f, -36, 315f, new Timer.Task() {
            @Override
            public void run() {
                Moustached_Balancer.ti.getLeaderboardGPGS();
            }
        }));

        menuL.add(new SpriteButton(0, new Sprite(LS.am.get("nGame/ach.png", Texture.class)),
                new Sprite(LS.am.get("nGame/achP.png", Texture.class)),
                72f, 72f, -w / 4.0f - 54.000004f, 315 + 9f, new Timer.Task() {
            @Override
            public void run() {
                Moustached_Balancer.ti.getAchievementsGPGS();
            }
        }));

        menuL.add(new SpriteButton(0, new Sprite(LS.am.get("nGame/share.png", Texture.class)),
                new Sprite(LS.am.get("nGame/shareP.png", Texture.class)),
                72f, 72f, w / 4.0f - 18, 315 + 9f, new Timer.Task() {
            @Override
            public void run() {
                Moustached_Balancer.ti.ShareButton("OMG! I got " + UDH.getPointRecord()
                        + " points in Moustached Balancer https://play.google.com/store/apps/details?id=com.example.balancer");
            }
        }));

        // Placed 12 units left of and below the title button's corner, which relies on the title
        // being the second entry in menuL.
        menuL.add(new SpriteButton(0, new Sprite(LS.am.get("nGame/rate.png", Texture.class)),
                new Sprite(LS.am.get("nGame/rateP.png", Texture.class)),
                48f, 48f, menuL.get(1).getX() - 12f, menuL.get(1).getY() - 12f, new Timer.Task() {
            @Override
            public void run() {
                Moustached_Balancer.ti.RateThisApp();
            }
        }));
    }

    /**
     * Each smile gets the same size and position as the head in loadBodyType, so it lies exactly
     * over the face.
     */
    public void smileMaker() {
        for (int i = 0; i < 5; i++) {
            smile[i] = new Sprite(LS.am.get("Game/smile/" + i + ".png", Texture.class));
            smile[i].setSize(w * 0.8f * 0.82f, w * 0.8f);
            smile[i].setPosition(-smile[i].getWidth() / 2, -150 - smile[i].getHeight() * 0.28f);
        }
    }

    /**
     * Draws all three menu pages every frame whatever ScreenType is; the camera alone decides
     * which page is visible.
     */
    public void drawForMenu() {
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        for (SpriteButton sb : menuL)
            sb.draw(batch);
        LS.font.setScale(0.6f);
        for (ShopButton sb : shopL)
            sb.draw(batch);
        moneyBoard.draw(batch);
        // The money text is centred on the shop page's centre line x = -w and vertically on the
        // middle of moneyBoard.
        LS.font.draw(batch, money + "", -w - LS.font.getBounds(money + "").width / 2, moneyBoard.getY() + moneyBoard.getHeight() / 2 + LS.font.getBounds(money + "").height / 2);
        LS.font.setScale(0.45f);
        // Each line of text is centred on the Play button: the button's centre x minus half the
        // measured text width.
        LS.font.draw(batch, "GAMES PLAYED : " + playedGames, menuL.get(0).getX() + menuL.get(0).getWidth() / 2 - LS.font.getBounds("GAMES PLAYED : " + playedGames).width / 2, h - 60);
        // total counts up from 0 to the round's points after a death; bestScore is reloaded only
        // when Play is pressed, so a new record is compared with the previous one.
        if (total.l > bestScore) {
            LS.font.setColor(Color.ORANGE);
            LS.font.draw(batch, "NEW BEST SCORE : " + total.l, menuL.get(0).getX() + menuL.get(0).getWidth() / 2 - LS.font.getBounds("NEW BEST SCORE : " + total.l).width / 2, h - 105);
            // Resets the colour after the orange record line so that the TOTAL line and later text
            // are drawn in 0.2, 1, 1.
            LS.font.setColor(0.2f, 1f, 1f, 1f);
            if (drawTotal)
                LS.font.draw(batch, "TOTAL : " + total.l, menuL.get(0).getX() + menuL.get(0).getWidth() / 2 - LS.font.getBounds("TOTAL : " + total.l).width / 2, h - 150);
        } else {
            LS.font.draw(batch, "BEST SCORE : " + bestScore, menuL.get(0).getX() + menuL.get(0).getWidth() / 2 - LS.font.getBounds("BEST SCORE : " + bestScore).width / 2, h - 105);
            if (drawTotal)
                LS.font.draw(batch, "TOTAL : " + total.l, menuL.get(0).getX() + menuL.get(0).getWidth() / 2 - LS.font.getBounds("TOTAL : " + total.l).width / 2, h - 150);
        }
        // Scale goes back to 1 because renderMustaches draws the in-game score with the same font
        // afterwards.
        LS.font.setScale(1f);
        aboutUs.draw(batch);
        batch.end();
    }

    /**
     * Turns the drop's position into a pupil offset per eye from -1 to 1, then draws each pupil at
     * the eye centre plus eyesRadius times that offset.
     */
    public void drawEyes() {
        // Left eye: past lEyeX plus the zone looks fully right (1). Inside the zone the value
        // rises linearly from 0 to 1, so a drop halfway through gives 0.5. Further left it falls
        // from 0 toward -1.
        if (drop.getPosition().x > lEyeX + eyesWidthZone) {
            lEyePerX = 1f;
        } else if (drop.getPosition().x >= lEyeX && drop.getPosition().x <= lEyeX + eyesWidthZone) {
            lEyePerX = 1f - (((lEyeX + eyesWidthZone) - (drop.getPosition().x)) / eyesWidthZone);
        } else if (drop.getPosition().x > -w / 2) {
            lEyePerX = -1f + (((w / 2 - eyesWidthZone) - (lEyeX - drop.getPosition().x)) / (w / 2 - eyesWidthZone));
        } else {
            lEyePerX = -1f;
        }

        if (drop.getPosition().x < rEyeX - eyesWidthZone) {
            rEyePerX = -1f;
        } else if (drop.getPosition().x >= rEyeX - eyesWidthZone && drop.getPosition().x <= rEyeX) {
            rEyePerX = 1f - (((rEyeX + eyesWidthZone) - (drop.getPosition().x)) / eyesWidthZone);
        } else if (drop.getPosition().x < w / 2) {
            rEyePerX = -1f + (((w / 2 - eyesWidthZone) - (rEyeX - drop.getPosition().x)) / (w / 2 - eyesWidthZone));
        } else {
            rEyePerX = 1f;
        }

        // Vertically, above EyeY plus the zone gives 1 and below the floor gives -1. Otherwise the
        // value is linear, and a drop exactly at EyeY gives 1 - zone/zone = 0.
        if (drop.getPosition().y > EyeY + eyesHeightZone) {
            EyePerY = 1f;
        } else if (drop.getPosition().y < floor.getPosition().y) {
            EyePerY = -1f;
        } else {
            EyePerY = 1f - (((EyeY + eyesHeightZone) - (drop.getPosition().y)) / eyesHeightZone);
        }

        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.setColor(Color.BLACK);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.circle(lEyeX + eyesRadius * lEyePerX, EyeY + eyesRadius * EyePerY, w * 0.015f);
        shapeRenderer.circle(rEyeX + eyesRadius * rEyePerX, EyeY + eyesRadius * EyePerY, w * 0.015f);
        shapeRenderer.end();
    }

    /**
     * Sets the shared head and body sprites for the chosen image index; it is static, so the last
     * type loaded is used until the next call.
     */
    public static void loadBodyType(int type) {
        head = new Sprite(LS.am.get("Game/head" + type + ".png", Texture.class));
        head.setSize(w * 0.8f * 0.82f, w * 0.8f);
        head.setPosition(-head.getWidth() / 2, -150 - head.getHeight() * 0.28f);
        head.setOriginCenter();

        body = new Sprite(LS.am.get("Game/body" + type + ".png", Texture.class));
        body.setSize(w * 0.7f * 0.47f, w * 0.7f);
        // The body is lowered by 65% of its height, so its top 35% lies behind the lower edge of
        // the head.
        body.setPosition(-body.getWidth() / 2, head.getY() - body.getHeight() * 0.65f);
        body.setOriginCenter();
        // Overrides the centred origin with the top centre, so rotating the body swings it from
        // its top.
        body.setOrigin(body.getWidth() / 2, body.getHeight());
    }

    /**
     * createGame relies on head already being set by loadBodyType.
     */
    public void restart() {
        destroyGame();
        createGame();
    }

    /**
     * Resets lives to 4 and the score to 0, builds the pivot, the mustache and the first drop,
     * then pins the mustache's centre to the floor's centre so it can only rotate.
     */
    public void createGame() {
        lives = 4;
        points.l = 0;
        createMustache();
        createDrop();
        if (world.getJointCount() != 0)
            world.destroyJoint(joint);
        revoluteJointDef.bodyA = mustache;
        revoluteJointDef.bodyB = floor;
        revoluteJointDef.localAnchorA.set(0, 0);
        revoluteJointDef.localAnchorB.set(0, 0);
        joint = world.createJoint(revoluteJointDef);
    }

    /**
     * A null floor means there is no round to remove, so a second call does nothing; bodies are
     * deactivated before destruction.
     */
    public void destroyGame() {
        if (floor != null) {
            floor.setActive(false);
            world.destroyBody(floor);
            floor = null;
            mustache.setActive(false);
            world.destroyBody(mustache);
            if (!fallingList.isEmpty()) {
                for (Body b : fallingList) {
                    b.setActive(false);
                    world.destroyBody(b);
                }
                fallingList.clear();
            }
        }
    }

    /**
     * The floor sits 38% of the way up the head sprite as a static box with half-width 0 and
     * half-height 0.001w. The mustache starts 0.01w above it.
     */
    public void createMustache() {
        BodyDef bd = new BodyDef();
        bd.type = BodyDef.BodyType.StaticBody;
        bd.position.set(0, head.getY() + head.getHeight() * 0.38f);
        floor = world.createBody(bd);
        PolygonShape floorShape = new PolygonShape();
        floorShape.setAsBox(0, w * 0.001f);
        FixtureDef fd = new FixtureDef();
        fd.shape = floorShape;
        fd.density = w * 0.04f * 2;
        floor.createFixture(fd);
        floorShape.dispose();

        BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("Game/mustache.bin"));

        BodyDef mustacheDef = new BodyDef();
        mustacheDef.type = BodyDef.BodyType.DynamicBody;
        mustacheDef.position.set(floor.getPosition().x, floor.getPosition().y + w * 0.01f);
        mustache = world.createBody(mustacheDef);

        PolygonShape mustacheShape = new PolygonShape();
        mustacheShape.setAsBox(mustacheWidth, w * 0.01f);
        FixtureDef mustacheFixture = new FixtureDef();
        mustacheFixture.shape = mustacheShape;
        mustacheFixture.density = 60;
        mustacheFixture.restitution = 0f;
        mustacheFixture.friction = 2.00f;

        mustacheShape.dispose();

        // The polygon comes from the body-editor file, scaled to mustacheWidth, with the density,
        // friction and restitution set above.
        loader.attachFixture(mustache,"mustache", mustacheFixture, mustacheWidth,1,1);
        // cpy keeps a separate vector, which renderMustaches reads every frame.
        mustacheOrigin = loader.getOrigin("mustache",mustacheWidth).cpy();
        // The sprite is mustacheWidth wide and keeps its texture's aspect ratio.
        mustacheS.setSize(mustacheWidth,mustacheWidth*mustacheS.getHeight()/mustacheS.getWidth());
    }

    public void createDrop() {
        world.step(0f, 0, 0);
        BodyDef dropDef = new BodyDef();
        dropDef.type = BodyDef.BodyType.DynamicBody;
        // Spawns at y 330 with x random in [-0.425, 0.425) times mustacheWidth, so the drop starts
        // over the middle 85% of the mustache.
        dropDef.position.set(rand.nextFloat() * mustacheWidth * 0.85f - mustacheWidth * 0.425f, 330);
        drop = world.createBody(dropDef);
        // This is a half-extent between 0.03w and 0.04w; with w = 337.5 it is 10.1 to 13.5, making
        // a square 20 to 27 units wide.
        float width = w * (rand.nextFloat() * 0.01f) + 0.03f * w;
        // The user data carries the half-extents that renderMustaches uses to draw the square.
        drop.setUserData(new UD(width, width, rand.nextInt(8)));

        PolygonShape dropShape = new PolygonShape();
        dropShape.setAsBox(width, width);
        FixtureDef fd = new FixtureDef();
        fd.shape = dropShape;
        fd.density = w * 0.01f;
        fd.friction = 5;
        drop.createFixture(fd);
        dropShape.dispose();

        fallingList.add(drop);

        // Each new drop starts locked; a touchDown, or the one-second timer after Play, unlocks
        // dragging.
        canControl = false;
    }

    /**
     * Runs every frame, but only during a round; once lives drops below zero, the next call ends
     * the round through whenDie.
     */
    public void checkDie() {
        if (ScreenType == 1) {
            if (lives >= 0) {
                boolean create = false;
                for (Body b : fallingList) {
                    // A drop is lost when it moves past 0.6w to either side or below y -360,
                    // whether or not it is the current drop.
                    if (b.getPosition().x < -w * 0.6f || b.getPosition().x > w * 0.6f || b.getPosition().y < -360) {
                        lost.play();
                        if (dieXT != null && !dieXT.isFinished())
                            dieXT.kill();

                        // The X marker is shown at the left or right screen edge at the drop's
                        // height, or at the drop's x at y -300 when it fell out of the bottom.
                        if (b.getPosition().x < -w * 0.6f) {
                            dieX.setPosition(-w / 2, b.getPosition().y);
                        } else if (b.getPosition().x > w * 0.6f) {
                            dieX.setPosition(w / 2 - dieX.getWidth(), b.getPosition().y);
                        } else {
                            dieX.setPosition(b.getPosition().x - dieX.getWidth() / 2, -300);
                        }
                        dieX.setAlpha(1f);
                        dieXT = Timeline.createSequence().push(Tween.to(dieX, SprA.alpha, 1).target(0)).start(tweenmanager);

                        lives--;
                        // Only losing the current drop spawns a new one; losing a drop that
                        // already landed just costs a life.
                        if (b == drop)
                            create = true;
                        world.step(0f, 0, 0);
                        removedList.add(b);
                        b.setActive(false);
                        world.destroyBody(b);
                    }
                }
                // Bodies leave fallingList after the loop, because removing them during the
                // for-each would break the iteration.
                if (!removedList.isEmpty()) {
                    for (Body b : removedList) {
                        fallingList.remove(b);
                    }
                    removedList.clear();
                }
                // No new drop is made once lives is negative, since the round is about to end.
                if (create)
                    if (lives >= 0)
                        createDrop();
            } else {
                whenDie();
            }
        }
    }

    /**
     * Ends a round: banks the points as money, stores the record, counts TOTAL up over 2 s and
     * slides the camera back to the menu in 1 s.
     */
    public void whenDie() {
        UDH.earnMoney(points.l);
        money = UDH.getMoney();
        // Setting -5 stops checkDie from calling whenDie again on the following frames before the
        // teardown runs.
        ScreenType = -5;

        UDH.setPointRecord(points.l);

        total.l = 0;
        drawTotal = true;
        Tween.to(total, LA.num, 2.0f).target(points.l).start(tweenmanager);
        Tween.to(camera, CA.posY, 1.0f).target(h).start(tweenmanager);

        checksForGPGS();

        // After 0.95 s the stored ad counter is lowered by one per round. When it reaches zero or
        // less, showAds(true) is called and the counter is reset to UDH.NumAdLoad. Then the menu
        // is re-enabled and the round's bodies are destroyed.
        Timer.schedule(new Timer.Task() {

            @Override
            public void run() {
                if (!LoadAdMob && UDH.getAdLoad() == 1L)
                    Moustached_Balancer.ti.showAds(false);
                if (UDH.getAdLoad() <= 0) {
                    Moustached_Balancer.ti.showAds(true);
                    LoadAdMob = false;
                    UDH.setAdLoad(UDH.NumAdLoad);
                } else
                    UDH.setAdLoad(UDH.getAdLoad() - 1);

                ScreenType = 0;
                destroyGame();
            }
        }, 0.95f);
    }

    /**
     * Runs only when online and signed in. It submits the stored record when it is non-zero. Every
     * threshold already reached is sent again each round: records of 10, 25, 50, 100 and 200
     * points, and 10, 25, 50, 100 and 1000 games.
     */
    public void checksForGPGS() {
        if (Moustached_Balancer.ti.checkInternetConnection() && Moustached_Balancer.ti.isSigned()) {
            long bs = UDH.getPointRecord();
            long pg = UDH.getNumPlayedGames();

            if (bs != 0)
                Moustached_Balancer.ti.submitScore("LEADERBOARD_ID_PLACEHOLDER", bs);

            if (bs >= 10)
                Moustached_Balancer.ti.unlockAchievementGPGS("ACHIEVEMENT_ID_PLACEHOLDER_1");
            if (bs >= 25)
                Moustached_Balancer.ti.unlockAchievementGPGS("ACHIEVEMENT_ID_PLACEHOLDER_2");
            if (bs >= 50)
                Moustached_Balancer.ti.unlockAchievementGPGS("ACHIEVEMENT_ID_PLACEHOLDER_3");
            if (bs >= 100)
                Moustached_Balancer.ti.unlockAchievementGPGS("ACHIEVEMENT_ID_PLACEHOLDER_4");
            if (bs >= 200)
                Moustached_Balancer.ti.unlockAchievementGPGS("ACHIEVEMENT_ID_PLACEHOLDER_5");

            if (pg >= 10)
                Moustached_Balancer.ti.unlockAchievementGPGS("ACHIEVEMENT_ID_PLACEHOLDER_6");
            if (pg >= 25)
                Moustached_Balancer.ti.unlockAchievementGPGS("ACHIEVEMENT_ID_PLACEHOLDER_7");
            if (pg >= 50)
                Moustached_Balancer.ti.unlockAchievementGPGS("ACHIEVEMENT_ID_PLACEHOLDER_8");
            if (pg >= 100)
                Moustached_Balancer.ti.unlockAchievementGPGS("ACHIEVEMENT_ID_PLACEHOLDER_9");
            if (pg >= 1000)
                Moustached_Balancer.ti.unlockAchievementGPGS("ACHIEVEMENT_ID_PLACEHOLDER_10");
        }
    }

    public static void setLoadAdMob(boolean loaded) {
        LoadAdMob = loaded;
    }

    public void renderBG() {
        // The batch uses a fixed 0..w by 0..h projection here, so the background does not move
        // with the camera; later draws switch back to camera.combined.
        batch.getProjectionMatrix().setToOrtho2D(0, 0, w, h);
        batch.begin();
        BG.draw(batch);
        batch.end();
    }

    /**
     * Draws nothing between rounds, since floor is null then.
     */
    public void renderMustaches() {
        if (floor != null) {
            // The sprite is placed so that its origin point sits on the body's position and is
            // rotated by the body's angle around that point.
            Vector2 mustachePos = mustache.getPosition().sub(mustacheOrigin);
            mustacheS.setPosition(mustachePos.x, mustachePos.y);
            mustacheS.setOrigin(mustacheOrigin.x, mustacheOrigin.y);
            mustacheS.setRotation(mustache.getAngle() * MathUtils.radiansToDegrees);
            batch.setProjectionMatrix(camera.combined);
            batch.begin();
            body.draw(batch);
            body.setRotation(mustache.getAngle() * MathUtils.radiansToDegrees);
            head.draw(batch);
            // A negative lives value appears only between the final loss and the teardown, so
            // index 0 is shown then.
            if (lives >= 0)
                smile[lives].draw(batch);
            else
                smile[0].draw(batch);
            dieX.draw(batch);
            LS.font.draw(batch, points.l + "", 0 - LS.font.getBounds(points.l + "").width / 2, 240);
            batch.end();

            drawEyes();

            for (Body b : fallingList) {
                UD temp = (UD) b.getUserData();
                shapeRenderer.setProjectionMatrix(camera.combined);
                shapeRenderer.setColor(temp.color);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                // Each drop is drawn as a 2*width by 2*height square centred on its body and
                // rotated about its centre by the body's angle.
                shapeRenderer.rect(b.getPosition().x - temp.width, b.getPosition().y - temp.height, temp.width,
                        temp.height, temp.width * 2, temp.height * 2, 1, 1, b.getAngle() * MathUtils.radiansToDegrees);
                shapeRenderer.end();
            }
            batch.setProjectionMatrix(camera.combined);
            batch.begin();
            // Drawn last so the mustache lies over the drops resting on it.
            mustacheS.draw(batch);
            batch.end();
        }
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
        world.setContactListener(this);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.195f, 0.254f, 0.294f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The physics step runs first, so drawing and checkDie see this frame's positions;
        // postSolve is called during this step.
        world.step(delta, 6, 6);

        tweenmanager.update(delta);
        // Tweens are updated before camera.update, so camera moves show up in this frame's
        // matrices.
        camera.update();

        renderBG();
        drawForMenu();
        renderMustaches();
        checkDie();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        world.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        mt.dispose();
        lost.dispose();
        knock.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back key: blocked during a game, returns to the main page, or exits when pressed twice on it
        if (Gdx.input.isKeyPressed(Keys.BACK))
            if (ScreenType == 1) {
                Moustached_Balancer.ti.showMessage("You must finish the game to return to menu.");
            } else if (camera.position.x == 0)
                if (isExit) {
                    Moustached_Balancer.ti.FlurryEvent("Exit");
                    Moustached_Balancer.ti.showAds(true);
                    Moustached_Balancer.ls.dispose();
                    System.runFinalization();
                    System.exit(0);
                } else {
                    Moustached_Balancer.ti.showMessage("Press again to exit.");
                    // The first press arms exit for 2 seconds, and a second press within that time
                    // leaves the app.
                    isExit = true;
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            isExit = false;
                        }
                    }, 2);
                }
            else {
                // From the shop or the about page, BACK slides the view back to the menu page.
                Tween.to(camera, CA.posX, 0.5f).target(0).start(tweenmanager);
                ScreenType = 0;
            }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (ScreenType == 1) {
            float sX = screenX;
            // The screen x is converted to world units; only differences are used, so the camera's
            // position does not matter. 540 on a 1080-wide screen with w = 337.5 becomes 168.75.
            sX = sX / Gdx.graphics.getWidth() * w;
            dropStartX = drop.getPosition().x;
            posXS = sX;
            // Touching re-enables control immediately, even though createDrop disables it for each
            // new drop.
            canControl = true;
        }
        if (ScreenType == 0) {
            // Buttons receive the raw screen coordinates.
            for (SpriteButton sb : menuL)
                sb.checkforpress(screenX, screenY);
        } else if (ScreenType == 3) {
            for (ShopButton sb : shopL)
                sb.checkforpress(screenX, screenY);
            moneyBoard.checkforpress(screenX, screenY);
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Clears the drag anchor; the next touchDown sets it again.
        dropStartX = 0;
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        float sX = screenX;
        sX = sX / Gdx.graphics.getWidth() * w;
        // The new x is the drop's start x plus the touch's movement: a drop at 20, a touch down at
        // 100 and a drag to 130 move it to 50. y and angle stay unchanged.
        if (drop != null)
            if (ScreenType == 1)
                if (canControl)
                    drop.setTransform(sX - posXS + dropStartX, drop.getPosition().y,
                            drop.getAngle());
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public void beginContact(Contact contact) {

    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
        // A landed drop scores a point and spawns the next one, at most once per second
        if (canCreateDrop) {
            // Any contact of the current drop with a body other than the three walls (checked on
            // fixture A) counts. createDrop then replaces drop, so later contacts of the landed
            // drop do not score again.
            if ((contact.getFixtureA().getBody() == drop || contact.getFixtureB().getBody() == drop))
                if (contact.getFixtureA().getBody() != rightWall && contact.getFixtureA().getBody() != leftWall
                        && contact.getFixtureA().getBody() != bottomWall) {
                    knock.play();
                    // createDrop runs before the point is added, so drop already refers to the new
                    // body when later contacts of the landed one arrive.
                    createDrop();
                    points.l++;
                    canCreateDrop = false;

                    // For one second after a landing, no contact scores or spawns another drop.
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            canCreateDrop = true;
                        }
                    }, 1);
                }
        }
    }
}
