/*
 * Shows a date picker as a popup menu, with a DailyHeaderCalendar in the center and a bottom strip
 * holding a go-to-today button and a label with today's date. init creates the
 * PopupCalendarController first, then builds the UI, then pushes gcCurrentDay into the calendar.
 * The inner calendar's controller is chained to the popup's controller as its parent. gcCurrentDay
 * is the one shared state: setCurrentTime and the today button redraw from it, while setMVCModel
 * updates it and announces the new date through a DATE_CHANGED property change.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

public class PopupCalendar extends JPopupMenu implements com.syreren.mvc.MVCView
{
    private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(
        com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel.PopupCalendar.class);
    public static final String DATE_CHANGED = "Date changed";
    private PopupCalendarController popupCalendarController;
    /**
     * Used by every method here; setCurrentTime and setMVCModel change this object in place, while
     * the today button swaps in a new instance.
     */
    protected GregorianCalendar gcCurrentDay = GWCalendarUtils.getToday();
    private DailyHeaderCalendar dailyCalendar;

    public PopupCalendar()
    {
        init();
    }

    /**
     * Order matters: buildUI reads getController() to link the inner calendar, so the controller
     * must exist first, and refreshView needs the dailyCalendar that buildUI creates.
     */
    protected void init()
    {
        popupCalendarController = new PopupCalendarController(this);
        buildUI();
        refreshView();
    }

    private void buildUI()
    {
        this.setLayout(new BorderLayout());
        this.setPreferredSize(new Dimension(180, 180));
        this.setMinimumSize(new Dimension(180, 180));
        this.setBackground(java.awt.Color.white);
        dailyCalendar = new DailyHeaderCalendar(gcCurrentDay.getTime());
        dailyCalendar.getController().setParenController(this.getController());
        this.add(dailyCalendar, BorderLayout.CENTER);
        this.add(buildBottomPanel(),BorderLayout.SOUTH);
    }

    protected JPanel buildBottomPanel()
    {
        JPanel toReturn = new JPanel();
        toReturn.setOpaque(false);

        JButton button = new JButton(ImageResources.ACT_GOTO_TODAY);
        button.setHorizontalAlignment(SwingConstants.CENTER);
        button.setVerticalAlignment(SwingConstants.CENTER);
        button.setMargin(new Insets(1, 1, 1, 1));
        button.setBorder(null);
        // Sized to the icon plus 4 pixels each way, leaving 2 pixels around it on every side.
        Dimension newSize = new Dimension(ImageResources.ACT_GOTO_TODAY.getIconWidth() + 4,
                ImageResources.ACT_GOTO_TODAY.getIconHeight() + 4);
        button.setPreferredSize(newSize);
        button.setMinimumSize(newSize);
        button.setFocusable(false);
        button.addActionListener(new TodayButtonAction(this));
        toReturn.add(button);
        JLabel label = new JLabel();
        // The text is fixed when the panel is built and does not follow later changes of day.
        label.setText(com.novell.gw.jclient.application.resources.StringResources.TODAY + " " +
            GWCalendarUtils.getDateFormat().format(GWCalendarUtils.getToday().getTime()));
        toReturn.add(label);
        return toReturn;
    }

    private void refreshView()
    {
        dailyCalendar.setSelectedDay(gcCurrentDay);
        dailyCalendar.setCurrDay(gcCurrentDay);
    }

    /**
     * Redraws the calendar but fires no DATE_CHANGED event.
     */
    public void setCurrentTime(Date date)
    {
        gcCurrentDay.setTime(date);
        refreshView();
    }

    /**
     * Controllers of any other type are ignored and the current one is kept.
     */
    public void setController(com.syreren.mvc.MVCController controller)
    {
        if (controller instanceof PopupCalendarController) {
            popupCalendarController = (PopupCalendarController) controller;
        }
    }

    public com.syreren.mvc.MVCController getController()
    {
        return popupCalendarController;
    }

    /**
     * Passing null as the old value makes the change event fire even when the date is the same;
     * anything that is not a Date is ignored, and the calendar is not redrawn here.
     */
    public void setMVCModel(Object newModel)
    {
        if (newModel instanceof Date) {
            gcCurrentDay.setTime((Date) newModel);
            firePropertyChange(DATE_CHANGED, null, gcCurrentDay.getTime());

        }
    }

    public Object getMVCModel()
    {
        return null;
    }

    /**
     * Handles the go-to-today button by resetting the shared day and redrawing, without firing
     * DATE_CHANGED.
     */
    static class TodayButtonAction extends AbstractAction
    {
        private final PopupCalendar popupCalendar;

        TodayButtonAction(PopupCalendar currComp)
        {
            super();
            this.popupCalendar = currComp;
        }

        public void actionPerformed(ActionEvent e)
        {
            popupCalendar.gcCurrentDay = GWCalendarUtils.getToday();
            popupCalendar.refreshView();
        }
    }

}
