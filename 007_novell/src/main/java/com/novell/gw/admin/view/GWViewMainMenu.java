package com.novell.gw.admin.view;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * Main-menu snapin for the GroupWise flat namespace: the user sorts of the sort toolbar, under
 * View. The sorts offered depend on the context level of the selected entry (the same lists as
 * GWViewSortToolBar), and they apply only while the GroupWise View lists users.
 */
public class GWViewMainMenu implements MenuSnapin, ActionListener
{
	private static final String[] SORT_KEYS = {"GWViewSortByID", "GWViewSortByFirstName",
		"GWViewSortByLastName", "GWViewSortByUserName", "GWViewSortByFID"};

	/** The sort codes offered at context level 0, 1 and 2. */
	private static final int[][] LEVEL_SORTS = {{0, 3, 1, 2}, {0, 3}, {0, 3, 4}};

	private Shell shell;
	private int level;
	private JRadioButtonMenuItem[] sortItems;
	private int[] sorts;

	public String getSnapinName()
	{
		return GWViewResource.getString("GWViewSortToolBarName");
	}

	public String getSnapinDescription()
	{
		return GWViewResource.getString("GWViewSortToolBarName");
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		level = GWView.getContextLevel(((MenuSnapinContext)info.getSnapinContext()).getObjectCollection().getFirstElement());
		return true;
	}

	public void shutdownSnapin()
	{
	}

	/**
	 * Builds the items anew on every call, checked at the view's current sort.
	 */
	public JMenuItem[] getMenuItems()
	{
		GWView view = GWView.getInstance();
		boolean enabled = view != null && shell.getCurrentViewSnapin() == view
			&& "UserDirContext".equals(view.getFilter());
		ButtonGroup bg = new ButtonGroup();

		sorts = LEVEL_SORTS[level];
		sortItems = new JRadioButtonMenuItem[sorts.length];
		JMenuItem[] items = new JMenuItem[sorts.length + 1];
		items[0] = new JMenuItem("-");
		for (int i = 0; i < sorts.length; i++)
		{
			sortItems[i] = new JRadioButtonMenuItem();
			Loc.setText(sortItems[i], GWViewResource.getString(SORT_KEYS[sorts[i]]));
			sortItems[i].setSelected(enabled && view.getUserSort() == sorts[i]);
			sortItems[i].setEnabled(enabled);
			sortItems[i].addActionListener(this);
			bg.add(sortItems[i]);
			items[i + 1] = sortItems[i];
		}
		return items;
	}

	public String getMenuLocation()
	{
		return "View%";
	}

	public void actionPerformed(ActionEvent event)
	{
		for (int i = 0; i < sortItems.length; i++)
			if (event.getSource() == sortItems[i])
				GWView.getInstance().setUserSort(sorts[i]);
	}
}
