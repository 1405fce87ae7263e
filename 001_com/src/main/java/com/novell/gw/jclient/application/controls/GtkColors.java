/*
 * Looks up named colours that a look and feel may register in UIManager, and returns a
 * caller-supplied default when a key is absent.
 */
package com.novell.gw.jclient.application.controls;

import java.awt.Color;

import javax.swing.UIManager;

public class GtkColors {
    /**
     * These key strings are passed unchanged to UIManager.getColor.
     */
    final public static String DARK = "dark";
    final public static String LIGHT = "light";
    final public static String MID = "mid";
    final public static String DESKTOP = "desktop";
    final public static String TEXT_BACKGROUND = "text";
    final public static String TEXT_FOREGROUND = "textText";

    /**
     * UIManager is queried twice; the default is returned only when the key has no colour, so a
     * null default yields null.
     */
    public static Color getLightColor(Color defValue) {
        return (UIManager.getColor(LIGHT) != null ? UIManager.getColor(LIGHT) : defValue);
    }

    public static Color getMidColor(Color defValue) {
        return (UIManager.getColor(MID) != null ? UIManager.getColor(MID) : defValue);
    }

    public static Color getDarkColor(Color defValue) {
        return (UIManager.getColor(DARK) != null ? UIManager.getColor(DARK) : defValue);
    }

    public static Color getDesktopColor(Color defValue) {
        return (UIManager.getColor(DESKTOP) != null ? UIManager.getColor(DESKTOP) : defValue);
    }

    public static Color getTextBackgroundColor(Color defValue) {
        return (UIManager.getColor(TEXT_BACKGROUND) != null ? UIManager.getColor(TEXT_BACKGROUND) : defValue);
    }

    public static Color getTextForegroundColor(Color defValue) {
        return (UIManager.getColor(TEXT_FOREGROUND) != null ? UIManager.getColor(TEXT_FOREGROUND) : defValue);
    }

}
