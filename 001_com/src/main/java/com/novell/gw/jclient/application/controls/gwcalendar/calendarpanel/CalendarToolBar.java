/*
 * Builds the calendar's Swing toolbar. It holds a date selector, a go-to-today button,
 * backward/forward navigation arrows, one toggle button per configured calendar view, show/hide
 * toggles for appointments, tasks and notes, and plus/minus column buttons. User actions become
 * Command objects passed to CalendarToolBarController.processCommand, mostly with the enclosing
 * GWCalendarController attached under AttributeKey.CALENDAR. The navigation actions and
 * setMVCModel share the mutable currentDay, and the visibility toggles write into whichever
 * per-view TypesToggle is active. The view mode and button list are loaded from ApplicationOptions
 * before the UI is built and saved again when the Properties dialog from the right-click menu is
 * accepted.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarRefreshEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarStateEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarStateListener;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.CalendarViewPropertiesDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewList;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewListItem;
import com.novell.gw.jclient.application.controls.gwcalendar.TypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.ViewsToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.SingleDateSelector;
import com.novell.gw.jclient.application.controls.gwcomponent.GWMouseAdapter;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * Acts as the MVC view for CalendarToolBarController and as a CalendarStateListener, so calendar
 * view-type changes reach it through change().
 */
public class CalendarToolBar extends OrientablePanel implements MVCView<CalendarToolBarController, Object>, CalendarStateListener
{
 	private final static Logger logger = Logger.getLogger(CalendarToolBar.class);
 	private CalendarToolBarController controller;
 	private MVCController theParentController;
	private SingleDateSelector singleDateSelector;
 	/**
 	 * The day shown in the date selector. The constructor stores the passed Calendar reference as
 	 * is, so ChangeSelectedDay mutates that same object until setMVCModel replaces it with a
 	 * clone.
 	 */
 	private Calendar currentDay;
    /**
     * The active show/hide state. It is reassigned to one of the four per-view toggles below, and
     * TbtnViewItems writes the button states into whichever one is current.
     */
    private TypesToggle typesToggle;
    private ViewsToggle viewsToggle;
    private TypesToggle typesToggleDaily;
    private TypesToggle typesToggleWeekly;
    private TypesToggle typesToggleMonthly;
    private TypesToggle typesToggleYearly;
    
    private ToolBarToggleButton tbtnShowAppointments;
    private ToolBarToggleButton tbtnShowTasks;
    private ToolBarToggleButton tbtnShowNotes;
    private final static int MNEMONIC_APPOINTMENT = KeyEvent.VK_P;
    private final static int MNEMONIC_TASK = KeyEvent.VK_S;
    private final static int MNEMONIC_REMINDER = KeyEvent.VK_R;
    private ToolBarButton btnPlus;
    private ToolBarButton btnMinus;

    /**
     * One toggle per entry in itemPropertyList, in list order. It stays null when
     * showViewsToggleButtons is false, because buildViewsToggleButtons is then skipped.
     */
    private ToolBarToggleButton[] btnArrayTime;
    /**
     * Set from itemPropertyList.size() in buildUI before buildRightPanel uses it to size
     * btnArrayTime.
     */
    private int countBtn =-1;

    private JPopupMenu popupMenu;
    
    /**
     * Navigation mode: 0 shows one arrow pair for the current view type, 1 shows four labelled
     * pairs (day, week, month, year). loadProperties forces any other stored value back to 1.
     */
    private int view = 1;
    private PropertiesViewList itemPropertyList;
    /**
     * Assigned only while building in simple mode (view == 0); changeSimpleButtons later retargets
     * these two actions when the view type changes.
     */
    private ChangeSelectedDay btnSimpleLeftAction;
    private ChangeSelectedDay btnSimpleRightAction;
    /**
     * Key under which the navigation mode is stored in ApplicationOptions.
     */
    public static final String VIEW_NAME = "CalendarToolBar_view";

    private PopupMouseListener customizeToolbarListener;
    
    private boolean showViewsToggleButtons = true;
    private boolean isSimpleNavigation = false;
    /**
     * Last view type chosen through a view button or setViewType; only read back by getViewType.
     */
    private CalendarViewType calendarViewTypeType;
    
    /**
     * Item info remembered for the daily and weekly views, used by BtnCalendarType to reselect an
     * item when the same view button is clicked again.
     */
    private ItemAndItemListInfo itemAndItemListInfoDaylyView;
    private ItemAndItemListInfo itemAndItemListInfoWeeklyView;
    private Date date;
    private IViewDisplaySettings displaySettings;
    
    /**
     * The four per-view toggles are kept so the active typesToggle can be swapped as the view
     * changes; displaySettings may be null, which only disables the write-through in
     * TbtnViewItems.
     */
    public CalendarToolBar (Calendar day, TypesToggle typesToggle, ViewsToggle viewsToggle, MVCController theParentController,TypesToggle typesToggleDaily,TypesToggle typesToggleWeekly, TypesToggle typesToggleMonthly, TypesToggle typesToggleYearly,boolean showViewsToggleButtons,  boolean isSimpleNavigation, IViewDisplaySettings displaySettings)
    {
    	
      super ();
      this.displaySettings = displaySettings;
      this.theParentController = theParentController;
      this.controller = new CalendarToolBarController(this, theParentController);
      this.showViewsToggleButtons = showViewsToggleButtons;
      this.isSimpleNavigation = isSimpleNavigation;
      currentDay = day;
      this.typesToggle = typesToggle;
      this.viewsToggle = viewsToggle;
      this.typesToggleDaily = typesToggleDaily;
      this.typesToggleWeekly = typesToggleWeekly;
      this.typesToggleMonthly = typesToggleMonthly;
      this.typesToggleYearly = typesToggleYearly;
      // Must run before buildUI, which reads itemPropertyList.size() and view to decide which
      // buttons to create.
      loadProperties();
      buildUI();
      // Needs singleDateSelector, which buildUI creates, so this call has to come last.
      updateDateLabel();
    }
    
