/*
 * Builds the day-selection control with three CardLayout cards: a days-of-week grid, a
 * days-of-month card and a periodic "recur every N days" spinner. A SelectorButton's popup menu
 * runs DaysOfWeekAction, DaysOfMonthAction or PeriodicAction, each of which switches the card and
 * the button's label together. The panel has no layout manager. doLayout() places the selector
 * button so that it straddles the top edge of the etched inner panel, using offsets worked out
 * once in buildUI(). reset(), isDaysOfWeek() and isPeriodic() find the active card through
 * isShowing(), so they depend on the panel being on screen.
 */
package com.novell.gw.jclient.application.controls.autodate.examplepanel;

import com.syreren.components.IntegerSpinner;
import com.novell.gw.jclient.application.dialogs.advancedfilter.ConditionButton;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

public class SelectDaysPanel extends JPanel {
	private static Logger logger = Logger.getLogger(SelectDaysPanel.class);

	private static final String DAYS_OF_WEEK = "DAYS_OF_WEEK";
	private static final String DAYS_OF_MONTH = "DAYS_OF_MONTH";
	private static final String PERIODIC = "PERIODIC";
	
	/**
	 * Outer size. dimInner is the etched panel below the button, which leaves 212 - 186 = 26 px at
	 * the top for the selector button.
	 */
	private Dimension dim = new Dimension (330, 212);
	private Dimension dimInner = new Dimension (330, 186);

	private JPanel pnl;
	private JButton btnSelector;
	
	/**
	 * Button position, computed once in buildUI() and reused by every doLayout().
	 */
	private int x;
	private int y;
	
	private Border bord;
	private JPanel selectingPanel;
	private DaysOfWeekPanel daysOfWeekPanel;
	private DaysOfMonthPanel daysOfMonthPanel;
	private PeriodicPanel periodicPanel;

	/**
	 * SelectDaysPanel
	 * Constructor
	 */
	public SelectDaysPanel() {
		// Null layout: child bounds are set only in doLayout().
		super(null);
		buildUI();
	}
	
	/**
	 * buildUI()
	 */
	private void buildUI() {
		setMinimumSize(dim);
		setPreferredSize(dim);

		pnl = new JPanel();
		bord = BorderFactory.createEtchedBorder();
		pnl.setBorder(bord);
		
		btnSelector = new SelectorButton(this);
		// Added before pnl, so it has the lower z-order index and is painted above pnl where the
		// two overlap.
		add(btnSelector);
		add(pnl);
		
		selectingPanel = new JPanel(new CardLayout());
		pnl.add(selectingPanel);
		
		daysOfWeekPanel = new DaysOfWeekPanel(this);
		// First card added, so CardLayout shows it initially. This matches the SelectorButton's
		// label and its checked menu item.
		selectingPanel.add(DAYS_OF_WEEK, daysOfWeekPanel);

		daysOfMonthPanel = new DaysOfMonthPanel(this);
		selectingPanel.add(DAYS_OF_MONTH, daysOfMonthPanel);
		
		periodicPanel = new PeriodicPanel(this);
		selectingPanel.add(PERIODIC, periodicPanel);
		
		// With the 150x24 preferred size set in SelectorButton, x = (330 - 150) / 2 = 90 and y =
		// 212 - 186 - 24 / 2 = 14. The button therefore spans y 14..38, and its middle sits on
		// pnl's top edge at y 26.
		x = (dim.width - btnSelector.getPreferredSize().width) / 2;
		y = dim.height - dimInner.height - btnSelector.getPreferredSize().height / 2;
	}
	
	/**
	 * getComponent()
	 * @param i
	 * @return
	 */
	public Component getComponent(int i) {
		// Indices 0 and 1 match the add order in buildUI(); any other index goes to the Container
		// lookup.
		if (i == 0)
			return btnSelector;
		
		if (i == 1)
			return pnl;
		
		return super.getComponent(i);
	}

	/**
	 * doLayout()
	 */
	public void doLayout() {
		// Uses the cached x and y with the current preferred size, so a wider button grows to the
		// right instead of staying centered.
		btnSelector.setBounds(
				x, 
				y, 
				btnSelector.getPreferredSize().width, 
				btnSelector.getPreferredSize().height);
		
		// The inner panel starts at y 26 and is 2 px shorter than dimInner, giving bounds 0, 26,
		// 330, 184.
		pnl.setBounds(
				0, 
				(dim.height - dimInner.height), 
				dimInner.width, 
				dimInner.height - 2);
	}
	
	public void reset() {
		// Only the card on screen is reset. If the panel is hidden, isShowing() is false for all
		// three cards and nothing changes.
		if (daysOfWeekPanel.isShowing()) {
			daysOfWeekPanel.reset();
		}
		else if (daysOfMonthPanel.isShowing()) {
			daysOfMonthPanel.reset();
		}
		else if (periodicPanel.isShowing()) {
			periodicPanel.reset();
		}
	}

