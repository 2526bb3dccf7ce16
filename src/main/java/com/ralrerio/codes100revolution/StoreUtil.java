/*
 * Static accessors over the SharedPreferences file "globalPrefs", holding game settings and
 * per-level progress. init builds the single instance once, and its constructor writes a default
 * for every key not yet present: launch counters, sound and screen settings, the lock count, a
 * date string, per-level flags and variant codes for levels 1 to 101, and the usage and profile
 * keys. Values already stored are never overwritten there, so progress survives later launches.
 * Every static method dereferences prefs, so init must have run first. The getters supply their
 * own fallbacks for missing keys, and these differ from method to method.
 */
package com.ralrerio.codes100revolution;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Random;

public class StoreUtil implements Level {

	//private
	private static Activity activity;
	/**
	 * Acts only as the guard that makes init run the constructor once; activity and prefs stay
	 * bound to the first Activity passed.
	 */
	private static StoreUtil instance;
	/**
	 * Null until init; all reads and writes go through it.
	 */
	private static SharedPreferences prefs;
	
	
	private StoreUtil(Activity activity) {
		StoreUtil.activity = activity;
		StoreUtil.prefs = activity.getSharedPreferences("globalPrefs", Context.MODE_PRIVATE);
		// One editor gathers all the defaults below, and the single commit at the end writes them
		// together.
		SharedPreferences.Editor editor = prefs.edit();
		
		//informations generales
		if (!prefs.contains("s_store_data_nbr_launch_app_100codes"))  editor.putInt("s_store_data_nbr_launch_app_100codes", 0);
		if (!prefs.contains("s_store_data_first_launch_app_100codes"))  editor.putBoolean("s_store_data_first_launch_app_100codes", true);
		// Seeded as 1 here, whereas getScreenDivisionType falls back to 0 and
		// setScreenDivisionType seeds 0, so after init the stored value reads 1 until it is
		// changed.
		if (!prefs.contains("s_store_data_screen_division_type")) editor.putInt("s_store_data_screen_division_type", 1);
		if (!prefs.contains("s_store_data_sound_mute")) editor.putBoolean("s_store_data_sound_mute", false); 
		
		if (!prefs.contains("s_store_data_current_level")) editor.putInt("s_store_data_current_level", 1);
		if (!prefs.contains("level_exit_solved")) editor.putBoolean("level_exit_solved", false);
		if (!prefs.contains("s_store_data_level_destination")) editor.putInt("s_store_data_level_destination", 0);
		if (!prefs.contains("s_store_data_level_baby")) editor.putInt("s_store_data_level_baby", 0);
		
		// The lock count starts at 10.
		if (!prefs.contains("s_store_data_nbr_lock")) editor.putInt("s_store_data_nbr_lock", 10); 
		// Both date keys are written only when the solved-level date is missing; this overwrites
		// any existing request-lock date, and a missing request-lock date is not seeded while the
		// solved-level date exists.
		if (!prefs.contains("s_store_last_day_solved_level")) {
			Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
			month = month+1;
			// date au format jjmmaaaa
			String date ="";
		
			// Day and month are zero-padded to two digits and the year is appended unpadded: day 5
			// and Calendar month 2 give "0503" followed by the year digits.
			if(day<10) {
				date = date+ "0"+day;
			}else {
				date = date+day;
			}
			if(month<10) {
				date = date+"0"+month;
			}else {
				date = date+month;
			}
			date = date+year;
			
			editor.putString("s_store_last_day_solved_level", date);
			editor.putString("s_store_last_day_request_lock", date);
		}
		// The per-day request counter starts at 0.
		if (!prefs.contains("s_store_nbr_request_by_last_day")) editor.putInt("s_store_nbr_request_by_last_day", 0); 
		//Information sur les levels
		for (int i = 1; i<=101; i++) {
			// generateLevelCode uses its own editor and commits at once, separately from the batch
			// gathered here.
			if (!prefs.contains("s_store_data_level_code_id_"+i)) generateLevelCode(i);
			if (!prefs.contains("s_store_data_is_solved_level_"+i)) editor.putBoolean("s_store_data_is_solved_level_"+i, false);
			if (!prefs.contains("s_store_data_is_tip_1_level_"+i)) editor.putBoolean("s_store_data_is_tip_1_level_"+i, false);
			if (!prefs.contains("s_store_data_is_tip_2_level_"+i)) editor.putBoolean("s_store_data_is_tip_2_level_"+i, false);
		}
		// Usage counters for both tip levels and for revealed solutions start at 0.
		if (!prefs.contains("s_store_data_nbr_tip_1_used")) editor.putInt("s_store_data_nbr_tip_1_used", 0);
		if (!prefs.contains("s_store_data_nbr_tip_2_used")) editor.putInt("s_store_data_nbr_tip_2_used", 0);
		if (!prefs.contains("s_store_data_nbr_solution_used")) editor.putInt("s_store_data_nbr_solution_used", 0);
		
		//Information sur FB
		if (!prefs.contains("s_store_data_info_fb_has_connected_once")) editor.putBoolean("s_store_data_info_fb_has_connected_once", false);
		if (!prefs.contains("s_store_data_info_fb_is_connected")) editor.putBoolean("s_store_data_info_fb_is_connected", false);
		if (!prefs.contains("s_store_data_info_fb_id")) editor.putString("s_store_data_info_fb_id", "");
		if (!prefs.contains("s_store_data_info_fb_first_name")) editor.putString("s_store_data_info_fb_first_name", "");
		if (!prefs.contains("s_store_data_info_fb_name")) editor.putString("s_store_data_info_fb_name", "");
		if (!prefs.contains("s_store_data_info_fb_birthday")) editor.putString("s_store_data_info_fb_birthday", "");
		if (!prefs.contains("s_store_data_info_fb_gender")) editor.putString("s_store_data_info_fb_gender", "");
		if (!prefs.contains("s_store_data_info_fb_location")) editor.putString("s_store_data_info_fb_location", "");
		if (!prefs.contains("s_store_data_info_fb_mail")) editor.putString("s_store_data_info_fb_mail", "");
		
		
		// commit writes synchronously on the calling thread, so the first launch does all this
		// disk work inside init.
		editor.commit();
		
	}
	
