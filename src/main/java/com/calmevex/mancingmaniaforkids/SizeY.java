/*
 * Maps layout to the screen: init must run first, storing the display size in pixels and a scale
 * factor against an 800-pixel-high reference; sizes are multiplied by that factor, positions are
 * fractions of width or height, all truncated to int.
 */
package com.calmevex.mancingmaniaforkids;

import android.util.DisplayMetrics;

public class SizeY 
{
	public static int DISPLAY_WIDTH;
	public static int DISPLAY_HEIGHT;
	
	public static float indexScale;
	
	public static void init( GameActivityY _activity )
	{
		DisplayMetrics displayMetrics = new DisplayMetrics();
		_activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		 DISPLAY_WIDTH = displayMetrics.widthPixels;
		DISPLAY_HEIGHT = displayMetrics.heightPixels;
		
		// A 1600-pixel-high display gives 2.0, so a 100-unit sprite becomes 200 pixels.
		indexScale = DISPLAY_HEIGHT/800f;
		
		startPositionY = getCurrentPositionY(1.03f);
		finishPositionY = getCurrentPositionY(-1.2f);
	}
	
	public static int getCurrentWidth( float _spriteWidth )
	{
		return (int) (indexScale*_spriteWidth);
	}
	
	public static int getCurrentHeight( float _spriteHeight )
	{
		return (int) (indexScale*_spriteHeight);
	}
	
	public static int getCurrentPositionX( float _positionX )
	{
		return (int) (DISPLAY_WIDTH*_positionX);
	}
	
	public static int getCurrentPositionY( float _positionY )
	{
	    return (int) (DISPLAY_HEIGHT*_positionY);
	}
	
	public static int startPositionY;
	public static int finishPositionY;

}