	/**
	 * isDaysOfWeek()
	 * @return
	 */
	public boolean isDaysOfWeek() {
		return daysOfWeekPanel.isShowing();
	}

	/**
	 * isPeriodic()
	 * @return
	 */
	public boolean isPeriodic() {
		return periodicPanel.isShowing();
	}

	/**
	 * getPeriodic()
	 * @return
	 */
	public int getPeriodic() {
		// Reads the spinner whichever card is active, so callers check isPeriodic() first. The
		// value is an Integer because the model was built from int arguments.
		return ((Integer) periodicPanel.spinner.getValue()).intValue();
	}
	
	/**
	 * PeriodicAction
	 *
	 */
	static class PeriodicAction extends AbstractAction {
		private final SelectDaysPanel selectDaysPanel;

		public PeriodicAction(SelectDaysPanel panel) {
			super(StringResources.PERIODIC);
			selectDaysPanel = panel;
		}
		
		/**
		 * Shows the PERIODIC card and relabels the button to match; the menu's ButtonGroup tracks
		 * the check mark.
		 */
		public void actionPerformed(ActionEvent e) {
			((CardLayout) selectDaysPanel.selectingPanel.getLayout()).show(selectDaysPanel.selectingPanel, PERIODIC);
			selectDaysPanel.btnSelector.setText(StringResources.PERIODIC);
		}
	}	

	/**
	 * DaysOfWeekAction
	 *
	 */
	static class DaysOfWeekAction extends AbstractAction {
		private final SelectDaysPanel selectDaysPanel;

		public DaysOfWeekAction(SelectDaysPanel panel) {
			super(StringResources.DAYS_OF_THE_WEEK);
			selectDaysPanel = panel;
		}
		
		public void actionPerformed(ActionEvent e) {
			((CardLayout) selectDaysPanel.selectingPanel.getLayout()).show(selectDaysPanel.selectingPanel, DAYS_OF_WEEK);
			selectDaysPanel.btnSelector.setText(StringResources.DAYS_OF_THE_WEEK);
		}
	}	
	

	/**
	 * DaysOfMonthAction
	 *
	 */
	static class DaysOfMonthAction extends AbstractAction {
		private final SelectDaysPanel selectDaysPanel;

		public DaysOfMonthAction(SelectDaysPanel panel) {
			super(StringResources.DAYS_OF_THE_MONTH);
			selectDaysPanel = panel;
		}
		
		public void actionPerformed(ActionEvent e) {
			((CardLayout) selectDaysPanel.selectingPanel.getLayout()).show(selectDaysPanel.selectingPanel, DAYS_OF_MONTH);
			selectDaysPanel.btnSelector.setText(StringResources.DAYS_OF_THE_MONTH);
		}
	}
	

	/**
	 * SelectorButton
	 * 
	 *
	 */
	static class SelectorButton extends ConditionButton {
		private final SelectDaysPanel selectDaysPanel;

		private Dimension dim;
		private SelectorPopup selectorPopup;
		
		/**
		 * SelectorButton
		 * @param panel
		 */
		public SelectorButton(SelectDaysPanel panel) {
			super();
			// Assigned before SelectorPopup is built, since the popup's constructor reads
			// selectDaysPanel through this button.
			selectDaysPanel = panel;
			
			// This 150x24 preferred size feeds the x and y offsets computed in
			// SelectDaysPanel.buildUI().
			dim = new Dimension(150, 24);
			setText(StringResources.DAYS_OF_THE_WEEK);
			setMinimumSize(dim);
			setPreferredSize(dim);
			
			selectorPopup = new SelectorPopup(this);
			
			addActionListener(new BtnAction(this));
		}
		
		/**
		 * SelectorPopup
		 *
		 */
		static class SelectorPopup extends JPopupMenu {	
			private final SelectorButton selectorButton;
			
			/**
			 * SelectorPopup
			 * @param btnSelector
			 */
			public SelectorPopup(SelectorButton btnSelector) {
				super();
				selectorButton = btnSelector;
				
				JCheckBoxMenuItem item;
				
				item = new JCheckBoxMenuItem(new DaysOfMonthAction(selectorButton.selectDaysPanel));
				add(item);
		
				JCheckBoxMenuItem item2 = new JCheckBoxMenuItem(new DaysOfWeekAction(selectorButton.selectDaysPanel));
				// Checked at start because the days-of-week card is shown first, even though this
				// item is listed second.
				item2.setSelected(true);
				add(item2);
				
				JCheckBoxMenuItem item4 = new JCheckBoxMenuItem(new PeriodicAction(selectorButton.selectDaysPanel));
				add(item4);
				
				// Keeps exactly one of the three items checked.
				ButtonGroup group = new ButtonGroup();
				group.add(item);
				group.add(item2);
				group.add(item4);
			}
		}
		
