/*
 * Holds the global game mode and derives mode-dependent tuning from it; any value other than
 * MODE_CHILD gets the adult figures.
 */
package com.calmevex.mancingmaniaforkids;

public class SettingsDataY
{
    public static int CURRENT_MODE;
    
    public static final int MODE_CHILD = 0;
    public static final int MODE_ADULT = 1;
    
    public static float fGetHookSpeed()
    {
        if( CURRENT_MODE == MODE_CHILD )
            return (SizeY.DISPLAY_HEIGHT/10)*8;
        
        return SizeY.DISPLAY_HEIGHT/2;
    }
    
    public static float fGetCounterForCreateNewFish()
    {
        if( CURRENT_MODE == MODE_CHILD )
            return 2;
        
        return 4;
    }
    
    public static void fSetMode( int _mode )
    {
        CURRENT_MODE = _mode;
    }

}
