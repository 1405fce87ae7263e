package com.novell.gw.admin.widgets;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.border.EmptyBorder;

/*
 * This interface defines constant used by all widgets.
 * The name of the interface, widget constants (WC),
 * is probably the best applied to the constants
 * defined in this interface.
 */
public interface WC
{
// Margins:
// =========================================================================
public static final int TOP_SM_MARGIN           =     5;
public static final int LF_SM_MARGIN            =     5;
public static final int BOT_SM_MARGIN           =     5;
public static final int RT_SM_MARGIN            =     5;
public static final int TOP_MD_MARGIN           =    10;
public static final int LF_MD_MARGIN            =    10;
public static final int BOT_MD_MARGIN           =    10;
public static final int RT_MD_MARGIN            =    10;
public static final int TOP_LG_MARGIN           =    15;
public static final int LF_LG_MARGIN            =    15;
public static final int BOT_LG_MARGIN           =    15;
public static final int RT_LG_MARGIN            =    15;
/**
 * Margin of 2 on the left and right only, none above or below.
 */
public static final Insets JTXT_FLD_MARGIN      = new Insets( 0, 2, 0, 2 );
/**
 * Insets are mutable and these instances are shared. Changing a field here changes it for every
 * widget that uses the constant.
 */
public static final Insets SM_INSETS            = new Insets(    5,  5, 5,  5 );
public static final Insets MD_INSETS            = new Insets(   10, 10, 10, 10 );
public static final Insets LG_INSETS            = new Insets(   15, 15, 15, 15 );
/**
 * A single border instance is shared by every component that uses it.
 */
public static final EmptyBorder EMPTY_BORDER_5  = new EmptyBorder( 5, 5, 5, 5 );
public static final EmptyBorder EMPTY_BORDER_10 = new EmptyBorder( 10, 10, 10, 10 );

// Dimensions:
// =========================================================================
public static final int BTN_HT                  =    24;
public static final int BTN_WT                  =    78;
/**
 * Standard button of 78 by 24.
 */
public static final Dimension STD_BTN_DIM       = new Dimension( BTN_WT, BTN_HT );
public static final int SM_BTN_WT               =    40;
public static final Dimension SM_BTN_DIM        = new Dimension( SM_BTN_WT, BTN_HT );
public static final int MD_BTN_WT               =    60;
public static final Dimension MD_BTN_DIM        = new Dimension( MD_BTN_WT, BTN_HT );
/**
 * Square button sized by the shared height, 24 by 24.
 */
public static final Dimension SQUARE_BTN_DIM    = new Dimension( BTN_HT, BTN_HT );

// Cursors:
// =========================================================================
public static final Cursor DEFAULT_CURSOR       = new Cursor( Cursor.DEFAULT_CURSOR );
/**
 * Shared cursor instances, used by reference.
 */
public static final Cursor WAIT_CURSOR          = new Cursor( Cursor.WAIT_CURSOR );

// Other values:
// =========================================================================
public static final int FLD_HT                  =    21;
public static final boolean DBL_BUF             = true;
}
