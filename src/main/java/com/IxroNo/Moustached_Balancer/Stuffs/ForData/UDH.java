/*
 * Saves player progress in a libGDX Preferences store: best score, money, games played, player
 * type, bought players and an ad counter. The store name, every key and every value pass through
 * the shared StringCrypter, and numbers are kept as encrypted decimal strings. Getters read a key
 * with an encrypted default, decrypt and parse a long; when decryption yields null they write the
 * default back, flush and return it. Setters encrypt and flush at once, so each change is
 * persisted before they return. All state is static and built at class load, which needs Gdx.app
 * to be set first.
 */
package com.IxroNo.Moustached_Balancer.Stuffs.ForData;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class UDH {

   public static final int NumAdLoad = 2;
   /**
    * Shared by the store name, every key and every value in this class; getBytes() uses the
    * platform default charset.
    */
   public static final StringCrypter sc = new StringCrypter("CHANGEME".getBytes());
   public static final Preferences pref = Gdx.app.getPreferences(sc.encrypt("Saves"));
   /**
    * Key names are encrypted once at class load and reused by every read and write.
    */
   public static final String points =  sc.encrypt("points");
   public static final String sound =  sc.encrypt("sound");
   public static final String language =  sc.encrypt("language");
   public static final String money =  sc.encrypt("money");
   public static final String FirstRunComplete =  sc.encrypt("FirstRunComplete");
   public static final String PlayedGames =  sc.encrypt("PlayedGames");
   public static final String PlayerType =  sc.encrypt("PlayerType");
   public static final String Player1 =  sc.encrypt("Player1");
   public static final String Player2 =  sc.encrypt("Player2");
   public static final String Player3 =  sc.encrypt("Player3");
   public static final String Player4 =  sc.encrypt("Player4");
   public static final String Player5 =  sc.encrypt("Player5");
   public static final String Player6 =  sc.encrypt("Player6");
   public static final String Player7 =  sc.encrypt("Player7");
   public static final String Player8 =  sc.encrypt("Player8");
   public static final String Player9 =  sc.encrypt("Player9");
   public static final String Player10 =  sc.encrypt("Player10");
   public static final String NumBuyPlayers =  sc.encrypt("NumBuyPlayers");
   public static final String AdLoad =  sc.encrypt("AdLoad");


   /**
    * Stores only a strictly greater record: with 120 saved, 120 returns false and writes nothing,
    * while 121 is written and returns true. A null argument throws on unboxing.
    */
   public static boolean setPointRecord(Long record) {
      if (record > getPointRecord()) {
         pref.putString(points, sc.encrypt(Long.toString(record)));
         pref.flush();
         return true;
      } else {
         return false;
      }
   }

   public static long getPointRecord() {
      // A missing key falls back to the encrypted "0". The string is decrypted twice, once for the
      // null check and once to parse; text that isn't a decimal long makes parseLong throw
      // NumberFormatException.
      if (sc.decrypt(pref.getString(points, sc.encrypt("0"))) != null) {
         return Long.parseLong(sc.decrypt(pref.getString(points, sc.encrypt("0"))));
      } else {
         // Decryption gave null, so the entry is overwritten with the default and persisted.
         pref.putString(points, sc.encrypt("0"));
         pref.flush();
         return 0;
      }
   }


   //-----------------------PLAYERS-----

   public static boolean setPlayerType(long type) {
      // Stores the value as given and returns true in every case.
      pref.putString(PlayerType, sc.encrypt(Long.toString(type)));
      pref.flush();
      return true;
   }

   public static long getPlayerType() {
      // Player type defaults to 1, unlike the score's 0; the bought-player count below does the
      // same.
      if (sc.decrypt(pref.getString(PlayerType, sc.encrypt("1"))) != null) {
         return Long.parseLong(sc.decrypt(pref.getString(PlayerType, sc.encrypt("1"))));
      } else {
         pref.putString(PlayerType, sc.encrypt("1"));
         pref.flush();
         return 1;
      }
   }



   public static boolean setNumBuyPlayers(long count){
      pref.putString(NumBuyPlayers, sc.encrypt(Long.toString(count)));
      pref.flush();
      return true;
   }

   public static long getNumBuyPlayers(){
      if (sc.decrypt(pref.getString(NumBuyPlayers, sc.encrypt("1"))) != null) {
         return Long.parseLong(sc.decrypt(pref.getString(NumBuyPlayers, sc.encrypt("1"))));
      } else {
         pref.putString(NumBuyPlayers,sc.encrypt("1"));
         pref.flush();
         return 1;
      }
   }

   /**
    * Maps id 1 to 10 onto the keys Player1 to Player10 and stores num under that key; valid ids
    * are 1 to 10.
    */
   public static boolean setBuyPlayer(int id, long num) {
      String playerid = "";

      switch (id) {
         case 1:
            playerid = Player1;
            break;
         case 2:
            playerid = Player2;
            break;
         case 3:
            playerid = Player3;
            break;
         case 4:
            playerid = Player4;
            break;
         case 5:
            playerid = Player5;
            break;
         case 6:
            playerid = Player6;
            break;
         case 7:
            playerid = Player7;
            break;
         case 8:
            playerid = Player8;
            break;
         case 9:
            playerid = Player9;
            break;
         case 10:
            playerid = Player10;
            break;
      }

      pref.putString(playerid, sc.encrypt(Long.toString(num)));
      pref.flush();
      return true;
   }

   /**
    * Resolves id the same way as setBuyPlayer, so both must be given the same id for one player;
    * an entry defaults to 0.
    */
   public static long getBuyPlayer(int id) {
      String playerid = "";

      switch (id) {
         case 1:
            playerid = Player1;
            break;
         case 2:
            playerid = Player2;
            break;
         case 3:
            playerid = Player3;
            break;
         case 4:
            playerid = Player4;
            break;
         case 5:
            playerid = Player5;
            break;
         case 6:
            playerid = Player6;
            break;
         case 7:
            playerid = Player7;
            break;
         case 8:
            playerid = Player8;
            break;
         case 9:
            playerid = Player9;
            break;
         case 10:
            playerid = Player10;
            break;
      }

      if (sc.decrypt(pref.getString(playerid, sc.encrypt("0"))) != null) {
         return Long.parseLong(sc.decrypt(pref.getString(playerid, sc.encrypt("0"))));
      } else {
         pref.putString(playerid, sc.encrypt("0"));
         pref.flush();
         return 0;
      }
   }

   //---------------------MONEY----------

   public static boolean earnMoney(long earned_money) {
      // Reads the balance through getMoney, adds and stores the sum; a negative amount subtracts,
      // e.g. 50 and -20 store 30. A sum past Long.MAX_VALUE wraps to a negative number.
      pref.putString(money, sc.encrypt(Long.toString(getMoney() + earned_money)));
      pref.flush();
      return true;
   }

   public static boolean setMoney(long amount) {
      // Overwrites the balance outright, unlike earnMoney.
      pref.putString(money, sc.encrypt(Long.toString(amount)));
      pref.flush();
      return true;
   }

   public static long getMoney() {
      if (sc.decrypt(pref.getString(money, sc.encrypt("0"))) != null) {
         return Long.parseLong(sc.decrypt(pref.getString(money, sc.encrypt("0"))));
      } else {
         pref.putString(money, sc.encrypt("0"));
         pref.flush();
         return 0;
      }
   }

   //--------------------OPTIONS/ACHIEVMENTS------------------------------------

   public static boolean setNumPlayedGames() {
      // Takes no argument: reads the count and stores it plus one, e.g. 9 becomes 10.
      pref.putString(PlayedGames, sc.encrypt(Long.toString(getNumPlayedGames() + 1)));
      pref.flush();
      return true;
   }

   public static long getNumPlayedGames() {
      if (sc.decrypt(pref.getString(PlayedGames, sc.encrypt("0"))) != null) {
         return Long.parseLong(sc.decrypt(pref.getString(PlayedGames, sc.encrypt("0"))));
      } else {
         pref.putString(PlayedGames, sc.encrypt("0"));
         pref.flush();
         return 0;
      }
   }



   public static boolean setAdLoad(long num) {
      pref.putString(AdLoad, sc.encrypt(Long.toString(num)));
      pref.flush();
      return true;
   }

   public static long getAdLoad() {
      // Ad counter defaults to 2; the reset branch returns NumAdLoad, which has the same value.
      if (sc.decrypt(pref.getString(AdLoad, sc.encrypt("2"))) != null) {
         return Long.parseLong(sc.decrypt(pref.getString(AdLoad, sc.encrypt("2"))));
      } else {
         pref.putString(AdLoad, sc.encrypt("2"));
         pref.flush();
         return NumAdLoad;
      }
   }
}