	public TypesToggle getTypesToggle()
	{
		return this.typesToggle;    		
	}
    
    /**
     * Switches the active toggle to the one matching the settings' view type and resyncs the
     * buttons. Any other view type leaves typesToggle unchanged. It relies on buildUI having
     * created the visibility buttons.
     */
    public void setDisplaySettings(IViewDisplaySettings displaySettings)
    {
	  this.displaySettings = displaySettings;
		
	  switch(displaySettings.getCalViewType())
	  {
		  case DAILY: 
			  typesToggle = typesToggleDaily;
			  break;
		  case WEEKLY:
			  typesToggle = typesToggleWeekly;
			  break;
		  case MONTHLY:
			  typesToggle = typesToggleMonthly;
			  break;
		  case YEARLY:
			  typesToggle = typesToggleYearly;
			  break;
	  }
	  
	  // Reflect the newly active toggle's state without firing TbtnViewItems, since setSelected
	  // does not trigger action listeners.
	  tbtnShowAppointments.setSelected(typesToggle.isShowAppointments());
	  tbtnShowTasks.setSelected(typesToggle.isShowTasks());
	  tbtnShowNotes.setSelected(typesToggle.isShowNotes());
	  // Only the button at the views toggle's selected index ends up selected; all others are
	  // cleared.
	  if(btnArrayTime != null)
	     for(int n = 0; n < btnArrayTime.length; n++)
	     {
		  boolean select =(n == viewsToggle.getSelectedIndex() );
		  btnArrayTime[n].setSelected(select);
	     }
	  
    }
    
    /**
     * Called from the constructor and again from fireRebuild after removeAll, so every component,
     * including the popup listener and menu, is created fresh each time.
     */
    private void buildUI ()
    {
        customizeToolbarListener = new PopupMouseListener();
        
        setLayout(new BorderLayout());
        Border border = BorderFactory.createEmptyBorder(4, 4, 4, 4);
        Border etchedBorder = BorderFactory.createEtchedBorder();
        Border compoundBorder = BorderFactory.createCompoundBorder(border, etchedBorder);
        setBorder(compoundBorder);
        
        // countBtn must be set before buildRightPanel, which sizes btnArrayTime from it.
        countBtn = itemPropertyList.size();
        add ( buildLeftPanel (), BorderLayout.BEFORE_LINE_BEGINS );
        
        // An empty stretch between the left and right groups. It carries the popup listener so a
        // right-click in the gap also opens the Properties menu.
        JComponent centerPanel = new GWToolBar(new FlowLayout());
        centerPanel.setBorder(null);
        centerPanel.setOpaque(true);
        centerPanel.addMouseListener(customizeToolbarListener);
        add(centerPanel, BorderLayout.CENTER);
        add(buildRightPanel(), BorderLayout.AFTER_LINE_ENDS);

        // Initial sync of the visibility buttons with the active toggle. The buttons exist only
        // after buildRightPanel above.
        tbtnShowAppointments.setSelected(typesToggle.isShowAppointments());
        tbtnShowTasks.setSelected(typesToggle.isShowTasks());
        tbtnShowNotes.setSelected(typesToggle.isShowNotes());

        // Enables or disables plus/minus and the visibility buttons for the view type active at
        // build time.
        adjustToolbarRightPanelButtons(viewsToggle.getType());
        addMouseListener(customizeToolbarListener);
        
        JMenuItem propertiesMenuItem = new JMenuItem (StringResources.PROPERTIES);
        propertiesMenuItem.addActionListener(new ShowPropertiesDialogAction());
        popupMenu = new GWPopupMenu();
        popupMenu.add (propertiesMenuItem);
        
        setOpaque(false);
    }
 
    public void refreshUIOptions()
    {
    	if (singleDateSelector!=null)
    		singleDateSelector.refreshUIOptions();
    }
    
    /**
     * Plus/minus are enabled only in the weekly view, and the appointment/task/note toggles are
     * disabled only in the yearly view. Example: MONTHLY gives plus/minus off and toggles on.
     */
    public void adjustToolbarRightPanelButtons (CalendarViewType viewType)
    {
            this.setPlusMinusEnable(viewType == CalendarViewType.WEEKLY);
            this.setTypesToggleDisable(viewType == CalendarViewType.YEARLY);
    }
    /**
     * Reads the button list and the stored navigation mode. The local default sits outside 0..1,
     * so a missing option ends at full view 1 through the range check below.
     */
    private void loadProperties()
    {    	
        itemPropertyList = GWCalendarUtils.getCalendarPropertiesViewList();
        int sViewInt = 5;
    	try {
    		ApplicationOptions options = ApplicationOptions.getInstance();
    		Integer nView = options.getInteger(VIEW_NAME);
            if (nView !=null)
            	sViewInt =(nView);
            // If getInteger throws, this assignment is skipped and view keeps its field value; the
            // range check below still applies.
            view = sViewInt;

        } catch (Exception e) {
        	logger.error(e);
        }

    	// Example: a stored 0 keeps simple view, while a stored 3 or a missing value (sViewInt 5)
    	// sets view to 1.
    	if (sViewInt<0 || sViewInt>1)
    		view = 1;
    }

