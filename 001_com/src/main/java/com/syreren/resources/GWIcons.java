package com.syreren.resources;

import com.syreren.utils.BlankIcon;

import javax.swing.Icon;

/**
 * Icons drawn in code.
 */
public class GWIcons {

    /** Keeps an icon's place where no icon is shown. */
    public static final Icon EMPTY_ICON = new BlankIcon();
}
