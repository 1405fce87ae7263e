/*
 * Lets the user set calendar printing options: header text, which footer fields to print, whether
 * to print all items or only the selected folder, and several layout options. loadOptions fills
 * the widgets from the stored PrintingOptions with change tracking switched off, then switches it
 * on. After that, any edit in the text field, a radio button or a checkbox marks the panel changed
 * through the shared ChangeDetectorListener. saveOptions writes every widget back through
 * OptionManager only when something changed, then clears the flag. The getters read the widgets'
 * current state directly.
 */
package com.novell.gw.jclient.application.printing.printingcalendar;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.TitledPanel;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

public class CalendarOptionsPanel extends OrientablePanel implements MVCView {
	
	private static Logger logger = Logger.getLogger(CalendarOptionsPanel.class);
	/**
	 * Puts a three-pixel gap on every side of each cell in the outer grid and the header grid.
	 */
	private static int DEFAULT_INSET = 3;
	private static Insets DEFAULT_INSETS = new Insets(DEFAULT_INSET,DEFAULT_INSET,DEFAULT_INSET,DEFAULT_INSET);
	
	private MVCController controller;
	
	// flag set to true on any change of options of panel		
	private boolean changed = false;
	
	/**
	 * Created disabled and initialised before the constructor body runs, so it already exists when
	 * buildUI registers it. While disabled it ignores the default selections made during building;
	 * only loadOptions turns it on.
	 */
	private ChangeDetectorListener changeDetectorListener = new ChangeDetectorListener(false);
	
	private OrientablePanel pnlHeader;
	private OrientablePanel pnlFooter;
	private OrientablePanel pnlItems;
	private OrientablePanel pnlOptions;
	
	private GWTextField tfHeader;
	private OrientableCheckBox cbName;
	private OrientableCheckBox cbPageNumber;
	private OrientableCheckBox cbDateAndTime;

	private OrientableRadioButton rbAllItems;
	private OrientableRadioButton rbSelectedFolderItems;
	
	private OrientableCheckBox cbExtraTextToNextPage;
	private OrientableCheckBox cbUseShading;
	private OrientableCheckBox cbPrintSeparatorLines;
	private OrientableCheckBox cbInsertBlankPage;
	private OrientableCheckBox cbUseCategoryColor;
	
