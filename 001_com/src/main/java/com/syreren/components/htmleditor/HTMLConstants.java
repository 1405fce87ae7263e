/*
 * Holds the viewer mode codes, zoom bounds and default margins, and works out the default font
 * name and size for a mode. Each font lookup reads the user's text options for the setting that
 * matches the mode (HTML compose, plain-text compose or plain-text read). When that option is
 * blank or zero, it falls back to look-and-feel values. The two-argument overloads only forward to
 * the one-argument forms.
 */
package com.syreren.components.htmleditor;

import com.syreren.utils.OS;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;

/**
 * HTMLTextViewer constants holder.
 */
public class HTMLConstants {
    /**
     * Fallback size used when the options give no size, except on macOS or with an Asian language,
     * where the look-and-feel size is kept instead.
     */
    private static final int DEFAULT_FONT_SIZE = 10;

    // Modes
    /** @see HTMLTextViewer */
    public static final int MODE_INITIAL = -1;
    /** @see HTMLTextViewer */
    public static final int MODE_HTML_VIEW = 1;
    /** @see HTMLTextViewer */
    public static final int MODE_RTF_TEXT_VIEW = 2;
    /** @see HTMLTextViewer */
    public static final int MODE_RTF_TEXT_EDIT = 3;

    // Zoom
    public static final int DEFAULT_COMPOSER_ZOOM_FACTOR = 100;
    /**
     * From the composer default of 100, one ZOOM_STEP of 20 gives this viewer default of 120; MIN
     * and MAX bound the range.
     */
    public static final int DEFAULT_VIEWER_ZOOM_FACTOR = 120;
    public static final int MIN_ZOOM_FACTOR = 50;
    public static final int MAX_ZOOM_FACTOR = 500;
    public static final int ZOOM_STEP = 20;

    // Margins
    public static final int MARGIN_LEFT_DEFAULT = 5;
    public static final int MARGIN_RIGHT_DEFAULT = 5;
    public static final int MARGIN_TOP_DEFAULT = 5;
    public static final int MARGIN_BOTTOM_DEFAULT = 5;

    /**
     * Get default font name.
     *
     * @param mode - mode
     * @return font name
     */
    public static String getDefaultFontName(int mode) {
        MachineSettings.TextOption options = OptionManager.getInstance().getTextOption();
        String defaultFont = null;
        // Only the three view and edit modes map to an option; any other value, such as
        // MODE_INITIAL, leaves the name null so it goes to the fallback.
        if (mode == MODE_HTML_VIEW) {
            defaultFont = options.getDefaultComposeHTMLFont();
        } else if (mode == MODE_RTF_TEXT_EDIT) {
            defaultFont = options.getDefaultComposePlainTextFont();
        } else if (mode == MODE_RTF_TEXT_VIEW) {
            defaultFont = options.getDefaultReadPlainTextFont();
        }

        // A name made only of spaces counts as unset, so the look-and-feel font is used.
        if (defaultFont == null || defaultFont.trim().length() == 0) {
            defaultFont = PLAFChanger.getFontName();
        }
        return defaultFont;
    }

    /**
     * Get default font name. The frameset flag is ignored.
     * 
     * @param mode - viewer mode
     * @param isFramesetWindow - true when this html document contains html:frameset, html:frame, and/or html:iframe
     * @return font name 
     */
    public static String getDefaultFontName(int mode, boolean isFramesetWindow) {
        String fontName;
        fontName = getDefaultFontName(mode);
        return fontName;
    }

    /**
     * @return font size
     */
    public static Integer getDefaultFontSizeFromOptions(int mode) {
        MachineSettings.TextOption options = OptionManager.getInstance().getTextOption();
        Integer size = null;
        if (mode == MODE_HTML_VIEW) {
            size = options.getDefaultComposeHTMLFontSize();
        } else if (mode == MODE_RTF_TEXT_EDIT) {
            size = options.getDefaultComposePlainTextFontSize();
        } else if (mode == MODE_RTF_TEXT_VIEW) {
            size = options.getDefaultReadPlainTextFontSize();
        }
        // May be null, both when the options give null and for modes other than the three mapped
        // ones.
        return size;
    }

    /**
     * @return font size
     */
    public static int getDefaultFontSize(int mode) {
        Integer size = getDefaultFontSizeFromOptions(mode);
        // Example: with an option of 0 outside macOS and with a non-Asian language this returns
        // 10; on macOS the look-and-feel size is returned as is.
        if (size == null || size.intValue() == 0) {
            int fontSize = PLAFChanger.getFontSize();
            if (!OS.isMacOS() && !PLAFChanger.isAsianLang()) {
                fontSize = DEFAULT_FONT_SIZE;
            }
            size = new Integer(fontSize);
        }
        return size.intValue();
    }

    /**
     * @return font size
     */
    public static int getDefaultFontSize(int mode, boolean isFramesetWindow) {
        int size;
        size = getDefaultFontSize(mode);
        return size;
    }    
}
