/*
 * Creates JButtons that get the shared factory styling, localized text and one-pixel top and
 * bottom margins; every constructor delegates to the text-and-icon constructor.
 */
package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.utility.localization.Loc;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A <code>JButton</code> with localized text and reduced vertical margins.
 *
 */
public class GWButton extends JButton
{
    public GWButton()
    {
         this(null, null);
    }

    public GWButton(Icon icon)
    {
        this(null, icon);
    }

    public GWButton(String text)
    {
        this(text, null);
    }

    public GWButton(String text, Icon icon)
    {
        super(text, icon);
        NConeFactory.novellJButton(this, Loc.removeHotChar(text), "");
        Loc.setText( this, text );
        init();
    }

    private void init()
    {
        // shrink the top and bottom margins
        Insets margin = getMargin();

        // Only the vertical margins change; left and right keep the values returned by getMargin.
        margin.bottom = 1;
        margin.top = 1;

        this.setMargin(margin);
    }
    
}
