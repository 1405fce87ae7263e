/*
 * Shared Swing layout constants: margin sizes in three steps, insets and empty borders built from
 * them, button and field sizes, cursors and a double-buffering flag. They are interface fields and
 * so are implicitly public, static and final.
 */
package com.novell.gw.admin.widgets;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.border.EmptyBorder;

/**
 * Window constants static interface
 *
 */

public interface WC {
    // Margin definitions
    static final int TOP_SM_MARGIN = 5;
    static final int LF_SM_MARGIN  = 5;
    static final int BOT_SM_MARGIN = 5;
    static final int RT_SM_MARGIN  = 5;
    
    /**
     * The medium margin is 10 pixels on each side.
     */
    static final int TOP_MD_MARGIN = 10;
    static final int LF_MD_MARGIN  = 10;
    static final int BOT_MD_MARGIN = 10;
    static final int RT_MD_MARGIN  = 10;
    
    /**
     * The large margin is 15 pixels on each side.
     */
    static final int TOP_LG_MARGIN = 15;
    static final int LF_LG_MARGIN  = 15;
    static final int BOT_LG_MARGIN = 15;
    static final int RT_LG_MARGIN  = 15;

    /**
     * Pads text fields by 2 pixels on the left and right only.
     */
    static final Insets JTXT_FLD_MARGIN = new Insets(0, 2, 0, 2);
    /**
     * These Insets objects are shared by every user, so changing one of their fields affects all
     * of them.
     */
    static final Insets SM_INSETS = new Insets(TOP_SM_MARGIN, LF_SM_MARGIN,
					       BOT_SM_MARGIN, RT_SM_MARGIN);
    static final Insets MD_INSETS = new Insets(TOP_MD_MARGIN, LF_MD_MARGIN,
					       BOT_MD_MARGIN, RT_MD_MARGIN);
    static final Insets LG_INSETS = new Insets(TOP_LG_MARGIN, LF_LG_MARGIN,
					       BOT_LG_MARGIN, RT_LG_MARGIN);
    
    static final EmptyBorder EMPTY_BORDER_5 =
	new EmptyBorder(TOP_SM_MARGIN, LF_SM_MARGIN,
			BOT_SM_MARGIN, RT_SM_MARGIN);
    static final EmptyBorder EMPTY_BORDER_10 =
	new EmptyBorder(TOP_MD_MARGIN, LF_MD_MARGIN,
			BOT_MD_MARGIN, RT_MD_MARGIN);
    /**
     * It is built from the large margins, so it is 15 pixels on each side.
     */
    static final EmptyBorder EMPTY_BORDER_20 =
	new EmptyBorder(TOP_LG_MARGIN, LF_LG_MARGIN,
			BOT_LG_MARGIN, RT_LG_MARGIN);

    // Button constants
    static final int BTN_HT = 24;
    /**
     * The standard button is 78 by 24 pixels; the small and medium buttons keep the same 24-pixel
     * height.
     */
    static final int BTN_WT = 78;
    static final Dimension STD_BTN_DIM = new Dimension(BTN_WT, BTN_HT);

    static final int SM_BTN_WT = 40;
    static final Dimension SM_BTN_DIM = new Dimension(SM_BTN_WT, BTN_HT);

    static final int MD_BTN_WT = 60;
    static final Dimension MD_BTN_DIM = new Dimension(MD_BTN_WT, BTN_HT);

    /**
     * A square button uses the button height for both sides, 24 by 24.
     */
    static final Dimension SQUARE_BTN_DIM = new Dimension(BTN_HT, BTN_HT);

    // Set a standard wait cursor here so all dialogs in nicasst will
    // change to the correct wait cursor
    static final Cursor DEFAULT_CURSOR = new Cursor( Cursor.DEFAULT_CURSOR );
    /**
     * Single shared cursor instances, for code that switches between the normal and wait cursors.
     */
    static final Cursor WAIT_CURSOR = new Cursor(Cursor.WAIT_CURSOR);

    /**
     * The standard field height is 21 pixels.
     */
    static final int FLD_HT = 21;

    /**
     * A flag for code that chooses double buffering.
     */
    static final boolean DBL_BUF = true;
    
}
