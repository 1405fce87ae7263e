/*
 * A one-cell panel that holds the quick-find field and a label showing whether a filter is active.
 * Keys in the field go to a QuickFilterKeyPressListener, which uses the action list as its
 * controller. filterChanged shows or hides the active-filter icon, and pressing the label runs the
 * clear-filter action.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;

@SuppressWarnings("serial")
public class QuickFilterPanel extends OrientablePanel
{
	private GWTextField 				tfFind;

	public QuickFilterPanel (ApplicationFrameActionList theActionList)
	{
		super (new GridLayout (1, 1));
		
		actionList = theActionList;

		// The field reports as its minimum size the preferred size of a fresh 15-column field in
		// its current font, so layouts never squeeze it below 15 columns.
		tfFind = new GWTextField(15)
		{
			public Dimension getMinimumSize ()
			{
				GWTextField tf = new GWTextField(15);
				
				Font font = getFont();
				
				tf.setFont(font);

				return tf.getPreferredSize();
			}
		};
		
		tfFind.addKeyListener(new QuickFilterKeyPressListener(tfFind, actionList));		
				
		lbFilter = new OrientableLabel();

		tfFind.setBackground(Color.WHITE);
		tfFind.setForeground(Color.BLACK);		

		// The empty border is applied only when the GTK look and feel is not active; under GTK the
		// default border stays.
		if (!LookAndFeelManager.isGtkLookAndFeel()) {
			tfFind.setBorder(BorderFactory.createEmptyBorder());
		}
		OrientablePanel pnl = new OrientablePanel(new BorderLayout());
		
		pnl.add(tfFind, BorderLayout.CENTER);

		// Starting with no icon means no active filter is shown.
		lbFilter.setIcon(null);
		lbFilter.addMouseListener(new FilterMouseListener());
		pnl.add(lbFilter, BorderLayout.LINE_END);
		pnl.setBackground(Color.WHITE);
		add(pnl);
	}
	
	/**
	 * Besides measuring a fresh 15-column field in the panel's font, this also sets that font on
	 * tfFind as a side effect of the size query. getPreferredSize does the same, so both sizes are
	 * equal.
	 */
	public Dimension getMinimumSize ()
	{
		GWTextField tf = new GWTextField(15);
		
		Font font = getFont();
		
		tf.setFont(font);
		
		tfFind.setFont(font);

		return tf.getPreferredSize();
	}
	
	public Dimension getPreferredSize ()
	{
		GWTextField tf = new GWTextField(15);
		
		Font font = getFont();
		
		tf.setFont(font);
		
		tfFind.setFont(font);

		return tf.getPreferredSize();
	}

	/**
	 * Calling setText fires no key events, so clearing the field here does not trigger the
	 * quick-filter listener.
	 */
	public void setTextTfFind ()
	{
		tfFind.setText("");
	}
	
	public void setTextTfFind (String text)
	{
		tfFind.setText(text);
	}

	
	/**
	 * A null or empty description hides the icon and tooltip; any other text shows the active icon
	 * with the description as its tooltip.
	 */
	public void filterChanged (String description)
	{
		if (Utils.isNullOrEmpty(description))
		{
			lbFilter.setIcon(null);
			lbFilter.setToolTipText("");
		} else {
			lbFilter.setIcon(ImageResources.ICON_ACTIVE_FILTER);
			lbFilter.setToolTipText(description);
		}
		lbFilter.invalidate();
	}

	
	private OrientableLabel lbFilter;

	private ApplicationFrameActionList actionList;
	
	
	private class FilterMouseListener extends MouseAdapter
	{
	    public void mousePressed (MouseEvent e)
	    {
	    	// Any press on the label clears the filter, even when no icon is shown.
	    	actionList.getAction(ActionKey.CLEAR_FILTER).actionPerformed(null);	
	    }

	    /**
	     * The hand cursor over the label marks it as clickable.
	     */
	    public void mouseEntered (MouseEvent e)
		{
			e.getComponent().setCursor(new Cursor(Cursor.HAND_CURSOR));
			lbFilter.repaint();
		}

	    public void mouseExited (MouseEvent e)
		{
			e.getComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			lbFilter.repaint();
		}
	}

}