    /**
     * Persists both the button list and the navigation mode, so loadProperties restores them the
     * next time a toolbar is built.
     */
    private void saveProperties()
    {    	
    	GWCalendarUtils.setCalendarPropertiesViewList(itemPropertyList);
    	ApplicationOptions options = ApplicationOptions.getInstance();
    	options.put(VIEW_NAME, view);
    }

    /**
     * Lays out, in order, the date selector, a spacer label, the today button, and then the
     * navigation arrow pairs chosen by the view mode.
     */
    private JComponent buildLeftPanel ()
    {
        JComponent leftPanel = new GWToolBar(new FlowLayout(FlowLayout.CENTER, 0, 1));
        leftPanel.setBorder(null);
        
        JPanel calendarButtonPanel = buildCalendarButtonPanel ();
        calendarButtonPanel.setOpaque(false);
        leftPanel.add (calendarButtonPanel);
        leftPanel.add (new OrientableLabel(" "));
        BtnTodayAction btnToday = new BtnTodayAction ();
        ToolBarButton btnTodayAction = new ToolBarButton(btnToday);
        btnTodayAction.setMargin (new Insets (4, 4, 4, 4));
        btnTodayAction.setToolTipText(StringResources.GO_TO_TODAY);
        leftPanel.add(btnTodayAction);

        // Read here so addLessMoreButtons can flip arrow directions for right-to-left orientation.
        boolean isLTR = this.getComponentOrientation().isLeftToRight();

        // Simple mode adds one pair whose step matches the current view type; full mode adds all
        // four steps. The values 1/7/31/365 are the codes ChangeSelectedDay understands.
        if (view == 0)//apply simple view
        {
	        CalendarViewType viewType = viewsToggle.getType();
	        if (viewType == CalendarViewType.MONTHLY )
	        {
	        	this.addLessMoreButtons(leftPanel, 31, isLTR);
	        }
	        else if (viewType == CalendarViewType.WEEKLY)
	        {
	        	this.addLessMoreButtons(leftPanel, 7,isLTR);
	        }
	        else if (viewType == CalendarViewType.YEARLY)
	        {
	        	this.addLessMoreButtons(leftPanel, 365,isLTR);
	        }
	        else if (viewType == CalendarViewType.DAILY)
	        {
	        	this.addLessMoreButtons(leftPanel, 1,isLTR);
	        }
        }
        else//apply full view
        {
	        this.addLessMoreButtons(leftPanel, 1,isLTR);
	        this.addLessMoreButtons(leftPanel, 7,isLTR);
	        this.addLessMoreButtons(leftPanel, 31,isLTR);
	        this.addLessMoreButtons(leftPanel, 365,isLTR);
        }
        
        leftPanel.setOpaque(true);
        return leftPanel;
    }
 
    /**
     * changeCount is one of 1, 7, 31 or 365 and selects both the tooltips and the step. Any other
     * value leaves both tooltips empty.
     */
    private void addLessMoreButtons (JComponent leftPanel, int changeCount , boolean isLTR)
    {
        Insets margin;
        // Simple mode uses wider horizontal padding, since its single pair has no count label
        // between the arrows.
        if (view == 0)
        	margin = new Insets(4, 4, 4, 4);
        else
        	margin = new Insets(4, 2, 4, 2);
        
    	JComponent panelLess_More = new GWToolBar();
        panelLess_More.setBorder(null);
        panelLess_More.setLayout(new BorderLayout());

        ToolBarButton changeLeftButton = new ToolBarButton(ImageResources.ACT_LESS_BLACK);
        
        String strLeftToolTip = "";
        String strRightToolTip="";
      
		switch (changeCount)
		{
		case (1) :
			strLeftToolTip = StringResources.MOVE_BACKWARD_ONE_DAY; 
			strRightToolTip = StringResources.MOVE_FORWARD_ONE_DAY; 
			break;
		case (7) :
			strLeftToolTip = StringResources.MOVE_BACKWARD_ONE_WEEK;
			strRightToolTip = StringResources.MOVE_FORWARD_ONE_WEEK;
			break;
		case (31) :
			strLeftToolTip = StringResources.MOVE_BACKWARD_ONE_MONTH; 
			strRightToolTip = StringResources.MOVE_FORWARD_ONE_MONTH; 
			break;
		case (365) :
			strLeftToolTip = StringResources.MOVE_BACKWARD_ONE_YEAR; 
			strRightToolTip = StringResources.MOVE_FORWARD_ONE_YEAR;
			break;

		}
        
        changeLeftButton.setMargin (margin);
        // The left arrow goes backward in left-to-right layouts and forward in right-to-left ones.
        // Example: changeCount 7 with isLTR true gives -7 here and +7 on the right arrow.
        ChangeSelectedDay btnChangeLeft = new ChangeSelectedDay (isLTR ? -changeCount : changeCount );
        changeLeftButton.addActionListener(btnChangeLeft);
        panelLess_More.add (changeLeftButton, BorderLayout.WEST);

        // Only one pair exists in simple mode, so keeping its actions lets changeSimpleButtons
        // change their step later instead of rebuilding.
        if(view == 0)
        	btnSimpleLeftAction = btnChangeLeft;

        // Full mode shows the step number between the arrows and sets tooltips; simple mode puts a
        // vertical separator there and sets no tooltip.
        if(view == 1 )
        {
            OrientableLabel labelCount = new OrientableLabel (String.valueOf(changeCount));
            panelLess_More.add(labelCount, BorderLayout.CENTER);
            changeLeftButton.setToolTipText(strLeftToolTip);

        }
        else
        {
        	JPanel spacerPanel = new JPanel();
        	spacerPanel.setLayout(new BorderLayout());
        	spacerPanel.add(new JSeparator(SwingConstants.VERTICAL), BorderLayout.CENTER);
        	spacerPanel.setBorder(new EmptyBorder(0, 2, 0, 2));
        	panelLess_More.add(spacerPanel);
        }
        
        ToolBarButton changeRightButton = new ToolBarButton(ImageResources.ACT_MORE_BLACK);
        if (view == 1)
        	changeRightButton.setToolTipText(strRightToolTip);
        changeRightButton.setMargin (margin);
        ChangeSelectedDay btnChangeRight = new ChangeSelectedDay (isLTR ? changeCount : -changeCount );
        changeRightButton.addActionListener(btnChangeRight);
        panelLess_More.add (changeRightButton, BorderLayout.EAST);
        if(view ==0)
        	btnSimpleRightAction = btnChangeRight;

        leftPanel.add(panelLess_More);     
        
    }
    
