package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.components.htmleditor.HTMLViewer;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ItemBox;
import com.novell.gw.jclient.application.controls.itemlisttable.lastlevel.ItemListTable;
import com.novell.gw.jclient.application.controls.itemview.itemviewer.ItemViewer;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Quick view object
 * It allows user to see ItemViewer BL object properties on Quick Viewer panel in Main Window
 */
public class QuickViewer extends JPanel implements MVCView<QuickViewerController, AbstractItem>, ItemBox {
	@SuppressWarnings("unchecked")
	private static Logger logger = Logger.getLogger(QuickViewer.class);

	/**
	 * Show quickviewer for selections from these classes
	 */
	public static final Set<Class> SELECTION_EVENT_SOURCES;

	static {
		// Membership is checked against the exact runtime class of the event source, so subclasses
		// of these classes do not match.
		SELECTION_EVENT_SOURCES = new HashSet<Class>();
		SELECTION_EVENT_SOURCES.add(ItemListTable.class);
		SELECTION_EVENT_SOURCES.add(GWCalendar.class);
	}

	private QuickViewerController controller;

	private JTabbedPane tabView = new OrientableTabbedPane();
	// Checklist panel, it is null if there is no CheckList currently in the folder to be displayed
	private CheckListViewPanel tabCheckList = null;
	//panel for item view
	private ItemViewer tabItemViewer;
	//panel for item properties
	private ItemProperties tabItemProperties;
	private MessageSource tabMessageSource = null;
	private GWItemPropertiesPersonalizePanel tabItemPersonalize;
	private AbstractItem item;
	
	private String lastMarkedReadLaterItemId = null; 

	private CurrentTabChangeListener tabViewChangeListener;

	private QuickViewerShowUpInfoProvider showUpInfoProvider;

	/**
	 * Constructor
	 *
	 * @param mvcController
	 */
	public QuickViewer(MVCController mvcController,QuickViewerShowUpInfoProvider showUpInfoProvider) {
		// The provider must be set before setHidden, and the controller must exist before it,
		// because setHidden reads both. setHidden(true) runs before build(), so it must not touch
		// any tab.
		super(new BorderLayout());
		this.showUpInfoProvider=showUpInfoProvider;
		controller = new QuickViewerController(this, mvcController);
		setHidden(true);
		this.build();
	}

	/**
	 * Build quick viewer window and its child components
	 */
	private void build() {
		tabItemViewer = new ItemViewer(controller,"ATTACHLIST_SPLITPOS_QW",false);
		tabItemProperties = new ItemProperties(getController());
		tabItemPersonalize = new GWItemPropertiesPersonalizePanel(controller, null);

		QuickViewerToolBarsPanelsPane pnl = new QuickViewerToolBarsPanelsPane(controller);

		//add html viewer to the tabbed panel
		tabView.addTab(StringResources.NO_ITEM, tabItemViewer);
		// The item viewer tab is selected before the change listener is attached, so this first
		// selection does not trigger updateSelectedPanel.
		tabView.setSelectedIndex(tabView.indexOfComponent(tabItemViewer));
		//add tabbed panel to the center of Quick Viewer panel
		this.add(tabView, BorderLayout.CENTER);

		tabViewChangeListener = new CurrentTabChangeListener();
		tabView.addChangeListener(tabViewChangeListener);
		//add toolbars panel to the north
		this.add(pnl, BorderLayout.NORTH);
	}

	/**
	 * Get text component from html viewer panel
	 *
	 * @return
	 */
	public JComponent getTextComponent() {
		return tabItemViewer.getComponentForFocus();
	}

	/**
	 * Set controller for MVC object
	 *
	 * @param controller
	 */
	@Override
	public void setController(QuickViewerController controller) {
		this.controller = controller;
	}

	/**
	 * Get controller of the MVC object
	 *
	 * @return
	 */
	@Override
	public QuickViewerController getController() {
		return this.controller;
	}

	/**
	 * Set model for MVC object
	 *
	 * @param o
	 */
	@Override
	public void setMVCModel(AbstractItem o) {
		// The same item is not reloaded. A null model never short-circuits, so every clear goes
		// through setItem again.
		if (this.item != null && this.item.equals(o))
			return;
		this.item = o;

		setItem(this.item);
	}

	/**
	 * Get model of MVC object
	 *
	 * @return
	 */
	@Override
	public AbstractItem getMVCModel() {
		return this.item;
	}

