/*
 * start seeds the encrypted save file, copies System.out into a buffer, launches the desktop
 * window and polls until a MainScreen is current. onRender then runs test steps on the render
 * thread, waitFor repeats such a step until it holds, and printed returns the copied output for
 * tests to search from a mark.
 */
package com.IxroNo.Moustached_Balancer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.IxroNo.Moustached_Balancer.Screens.MainScreen;
import com.IxroNo.Moustached_Balancer.Stuffs.ForData.StringCrypter;
import com.IxroNo.Moustached_Balancer.desktop.DesktopLauncher;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

/**
 * Starts the game once per JVM the way DesktopLauncher does (one LwjglApplication under Xvfb), on
 * saved data left as by an earlier run: 9 games played, a record of 25. Steps run on the render
 * thread; what the platform stand-in prints is kept for the tests to read.
 */
public final class GameHarness {

	/**
	 * The render thread prints into it while test threads read it, so every use locks on it.
	 */
	private static final ByteArrayOutputStream platform = new ByteArrayOutputStream();
	private static MainScreen screen;

	public static synchronized MainScreen start() throws Exception {
		if (screen == null) {
			StringCrypter sc = new StringCrypter("CHANGEME".getBytes());
			// The file name is the encrypted "Saves" under .prefs in the home folder, the same
			// file UDHTest opens with LwjglPreferences, so the game reads these seeded values when
			// it starts.
			File saves = new File(System.getProperty("user.home"), ".prefs/" + sc.encrypt("Saves"));
			saves.getParentFile().mkdirs();
			Properties seeded = new Properties();
			seeded.setProperty(sc.encrypt("PlayedGames"), sc.encrypt("9"));
			seeded.setProperty(sc.encrypt("points"), sc.encrypt("25"));
			OutputStream out = new FileOutputStream(saves);
			seeded.storeToXML(out, null);
			out.close();

			final PrintStream console = System.out;
			System.setOut(new PrintStream(new OutputStream() {
				public void write(int b) {
					console.write(b);
					synchronized (platform) {
						platform.write(b);
					}
				}
			}, true));

			// LwjglApplication runs the game on its own thread, so main returns at once and the
			// loop below polls for up to 600 × 100 ms = 60 s; on timeout start returns null.
			DesktopLauncher.main(new String[0]);
			for (int i = 0; i < 600 && screen == null; i++) {
				Thread.sleep(100);
				if (Gdx.app != null) {
					screen = onRender(() -> {
						Object s = ((Game) Gdx.app.getApplicationListener()).getScreen();
						return s instanceof MainScreen ? (MainScreen) s : null;
					});
				}
			}
		}
		return screen;
	}

	/** Runs the step on the render thread between two frames and returns its result. */
	public static <T> T onRender(final Callable<T> step) throws Exception {
		// Slot 0 holds the step's value and slot 1 anything it threw, rethrown below with its own
		// type so a failing assert inside a step fails the calling test.
		final Object[] result = new Object[2];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result[0] = step.call();
			} catch (Throwable t) {
				result[1] = t;
			}
			done.countDown();
		});
		if (!done.await(30, TimeUnit.SECONDS))
			throw new AssertionError("render thread did not run the step");
		if (result[1] instanceof Exception)
			throw (Exception) result[1];
		if (result[1] != null)
			throw (Error) result[1];
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/** Waits, frame by frame, until the condition holds on the render thread. */
	public static void waitFor(String what, float seconds, Callable<Boolean> condition) throws Exception {
		// The condition is checked before the deadline, so one check may run after it; the 20 ms
		// sleep lets frames pass between checks.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!onRender(condition)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(20);
		}
	}

	/** Everything the platform stand-in (and the game) printed so far. */
	public static String printed() {
		synchronized (platform) {
			return platform.toString();
		}
	}
}