    /**
     * Creates the date selector. Every date picked in it is forwarded by DateSelectorListener as a
     * SELECTED_DATE_CHANGED command.
     */
    private JPanel buildCalendarButtonPanel ()
    {
        singleDateSelector = new ToolbarSingleDateSelector();
        singleDateSelector.setName("CalendarToolBar_dateSelector");
        DateSelectorListener dateSelectorLister = new DateSelectorListener ();
        singleDateSelector.addDateChangeListener(dateSelectorLister);

        JPanel calendarButtonPanel = new OrientablePanel (new BorderLayout ());
        // The outer line border uses the toolbar's own background colour, so it acts as a
        // one-pixel gap around the etched border.
        Border border = BorderFactory.createLineBorder(getBackground(), 1);
        Border etchedBorder = BorderFactory.createEtchedBorder();
        Border compoundBorder = BorderFactory.createCompoundBorder(border, etchedBorder);
        calendarButtonPanel.setBorder(compoundBorder);
        calendarButtonPanel.add (singleDateSelector, BorderLayout.CENTER);
        
        return calendarButtonPanel;
    }

    /**
     * View toggle buttons come first when enabled, then the appointment/task/note toggles, then
     * the plus/minus pair after a separator.
     */
    private JComponent buildRightPanel ()
    {
        JToolBar rightPanel = new GWToolBar (new FlowLayout (FlowLayout.LEADING, 0, 0));
        rightPanel.setOpaque (true);
     	rightPanel.addMouseListener(customizeToolbarListener);
    	
        if (showViewsToggleButtons) buildViewsToggleButtons (rightPanel);

        // All three buttons are created and wired even when the checks below leave them off the
        // panel, because setDisplaySettings and BtnCalendarType update them unconditionally.
        tbtnShowAppointments = createToggleButton (ImageResources.ACT_SHOW_APPOINTMENTS, MNEMONIC_APPOINTMENT);
        tbtnShowAppointments.setToolTipText (StringResources.SHOW_HIDE_APPOINTMENTS);
        tbtnShowTasks = createToggleButton (ImageResources.ACT_SHOW_TASKS, MNEMONIC_TASK);
        tbtnShowTasks.setToolTipText (StringResources.SHOW_HIDE_TASKS);
        tbtnShowNotes = createToggleButton (ImageResources.ACT_SHOW_NOTES, MNEMONIC_REMINDER);
        tbtnShowNotes.setToolTipText (StringResources.SHOW_HIDE_NOTES);        

        btnPlus = new ToolBarButton (new BtnPlusAction ());
        btnPlus.setToolTipText (StringResources.ADD_A_COLUMN_TO_THE_CALENDAR_VIEW);
        btnPlus.setMargin (new Insets (3, 3, 3, 3));
        btnMinus = new ToolBarButton (new BtnMinusAction ());
        btnMinus.setToolTipText (StringResources.REMOVE_A_COLUMN_FROM_THE_CALENDAR_VIEW);
        btnMinus.setMargin (new Insets (3, 3, 3, 3));
        
        // Needs all three visibility buttons already assigned, since each listener gets the other
        // two.
        addListenersToItemsToggle();

        CalendarViewType viewType = viewsToggle.getType();

        // if simple nav, no PMR toggles in the year view
        if(!isSimpleNavigation || viewType != CalendarViewType.YEARLY)
        {	
        	rightPanel.add(tbtnShowAppointments);
        	rightPanel.add(tbtnShowTasks);
        	rightPanel.add(tbtnShowNotes);
        }

        // if simple nav, no plus/minus in all but the week view
        if(!isSimpleNavigation || viewType == CalendarViewType.WEEKLY)
        {
        	rightPanel.addSeparator();
        	rightPanel.add (btnPlus);
        	rightPanel.add (btnMinus);
        }
        return rightPanel;
    }
    
