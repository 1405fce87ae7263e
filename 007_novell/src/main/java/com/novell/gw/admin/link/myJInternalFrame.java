package com.novell.gw.admin.link;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Base of the link tool's internal frames (domain, post office, link path, hop). It keeps the
 * domain shown and the record that has the focus, and reports its activation to the LinkFrame.
 */
public abstract class myJInternalFrame extends JInternalFrame implements FindActivatable
{
	private final Domain domain;
	private LinkRecord focusItem = null;

	public myJInternalFrame(Domain domain, String title)
	{
		super(title, true, true, true, true);
		this.domain = domain;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameActivated(InternalFrameEvent e) { LinkFrame.setFocusWindow(myJInternalFrame.this); }
			public void internalFrameClosed(InternalFrameEvent e) { LinkFrame.setFocusWindow(null); }
		});
	}

	/** Builds the frame's content; called once, before the frame is shown. */
	public void addPanels()
	{
	}

	/** Rebuilds the frame's lists from the domain's records. */
	public void resetPanels()
	{
	}

	/**
	 * 0 domain frame, 1 post office frame, 2 link path frame, 3 hop frame.
	 */
	public int getIFType()
	{
		return this instanceof DomInternalFrame ? 0 : this instanceof POInternalFrame ? 1
			: this instanceof LinkPathInternalFrame ? 2 : 3;
	}

	public Domain getDomain()
	{
		return domain;
	}

	public String getDomainName()
	{
		return domain.getName();
	}

	public LinkRecord getFocusItem()
	{
		return focusItem;
	}

	/** Called by the frame's lists and tables when one of their records is selected. */
	public void setFocusItem(LinkRecord rec, JComponent source)
	{
		focusItem = rec;
		ActionMgr.stateChanged();
	}

	/**
	 * Shows the records' current state: with reset, the lists are rebuilt first.
	 */
	public void updateUI(boolean reset)
	{
		if (reset)
			resetPanels();
		validate();
		repaint();
		ActionMgr.stateChanged();
	}
}
