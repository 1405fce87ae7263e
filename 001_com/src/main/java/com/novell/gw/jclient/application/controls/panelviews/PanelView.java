/*
 * Builds one panel of a multi-panel display: a gradient header holding a title, a down-arrow that
 * opens a context menu and, for web pages, back, forward and reload buttons, shown above a content
 * area that holds either a browser or an item list. The constructor wires the frame's panel
 * actions, size saving and header drag-and-drop, then places an empty content area and the header.
 * refresh must run before the header is clicked or counts are asked for, because only refresh sets
 * view and panelType: it reads the display settings, picks the folder and content, disposes the
 * old content and rebuilds the header. Selection lives in the selected flag, drives the header
 * colours, and is broadcast through PanelViewController so that other panels clear theirs.
 */
package com.novell.gw.jclient.application.controls.panelviews;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/*
 * A view panel can:
 *     display item list, contacts list or a web page
 *     be in "restored" view
 *     be in "maximized" view
 */
public class PanelView extends OrientablePanel implements
		MVCView<PanelViewController, Object> {

	private static final Logger logger = Logger.getLogger(PanelView.class);
	private PanelViewController controller;
	/**
	 * Values for viewSizeMode: the popup offers Maximize in restored mode and Restore in maximized
	 * mode, and a double-click on the header switches between the two.
	 */
	public static final int MODE_RESTORED = 0;
	public static final int MODE_MAXIMIZED = 1;

	/**
	 * The header gradient runs from clrHeaderSelected or clrHeaderDefault at the top-left to
	 * clrHeaderEnd at the bottom-right, and the title switches between clrLabelSelected and
	 * clrLabelDefault.
	 */
	private final Color clrBorder = new Color(198, 199, 198);
	private final Color clrHeaderEnd = new Color(239, 235, 247);
	private final Color clrHeaderDefault = new Color(214, 211, 206);
	private final Color clrHeaderSelected = new Color(8, 36, 107);
	private final Color clrLabelDefault = new Color(90, 89, 90);
	private static final Color clrLabelSelected = Color.WHITE;

	/**
	 * Shows the panel name, set on each refresh.
	 */
	private JLabel label = new OrientableLabel();
	private final HeaderPane pnlHeader = new HeaderPane();
	/**
	 * Assigned only through setViewSizeMode; it decides which size item the popup shows and
	 * whether resizes are saved.
	 */
	private int viewSizeMode = MODE_RESTORED;
	private JLabel arrowLabel = new OrientableLabel(
			ImageResources.ICON_DOWN_ARROW);
	/**
	 * Each menu item is built once in init from its action and reused by every popup.
	 */
	private JMenuItem itemMaximize;
	private JMenuItem itemRestore;
	private JMenuItem itemEditPanel;
	private JMenuItem itemClose;
	private JMenuItem itemAddPanel;
	private JMenuItem itemCustomizePanel;
	private JMenuItem itemAddColumn;
	/**
	 * Actions come from the frame's action list; getPopupMenu points each one at this panel before
	 * the menu shows.
	 */
	private AppAction actionMaximizePanel;
	private AppAction actionRestorePanel;
	private AppAction actionClosePanel;
	private AppAction actionAddPanel;
	private AppAction actionEditPanel;
	private AppAction actionCustomizePanel;
	private AppAction actionAddColumn;
	/**
	 * Supplies the name, folder, web page, view mode, column placement and saved size; replaced by
	 * refresh(IPanelDisplaySettings) and written back on resize.
	 */
	private IPanelDisplaySettings panelDisplaySettings;
	/**
	 * Folder resolved by refresh; it falls back to multiPanelViewFolder when the settings give
	 * none.
	 */
	private AbstractFolder panelFolder;
	private final AbstractFolder multiPanelViewFolder;
	private final String userGuid;
	private boolean selected = false;
	/**
	 * Null until the first refresh; it gates getRealItemCount, getSelectedItemCount and the
	 * browser parts of the header and menu.
	 */
	private PanelType panelType;
	/**
	 * Current content, replaced on each refresh after the old content is disposed.
	 */
	private PanelContent view;
	private JPanel pnlView = new OrientablePanel(new BorderLayout());

	public PanelView(MVCController controller,
			AbstractFolder multiPanelViewFolder,
			IPanelDisplaySettings panelDisplaySettings, String userGuid) {
		super(new BorderLayout());
		this.userGuid = userGuid;
		this.multiPanelViewFolder = multiPanelViewFolder;
		this.panelDisplaySettings = panelDisplaySettings;
		// The incoming controller becomes the parent of a new PanelViewController for this view.
		// init reaches the frame's action list through this field, so the assignment must come
		// before init.
		this.controller = new PanelViewController(this, controller);
		init();
		buildUI();
	}

	/**
	 * Rebuilds the header from scratch so that a change of panel type between refreshes leaves no
	 * stale buttons: the title, then glue that pushes everything after it to the right edge, then
	 * the browser buttons for web panels, and the arrow last.
	 */
	private void refreshlPanelHeader() {
		pnlHeader.removeAll();
		pnlHeader.add(label);
		pnlHeader.add(Box.createHorizontalGlue());
		if (panelType.equals(PanelType.WEB_PAGE_PANEL)) {
			final BrowserPanelActionList browserPanelActionList = getBrowserPanelActionList();
			// The browser's toolbar buttons are made icon-only and given their own disabled icons
			// before they are added to the header.
			JComponent goBackComponent = browserPanelActionList.getAction(
					ActionKey.WEB_PAGE_GO_BACK).getToolBarComponent();
			((JButton) goBackComponent).setText(null);
			((JButton) goBackComponent)
					.setDisabledIcon(ImageResources.WEB_PAGE_PANEL_GO_BACK_DISABLED);
			JComponent goForwardComponent = browserPanelActionList.getAction(
					ActionKey.WEB_PAGE_GO_FORWARD).getToolBarComponent();
			((JButton) goForwardComponent).setText(null);
			((JButton) goForwardComponent)
					.setDisabledIcon(ImageResources.WEB_PAGE_PANEL_GO_FORWARD_DISABLED);
			JComponent reloadComponent = browserPanelActionList.getAction(
					ActionKey.WEB_PAGE_RELOAD).getToolBarComponent();
			((JButton) reloadComponent).setText(null);
			((JButton) reloadComponent)
					.setDisabledIcon(ImageResources.WEB_PAGE_PANEL_RELOAD_DISABLED);
			pnlHeader.add(goBackComponent);
			pnlHeader.add(goForwardComponent);
			pnlHeader.add(reloadComponent);

		}
		pnlHeader.add(arrowLabel);
	}

	private void init() {
		setBackground(clrBorder);
		setBorder(BorderFactory.createLineBorder(Color.BLACK));
		arrowLabel.setFocusable(false);
		arrowLabel.setIconTextGap(0);
		// A press with any mouse button on the arrow opens the popup.
		PopupListener listener = new PopupListener();
		arrowLabel.addMouseListener(listener);
		actionMaximizePanel = getApplicationFrameActionList().getAction(
				ActionKey.MAXIMIZE_PANEL);
		itemMaximize = OS.createMenuItem(actionMaximizePanel);
		actionRestorePanel = getApplicationFrameActionList().getAction(
				ActionKey.RESTORE_PANEL);
		itemRestore = OS.createMenuItem(actionRestorePanel);
		actionClosePanel = getApplicationFrameActionList().getAction(
				ActionKey.CLOSE_PANEL);
		itemClose = OS.createMenuItem(actionClosePanel);

		actionAddPanel = getApplicationFrameActionList().getAction(
				ActionKey.ADD_PANEL);
		itemAddPanel = OS.createMenuItem(actionAddPanel);

		actionEditPanel = getApplicationFrameActionList().getAction(
				ActionKey.EDIT_PANEL);
		itemEditPanel = OS.createMenuItem(actionEditPanel);

		actionCustomizePanel = getApplicationFrameActionList().getAction(
				ActionKey.CUSTOMIZE_PANELS);
		itemCustomizePanel = OS.createMenuItem(actionCustomizePanel);

		actionAddColumn = getApplicationFrameActionList().getAction(
				ActionKey.ADD_COLUMN);
		itemAddColumn = OS.createMenuItem(actionAddColumn);

		// Sizes are saved only in restored mode, so a maximized size never overwrites the stored
		// restored size; every such resize writes the settings out at once.
		addComponentListener(new ComponentAdapter() {

			@Override
			public void componentResized(ComponentEvent e) {
				if (viewSizeMode == MODE_RESTORED) {
					panelDisplaySettings.setPanelWidth(PanelView.this
							.getWidth());
					panelDisplaySettings.setPanelHeight(PanelView.this
							.getHeight());
					panelDisplaySettings.writeDisplaySettings();
				}
			}
		});

		// The header is both drag source and drop target, for moves only, so panels are rearranged
		// by dragging one header onto another.
		DragSource
				.getDefaultDragSource()
				.createDefaultDragGestureRecognizer(getPnlHeader(),
						DnDConstants.ACTION_MOVE,
						new PanelViewDragGestureListener(this));
		getPnlHeader().setDropTarget(
				new DropTarget(getPnlHeader(), DnDConstants.ACTION_MOVE,
						new PanelViewDropTargetListener(this)));
	}

	private void buildUI() {
		add(pnlView, BorderLayout.CENTER);
		add(pnlHeader, BorderLayout.NORTH);
	}

	/**
	 * Swaps in new settings, then rebuilds everything from them.
	 */
	public void refresh(IPanelDisplaySettings panelDisplaySettings) {
		this.panelDisplaySettings = panelDisplaySettings;
		refresh();
	}

	/**
	 * Builds the new content while the old content is still shown, then disposes the old content
	 * and installs the new one in the centre area.
	 */
	public void refresh() {
		GWCommandManager wcm = EngineCommandManager.getInstance(userGuid);
		IDataStore dataStore = wcm.getCurrentDataStore();
		IFolder folder = panelDisplaySettings.getPanelFolder(dataStore);
		AbstractFolder localPanelFolder;
		// A null folder falls back to the multi-panel view's own folder, and that folder then
		// decides the contacts check below.
		if (folder != null) {
			localPanelFolder = wcm.getGWFolder(folder);
		} else {
			logger.debug("display settings contain null as a folder");
			localPanelFolder = multiPanelViewFolder;
		}
		panelFolder = localPanelFolder;

		PanelType localPanelType;

		PanelContent localView;
		// A non-empty web page overrides every folder setting, so settings with a page and view
		// mode 6 still give WEB_PAGE_PANEL.
		if (!Utils.isNullOrEmpty(panelDisplaySettings.getPanelWebPage())) {
			localPanelType = PanelType.WEB_PAGE_PANEL;
			BrowserPanel browserPanel = new BrowserPanel(controller,
					panelDisplaySettings.getPanelRefreshInterval());
			browserPanel.setJavascriptEnabled(true);
			browserPanel.setPage(panelDisplaySettings.getPanelWebPage());
			localView = browserPanel;
		} else {
			// Calendar, contacts and item-list panels get the same kind of content; only panelType
			// differs, and it decides which count methods work.
			localView = new ILVPPanelContent(panelFolder,
					multiPanelViewFolder, panelDisplaySettings, null,
					getController());
			// view mode 6 is the calendar view
			if (panelDisplaySettings.getViewMode() == 6) {
				localPanelType = PanelType.CALENDAR_PANEL;
			} else if (localPanelFolder.isContactsFolder()) {
				localPanelType = PanelType.CONTACTS_TABLE_PANEL;
			} else {
				localPanelType = PanelType.ITEM_LIST_TABLE_PANEL;
			}
		}
		// The old content is torn down according to its kind, and its controller's level is always
		// released through LevelManager, even for content of neither kind.
		if (view != null) {
			if (view instanceof ItemListView) {
				((ItemListView) view).dispose();
			} else if (view instanceof BrowserPanel) {
				((BrowserPanel) view).cleanUp();
			}
			LevelManager.release(((MVCView) view).getController().getLevel());
		}
		view = localView;
		view.setParentPanel(this);
		panelType = localPanelType;
		label.setText(panelDisplaySettings.getPanelName());
		// Clears the area first so that only one content component sits in its centre.
		pnlView.removeAll();
		pnlView.add(view.getComponent(), BorderLayout.CENTER);
		// Only ItemListView content is refreshed here; a browser panel was already given its page
		// above.
		if (view instanceof ItemListView) {
			((ItemListView) view).refresh();
		}
		// Runs last because the header depends on the new panelType and, for web panels, on the
		// new browser's controller.
		refreshlPanelHeader();
	}

	/*
	 * Returns type of this panel
	 */
	public PanelType getPanelType() {
		return panelType;
	}

	/*
	 * Returns number of displayed items in the panel.
	 * 
	 * @return number of items in the panel.
	 * 
	 * @throws IllegalStateException if panel type is not ITEM_LIST_TABLE_PANEL
	 * or CONTACTS_TABLE_PANEL
	 */
	public int getRealItemCount() {
		// Calendar and web page panels throw; the count is the item list's displayed count.
		if (panelType != PanelType.ITEM_LIST_TABLE_PANEL
				&& panelType != PanelType.CONTACTS_TABLE_PANEL)
			throw new IllegalStateException("incorrect panelType: " + panelType);
		return ((ItemListView) view).getItemList().getDisplayItemCount();
	}

	/*
	 * Returns number of selected items in the panel.
	 * 
	 * @return number of selected items.
	 * 
	 * @throws IllegalStateException if panel type is not ITEM_LIST_TABLE_PANEL
	 * or CONTACTS_TABLE_PANEL
	 */
	public int getSelectedItemCount() {
		if (panelType != PanelType.ITEM_LIST_TABLE_PANEL
				&& panelType != PanelType.CONTACTS_TABLE_PANEL)
			throw new IllegalStateException("incorrect panelType: " + panelType);
		return ((ILVPPanelContent) view).getSelectedItemCount();
	}

	/**
	 * Used in init as both drag source and drop target component.
	 */
	public Component getPnlHeader() {
		return pnlHeader;
	}

	/**
	 * Builds a new menu at every opening, so the menu reflects the current browser navigation and
	 * size mode.
	 */
	private JPopupMenu getPopupMenu() {
		GWPopupMenu menu = new GWPopupMenu();

		// add web page panel menu items
		if (panelType == PanelType.WEB_PAGE_PANEL) {
			BrowserPanelActionList browserPanelActionList = getBrowserPanelActionList();
			assert (browserPanelActionList != null);

			// Browser entries appear only where they apply: back and forward when the browser can
			// move that way, and go-to-start-page only when canGoBack holds, with the configured
			// web page as its model.
			if (browserPanelActionList != null) {
				BrowserPanel browserPanel = browserPanelActionList.getMVCView();
				if (browserPanel.canGoBack()) {
					menu.add(browserPanelActionList.getAction(
							ActionKey.WEB_PAGE_GO_BACK).getMenuItem());
				}
				if (browserPanel.canGoForward()) {
					menu.add(browserPanelActionList.getAction(
							ActionKey.WEB_PAGE_GO_FORWARD).getMenuItem());
				}
				menu.add(browserPanelActionList.getAction(
						ActionKey.WEB_PAGE_RELOAD).getMenuItem());
				if (browserPanel.canGoBack()) {
					AppAction goToStartPageAction = browserPanelActionList
							.getAction(ActionKey.WEB_PAGE_GOTO_START_PAGE);
					goToStartPageAction.setMVCModel(this.getDisplaySettings()
							.getPanelWebPage());
					menu.add(goToStartPageAction.getMenuItem());
				}
				menu.addSeparator();
			}
		}

		// These action objects come from the frame's list, so they are pointed at this panel each
		// time; without this they would act on whichever panel last opened its menu.
		actionMaximizePanel.setMVCModel(this);
		actionRestorePanel.setMVCModel(this);
		actionClosePanel.setMVCModel(this);
		actionAddPanel.setMVCModel(this);
		actionEditPanel.setMVCModel(this);
		actionAddColumn.setMVCModel(this);
		actionCustomizePanel.setMVCModel(this);
		// Exactly one of Maximize or Restore is added, by the current mode; any other mode value
		// adds neither.
		if (viewSizeMode == MODE_RESTORED) {
			menu.add(itemMaximize);
		} else if (viewSizeMode == MODE_MAXIMIZED) {
			menu.add(itemRestore);
		}
		menu.add(itemEditPanel);
		menu.add(itemClose);
		menu.addSeparator();
		menu.add(itemCustomizePanel);
		menu.add(itemAddPanel);
		menu.addSeparator();
		menu.add(itemAddColumn);

		return menu;
	}

	public AbstractFolder getPanelFolder() {
		return panelFolder;
	}

	public AbstractFolder getMultiPanelViewFolder() {
		return multiPanelViewFolder;
	}

	public IPanelDisplaySettings getDisplaySettings() {
		return panelDisplaySettings;
	}

	/**
	 * The panel's position within its column, taken from the settings' panel index; the drag
	 * gesture sends it along with getColumn.
	 */
	public int getColumnPosition() {
		return panelDisplaySettings.getPanelIndex();
	}

	public int getColumn() {
		return panelDisplaySettings.getPanelColumnNum();
	}

	public int getPanelHeight() {
		return panelDisplaySettings.getPanelHeight();
	}

	/**
	 * Places the menu's right edge at the arrow's left edge, just below the arrow. For example, an
	 * arrow at x 300, y 5 with height 16 and a menu 120 wide gives (180, 21), passed as
	 * coordinates in this panel.
	 */
	private void showPopup() {
		JPopupMenu popupMenu = getPopupMenu();
		popupMenu.show(PanelView.this, arrowLabel.getX()
				- popupMenu.getPreferredSize().width, arrowLabel.getY()
				+ arrowLabel.getHeight());
	}

	/**
	 * Only records the mode, with no resize or repaint; it is expected to be MODE_RESTORED or
	 * MODE_MAXIMIZED.
	 */
	public void setViewSizeMode(int mode) {
		viewSizeMode = mode;
	}

	private class HeaderPane extends OrientablePanel {
		public HeaderPane() {
			setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
			setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			setFocusable(true);
			// Any press moves focus into the content and selects the panel, so view must already
			// be set. A left double-click maximizes or restores through the frame's actions, after
			// pointing them at this panel.
			addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent event) {
					view.getComponent().requestFocusInWindow();
					setPanelSelected(true);
					if (event.getClickCount() == 2
							&& event.getButton() == MouseEvent.BUTTON1) {
						if (viewSizeMode == MODE_RESTORED) {
							getApplicationFrameActionList().getAction(
									ActionKey.MAXIMIZE_PANEL).setMVCModel(
									PanelView.this);
							getApplicationFrameActionList().performAction(
									ActionKey.MAXIMIZE_PANEL);
						} else if (viewSizeMode == MODE_MAXIMIZED) {
							getApplicationFrameActionList().getAction(
									ActionKey.RESTORE_PANEL).setMVCModel(
									PanelView.this);
							getApplicationFrameActionList().performAction(
									ActionKey.RESTORE_PANEL);
						}
					}
				}
			});
		}

		/**
		 * Fills the whole header with a diagonal gradient instead of calling super, so the start
		 * colour alone shows whether the panel is selected.
		 */
		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2d = (Graphics2D) g;
			Color clrStart = selected ? clrHeaderSelected : clrHeaderDefault;
			g2d.setPaint(new GradientPaint(0, 0, clrStart, getWidth(),
					getHeight(), clrHeaderEnd));
			g2d.fillRect(0, 0, getWidth(), getHeight());
		}
	}

	private class PopupListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent event) {
			showPopup();
		}
	}

	/**
	 * Replaces the controller that frame lookups and PANEL_SELECTED go through.
	 */
	public void setController(PanelViewController controller) {
		this.controller = controller;
	}

	public PanelViewController getController() {
		return controller;
	}

	/**
	 * The panel has no MVC model: the argument is ignored and getMVCModel returns null, because
	 * its state lives in the display settings.
	 */
	public void setMVCModel(Object object) {
	}

	public Object getMVCModel() {
		return null;
	}

	public String getUserGuid() {
		return userGuid;
	}

	/**
	 * Looks up the frame through the controller on every call.
	 */
	private ApplicationFrameActionList getApplicationFrameActionList() {
		return ControlsUtils.getFrameForController(controller).getAppActionList();
	}

	/**
	 * Valid only for web page panels; with any other content the cast fails.
	 */
	private BrowserPanelActionList getBrowserPanelActionList() {
		assert (panelType == PanelType.WEB_PAGE_PANEL);
		return ((BrowserPanel) getPanelContent()).getController();
	}

	/**
	 * Uses the header's minimum size, so layouts may shrink the panel down to just its header.
	 */
	@Override
	public Dimension getMinimumSize() {
		return pnlHeader.getMinimumSize();
	}

	public boolean isPanelSelected() {
		return selected;
	}

	/**
	 * Every header press calls this with true, so the unchanged check keeps repeated clicks from
	 * notifying the content and broadcasting again.
	 */
	public void setPanelSelected(boolean select) {
		if (select != selected) {
			selected = select;
			if (select) {
				label.setForeground(clrLabelSelected);
				pnlHeader.repaint();
			} else {
				label.setForeground(clrLabelDefault);
			}
			repaint();
			// Only selection is announced: the content is told first, then PANEL_SELECTED goes out
			// so that other panels clear their flag.
			if (select) {
				view.parentPanelSelected();
				firePanelSelected();
			}
		}
	}

	/**
	 * Sends this panel as the event data, which PanelViewController compares against its own view.
	 */
	public void firePanelSelected() {
		// 1860 is the panel selected event id
		controller.processCommand(new Command(Commands.PANEL_SELECTED, this));
	}

	public PanelContent getPanelContent() {
		return view;
	}

	public String getPanelName() {
		return panelDisplaySettings.getPanelName();
	}

}
