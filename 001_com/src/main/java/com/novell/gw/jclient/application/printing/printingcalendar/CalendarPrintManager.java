/*
 * Builds the calendar printing dialog, which has a list for choosing daily, weekly or monthly
 * printing, a list of the print forms for that choice, a preview icon, and a content panel and an
 * options panel. Choosing a printing type sets printingType, rebuilds the forms list through
 * getPrintForms and sends PRINTING_ITEM_CHANGED to the controller. Choosing a form updates the
 * preview and sends PRINTING_FORM_CHANGED. Every form receives a map from panel class to panel
 * instance, so that it can read the two panels. setMVCModel with a Calendar passes the date to the
 * content panel and resets both lists to the daily choice.
 */
package com.novell.gw.jclient.application.printing.printingcalendar;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.frames.options.compose.printing.PrintingCalendarPanel;
import com.novell.gw.jclient.application.printing.BasicPrintManager;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.printing.printingcalendar.printforms.CalendarForm;
import com.novell.gw.jclient.application.printing.printingcalendar.printforms.DayOrganizerForm;
import com.novell.gw.jclient.application.printing.printingcalendar.printforms.RollingMonthForm;
import com.novell.gw.jclient.application.printing.printingcalendar.printforms.WeekTrifold;
import com.novell.gw.jclient.application.printing.printingcalendar.printforms.WeekTwoPageForm;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class CalendarPrintManager extends BasicPrintManager
{
    private static Logger logger =
    Logger.getLogger (CalendarPrintManager.class);
    
    /**
     * These values equal the positions of DAILY, WEEKLY and MONTHLY in the selector list, and
     * getSelectedPrintingType relies on that match.
     */
    public static final int DAILY_PRINTING = 0;
    public static final int WEEKLY_PRINTING = 1;
    public static final int MONTHLY_PRINTING = 2;
    
    private PrintingCalendarPanel printingCalendarPanel;
    private CalendarOptionsPanel calendarOptionsPanel;
    
    /**
     * getPrintForms reads this field, so it must hold the wanted type before that method is
     * called.
     */
    private int printingType = DAILY_PRINTING;
    
    public CalendarPrintManager (MVCController mvcController)
    {
        // The controller is set before buildUI because the panels built there are constructed with
        // getController().
        setController (new CalendarPrintManagerController (this, mvcController));
        buildUI ();
    }
    
    private void buildUI ()
    {
        buildSelectionPanel ();
        buildContentPanel ();
        buildOptionsPanel ();
        
        // Listeners are added only after both panels exist, so any selection event that reaches
        // getPrintForms puts real panels into the forms' map.
        lstPrintingItems.addListSelectionListener (new ListPrintingItemsChanged ());
        lstPrintingForms.addListSelectionListener (new LstPrintingFormsChanged ());
    }
    
    protected void buildContentPanel ()
    {
        printingCalendarPanel = new PrintingCalendarPanel (getController ());
        add (StringResources.CONTENT, printingCalendarPanel);
    }
    
    private void buildOptionsPanel ()
    {
        calendarOptionsPanel = new CalendarOptionsPanel (getController ());
        calendarOptionsPanel.loadOptions ();
        add (StringResources.OPTIONS, calendarOptionsPanel);
    }
    
    private void refreshCalendarSelector ()
    {
        // The insertion order fixes the index of each entry, and getSelectedPrintingType maps
        // those indices back to the constants.
        vPrintingItems = new Vector ();
        vPrintingItems.add (StringResources.DAILY);
        vPrintingItems.add (StringResources.WEEKLY);
        vPrintingItems.add (StringResources.MONTHLY);
        lstPrintingItems.setListData (vPrintingItems);
        lstPrintingItems.setSelectedIndex (0);

        // This is set directly so that the following getPrintForms call builds the daily forms,
        // whatever the item listener did when index 0 was selected.
        printingType = CalendarPrintManager.DAILY_PRINTING;
        lstPrintingForms.setListData (getPrintForms ());
        lstPrintingForms.setSelectedIndex (0);
        pnlListSelection.validate ();

        int selectedIndex = lstPrintingForms.getSelectedIndex ();
        // If nothing is selected, index 0 is used; the daily list always holds one form, so
        // element 0 exists.
        if (selectedIndex < 0)
        {
            selectedIndex = 0;
        }
        selectedForm = (PrintForm)lstPrintingForms.getModel ().getElementAt (selectedIndex);
        lbPreview.setIcon (selectedForm.getIcon ());
    }
    
    private Vector getPrintForms ()
    {
        // All forms built in one call share this single map, which is keyed by panel class.
        Map mvcModel = new HashMap ();
        mvcModel.put (PrintingCalendarPanel.class, printingCalendarPanel);
        mvcModel.put (CalendarOptionsPanel.class, calendarOptionsPanel);

        Vector vPrintForms = new Vector ();
        // DAILY gives one form, WEEKLY gives two (two-page and trifold), MONTHLY gives one, and
        // any other value, such as -1, gives an empty vector.
        if (printingType == CalendarPrintManager.DAILY_PRINTING)
        {
            DayOrganizerForm dayOrganizerForm = new DayOrganizerForm (getController ());
            dayOrganizerForm.setMVCModel (mvcModel);
            vPrintForms.add (dayOrganizerForm);
        }
        else if (printingType == CalendarPrintManager.WEEKLY_PRINTING)
        {
            WeekTwoPageForm weekTwoPageForm = new WeekTwoPageForm (getController ());
            weekTwoPageForm.setMVCModel (mvcModel);
            vPrintForms.add (weekTwoPageForm);

            WeekTrifold weekTrifold = new WeekTrifold (getController ());
            weekTrifold.setMVCModel (mvcModel);
            vPrintForms.add (weekTrifold);
        }
        else if (printingType == CalendarPrintManager.MONTHLY_PRINTING)
        {
            RollingMonthForm rollingMonthForm = new RollingMonthForm (getController ());
            rollingMonthForm.setMVCModel (mvcModel);
            vPrintForms.add (rollingMonthForm);
        }
            
        return vPrintForms;
    }
    
    private int getSelectedPrintingType ()
    {
        // getSelectedIndex returns -1 when nothing is selected, and that case falls through to the
        // -1 result.
        int selectedIndexPrintingItem = lstPrintingItems.getSelectedIndex ();

        if (selectedIndexPrintingItem == 0)
        {
            return DAILY_PRINTING;
        }
        else if (selectedIndexPrintingItem == 1)
        {
            return WEEKLY_PRINTING;
        }
        else if (selectedIndexPrintingItem == 2)
        {
            return MONTHLY_PRINTING;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Returns a new form of the selected kind with its own map, not the instance shown in the
     * list, and it also updates printingType as a side effect. It returns null when the type is
     * -1, or when the weekly selection is neither weekly form.
     */
    public PrintForm getSelectedForm ()
    {
        CalendarForm calendarForm = null;
        
        Map mvcModel = new HashMap ();
        mvcModel.put (PrintingCalendarPanel.class, printingCalendarPanel);
        mvcModel.put (CalendarOptionsPanel.class, calendarOptionsPanel);

        printingType = getSelectedPrintingType ();

        if (printingType == DAILY_PRINTING)
        {
            DayOrganizerForm dayOrganizerForm = new DayOrganizerForm (getController ());
            dayOrganizerForm.setMVCModel (mvcModel);
            calendarForm = dayOrganizerForm;
        }
        else if (printingType == WEEKLY_PRINTING)
        {
            // For weekly printing the list holds two forms, so the class of the selected entry
            // decides which kind to build.
            Object selectedForm = lstPrintingForms.getSelectedValue ();
            
            if (selectedForm instanceof WeekTwoPageForm)
            {
                WeekTwoPageForm weekTwoPageForm = new WeekTwoPageForm (getController ());
                weekTwoPageForm.setMVCModel (mvcModel);
                calendarForm = weekTwoPageForm;
            }
            else if (selectedForm instanceof WeekTrifold)
            {
                WeekTrifold weekTrifold = new WeekTrifold (getController ());
                weekTrifold.setMVCModel (mvcModel);
                calendarForm = weekTrifold;
            }
        }
        else if (printingType == MONTHLY_PRINTING)
        {
            RollingMonthForm rollingMonthForm = new RollingMonthForm (getController ());
            rollingMonthForm.setMVCModel (mvcModel);
            calendarForm = rollingMonthForm;
        }
            
        return calendarForm;
    }
    
    public void setMVCModel (Object mvcModel)
    {
        // Models that are not a Calendar are ignored. A Calendar also resets the selectors, so the
        // dialog always reopens on daily printing.
        if (mvcModel instanceof Calendar)
        {
            Calendar c = (Calendar) mvcModel;
            printingCalendarPanel.setMVCModel (c);
            refreshCalendarSelector ();
        }
    }
    
    public void saveOptions ()
    {
        printingCalendarPanel.saveOptions ();
        calendarOptionsPanel.saveOptions ();

    }
    
    public PrintingCalendarPanel getPrintingCalendarPanel ()
    {
        return printingCalendarPanel;
    }
    
    class ListPrintingItemsChanged implements ListSelectionListener
    {
        public void valueChanged (ListSelectionEvent e)
        {
            // Intermediate events sent while the selection is still changing are skipped, so the
            // form list is rebuilt only once.
            if (e.getValueIsAdjusting ())
            {
                return;
            }
            // printingType must be updated before getPrintForms runs. For example, choosing Weekly
            // (index 1) sets it to 1, fills the list with the two-page and trifold forms, and
            // sends Integer 1 with the command.
            printingType = getSelectedPrintingType ();
            lstPrintingForms.setListData (getPrintForms ());
            // Selecting index 0 lets LstPrintingFormsChanged refresh the preview for the new list.
            lstPrintingForms.setSelectedIndex (0);
            
            Command command = new Command (Commands.PRINTING_ITEM_CHANGED, new Integer (printingType));
            controller.processCommand (command);
        }
    }
    
    class LstPrintingFormsChanged
            implements ListSelectionListener
    {
        public void valueChanged (ListSelectionEvent e)
        {
            if (e.getValueIsAdjusting ())
            {
                return;
            }
            
            int selectedIndex = lstPrintingForms.getSelectedIndex ();
            // The index is -1 when the list has no selection, for example right after setListData
            // replaces the data. Returning here avoids getElementAt(-1).
            if (selectedIndex < 0)
            {
                return;
            }
            selectedForm = (PrintForm)lstPrintingForms.getModel ().getElementAt (selectedIndex);
            lbPreview.setIcon (selectedForm.getIcon ());

            // The command carries the selected form object itself, not its index.
            Command command = new Command (Commands.PRINTING_FORM_CHANGED, selectedForm);
            getController ().processCommand (command);
        }
    }
}
