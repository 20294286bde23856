/*
 * Works on the same started game and saved file as GameTest, calling UDH's static getters and
 * setters directly and then checking the file on disk.
 */
package com.IxroNo.Moustached_Balancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

import com.IxroNo.Moustached_Balancer.Stuffs.ForData.UDH;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;

/** Saved data in libGDX Preferences, names and values encrypted. */
public class UDHTest {

	@BeforeClass
	public static void startGame() throws Exception {
		GameHarness.start();
	}

	@Test
	public void savedDataIsEncryptedAndReadBackFromTheFile() {
		UDH.setMoney(1234);
		UDH.setBuyPlayer(7, 1L);
		String name = UDH.sc.encrypt("Saves");
		assertTrue(name, name.matches("[0-9a-f]+"));

		// A new Preferences object reads the file anew, so these asserts pass only if the setters
		// already wrote it to disk.
		Preferences fresh = new LwjglPreferences(name, ".prefs/");
		assertEquals("1234", UDH.sc.decrypt(fresh.getString(UDH.money)));
		assertEquals("1", UDH.sc.decrypt(fresh.getString(UDH.Player7)));
		String file = new FileHandle(new File(System.getProperty("user.home"), ".prefs/" + name)).readString();
		for (String plain : new String[] {"money", "Player7", "1234", "PlayedGames"})
			assertFalse(plain, file.contains(plain));
	}

	@Test
	public void undecryptableValueIsResetToItsDefault() {
		// A value that does not decrypt reads as the default 1 and is written back encrypted.
		UDH.pref.putString(UDH.PlayerType, "not a ciphertext");
		assertEquals(1L, UDH.getPlayerType());
		assertEquals("1", UDH.sc.decrypt(UDH.pref.getString(UDH.PlayerType)));

		// Dropping two hex digits leaves 15 bytes, not a whole 8-byte block, so decrypt gives null
		// and the default 2 comes back, on a second read too.
		UDH.pref.putString(UDH.AdLoad, UDH.sc.encrypt("1").substring(2));
		assertEquals(2L, UDH.getAdLoad());
		assertEquals(2L, UDH.getAdLoad());
	}

	@Test
	public void recordIsKeptOnlyWhenHigher() {
		long record = UDH.getPointRecord();
		// Only a strictly higher value is kept and returns true.
		assertTrue(UDH.setPointRecord(record + 3));
		assertFalse(UDH.setPointRecord(record + 3));
		assertFalse(UDH.setPointRecord(record + 1));
		assertEquals(record + 3, UDH.getPointRecord());
	}

	@Test
	public void earnMoneyAddsAndSubtracts() {
		UDH.setMoney(500);
		// 500 + 30 - 499 = 31, so negative amounts subtract.
		UDH.earnMoney(30);
		UDH.earnMoney(-499);
		assertEquals(31L, UDH.getMoney());
	}
}
