/*
 * Provides the editing and posted-mode view for an appointment item. It keeps an
 * AppointmentEditPanelModel in step with the date, time, duration, all-day and location controls.
 * Control events write into the model and then call syncWithModel. setGWItemComposition fills the
 * model from an AppointmentItem, and getGWItemComposition copies the model and text fields back
 * into that item. The "show as" level (busy, free, tentative, out of office) is mirrored in three
 * places: a popup button in the panel, the matching AppAction selection, and the frame's Actions >
 * Show Appointment As menu. The shared showAsChangedByUser flag decides whether all-day changes
 * may still pick that level automatically.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Utils;
import com.novell.gw.folder.FolderSharedEntry;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.api.interfaces.ab.IResourceContact;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.item.ActionShowAppointmentAs;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.TitleValueContainer;
import com.novell.gw.jclient.application.controls.busysearch.GWBusySearch;
import com.novell.gw.jclient.application.controls.contactsearch.RecipientListChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationTimeDocumentHandler;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationTimeFormat;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateSelector;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.SingleDateSelector;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.textcomponent.EditableTextComponent;
import com.novell.gw.jclient.application.controls.timepicker.DurationChangeEvent;
import com.novell.gw.jclient.application.controls.timepicker.DurationChangeListener;
import com.novell.gw.jclient.application.controls.timepicker.TimeDurationSelector;
import com.novell.gw.jclient.application.controls.timepicker.TimePicker;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * The generic parameter makes the inherited model field an AppointmentEditPanelModel. The
 * recurrence and start-date selector handling is shared with the superclass.
 */
public class AppointmentEditPanel extends RecurringItemEditPanel<AppointmentEditPanelModel>
{
  private static Logger logger = Logger.getLogger(AppointmentEditPanel.class);
  
  private JPanel pnlStartDate;
  private TimeDurationSelector dsStartDurationSelector;
  private TimeDurationSelector dsEndDurationSelector;
  private JPanel pnlEndDate;
  private JLabel lbDuration;
  private DurationTextField tfDuration;
  private SingleDateSelector dsEndDate;
  private JCheckBox cbAllDayEvent;
  
  private JLabel lbPlace;
  private LocationTextField tfLocation;
  private EditableTextComponent etcLocation;
  /**
   * Button that shows the chosen show-as text and opens a radio popup of the four show-as actions;
   * getShowAsLevel reads the level back from this text.
   */
  private ListButton cbxShowAs;
  
  /**
   * Cached submenu of the frame's Actions menu. It is found lazily by getShowAppointmentAs or
   * initShowAsHandler, and stays null until the panel sits in a frame whose menu bar has that
   * menu.
   */
  private JMenu mnuShowAppointmentAs = null;
  
  /**
   * Once true, syncPanelWithModel stops replacing the show-as level with FREE for all-day events
   * and BUSY otherwise. It is set by a user choice in setShowAsValue, or from the start in posted
   * compose.
   */
  private boolean showAsChangedByUser;
  /**
   * True when the user's appointment event mode setting is 0. Non-all-day appointments then show a
   * duration field instead of an end-date selector.
   */
  private boolean isShowDuration;
  /**
   * True only while setGWItemComposition runs syncWithModel. It makes syncComponentsWithModel push
   * every value into the controls instead of only the changed ones.
   */
  private boolean settingItem = false;
  
  public AppointmentEditPanel(MVCController controller, ComposeMode composeMode, boolean isPostedCompose)
  {
    super(controller, "ATTACHLIST_SPLITPOS_APPOINTMENT_EDIT", composeMode, isPostedCompose);
    
    // In posted compose the automatic FREE/BUSY choice is switched off from the start.
    if(isPostedCompose)
      showAsChangedByUser = true;
    
    // Installs the custom tab order defined by AppointmentFocusPolicy.
    focusTraversalPolicy = new AppointmentFocusPolicy();
  }
  
  @Override
  protected ItemEditPanelController createController(MVCController parent)
  {
    return new ItemEditPanelController<AppointmentEditPanel>(this, parent);
  }
  
  @Override
  protected AppointmentEditPanelModel createModel()
  {return new AppointmentEditPanelModel();}
  
  @Override
  public AbstractItem getGWItemComposition()
  {
    // Text typed into the focused duration or end-date field is committed first, so that its value
    // reaches the model before the model is read below.
    if(tfDuration.isFocusOwner())
      tfDuration.commit();
    
    if(dsEndDate.getTextComponent().isFocusOwner())
      dsEndDate.getTextComponent().commit();
    
    // The composed item is the inherited newItem, which this panel always treats as an
    // AppointmentItem.
    AppointmentItem newItem = (AppointmentItem)this.newItem;
    
    newItem.setLocation(tfLocation.getText());
    newItem.setSubject(tfSubject.getText());
    newItem.setAllDayEvent(model.isAllDayEvent());
    newItem.setShowAsLevel(getShowAsLevel(), false);
    
    // The model's start dates become Date values. With recurrence there can be several, and at
    // least one is needed because element 0 is read next.
    Date[] dates = GWCalendarUtils.CalendarToDate(Utils.castArray(model.getStartDates(), Calendar[].class));
    newItem.setStartDates(dates);
    // The end date is set to the first start date. The times of day are then applied separately as
    // minute offsets taken from the model's duration.
    newItem.setEndDate(dates[0]);

    TimeDuration duration = model.getDuration();
    newItem.changeTimeStart(duration.getStartMinutes());
    newItem.changeTimeEnd(duration.getEndMinutes());
    
    return super.getGWItemComposition();
  }
  