    /**
     * Creates one toggle per list entry, picking icon and component name from the entry's view
     * type. The shared ButtonGroup keeps only one view selected at a time.
     */
    private void buildViewsToggleButtons (JToolBar rightPanel)
    {
        // Uses the look-and-feel button text colour, falling back to black when the UI defaults
        // have none.
        Color buttonForeground = (Color) UIManager.getDefaults().get("Button.foreground");
        if (buttonForeground == null)
            buttonForeground = Color.BLACK;

        btnArrayTime = new ToolBarToggleButton[countBtn];
        ButtonGroup buttonGroup = new ButtonGroup ();

        for (int i = 0; i < countBtn; i++)
        {
        	if (itemPropertyList.getView(i)== CalendarViewType. DAILY)
            {
        		btnArrayTime[i] = new ToolBarToggleButton(ImageResources.ACT_CALENDAR_DAILY);
        		btnArrayTime[i].setName("CalendarToolBar_btnDaily");
            }
        	if (itemPropertyList.getView(i)== CalendarViewType. WEEKLY)
            {
        		btnArrayTime[i] = new ToolBarToggleButton(ImageResources.ACT_CALENDAR_WEEKLY);
        		btnArrayTime[i].setName("CalendarToolBar_btnWeekly");
            }
        	if (itemPropertyList.getView(i)== CalendarViewType.MONTHLY)
            {
        		btnArrayTime[i] = new ToolBarToggleButton(ImageResources.ACT_CALENDAR_MONTHLY);
        		btnArrayTime[i].setName("CalendarToolBar_btnMonthly");
            }
        	if (itemPropertyList.getView(i)==CalendarViewType.YEARLY)
            {
        		btnArrayTime[i] = new ToolBarToggleButton(ImageResources.ACT_CALENDAR_YEARLY);
        		btnArrayTime[i].setName("CalendarToolBar_btnYearly");
            }
        	// Each button carries its own list item, so a click switches to exactly that view.
        	btnArrayTime[i].addActionListener (new BtnCalendarType(itemPropertyList.getListItem(i)));
        	// Only the entry at the views toggle's selected index starts selected.
        	btnArrayTime[i].setSelected(i == viewsToggle.getSelectedIndex());
        	// The caption comes from the list entry's name, so labels follow what the Properties
        	// dialog saved.
        	btnArrayTime[i].setText(itemPropertyList.getName(i));
        	btnArrayTime[i].clearPropertyBindings();
        	btnArrayTime[i].setForeground(buttonForeground);
            buttonGroup.add (btnArrayTime[i]);
            rightPanel.add(btnArrayTime[i]);
        }
   }

    /**
     * Mnemonics are set only on non-macOS systems; on macOS the button gets icon and margin only.
     */
    private static ToolBarToggleButton createToggleButton (ImageIcon icon, int mnemonic)
    {
        ToolBarToggleButton button = new ToolBarToggleButton (icon);
        button.setMargin (new Insets (2, 2, 2, 2));
        if (!OS.isMacOS())
        {
        	button.setMnemonic (mnemonic);           
        }
        return button;
    }
    
    /**
     * Each listener receives the other two buttons, so it can tell whether at least one content
     * type would still be shown.
     */
    private void addListenersToItemsToggle ()
    {
        tbtnShowAppointments.addActionListener (new TbtnViewItems (tbtnShowTasks, tbtnShowNotes));
        tbtnShowTasks.addActionListener (new TbtnViewItems (tbtnShowAppointments, tbtnShowNotes));
        tbtnShowNotes.addActionListener (new TbtnViewItems (tbtnShowAppointments, tbtnShowTasks));
    }

    /**
     * Pushes currentDay into the selector; callers invoke it after every change of currentDay made
     * outside the navigation actions.
     */
    protected void updateDateLabel ()
    {
        singleDateSelector.setDate(currentDay);
    }
    
    public CalendarViewType getViewType()
    {
    	return calendarViewTypeType;
    }
    
    public void setViewType(CalendarViewType viewType)
    {
    	calendarViewTypeType=viewType;
    }
    
    public void setItemInfoForWeeklyView(ItemAndItemListInfo itemInfo)
    {
    	itemAndItemListInfoWeeklyView = itemInfo;
    }
    
    public void setItemInfoForDaylyView(ItemAndItemListInfo itemInfo)
    {
    	itemAndItemListInfoDaylyView = itemInfo;
    }
    
    public Date getDate()
    {
    	return date;
    }
    
