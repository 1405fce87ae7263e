package com.novell.gw.admin.widgets;

import com.novell.application.console.widgets.NDialog;

import java.awt.Component;
import java.awt.GridLayout;

/**
 * The GWDialog object is a borderless dialog with a single-cell grid layout.
 */
public class GWDialog
    extends NDialog
{
    public GWDialog(Component parent, String title, boolean modal)
    {
        super(parent, title, modal);
        // No border and a single grid cell, so one added component fills the dialog.
        setEmptyBorder(0);
        setLayout( new GridLayout(1,1) );
    }
}
