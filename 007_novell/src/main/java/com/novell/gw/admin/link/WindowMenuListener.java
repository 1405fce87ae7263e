package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Class to handle the Window menu on the menu bar at the
 * top of the app window.  Window menu allows user to navigate
 * to other open frames.
 * <P>
 */
public class WindowMenuListener implements MenuListener
{


	public WindowMenuListener()
	{
	}


	// Action taken when user pulls down the menu.  Rebuilds the menu
	// with one numbered entry per open internal frame, checking the
	// entry of the focused window.
	public void menuSelected(MenuEvent me)
	{
		Object eventSource = me.getSource();
		if (eventSource instanceof JMenu)
		{
			JMenu jmWindow = (JMenu)eventSource;
			// The menu is rebuilt on every open so it matches the frames currently on the desktop.
			// loadWindowMenu re-adds the fixed entries first.
			jmWindow.removeAll();
			LinkMenuBar.loadWindowMenu(jmWindow);

	    LinkApp.getFrame();
	    JDesktopPane dtp = LinkFrame.getDesktopPane();
	    Debug.assert_(dtp != null, "WindowMenuListener.menuSelected: null dtp");
			JInternalFrame [] allFrames = dtp.getAllFrames();
			// Number the frames walking the array backwards
			int place = 1;
			// Numbering starts at the last array element. With three frames, indices 2, 1 and 0
			// become entries 1, 2 and 3.
			for (int i = allFrames.length - 1; i >= 0; i--, place++)
			{
				JInternalFrame jiFrame = allFrames[i];
				String sPlace = Integer.toString(place);
				JCheckBoxMenuItem mi = this.getCheckBoxMenuItem(sPlace+" "+jiFrame.getTitle(), sPlace,
						LinkApp.getFrame().getFocusWindow() == jiFrame);
				mi.addActionListener(new myActionListener(jiFrame));
				jmWindow.add(mi);
			}

			com.novell.gw.util.Misc.forceRepaint(jmWindow);
		}
	}


	public void menuDeselected(MenuEvent me)
	{
	}


	public void menuCanceled(MenuEvent me)
	{
	}



	private JCheckBoxMenuItem getCheckBoxMenuItem(String t, String c, boolean b)
	{
		JCheckBoxMenuItem cbmi;
		cbmi = new JCheckBoxMenuItem(t);
		// The mnemonic is the first digit of the entry number, so entry 10 shares '1' with entry
		// 1.
		if( c != null && c.length() > 0 )
			cbmi.setMnemonic(c.charAt(0));
		NConeFactory.novellJCheckBoxMenuItem(cbmi, Loc.removeHotChar(t), "");
		cbmi.setFont( LinkApp.menuFont );
		cbmi.setSelected(b);

		return cbmi;
	}



	class myActionListener implements ActionListener
	{
		private myJInternalFrame jif;
		public myActionListener(JInternalFrame jif)
		{
			// Every desktop frame must be a myJInternalFrame, or the cast fails while the menu is
			// being built.
			this.jif = (myJInternalFrame)jif;
		}
		public void actionPerformed(ActionEvent e)
		{
LinkApp.getFrame();
			// Choosing an entry goes through createWindow with the frame's domain rather than
			// activating the frame object itself.
			LinkFrame.createWindow(this.jif.getDomain());
		}
	}
} // end of class WindowMenuListener
