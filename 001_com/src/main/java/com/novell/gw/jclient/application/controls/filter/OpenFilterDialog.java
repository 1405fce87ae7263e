/*
 * A dialog for managing saved filters. The user can delete filters and toggle "put on menu" for
 * each one, and it returns the selected filter as a Filter object. Deletions and menu flags are
 * first kept in memory, in arrFilterDeleted and arrShowOn, which stay index-aligned with arrFilter
 * and with the list rows. They are written to the data store only in performOkAction, which then
 * builds the result that getFilter returns; the result is null when no filters remain.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.syreren.ApplicationFrame;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * Custom open filter dialog.
 */
public class OpenFilterDialog extends AbstractViewFiltersDialog {
	private static Logger logger = Logger.getLogger(OpenFilterDialog.class);

	protected JButton							btnDelete;

	/**
	 * Filters that were removed from the list but not yet deleted from the data store; they are
	 * deleted when OK is pressed.
	 */
	private ArrayList<ItemListFilter> arrFilterDeleted;

	private Filter filter;

	/**
	 * Object constructor.
	 */
	public OpenFilterDialog() {
		init();
	}

	/**
	 * Object constructor. Make this dialog modal.
	 * @param owner Owner dialog.
	 */
	public OpenFilterDialog(ApplicationDialog owner) {
		super(owner);
		init();
	}

	/**
	 * Object constructor. Make this dialog modal.
	 * @param owner Owner dialog.
	 */
	public OpenFilterDialog(GWDialog owner) {
		super(owner);
		init();
	}

	/**
	 * Object constructor. Make this dialog modal.
	 * @param owner Owner frame.
	 */
	public OpenFilterDialog(ApplicationFrame owner) {
		super(owner);
		init();
	}

	/**
	 * The selection listener reads btnDelete, so buildUI has to create the button before row 0 is
	 * selected, because selecting it fires the listener.
	 */
	private void init() {
		arrFilterDeleted = new ArrayList<ItemListFilter>();
		setTitle(StringResources.LIST_FILTERS);

		listFilters.addListSelectionListener(new FilterListSelectionListener());

		buildUI();
		if(listFilters.getModel().getSize() != 0) {
			listFilters.clearSelection();
			listFilters.setSelectedIndex(0);
		}
		cbPutOnMenu.addActionListener(new PutOnMenuActionListener());
	}

	/** {@inheritDoc} */
	protected void performOkAction() {
		ItemListFilter filter;
		int size = arrFilterDeleted.size();
		if(size > 0) {
			for(int i = 0; i < size; i++) {
				filter = arrFilterDeleted.get(i);
				filter.delete(dataStore.getNativeDataStore());
			}
		}

		for(int i = 0; i < arrShowOn.size(); i++) {
			filter = arrFilter.get(i);
			if(filter.getShowOnMenu() != arrShowOn.get(i).booleanValue()) {
				filter.save(filter.getName(), arrShowOn.get(i).booleanValue(), dataStore.getNativeDataStore());
			}
		}
		boolean isContactsFolder = isContactsFolder();
		// For a contacts folder the result is always a contact-type advanced filter. For other
		// folders it is a simple CustomFilter built from the from, to/cc, subject, message and
		// category fields when the stored filter can be shown that way, and an advanced filter
		// otherwise.
		if(listFilters.getModel().getSize() != 0) {
			int indx = listFilters.getSelectedIndex();
			filter = arrFilter.get(indx);
			if(isContactsFolder) {
				this.filter = new AdvancedFilter(filter);
				((AdvancedFilter)this.filter).setContactType(true);
			}
			else {
				if(filter.canShowAsSimple(dataStore.getNativeDataStore()))
					this.filter = new CustomFilter(filter.getFromText(), filter.getToCcText(), filter.getSubjectText(), filter.getMessage(), APIWrapperManager.getCategoryList((filter.getCategories(dataStore.getNativeDataStore()))));
				else
					this.filter = new AdvancedFilter(filter);
			}
		}
		else
			this.filter = null;
	}

	/**
	 * Get new filter from this dialog.
	 * @return Filter.
	 */
	public Filter getFilter() {
		return filter;
	}

