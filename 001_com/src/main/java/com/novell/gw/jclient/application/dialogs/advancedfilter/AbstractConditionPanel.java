/*
 * Shows a field's current comparison as an icon button whose popup lists the choices, and keeps
 * the chosen condition for the surrounding filter row. A subclass's init passes its list of
 * conditions to buildPopup, which fills the popup, makes the choices mutually exclusive and
 * selects the first. Picking an item swaps the button icon, stores the condition and asks the
 * owning filter panel, reached through the query row, to rebuild its summary text. The change
 * listener does the same for edits made elsewhere.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * This is a panel with a button and a pop up menu with the choices
 *
 */
abstract class AbstractConditionPanel extends JPanel {
	private static final Logger logger = Logger.getLogger(AbstractConditionPanel.class);
	protected ConditionButton btnCondition;
	protected AbstractCondition selectedCondition;
	protected GridBagConstraints constrain = new GridBagConstraints();
	protected JPopupMenu popCondition;
	protected String name;
	protected ConditionChangeListener conditionChangeListener;
	protected QueryRowPanel queryRowPanel;

	
	/**
	 * Listens to user changes and triggers text change in the info panel
	 */
	class ConditionChangeListener implements ChangeListener {

		public void stateChanged(ChangeEvent e) {
			queryRowPanel.getParentPanel().refreshInfoString();
		}
		
	}
	
	public AbstractConditionPanel( String name, QueryRowPanel queryRowPanel ) {
		super( new GridBagLayout() );
		constrain.fill = GridBagConstraints.BOTH;
		this.name = name;
		this.queryRowPanel = queryRowPanel;
		// The button gets 50 by 21 pixels as both its minimum and preferred size, so the layout
		// does not shrink it below that.
		btnCondition = new ConditionButton(ImageResources.ADV_FILTER_UP_DOWN);
		btnCondition.setMinimumSize(new Dimension(50, 21));
		btnCondition.setPreferredSize(new Dimension(50, 21));
		btnCondition.addActionListener(new BtnConditionPressed(this));
		add(btnCondition, constrain);
		
		// Created once and handed out by getConditionChangeListener so that subclasses can attach
		// it to their own editors; any change then refreshes the summary text.
		conditionChangeListener = new ConditionChangeListener();
		
	} //constructor
	
	static class BtnConditionPressed extends AbstractAction {
		private final AbstractConditionPanel outer;

	    BtnConditionPressed(AbstractConditionPanel outer) {
	        this.outer = outer;
	    }

	    public void actionPerformed(ActionEvent e) {
	        // popCondition is only created by buildPopup, so init must have run before the button
	        // is pressed; the popup opens 5 pixels right of and 4 pixels below the button's
	        // corner.
	        outer.popCondition.show(outer.btnCondition, 5, 4);
	    }
	}
	
	/**
	 * refreshInfoString writes this name as the field label, before the condition's display name.
	 */
	public String toString() {
		return name;
	}
	
	/**
	 * Each Condition panel should override this
	 *
	 */
	protected abstract void init();
	
	
	/**
	 * Called by init to initialise the popup menu
	 * @param conditions The conditions for this particular type
	 * of panel.
	 */
	protected void buildPopup( ArrayList conditions ) {
		
		 
		
		popCondition = new JPopupMenu();
		// The button group lets only one check box item be ticked at a time.
		ButtonGroup bg = new ButtonGroup();
		JCheckBoxMenuItem item;
		AbstractCondition condition;
		int iSize = conditions.size();
		
		for( int iLoop = 0 ; iLoop < iSize ; iLoop++ ) {
				condition = (AbstractCondition) conditions.get(iLoop);
				item = new JCheckBoxMenuItem(new ConditionPopUpAction(this, condition));
				bg.add(item);
				popCondition.add(item);	
		}  // for iLoop
		
		// select first 
		((JCheckBoxMenuItem) popCondition.getComponent(0)).setSelected(true);
		
		// The list must hold at least one condition: the first one is ticked, drawn on the button
		// and stored as the selection, so the button matches the popup.
		btnCondition.setIcon(((AbstractCondition) conditions.get(0)).getImageIcon());
		
		selectedCondition = (AbstractCondition) conditions.get(0);
		
	} //buildPopup
	
	static class ConditionPopUpAction extends AbstractAction {
		
		private AbstractCondition abstractCondition;
		private final AbstractConditionPanel outer;

	    public ConditionPopUpAction(AbstractConditionPanel outer, AbstractCondition abstractCondition) {
	        // The menu entry's text is the condition's popup name, and its icon is the condition's
	        // icon.
	        super(abstractCondition.toString(), abstractCondition.getImageIcon());
	        this.outer = outer;
	        this.abstractCondition = abstractCondition;
	    }

	    public void actionPerformed(ActionEvent e) {
	        outer.btnCondition.setIcon(abstractCondition.getImageIcon());
	        outer.selectedCondition = abstractCondition;
	        // The summary is rebuilt after the selection is stored, so it reads the new
	        // condition's display name.
	        outer.queryRowPanel.getParentPanel().refreshInfoString();   
	    }
	}
	
	
	public AbstractCondition getSelectedCondition() {
		return selectedCondition;
	}
	
	public StringBuffer getConditionAsString() {
		return null;
	}
	
	ConditionChangeListener getConditionChangeListener() {
		return conditionChangeListener;
		}
}