  @Override
  public void setGWItemComposition(AbstractItem item)
  {
    // newItem is read only after the superclass call, and is cast to AppointmentItem as in
    // getGWItemComposition.
    super.setGWItemComposition(item);
    
    AppointmentItem newItem = (AppointmentItem)this.newItem;
    
    setShowAsLevel(newItem.getShowAsLevel());
    
    tfCC.setRecipients(newItem.getCcRecipients());
    tfTo.setRecipients(newItem.getToRecipients());
    tfBC.setRecipients(newItem.getBcRecipients());
    
    // An empty or null location leaves the field alone. A real location is marked as manually
    // modified so the recipient listener in build will not overwrite it with a resource name.
    String location = newItem.getLocation();
    if(location != null && !location.equals(""))
    {
      tfLocation.setText(location);
      tfLocation.setManuallyModified(true);
    }
    tfSubject.setText(newItem.getSubject());

    // Keeps the all-day toolbar action's selected state in line with the item before the model
    // receives the same flag.
    getController().getActionList().getAction(ActionKey.SET_ALL_DAY_EVENT).setSelected(newItem.isAllDayEvent());

    model.setData(newItem.isAllDayEvent(), GWCalendarUtils.DateToCalendar(newItem.getStartDates()), newItem.getEndGregorianCalendar());

    logger.debug("setting item...");
    
    // settingItem is raised only around this sync so that syncComponentsWithModel sets every
    // control unconditionally, and it is lowered again straight after.
    settingItem = true;
    syncWithModel();
    settingItem = false;

    logger.debug("...item set");
  }

  @Override
  protected void syncComponentsWithModel()
  {
    logger.debug("updating components...");
    logger.debug("model: " + model);
    // For all-day events the model's end date lies one day after the last shown day. The date is
    // moved back one day here, and the end-date listener in build adds the day again. Example: an
    // all-day event on the 10th is stored with end date the 11th and shown as the 10th.
    Calendar endDate = model.getEndDate();
    logger.debug("endDate: " + endDate.getTime());

    if(model.isAllDayEvent())
    {
      endDate.add(Calendar.DAY_OF_YEAR, -1);
      logger.debug("ADE - endDate value corrected: " + endDate.getTime());
    }

    // While an item is being loaded, all five controls are set directly from the model.
    if(settingItem)
    {
      rsStartDate.setDates(Utils.castArray(model.getStartDates(), Calendar[].class));
      dsEndDate.setDate(endDate);
      dsStartDurationSelector.setDuration(model.getDuration());
      dsEndDurationSelector.setDuration(model.getDuration());
      tfDuration.setDuration(model.getDuration()); 
    }
    else
    {
      // Otherwise each control is compared with the model and updated only when it differs.
      // Controls that already show the model's values are not set again.
      Calendar[] calendars = Utils.castArray(model.getStartDates(), Calendar[].class);
      logger.debug("startDates[0]: " + rsStartDate.getDates()[0].getTime() + " >>> " + calendars[0].getTime());
      if(!Arrays.equals(calendars, rsStartDate.getDates()))
      {
      logger.debug("updating startDates");
        rsStartDate.setDates(calendars);
      }
        logger.debug("endDate: " + dsEndDate.getDate().getTime() + " >>> " + endDate.getTime());
        if(!endDate.equals(dsEndDate.getDate()))
        {
          logger.debug("updating endDate to: " + endDate.getTime());
          dsEndDate.setDate(endDate);
        }
        TimeDuration duration = model.getDuration();
        if(!dsStartDurationSelector.getDuration().equals(duration))
        {
          logger.debug("updating duration to: " +duration);
          dsStartDurationSelector.setDuration(duration);
        }
        // The end time selector and the duration field are both fed the same TimeDuration as the
        // start selector. Each one shows it in its own way.
        if(!dsEndDurationSelector.getDuration().equals(model.getDuration()))
        {
          logger.debug("updating end time selector to duration: " + model.getDuration());
          dsEndDurationSelector.setDuration(model.getDuration());
        }
        if(!tfDuration.getDuration().equals(model.getDuration()))
        {
          logger.debug("updating end time selector to duration: " + model.getDuration());
          tfDuration.setDuration(model.getDuration());
        }
    }
    logger.debug("... components updated");
  }

  @Override
  protected void syncPanelWithModel()
  {
    //update Start Date label
    refreshStartDateLabel();

    //update Start Date Panel
    rebuildStartDatePanel();

    //update End Date Panel
    rebuildEndDatePanel();

    // Until the user picks a show-as level, all-day events default to FREE and timed events to
    // BUSY. This check runs on every panel sync.
    if (!showAsChangedByUser)
      setShowAsLevel(model.isAllDayEvent() ? AppointmentAcceptLevel.FREE : AppointmentAcceptLevel.BUSY);
  }
  
  /**
   * Maps the button's current text back to a level by exact comparison with the four resource
   * strings. Any other text gives BUSY.
   */
  private AppointmentAcceptLevel getShowAsLevel()
  {
    String item = cbxShowAs.getText();
    AppointmentAcceptLevel showAsLevel = AppointmentAcceptLevel.BUSY;
    
    if(item.equals(StringResources.BUSY))
      showAsLevel = AppointmentAcceptLevel.BUSY;
    else if(item.equals(StringResources.FREE))
      showAsLevel = AppointmentAcceptLevel.FREE;
    else if(item.equals(StringResources.TENTATIVE))
      showAsLevel = AppointmentAcceptLevel.TENTATIVE;
    else if(item.equals(StringResources.OUT_OF_OFFICE))
      showAsLevel = AppointmentAcceptLevel.OUT_OF_OFFICE;
    
    return showAsLevel;
  }

