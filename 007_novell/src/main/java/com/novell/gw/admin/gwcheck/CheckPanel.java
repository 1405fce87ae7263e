/*
 * Builds the main check screen. The right side stacks the action panel, with the button panel to
 * its east, above the tabbed panel. Unless the app is doing scheduled events, a split pane puts
 * the objects panel on the left of that. Every sub-panel and the Processor get this panel, so they
 * can reach one another through its getters.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.gw.util.Misc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class CheckPanel extends JPanel
{
	private Processor processor = null;
	private TabbedPanel tabs = null;
	private GWObjectsPanel leftPanel = null;
	private ActionPanel actionPanel = null;
	private ButtonPanel buttonPanel = null;

	public CheckPanel(CheckApp ckApp)
	{
		JSplitPane jsp;

		setLayout(new GridLayout(1, 1));

		leftPanel = new GWObjectsPanel(ckApp, this);
		leftPanel.setBorder(Misc.EMPTY_BORDER_5);

		JPanel jp = new JPanel(new BorderLayout(), true);
		buttonPanel = new ButtonPanel(ckApp, this);
		actionPanel = new ActionPanel(ckApp, this);
		tabs = new TabbedPanel(ckApp, this);
		jp.add("Center",  actionPanel);
		jp.add("East",  buttonPanel);
		JPanel rightPnl = new JPanel(new GridLayout(2, 1), true);
		rightPnl.setBorder(Misc.EMPTY_BORDER_10);
		rightPnl.add(jp);
		rightPnl.add(tabs);
		// The left panel is still built in this case, so getLeftPanel never returns null, but it
		// is never shown.
		if (ckApp.doingSchedEvents())   //No left panel in schedule events case
			add(rightPnl);
		else
		{
			// A split pane stops its divider at the components' minimum sizes: the left side can
			// shrink to 50 pixels and the right side to 100.
			leftPanel.setMinimumSize(new Dimension(50, 1));
			rightPnl.setMinimumSize(new Dimension(100, 1));
			jsp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, leftPanel, rightPnl);
			// The divider starts 150 pixels from the left edge.
			jsp.setDividerLocation(150);
			add(jsp);
    }
		processor = new Processor(ckApp, this);
	}

	public Processor getProcessor()                                         { return processor; }
	public TabbedPanel getTabbedPanel()                                     { return tabs; }
	public ActionPanel getActionPanel()                                     { return actionPanel; }
	public GWObjectsPanel getLeftPanel()                                    { return leftPanel; }
	public ButtonPanel getButtonPanel()                                     { return buttonPanel; }
}