	/**
	 * Set visibility state of quick viewer panel
	 *
	 * @param hidden
	 */
	public void setHidden(boolean hidden) {
		// Showing enables the controller first, so isHidden() is already false and the item shown
		// is marked open. Only exactly one selected item is displayed; a null info, zero items or
		// several items clear the viewer.
		logger.debug("QuickViewer " + (hidden ? "disabled" : "enabled"));
		controller.setEnabled(!hidden);
		if (!hidden) {
			ISelectedItemsInfo selectedItemsInfo = showUpInfoProvider.getSelectedItemsInfo();
			if (selectedItemsInfo != null && selectedItemsInfo.hasItems()
					&& selectedItemsInfo.getItems().size() == 1)
				processGWItemSelected(selectedItemsInfo.getItems().get(0));
			else
				setMVCModel(null);
		}
	}

	/**
	 * Get visibility state of quick viewer panel
	 *
	 * @return <code>true</code> if quick viewer is hidden
	 *         if <code>false</code> - QV is shown now.
	 */
	public boolean isHidden() {
		return !controller.isEnabled();
	}

	public FocusTraversalPolicy getFocusPolicy()
	{
		return tabItemViewer.getFocusPolicy();
	}

	/**
	 * Remember the item just marked as 'read later'
	 * 
	 * @param itemId
	 */
	@SuppressWarnings("synthetic-access")
	void processGWItemMarkedReadLater(String itemId) {
		logger.debug("item marked as 'read later', itemId = " + itemId);
		// Kept until the next item is marked open in processGWItemSelected.
		lastMarkedReadLaterItemId = itemId;
}
	/**
	 * Process item selection event
	 *
	 * @param item new selected item
	 */
	@SuppressWarnings("synthetic-access")
	void processGWItemSelected(AbstractItem item) {
		// When the viewer is shown, item must be non-null because getID is called unconditionally.
		// The item that was just marked read later is not marked open, and the remembered id
		// survives until another item is opened.
		try {
			if (!isHidden()) {
				String itemId = item.getID();
				assert itemId != null : "itemId is null";
				if (itemId.equals(lastMarkedReadLaterItemId)) 
					logger.debug("not markin item(" + item + ") as 'open', it just was marked as 'read later'"); 
				else {
					logger.debug("markin item(" + item + ") as 'open'"); 
					item.markOpen();
					lastMarkedReadLaterItemId = null; 
				}
			}
		} catch (EngineException e) {
			// An engine failure while marking is only logged; the item is still displayed.
			logger.error(e, e);
		}
		setMVCModel(item);
	}

	public String getSelectedText() {

		// This assumes the focus component of the item viewer is an HTMLViewer; anything else
		// throws ClassCastException.
		HTMLViewer htmlViewer = (HTMLViewer)tabItemViewer.getComponentForFocus();

		return htmlViewer.getSelectedText();		

	}

	/**
	 * Update content in component in quickviewer
	 *
	 * @param selectedComponent
	 */
	@SuppressWarnings("synthetic-access")
	private void updateSelectedPanel(Component selectedComponent) {
		// Every selected tab loads its content, but the per-tab commands are sent only when an
		// item is set. Checklist and message source tabs get no extra step.
		assert selectedComponent instanceof ItemBox : "selectedComponent does not implement ItemBox: " + selectedComponent;
		((ItemBox) selectedComponent).loadContent();
		if(item != null)
		{
			if (selectedComponent == tabItemProperties) {
				getController().processCommand( new Command(Commands.OPEN_FRAME_SHOW_PROPERTIES) );
					
			}
			else if (selectedComponent == tabItemViewer) {
				getController().processCommand( new Command(Commands.OPEN_FRAME_SHOW_ITEM_CONTENT) );
			}
			else if (selectedComponent == tabItemPersonalize) {
				logger.debug("personalize tab selected");
				tabItemPersonalize.processPanelSelected();
			}
		}
	}

	/**
	 * Release quick viewer
	 * Release child components
	 *
	 */
	public void release() {
		logger.debug("releasing QuickViewer....");
		// Each child is released once and its field is nulled, so a second release() skips it. The
		// viewer cannot be reused after this.
		this.removeAll();
		if (tabItemProperties != null) {
			tabItemProperties.release();
			
			tabItemProperties = null;
		}

		
		
		if(tabItemViewer != null)
		{
			tabItemViewer.release();
			tabItemViewer = null;
		}
		
		if (tabCheckList != null) {
			tabCheckList.release();
			tabCheckList = null;
		}
		if (tabItemPersonalize != null) {
			tabItemPersonalize.release();
			tabItemPersonalize = null;
		}
		if (this.tabMessageSource != null) {
			tabMessageSource.release();
			tabMessageSource = null;
		}
		
		logger.debug(".....QuickViewer released");
	}

	public void setItem(final AbstractItem item) {
		// The listener is detached while tabs are inserted and removed, because that can change
		// the selected tab. The selected tab is then loaded exactly once by loadContent.
		tabView.removeChangeListener(tabViewChangeListener);
		updateTabItemView(item);
		// Tabs are updated in ascending goal index (1 to 4), so each insert position is clamped
		// against the tabs already placed.
		updateTabProperties(item);
		updateTabPersonalize(item);
		updateTabMessageSource(item);
		updateTabChecklist(item);
		loadContent();
		tabView.addChangeListener(tabViewChangeListener);
	}

