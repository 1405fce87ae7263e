/*
 * Builds a separate calendar window for one folder: a toolbar panel with the calendar toolbar
 * above a header that holds a storage switcher and a quick filter, plus a central item list view
 * that draws the folder as a calendar. The constructors fix the starting day, the daily flag and
 * the calendar type, then build the UI. The inner settings wrapper imposes this frame's calendar
 * view type on the folder's display settings, and the inner panel subclass builds the calendar
 * control from the frame's fields. setFolder swaps the folder shown while keeping the current
 * filter, and release drops the frame's references.
 */
package com.novell.gw.jclient.application.frames.calendar;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.api.impl.ViewDisplaySettingsProxy;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.ItemListComponentDataModelImpl;
import com.novell.gw.jclient.application.controls.filter.IFilterOwner;
import com.novell.gw.jclient.application.controls.filter.QuickFilterPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewList;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewListItem;
import com.novell.gw.jclient.application.controls.header.HeaderPopupMenu;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListViewPanel;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;
import com.novell.gw.jclient.application.controls.menus.FrameCalendarMenuBar;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.controls.storageswitcher.StorageSwitcher;
import com.novell.gw.jclient.application.controls.toolbars.FrameCalendarToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;

public class FrameCalendar
	extends ApplicationFrame<FrameCalendarActionList, Object>
	implements IFilterOwner
{
    private boolean daily;
    /**
     * Starts as today and is overwritten in the constructor; this same Calendar object is handed
     * to the calendar control and sent with SELECTED_DATE_CHANGED when the item list component is
     * initialised.
     */
    private Calendar gcCurrDay = GWCalendarUtils.getToday();
    private SkinnablePanel headerPanel;
    private StorageSwitcher treeStorageSwitcher;
    private HeaderPopupMenu headerPopupMenu;
    private QuickFilterPanel pnlQuickFilter;
    /**
     * Chosen at construction and reapplied as the calendar view type whenever display settings are
     * built, in buildUI and setFolder; its name also supplies the preferred menu text.
     */
    private PropertiesViewListItem calendarType;
    private ItemListView itemListView;

    public FrameCalendar(Date gcCurrDay_, AbstractFolder folder, String calendarEntryID, PropertiesViewListItem calendarType_)
    {
        // Delegates with the daily flag off.
        this(gcCurrDay_, folder, false, calendarEntryID, calendarType_);
    }
    
    public FrameCalendar(Date gcCurrDay_, AbstractFolder folder, boolean isDaily, String calendarEntryID)
    {
        // Defaults the calendar type to the first entry of the view list, so that list must not be
        // empty.
        this(gcCurrDay_, folder, isDaily, calendarEntryID, PropertiesViewList.getItemTypesList().get(0));
    }
    
    public FrameCalendar(Date gcCurrDay_, AbstractFolder folder, boolean isDaily, String calendarEntryID, PropertiesViewListItem calendarType_)
    {
        super(calendarType_.getViewName(), "CALENDAR_FRAME", calendarEntryID);
        daily = false;
        // The controller is set before buildUI, which reads it for the storage switcher, menu bar,
        // toolbar and item list view.
        setController(new FrameCalendarActionList(this, GWClient.getApplication()));
        // The inner panel's initItemListComponent reads toolBarName, so it is set before buildUI
        // creates that panel.
        toolBarName = "FRAME_CALENDAR_TOOLBAR_VISIBLE";
        calendarType = calendarType_;
        // A null date means today; either way the field's Calendar is updated in place rather than
        // replaced.
        if(gcCurrDay_ != null)
            gcCurrDay.setTime(gcCurrDay_);
        else
            gcCurrDay.setTime(GWCalendarUtils.getToday().getTime());
        daily = isDaily;
        // buildUI runs last so the inner panel it creates sees calendarType, gcCurrDay, daily and
        // toolBarName already set.
        buildUI(folder);
    }

    protected void buildUI(AbstractFolder model)
    {
        getContentPane().setPreferredSize(new Dimension(800, 600));
        treeStorageSwitcher = new StorageSwitcher(getController());
        headerPopupMenu = new HeaderPopupMenu(appActionList);
        setGWMenuBar(new FrameCalendarMenuBar(getController()));
        GWToolBarPanel toolBarPanel = new GWToolBarPanel();
        toolBarPanel.add(new FrameCalendarToolBar(getController()), "Center");
        // buildHeader creates headerPanel and puts the storage switcher in it, so it must run
        // after the switcher is built and before headerPanel is added below the toolbar.
        buildHeader();
        toolBarPanel.add(headerPanel, "South");
        setToolBarPanel(toolBarPanel, "North");
        // The folder's own display settings are wrapped so the calendar type chosen for this frame
        // overrides the stored view type without being written back to the wrapped settings.
        IViewDisplaySettings vds = wrapViewDisplaySettings(model.getDisplaySettings().asViewDisplaySettings());
        vds.setCalViewType(calendarType.getView());
        itemListView = new FrameCalendarItemListViewPanel(model, vds, null, getController());
        centeredContentPanel.add(itemListView.getComponent(), "Center");
        setIconImage(ImageResources.ICON_ACT_VIEW_CALENDAR.getImage());
    }

    public void showMe()
    {
        super.showMe();
        // The item list is refreshed only after the base class has shown the frame.
        itemListView.refresh();
    }

    private void buildHeader()
    {
        // Header columns: a 10-pixel rigid area, a 10-pixel strut, the storage switcher filled
        // vertically, then a strut with weightx 1.0 that takes the spare width; the quick filter
        // and a last strut are added without constraints.
        headerPanel = new SkinnablePanel(new GridBagLayout());
        ControlsUtils.prepareHeaderPanel(headerPanel);
        headerPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        headerPanel.add((JComponent)Box.createRigidArea(new Dimension(10, 1)), c);
        c.fill = GridBagConstraints.VERTICAL;
        c.weightx = 0.0D;
        c.weighty = 1.0D;
        c.gridx = 1;
        headerPanel.add(Box.createHorizontalStrut(10), c);
        c.gridx = 2;
        headerPanel.add(treeStorageSwitcher, c);
        c.weightx = 1.0D;
        c.gridx = 3;
        c.insets = new Insets(0, 0, 0, 0);
        headerPanel.add(Box.createHorizontalStrut(10), c);
        // The quick filter shares the frame's action list with the header popup menu; getFilter
        // reads its current filter.
        pnlQuickFilter = new QuickFilterPanel(appActionList);
        headerPanel.add(pnlQuickFilter);
        headerPanel.add(Box.createHorizontalStrut(10));
        // Mouse events on the header open headerPopupMenu through the listener built by
        // AbstractActionsPopupMenu.
        headerPanel.addMouseListener(AbstractActionsPopupMenu.createMenuMouseListener(headerPopupMenu));
    }

    public Filter getFilter()
    {
        // Only valid until release, which sets pnlQuickFilter to null.
        return pnlQuickFilter.getFilter();
    }

    public AbstractFolder getFolder()
    {
        return itemListView.getAbstractFolder();
    }

    public void setFolder(AbstractFolder folder)
    {
        // Rebuilds display settings for the new folder with this frame's calendar type, keeps the
        // filter already in the view, and refreshes so the new folder's items appear.
        IViewDisplaySettings vds = wrapViewDisplaySettings(folder.getDisplaySettings().asViewDisplaySettings());
        vds.setCalViewType(calendarType.getView());
        itemListView.setData(folder, vds, itemListView.getFilter());
        itemListView.refresh();
    }

    /**
     * Every settings object given to the item list view passes through here, in buildUI and
     * setFolder.
     */
    private IViewDisplaySettings wrapViewDisplaySettings(IViewDisplaySettings vds)
    {
        return new FrameCalendarViewDisplaySettings(vds);
    }

    protected void beforeShow()
    {
        super.beforeShow();
        // Activates the item list view each time the frame is about to be shown, after the base
        // class's own preparation.
        itemListView.setActivated(true);
    }
    
    public void release()
    {
        // Fields are nulled after the base release; getFilter, getFolder, setFolder and showMe
        // would then throw NullPointerException, so none of them may be called afterwards.
        super.release();
        itemListView = null;
        gcCurrDay = null;
        headerPanel = null;
        pnlQuickFilter = null;
    }

    public String getPreferedMenuText()
    {
        // Menu text uses the type's name, while the window title comes from its view name in the
        // constructor.
        return calendarType.getName();
    }

    /**
     * Overlays the folder's display settings: view type, item type and week column count are
     * copied once at construction and then held here, so these setters change only this wrapper
     * and never call the wrapped object. The toolbar flag and view mode are fixed values whatever
     * the wrapped settings hold.
     */
    private class FrameCalendarViewDisplaySettings
    	extends ViewDisplaySettingsProxy
    {
    	private CalendarViewType type;
    	private int itemType;
    	private int calWeekColumnCount;

    	private FrameCalendarViewDisplaySettings(IViewDisplaySettings iviewdisplaysettings) {
    		super(iviewdisplaysettings);
    		type = super.getCalViewType();
    		itemType = super.getItemType();
    		calWeekColumnCount = super.getCalWeekColumnCount();
    	}

    	public boolean showCalToolbar() {
    		return true;
    	}
    	
    	public int getViewMode() {
    		return 6;
    	}
    	
    	public CalendarViewType getCalViewType() {
    		return type;
    	}
    	
    	public void setCalViewType(CalendarViewType type_) {
    		type = type_;
    	}
    	
    	public int getItemType() {
    		return itemType;
    	}
    	
    	public boolean setItemType(int itemType_) {
    		itemType = itemType_;
    		return true;
    	}
    	
    	public void setCalWeekColumnCount(int count){
    		this.calWeekColumnCount = count;
    	}
    	
    	public int getCalWeekColumnCount(){
    		return calWeekColumnCount;
    	}
    }

    /**
     * Item list panel whose calendar control is built from the enclosing frame's start day, daily
     * flag and calendar type.
     */
    private class FrameCalendarItemListViewPanel
    	extends ItemListViewPanel
    {

    	private FrameCalendarItemListViewPanel(AbstractFolder model_, IViewDisplaySettings vds,
 
                Filter filter, MVCController controller){
    		super(model_, vds, filter, controller);
    	}

    	protected GWCalendar createCalendar() {
    		// The data model joins this panel's folder, display settings and item list.
    		ItemListComponentDataModelImpl model = new ItemListComponentDataModelImpl(
    				getAbstractFolder(), getViewDisplaySettings(), getItemList());

    		// gcCurrDay is the same Calendar object the frame holds, so the frame must have set it
    		// before this runs.
    		return new GWCalendar(gcCurrDay, daily, getController(),
    				calendarType, false, model, true);
    	}

    	protected void initItemListComponent(){
    		// The base initialisation runs first; then the main-toolbar switch is pointed at this
    		// frame's toolbar name, a cast that holds because FrameCalendarActionList adds an
    		// ActionSwitchMainToolBar, and the toolbar is shown.
    		super.initItemListComponent();

    		((ActionSwitchMainToolBar)getController().getActionList().getAction(
    				ActionKey.SWITCH_MAIN_TOOLBAR)).setToolBarName(toolBarName);

    		showToolbar();

    		// Announces the starting day so anything listening on the controller lines up with
    		// gcCurrDay once the component exists.
    		getController().processCommand(new Command(Commands.SELECTED_DATE_CHANGED, gcCurrDay));

    	}
    }

}
