package com.renvidor.romanticlivewallpapers;

public class AppConstant 
{
	public static String NOTIFICATION_CONTENT = "You have unlocked a new wallpaper";
	/**
	 * WALLPAPERS - UNLOCKED_START gives the 3 wallpapers unlocked by alarms.
	 */
	public static int WALLPAPERS = 10; // total number of wallpapers
	public static int UNLOCKED_START = 7; // starting number of wallpapers

	// romantic values
	public static boolean SLIDESHOW_DEFAULT = false;
	/**
	 * String defaults match preferences stored as strings and parsed with Integer.parseInt, so
	 * they must stay numeric.
	 */
	public static String SLIDESHOW_INTERVAL_DEFAULT = "10";
	public static boolean TOUCH_DEFAULT = false;
	public static String WALLPAPER_DEFAULT = "0";
	
	// particle values
	public static int SIZE_DEFAULT = 1;
	public static int SPRITE_IMG_DEFAULT = 0;
	public static String SPEED_DEFAULT = "3";
	public static String DIRECTION_DEFAULT = "Random";
	public static String LIFE_DEFAULT = "40";
	public static String DENSITY_DEFAULT = "10";
	public static String SOUND_DEFAULT = "None";
	
	//particle count
	public static int PARTICLE_NUM = 3;
	
	//User id
	public static String USER_ID = "";
	
	//supersonic init flag
	public static boolean SupersonicIsInit = false;
}