	public AbstractItem getItem() {
		return item;
	}

	/**
	 * Reload content in selected quick viewer component
	 */
	public void loadContent() {
		// The item viewer tab is never removed, so a tab is always selected. Every tab must
		// implement ItemBox.
		Component selectedComponent = tabView.getSelectedComponent();
		assert selectedComponent instanceof ItemBox : "tab does not implement ItemBox";
		((ItemBox)selectedComponent).loadContent();
	}
	
	/**
	 * Listener for change of current tab in quickviewer
	 *
	 */
	private class CurrentTabChangeListener implements ChangeListener {
		/**
		 * Handle current tab change in quickviewer
		 */
		@SuppressWarnings("synthetic-access")
		public void stateChanged(ChangeEvent e) {
			updateSelectedPanel(tabView.getSelectedComponent());
		}
	} //class CurrentTabChangeListener

	/**
	 * Update item content in html viewer tab of quick viewer
	 *
	 * @param item abstract item
	 */
	private void updateTabItemView(AbstractItem item) {
		// Always a valid index, because the item viewer tab stays in the pane from build() on.
		int idx = tabView.indexOfComponent(tabItemViewer);

		if (item == null) {
			tabView.setTitleAt(idx, StringResources.NO_ITEM);
		}
		else {
			tabView.setTitleAt(idx, ControlsUtils.getItemTypeName(item));
		}
		tabItemViewer.setItem(item);
	}

	/**
	 * Update personalize tab
	 *
	 * @param item abstract item
	 */
	private void updateTabPersonalize(AbstractItem item) {
		boolean showTab = MessageUtils.canShowPersonalizeTab(item);
		updateTab(tabItemPersonalize, showTab, item, 2);
	}

	/**
	 * Update message source tab
	 *
	 * @param item
	 */
	private void updateTabMessageSource(AbstractItem item) {
		// if message source is not null, then it was added to a tab
		// thus now it must be the time to remove it from the tab
		boolean showTab = item != null
			&& ! item.isPersonal()
			&& ! item.isDraft()
			&& item.hasSourceAttachment();
		// The panel is created on first need and then kept. Later it is only removed from or
		// re-inserted into the pane, and it is released only by release().
		if (showTab || tabMessageSource != null) {
			if (tabMessageSource == null) {
				tabMessageSource = new MessageSource(getController());
			}
			updateTab(tabMessageSource, showTab, item, 3);
		}
	}

	/**
	 * Update checklist tab
	 *
	 * @param item
	 */
	private void updateTabChecklist(AbstractItem item) {
		// if checklist panel is not null, then it was added to a tab
		// thus now it must be the time to remove it from the tab
		boolean showTab = item != null
			&& item.isInChecklist()
			&& item.getNativeItem().getViewFolder().getType() == FolderType.CHECKLIST;
		// The checklist panel is created lazily and kept the same way as the message source panel.
		if (showTab || tabCheckList != null) {
			if (tabCheckList == null) {
				tabCheckList = new CheckListViewPanel(controller);
			}
			updateTab(tabCheckList, showTab, this.item, 4);
		}
	}

	/**
	 * Update properties panel of quick viewer
	 *
	 * @param item
	 */
	private void updateTabProperties(AbstractItem item) {
		// show properties tab for all not personal items
		boolean showTab = item != null && !item.isPersonal() && item.canDoInfo();
		updateTab(tabItemProperties, showTab, item, 1);
	}

	/**
	 * Update specific tab (properties, personalize, message source, checklist)
	 *
	 * @param tab
	 * @param showTab
	 * @param item
	 * @param indexGoal
	 */
	private void updateTab(Component tab, boolean showTab, AbstractItem item , int indexGoal) {
		assert (tab instanceof ItemBox) : "unexpected tab (showTab = " + showTab + "): " + tab;
		// Example: with only the item viewer tab present the count is 1, so personalize (goal 2)
		// is inserted at index 1. The tab title comes from the component's name.
		boolean existInTabPanel = (tabView.indexOfComponent(tab) != -1) ;
		// insert position cannot exceed the current number of tabs
		if(indexGoal>= tabView.getTabCount())
		{
			indexGoal =  tabView.getTabCount();
		}
		if (showTab) {
			if (!existInTabPanel) {
				tabView.insertTab(tab.getName(), null, tab, null, indexGoal);
			}
			((ItemBox)tab).setItem(item);
		}
		else if (existInTabPanel) {
			// A removed tab keeps the last item it was given; setItem is called only while the tab
			// is shown.
			tabView.remove(tab);
		}
	}


} //class QuickViewer