  /**
   * Turns the level into its display string, with BUSY as the fallback. It shows that string on
   * the button and selects the menu item with the same text in the button's popup and in the
   * frame's Show Appointment As menu.
   */
  private void setShowAsLevel(AppointmentAcceptLevel level)
  {
    JRadioButtonMenuItem jmi;
    String item = StringResources.BUSY;

    switch (level)
    {
      case BUSY:
        item = StringResources.BUSY;
        break;
    
      case FREE:
        item = StringResources.FREE;
        break;
    
      case TENTATIVE:
        item = StringResources.TENTATIVE;
        break;
    
      case OUT_OF_OFFICE:
        item = StringResources.OUT_OF_OFFICE;
        break;
    }
    
    cbxShowAs.setText(item);
    
    //set menu item selected
    jmi = getMenuItem(cbxShowAs.getPopupMenu(), item);
    if(jmi != null)
      jmi.setSelected(true);
    
    //set menu item selected in menu
    if(mnuShowAppointmentAs == null)
    {
      // The frame's submenu is only searched for while it is not yet cached. Calls made before the
      // panel is placed in a frame update only the button and its popup.
      JFrame frame = getParentFrame(this);
      //if appointment panel is already opened
      if(frame != null)
      {
        JMenu menu = getActionsMenu(frame.getJMenuBar());
        //if "Actions" menu present
        if(menu != null)
          mnuShowAppointmentAs = getShowAppointmentAs(menu);
      }
    }
    
    if(mnuShowAppointmentAs != null)
    {
      jmi = getMenuItem(mnuShowAppointmentAs.getPopupMenu(), item);
      if(jmi != null)
        jmi.setSelected(true);
    }
  }
  
  /**
   * Applies the result of a busy search. The To, CC and BC fields are cleared and filled from the
   * recipients selected for each copy type. The item gets the chosen start and end times.
   */
  public void handle_ACTION_BUSYSEARCH_PERFORMED(AppEvent event)
  {
    GWBusySearch results = (GWBusySearch) event.getData();
    
    tfTo.clear();
    tfTo.setRecipients(results.getRecipientDescriptionsList().
                       getSelectedRecipients(RecipientCopyType.getTo()));

    tfCC.clear();
    tfCC.setRecipients(results.getRecipientDescriptionsList().
                       getSelectedRecipients(RecipientCopyType.getCc()));

    tfBC.clear();
    tfBC.setRecipients(results.getRecipientDescriptionsList().
                       getSelectedRecipients(RecipientCopyType.getBc()));

    AppointmentItem newItem = (AppointmentItem)this.newItem;

    newItem.setStartDates(new Date[] {results.getAppointmentTime().getStartDateAsDate()});
    newItem.setEndDate(results.getAppointmentTime().getEndDateAsDate());

    // A busy-search time is always a timed slot, so the all-day flag is cleared in the model and
    // in the toolbar action before the model is rebuilt from the item's new dates.
    model.setAllDayEvent(false);
    getController().getActionList().getAction(ActionKey.SET_ALL_DAY_EVENT).setSelected(false);
    model.setData(false, GWCalendarUtils.DateToCalendar(newItem.getStartDates()), newItem.getEndGregorianCalendar());
    syncWithModel();
        
    logger.debug("busy search finished!");
  }
  
  /**
   * Handles toggling the all-day action. The model flag changes and the sync then rebuilds both
   * date panels and may change the automatic show-as level.
   */
  @Override
  protected boolean handle_ACTION_SET_ALL_DAY_EVENT(boolean isSelected)
  {
    model.setAllDayEvent(isSelected);
    syncWithModel();
    return true;
  }

  @Override
  public void valueChanged(RecuringDateChangeEvent evt)
  {
    logger.debug("event: " + evt);
    
    // A recurring selection stores every chosen date. A single selection stores only the first
    // date of the event.
    if(evt.isRecuring())
      model.setStartDates(evt.getDates());
    else
      model.setStartDate(evt.getDates()[0]);
    super.valueChanged(evt);
  }
  