    public void setDate(Date date)
    {
    	this.date = date;
    }
    /**
     * Public counterpart of adjustToolbarRightPanelButtons' plus/minus part, toggling both buttons
     * together.
     */
    public void setPlusMinusEnable(boolean enable)
    {
        btnPlus.setEnabled(enable);
        btnMinus.setEnabled(enable);
    }
    private void setTypesToggleDisable(boolean disable)
    {
        tbtnShowAppointments.setEnabled(!disable);
        tbtnShowTasks.setEnabled(!disable);
        tbtnShowNotes.setEnabled(!disable);

    }
    //start for MVCView implementation
    public void setController(CalendarToolBarController model)
    {
      this.controller = model;
    }
    public CalendarToolBarController getController() 
    {
      return(this.controller);
    }
    /**
     * Accepts three kinds of model. A Date updates the existing currentDay in place. A Calendar
     * replaces currentDay with a clone, so later navigation does not change the sender's object.
     * An Integer is handled only in the weekly view.
     */
    public void setMVCModel(Object newModel) 
    {
       if (newModel instanceof Date)
       {
    	   currentDay.setTime((Date)newModel);
    	   updateDateLabel();
       }
       else
       if (newModel instanceof Calendar)
       {
    	   currentDay = (Calendar)((Calendar)newModel).clone();
    	   updateDateLabel();
       }
       else
       if (viewsToggle.getType() == CalendarViewType.WEEKLY && newModel instanceof Integer)
       {
    	   // 0 disables plus and enables minus. 1 enables both. 2 disables minus and leaves plus
    	   // as it was. 3 enables minus and leaves plus as it was. Any other integer changes
    	   // nothing.
    	   switch ((Integer)newModel)
    	   {
    	   case (0):
    		   this.setEnablePlusBtn(false);
    		   this.setEnableMinusBtn(true);
    		   break;
    	   case (1):
    		   this.setEnablePlusBtn(true);
    		   this.setEnableMinusBtn(true);
    		   break;
    	   case (2):  
    		   this.setEnableMinusBtn(false);
    		   break;
    	   case (3):
    		   this.setEnableMinusBtn(true);
    		   break;
    	   }
       }
    	
      return;
      
    }
    
    /**
     * The Properties popup is offered only when the toolbar sits inside the main application
     * frame, not in other windows or dialogs.
     */
    private boolean isPopupMenuEnabled()
    {
    	//check if the panel is inside application main window
    	return SwingUtilities.getWindowAncestor(this) instanceof GWMainAppFrame;
    }
    
    private void setEnablePlusBtn(boolean enable)
    {
    	btnPlus.setEnabled(enable);
    }
    
    private void setEnableMinusBtn(boolean enable)
    {
    	btnMinus.setEnabled(enable);    	
    }
    
    /**
     * The toolbar keeps no single model object to hand back, so this returns null.
     */
    public Object getMVCModel() 
    {
    	return null;
    }
    
    /**
     * Called on calendar state changes to re-enable or disable the right-panel buttons for the new
     * view type.
     */
    public void change(CalendarStateEvent event) 
    {
       	this.adjustToolbarRightPanelButtons(event.getViewType());
    }

    public void refresh(CalendarRefreshEvent event) 
        {
        }
    
    /**
     * Selects the button at the views toggle's selected index and stops there. The ButtonGroup
     * clears the others, and an index outside the list selects nothing.
     */
    public void refresh()
    {
  	  if(btnArrayTime != null)
  	     for(int n = 0; n < itemPropertyList.size(); n++)
  	     {
  		  boolean select =(n == viewsToggle.getSelectedIndex() );
  		  if(select){ btnArrayTime[n].setSelected(true); break;}
  	     }
    }
    
    /**
     * Replaces the button list and tells the views toggle first, since buildUI rebuilds every
     * component from itemPropertyList. setSelectedBtn then makes sure some view button is
     * selected, and revalidate lays out the new children.
     */
    public void fireRebuild(PropertiesViewList list)
    {
    	itemPropertyList = list;
    	viewsToggle.firePropertiesListChanged(list);
    	removeAll();
    	buildUI();
    	setSelectedBtn();
    	revalidate();
      }
    
    /**
     * If no view button is selected after a rebuild (for example, when the previously selected
     * view was removed from the list), it selects the first button and runs that button's first
     * action listener with a null event.
     */
    private void setSelectedBtn()
    {
    	boolean isSel = false;
    	ToolBarToggleButton[] btns =btnArrayTime;
    	for(ToolBarToggleButton btn : btns)
    	{
    	    if(btn.isSelected())
    	    {
    	    	isSel = true; 
    	    	break;
    	    }
    	}
    	
    	if(isSel==false)
    	{
    		if(btnArrayTime[0] != null)
    		{
    		ActionListener[] actions = btnArrayTime[0].getActionListeners();
    		if(actions[0] != null)
            {
                 btnArrayTime[0].setSelected(true);
                 // BtnCalendarType.actionPerformed does not read its event, so passing null
                 // switches the calendar as a real click would when that listener is first.
                 actions[0].actionPerformed(null);
            }
    		}
    		
    	}
    } 

    //end for MVCView implementation
    
    private class ChangeSelectedDay extends AbstractAction
    {
    	/**
    	 * Step code: ±1 moves one day, ±7 moves seven days, ±31 moves one calendar month, and ±365
    	 * moves one calendar year. Any other code leaves the date unchanged but still sends the
    	 * command.
    	 */
    	private int dayShift = 0;
        public ChangeSelectedDay (int dayShift)
        {
        	this.dayShift = dayShift;        	
        }

