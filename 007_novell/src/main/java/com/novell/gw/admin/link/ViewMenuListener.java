/*
 * Builds four check box items for the Direct, Indirect, Gateway and Undefined link views, and ties
 * each one to a pair of inbound and outbound flags on the focused domain window. When an item is
 * clicked, its handler writes the new check state into the flag for the direction of that window's
 * focused item, then refreshes the window. When the View menu opens, menuSelected finds the Direct
 * item and setupMenu copies the flags back into the four checks. Both directions depend on the
 * four items sitting next to each other in the fixed order used by the constructor.
 */
package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

// Builds the View menu check box items and keeps their state in
// sync with the view flags of the focused domain window.
public class ViewMenuListener implements MenuListener
{

	/**
	 * setupMenu looks these items up by offset from the Direct item, so their order in the menu
	 * matters.
	 */
	private JCheckBoxMenuItem cbmiDirect = null;
	private JCheckBoxMenuItem cbmiIndirect = null;
	private JCheckBoxMenuItem cbmiGateway = null;
	private JCheckBoxMenuItem cbmiUndefined = null;

	/**
	 * mbMenu should be a JMenu or a JPopupMenu; for any other component the items are still
	 * created with their listeners, but they are only traced and never added.
	 */
	public ViewMenuListener(JComponent mbMenu, boolean isIn)
	{
		cbmiDirect = Resource.getCheckBoxMenuItem("DirectKey");
		cbmiDirect.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent ev)
			{
				// Each listener is registered on a single item, so the cast always yields that
				// item.
				JCheckBoxMenuItem cbmi = (JCheckBoxMenuItem)ev.getSource();
				doViewDirect(cbmi);
			}
		}
		);

		cbmiIndirect = Resource.getCheckBoxMenuItem("IndirectKey");
		cbmiIndirect.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent ev)
			{
				JCheckBoxMenuItem cbmi = (JCheckBoxMenuItem)ev.getSource();
				doViewIndirect(cbmi);
			}
		}
		);

		cbmiGateway = Resource.getCheckBoxMenuItem("GatewayKey");
		cbmiGateway.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent ev)
			{
				JCheckBoxMenuItem cbmi = (JCheckBoxMenuItem)ev.getSource();
				doViewGateway(cbmi);
			}
		}
		);

		cbmiUndefined = Resource.getCheckBoxMenuItem("UndefinedKey");
		cbmiUndefined.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent ev)
			{
				JCheckBoxMenuItem cbmi = (JCheckBoxMenuItem)ev.getSource();
				doViewUndefined(cbmi);
			}
		}
		);

		// This insertion order gives setupMenu its offsets: pos is Direct, pos+1 Indirect, pos+2
		// Gateway and pos+3 Undefined.
		if (mbMenu instanceof JMenu)
		{
			JMenu m = (JMenu)mbMenu;
			m.add(cbmiDirect);
			m.add(cbmiIndirect);
			m.add(cbmiGateway);
			m.add(cbmiUndefined);
		}
		else
		if (mbMenu instanceof JPopupMenu)
		{
			JPopupMenu m = (JPopupMenu)mbMenu;
			m.add(cbmiDirect);
			m.add(cbmiIndirect);
			m.add(cbmiGateway);
			m.add(cbmiUndefined);
		}
		else
			Debug.trace("Invalid JComponent passed to ViewMenuListener");
	}


	/**
	 * The item's selected state has already toggled when this runs, so bChecked is the new value.
	 * Only a DomInternalFrame stores the flag, but the focused window is refreshed in every case.
	 */
	private void doViewDirect(JCheckBoxMenuItem cbmi)
	{
		myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();

		if (jif instanceof DomInternalFrame)
		{
			DomInternalFrame dif = (DomInternalFrame)jif;
			boolean isOut = dif.isFocusItemOutbound();
			boolean bChecked = cbmi.isSelected();
			if (isOut)
			{
				dif.outViewDirect = bChecked;
			}
			else
			{
				dif.inViewDirect = bChecked;
			}
		}

		jif.updateUI(true);
	}


	/**
	 * Same flow as doViewDirect, but it writes the inbound or outbound Indirect flag.
	 */
	private void doViewIndirect(JCheckBoxMenuItem cbmi)
	{
		myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();

		if (jif instanceof DomInternalFrame)
		{
			DomInternalFrame dif = (DomInternalFrame)jif;
			boolean isOut = dif.isFocusItemOutbound();
			boolean bChecked = cbmi.isSelected();
			if (isOut)
			{
				dif.outViewIndirect = bChecked;
			}
			else
			{
				dif.inViewIndirect = bChecked;
			}
		}

		jif.updateUI(true);
	}


	/**
	 * Same flow as doViewDirect, but it writes the inbound or outbound Gateway flag.
	 */
	private void doViewGateway(JCheckBoxMenuItem cbmi)
	{
		myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();

		if (jif instanceof DomInternalFrame)
		{
			DomInternalFrame dif = (DomInternalFrame)jif;
			boolean isOut = dif.isFocusItemOutbound();
			boolean bChecked = cbmi.isSelected();
			if (isOut)
			{
				dif.outViewGateway = bChecked;
			}
			else
			{
				dif.inViewGateway = bChecked;
			}
		}

		jif.updateUI(true);
	}


	/**
	 * Same flow as doViewDirect, but it writes the inbound or outbound Undefined flag.
	 */
	private void doViewUndefined(JCheckBoxMenuItem cbmi)
	{
		myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();

		if (jif instanceof DomInternalFrame)
		{
			DomInternalFrame dif = (DomInternalFrame)jif;
			boolean isOut = dif.isFocusItemOutbound();
			boolean bChecked = cbmi.isSelected();
			if (isOut)
			{
				dif.outViewUndefined = bChecked;
			}
			else
			{
				dif.inViewUndefined = bChecked;
			}
		}

		jif.updateUI(true);
	}


	/**
	 * Handler for MenuEvent for the 'View' JMenu on the MenuBar.
	 */
	public void menuSelected(MenuEvent me)
	{
		Debug.trace("ViewMenuListener.menuSelected");
		myJInternalFrame jif = LinkApp.getFrame().getFocusWindow();

		// The index where 'Direct' appears can differ between menus,
		// so search for it.
		JMenu jm = (JMenu)me.getSource();
		// pos stays -1 until a match is found; the loop does not break, so the last matching item
		// wins.
		int pos = -1;
		Component[] acmp = jm.getMenuComponents();
		for (int i = 0; i < acmp.length; i++)
		{
			if (acmp[i] instanceof JMenuItem)
			{
				JMenuItem mi = (JMenuItem)acmp[i];
				String s = mi.getText();
				// The match uses the localized label, so the Direct item's text must equal this
				// resource string exactly.
				if (s.equals(Resource.getLinkString("lsDirect")))
				{
					pos = i;
				}
			}
		}
		// If no item matches, the checks are left exactly as they were.
		if (pos == -1)
		{
			Debug.traceDlg("ViewMenuListener.menuSelected: INVALID pos, returning");
			return;
		}

		setupMenu(jm, pos, jif);
	}


	public void menuDeselected(MenuEvent me) {}
	public void menuCanceled(MenuEvent me) {}


	/**
	 *	Enables the four View items starting at pos and sets their
	 *	check state from the focused domain window's inbound or
	 *	outbound view flags.
	 */
	public void setupMenu(JComponent mbMenu, int pos, myJInternalFrame jif)
	{
Debug.trace("ViewMenuListener.setupMenu");
		// For example, with pos = 2 the loop visits items 2 to 5 and maps them to Direct,
		// Indirect, Gateway and Undefined in that order.
		for (int i = pos; i < pos+4; i++)
		{
			JCheckBoxMenuItem miView;
			if (mbMenu instanceof JMenu)
			{
				miView = (JCheckBoxMenuItem)((JMenu)mbMenu).getItem(i);
			}
			else
			{
				// JPopupMenu has no getItem, so use getComponent.
				miView = (JCheckBoxMenuItem)((JPopupMenu)mbMenu).getComponent(i);
			}
			// For any window that is not a domain window, the items stay disabled and keep their
			// previous check state.
			miView.setEnabled(false);  // default
			if (jif instanceof DomInternalFrame)
			{
				DomInternalFrame dif = (DomInternalFrame)jif;
				miView.setEnabled(true);
				// The focused item's direction decides whether the outbound or the inbound set of
				// flags is shown.
				boolean isOut = dif.isFocusItemOutbound();
				if (isOut)
				{
					if (i == pos)
					{
						miView.setSelected(dif.outViewDirect);
					}
					else
					if (i == pos+1)
					{
						miView.setSelected(dif.outViewIndirect);
					}
					else
					if (i == pos+2)
					{
						miView.setSelected(dif.outViewGateway);
					}
					else
					if (i == pos+3)
					{
						miView.setSelected(dif.outViewUndefined);
					}
				}
				else
				{
					if (i == pos)
					{
						miView.setSelected(dif.inViewDirect);
					}
					else
					if (i == pos+1)
					{
						miView.setSelected(dif.inViewIndirect);
					}
					else
					if (i == pos+2)
					{
						miView.setSelected(dif.inViewGateway);
					}
					else
					if (i == pos+3)
					{
						miView.setSelected(dif.inViewUndefined);
					}
				}
			}
		}
	}
}