  @Override
  protected void build()
  {
    super.build();
    
    // Reads the user's appointment event mode from the data store settings. A value of 0 selects
    // the duration-field layout used in rebuildEndDatePanel.
    isShowDuration = ((Integer)GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings().getAppointmentEventMode().getValue()).intValue() == 0 ? true : false;
    
    contentPanel.setLayout(new BorderLayout());
    
    //initialize components
    tfLocation = new LocationTextField();
    tfLocation.setName("AppointmentEditPanel_tfLocation");
    // When the To list changes and the user has not typed into the location, the location is
    // filled from the resource recipients.
    tfTo.addRecipientListChangeListener(new RecipientListChangeListener()
    {
      public void recipientListChanged(List<? extends IRecipient> recipients)
      {
        if(!tfLocation.isManuallyModified() && recipients != null)
        {
          // The current text is trimmed so that a name written earlier with its trailing space
          // still matches a resource's display name.
          String location = tfLocation.getText().trim();
          List<IResourceContact> iCons = new ArrayList<IResourceContact>();
          for (IRecipient recipient : recipients)
          {
            IAddressable ia = recipient.getAddressable();
            if (ia instanceof IResourceContact)
            {
              // If the location already names one of the resources, the listener stops without
              // changing anything. This keeps an earlier choice while resources are added or
              // removed.
              if(location.equals(ia.getDisplayName()))
                return;
              iCons.add((IResourceContact) ia);
            }
          }
          // The first resource in the To list becomes the location, followed by a space. Example:
          // resources "Room A" and "Room B" with an empty location give "Room A ". With no
          // resources left the location is cleared.
          if (!iCons.isEmpty())
          {
            tfLocation.setText(iCons.get(0).getDisplayName() + ' ');
            // The first is the primary resource (if any)
          } else
          {
            tfLocation.setText("");
          }
        }
      }
    });
    
    
    // The location field is wrapped once here. The same wrapper is placed by buildLocationPane in
    // both the compose and the posted layout.
    etcLocation = createEditableTextComponent(tfLocation);
    
    // The all-day checkbox is the toolbar component of the SET_ALL_DAY_EVENT action. It is placed
    // inside the start-date panel by rebuildStartDatePanel.
    cbAllDayEvent = (JCheckBox)getController().getActionList().getAction(ActionKey.SET_ALL_DAY_EVENT).getToolBarComponent();
    
    pnlStartDate = new OrientablePanel();
    
    rsStartDate = new RecuringDateSelector();
    rsStartDate.getTextComponent().setName("AppointmentEditPanel_rsStartDate_dateField");
    rsStartDate.addRecuringDateChangeListener(this);
    
    // Two time selectors display the same duration: the start one shows its start time and the end
    // one its end time.
    dsStartDurationSelector = new TimeDurationSelector();
    dsStartDurationSelector.setDisplayTimeMode(TimePicker.DisplayTimeMode.START);
    
    dsEndDurationSelector = new TimeDurationSelector();
    dsEndDurationSelector.getTextComponent().setName("AppointmentEditPanel_dsEndDurationSelector_startTimeField");
    dsEndDurationSelector.setDisplayTimeMode(TimePicker.DisplayTimeMode.END);
    
    pnlEndDate = new OrientablePanel();
    tfDuration = new DurationTextField(new DurationTimeFormat(), new DurationTimeDocumentHandler());
    tfDuration.setName("AppointmentEditPanel_tfDuration");
    dsEndDate = new SingleDateSelector();
    
    // Converts a picked end date into the model's end date.
    dsEndDate.addDateChangeListener(new DateValueChangeListener()
    {
      @Override
      public void valueChanged(DateChangeEvent dce)
      {
        // The event's calendar is cloned so that adding the extra all-day day does not change the
        // selector's own value. Example: picking the 12th for an all-day event stores the 13th.
        Calendar endDate = (Calendar)dce.getDate().clone();
        logger.debug("updating end date to: " + endDate.getTime());
        //end date ++ when all day event
        if (model.isAllDayEvent())
        {
          endDate.add(Calendar.DAY_OF_YEAR, 1);
          logger.debug("ADE, end date updated to: " + endDate.getTime());
        }
        model.setEndDate(endDate);
        syncWithModel();
      }
    });
    
    // The four show-as actions are installed in the order FREE, TENTATIVE, BUSY, OUT_OF_OFFICE.
    // setPopupActions selects the first one, so the button shows FREE until setShowAsLevel runs.
    cbxShowAs = new ListButton();
    
    //create actions
    cbxShowAs.setPopupActions(new AppAction[]{
      getController().getActionList().getAction(ActionKey.SHOW_AS_FREE), 
      getController().getActionList().getAction(ActionKey.SHOW_AS_TENTATIVE), 
      getController().getActionList().getAction(ActionKey.SHOW_AS_BUSY), 
      getController().getActionList().getAction(ActionKey.SHOW_AS_OUT_OF_OFFICE)
    });
    
    // One listener instance serves the duration field and both time selectors, so every duration
    // edit goes through the same model update.
    AppointmentDurationChangeListener durationChangeListener = new AppointmentDurationChangeListener();
    tfDuration.addDurationChangeListener(durationChangeListener);
    dsStartDurationSelector.addDurationChangeListener(durationChangeListener);
    dsEndDurationSelector.addDurationChangeListener(durationChangeListener);
    
    compFrom = new FromComponent(this);

    lbTo = new JMnemonicLabel(StringResources.TO_C, tfTo);
    lbCC = new JMnemonicLabel(StringResources.CC_C, tfCC);
    lbBC = new JMnemonicLabel(StringResources.BC_C, tfBC);
    
    lbPlace = new JMnemonicLabel(StringResources.PLACE_C, tfLocation);

    lbStartDate = new JMnemonicLabel();
    lbDuration = new JMnemonicLabel();

    lbSubject = new JMnemonicLabel(StringResources.SUBJECT_C, tfSubject);
    
    // The message editor and the attachment list become the top and bottom of the inherited split
    // pane, each with its own side padding.
    JPanel messagePanel = new OrientablePanel(new BorderLayout());
    messagePanel.setBorder(new EmptyBorder(10, 10, 0, 10));
    messagePanel.add(messageEditor, BorderLayout.CENTER);

    JPanel attachmentPanel = new OrientablePanel(new BorderLayout());
    attachmentPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
    attachmentPanel.add(attachmentList, BorderLayout.CENTER);

    messageSplit.setBottomComponent(attachmentPanel);
    messageSplit.setTopComponent(messagePanel);

    // The date panels are built before createAddressPane adds them to the grid, using the model's
    // current all-day and recurring state.
    rebuildStartDatePanel();
    rebuildEndDatePanel();

    createAddressPane();
    
    contentPanel.add(addressPane, BorderLayout.NORTH);
    contentPanel.add(messageSplit, BorderLayout.CENTER);
  }

    
  /**
   * Attaches a listener to every item of the frame's Show Appointment As submenu, if the frame has
   * that menu. A choice made from the menu bar then updates the panel's button and popup selection
   * as well. It also caches the submenu for setShowAsLevel.
   */
  public void initShowAsHandler(JFrame frame)
  {
    JMenu mnuActions = getActionsMenu(frame.getJMenuBar());
    if(mnuActions != null)
    {
      mnuShowAppointmentAs = getShowAppointmentAs(mnuActions);
      
      if(mnuShowAppointmentAs != null)
      {
        FixShowAsActionListener fixShowAsActionListener = new FixShowAsActionListener();
        int menuSize = mnuShowAppointmentAs.getItemCount();
        for(int i=0; i < menuSize; i++)
          mnuShowAppointmentAs.getItem(i).addActionListener(fixShowAsActionListener);
      }
    }
  }
  