        public void actionPerformed(ActionEvent e)
        {
        	switch(dayShift)
        	{
        	case (1):   currentDay.add (Calendar.DAY_OF_MONTH, 1);  	break;
        	case (-1):  currentDay.add (Calendar.DAY_OF_MONTH, -1);     break;    
        	case (7):   currentDay.add (Calendar.DATE, 7);  	        break;
        	case (-7):  currentDay.add (Calendar.DATE, -7);             break;    
        	// Months are added by Calendar field rather than as 31 days. Example: Jan 31 + 1 month
        	// gives the last day of February, since Calendar.add clamps the day of month.
        	case (31):   currentDay.add (Calendar.MONTH , 1);  	        break;
        	case (-31):  currentDay.add (Calendar.MONTH  , -1);         break;    
        	case (365):   currentDay.add (Calendar.YEAR  , 1);  	            break;
        	case (-365): currentDay.add (Calendar.YEAR   , -1);            break;
        	}
            // The command carries the shared currentDay instance itself, not a copy.
            Command command = new Command (Commands.SELECTED_DATE_CHANGED, currentDay);
            command.setAttribute(AttributeKey.CALENDAR,ControlsUtils.getParentGWCalendarController(getController()));
            getController ().processCommand (command);
       }
        
        /**
         * Lets simple-mode arrows be retargeted when the view type changes, without rebuilding the
         * toolbar.
         */
        public void setDayShift(int nShift)
        {
        	this.dayShift = nShift;
        }
    }
    
    /**
     * Maps the current view type to its step code and applies it to the single simple-mode arrow
     * pair. Example: WEEKLY gives the left arrow -7 and the right arrow +7. It relies on the
     * toolbar having been built in simple mode so both actions exist.
     */
    public void changeSimpleButtons()
    {
    	int nDayShift = 0;
    	CalendarViewType viewType = viewsToggle.getType();
    	switch(viewType)
    	{
    	case DAILY:
    		nDayShift = 1;
    		break;    		
    	case WEEKLY:
    		nDayShift = 7;
    		break;
    	case MONTHLY :
    		nDayShift = 31;
    		break;
    	case YEARLY:
    		nDayShift = 365;
    		break;
    	}
    	btnSimpleLeftAction.setDayShift(-nDayShift);
    	btnSimpleRightAction.setDayShift(nDayShift);
    }
    
	/**
	 * Switching views first makes the matching TypesToggle active. Clicking the daily or weekly
	 * view while the calendar already shows that view reselects the remembered item, or clears the
	 * selection if none is stored.
	 */
	private class BtnCalendarType extends AbstractAction
	{
		PropertiesViewListItem item;	
		public BtnCalendarType (final PropertiesViewListItem item)
		{
			this.item = item;
		}

		public void actionPerformed(ActionEvent e)
		{
			GWCalendarController gWCalendarController = ControlsUtils.getParentGWCalendarController(getController());
			assert(gWCalendarController != null);
			calendarViewTypeType = item.getView();
			// If is daily view
			if (item.getView() == CalendarViewType. DAILY)
			{
				typesToggle = typesToggleDaily;
				// If the previous view is daily view
				if (gWCalendarController.getMVCView().getViewsToggleType() == CalendarViewType. DAILY)
				{
					if (itemAndItemListInfoDaylyView != null)
						gWCalendarController.itemSelected(itemAndItemListInfoDaylyView.getItem().getNativeItem());
					else gWCalendarController.itemSelected(null);
					
				}
			}
			// If is weekly view
			else if (item.getView() == CalendarViewType. WEEKLY)
			{
				typesToggle = typesToggleWeekly;
				// If the previous view is weekly view
				if (gWCalendarController.getMVCView().getViewsToggleType() == CalendarViewType. WEEKLY)
				{
					if (itemAndItemListInfoWeeklyView != null)
						gWCalendarController.itemSelected(itemAndItemListInfoWeeklyView.getItem().getNativeItem());
					else gWCalendarController.itemSelected(null);
				}
			}
			else if (item.getView() == CalendarViewType. MONTHLY)
				typesToggle = typesToggleMonthly;
			else if (item.getView() == CalendarViewType. YEARLY)
				typesToggle = typesToggleYearly;
		
			// Resync the visibility buttons with the newly active toggle's stored state.
			tbtnShowAppointments.setSelected(typesToggle.isShowAppointments());
			tbtnShowNotes.setSelected(typesToggle.isShowNotes());
			tbtnShowTasks.setSelected(typesToggle.isShowTasks());
		
			viewsToggle.setType(item);
		
			// In simple mode the single arrow pair must switch its step to the new view type.
			if(view == 0)
				changeSimpleButtons();
			
			// Monthly and yearly views always end with no selected item.
			if (item.getView() == CalendarViewType. MONTHLY)
				gWCalendarController.itemSelected(null);
			else if (item.getView() == CalendarViewType. YEARLY)
				gWCalendarController.itemSelected(null);
			
		}
	}
    
    /**
     * Keeps at least one of appointments, tasks and notes visible. If a click would turn off the
     * last one, the clicked button is reselected and nothing is saved. Example: only Tasks on,
     * click Tasks, and both others are off, so Tasks is set back on.
     */
    class TbtnViewItems extends AbstractAction
    {
        private ToolBarToggleButton another1;
        private ToolBarToggleButton another2;

        public TbtnViewItems (ToolBarToggleButton another1, ToolBarToggleButton another2)
        {
            this.another1 = another1;
            this.another2 = another2;
        }

