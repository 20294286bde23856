/*
 * Plays the running game through MainScreen's touch and key methods, always called on the render
 * thread, and checks the outcome by reading MainScreen's private fields and the printed platform
 * calls. Each test notes the printed length first and searches only what came after, and each
 * inherits state such as money, the record and the ad counter from the tests before it.
 */
package com.IxroNo.Moustached_Balancer;

import static com.IxroNo.Moustached_Balancer.GameHarness.onRender;
import static com.IxroNo.Moustached_Balancer.GameHarness.printed;
import static com.IxroNo.Moustached_Balancer.GameHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.IxroNo.Moustached_Balancer.Screens.LS;
import com.IxroNo.Moustached_Balancer.Screens.MainScreen;
import com.IxroNo.Moustached_Balancer.Stuffs.ShopButton;
import com.IxroNo.Moustached_Balancer.Stuffs.Accessors.FA;
import com.IxroNo.Moustached_Balancer.Stuffs.ForData.UDH;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * The jobs of the running game, driven through MainScreen's input methods as the game receives
 * them. One game serves all steps, so they run in name order, each from the menu.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

	private static MainScreen screen;
	/**
	 * The world width the camera shows; tap and steerDropTo scale world x by it into pixels.
	 */
	private static float w;

	@BeforeClass
	public static void startGame() throws Exception {
		screen = GameHarness.start();
		w = MainScreen.w;
	}

	@Test
	public void t1_startLoadsAssetsAndShowsMenuFromSavedData() throws Exception {
		assertEquals(1f, LS.am.getProgress(), 0f);
		// Eight menu buttons: the tests tap 0 to play, 2 for the shop, 3 for the about page, and 4
		// to 7 each reach one platform service.
		assertEquals(8, MainScreen.menuL.size());
		// The seeded save of 9 games and a record of 25 has reached the screen's fields.
		assertEquals(9L, (long) GameTest.<Long>get("playedGames"));
		assertEquals(25L, (long) GameTest.<Long>get("bestScore"));
		assertTrue(onRender(() -> MainScreen.mt.isPlaying()));
	}

	@Test
	public void t2_roundWithoutPointsEndsWithoutScore() throws Exception {
		// Writes encrypted strings straight into the preferences, putting the saved points at 0
		// and the ad counter at 2; money is set both saved and on the screen.
		onRender(() -> {
			UDH.pref.putString(UDH.points, UDH.sc.encrypt("0"));
			UDH.pref.putString(UDH.PlayedGames, UDH.sc.encrypt("9"));
			UDH.setAdLoad(2);
			UDH.setMoney(0);
			MainScreen.money = 0;
			return null;
		});
		int mark = printed().length();
		play();
		// A round starts with 4 lives and one falling drop, and the default skin shows head0.
		assertEquals(4, screen.lives);
		assertEquals(1, GameTest.<List<?>>get("fallingList").size());
		assertSame(LS.am.get("Game/head0.png", Texture.class), MainScreen.head.getTexture());
		loseRound();

		String said = printed().substring(mark);
		// A round that scores nothing submits no score, yet still reports the achievement ending
		// in _6 and neither _1 nor _7.
		assertFalse(said, said.contains("submitScore"));
		assertTrue(said, said.contains("unlockAchievementGPGS(ACHIEVEMENT_ID_PLACEHOLDER_6)"));
		assertFalse(said, said.contains("PLACEHOLDER_1)") || said.contains("PLACEHOLDER_7)"));
		// Round end adds no money, counts the game (9 to 10) and lowers the ad counter from 2 to
		// 1; the drops and the floor are gone.
		assertEquals(0L, (long) onRender(() -> UDH.getMoney()));
		assertEquals(10L, (long) onRender(() -> UDH.getNumPlayedGames()));
		assertEquals(1L, (long) onRender(() -> UDH.getAdLoad()));
		assertTrue(GameTest.<List<?>>get("fallingList").isEmpty());
		assertNull(get("floor")); // the field is cleared, not drawn from freed bodies
	}

	@Test
	public void t3_roundScoresLosesLivesAndEnds() throws Exception {
		int mark = printed().length();
		play();
		// The eyes look toward the drop, to either side.
		steerDropTo(-0.55f * w);
		// At 0.55 w left of centre both eyes read -1, fully left; at 0.55 w right both read 1.
		waitFor("a frame", 1, () -> GameTest.<Float>get("lEyePerX") == -1f && GameTest.<Float>get("rEyePerX") == -1f);
		steerDropTo(0.55f * w);
		waitFor("a frame", 1, () -> GameTest.<Float>get("lEyePerX") == 1f && GameTest.<Float>get("rEyePerX") == 1f);
		steerDropTo(0);
		final Body first = get("drop");
		// Centred, the drop lands and scores, and the screen then holds a new drop body.
		waitFor("the drop to land", 15, () -> GameTest.<FA>get("points").l >= 1);
		assertNotSame(first, get("drop"));

		// Each lost drop costs one life, 4 to 3 here, and the fifth loss ends the round.
		loseDrop();
		assertEquals(3, screen.lives);
		assertTrue(MainScreen.dieX.getColor().a > 0.9f); // the X marker shows, then fades
		for (int i = 0; i < 4; i++)
			loseDrop();
		final long points = GameTest.<FA>get("points").l;
		// Money, 0 since t2, now equals the round's points, which beat the saved 0 and become the
		// record.
		waitFor("the round to end", 2, () -> MainScreen.ScreenType == -5);
		assertEquals(points, MainScreen.money);
		assertEquals(points, (long) onRender(() -> UDH.getPointRecord()));
		waitFor("the camera and TOTAL", 3, () -> MainScreen.camera.position.y == MainScreen.h && GameTest.<FA>get("total").l == points);
		assertTrue(points > GameTest.<Long>get("bestScore")); // NEW BEST SCORE is drawn
		waitForMenu();

		String said = printed().substring(mark);
		// A scoring round submits its points; played games go from 10 to 11 and the ad counter
		// from 1 to 0.
		assertTrue(said, said.contains("submitScore(LEADERBOARD_ID_PLACEHOLDER, " + points + ")"));
		assertEquals(11L, (long) onRender(() -> UDH.getNumPlayedGames()));
		assertEquals(0L, (long) onRender(() -> UDH.getAdLoad()));
	}

	@Test
	public void t4_thirdRoundEndShowsAdAndReportsRecordThresholds() throws Exception {
		// With the ad counter at 0 this round's end shows an ad and resets it to 2, so every third
		// round end shows one (2, 1, 0, ad).
		onRender(() -> UDH.setPointRecord(50L));
		int mark = printed().length();
		play();
		loseRound();

		String said = printed().substring(mark);
		assertTrue(said, said.contains("showAds(true)"));
		assertEquals(2L, (long) onRender(() -> UDH.getAdLoad()));
		// The submitted score is the stored record of 50 although the round scored 0, and it
		// reports achievements _1, _2, _3 and _6 but not _4 or _7.
		assertTrue(said, said.contains("submitScore(LEADERBOARD_ID_PLACEHOLDER, 50)"));
		for (int i : new int[] {1, 2, 3, 6})
			assertTrue(said, said.contains("PLACEHOLDER_" + i + ")"));
		assertFalse(said, said.contains("PLACEHOLDER_4)") || said.contains("PLACEHOLDER_7)"));
	}

	@Test
	public void t5_shopBuysAndChoosesSkinsAndCoinBoardGrantsNothing() throws Exception {
		// The shop lies one width left of the menu, so later taps pass camX = -w; skin one is
		// bought and chosen, skin two is not.
		tap(MainScreen.menuL.get(2), 0);
		assertEquals(3, MainScreen.ScreenType);
		waitFor("the shop", 2, () -> MainScreen.camera.position.x == -w);
		final ShopButton one = MainScreen.shopL.get(0), two = MainScreen.shopL.get(1);
		assertTrue(one.isBuy && one.isChecked && !two.isBuy);

		// With 100 coins skin two stays unbought, and the coin board only calls InAppBilling(0),
		// which grants nothing.
		onRender(() -> MainScreen.money = 100);
		tap(two, -w);
		tap(MainScreen.moneyBoard, -w);
		assertTrue(printed().contains("InAppBilling(0)"));
		assertFalse(two.isBuy);
		assertEquals(100L, MainScreen.money);

		// Buying skin two then costs 499 (600 to 101) and saves it as bought but not yet chosen.
		onRender(() -> {
			UDH.setMoney(600);
			return MainScreen.money = 600;
		});
		tap(two, -w);
		assertTrue(two.isBuy && !two.isChecked);
		assertEquals(101L, MainScreen.money);
		assertEquals(101L, (long) onRender(() -> UDH.getMoney()));
		assertEquals(1L, (long) onRender(() -> UDH.getBuyPlayer(2)));

		// A second tap on a bought skin chooses it, unchecks skin one and saves player type 2,
		// whose round uses head1 and body1.
		tap(two, -w);
		assertTrue(two.isChecked && !one.isChecked);
		assertEquals(2L, (long) onRender(() -> UDH.getPlayerType()));

		back();
		waitFor("the menu", 2, () -> MainScreen.camera.position.x == 0);
		play();
		assertSame(LS.am.get("Game/head1.png", Texture.class), MainScreen.head.getTexture());
		assertSame(LS.am.get("Game/body1.png", Texture.class), MainScreen.body.getTexture());
		loseRound();
	}

	@Test
	public void t6_aboutAndServiceButtons() throws Exception {
		// The about page lies one width right; a tap where Play sits does not start a round there,
		// leaving ScreenType 2.
		tap(MainScreen.menuL.get(3), 0);
		waitFor("the about page", 2, () -> MainScreen.camera.position.x == w);
		tap(MainScreen.menuL.get(0), 0); // where Play lies on the menu
		assertEquals(2, MainScreen.ScreenType);
		back();
		waitFor("the menu", 2, () -> MainScreen.camera.position.x == 0 && MainScreen.ScreenType == 0);

		int mark = printed().length();
		for (int i = 4; i < 8; i++)
			tap(MainScreen.menuL.get(i), 0);
		String said = printed().substring(mark);
		assertTrue(said, said.contains("getLeaderboardGPGS"));
		assertTrue(said, said.contains("getAchievementsGPGS"));
		assertTrue(said, said.contains("ShareButton(OMG! I got " + onRender(() -> UDH.getPointRecord()) + " points"));
		assertTrue(said, said.contains("RateThisApp"));
	}

	@Test
	public void t7_backKeyInRoundAndOnMenu() throws Exception {
		play();
		int mark = printed().length();
		// Back during a round only prints a warning and keeps ScreenType 1.
		back();
		assertTrue(printed().substring(mark).contains("You must finish the game to return to menu."));
		assertEquals(1, MainScreen.ScreenType);
		loseRound();

		back(); // a second press within 2 s would exit
		assertTrue(printed().substring(mark).contains("Press again to exit."));
		assertTrue(GameTest.<Boolean>get("isExit"));
	}

	private static void play() throws Exception {
		assertEquals(0, MainScreen.ScreenType);
		tap(MainScreen.menuL.get(0), 0);
		assertEquals(1, MainScreen.ScreenType);
	}

	/** Loses all five drops, then waits for the round's end to bring back the menu. */
	private static void loseRound() throws Exception {
		for (int i = 0; i < 5; i++)
			loseDrop();
		waitForMenu();
	}

	private static void waitForMenu() throws Exception {
		waitFor("the menu", 3, () -> MainScreen.ScreenType == 0 && MainScreen.camera.position.y == MainScreen.h);
	}

	/** A touch on the middle of the sprite, seen by a camera at camX and the menu's height. */
	private static void tap(final Sprite s, final float camX) throws Exception {
		onRender(() -> {
			// x counts from the camera's left edge camX - w/2 and y from world 300, then y is
			// flipped because pixel rows grow downward; a centre at (camX, 600) maps to the middle
			// of the window.
			float x = s.getX() + s.getWidth() / 2 - camX + w / 2, y = s.getY() + s.getHeight() / 2 - 300;
			return screen.touchDown((int) (x / w * Gdx.graphics.getWidth()),
					(int) (Gdx.graphics.getHeight() - y / 600 * Gdx.graphics.getHeight()), 0, 0);
		});
	}

	/** Drags the current drop by finger to world x, as seen on the next frames. */
	private static void steerDropTo(final float x) throws Exception {
		onRender(() -> {
			int width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
			screen.touchDown(width / 2, height / 2, 0, 0);
			float dx = x - GameTest.<Body>get("drop").getPosition().x;
			// Touches the middle of the window and drags by the drop's distance to x, converted as
			// dx / w of the pixel width.
			return screen.touchDragged((int) (width / 2 + dx / w * width), height / 2, 0);
		});
	}

	/** Drags the current drop off the field to the right; the check of the next frame counts it. */
	private static void loseDrop() throws Exception {
		onRender(() -> {
			int width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
			screen.touchDown(width / 2, height / 2, 0, 0);
			screen.touchDragged(width / 2 + 2 * width, height / 2, 0);
			screen.touchUp(width / 2 + 2 * width, height / 2, 0, 0);
			// checkDie runs in this same step, so lives have already changed when onRender
			// returns, which t3's assert right after loseDrop relies on.
			screen.checkDie();
			return null;
		});
	}

	/** The phone's back key: keyDown with BACK held, as the game reads it. */
	private static void back() throws Exception {
		onRender(() -> {
			final Input input = Gdx.input;
			// Only isKeyPressed(BACK) answers true; every other Input call goes to the real input,
			// which the finally block restores so later frames read real keys.
			Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class},
					(proxy, method, args) -> method.getName().equals("isKeyPressed") && (Integer) args[0] == Keys.BACK
							? Boolean.TRUE : method.invoke(input, args));
			try {
				return screen.keyDown(Keys.BACK);
			} finally {
				Gdx.input = input;
			}
		});
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(String name) throws Exception {
		// Reads a private field of MainScreen by reflection; a wrong name throws
		// NoSuchFieldException, and a wrong T fails only where the value is used.
		Field f = MainScreen.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(screen);
	}
}