  /**
   * Listener for the frame's submenu items. It expects every source to be a JRadioButtonMenuItem.
   */
  private class FixShowAsActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      JRadioButtonMenuItem jmiAS = (JRadioButtonMenuItem)e.getSource();
      fixShowAsValue(jmiAS);
    }
  }
  
  /**
   * Shows the chosen item's text on the button and selects the popup entry backed by the same
   * Action. The entry is found by Action, not by text.
   */
  private void fixShowAsValue(JRadioButtonMenuItem jmiAS)
  {
    String item = jmiAS.getText();
    cbxShowAs.setText(item);
    fixPopup(cbxShowAs.getPopupMenu(), jmiAS);
  }
  
  /**
   * In posted mode the address pane is rebuilt without recipient rows. It has five rows: From,
   * Subject, Place, start date and end date or duration.
   */
  @Override
  public void switchToPostedMode()
  {
    super.switchToPostedMode();
    addressPane.removeAll();
    
    // The insets are changed on the container after it is built, giving 8 pixels below each row
    // and none above.
    TitleValueContainer tvc = new TitleValueContainer(addressPane);
    tvc.getInsets().bottom = 8;
    tvc.getInsets().top = 0;

    tvc.buildRow(compFrom, tfFrom, 0);
    
    tvc.buildRow(lbSubject, tfSubject, 1);
    tvc.buildRow(lbPlace, buildLocationPane(), 2);
    tvc.buildRow(lbStartDate, pnlStartDate, 3);
    tvc.buildRow(lbDuration, pnlEndDate, 4);
  }

  /**
   * Builds the compose layout as a four-column GridBag. The first two rows are From and CC, then
   * To and BC, with labels in columns 0 and 2. Each later row (place, start date, end date,
   * subject) has its label in column 0 and a field spanning the remaining columns.
   */
  private void createAddressPane()
  {
    addressPane = new OrientablePanel(new GridBagLayout());
    addressPane.setBorder(new EmptyBorder(10, 10, 0, 10));
    
    GridBagConstraints gbc = new GridBagConstraints();
    
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(0, 0, 8, 10);
    addressPane.add(compFrom, gbc);
      
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 1;
    gbc.insets = new Insets(0, 0, 8, 0);
    gbc.weightx = 1;
    addressPane.add(tfFrom, gbc);

    gbc.gridx = 2;
    gbc.insets = new Insets(0, 15, 8, 25);
    gbc.weightx = 0;
    addressPane.add(lbCC, gbc);
      
    gbc.insets = new Insets(0, 0, 8, 0);
    gbc.gridx = 3;
    gbc.weightx = 1;
    addressPane.add(etcCC, gbc);

    // gridy++ starts a new row. The other constraints are kept from the previous cell and must be
    // reset field by field, which is why anchor, fill, insets, gridx and weightx are set again
    // below.
    gbc.gridy++;
      
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 0, 8, 10);
    gbc.gridx = 0;
    gbc.weightx = 0;
    addressPane.add(lbTo, gbc);
      
    gbc.insets = new Insets(0, 0, 8, 0);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridx = 1;
    gbc.weightx = 1;
    addressPane.add(etcTo, gbc);

    gbc.insets = new Insets(0, 15, 8, 25);
    gbc.gridx = 2;
    gbc.weightx = 0;
    addressPane.add(lbBC, gbc);
    
    gbc.insets = new Insets(0, 0, 8, 0);
    gbc.gridx = 3;
    gbc.weightx = 1;
    addressPane.add(etcBC, gbc);

    gbc.gridy++;

    //add location pane
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 0, 8, 10);
    gbc.weightx = 0;
    gbc.gridx = 0;
    addressPane.add(lbPlace, gbc);

    gbc.insets = new Insets(0, 0, 8, 0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    // REMAINDER lets the location field span columns 1 to 3. gridwidth must go back to 1 for the
    // next row's label, as done further down.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridx = 1;
    gbc.weightx = 1;
    addressPane.add(buildLocationPane(), gbc);

    gbc.gridy++;
    
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 0, 8, 10);
    gbc.gridx = 0;
    gbc.gridwidth = 1;
    gbc.weightx = 0;
    addressPane.add(lbStartDate, gbc);
      
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(0, 0, 8, 0);
    gbc.gridx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 1;
    addressPane.add(pnlStartDate, gbc);

    gbc.gridy++;
      
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 0, 8, 10);
    gbc.gridx = 0;
    gbc.gridwidth = 1;
    gbc.weightx = 0;
    addressPane.add(lbDuration, gbc);
      
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(0, 0, 8, 0);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridx = 1;
    addressPane.add(pnlEndDate, gbc);
    
    gbc.gridy++;
      
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(0, 0, 0, 0);
    addressPane.add(lbSubject, gbc);
      
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridx = 1;
    gbc.insets = new Insets(0, 0, 0, 0);
    EditableTextComponent etcSubject = createEditableTextComponent(tfSubject);
    addressPane.add(etcSubject, gbc);
  }
  
  
  /**
   * Rebuilds the start row from scratch each time. The date selector comes first and stretches. In
   * timed mode it is followed by the start time selector and the all-day checkbox, and in all-day
   * mode by the checkbox only.
   */
  private void rebuildStartDatePanel()
  {
    logger.debug("isAllDayEventsMode: " + model.isAllDayEvent());
    
    pnlStartDate.removeAll();
    pnlStartDate.setLayout(new GridBagLayout());
    
    GridBagConstraints tvc = new GridBagConstraints();
    tvc.fill = GridBagConstraints.HORIZONTAL;
    tvc.gridy = 0;
    
    //set row fields
    tvc.insets = new Insets(0,0,0,0);
    tvc.weightx = 1;
    tvc.gridx = 0;
    pnlStartDate.add(rsStartDate, tvc);
    
    // In timed mode the label's mnemonic targets the start time selector. In all-day mode it
    // targets the date selector, because no time control is shown.
    if(!model.isAllDayEvent())
    {
      tvc.insets = new Insets(0,5,0,0);
      tvc.weightx = 0;
      tvc.gridx = 1;
      tvc.ipadx = 10;
      pnlStartDate.add(dsStartDurationSelector, tvc);
      
      tvc.insets = new Insets(0,5,0,0);
      tvc.weightx = 0;
      tvc.gridx = 2;
      pnlStartDate.add(cbAllDayEvent, tvc);
      
      refreshStartDateLabel();
      lbStartDate.setLabelFor(dsStartDurationSelector);
    }
    else
    {
      tvc.insets = new Insets(0,5,0,0);
      tvc.weightx = 0;
      tvc.gridx = 1;
      pnlStartDate.add(cbAllDayEvent, tvc);
      refreshStartDateLabel();
      lbStartDate.setLabelFor(rsStartDate);
    }
  }
    
  /**
   * Recurring items label the start row with the auto-date text, and single items with the start
   * date text.
   */
  private void refreshStartDateLabel()
  {
    if(model.isRecurring())
      lbStartDate.setText(StringResources.AUTO_DATE_C);
    else
      lbStartDate.setText(StringResources.START_DATE_C);
  }
  
  /**
   * The editable state changes only when needChangeLocked is true. Subject, message, duration,
   * start date and location then become editable exactly when the shared folder entry grants edit
   * access.
   */
  public void setAccessRights(FolderSharedEntry fse, boolean needChangeLocked)
  {
    boolean hasAccess = fse.getAccessRights().hasEditAccess();

    if (needChangeLocked)
    {
      tfSubject.setEditable(hasAccess);
      messageEditor.setEditable(hasAccess);
      tfDuration.setEditable(hasAccess);
      rsStartDate.getTextComponent().setEditable(hasAccess);
      tfLocation.setEditable(hasAccess);
    }
  }
  
  /**
   * Chooses the end control and tells the model whether the duration is fixed. The duration field
   * is used for recurring all-day events and for recurring or duration-mode timed events, and the
   * model is told the duration is fixed. The end-date selector is used otherwise, with the
   * duration not fixed. Timed events also get the end time selector in the next column.
   */
  private void rebuildEndDatePanel()
  {
    pnlEndDate.removeAll();
    pnlEndDate.setLayout(new GridBagLayout());
    
    GridBagConstraints tvc = new GridBagConstraints();
    tvc.fill = GridBagConstraints.HORIZONTAL;
    tvc.anchor = GridBagConstraints.FIRST_LINE_START;
    tvc.weightx = 1;
    tvc.insets.right = 5;

    tvc.gridx = 0;
    if (model.isAllDayEvent())
    {
      if (model.isRecurring())
      {
        pnlEndDate.add(tfDuration, tvc);
        model.setDurationFreezed(true);
      }
      else
      {
        pnlEndDate.add(dsEndDate, tvc);
        model.setDurationFreezed(false);
      }
    } else
    {
      if (model.isRecurring() || isShowDuration)
      {
        pnlEndDate.add(tfDuration, tvc);
        model.setDurationFreezed(true);
      } else
      {
        pnlEndDate.add(dsEndDate, tvc);
        model.setDurationFreezed(false);
      }
      
      tvc.gridx += 1;
      tvc.weightx = 0;
      pnlEndDate.add(dsEndDurationSelector, tvc);
    }
    
    // The label's text and mnemonic target follow whichever control was placed in column 0.
    if (pnlEndDate.getComponent(0) == dsEndDate)
    {
      lbDuration.setText(StringResources.END_DATE_C);
      lbDuration.setLabelFor(dsEndDate);
    }
    else if (pnlEndDate.getComponent(0) == tfDuration)
    {
      lbDuration.setText(StringResources.DURATION_C);
      lbDuration.setLabelFor(tfDuration);
    }
    else
      assert false;
    
    // The show-as button always goes in the last column: column 1 for all-day events and column 2
    // for timed ones.
    tvc.gridx += 1;
    tvc.anchor = GridBagConstraints.CENTER;
    tvc.weightx = 0;
    pnlEndDate.add(cbxShowAs, tvc);
  }
  

    
  
  /**
   * Creates a new panel around the single shared location wrapper. Adding it elsewhere moves that
   * wrapper out of its previous parent.
   */
  private JPanel buildLocationPane()
  {
    JPanel locationPanel = new OrientablePanel(new BorderLayout());
    
    locationPanel.add(etcLocation, BorderLayout.CENTER);
        
    return locationPanel;
  }
  
  
  
  
  
  /**
   * Button whose text shows the current choice. A click opens its radio popup at the button's
   * top-left corner.
   */
  private class ListButton extends OrientableButton
  {
    private JPopupMenu popupMenu;

    public ListButton()
    {
      popupMenu = new GWPopupMenu();
      initUI();
    }

    private void initUI()
    {
      setIcon(ImageResources.ADV_FILTER_UP_DOWN);
      setHorizontalTextPosition(LEADING);
      addActionListener(new ShowPopupAction());
    }
    
    public JPopupMenu getPopupMenu()
    {return popupMenu;}
    
    
    private class ShowPopupAction implements ActionListener
    {
      public void actionPerformed(ActionEvent e)
      {
        popupMenu.show(ListButton.this, 0, 0);
      }
    }

    /**
     * Per-item listener that keeps the item's text as it was when the listener was created. When
     * the item is chosen, the button shows that text, the item is selected, and the choice is sent
     * to setShowAsValue.
     */
    private class FixSelectionAction implements ActionListener
    {
      private String value = "[menu item]";
      
      public FixSelectionAction(String value)
      {this.value = value;}
      
      public void actionPerformed(ActionEvent e)
      {
        JRadioButtonMenuItem jmiAS = (JRadioButtonMenuItem)e.getSource();
        setText(value);
        jmiAS.setSelected(true);
        setShowAsValue(jmiAS, e);
      }
    }

    /**
     * A null array leaves the popup unchanged. Otherwise the popup is rebuilt from the actions'
     * menu items, and all of them are put in one ButtonGroup so that only one can be selected at a
     * time.
     */
    public void setPopupActions(AppAction[] actions)
    {
      //initialize menu items
      JMenuItem jmi;
      if(actions != null)
      {
        popupMenu.removeAll();
        ButtonGroup bg = new ButtonGroup();
        String itemText = "";
        for(int i = 0, size = actions.length; i < size; i++)
        {
          jmi = actions[i].getMenuItem();
          popupMenu.add(jmi);
          // The text is read when the item is added. If an action's menu item is renamed later,
          // that does not change what this listener shows.
          jmi.addActionListener(new FixSelectionAction(jmi.getText()));
          // The first action becomes the initial choice and its text the button's text.
          if(i == 0)
          {
            itemText = jmi.getText();
            jmi.setSelected(true);
          }
          bg.add(jmi);
        }
        
        setText(itemText);
      }
    }
    
    /**
     * Replaces the popup with one built elsewhere and adds a selection listener to each item.
     * Unlike setPopupActions it adds no ButtonGroup and selects nothing. It expects every
     * component to be a JMenuItem.
     */
    public void setPopup(JPopupMenu popup)
    {
      
      if(popup != null)
      {
        popupMenu = popup;
        
        JMenuItem jmi;
        String itemText = "";
        for(int i = 0, size = popupMenu.getComponentCount(); i < size; i++)
        {
          jmi = (JMenuItem)popupMenu.getComponent(i);
          
          jmi.addActionListener(new FixSelectionAction(jmi.getText()));
          if(i == 0)
            itemText = jmi.getText();
        }
        
        setText(itemText);
      }
    }
  }
  
  /**
   * Records a user choice of show-as level. From now on the automatic FREE/BUSY choice is switched
   * off. The item's level and the matching action are updated from the button text.
   */
  private void setShowAsValue(JRadioButtonMenuItem jmiAS, ActionEvent e)
  {
    showAsChangedByUser = true;
    ActionShowAppointmentAs action = null;
    String item = cbxShowAs.getText();
    
    // The button text is compared ignoring case. Text that matches none of the four levels leaves
    // the item and the actions unchanged.
    if(item.equalsIgnoreCase(StringResources.BUSY))
      action = (ActionShowAppointmentAs)getController().getActionList().
                                        getAction(ActionKey.SHOW_AS_BUSY);
    else if(item.equalsIgnoreCase(StringResources.FREE))
      action = (ActionShowAppointmentAs)getController().getActionList().
                                        getAction(ActionKey.SHOW_AS_FREE);
    else if(item.equalsIgnoreCase(StringResources.OUT_OF_OFFICE))
      action = (ActionShowAppointmentAs)getController().getActionList().
                                        getAction(ActionKey.SHOW_AS_OUT_OF_OFFICE);
    else if(item.equalsIgnoreCase(StringResources.TENTATIVE))
      action = (ActionShowAppointmentAs)getController().getActionList().
                                        getAction(ActionKey.SHOW_AS_TENTATIVE);
    
    if(action != null)
    {
      ((AppointmentItem)newItem).setShowAsLevel(action.getAcceptLevel(), false);
      action.setSelected(true);
    }
    
    //set menu item selected in menu
    JMenu mnuActions = getActionsMenu(getParentFrame(this).getJMenuBar());
    // The same choice is mirrored in the frame's Show Appointment As submenu, matching the menu
    // entry by its Action.
    if(mnuActions != null)
    {
      JMenu mnuShowAppointmentAs = getShowAppointmentAs(mnuActions);
      if(mnuShowAppointmentAs != null)
        fixPopup(mnuShowAppointmentAs.getPopupMenu(), jmiAS);
    }
  }
  
  /**
   * Selects the first popup entry whose Action equals the event item's Action. Every component of
   * the popup must be a JRadioButtonMenuItem.
   */
  private static void fixPopup(JPopupMenu popup, JRadioButtonMenuItem jmiEvent)
  {
    for(int i=0, size=popup.getComponentCount(); i < size; i++)
    {
      JRadioButtonMenuItem jmi = (JRadioButtonMenuItem)popup.getComponent(i);
      if(jmi.getAction().equals(jmiEvent.getAction()))
      {
        jmi.setSelected(true);
        break;
      }
    }
  }
  
  /**
   * Returns the cached submenu when there is one. Otherwise it searches the given Actions menu for
   * the item whose text equals the Show Appointment As resource string, without caching the
   * result.
   */
  private JMenu getShowAppointmentAs(JMenu mnuActions)
  {
    if (mnuShowAppointmentAs != null)
      return mnuShowAppointmentAs;

    JMenu mnu = null;
    if (mnuActions != null)
    {
      for (int i = 0, size = mnuActions.getItemCount(); i < size; i++)
      {
        JMenuItem jmi = mnuActions.getItem(i);
        // JMenu.getItem returns null for entries such as separators, so those are skipped before
        // reading their text.
        if (jmi != null &&
            jmi.getText().equals(StringResources.MENU_SHOW_APPOINTMENT_AS))
        {
          mnu = (JMenu) jmi;
          break;
        }
      }
    }

    return mnu;
  }
  
  /**
   * Finds the menu bar's menu whose text equals the Actions resource string. It returns null for a
   * null menu bar or when no menu matches.
   */
  private static JMenu getActionsMenu(JMenuBar menuBar)
  {
    JMenu menu;
    if(menuBar != null)
    {
      String text;
      for(int i = 0, size = menuBar.getMenuCount(); i < size; i++)
      {
        menu = menuBar.getMenu(i);
        text = menu.getText();
        if(text.equals(StringResources.ACTIONS))
        {
          return menu;
        }
      }
    }
    
    return null;
  }
  