	/**
	 * Only the first call constructs; a later call with another Activity changes nothing.
	 */
	public static void init(Activity activity) {
		if (StoreUtil.instance == null) {
			StoreUtil.instance = new StoreUtil(activity);
		}
	}
	
	/**
	 * Same behaviour as getIntValue: a missing key yields 1, not 0.
	 */
	public static int getInt(String key) {
		return prefs.getInt(key, 1);
	}
	
	public static int getScreenDivisionType() {
		// Falls back to 0 only when the key is missing, which after init happens only if it was
		// removed elsewhere.
		return prefs.getInt("s_store_data_screen_division_type", 0);	
	}
	
	public static String getString(String key) {
		// A missing key yields the empty string.
		return prefs.getString(key,"");
	}
	
	public static void setSoundMute(Boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		// The seeding put is overridden by the put that follows on the same editor, so the
		// committed value is always value; value must be non-null because putBoolean takes a
		// primitive.
		if (!prefs.contains("s_store_data_sound_mute")) editor.putBoolean("s_store_data_sound_mute", false);
		editor.putBoolean("s_store_data_sound_mute", value);
		editor.commit();
	}
	
	public static int getIntValue(String key) {
		// The default of 1 is why levels read variant 1 for any code key that was never generated.
		return prefs.getInt(key, 1);
	}
	
	public static boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}
	
	public static void putInt(String key, int value) {
		// Each call opens its own editor and commits at once, so every write is a separate
		// synchronous disk write.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static void setLevelExitSolved(Boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		// As in setSoundMute, the committed value is always value, which must be non-null.
		if (!prefs.contains("level_exit_solved")) editor.putBoolean("level_exit_solved", false);
		editor.putBoolean("level_exit_solved", value);
		editor.commit();
	}
	
	public static void setScreenDivisionType(int value) {
		SharedPreferences.Editor editor = prefs.edit();
		// The seeding put is replaced by the next put, so value is what gets stored.
		if (!prefs.contains("s_store_data_screen_division_type")) editor.putInt("s_store_data_screen_division_type", 0);
		editor.putInt("s_store_data_screen_division_type",  value);
		editor.commit();
	}
	
	public static Boolean isLevelExitSolved() {
		// A missing key reads as false.
		return prefs.getBoolean("level_exit_solved",false);	
	}
	
	public static Boolean isSoundMuted() {
		return prefs.getBoolean("s_store_data_sound_mute",false);	
	}
	
	// la clé est le préfixe suivi du numéro du level
	public static Boolean getLevelBoolean(int level, String keyPrefix) {
		// With prefix "s_store_data_is_solved_level_" and level 7 the key read is
		// "s_store_data_is_solved_level_7"; a missing key reads as false.
		return prefs.getBoolean(keyPrefix + level, false);
	}
	
	public static void setLevelBoolean(int level, String keyPrefix, Boolean value) {
		// Builds the key the same way as getLevelBoolean, so the two read and write the same
		// entry; value must be non-null.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(keyPrefix + level, value);
		editor.commit();
	}
	
	// choisit au hasard la variante (1 ou 2) du code du level
	private void generateLevelCode(int level) {
		// A fresh Random per call; nextInt(2) gives 0 or 1, and adding 1 yields variant 1 or 2.
		Random generator = new Random();
		// Same key format the levels read, for example "s_store_data_level_code_id_2" for level 2.
		String key = "s_store_data_level_code_id_" + level;
		SharedPreferences.Editor editor = prefs.edit();
		
		// Cases 1 to 100 all store a random 1 or 2; any other level reaches default and stores
		// nothing, so its key stays missing.
		switch (level) {
		case 1:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 2:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 3:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 4:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 5:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 6:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 7:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 8:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 9:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 10:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 11:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 12:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 13:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 14:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 15:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 16:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 17:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 18:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 19:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 20:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 21:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 22:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 23:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 24:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 25:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 26:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 27:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 28:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 29:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 30:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 31:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 32:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 33:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 34:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 35:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 36:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 37:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 38:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 39:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 40:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 41:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 42:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 43:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 44:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 45:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 46:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 47:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 48:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 49:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 50:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 51:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 52:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 53:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 54:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 55:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 56:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 57:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 58:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 59:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 60:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 61:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 62:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 63:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 64:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 65:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 66:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 67:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 68:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 69:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 70:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 71:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 72:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 73:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 74:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 75:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 76:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 77:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 78:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 79:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 80:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 81:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 82:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 83:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 84:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 85:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 86:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 87:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 88:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 89:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 90:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 91:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 92:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 93:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 94:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 95:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 96:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 97:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 98:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 99:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		case 100:
			editor.putInt(key, (generator.nextInt(2) + 1));
			break;
		default:
			break;
		}
		
		// One commit per level means a fresh install performs up to 100 separate writes here, on
		// top of the constructor's final commit.
		editor.commit();
	}

	
}
