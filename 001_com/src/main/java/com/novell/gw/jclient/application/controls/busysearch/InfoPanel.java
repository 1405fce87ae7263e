/*
 * Shows a time block's start date, start time, duration and availability text as a titled grid of
 * labels. setAvailableTimeInterval stores the block's start in a reused Calendar, rebuilds the
 * duration in a reused StringBuffer and picks the availability text, then calls refreshView. It
 * can be reached directly, through setMVCModel, or from InfoPanelController on a time-block event.
 * refreshView only formats the stored values, so it can run alone to re-render after the date/time
 * options change. setBusyShowing takes effect only at the next setAvailableTimeInterval.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class InfoPanel extends OrientablePanel implements MVCView {

    private InfoPanelController infoPanelController;

    private Calendar gcStartDate;

    private JLabel lbStartDate;
    private JLabel lbStartTime;
    private JLabel lbDuration;
    private JLabel lbAvailable;

    private StringBuffer durationText;
    private String timeBlockInfoReasonText;
    private boolean isBusyShowing;

    public InfoPanel(MVCController parent) {
        super(new GridBagLayout());
        gcStartDate = GWCalendarUtils.getToday();
        durationText = new StringBuffer();
        timeBlockInfoReasonText = "";
        isBusyShowing = false;
        infoPanelController = new InfoPanelController(this, parent);
        buildUI();
        // Before any block arrives, the labels show today's date and time and an empty duration,
        // and the availability label is blanked because the reason text starts as "", replacing
        // the text it was built with.
        refreshView();
    }

    private void buildUI() {
        GridBagConstraints tmpConstraint = new GridBagConstraints();
        lbStartDate = new OrientableLabel();
        lbStartTime = new OrientableLabel();
        lbDuration = new OrientableLabel();
        lbAvailable = new OrientableLabel(StringResources.AVAILABLE);

        // One constraint object is shared by every add, and gridx is left at its default, so each
        // label goes into the next column of the current gridy row.
        tmpConstraint.gridy = 0;
        tmpConstraint.anchor = GridBagConstraints.LINE_START;
        tmpConstraint.insets = new Insets(2, 10, 2, 10);

        add(new OrientableLabel(StringResources.START_DATE_C), tmpConstraint);
        add(lbStartDate, tmpConstraint);
        add(new OrientableLabel(StringResources.START_TIME_C), tmpConstraint);
        add(lbStartTime, tmpConstraint);
        tmpConstraint.gridy = 1;
        add(new OrientableLabel(StringResources.DURATION_C), tmpConstraint);
        add(lbDuration, tmpConstraint);
        // Only the availability label is added after this, so it closes row 1 and its weightx of 1
        // lets it take the spare horizontal width.
        tmpConstraint.gridwidth = GridBagConstraints.REMAINDER;
        tmpConstraint.weightx = 1;
        add(lbAvailable, tmpConstraint);
        setBorder(
                BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5, 5, 5, 5),
                        BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StringResources.DESIRED_TIME)));
    }

    protected void refreshView() {
        // The options are read on every refresh, so a new date or time format shows up without a
        // new time block.
        DateTimeOptions dateTimeOptions = OptionManager.getInstance().getDateTimeOptions();
        String startDateText = DateAndTimeFormattingUtils.formatDate(gcStartDate.getTime(), dateTimeOptions.getDateFormat());
        lbDuration.setText(durationText.toString());
        String startTime = DateAndTimeFormattingUtils.formatDate(gcStartDate.getTime(), dateTimeOptions.getTimeFormat());
        lbStartTime.setText(startTime);
        lbStartDate.setText(startDateText);
        lbAvailable.setText(timeBlockInfoReasonText);
    }

    public void setBusyShowing(boolean isBusyShowing) {
        this.isBusyShowing = isBusyShowing;
    }

    public void setAvailableTimeInterval(TimeBlockInfo timeBlockInfo) {
        gcStartDate.setTime(timeBlockInfo.getTimeInterval().getStartDateAsDate());
        // Duration is in whole minutes, since integer division drops leftover seconds.
        long dateDiff = (timeBlockInfo.getTimeInterval().getEndDate() - timeBlockInfo.getTimeInterval().getStartDate())/(60*1000);
        durationText.delete(0, durationText.length());
        // For example, 150 minutes gives "2" HOURS then " 30" MINUTES, 75 gives "1" HOUR then "
        // 15" MINUTES, and 45 gives only " 45" MINUTES with a leading space. Exactly 0 minutes
        // leaves the text empty.
        if (dateDiff >= 60 && dateDiff < 120) {
            durationText.append("1 ").append(StringResources.HOUR);
        } else if (dateDiff >= 120) {
            durationText.append(String.valueOf(dateDiff / 60)).append(' ').append(StringResources.HOURS);
        }
        if (dateDiff % 60 != 0) {
            durationText.append(" ").append(dateDiff % 60).append(' ').append(StringResources.MINUTES);
        }
        // An empty reason marks a free block and shows AVAILABLE. A non-empty reason is shown only
        // while busy showing is on, and is otherwise blanked.
        if (timeBlockInfo.getReason().length() == 0) {
            timeBlockInfoReasonText = StringResources.AVAILABLE;
        } else {
            if (isBusyShowing) {
                timeBlockInfoReasonText = timeBlockInfo.getReason();
            } else {
                timeBlockInfoReasonText = "";
            }
        }
        refreshView();
    }

    public void setController(MVCController mvcController) {
        infoPanelController = (InfoPanelController) mvcController;
    }

    public MVCController getController() {
        return infoPanelController;
    }

    public void setMVCModel(Object object) {
         // Models of any other type are ignored and leave the panel unchanged.
         if (object instanceof TimeBlockInfo) {
             setAvailableTimeInterval((TimeBlockInfo) object);
         }
    }

    public Object getMVCModel() {
        return null;
    }
}
