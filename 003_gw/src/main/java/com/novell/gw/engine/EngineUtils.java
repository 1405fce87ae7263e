package com.novell.gw.engine;

import java.awt.Color;
import java.util.Date;

public class EngineUtils
{
    /**
     * Convert gw code rgb color data into a java Color.
     * Data with -1 equals null and returns null.
     */
    public static Color toColor(int iColor)
    {
    	Color colColor = null;

        // -1 means no color. Red is the low byte and blue is bits 16 to 23, so 0x0000FF is pure
        // red.
        if(iColor != -1)
        {
            int r,g,b;
            r = iColor & 0xFF;
            g = (iColor>>8) & 0xFF;
            b = (iColor>>16) & 0xFF;
            colColor = new Color(r,g,b);
        }
        return colColor;
    }

    /**
     * Convert java Color into gw code rgb color data.
     * A null color will return -1.
     */
    public static int toGWRGBColor(Color col)
    {
        int iColor = -1;
        if(col != null)
        {
            // Alpha is dropped; Color(0x12, 0x34, 0x56) gives 0x563412.
            iColor = (col.getRed()) | (col.getGreen()<<8) | (col.getBlue()<<16);
        }
        return iColor;
    }

	/**
	 * Convert flaim time to a java Date
	 */
	public static Date flaimTimeToDate(long lTime)
{
	// Flaim time counts seconds; 0 means no date and maps to null.
	return lTime==0 ? null : new Date(flaimTimeToTime(lTime));
}

	/**
	 * Convert flaim time to a java time
	 */
	public static long flaimTimeToTime(long lTime)
{
	return lTime * 1000;
}

	/**
	 * Convert a java Date to a flaim time
	 */
	public static long DateToFlaimTime(Date dtDate)
{
	return dtDate==null ? 0 : timeToFlaimTime(dtDate.getTime());
}

	/**
	 * Convert java time to flaim date
	 */
	public static long timeToFlaimTime(long lDate)
{
	// Division truncates milliseconds: 1500 ms becomes 1 and converts back as 1000 ms.
	return lDate / 1000;
}


}
