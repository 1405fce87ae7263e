/*
 * Shows a folder's item list as either a table or a calendar, and turns selection changes into
 * commands sent through its controller. The panel owns the view model and listens to it through a
 * private listener. That listener forwards model events to the controller as commands, and the
 * controller calls back into the panel for filter changes and refreshes. refresh swaps in a
 * loading panel and fetches the item list on a worker thread, then builds and shows the component
 * on the event thread. That last step runs only while the synchronized building flag is still set,
 * and interrupt clears the flag. After die has run, many public methods throw
 * DeadObjectMethodAccessException.
 */
package com.novell.gw.jclient.application.controls.itemlistview;

import com.syreren.ApplicationFrame;
import com.syreren.event.DeadObjectMethodAccessException;
import com.syreren.event.ICanDie;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.ItemListComponentDataModelImpl;
import com.novell.gw.jclient.application.controls.filter.FilterFeedbackDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarScrollPane;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.itemlisttable.lastlevel.ItemListTable;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.impl.SelectedContactsInfoImpl;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Registers itself as the selection listener of whichever item list component is current;
 * attachListeners adds or removes it, and itemSelectionChanged receives the events.
 */
public class ItemListViewPanel extends OrientablePanel implements
		ItemListView, MVCView<ItemListViewPanelController, ItemListViewModel>,
		ItemListSelectionListener, ICanDie {
	private static final Logger logger = Logger
			.getLogger(ItemListViewPanel.class);

	private ItemListViewPanelController controller;
	/**
	 * Replaced only through setMVCModel, which moves modelListener from the old model to the new
	 * one.
	 */
	private ItemListViewModel model;

	/**
	 * A single instance is kept so that setMVCModel removes exactly the listener it added earlier.
	 */
	private ModelListener modelListener = new ModelListener();

	/**
	 * The table or calendar currently shown; initItemListComponent sets it to null at its start
	 * and leaves it null for an unexpected view mode.
	 */
	private ItemListComponent itemListComponent;
	/**
	 * Worker started by refresh; interrupt signals it only while it is still alive.
	 */
	private Thread buildThread;
	/**
	 * Created on first use by the calendar view and reused by later rebuilds.
	 */
	private GWCalendar calendar;
	/**
	 * Reused while its folder and display settings equal the current ones, otherwise disposed and
	 * replaced.
	 */
	private ItemListTable newItemListTable;

	/**
	 * While false, filter changes delivered by the controller are ignored.
	 */
	private boolean activated = true;
	/**
	 * Accessed only through the synchronized isBuilding and setBuilding, because both the build
	 * thread and the event thread read and write it.
	 */
	private boolean building = false;

	private boolean dead = false;
	/**
	 * Reset to zero whenever listeners are attached or detached, and again on each selection
	 * event.
	 */
	private int selectedItemCount = 0;
	/**
	 * Built lazily by getLoadingPanel and reused on every refresh.
	 */
	private JPanel pnlLoading = null;

	private class ModelListener implements IItemListViewModelListener {

		public void nothingFound(ItemListViewModel viewModel,
				ItemListEvent event) {
			processNothingFound(event);
		}

		public void itemListChanged(ItemListViewModel viewModel) {
			// Changes reported while a build is running are dropped; only changes outside a build
			// become ITEM_LIST_CHANGED commands.
			if (!isBuilding()) {
				getController()
						.processCommand(
								new Command(Commands.ITEM_LIST_CHANGED,
										ItemListViewPanel.this));
			}
		}

		@Override
		public void itemListQueryStarted(ItemListViewModel viewModel) {
			getController().processCommand(
					new Command(Commands.REFRESH_QUERY_FOLDER_STARTED));
		}

		@Override
		public void itemListQueryFinished(ItemListViewModel viewModel) {
			processRefreshFolderQueryFinished();
		}

	}

	/**
	 * Uses the folder as its own parent folder.
	 */
	public ItemListViewPanel(AbstractFolder initFolder,
			IViewDisplaySettings initDisplaySettings, Filter initFilter,
			MVCController controller) {

		this(initFolder, initFolder, initDisplaySettings, initFilter,
				controller);
	}

	public ItemListViewPanel(AbstractFolder initFolder,
			AbstractFolder initParentFolder,
			IViewDisplaySettings initDisplaySettings, Filter initFilter,
			MVCController controller) {
		setLayout(new BorderLayout());
		setBackground(Color.WHITE);

		// The controller is set before the model, so model events forwarded by modelListener
		// already find a controller.
		ItemListViewPanelController viewPanelController = createController(controller);

		setController(viewPanelController);
		setMVCModel(new ItemListViewModel(initFolder, initParentFolder,
				initDisplaySettings, initFilter));
	}

	/**
	 * Called from the constructor before the model exists, so an override must not depend on the
	 * model.
	 */
	protected ItemListViewPanelController createController(
			MVCController controller) {
		return new ItemListViewPanelController(this, controller);
	}

	/**
	 * With no folder or display settings, refresh returns early until both are present.
	 */
	public ItemListViewPanel(MVCController controller) {
		this(null, null, null, controller);
	}

	@Override
	public IFolder getFolder() {
		return getMVCModel().getFolder();
	}

	@Override
	public IFolder getParentFolder() {
		return model.getParentFolder();
	}

	@Override
	public AbstractFolder getAbstractFolder() {
		return model.getAbstractFolder();
	}

	@Override
	public IViewDisplaySettings getViewDisplaySettings() {

		return model.getViewDisplaySettings();

	}

	@Override
	public void setViewDisplaySettings(IViewDisplaySettings viewDisplaySettings) {
		if (isDead()) {
			throw new DeadObjectMethodAccessException();
		}
		getMVCModel().setViewDisplaySettings(viewDisplaySettings);
	}

	public void setActivated(boolean activated) {
		if (isDead()) {
			throw new DeadObjectMethodAccessException();
		}

		if (this.activated != activated) {
			this.activated = activated;
		}
	}

	public int getSelectedItemCount() {
		return selectedItemCount;
	}

	/**
	 * Resets the selection count in both directions, and does nothing more when no component has
	 * been built yet.
	 */
	private void attachListeners(boolean attach) {
		selectedItemCount = 0;
		if (itemListComponent == null) {
			return;
		}
		if (attach) {
			itemListComponent.addItemListSelectionListener(this);
		} else {
			itemListComponent.removeItemListSelectionListener(this);
		}
	}

	public void interrupt() {
		if (buildThread != null && buildThread.isAlive()) {
			buildThread.interrupt();
		}
		// The flag is cleared even when no thread was alive, so a pending event-thread build step
		// sees it cleared and skips.
		setBuilding(false);
	}

	public synchronized boolean isBuilding() {
		return building;
	}

	public synchronized void setBuilding(boolean building) {
		this.building = building;
	}

	/**
	 * Runs on the event thread, called from the build thread through invokeAndWait. It picks the
	 * component, gives it data, attaches the selection listener, sends ITEM_LIST_VIEW_SELECTED and
	 * then puts the component on screen.
	 */
	protected synchronized void initItemListComponent() {
		logger.debug("start building item list component...");
		itemListComponent = null;
		int mode = getViewDisplaySettings().getViewMode();
		// view modes 1, 5 and 7 are shown as a table, 6 as a calendar
		switch (mode) {
		case 1:
		case 7:
		case 5:
			itemListComponent = getNewItemListTable();
			break;
		case 6:
			itemListComponent = getCalendar();
			((GWCalendar) itemListComponent).activate(true);
			break;
		default:
			// Any other mode shows a placeholder label and returns before listeners are attached
			// or the command is sent.
			assert false : "unexpected view";
			removeAll();
			add(new OrientableLabel("OOPS", SwingConstants.CENTER));
			revalidate();
			return;
		}
		// A table already received its data in getNewItemListTable, through setData or its
		// constructor, so only the reused calendar is given fresh data here.
		if (!(itemListComponent instanceof ItemListTable)) {
			itemListComponent.setData(getAbstractFolder(),
					getViewDisplaySettings(), getItemList());
		}
		attachListeners(true);
		logger.debug("... item list component built (and should be shown soon)");

		getController().processCommand(
				new Command(Commands.ITEM_LIST_VIEW_SELECTED,
						ItemListViewPanel.this));
		showItemListComponent();
	}

	protected void showItemListComponent() {
		JScrollPane scp;
		if (itemListComponent instanceof GWCalendar) {
			scp = new CalendarScrollPane(itemListComponent.getComponent());
		} else {
			scp = new OrientableScrollPane(itemListComponent.getComponent());
		}
		removeAll();
		add(scp, BorderLayout.CENTER);
		// Laying out first gives the scroll pane its real size before the right-to-left table
		// viewport is sized to it.
		validate();
		if (!getComponentOrientation().isLeftToRight()
				&& itemListComponent instanceof ItemListTable) {
			scp.getViewport().setViewSize(scp.getSize());
		}

		if (itemListComponent instanceof ItemListTable) {
			// Only when the table has no selected row is a first item chosen: the first unread one
			// if the parent folder asks for it, otherwise the first item.
			if (((ItemListTable) itemListComponent).getSelectedRow() == -1) {
				IFolder folder = getParentFolder();
				if (getParentFolder().getSelectFirstUnreadItemState()) {
					IFolderDisplaySettings folderDisplaySettings = folder
							.getDisplaySettings();
					// The per-folder visibility counts only when the folder applies its own
					// setting, and the user-wide appearance setting is OR-ed in either way. So a
					// folder that hides the viewer is still treated as visible when the global
					// setting shows it.
					boolean isQuickViewerVisble = (folderDisplaySettings
							.isQuickViewerApplyPerFolder() && folderDisplaySettings
							.isQuickViewerVisible())
							|| EngineCommandManager
									.getInstance(
											ControlsUtils
													.getUserGuid(ItemListViewPanel.this))
									.getAppearanceSettings()
									.isQuickViewerVisible();
					((ItemListTable) itemListComponent)
							.selectFirstUnreadItem(isQuickViewerVisble);
				} else {
					((ItemListTable) itemListComponent).selectFirstItem();
				}
			}
		}

	}

	public void refresh() {
		if (isDead()) {
			throw new DeadObjectMethodAccessException();
		}
		if (getFolder() == null || getViewDisplaySettings() == null) {
			return;
		}
		// A running build is cancelled before its listeners are detached and the model is cleared.
		if (isBuilding()) {
			interrupt();
		}
		attachListeners(false);
		getMVCModel().clear();
		MVCController actionList = getController().getActionList();
		// The folder tree tooltip is hidden only when the controller's action list belongs to the
		// main application frame.
		if (actionList instanceof GWMainAppFrameActionList) {
			GWMainAppFrameActionList alist = (GWMainAppFrameActionList) actionList;
			alist.getMVCView().getFoldersTree()
					.hideTipPopup();
		}

		// The loading panel stays in place until initItemListComponent replaces the panel's
		// contents with the scroll pane.
		removeAll();
		add(getLoadingPanel(), BorderLayout.CENTER);
		revalidate();
		repaint();
		// getItemList runs off the event thread; invokeAndWait then blocks this thread until the
		// component has been built on the event thread.
		buildThread = new Thread("Build Thread") {

			public void run() {
				setBuilding(true);
				try {
					getItemList();
					SwingUtilities.invokeAndWait(new Runnable() {

						public void run() {
							// Skips the build if interrupt cleared the flag in the meantime.
							if (isBuilding()) {
								initItemListComponent();
								setBuilding(false);
							}
						}
					});
				} catch (InterruptedException e) {
					logger.error(e);
				} catch (Exception e) {
					// A failure after die is expected and only logged; otherwise it is rethrown
					// and ends the build thread.
					if (!isDead()) {
						throw new RuntimeException(e);
					}
					logger.debug("exception in a build thread of dead object - OK");
				}
			}
		};
		buildThread.start();
	}

	protected void processFilterChanged(Filter filter) {
		if (this.activated) {
			setFilter(filter);
		}
	}

	static {
		// Runs once when the class loads, so one focus-owner listener serves every panel.
		KeyboardFocusManager.getCurrentKeyboardFocusManager()
				.addPropertyChangeListener("focusOwner",
						new ILVPFocusListener());
	}

	protected boolean canShowNothingFoundDialog() {
		boolean res = true;
		// Always shown for regular folders; for query folders only when a
		// filter is set.
		if (model != null && model.getFolder() != null
				&& model.getFolder().getType() == FolderType.QUERY) {
			res = model.getFilter() != null;
		}
		return res;
	}

	private JPanel getLoadingPanel() {
		if (pnlLoading == null) {
			JLabel lblLoading = new OrientableLabel(StringResources.LOADING_D,
					SwingConstants.CENTER);
			// The label font is 1.5 times the panel font; for example, a size of 12 becomes 18.
			float fontSize = (float) (getFont().getSize() * 1.5);
			Font f = getFont().deriveFont(fontSize);
			lblLoading.setFont(f);
			lblLoading.setForeground(Color.GRAY);

			JProgressBar pbLoading = new JProgressBar();
			pbLoading.setIndeterminate(true);

			pnlLoading = new OrientablePanel(new GridBagLayout());
			pnlLoading.setBackground(Color.WHITE);
			GridBagConstraints gbcLoading = new GridBagConstraints();
			gbcLoading.gridx = 0;
			gbcLoading.gridy = 0;
			gbcLoading.anchor = GridBagConstraints.CENTER;
			gbcLoading.fill = GridBagConstraints.NONE;
			pnlLoading.add(lblLoading, gbcLoading);
			// Moving down one grid row places the progress bar under the label.
			gbcLoading.gridy++;
			pnlLoading.add(pbLoading, gbcLoading);
		}
		return pnlLoading;
	}

	protected void processNothingFound(ItemListEvent event) {
		if (canShowNothingFoundDialog()) {
			ApplicationFrame frame = null;
			// frame stays null when the window ancestor is not an ApplicationFrame, and
			// setLocationRelativeTo(null) then centers the dialog on the screen.
			Window owner = SwingUtilities.getWindowAncestor(this);
			if (owner instanceof ApplicationFrame) {
				frame = (ApplicationFrame) owner;
			}
			JDialog jDialog = new FilterFeedbackDialog(frame, getController());
			jDialog.setLocationRelativeTo(frame);
			jDialog.setVisible(true);
		}
	}

	protected void processRefreshFolderQueryFinished() {
		getController().processCommand(new Command(Commands.REFRESH_QUERY_FOLDER_FINISHED));
	}

	public void setFilter(Filter filter) {
		if (isDead()) {
			throw new DeadObjectMethodAccessException();
		}

		getMVCModel().setFilter(filter);
	}

	/**
	 * initFolder must not be null, because its name is logged before the model receives it.
	 */
	public void setData(AbstractFolder initFolder,
			IViewDisplaySettings initDisplaySettings, Filter initFilter) {
		if (isDead()) {
			throw new DeadObjectMethodAccessException();
		}
		logger.debug("hashCode(): " + this.hashCode());
		logger.debug("folder: " + initFolder.getName());
		logger.debug("viewDisplaySettings: " + initDisplaySettings);
		getMVCModel().setData(initFolder, initDisplaySettings, initFilter);
	}

	public void setData(AbstractFolder initFolder,
			AbstractFolder initParentFolder,
			IViewDisplaySettings initDisplaySettings, Filter initFilter) {
		if (isDead()) {
			throw new DeadObjectMethodAccessException();
		}
		logger.debug("folder: " + initFolder.getName());
		logger.debug("viewDisplaySettings: " + initDisplaySettings);
		getMVCModel().setData(initFolder, initParentFolder, initDisplaySettings,
				initFilter);
	}

	public Filter getFilter() {
		if (isDead()) {
			throw new DeadObjectMethodAccessException();
		}
		return getMVCModel().getFilter();
	}

	/**
	 * Called from the build thread in refresh as well as from the event thread.
	 */
	public IItemList getItemList() {
		if (isDead()) {
			throw new DeadObjectMethodAccessException();
		}
		return getMVCModel().getItemList();
	}

	public JComponent getComponent() {
		if (isDead()) {
			throw new DeadObjectMethodAccessException();
		}
		return this;
	}

	public void setController(ItemListViewPanelController controller) {
		this.controller = controller;
	}

	public ItemListViewPanelController getController() {
		return controller;
	}

	public void setMVCModel(ItemListViewModel model) {
		if (isDead()) {
			throw new DeadObjectMethodAccessException();
		}

		// The listener is moved from the old model to the new one, so only the current model can
		// notify this panel.
		if (this.model != null) {
			this.model.removeItemListViewModelListener(modelListener);
		}
		this.model = model;
		if (this.model != null) {
			this.model.addItemListViewModelListener(modelListener);
		}
	}

	public ItemListViewModel getMVCModel() {
		if (isDead()) {
			throw new DeadObjectMethodAccessException();
		}
		return model;
	}

	protected ItemListTable createNewItemListTable() {
		return new ItemListTable(getFolder(), getViewDisplaySettings(),
				getItemList(), getController());
	}

	protected GWCalendar createCalendar() {
		ItemListComponentDataModelImpl dataModel = new ItemListComponentDataModelImpl(
				getAbstractFolder(), getViewDisplaySettings(), getItemList());
		// The calendar is given a Calendar set to the current time and a data model over the
		// current folder, settings and item list.
		return new GWCalendar(Calendar.getInstance(), false,
				getController(), dataModel);
	}

	private ItemListTable getNewItemListTable() {
		// The folder and settings are compared with equals, so a table built for an equal folder
		// and settings is refilled rather than recreated.
		if (newItemListTable != null
				&& newItemListTable.getFolder().equals(getFolder())
				&& newItemListTable.getViewDisplaySettings().equals(
						getViewDisplaySettings())) {
			newItemListTable.setData(getAbstractFolder(),
					getViewDisplaySettings(), getItemList());
		} else {
			if (newItemListTable != null) {
				newItemListTable.dispose();
			}
			newItemListTable = createNewItemListTable();
		}
		return newItemListTable;
	}

	private GWCalendar getCalendar() {
		if (calendar == null) {
			calendar = createCalendar();
		}
		return calendar;
	}

	/**
	 * Stops any build, detaches the selection listener, clears the model and disposes the
	 * component currently shown.
	 */
	public void dispose() {
		if (isBuilding()) {
			interrupt();
		}
		attachListeners(false);
		getMVCModel().clear();
		if (itemListComponent != null) {
			itemListComponent.dispose();
		}
	}

	public void itemSelectionChanged(ItemSelectionChangedEvent event) {
		IItem[] concreteItems = event.getItems();
		selectedItemCount = 0;
		// A null item array leaves the count at zero and sends no command.
		if (concreteItems != null) {
			selectedItemCount = concreteItems.length;
			// The raw array goes out as ITEM_SELECTED first. The items are then sorted into
			// folders, messages and contacts for the more specific commands below.
			getController().processCommand(
					new Command(Commands.ITEM_SELECTED,
							concreteItems));
			List messageItems = new ArrayList();
			List folders = new ArrayList();
			List contacts = new ArrayList();

			GWCommandManager cm = EngineCommandManager
					.getInstance(ControlsUtils
							.getUserGuid(getController()));
			for (int i = 0; i < concreteItems.length; i++) {
				IItem concreteItem = concreteItems[i];
				if (concreteItem instanceof IFolder) {
					folders.add(cm.getGWFolder((IFolder) concreteItem));
				} else if (concreteItem instanceof IMessage) {
					IMessage m = (IMessage) concreteItem;
					// A message the command manager cannot resolve is logged and left out of the
					// selection.
					try {
						messageItems.add(cm.getItem(getItemList(), m));
					} catch (GWCommandException e) {
						logger.error(e);
					}
				} else if (concreteItem instanceof IContact) {
					IContact contact = (IContact) concreteItem;
					contacts.add(contact);
				}
			}
			boolean isFocusOwner = false;
			// Table selections count as focused only while the table owns focus; selections in a
			// calendar view always count as focused.
			if (event.getSource() instanceof ItemListTable) {
				ItemListTable table = (ItemListTable) event.getSource();
				isFocusOwner = table.isFocusOwner();
			} else if (itemListComponent instanceof GWCalendar) {
				isFocusOwner = true;
			}

			// Any contact in the selection sends only the address book command, so messages or
			// folders selected along with it are not reported.
			if (!contacts.isEmpty()) {
				SelectedContactsInfoImpl contactsInfo = new SelectedContactsInfoImpl(
						getItemList(), contacts);
				Command cmd = new Command(Commands.ADDRESS_BOOK_ITEMS_SELECTED,
						contactsInfo);
				cmd.setAttribute(AttributeKey.FOCUSED, isFocusOwner);
				getController().processCommand(cmd);
			} else {
				if (!messageItems.isEmpty() || !folders.isEmpty()) {
					SelectedItemsInfoImpl selectedItemsInfo = new SelectedItemsInfoImpl(
							getItemList(), messageItems, folders);
					// MessageUtils.hasSingleItem decides between the single item command and the
					// multiple items command.
					Command cmd = MessageUtils.hasSingleItem(selectedItemsInfo) ? new Command(
							Commands.GWITEM_SELECTED, selectedItemsInfo)
							: new Command(Commands.MULTIPLE_ITEMS_SELECTED,
									selectedItemsInfo);
					cmd.setAttribute(AttributeKey.FOCUSED, isFocusOwner);
					getController().processCommand(cmd);
				} else {
					// Reached when the array holds no folder, message or contact, for example when
					// it is empty.
					Command cmd = new Command(
							Commands.NO_ITEMS_SELECTED);
					getController().processCommand(cmd);
				}
				if (!folders.isEmpty()) {
					// a single selected folder is opened as well
					if (folders.size() == 1) {
						Object treeNodeofFolder = folders.get(0);
						Command cmd = new Command(Commands.FOLDER_SELECTED,
								treeNodeofFolder);
						// Marked as focused whatever the actual focus, with this panel as the
						// source.
						cmd.setAttribute(AttributeKey.FOCUSED, Boolean.TRUE);
						cmd.setAttribute(AttributeKey.SOURCE, this);
						getController().processCommand(cmd);
					}
				}
			}
		}
	}

	public ItemListComponent getItemListComponent() {
		if (isDead()) {
			throw new DeadObjectMethodAccessException();
		}
		return itemListComponent;
	}

	@Override
	public boolean isDead() {
		return dead;
	}

	@Override
	public void die() {
		// dispose runs before dead is set, because dispose calls getMVCModel, which throws once
		// the panel is dead.
		dispose();
		dead = true;
	}
}