		/**
		 * BtnAction
		 * 
		 *
		 */
		static class BtnAction extends AbstractAction {
			private final SelectorButton selectorButton;

			BtnAction (SelectorButton btnSelector) {
				selectorButton = btnSelector;
			}
			
			/**
			 * actionPerformed()
			 */
			public void actionPerformed(ActionEvent e) {
				// Opens the menu over the button's top-left corner.
				selectorButton.selectorPopup.show((Component) e.getSource(), 0, 0);
			}
		}
	}	
	

	/**
	 * PeriodicPanel
	 *
	 */
	static class PeriodicPanel extends JPanel {
		private final SelectDaysPanel selectDaysPanel;
		private Dimension dimSpinner;
		private IntegerSpinner spinner;
		private int defaultPeriodic;
		
		/**
		 * PeriodicPanel
		 * @param panel
		 */
		public PeriodicPanel(SelectDaysPanel panel) {
			// The 40 px vertical gap pushes the single row of label, spinner and label down within
			// the card.
			super(new FlowLayout(FlowLayout.CENTER, 5, 40));
			selectDaysPanel = panel;
			dimSpinner = new Dimension(60, 24);
			// Start and reset value; the spinner accepts 1..100000 in steps of 1.
			defaultPeriodic = 7;
			
			add(new JLabel(StringResources.RECUR_EVERY));
			
			spinner = new IntegerSpinner(new SpinnerNumberModel(defaultPeriodic, 1, 100000, 1));
			spinner.setMinimumSize(dimSpinner);
			spinner.setPreferredSize(dimSpinner);
			add(spinner);

			add(new JLabel(StringResources.DAYS));
		}
		
		/**
		 * reset()
		 */
		public void reset() {
			spinner.setValue(new Integer(defaultPeriodic));
		}
	}

	
	/**
	 * DaysOfMonthPanel
	 *
	 */
	static class DaysOfMonthPanel extends JPanel {
		private final SelectDaysPanel selectDaysPanel;
		
		/**
		 * DaysOfMonthPanel
		 * @param panel
		 */
		DaysOfMonthPanel(SelectDaysPanel panel) {
			selectDaysPanel = panel;
		}
		
		public void reset() {
		}
	}
	
	
	/**
	 * DaysOfWeekPanel
	 *
	 */
	static class DaysOfWeekPanel extends JPanel {
		private static final int labelWidth = 30;
		private static final int labelHeight = 21;
		
		private Border bevelBorder;
		private final String[] days;
		private JList listDays;
		private final SelectDaysPanel selectDaysPanel;
		
		/**
		 * DaysOfWeek
		 * @param panel
		 */
		public DaysOfWeekPanel(SelectDaysPanel panel) {
			super(new FlowLayout(FlowLayout.CENTER, 5, 10));
			selectDaysPanel = panel;
			
			bevelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
			
			// Six labels, one for each list column built in buildList().
			days = new String[] {
					StringResources._1ST,  // [0]
					StringResources._2ND,  // [1]
					StringResources._3RD,  // [2]
					StringResources._4TH,  // [3]
					StringResources._5TH,  // [4]
					StringResources.LAST	 // [5]
			};
			
			// The box is added before the list, so the flow layout puts the seven day rows to the
			// left of the grid.
			builBox();
			
			buildList();
		}

		/**
		 * buildList()
		 */
		private void buildList() {	
			DefaultListModel model = new DefaultListModel();
			
			// Builds 42 entries, with days[i] repeated seven times in a row. With VERTICAL_WRAP
			// and seven visible rows, each label fills one column. Entry k lands in column k / 7,
			// row k % 7; for example, k = 10 is the _2ND column, fourth row, beside the
			// SpinDayButtons for index 3.
			for (int i = 0; i < 6; i++) {
				for (int j = 0; j < 7; j++) {
					model.addElement(days[i]);
				}
			}
			listDays = new JList(model);

			listDays.setCellRenderer(new ListRenderer());
			listDays.setBorder(bevelBorder);
			// 21 px cells match the 21 px height that SpinDayButtons sets in init(), which keeps
			// list rows level with the day rows.
			listDays.setFixedCellHeight(labelHeight);
			listDays.setFixedCellWidth(labelWidth);
			listDays.setLayoutOrientation(JList.VERTICAL_WRAP);
			listDays.setVisibleRowCount(7);
			add(listDays);
		}

		/**
		 * builBox()
		 */
		private void builBox() {
			Box box = new Box(BoxLayout.Y_AXIS);
			
			// Indices 0..6 give one SpinDayButtons per row, each using its index to look up its
			// day name.
			for (int i = 0; i < 7; i++) {
				box.add(new SpinDayButtons(i));
			}

			add(box);
		}

		public void reset() {
			// Clears only the selected cells; the labels themselves are fixed.
			listDays.clearSelection();
		}
	}
}
