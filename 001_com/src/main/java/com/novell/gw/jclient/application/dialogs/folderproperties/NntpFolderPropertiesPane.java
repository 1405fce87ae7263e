/*
 * Edits per-folder download overrides for a newsgroup folder and offers two reset buttons. The
 * constructor creates the controls, fills them from the folder's native NNTP object, sets which
 * controls are enabled, and then lays them out. Saving writes every control back in one
 * setAccountOverrides call. The message-age limit is stored as a day count, or as -1 when the age
 * checkbox is clear. The checkbox actions keep the override controls disabled while account
 * settings are in use, and keep the spinner enabled only while the age checkbox is ticked.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.folder.INntpFolder;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.folder.ActionResetNntpFolder;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.NntpSubFolder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

public class NntpFolderPropertiesPane extends SavablePanel {
	private OrientableCheckBox cbUseDownload;
	private OrientableCheckBox cbDownloadMsg;
	private OrientableCheckBox cbDownloadHeaders;
	private OrientableCheckBox cbViewNewest;
	private OrientableCheckBox cbShowDeleted;
	private OrientableSpinner spDays;
	private OrientableButton btnReset;
	private OrientableButton btnResetHeaders;

	private OrientablePanel pnlDownload;

	private MVCController controller;
	private NntpSubFolder folder;
	
	/**
	 * Order matters here: the controls must exist before loadProperties fills them, and enablement
	 * is worked out from the loaded selections, so updateCBStates runs after loading.
	 */
	public NntpFolderPropertiesPane(final MVCController controller, final NntpSubFolder folder) {
		this.controller = controller;
		this.folder = folder;
		
		initComponents();
		loadProperties();
		updateCBStates();
		
		buildUI();
		
		setBorder(new EmptyBorder(10, 10, 10, 10));
	}
	
	private void initComponents() {
		cbUseDownload = new OrientableCheckBox(new UseDownloadAction());
		cbDownloadMsg = new OrientableCheckBox(new DownloadMsgAction());
		cbDownloadHeaders = new OrientableCheckBox(new DownloadHeadersAction());
		cbViewNewest = new OrientableCheckBox(StringResources.VIEW_ONLY_NEWEST_ITEMS);
		
		cbShowDeleted = new OrientableCheckBox(StringResources.SHOW_DELETED_ITEMS);
		
		// The spinner starts at 1 and allows 1 to 9999 days in steps of 1. A stored limit of 0 or
		// -1 is therefore shown through the checkbox, not the spinner.
		spDays = new OrientableSpinner(new SpinnerNumberModel(1, 1, 9999, 1));
		// Fixes the width at 50 pixels and keeps the spinner's own preferred height.
		spDays.setPreferredSize(new Dimension(50, (int)spDays.getPreferredSize().getHeight()));
		
		// Registers each editable control with the inherited property manager, which the base
		// class uses to detect changed properties.
		propertyManager.addPropertyView(cbUseDownload);
		propertyManager.addPropertyView(cbDownloadMsg);
		propertyManager.addPropertyView(cbDownloadHeaders);
		propertyManager.addPropertyView(cbViewNewest);
		propertyManager.addPropertyView(cbShowDeleted);
		propertyManager.addPropertyView(spDays);
		propertyManager.addPropertyView(spDays);
		
		btnReset = new OrientableButton(new ResetAction());
		btnResetHeaders = new OrientableButton(new ResetHeadersAction());
	}
	
	private void buildUI() {
		// Lays the pane out as a single column of rows. weightx 1 stretches each row to the pane's
		// width, and gridy is advanced before each add.
		setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 0;
		c.weightx = 1;
		c.insets = new Insets(0, 0, 8, 0);
		add(cbUseDownload, c);
		
		c.gridy++;
		c.insets = new Insets(0, 0, 0, 0);
		buildDownloadSettingsPanel();
		add(pnlDownload, c);
		
		OrientablePanel pnlReset = new OrientablePanel(new BorderLayout(3, 0));
		pnlReset.add(btnReset, BorderLayout.BEFORE_LINE_BEGINS);
		pnlReset.add(new OrientableLabel(StringResources.REMOVE_ALL_DOWNLOADED_HEADERS_AND_MESSAGES), BorderLayout.CENTER);
		
		c.gridy++;
		c.insets = new Insets(8, 0, 4, 0);
		add(pnlReset, c);
		
		OrientablePanel pnlHeaders = new OrientablePanel(new BorderLayout(3, 0));
		pnlHeaders.add(btnResetHeaders, BorderLayout.BEFORE_LINE_BEGINS);
		pnlHeaders.add(new OrientableLabel(StringResources.REMOVE_DOWNLOADED_HEADERS_ONLY), BorderLayout.CENTER);
		
		c.gridy++;
		add(pnlHeaders, c);
		
		c.gridy++;
		c.insets = new Insets(10, 0, 0, 0);
		add(cbViewNewest, c);
		
		c.gridy++;
		c.insets = new Insets(0, 0, 0, 0);
		add(cbShowDeleted, c);
		
		c.gridy++;
		c.insets = new Insets(0, 0, 0, 0);
		// An empty panel with weighty 1 takes all spare vertical space, so the rows above stay
		// packed at the top.
		c.weighty = 1;
		add(new JPanel(), c);
	}
	
	@Override
	public boolean saveProperties() {
		// Always reports success, so the tabbed pane never blocks a tab change because of this
		// pane.
		saveOptions();
		return true;
	}

	@Override
	public boolean loadProperties() {
		// Each getter reads from the folder's native object cast to INntpFolder, so the folder
		// must be backed by one or the cast fails.
		cbUseDownload.setSelected(((INntpFolder)folder.getNativeFolder()).getAccountOverrideUseAccountSettings());
		cbDownloadHeaders.setSelected(((INntpFolder)folder.getNativeFolder()).getAccountOverrideHeadersOnly());
		cbViewNewest.setSelected(((INntpFolder)folder.getNativeFolder()).getAccountOverrideViewNewOnly());
		cbShowDeleted.setSelected(((INntpFolder)folder.getNativeFolder()).getAccountOverrideShowingDeletedItems());
		
		// Example: a stored limit of 30 ticks the age checkbox and shows 30 with the spinner
		// enabled. A limit of -1 or 0 clears the checkbox and shows 1 with the spinner disabled.
		int maxDays = ((INntpFolder)folder.getNativeFolder()).getAccountOverrideMaxDaysOldMessages();
		cbDownloadMsg.setSelected(maxDays > 0);
		spDays.setValue(maxDays < 1 ? 1 : maxDays);
		spDays.setEnabled(maxDays > 0);
		
		// Called last, so the base class reads the initial properties only after the controls hold
		// the folder's values.
		return super.loadProperties();
	}

	/**
	 * An unticked age checkbox saves -1, which loadProperties reads back as no limit. The spinner
	 * value is cast to Integer, which matches the model's integer values.
	 */
	protected void saveOptions() {
		((INntpFolder)folder.getNativeFolder()).setAccountOverrides(
			cbUseDownload.isSelected(), 
			(cbDownloadMsg.isSelected() ? (Integer)spDays.getValue() : -1), 
			cbDownloadHeaders.isSelected(), 
			cbViewNewest.isSelected(), 
			cbShowDeleted.isSelected());
	}
	
	private void updateCBStates() {
		// When account settings are in use, the two override checkboxes and the spinner are
		// disabled. Otherwise the checkboxes are enabled, and the spinner is enabled only if the
		// age checkbox is ticked.
		Boolean b = cbUseDownload.isSelected();
		
		cbDownloadMsg.setEnabled(!b);
		cbDownloadHeaders.setEnabled(!b);
		
		if (b) {
			spDays.setEnabled(false);
		} else {
			if (cbDownloadMsg.isSelected())
				spDays.setEnabled(true);
		}
		
	}

	private void buildDownloadSettingsPanel() {
		
		// Row 0 holds the age checkbox, the spinner and a days-old label. Row 1 holds the headers
		// checkbox across all three columns.
		pnlDownload = new OrientablePanel(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 0;
		c.weightx = 0;
		c.insets = new Insets(3, 8, 3, 5);
		pnlDownload.add(cbDownloadMsg, c);
		
		c.gridx++;
		c.anchor = GridBagConstraints.LINE_START;
		c.insets = new Insets(0, 0, 0, 5);
		c.fill = GridBagConstraints.HORIZONTAL;
		pnlDownload.add(spDays, c);
		
		c.gridx++;
		// The label takes the extra width, so the checkbox and spinner keep their preferred sizes
		// at the start of the line.
		c.weightx = 1;
		c.fill = GridBagConstraints.BOTH;
		pnlDownload.add(new OrientableLabel(StringResources.DAYS_OLD), c);
		
		c.gridx = 0;
		c.gridy++;
		c.gridwidth = 3;
		c.insets = new Insets(0, 8, 3, 0);
		pnlDownload.add(cbDownloadHeaders, c);
		
		pnlDownload.setBorder(BorderFactory.createTitledBorder(StringResources.OVERRIDE_ACCOUNT_C));
		
	}
	
	private class UseDownloadAction extends AbstractAction {
		public UseDownloadAction() {
			super(StringResources.USE_DOWNLOAD_SETTINGS_FROM_ACCOUNT);
		}

		public void actionPerformed(ActionEvent arg0) {
			updateCBStates();
		}
	};
	
	private class DownloadMsgAction extends AbstractAction {
		public DownloadMsgAction() {
			super(StringResources.DOWNLOAD_MESSAGES_LESS_THAN);
		}

		/**
		 * Ties spinner enablement to whether the age checkbox is selected.
		 */
		public void actionPerformed(ActionEvent arg0) {
			if (cbDownloadMsg.isSelected()) {
				spDays.setEnabled(true);
			} else {
				spDays.setEnabled(false);
			}
		}
	};
	
	private class DownloadHeadersAction extends AbstractAction {
		public DownloadHeadersAction() {
			super(StringResources.DOWNLOAD_HEADERS_ONLY);
		}
		
		public void actionPerformed(ActionEvent e) {
			
		}
	}
	
	private class ResetAction extends AbstractAction {
		public ResetAction() {
			super(StringResources.RESET);
		}
		
		public void actionPerformed(ActionEvent e) {
			// Delegates to ActionResetNntpFolder, passing the folder's native object and the
			// controller's action list.
			ActionResetNntpFolder.resetNntpFolder((INntpFolder)folder.getNativeFolder(), true, controller.getActionList());
		}
	}

	private class ResetHeadersAction extends AbstractAction {
		public ResetHeadersAction() {
			super(StringResources.RESET_HEADERS);
		}
		
		public void actionPerformed(ActionEvent e) {
			((INntpFolder)folder.getNativeFolder()).reset(true);
			controller.getActionList().getAction(ActionKey.REFRESH).actionPerformed(null);
		}
	}

}