	public CalendarOptionsPanel(MVCController controller) {
		// The given controller becomes the parent of this panel's own
		// CalendarOptionsPanelController.
		this.controller = new CalendarOptionsPanelController(this, controller);
		buildUI();
	}
	
	
	/**
	 * All sub-panels are built before they are placed. The header spans the top row, the footer
	 * sits above the item choice in the left column, and the options panel fills both lower rows
	 * on the right.
	 */
	private void buildUI() {
		buildHeaderPanel();
		buildFooterPanel();
		buildItemsPanel();
		buildOptionsPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = DEFAULT_INSETS;

		// set up header panel
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.gridwidth = 2;
		add(pnlHeader, gbc);
		
		//footer on left spanning for items panel
		gbc.gridy = 1;
		// The left column gets no extra width, so it keeps its preferred size while the options
		// panel grows.
		gbc.weightx = 0.0;
		gbc.gridwidth = 1;
		add(pnlFooter, gbc);

		gbc.gridy = 2;
		add(pnlItems, gbc);
		
		// options panel
		gbc.gridy = 1;
		gbc.gridx = 1;
		// A gridheight of 2 lets the options panel span the footer and items rows, and a weighty
		// of 1.0 gives it all spare height.
		gbc.gridheight = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		add(pnlOptions,gbc);
	}
	
	
	private void buildHeaderPanel() {
		tfHeader = new GWTextField();
		// Document events report every text change, whether typed or pasted.
		tfHeader.getDocument().addDocumentListener(changeDetectorListener);
		OrientableLabel lblHeader = new OrientableLabel(StringResources.HEADER_C);
		
		pnlHeader = new OrientablePanel();
				
		// layout ui components in header panel
		pnlHeader.setLayout(new GridBagLayout());
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = DEFAULT_INSETS;
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		pnlHeader.add(lblHeader, gbc);
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		pnlHeader.add(tfHeader, gbc);
	}
	
	
	private void buildFooterPanel() {
		// create ui components
		cbName = new ChangeReportingCheckBox(StringResources.NAME);
		cbPageNumber = new ChangeReportingCheckBox(StringResources.PAGE_NUMBER);
		cbDateAndTime = new ChangeReportingCheckBox(StringResources.DATE_AND_TIME);
		
		pnlFooter = new TitledPanel(BorderFactory.createEtchedBorder(), StringResources.FOOTER);
		
		// layout ui components in footer panel

		pnlFooter.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		// Checkboxes line up at the leading edge, which moves to the right in right-to-left
		// layouts.
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.gridx = 0;
		gbc.gridy = 0;
		pnlFooter.add(cbName, gbc);
		gbc.gridy = 1;
		pnlFooter.add(cbPageNumber, gbc);
		gbc.gridy = 2;
		pnlFooter.add(cbDateAndTime, gbc);
	}

	
	private void buildItemsPanel() {
		// create ui components
		rbAllItems = new OrientableRadioButton(StringResources.ALL);
		// The radio buttons get the listener directly because they are not ChangeReportingCheckBox
		// instances.
		rbAllItems.addItemListener(changeDetectorListener);
		rbSelectedFolderItems = new OrientableRadioButton(StringResources.SELECTED_FOLDER);
		rbSelectedFolderItems.addItemListener(changeDetectorListener);


		// add radio buttons to ButtonGroup
		ButtonGroup bg = new ButtonGroup();
		bg.add(rbAllItems);
		bg.add(rbSelectedFolderItems);
		
		// Sets the default choice. The listener is still disabled here, so this does not mark the
		// panel changed.
		rbAllItems.setSelected(true);
		
		// layout ui components in items panel
		pnlItems = new TitledPanel(BorderFactory.createEtchedBorder(), StringResources.PRINT_ITEMS);
		pnlItems.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.gridx = 0;
		gbc.gridy = 0;
		pnlItems.add(rbAllItems, gbc);
		gbc.gridy = 1;
		// Giving the last row all the spare height keeps both buttons pinned to the top of the
		// panel.
		gbc.weighty = 1.0;
		pnlItems.add(rbSelectedFolderItems,gbc);
	}
	
	
	private void buildOptionsPanel() {
		
		cbExtraTextToNextPage = new ChangeReportingCheckBox(StringResources.OVERFLOW_EXTRA_TEXT_TO_FOLLOWING_PAGES);
		cbUseShading = new ChangeReportingCheckBox(StringResources.USE_SHADING);
		cbPrintSeparatorLines = new ChangeReportingCheckBox(StringResources.PRINT_SEPARATOR_LINES_BETWEEN_ITEMS);
		cbInsertBlankPage = new ChangeReportingCheckBox(StringResources.INSERT_BLANK_PAGE_AT_BEGINNING_OF_PRINT_JOB);
		cbUseCategoryColor = new ChangeReportingCheckBox(StringResources.USE_CATEGORY_COLOR);

		pnlOptions = new OrientablePanel();
		pnlOptions.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StringResources.OPTIONS));
		
		// layout ui components in options panel
		pnlOptions.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.weightx = 1.0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		pnlOptions.add(cbExtraTextToNextPage, gbc);
		gbc.gridy++;
		pnlOptions.add(cbUseShading,gbc);
		gbc.gridy++;
		pnlOptions.add(cbPrintSeparatorLines, gbc);
		gbc.gridy++;
		pnlOptions.add(cbInsertBlankPage, gbc);
		gbc.gridy++;
		// As in the items panel, the last row takes the spare height so the checkboxes stay at the
		// top.
		gbc.weighty = 1.0;
		pnlOptions.add(cbUseCategoryColor, gbc);
	}


	/**
	 * Reads the live selection, which can differ from the stored options until saveOptions runs.
	 */
	public boolean isAllItemsPrint() {
		return rbAllItems.isSelected();
	}


	public boolean isSelectedFolderPrint() {
		return rbSelectedFolderItems.isSelected();
	}

	
	public MVCController getController() {
		return this.controller;
	}


	/**
	 * The panel keeps no model: its state lives in the widgets and in PrintingOptions, and
	 * setMVCModel ignores its argument.
	 */
	public Object getMVCModel() {
		return null;
	}


	public void setController(MVCController controller) {
		// Accepts only a CalendarOptionsPanelController. Anything else trips the assertion when
		// assertions are on, and otherwise is ignored, keeping the current controller.
		if (controller instanceof CalendarOptionsPanelController) {
			this.controller = controller;
		} else {
			assert false :"illegal controller passed: " + controller;
		}
	}


	public void setMVCModel(Object model) {
		
	}
	
	
	public boolean hasFooterPageNumber() {
		return cbPageNumber.isSelected();
	}
	public boolean hasFooterName() {
		return cbName.isSelected();
	}
	public boolean hasFooterDateAndTime() {
		return cbDateAndTime.isSelected();
	}
	/**
	 * Returns the field text as typed; loadOptions sets it to empty when no header is stored.
	 */
	public String getCalendarHeader() {
		return tfHeader.getText();
	}
	
	public void loadOptions() {
		logger.debug("loading options...");

		// Switched off so that the setText and setSelected calls below do not count as user
		// changes.
		changeDetectorListener.setEnabled(false);
		
		PrintingOptions po = OptionManager.getInstance().getPrintingOptions();
		String headerText = po.getCalendarHeader();
		// A missing stored header is shown as an empty field.
		tfHeader.setText(headerText == null ? "" : headerText);
		
		cbName.setSelected(po.isCalendarFooterNamePrinted());
		cbDateAndTime.setSelected(po.isCalendarFooterDateAndTimePrinted());
		cbPageNumber.setSelected(po.isCalendarFooterPageNumberPrinted());
		
		// The stored choice selects one button. Selecting it clears the other through the
		// ButtonGroup.
		if (po.isSelectedFolderPrinted()) {
			rbSelectedFolderItems.setSelected(true);
		} else {
			rbAllItems.setSelected(true);
		}
		
		cbExtraTextToNextPage.setSelected(po.isExtraTextPrintedOnNextPage());
		cbUseShading.setSelected(po.isShadingUsed());
		cbPrintSeparatorLines.setSelected(po.isSeparatorLinePrinted());
		cbInsertBlankPage.setSelected(po.isBlankPageInserted());
		cbUseCategoryColor.setSelected(po.isCategoryColorUsed());
		
		// From here on, any edit marks the panel changed.
		changeDetectorListener.setEnabled(true);
	}
	
	public void saveOptions() {
		// Nothing is written if the user made no edits since loadOptions or the last save.
		if (changed == false) {
			return;
		}
		
		PrintingOptions po = OptionManager.getInstance().getPrintingOptions();
		
		// print options in panel into option manager
		po.setCalendarHeader(getCalendarHeader());
		po.setCalendarFooterNamePrinted(cbName.isSelected());
		po.setCalendarFooterDateAndTimePrinted(cbDateAndTime.isSelected());
		po.setCalendarFooterPageNumberPrinted(cbPageNumber.isSelected());
		
		// Only the selected-folder flag is stored; the all-items choice is read as its opposite,
		// matching loadOptions.
		po.setSelectedFolderPrinted(rbSelectedFolderItems.isSelected());

		po.setExtraTextPrintedOnNextPage(cbExtraTextToNextPage.isSelected());
		po.setShadingUsed(cbUseShading.isSelected());
		po.setSeparatorLinePrinted(cbPrintSeparatorLines.isSelected());
		po.setBlankPageInserted(cbInsertBlankPage.isSelected());
		po.setCategoryColorUsed(cbUseCategoryColor.isSelected());
		
		// The edited options object is handed back to OptionManager explicitly.
		OptionManager.getInstance().setPrintingOptions(po);
		
		// Cleared so that a second save without new edits writes nothing.
		changed = false;
	}
	
	public boolean isUseCategoryColor() {
		return cbUseCategoryColor.isSelected();
	}
	
	public boolean isUseShading() {
		return cbUseShading.isSelected();
	}
	
	public boolean isInsertBlankPage() {
		return cbInsertBlankPage.isSelected();
	}
	
	public boolean isUseExtraTextToNextPage() {
		return cbExtraTextToNextPage.isSelected();
	}
	
	
	/*
	 * convenience classes i.e. listeners, ui componets which do specific tasks 
	 */
	
	
	// set changed flag to true if user interacts (i.e. changes any values) with panel
	private class ChangeDetectorListener implements ItemListener, ChangeListener, DocumentListener {
		
		private boolean enabled = false;
	
		public ChangeDetectorListener(boolean enabled) {
			this.enabled = enabled;
		}
		
		/**
		 * Events that arrive while the listener is disabled are dropped, not remembered, so they
		 * never mark the panel changed later.
		 */
		private void processChange() {
			if (enabled == true) {
				changed = true;
			}
		}
		
		/**
		 * Every listener callback goes through processChange, so any kind of event counts as a
		 * change.
		 */
		public void stateChanged(ChangeEvent evt) {
			processChange();
		}

		public void itemStateChanged(ItemEvent evt) {
			processChange();
		}
		
		/**
		 * Text field edits arrive as insert, remove or attribute updates, and all three count.
		 */
		public void changedUpdate(DocumentEvent evt) {
			processChange();
		}
		
		public void insertUpdate(DocumentEvent evt) {
			processChange();
		}
		
		public void removeUpdate(DocumentEvent evt) {
			processChange();
		}
		
		public boolean isEnabled() {
			return enabled;
		}
	
		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
	}

	
	// a special JCheckBox which is registered as item listener to a changeDetectorListener of the
	// outer class, thus if value of checkbox is changed, the change is reported
	private class ChangeReportingCheckBox extends OrientableCheckBox {
		public ChangeReportingCheckBox() {
			super();
			// This holds because the outer field initialiser runs before buildUI creates these
			// boxes.
			assert changeDetectorListener != null : "changeDetectorItemListener not initialized";
			addItemListener(changeDetectorListener);
		}
		
		public ChangeReportingCheckBox(Action action) {
			super(action);
			assert changeDetectorListener != null : "changeDetectorItemListener not initialized";
			addItemListener(changeDetectorListener);
		}
		
		public ChangeReportingCheckBox(String text) {
			super(text);
			assert changeDetectorListener != null : "changeDetectorItemListener not initialized";
			addItemListener(changeDetectorListener);
		}
	}
}
