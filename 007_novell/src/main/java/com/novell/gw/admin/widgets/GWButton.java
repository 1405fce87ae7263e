/*
 * Passes itself to NConeFactory.novellJButton with the hot character stripped from the label, sets
 * the text through Loc.setText, then zeroes the top and bottom margins.
 */
package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.utility.localization.Loc;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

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
		Loc.setText(this, text);
		init();
	}

	private void init()
	{
		// The current margin is edited and set back, so only top and bottom change and the left
		// and right insets stay as they were.
		Insets insets = getMargin();
		insets.bottom = 0;
		insets.top = 0;
		setMargin(insets);
	}
}