        public void actionPerformed(ActionEvent e)
        {
        	if (!(e.getSource() instanceof ToolBarToggleButton))
        		return;
        	ToolBarToggleButton button = (ToolBarToggleButton)e.getSource();
            if (another1.isSelected() || another2.isSelected())
            {
                // All three states are copied into the active toggle, not only the clicked one, so
                // it always matches the buttons.
                typesToggle.setShowAppointments (tbtnShowAppointments.isSelected());
                typesToggle.setShowNotes (tbtnShowNotes.isSelected());
                typesToggle.setShowTasks (tbtnShowTasks.isSelected());
                
                // The same states are also written into the display settings when the toolbar has
                // any.
                if(displaySettings != null)
                {
                	GWCalendarUtils.setShowCalendarItems(tbtnShowAppointments.isSelected(), tbtnShowTasks.isSelected(), tbtnShowNotes.isSelected(),displaySettings);
                }
            }
            else
            	button.setSelected(true);                    
         }
    }

    /**
     * Jumps to today by sending a SELECTED_DATE_CHANGED command. currentDay is not changed here.
     */
    private class BtnTodayAction extends AbstractAction
    {
        public BtnTodayAction ()
        {
            putValue (SMALL_ICON, ImageResources.ACT_GOTO_TODAY);
        }
        public void actionPerformed (ActionEvent e)
        {
            Command command = new Command(Commands.SELECTED_DATE_CHANGED, theParentController);
            // The parent controller passed to the constructor is replaced as command object by the
            // value from GWCalendarUtils.getToday().
            command.setCommandObject(GWCalendarUtils.getToday());
            command.setAttribute(AttributeKey.CALENDAR,ControlsUtils.getParentGWCalendarController(getController()));
            getController().processCommand(command);            
        }
    }

    /**
     * Asks the calendar to widen the weekly view by one column; its handling and limits lie
     * outside this toolbar.
     */
    private class BtnPlusAction extends AbstractAction
    {
        public BtnPlusAction()
        {
            putValue (SMALL_ICON, ImageResources.ICON_PLUS);
        }

        public void actionPerformed(ActionEvent e)
        {
        	Command command = new Command (Commands.WEEKLY_SIZE_CHANGED, Integer.valueOf(1));
            command.setAttribute(AttributeKey.CALENDAR,ControlsUtils.getParentGWCalendarController(getController()));
            getController ().processCommand (command);            
       }
    }

    /**
     * Asks the calendar to narrow the weekly view by one column through the same
     * WEEKLY_SIZE_CHANGED command with -1.
     */
    private class BtnMinusAction extends AbstractAction
    {
        public BtnMinusAction()
        {
            putValue (SMALL_ICON, ImageResources.ICON_MINUS);
        }

        public void actionPerformed (ActionEvent e)
        {
        	Command command = new Command (Commands.WEEKLY_SIZE_CHANGED, Integer.valueOf(-1));
            command.setAttribute(AttributeKey.CALENDAR,ControlsUtils.getParentGWCalendarController(getController()));
            getController ().processCommand (command);            
        }
    }
    
    /**
     * Forwards a date picked in the selector as a SELECTED_DATE_CHANGED command. currentDay is not
     * touched here.
     */
    private class DateSelectorListener implements DateValueChangeListener
    {
        public void valueChanged(DateChangeEvent valueEvent)
        {
                Command command = new Command (Commands.SELECTED_DATE_CHANGED,valueEvent.getDate());
                command.setAttribute(AttributeKey.CALENDAR,ControlsUtils.getParentGWCalendarController(getController()));
                getController().processCommand(command);
        }
    }    
	
	/**
	 * Shared by the toolbar and its center and right panels; shows the Properties menu at the
	 * click point on whichever component was clicked.
	 */
	private class PopupMouseListener extends GWMouseAdapter
	{
     
		public void showPopup(MouseEvent e) 
		{
			if(isPopupMenuEnabled())
				popupMenu.show((JComponent)e.getSource(), e.getX(), e.getY());
		}
	}
	
	/**
	 * Opens the properties dialog, choosing the JFrame or JDialog constructor by the toolbar's
	 * window ancestor. On acceptance it adopts the new mode and list, sends
	 * CALENDAR_TOOLBAR_CHANGED with the new list, and saves both. The dialog is disposed whether
	 * or not it was accepted.
	 */
	private class ShowPropertiesDialogAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent e)
		{
			Window mainWindow = SwingUtilities.getWindowAncestor(CalendarToolBar.this);

			CalendarViewPropertiesDialog dialog;
			if (mainWindow instanceof JFrame)
			    dialog = new CalendarViewPropertiesDialog((JFrame)mainWindow, itemPropertyList, view);
			else
			    dialog = new CalendarViewPropertiesDialog((JDialog)mainWindow, itemPropertyList, view);
			
			if(dialog.showDialog())
			{
				view = dialog.getView();
				// The command goes out before itemPropertyList is reassigned; both use the same
				// list returned by getButtonList.
				getController().processCommand(new Command(Commands.CALENDAR_TOOLBAR_CHANGED,dialog.getButtonList()));
				itemPropertyList = dialog.getButtonList();
				updateDateLabel();
				if(view ==0)
					changeSimpleButtons();
				saveProperties();
			}
			dialog.dispose();
		}
	}
	
}
