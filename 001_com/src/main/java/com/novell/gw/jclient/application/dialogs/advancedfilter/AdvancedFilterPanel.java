/*
 * Holds the ordered list of filter rows, lays them out in a scrolling box and keeps a
 * plain-language summary of the whole query in the text area above them. Each edit method first
 * resyncs the list from the components in the box, then changes the list, then calls refreshView.
 * refreshView rebuilds the box from the list and ends by calling refreshInfoString. A row marked
 * as last in its group is followed by an AND/OR button, whose popup changes that row's post
 * condition and rebuilds the view the same way. isGrouppedPanels, set while the view is built,
 * decides whether the summary wraps groups in parentheses.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

public class AdvancedFilterPanel extends JPanel {
	private static final Logger logger = Logger.getLogger(AdvancedFilterPanel.class);
	private JTextArea taInfo;
	protected static String INFO_BEGINS = StringResources.INCLUDE_ENTRIES_WHERE_D;
	private JPanel conditionsBox;
	private boolean isGrouppedPanels = false;
	/**
	 * containing all QueryRowPanels.
	 */
	private ArrayList alQuery;
	
	public AdvancedFilterPanel() {
		super( new GridBagLayout() );
		buildUI();
		init();
		
	}
	/**
	 * Builds the following:
	 * 
	 * 
	 * 		+-----------------------------------------------------+
	 * 		|Include entries where:                               |
	 * 		+-----------------------------------------------------+
	 * 		+----------------++---------------------------------+-+
	 * 		| < > | Subject  ||contains                         |S|
	 * 		|      ----------                                   |S|
	 * 	 	|                 |                                 =  |
	 * 	 	+-----------------+                                 =  |
	 * 		                              +----+                +-+
	 * 		                              | AND|
	 * 	 	+----------------+---------------------------------+
	 * 		| < > |To      |                                 |
	 * 		|    |---------|contains                         |S|
	 * 	 	|                |                                 |S|
	 * 	 	+----------------+---------------------------------=-+
	 * 		                              +----+              +--+
	 * 		                              | OR |              |  |
	 * 		+----------------+---------------------------------+--+
	 * 	 	| < > |From     ||contains                         |S |
	 * 		|      ---------|                                 +--+
	 * 	 	|                ||---------------------------------|  |
	 * 	 	+----------------++---------------------------------+--+
	 */
	private void buildUI() {
		taInfo = new JTextArea(StringResources.INCLUDE_ENTRIES_WHERE_D);
		taInfo.setLineWrap(true);
		taInfo.setWrapStyleWord(true);
		// A read-only, word-wrapped area painted in the panel's background colour, so it reads as
		// a label rather than an input.
		taInfo.setBackground(getBackground());
		taInfo.setEditable(false);
		GridBagConstraints g = new GridBagConstraints();
		g.weightx = 1f;
		g.fill = GridBagConstraints.HORIZONTAL;
		g.insets = new Insets( 5,10,10,10 );

		add(taInfo, g);
		

		conditionsBox = new JPanel(new GridBagLayout());
		
		conditionsBox.setBackground(Color.white);
		g.gridy = 1;
		g.weighty = 1f;
		g.fill = GridBagConstraints.BOTH;
		// Row 1 gets all the extra height (weighty 1) and fills both ways, so the scrolling row
		// box grows with the frame while the summary keeps only its text height.
		add(new OrientableScrollPane( conditionsBox ), g );
		
	} //buildUI
	
	
	/**
	 * inits everything
	 */
	private void init() {
		alQuery = new ArrayList();
		// The editor starts with one row that is not last in a group and has no post condition.
		alQuery.add( new QueryRowPanel(this, false, null));
		refreshView();
		
	} //init 
	
	/**
	 * Updates the UI bases on the results of
	 * i) addConditionPanel
	 * ii) removeConditionPanel
	 * ii) setEnd
	 */
	private void refreshView() {
		
		// The flag is reset here and set again only when an AND/OR button is placed between
		// groups; refreshInfoString then reads it.
		isGrouppedPanels = false;
		// Removing everything and re-adding it from alQuery keeps the box in list order, which
		// refreshQueryFromView relies on.
		conditionsBox.removeAll();
		
		int iGridY = 0;
		GridBagConstraints g = new GridBagConstraints();
		g.insets = new Insets(5,0,0,0);
		QueryRowPanel qrp;
		for ( int iLoop = 0, iSize = alQuery.size() ; iLoop < iSize ; iLoop++ ) {
			qrp = (QueryRowPanel) alQuery.get(iLoop);
			conditionsBox.add(qrp, g );
			iGridY++;
			g.gridy = iGridY;
			
			// An AND/OR button goes only after a row marked last in its group, and never after the
			// final row. Example: for rows A, B and C with A marked, the box holds A, the button,
			// B, C and then the filler, and the flag turns true.
			if(qrp.isTheLastInGroup() && iLoop != iSize-1) {
				ConditionButton btnPost = new ConditionButton();
				btnPost.setText(qrp.getSelectedPostCondition().toString());
				btnPost.setMinimumSize(new Dimension(70, 24));
				btnPost.setPreferredSize(new Dimension(70, 24));
				btnPost.addActionListener(new BtnInterGroupAction(this, qrp, btnPost));
				conditionsBox.add(btnPost, g );
				iGridY++;
				g.gridy = iGridY;
				isGrouppedPanels = true;
				
			} //if
			
			
		} //for iSize
		// This is to squeeze all panels on top, otherwise when only 2 panels 
		// display, then they spread to accommodate the whole screen height
		g.weighty = 1f;
		JPanel pnl = new JPanel();
		pnl.setOpaque(false);
		conditionsBox.add(pnl, g);
		refreshInfoString();
	} //refreshView

	private void refreshQueryFromView() {
		// clear the aLQuery
		alQuery.clear();
		// The box also holds the group buttons and the bottom filler, so only QueryRowPanel
		// components are copied back, in their displayed order.
		int iSize = conditionsBox.getComponentCount();
		Component c;
		for( int iLoop = 0 ; iLoop < iSize ; iLoop ++ ) {
			c =conditionsBox.getComponent(iLoop);
			if( c instanceof QueryRowPanel ) {
				alQuery.add((QueryRowPanel) c);
			}
			
		}
		
	} //refreshQueryFromView
	/**
	 * Removes every panel after queryRowPanel.
	 * 
	 * @param queryRowPanel the panel that will be the last one
	 */
	public void setEnd( QueryRowPanel queryRowPanel ) {
		// The panel must be in the list, and every row after its index is cut. Example: with four
		// rows and iPos 1, the loop runs twice and removes index 2 each time, which leaves two
		// rows.
		refreshQueryFromView();
		int iPos = alQuery.indexOf(queryRowPanel);
		// remove everything on the right
		int iSize = alQuery.size();
		
		for( int iLoop = iPos + 1 ; iLoop < iSize ; iLoop++ ) {
			alQuery.remove(iPos + 1);
		} // for
		
		alQuery.set(iPos, queryRowPanel);
		refreshView();
		
	} //setEnd
	
	public void addNewGroup( QueryRowPanel queryRowPanel ) {
		// Returns with no change if the panel is not in the list. Otherwise the scan stops at the
		// first later row that is last in its group or has no post condition, and then the view is
		// rebuilt.
		refreshQueryFromView();
		int iPos = alQuery.indexOf(queryRowPanel);
		if( iPos < 0 ) {
			return;
		}
			
		QueryRowPanel qrp;
		
		int iSize = alQuery.size();
		
		
		for( int iLoop = iPos + 1 ; iLoop < iSize ; iLoop++ ) {
			qrp = (QueryRowPanel) alQuery.get(iLoop);
			if( qrp.isTheLastInGroup() || qrp.getSelectedPostCondition() == null ) {
				break;
			}
			
		}
				
		refreshView();
	} //addNewGroup
	/**
	 * Adds a new Condition panel
	 * 
	 * @param queryRowPanel  the query panel after which the new one will be added 
	 * @param  mustBeLast true if the added one is the last in sequence
	 */
	public void addConditionPanel(QueryRowPanel queryRowPanel, boolean mustBeLast) {
		refreshQueryFromView();
		int iPos = alQuery.indexOf(queryRowPanel);
		if( iPos < 0 ) {
			return;
		}
			
		
		PostCondition postCondition = null;
	
		QueryRowPanel qrp;
		// The new row goes right after the given one. If the given row was the final one, the new
		// row gets no post condition; otherwise it gets AND. Example: with rows A and B, adding
		// after B appends a row with no post condition, while adding after A inserts a row with
		// AND at index 1.
		if( iPos == alQuery.size() - 1 ) {
			qrp = new QueryRowPanel(this, mustBeLast, null);	
		} else {
			qrp = new QueryRowPanel(this, mustBeLast, PostCondition.AND);	
		}
		
		alQuery.add(iPos+1, qrp);
		
		refreshView();

	} //addConditionPanel
	
	/**
	 * Removes the Condition panel passed in
	 * @param queryRowPanel
	 */
	public void removeConditionPanel(QueryRowPanel queryRowPanel) {
		refreshQueryFromView();
		
		// The only remaining row is never removed.
		if( alQuery.size() <= 1 ) {
			return;
		} // if;
		
		
		
		// if the panel being removed was the last, a new last takes place
		if( queryRowPanel.isTheLastInGroup() || queryRowPanel.getSelectedPostCondition() == null ) {
			int iPos = alQuery.indexOf(queryRowPanel);
			if( iPos > 0 ) {
				QueryRowPanel qmo = (QueryRowPanel) alQuery.get(iPos-1);
				qmo.setTheLastInGroup(true);
				qmo.setSelectedPostCondition(queryRowPanel.getSelectedPostCondition());
				qmo.refreshView();
				alQuery.set(iPos - 1, qmo);
			} // if iPos > 0
			
		} // if the last
		
		
 		alQuery.remove(queryRowPanel);
		refreshView();

	} //removeConditionPanel

	public int getQueryCount() {
		return alQuery.size();
	}


	/**
	 * Rebuilds the info text from the rows
	 *
	 */
	void refreshInfoString() {
		// iCommas is 1 while a "(" is open in the text and 0 after it has been closed.
		int iCommas = 0;
		Component c;
		QueryRowPanel qrp;
		AbstractConditionPanel node;
		StringBuffer sb = new StringBuffer(INFO_BEGINS);
		
		if( isGrouppedPanels ) {
			sb.append("(");
			iCommas++;
		}
		
		// Trace for rows A (last in group, AND) and B (no post condition) after refreshView has
		// set the flag: "(" opens, then A's text is added and ")" closes it. AND is written in
		// upper case because no group is open, "(" opens again, and B's text follows.
		for( int iLoop = 0, iSize = conditionsBox.getComponentCount() ; iLoop < iSize ; iLoop++ ) {
			c = conditionsBox.getComponent(iLoop);
			if( c instanceof QueryRowPanel ) {
				qrp =(QueryRowPanel) c;
				node = qrp.getSelectedConditionPanel();
				sb.append(node.toString());
				sb.append(" ");
				sb.append(node.getSelectedCondition().getDisplayName());
				sb.append(" ");
				// Each row adds its field label, the condition's display name and the value text,
				// separated by spaces.
				sb.append(node.getConditionAsString());
				if( qrp.isTheLastInGroup() && iCommas != 0 && isGrouppedPanels ) {
					sb.append(")");
					iCommas = 0;
				} 
				
				if( qrp.getSelectedPostCondition() != null ) {
					sb.append(" ");
					String s = qrp.getSelectedPostCondition().toString();
					s = s.toLowerCase();
					// A join inside a group stays lower case; a join written while no group is
					// open lies between groups and is upper-cased.
					if( isGrouppedPanels && iCommas == 0 ) {
						s = s.toUpperCase();
					}
					sb.append(s);
					sb.append(" ");
				}
				
				// This sets the flag even when refreshView left it false, and the flag stays set
				// until refreshView resets it.
				if( qrp.isTheLastInGroup() && !isGrouppedPanels ) {
					isGrouppedPanels = true;
				}
				
				if( qrp.isTheLastInGroup() && iCommas == 0 && isGrouppedPanels &&  qrp.getSelectedPostCondition() != null ) {
					sb.append("(");
					iCommas++;
				}
				
			}
		} // for
		taInfo.setText(sb.toString());
		updateUI();
	} // refreshInfoString
	
	JPanel getConditionsBox() {
		return conditionsBox;
	}
	
	JTextArea getTaInfo() {
		return taInfo;
	}
	
	
	static class BtnInterGroupAction extends AbstractAction {
		
		private QueryRowPanel queryRowPanel;
		private JButton super_;
		private PostConditionPopUpAction andAction,
										 orAction;
		private JPopupMenu popPost;
		private final AdvancedFilterPanel outer;

		
		public BtnInterGroupAction(AdvancedFilterPanel outer, QueryRowPanel queryRowPanel, JButton super_) {
			this.outer = outer;
			this.queryRowPanel = queryRowPanel;
			this.super_ = super_;
			popPost = new JPopupMenu();
			
			ButtonGroup bg = new ButtonGroup();
			andAction = new PostConditionPopUpAction(this, PostCondition.AND);
			JCheckBoxMenuItem mnuItem = new JCheckBoxMenuItem(andAction);
			popPost.add(mnuItem);
			((JCheckBoxMenuItem) popPost.getComponent(0)).setSelected(true);
			bg.add(mnuItem);
			
			orAction = new PostConditionPopUpAction(this, PostCondition.OR);
			mnuItem = new JCheckBoxMenuItem(orAction);
			popPost.add(mnuItem);
			bg.add(mnuItem);
		
		
		}
		public void actionPerformed(ActionEvent e) {
			// Each time the popup opens, it ticks AND when the row's post condition is AND and
			// ticks OR for any other value, so the tick matches the row.
			if( queryRowPanel.getSelectedPostCondition() == PostCondition.AND ) {
				((JCheckBoxMenuItem) popPost.getComponent(0)).setSelected(true);
			} else {
				((JCheckBoxMenuItem) popPost.getComponent(1)).setSelected(true);
				
			}
			popPost.show(super_, 3, 3 );
			
		}
		/**
		 * @return Returns the andAction.
		 */
		public PostConditionPopUpAction getAndAction() {
			return andAction;
		}
	
		/**
		 * @return Returns the orAction.
		 */
		public PostConditionPopUpAction getOrAction() {
			return orAction;
		}
	
		/**
		 * @return Returns the popPost.
		 */
		public JPopupMenu getPopupMenu() {
			return popPost;
		}
		
		static class PostConditionPopUpAction extends AbstractAction {
	        private AbstractCondition abstractCondition;
	        private final BtnInterGroupAction super_;

	        /*
	         * Name and icon come from the condition
	         */
	        PostConditionPopUpAction(final BtnInterGroupAction super_, AbstractCondition abstractCondition) {
	            // The menu text and icon come from the post condition's popup name and icon.
	            super(abstractCondition.toString(), abstractCondition.getImageIcon());
	        	this.super_ = super_;
	        	this.abstractCondition = abstractCondition;
	        }

	        public void actionPerformed(ActionEvent e) {
		        	super_.queryRowPanel.setSelectedPostCondition(abstractCondition);
		        	// The row gets its new join first. The list is then resynced from the box, and
		        	// refreshView rebuilds the box, which recreates this button with the new text
		        	// and refreshes the summary.
		        	super_.outer.refreshQueryFromView();
		        	super_.outer.refreshView();
	            
	        }
	    }
	
	}
}
