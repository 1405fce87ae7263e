/*
 * Builds the recurrence range control: a start date, plus either an end date or an occurrence
 * count chosen through a drop-down selector button. Each date is held in a GregorianCalendar
 * field. A PopupCalendar edits that date, and its "Date changed" listener copies the new Date back
 * into the field before refreshView() rewrites the read-only text fields. The selector's popup
 * menu runs EndAction or OccurencesAction, which switch the CardLayout card and the button label
 * together. Callers read the result through isOccurrencies(), getOccurrencies() and the two date
 * getters.
 */
package com.novell.gw.jclient.application.controls.autodate.examplepanel;

import com.syreren.components.IntegerSpinner;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel.PopupCalendar;
import com.novell.gw.jclient.application.dialogs.advancedfilter.ConditionButton;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class RangePanel extends JPanel {
	/**
	 * Fixed 200x63 size, used as both the minimum and the preferred size of this titled panel;
	 * dimTextField is shared by the start and end fields.
	 */
	private Dimension dim = new Dimension (200, 63);
	private Dimension dimTextField = new Dimension (100, 24);

	private JTextField tfStart;
	private JTextField tfEnd;

	private JPanel selectingPanel;
	
	/**
	 * Card keys for selectingPanel; the text shown on btnSelector comes from StringResources, not
	 * from these keys.
	 */
	private static String END = "End";
	private static String OCCURRENCES = "Occurrences";
	private SelectorButton btnSelector;
	
	private GregorianCalendar gcStart = GWCalendarUtils.getToday();
	private GregorianCalendar gcEnd = GWCalendarUtils.getToday();
	private PopupCalendar popStart;
	private PopupCalendar popEnd;
	
	private JPanel endPanel;
	private JPanel occurrenciesPanel;
	/**
	 * Initial and reset value of the occurrence spinner, which accepts 1..365.
	 */
	private int occurrenciesPeriodic = 12;
	
	private IntegerSpinner spinner;
	
	/**
	 * Constructor
	 */
	public RangePanel() {
		// Centered flow layout with a 5 px horizontal gap and no vertical gap.
		super(new FlowLayout(FlowLayout.CENTER, 5, 0));
		// Must run before buildUI(), because buildEndPanel() seeds popEnd from gcEnd. add(YEAR, 1)
		// keeps the month and day, and moves a leap day to the last day of February.
		gcEnd.add(GregorianCalendar.YEAR, 1);	// 1 year after start
		buildUI();
		// Fills the text fields, which buildUI() leaves empty.
		refreshView();
	}
	
	/**
	 * buildUI()
	 */
	private void buildUI() {
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StringResources.RANGE));
		setMinimumSize(dim);
		setPreferredSize(dim);

		add(new JLabel(StringResources.START_C));
		
		tfStart = new JTextField();
		tfStart.setMinimumSize(dimTextField);
		tfStart.setPreferredSize(dimTextField);
		// Read-only, so the start date changes only through popStart.
		tfStart.setEditable(false);
		add(tfStart);
		
		JButton button = new JButton(ImageResources.ICON_ACT_VIEW_CALENDAR);
		button.setMargin(new Insets(2, 2, 2, 2));
		button.setBorder(null);
		add(button);
		popStart = new PopupCalendar();
		// Seeds the popup with the initial start date; BtnStartAction resyncs it before each
		// showing.
		popStart.setMVCModel(gcStart.getTime());
		popStart.addPropertyChangeListener("Date changed", new StartProperyChanged());
		button.addActionListener(new BtnStartAction(this));
		
		// Blank label that spaces the start controls away from the selector.
		add(new JLabel("    "));
		
		btnSelector = new SelectorButton(this);
		add(btnSelector);
		
		selectingPanel = new JPanel(new CardLayout());
		
		// END is added first, so CardLayout shows it initially. This matches the END label on
		// btnSelector and the checked End menu item.
		buildEndPanel();
		selectingPanel.add(END, endPanel);
		
		buildOccurrencesPanel();
		selectingPanel.add(OCCURRENCES, occurrenciesPanel);

		add(selectingPanel);
	}
	
	/**
	 * buildEndPanel()
	 */
	private void buildEndPanel() {
		endPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		
		tfEnd = new JTextField();
		tfEnd.setMinimumSize(dimTextField);
		tfEnd.setPreferredSize(dimTextField);
		tfEnd.setEditable(false);
		endPanel.add(tfEnd);

		JButton button = new JButton(ImageResources.ICON_ACT_VIEW_CALENDAR);
		button.setMargin(new Insets(2, 2, 2, 2));
		button.setBorder(null);
		endPanel.add(button);
		popEnd = new PopupCalendar();
		popEnd.setMVCModel(gcEnd.getTime());
		popEnd.addPropertyChangeListener("Date changed", new EndProperyChanged());
		button.addActionListener(new BtnEndAction(this));
	}
	
	/**
	 * buildOccurrencesPanel()
	 */
	private void buildOccurrencesPanel() {
		occurrenciesPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		spinner = new IntegerSpinner(new SpinnerNumberModel(occurrenciesPeriodic, 1, 365, 1));
		Dimension d = new Dimension(60, 24);
		spinner.setMinimumSize(d);
		spinner.setPreferredSize(d);
		occurrenciesPanel.add(spinner);
	}

	/**
	 * refreshView()
	 */
	private void refreshView() {
		tfStart.setText(GWCalendarUtils.getDateFormat().format(gcStart.getTime()));
		tfEnd.setText(GWCalendarUtils.getDateFormat().format(gcEnd.getTime()));
	}
	
	/**
	 * reset()
	 */
	public void reset() {
		// isShowing() is true only while the card is actually on screen. If the whole panel is
		// hidden, neither branch runs and only refreshView() follows. New calendar objects replace
		// the old ones, and the popups are resynced from them the next time they open.
		if (endPanel.isShowing()) {
			gcStart = GWCalendarUtils.getToday();
			gcEnd = GWCalendarUtils.getToday();
			gcEnd.add(GregorianCalendar.YEAR, 1);	// 1 year after start
		}
		else if (occurrenciesPanel.isShowing()) {
			// Restores the default count of 12 and leaves the dates as they are.
			spinner.setValue(new Integer(occurrenciesPeriodic));
		}
		
		refreshView();
	}
	
	/**
	 * getOccurrencies()
	 * @return
	 */
	public int getOccurrencies() {
		// Reads the spinner whichever card is active, so callers check isOccurrencies() first. The
		// cast holds because the SpinnerNumberModel was built from int arguments and holds Integer
		// values.
		return ((Integer) spinner.getValue()).intValue();
	}
	
	
	/**
	 * isOccurrencies()
	 * @return
	 */
	public boolean isOccurrencies() {
		// Also false when the RangePanel itself is not on screen, since isShowing() requires every
		// ancestor to be showing.
		return occurrenciesPanel.isShowing();
	}
	

	/**
	 * getStartDate()
	 * @return
	 */
	public Date getStartDate() {
		// Calendar.getTime() builds a new Date on each call, so callers cannot change gcStart
		// through the returned value.
		return gcStart.getTime();
	}

	/**
	 * getEndDate()
	 * @return
	 */
	public Date getEndDate() {
		return gcEnd.getTime();
	}
	
	/**
	 * End
	 */
	class EndProperyChanged implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			// The new value must be a Date. It is copied into the existing calendar, and then both
			// text fields are rewritten.
			gcEnd.setTime((Date) evt.getNewValue());
			refreshView();
		}
	}


	/**
	 * Start
	 */
	class StartProperyChanged implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			gcStart.setTime((Date) evt.getNewValue());
			refreshView();
		}
	}

	
	/**
	 * BtnEndAction
	 *
	 */
	static class BtnEndAction extends AbstractAction {
		private final RangePanel rangePanel;

		BtnEndAction(RangePanel panel) {
			rangePanel = panel;
		};
		
		public void actionPerformed(ActionEvent e) {
			JComponent c = (JComponent) e.getSource();
			
			// Resyncs the popup to gcEnd, which reset() may have replaced since the popup was
			// built.
			rangePanel.popEnd.setMVCModel(rangePanel.gcEnd.getTime());
			// Places the popup's top-left corner at (-preferred width, button height) in the
			// button's coordinates. For example, a 180 px wide popup opens just below the button,
			// with its right edge on the button's left edge.
			rangePanel.popEnd.show(c, -rangePanel.popEnd.getPreferredSize().width, c.getHeight());
		}
	}
	

	/**
	 * BtnStartAction
	 *
	 */
	static class BtnStartAction extends AbstractAction {
		private final RangePanel rangePanel;

		BtnStartAction(RangePanel panel) {
			rangePanel = panel;
		};
		
		public void actionPerformed(ActionEvent e) {
			JComponent c = (JComponent) e.getSource();
			
			rangePanel.popStart.setMVCModel(rangePanel.gcStart.getTime());
			rangePanel.popStart.show(c, -rangePanel.popStart.getPreferredSize().width, c.getHeight());
		}
	}
	

	/**
	 * OccurrencesAction
	 *
	 */
	static class OccurencesAction extends AbstractAction {
		private final RangePanel rangePanel;

		public OccurencesAction(RangePanel panel) {
			super(StringResources.OCCURRENCES);
			rangePanel = panel;
			}
		
		/**
		 * Switches the card and the button label together; the ButtonGroup in SelectorPopup
		 * already keeps the check mark in step.
		 */
		public void actionPerformed(ActionEvent e) {
			((CardLayout) rangePanel.selectingPanel.getLayout()).show(rangePanel.selectingPanel, OCCURRENCES);
			rangePanel.btnSelector.setText(StringResources.OCCURRENCES);
		}
	}

	
	/**
	 * EndAction
	 *
	 */
	static class EndAction extends AbstractAction {
		private final RangePanel rangePanel;

		public EndAction(RangePanel panel) {
			super(StringResources.END);
			rangePanel = panel;
			}
		
		public void actionPerformed(ActionEvent e) {
			((CardLayout) rangePanel.selectingPanel.getLayout()).show(rangePanel.selectingPanel, END);
			rangePanel.btnSelector.setText(StringResources.END);
		}
	}


	/**
	 * SelectorButton
	 * 
	 *
	 */
	static class SelectorButton extends ConditionButton {
		private final RangePanel rangePanel;

		private Dimension dim;
		private SelectorPopup selectorPopup;
		
		/**
		 * SelectorButton
		 * @param panel
		 */
		public SelectorButton(RangePanel panel) {
			super();
			// Must be assigned before SelectorPopup is built, because the popup's constructor
			// reads rangePanel through this button.
			rangePanel = panel;
			
			dim = new Dimension(100, 24);
			setText(StringResources.END);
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
				
				item = new JCheckBoxMenuItem(new EndAction(selectorButton.rangePanel));
				// Checked at start to match the END card, which is shown first.
				item.setSelected(true);
				add(item);
		
				JCheckBoxMenuItem item2 = new JCheckBoxMenuItem(new OccurencesAction(selectorButton.rangePanel));
				add(item2);
				
				// Makes the two checkbox items mutually exclusive.
				ButtonGroup group = new ButtonGroup();
				group.add(item);
				group.add(item2);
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
				// Opens the menu at the button's top-left corner, over the button.
				selectorButton.selectorPopup.show((Component) e.getSource(), 0, 0);
			}
		}
	}
}
