/*
 * Adds two radio items to a menu for switching between the Metal and Windows Swing look and feel,
 * and applies the chosen one to the main frame. Both items share one button group, so only one is
 * checked at a time, and this object listens to both. All of this is active only while Debug.trace
 * is set; otherwise the menu gets nothing and events are ignored.
 */
package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 *	Implements support for selecting the system's look and feel at runtime.
 */
public class LookAndFeel implements ItemListener
{
	/**
	 * Kept so that itemStateChanged can tell the Metal item apart; any other item is treated as
	 * Windows.
	 */
	private JRadioButtonMenuItem metalMenuItem = null;

	public void addGroupToMenu(JMenu menu)
	{
		if (Debug.trace)
		{
			ButtonGroup group = new ButtonGroup();

			//
			//	metal
			//

			String	label	= "Java Look and Feel";
			metalMenuItem	= new JRadioButtonMenuItem(label);

			NConeFactory.novellJRadioButtonMenuItem(metalMenuItem, Loc.removeHotChar(label), "");

			menu.add(metalMenuItem);
			// The initial check marks follow the look and feel in use, compared by its name.
			metalMenuItem.setSelected(UIManager.getLookAndFeel().getName().equals("Metal"));
			group.add(metalMenuItem);
			metalMenuItem.addItemListener(this);
			Resource.setMenuItem(metalMenuItem, null);

			//
			//	windows
			//

			label = "Windows Look and Feel";

			JRadioButtonMenuItem mi = new JRadioButtonMenuItem(label);
			NConeFactory.novellJRadioButtonMenuItem(mi, Loc.removeHotChar(label), "");

			menu.add(mi);
			mi.setSelected(UIManager.getLookAndFeel().getName().equals("Windows"));
			group.add(mi);
			mi.addItemListener(this);
			Resource.setMenuItem(mi, null);

			menu.addSeparator();
		}
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (Debug.trace)
		{
			JRadioButtonMenuItem mi = (JRadioButtonMenuItem)e.getSource();

			try
			{
				// The group also fires an event for the item being deselected, and only the newly
				// selected item acts.
				if (mi.isSelected())
				{
					if (mi == metalMenuItem)
					{
						UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
						SwingUtilities.updateComponentTreeUI(LinkApp.getFrame());
					}
					else
					{
						UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
						SwingUtilities.updateComponentTreeUI(LinkApp.getFrame());
					}
				}
			}
			catch (Exception ex)
			{
				// A look and feel that fails to load has its item unchecked and disabled so it
				// cannot be picked again, and the cross-platform one is applied instead.
				mi.setSelected(false);
				mi.setEnabled(false);
				Debug.traceException(ex);
				Debug.trace("LookAndFeel.itemStatChanged: "+mi.getText()+ex);

				try
				{
					//
					//	fall back to the cross-platform look and feel
					//

					UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
					SwingUtilities.updateComponentTreeUI(LinkApp.getFrame());
				}
				catch (Exception implausible)
				{
					Debug.traceException(implausible);
					Debug.traceDlg("LookAndFeel.itemStatChanged: This should not happen: "+implausible);
				}
			}
		}
	}
}
