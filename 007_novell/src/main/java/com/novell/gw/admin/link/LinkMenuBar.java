package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Implementation of the top of the screen clickey thingies.
 */
public class LinkMenuBar
extends JMenuBar
{

	/**
	 * The constructor.
	 */
	public LinkMenuBar()
	{
		super();

		// File
		JMenu menu = Resource.getMenu("FileKey");
		add(menu);
		
		// File, Open...
		JMenuItem mitem = null;
		// Menu.add(Action) builds an item bound to the shared action, so ActionMgr can enable or
		// disable it from elsewhere.
		mitem = menu.add(ActionMgr.getActionFileOpen());
		Resource.setMenuItem(mitem,"Open___Key");

		// separator
		menu.addSeparator();

		// File, Exit
		final JMenuItem exitmitem = getMenuItem("ExitKey");
		// Exit passes true where the window close button passes false; LinkApp.closeLinkTool
		// decides what that flag means.
		exitmitem.addActionListener (
	    new java.awt.event.ActionListener () {
    	public void actionPerformed(ActionEvent ae)
    	{
			LinkApp.closeLinkTool(0, true, null);
	        }
	        }
	    );

	    menu.add(exitmitem);
		

		// Edit
		menu = Resource.getMenu("EditKey");
		add(menu);

		// Edit, Link
		mitem = menu.add(ActionMgr.getActionEditLink());
		Resource.setMenuItem(mitem,"Link___Key");

		// separator
		menu.addSeparator();

		// Edit, Multiple Link Edits 
		mitem = menu.add(ActionMgr.getActionEditMultiple());
		Resource.setMenuItem(mitem,"MultipleLinkEdits___Key");

		// separator
		menu.addSeparator();

		// Edit, Save
		mitem = menu.add(ActionMgr.getActionEditSave());
		Resource.setMenuItem(mitem,"SaveKey");

		// Edit, Undo
		mitem = menu.add(ActionMgr.getActionEditUndo());
		Resource.setMenuItem(mitem,"UndoKey");

		// separator
		menu.addSeparator();

		// Edit, Default Links
		mitem = menu.add(ActionMgr.getActionEditDefaultLinks());
		Resource.setMenuItem(mitem,"DefaultLinks___Key");

		// Edit, Synchronize
		mitem = menu.add(ActionMgr.getActionEditSync());
		Resource.setMenuItem(mitem,"SynchronizeKey");


		// Search
		menu = Resource.getMenu("SearchKey");
		add(menu);

		// Search, Find
		mitem = menu.add(ActionMgr.getActionSearchFind());
		Resource.setMenuItem(mitem,"Find___Key");

		// View
		menu = Resource.getMenu("ViewKey");
		add(menu);

		// If this is debug, add the look and feel group
		if (Debug.trace)
		{
			// The look and feel choices appear in View only when tracing is on, ahead of the view
			// items.
			LookAndFeel laf = new LookAndFeel();
			laf.addGroupToMenu(menu);
		}


		// View, Domain Links
		mitem = menu.add(ActionMgr.getActionViewDomainLinks());
		Resource.setMenuItem(mitem,"DomainLinksKey");

		// View, Post Office Links
		mitem = menu.add(ActionMgr.getActionViewPOLinks());
		Resource.setMenuItem(mitem,"PostOfficeLinksKey");

		// View, Link Path
		mitem = menu.add(ActionMgr.getActionViewLinkPath());
		Resource.setMenuItem(mitem,"LinkPathKey");

		// View, Link Hop
		mitem = menu.add(ActionMgr.getActionViewLinkHop());
		Resource.setMenuItem(mitem,"LinkHopKey");

		// View, Gateway Hop
		mitem = menu.add(ActionMgr.getActionViewGatewayHop());
		Resource.setMenuItem(mitem,"GatewayHopKey");

		// separator
		menu.addSeparator();

		// View, attach a listener
		menu.addMenuListener(new ViewMenuListener(menu, true));

		// separator
		menu.addSeparator();

		// View, Selected
		JMenu selmenu = Resource.getMenu("SelectedKey");
		menu.add(selmenu);
		
		// View, Selected, Domain Links
		mitem = menu.add(ActionMgr.getActionViewSelectedDom());
		Resource.setMenuItem(mitem,"DomainLinksKey");
		selmenu.add(mitem);
		
		// View, Selected, Post Office Links
		mitem = menu.add(ActionMgr.getActionViewSelectedPO());
		Resource.setMenuItem(mitem,"PostOfficeLinksKey");
		selmenu.add(mitem);

		
		// Window
		menu = Resource.getMenu("WindowKey");

		// Add Window, Cascade;Tile;Close All
		menu = loadWindowMenu(menu);
		
		// Window, attach a listener
		menu.addMenuListener(new WindowMenuListener());

		// now that the Window menu has the extra bits, we add it.
		add(menu);

		
		// Help
		menu = Resource.getMenu("HelpKey");
		add(menu);

		// Help, Contents
		mitem = menu.add(ActionMgr.getActionHelpContents());
		Resource.setMenuItem(mitem,"ContentsKey");
		
		// separator
		menu.addSeparator();


		// Help, About
		final JMenuItem aboutmitem = getMenuItem("About___Key");
		aboutmitem.addActionListener (
		new java.awt.event.ActionListener () {
		public void actionPerformed(ActionEvent ae)
		{
		AboutDialog dlg = new AboutDialog(LinkApp.getFrame());
    }
    }
    );

		menu.add(aboutmitem);

		// Debug item which helps with tracing; only present when tracing is on.
		if (Debug.trace)
		{
			// separator
			menu.addSeparator();

			// Debug
			final JMenuItem dbgmitem = getMenuItem("DebugKey");
			dbgmitem.addActionListener
			( 
				new ActionListener
				(
					) 
					{
						public void actionPerformed(ActionEvent ae)
						{
							// No frame may have focus, so the focus item is read only when foc is
							// not null.
							myJInternalFrame foc = LinkApp.getFrame().getFocusWindow();
							String  dbgString;
							
							dbgString = "Focus Window:  "+foc;
							if (foc!=null)
							{
								LinkRecord item = foc.getFocusItem();
								dbgString+="\nFocus Item:  "+item;
							}
							Debug.traceDlg(dbgString);
							// Choosing Debug also triggers the same state update that a focus
							// change does.
							ActionMgr.stateChanged();
							Debug.trace("************************************************************\n");
						}
				}
			);

			menu.add(dbgmitem);
		}

	}
	
	///////////////////////////////////////////////////////////////////////////
	// doViewPostOfficeLinks
	///////////////////////////////////////////////////////////////////////////
	private void doViewPostOfficeLinks()
	{
		Debug.trace("doViewPostOfficeLinks");
	}

	
	
	///////////////////////////////////////////////////////////////////////////
	// getMenuItem (JMenuItem)
	///////////////////////////////////////////////////////////////////////////
	private static JMenuItem getMenuItem(String key)
	{
		// The key is the initial item text. Its hot-character-free form, from Loc.removeHotChar,
		// is the name passed to NConeFactory.
		JMenuItem mitem = new JMenuItem(key);
		String s = Loc.removeHotChar(key);
		
		// Tag it for the NCOne / ConsoleOne
		NConeFactory.novellJMenuItem(mitem, s, "");
		
		// Tag it with its resource key
		Resource.setMenuItem(mitem,key);
		
		return mitem;
	}
	

	///////////////////////////////////////////////////////////////////////////
	// loadWindowMenu
	///////////////////////////////////////////////////////////////////////////
	public static JMenu loadWindowMenu(JMenu menu)
	{
		// Window, Cascade
        JMenuItem windowMItem = menu.add(ActionMgr.getActionWindowCascade());
		Resource.setMenuItem(windowMItem,"CascadeKey");

		// Window, Tile
        windowMItem = menu.add(ActionMgr.getActionWindowTile());
		Resource.setMenuItem(windowMItem,"TileKey");

		// Window, Close All
        windowMItem = menu.add(ActionMgr.getActionWindowCloseAll());
		Resource.setMenuItem(windowMItem,"CloseAllKey");

		// separator
        menu.addSeparator();
        
        return menu;
	}

}