	/**
	 * Builds a two-column grid in which only column 1 stretches: the headings go in the first row,
	 * then the filter list, the description and the "put on menu" checkbox.
	 */
	private void buildUI() {
		OrientablePanel panel = new OrientablePanel(new GridBagLayout());
		GridBagAdapter gba = new GridBagAdapter(panel);
		gba.setColumnCount(2);
		gba.setResizableColumn(1);

		gba.setInsets(new Insets(0, 5, 0, 5));
		gba.setIpadx(140);
		gba.addComponent(new OrientableLabel(StringResources.NAME_C));

		gba.setInsets(new Insets(0, 5, 0, 5));
		gba.addComponent(new OrientableLabel(StringResources.DESCRIPTION_C));

		gba.setWidthY(100);
		gba.addComponent(new OrientableScrollPane(listFilters));

		gba.addComponent(new OrientableScrollPane(talistDescription));
		gba.addComponent(cbPutOnMenu);
		gba.endRow();
		panCenterPanel.add(panel, BorderLayout.CENTER);
		// Because LINE_END follows the component orientation, the buttons sit on the right in
		// left-to-right layouts and on the left in right-to-left ones.
		panCenterPanel.add(buildButtonsPane(), BorderLayout.LINE_END);
		panCenterPanel.setPreferredSize(new Dimension(500,200));
	}

	private JPanel buildButtonsPane() {
		OrientablePanel buttonPanel = new OrientablePanel(new GridBagLayout());
		GridBagAdapter gba = new GridBagAdapter(buttonPanel);
		gba.setColumnCount(1);
		gba.addComponent(btnOK);
		gba.addComponent(btnCancel);
		btnDelete = new JMnemonicButton(new DeleteFilterAction());
		gba.addComponent(btnDelete);

		JPanel panel = new OrientablePanel(new BorderLayout());
		// Putting the buttons at NORTH keeps them stacked at the top instead of stretched over the
		// full height.
		panel.add(buttonPanel, BorderLayout.NORTH);
		return panel;
	}

	/**
	 * Get Delete button of this dialog.
	 * @return Delete button.
	 */
	public JButton getBtnDelete() {
		return btnDelete;
	}

	/* Action listener for the 'Delete' button of this dialog. */
	private class DeleteFilterAction extends AbstractAction {
		/**
		 * Delete starts disabled when there are no saved filters.
		 */
		public DeleteFilterAction() {
			super(StringResources.ACTION_DELETE);
			if(listFilters.getModel().getSize() == 0)
				setEnabled(false);
		}

		/** {@inheritDoc} */
		public void actionPerformed(ActionEvent e) {
			// A row is removed only when its value is a String. The filter and its menu flag are
			// taken out at the same index so that the lists stay aligned.
			if((listFilters.getModel().getSize()!=0) && (listFilters.getModel().getSize() > listFilters.getSelectedIndex())) {
				if(listFilters.getSelectedValue() instanceof String) {
					int indx = listFilters.getSelectedIndex();
					ItemListFilter filter = arrFilter.get(indx);
					arrFilterDeleted.add(filter);
					arrFilter.remove(indx);
					arrShowOn.remove(indx);
				}
			}
			updateFilterList();
			valueChanged(true);
			// When the selection index now equals the list size, as after deleting the last of
			// three rows (index 2, size 2), the selection moves back to index 1.
			if((listFilters.getModel().getSize() == listFilters.getSelectedIndex()))
				listFilters.setSelectedIndex(listFilters.getSelectedIndex()-1);
			else if((listFilters.getModel().getSize() < listFilters.getSelectedIndex()))
				listFilters.setSelectedIndex(-1);
		}
	}

	/* Listener for valuechanged event on the list. */
	private class FilterListSelectionListener implements ListSelectionListener {
		/** {@inheritDoc} */
		public void valueChanged(ListSelectionEvent e) {
			// Selecting a named row turns Delete and the checkbox back on.
			if(listFilters.getSelectedValue() instanceof String) {
				if(!btnDelete.isEnabled())
					btnDelete.setEnabled(true);
				if(!cbPutOnMenu.isEnabled())
					cbPutOnMenu.setEnabled(true);
			}
			OpenFilterDialog.this.valueChanged(true);
		}
	}

	// ////////////////////// CheckBox Action Listener ///////////////////////
	/* Listener for check box 'Put on menu' of this dialog. */
	private class PutOnMenuActionListener implements ActionListener {
		/** {@inheritDoc} */
		public void actionPerformed(ActionEvent e) {
			// The flag is only recorded in arrShowOn here; it is saved in performOkAction.
			if((listFilters.getModel().getSize() != 0) && (listFilters.getSelectedValue() instanceof String)) {
				int indx = listFilters.getSelectedIndex();
				arrShowOn.set(indx, Boolean.valueOf(cbPutOnMenu.isSelected()));
			}
		}
	}
}