/**
 * Returns the first popup entry whose text equals item, or null when item is null or nothing
 * matches. Every component of the popup must be a JRadioButtonMenuItem.
 */
public static JRadioButtonMenuItem getMenuItem(JPopupMenu popup, String item)
  {
    if(item != null)
    {
      for(int i=0, size=popup.getComponentCount(); i < size; i++)
      {
        JRadioButtonMenuItem jmi = (JRadioButtonMenuItem)popup.getComponent(i);
        if(item.equals(jmi.getText()))
          return jmi;
      }
    }
    
    return null;
  }
  
  //////////////////////////////////////////////////////////////////////////////
  // Private classes                                                          //
  //////////////////////////////////////////////////////////////////////////////
  private class AppointmentFocusPolicy extends ItemComposerTraversalPolicy
  {
    /**
     * Overrides the tab order only for a component that currently has focus. To goes to Location,
     * and Subject goes to the message editor (in posted mode it is Show As that goes there). The
     * message editor goes to the attachment list, CC to BC, and BC back to To. Other components
     * follow the inherited order.
     */
    @Override
    public Component getComponentAfter(Container aContainer, Component aComponent)
    {
      AppointmentEditPanel thisPanel = AppointmentEditPanel.this;
      // If the component does not hold focus, the current permanent focus owner is returned, so
      // focus stays where it is.
      Component retValue =  FocusManager.getCurrentManager().getPermanentFocusOwner();
      if(aComponent.hasFocus())
      {
        if(aComponent.equals(thisPanel.tfTo) || aComponent.equals(thisPanel.tfTo.getRecipientList()))
          retValue = thisPanel.tfLocation;
        else if(aComponent.equals(thisPanel.tfSubject) && !isPostedCompose ||
                aComponent.equals(thisPanel.cbxShowAs) && isPostedCompose) 
          retValue = thisPanel.messageEditor.getComponent();
        else if(aComponent.equals(AppointmentEditPanel.this.messageEditor.getComponent()))
          retValue = thisPanel.attachmentList.getListContent();
        else if ((aComponent.equals(thisPanel.tfCC)) || (aComponent.equals(thisPanel.tfCC.getRecipientList())))
          retValue = thisPanel.tfBC;
        else if (aComponent.equals(thisPanel.tfBC) || (aComponent.equals(thisPanel.tfBC.getRecipientList())))
          retValue = thisPanel.tfTo;
        else
          retValue = super.getComponentAfter(aContainer, aComponent);
      }
      
      return retValue;
    }
    
    /**
     * Backward order: To goes back to BC and BC to CC. Location goes back to To when composing. In
     * posted mode Subject goes back to the attachment list. Anything inside the attachment list
     * goes back to the message editor.
     */
    @Override
    public Component getComponentBefore(Container aContainer, Component aComponent)
    {
      AppointmentEditPanel thisPanel = AppointmentEditPanel.this;
      if(aComponent.equals(thisPanel.tfTo))
        return thisPanel.tfBC; 
      else if(aComponent.equals(thisPanel.tfBC))
        return thisPanel.tfCC; 
      else if(isPostedCompose && aComponent.equals(thisPanel.tfSubject))
        return thisPanel.attachmentList.getListContent();
      else if(!isPostedCompose && aComponent.equals(thisPanel.tfLocation))
        return thisPanel.tfTo;
      else if(ControlsUtils.isComponentInContainer(thisPanel.attachmentList, aComponent))
        return thisPanel.messageEditor.getComponent();
      else
        return super.getComponentBefore(aContainer, aComponent);
    }
    
    /**
     * The initial focus is whatever component the panel itself reports for focus.
     */
    @Override
    public Component getDefaultComponent(Container aContainer)
    {
      return AppointmentEditPanel.this.getComponentForFocus();
    }
  }
  
  /**
   * Location field that remembers whether the user has typed in it. While that flag is false, the
   * To-list listener may replace its text with a resource name.
   */
  private class LocationTextField extends GWTextField implements KeyListener
  {
    private boolean isManuallyModified = false;

    private LocationTextField()
    {
      addKeyListener(this);
    }

    public boolean isManuallyModified()
    {
      return isManuallyModified;
    }

    public void setManuallyModified(boolean isManuallyModified)
    {
      this.isManuallyModified = isManuallyModified;
    }

    public void keyTyped(KeyEvent e)
    {}

    /**
     * Any key press counts as a manual edit, including keys that do not change the text.
     */
    public void keyPressed(KeyEvent e)
    {
      isManuallyModified = true;
    }

    public void keyReleased(KeyEvent e)
    {}
  }
  
  /**
   * Turns edits from the duration field and both time selectors into model changes, then syncs the
   * other controls.
   */
  private class AppointmentDurationChangeListener implements DurationChangeListener
  {
    public void valueChanged(DurationChangeEvent duration)
    {
      // Events fired while syncingWithModel is true are ignored, so values pushed into these
      // controls during a sync are not written back to the model.
      if (!syncingWithModel)
      {
        logger.debug("updating duration to: " + duration.getDuration());
        logger.debug("isStartDateDecremented(): " + duration.isStartDateDecremented());
        // A time change that crosses midnight backwards moves the start date back one day.
        if(duration.isStartDateDecremented())
        {
          model.changeStartDate(-1);
        }
    // A change that crosses midnight forwards moves the start date forward one day, but only for
    // non-recurring items. Recurring dates stay where they are.
    if(duration.isStartDateIncremented() && !model.isRecurring())
    {
      model.changeStartDate(1);
    }
        
        // The new duration is stored after any day shift, and the sync then shows it in all three
        // duration controls.
        model.setDuration(duration.getDuration());
        syncWithModel();
      }
    }
  }
}
