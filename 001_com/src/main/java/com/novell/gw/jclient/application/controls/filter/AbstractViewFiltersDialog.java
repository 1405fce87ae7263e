/*
 * Base dialog for choosing among saved view filters. During construction it loads the current
 * user's saved filters from the data store into two index-aligned lists: the filters themselves
 * and their show-on-menu flags. A private list model shows the filters by name in a
 * single-selection JList. valueChanged maps the selected row back to both lists, then shows the
 * filter's description and, on request, its menu flag in the checkbox. OK marks the dialog as
 * successful, runs the subclass's performOkAction and then disposes the dialog.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.Filter;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.apache.log4j.Logger;

/**
 * Super class for all dialogs which include set/edit/delete view filter
 * functionality
 */
public abstract class AbstractViewFiltersDialog extends GWDialog {

	private static Logger logger = Logger.getLogger(AbstractViewFiltersDialog.class);

	protected MVCController parentController;

	protected JList listFilters;

	protected JTextArea talistDescription;

	protected JCheckBox cbPutOnMenu;

	protected ArrayList<ItemListFilter> arrFilter;

	protected ArrayList<Boolean> arrShowOn;

	protected IDataStore dataStore;

	public AbstractViewFiltersDialog() {
		// The model must exist before init, because init casts listFilters.getModel() to
		// FilterListModel.
		listFilters = new JList(new FilterListModel());
		init();
	}

	public AbstractViewFiltersDialog(ApplicationDialog parent) {
		super(parent);
		listFilters = new JList(new FilterListModel());
		// The controller is set before init because init calls isContactsFolder, which reads it;
		// the no-argument constructor leaves it null, so that dialog always loads filter type 0.
		this.parentController = parent.getController();
		init();
	}

	public AbstractViewFiltersDialog(GWDialog parent) {
		super(parent);
		listFilters = new JList(new FilterListModel());
		this.parentController = parent.getController();
		init();
	}

	public AbstractViewFiltersDialog(ApplicationFrame parent) {
		super(parent);
		listFilters = new JList(new FilterListModel());
		this.parentController = parent.getController();
		init();
	}

	private void init() {

		btnOK = new JButton(new OkAction());
		this.setDefaultButton(btnOK);

		talistDescription = new JTextArea(1, 4);
		talistDescription.setEditable(false);
		talistDescription.setBackground(this.getBackground());
		talistDescription.setLineWrap(true);
		talistDescription.setWrapStyleWord(true);

		arrFilter = new ArrayList<ItemListFilter>();
		arrShowOn = new ArrayList<Boolean>();

		// get list of created filters
		dataStore = EngineCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore();
		// contact filters for a contacts folder, mail filters otherwise
		int filterType = isContactsFolder() ? 2 : 0;
		// Entry i of arrFilter and of arrShowOn both come from saved filter i, so the three lists
		// share one index.
		int count = dataStore.getSavedFilterCount(filterType);
		ItemListFilter curFilter;
		for (int i = 0; i < count; i++) {
			curFilter = dataStore.getSavedFilter(filterType, i);
			arrFilter.add(curFilter);
			// The menu flag is copied once here, so later changes made through the checkbox live
			// only in arrShowOn.
			arrShowOn.add(Boolean.valueOf(curFilter.getShowOnMenu()));
		}

		((FilterListModel) listFilters.getModel()).setFilters(arrFilter);
		// With single selection, getSelectedIndex names at most one filter, which valueChanged
		// uses as an index into both parallel lists.
		listFilters.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		cbPutOnMenu = new OrientableCheckBox(StringResources.PUT_ON_MENU);

		// Called again after the list changes. FilterListModel notifies its listeners in
		// setFilters, and updateFilterList also revalidates and repaints the JList.
		updateFilterList();
	}

	protected abstract void performOkAction();

	protected boolean isContactsFolder() {
		// This is false when there is no controller or the action list is not the main frame's;
		// otherwise it asks the folder shown in the main view.
		return parentController != null && parentController.getActionList() instanceof GWMainAppFrameActionList
				&& ((GWMainAppFrameActionList) parentController.getActionList()).getMVCView().getFolder().isContactsFolder();
	}

	void updateFilterList() {
		((FilterListModel) listFilters.getModel()).setFilters(arrFilter);
		listFilters.revalidate();
		listFilters.repaint();
	}

	JCheckBox getPutOnMenuButton() {
		return cbPutOnMenu;
	}

	protected JButton getBtnOk() {
		return btnOK;
	}

	private class OkAction extends AbstractAction {

		public OkAction() {
			super(StringResources.OK);
		}

		/**
		 * The success flag is set before the subclass hook runs; if performOkAction throws,
		 * disposeDialog is never reached.
		 */
		public void actionPerformed(ActionEvent evt) {
			setActionCompleteSuccessfully(true);

			performOkAction();

			GWDialog.disposeDialog(AbstractViewFiltersDialog.this);
		}
	}

	private static class FilterListModel implements ListModel {
		private Collection filters;

		private final ArrayList<ListDataListener> listeners = new ArrayList<ListDataListener>();

		public FilterListModel() {
			this.filters = new ArrayList();
		}

		public void setFilters(Collection filters) {
			this.filters = filters;
			// The changed range covers every row. For 3 filters it is 0..2; for an empty list
			// Math.max keeps it at 0..0 instead of 0..-1.
			ListDataEvent e = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, Math.max(filters.size() - 1, 0));
			// Listeners are walked over a copied array, so a listener that adds or removes
			// listeners while being notified cannot disturb the loop.
			for (ListDataListener l : listeners.toArray(new ListDataListener[0])) {
				l.contentsChanged(e);
			}
		}

		public int getSize() {
			return filters.size();
		}

		public Object getElementAt(int index) {
			// The element is the filter's name, not the filter. valueChanged relies on this in its
			// String check. Each call copies the collection to an array, and index must be below
			// getSize.
			return ((ItemListFilter) filters.toArray()[index]).getName();
		}

		/**
		 * Listeners are kept and told about changes when setFilters is called.
		 */
		public void addListDataListener(ListDataListener l) {
			listeners.add(l);
		}

		public void removeListDataListener(ListDataListener l) {
			listeners.remove(l);
		}
	}

	public void valueChanged(boolean change2PUT_ON_MENU) {
		// With no filters there is nothing to describe.
		if (listFilters.getModel().getSize() == 0)
			return;
	
		// With no selection, getSelectedIndex is -1 and getSelectedValue is null, so the
		// instanceof test fails and nothing changes.
		if (listFilters.getSelectedIndex() < listFilters.getModel().getSize() && (listFilters.getSelectedValue() instanceof String)) {
			// show filter description
			talistDescription.selectAll();
			int selected = listFilters.getSelectedIndex();
			ItemListFilter sel = arrFilter.get(selected);
			if (change2PUT_ON_MENU) {
				// The checkbox is refreshed only when the caller asks for it.
				cbPutOnMenu.setSelected(arrShowOn.get(selected).booleanValue());
			}
			// The description comes from an engine Filter built over the native data store, not
			// from the list entry.
			Filter f = new Filter(dataStore.getNativeDataStore(), sel, false);
			talistDescription.setText(f.generateDescription());
		}
	}
}
