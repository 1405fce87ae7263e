/*
 * Lets the user pick a start date and an end date on two monthly calendars, each paired with a
 * date text field, and shows the whole number of days between them, or works out one date from the
 * other plus a typed day count. The dialog's working dates live in gcStartDate and gcEndDate;
 * calendar changes arrive at valueChanged, which copies the picked day into them. Each Today and
 * Calculate action, and each accepted calendar change, ends in refresh, which writes both dates to
 * their text fields and recomputes the count. The count field is both output and input: refresh
 * writes it, and its document listener parses it back into daysDifferent, which the two Calculate
 * buttons read.
 */
package com.novell.gw.jclient.application.dialogs.datedifference;

import com.syreren.components.DigitDocument;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateDocumentHandler;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

/**
 * Registers itself as the value listener of both calendars, so one valueChanged serves both and
 * tells them apart by event source.
 */
public class DateDifferenceDialog extends GWDialog implements DateValueChangeListener {
  private static Logger logger = Logger.getLogger(DateDifferenceDialog.class); 
  private Dimension dimDialogSize = new Dimension(460, 400);
  private JTextField tfDaysDifferent;
  /**
   * Set by refresh and by the count field's listener, read by the Calculate actions as an offset,
   * so it holds whichever was written last.
   */
  private int daysDifferent = 0;
  private Dimension dimDays = new Dimension(60,20);
  
  private MonthlyCalendar startDayCalendar;
  /**
   * Working start date that refresh displays and measures; reassigned from the start calendar,
   * replaced by a clone of the end date in BtnCalculateStart, or changed in place by valueChanged.
   */
  private Calendar gcStartDate;    
  private DateTextField dtfEndDate;
  private JButton btnStartToday;
  private JButton btnCalculateStart;
  
  private MonthlyCalendar endDayCalendar;
  private DateTextField dtfStartDate;
  private Calendar gcEndDate;
  private JButton btnEndToday;
  private JButton btnCalculateEnd;
  
  private JButton btnClose;
  
  /**
   * build must run before refresh, because refresh uses the text fields, dates and count field
   * that build creates.
   */
  public DateDifferenceDialog(JFrame aParent) {
    super(aParent);
    
    // now construct the static sections of the dialog
    build();    
    
    // Now perform per-showing updates of UI
    refresh();    
  }
  
  /**
  * Initialize the dialog
  */
 private void build() {
     setTitle(StringResources.DATE_DIFFERENCE);
     // Clears the content pane first, so the grid holds only the components added below.
     getContentPane().removeAll();
     getContentPane().setLayout(new GridBagLayout());
     btnClose = new OrientableButton(new BtnCloseAction(StringResources.CLOSE));
     GridBagConstraints gbc = new GridBagConstraints();
     
     // Build Days Different Panel
     JPanel panelDaysDifferent = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));
     panelDaysDifferent.add(new OrientableLabel(StringResources.NUMBER_OF_DAYS_DIFFERENT_C));
     tfDaysDifferent = new GWTextField();
     // The document is swapped before the listener is attached; reversing the two would leave the
     // listener on the discarded document, and typed counts would never reach daysDifferent.
     tfDaysDifferent.setDocument(new DigitDocument());
     tfDaysDifferent.getDocument().addDocumentListener(new TfDaysDifferent());
     tfDaysDifferent.setColumns(3);
     panelDaysDifferent.add(tfDaysDifferent);
     panelDaysDifferent.add(new OrientableLabel(StringResources.L_DAY_S));
     gbc.gridx = 0;
     gbc.gridy = 0;
     // The count row spans both columns, so it sits centred above the two date panels.
     gbc.gridwidth = 2;
     gbc.anchor = GridBagConstraints.CENTER;
     gbc.insets = new Insets(0,0,10,0);
     getContentPane().add(panelDaysDifferent, gbc);
     
     // Add start and end day panels
     gbc.anchor = GridBagConstraints.LINE_START;
     gbc.gridy = 1;
     gbc.gridwidth = 1;
     gbc.insets = new Insets(0, 0, 0, 0);
     // Start panel goes in column 0 and end panel in column 1 of the same row.
     getContentPane().add(buildStartDayPanel(), gbc);
     gbc.anchor = GridBagConstraints.LINE_END;
     gbc.gridx = 1;
     getContentPane().add(buildEndDayPanel(), gbc);
     
     // Add close button
     gbc.gridx = 0;
     gbc.gridy = 2;
     gbc.gridwidth = 2;
     gbc.anchor = GridBagConstraints.CENTER;
     gbc.insets = new Insets(10, 0, 0, 0);
     getContentPane().add(btnClose, gbc);
     
     setDefaultButton(btnClose);
     setCancelButton(btnClose);
     
     ((JComponent) getContentPane()).setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
 }
 
  /**
   * Reads the user's date format option on each call, so each text field uses the format in force
   * when its panel is built.
   */
  private DateFormat getDateFormat() {
        return DateAndTimeFormattingUtils.getDateFormat(OptionManager.getInstance().getDateTimeOptions().getDateFormat());
    }
  
  /**
   * Build GUI just for the Start Day Selection
   */
  private JPanel buildStartDayPanel() {        
      startDayCalendar = new MonthlyCalendar(GWCalendarUtils.getToday(), true, false);
      // Registered before gcStartDate and gcEndDate exist; valueChanged's null check ignores any
      // event that arrives before both panels are built.
      startDayCalendar.addValueChangeListener(this);

      JPanel panelSD = new OrientablePanel(new GridBagLayout());    
      panelSD.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
              EtchedBorder.RAISED), StringResources.START_DATE));
      GridBagConstraints gbc = new GridBagConstraints();

      // Pushes a date typed into the text field onto the calendar, keeping the two views of the
      // start date in step.
      dtfStartDate = new DateTextField(getDateFormat(), new DateDocumentHandler()) {
          public void valueChanged(DateChangeEvent event) {
              super.valueChanged(event);
              startDayCalendar.setDate(getDate());
          }
      };

      // Seeds the working start date from the calendar, which opened on today.
      gcStartDate = startDayCalendar.getDate();
      dtfStartDate.setDate(startDayCalendar.getDate());

      gbc.insets = new Insets(5, 10, 10, 10);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1.0f;
      panelSD.add(dtfStartDate, gbc);

      // With gridy left RELATIVE, setting gridx to 0 puts the calendar in the row below the text
      // field; the buttons then take explicit rows 2 and 3.
      gbc.gridx = 0;
      gbc.insets = new Insets(0, 10, 0, 10);
      panelSD.add(startDayCalendar, gbc);

      btnStartToday = new JButton(StringResources.GO_TO_TODAY);
      btnStartToday.addActionListener(new BtnStartTodayAction());
      gbc.gridy = 2;
      gbc.insets = new Insets(10, 10, 0, 10);
      panelSD.add(btnStartToday, gbc);

      btnCalculateStart = new JButton(StringResources.CALCULATE_START_DATE);
      btnCalculateStart.addActionListener(new BtnCalculateStart());
      gbc.gridy = 3;
      gbc.insets = new Insets(10, 10, 10, 10);
      panelSD.add(btnCalculateStart, gbc);

      return panelSD;
  }
  
  /**
   * Build GUI just for the End Day Selection
   */
  private JPanel buildEndDayPanel() {
      // Build End Date Container  
      endDayCalendar = new MonthlyCalendar(GWCalendarUtils.getToday(), true, false);    
      endDayCalendar.addValueChangeListener(this);
      
      JPanel panelED = new OrientablePanel(new GridBagLayout());    
      panelED.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
          EtchedBorder.RAISED), StringResources.END_DATE));
      GridBagConstraints gbc = new GridBagConstraints();
      
      // Same text-to-calendar sync as the start field, for the end date.
      dtfEndDate = new DateTextField(getDateFormat(), new DateDocumentHandler()) {
          public void valueChanged(DateChangeEvent event) {
              super.valueChanged(event);
              endDayCalendar.setDate(getDate());
          }
      };

      // The end text field is not filled here; the constructor's refresh writes gcEndDate into it.
      gcEndDate = endDayCalendar.getDate();
            
      gbc.insets = new Insets(5,10,10,10);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1.0f;
      panelED.add(dtfEndDate, gbc);
      gbc.gridx = 0;
      gbc.insets = new Insets(0,10,0,10);
      panelED.add(endDayCalendar, gbc);
      btnEndToday = new JButton(StringResources.GO_TO_TODAY);
      btnEndToday.addActionListener(new BtnEndTodayAction());
      gbc.gridy = 2;
      gbc.insets = new Insets(10,10,0,10);
      panelED.add(btnEndToday, gbc);
      btnCalculateEnd = new JButton(StringResources.CALCULATE_END_DATE);
      btnCalculateEnd.addActionListener(new BtnCalculateEnd());
      gbc.gridy = 3;
      gbc.insets = new Insets(10,10,10,10);
      panelED.add(btnCalculateEnd, gbc);
      
      return panelED;
  }
  
  private class BtnCloseAction extends AbstractAction {
        public BtnCloseAction(String name) {
            super(name);
        }

        public void actionPerformed(ActionEvent evt) {
            DateDifferenceDialog.this.dispose();
        }
    }
    
  private class BtnStartTodayAction extends AbstractAction {
      public void actionPerformed(ActionEvent evt) {        
          final DateDifferenceDialog source = DateDifferenceDialog.this;
          
          // The calendar moves first and the working date is read back from it, so both show today
          // before refresh recomputes the count.
          source.startDayCalendar.gotoToday();
          source.gcStartDate = source.startDayCalendar.getDate(); 
          source.refresh();
      }
  }
  
  private class BtnEndTodayAction extends AbstractAction {
      public void actionPerformed(ActionEvent evt) {        
          final DateDifferenceDialog source = DateDifferenceDialog.this;
          
          source.endDayCalendar.gotoToday();
          source.gcEndDate = source.endDayCalendar.getDate(); 
          source.refresh();
      }
  }
  
  private class BtnCalculateStart extends AbstractAction {
      public void actionPerformed(ActionEvent evt) {
          final DateDifferenceDialog source = DateDifferenceDialog.this;
          // Clones so the new start date is a separate object from gcEndDate, then steps back
          // daysDifferent days; Calendar.add rolls across months, so day 3 of a month minus 5 days
          // lands on the fifth-to-last... day of the previous month (day 26 of a 28-day February).
          source.gcStartDate = (Calendar) source.gcEndDate.clone();          
          source.gcStartDate.add(Calendar.DATE, - source.daysDifferent);
          // The calendar is updated to match, and refresh then rewrites the text fields and
          // recomputes the count from the two dates.
          source.startDayCalendar.setDate(source.gcStartDate);
          source.refresh();
      }
  }

  private class BtnCalculateEnd extends AbstractAction {
      public void actionPerformed(ActionEvent evt) {        
          final DateDifferenceDialog source = DateDifferenceDialog.this;
          // Mirror of BtnCalculateStart: a clone of the start date moved forward daysDifferent
          // days, so day 28 of a 31-day month plus 5 gives day 2 of the next month.
          source.gcEndDate = (Calendar) source.gcStartDate.clone();
          source.gcEndDate.add(Calendar.DATE, source.daysDifferent);
          source.endDayCalendar.setDate(source.gcEndDate);
          source.refresh();
      }
  }

  /**
   * Every kind of document change, including the remove and insert from refresh's setText,
   * re-parses the whole field text.
   */
  private class TfDaysDifferent implements DocumentListener {
      public void insertUpdate(DocumentEvent e) {parseDoc();}
      public void removeUpdate(DocumentEvent e) {parseDoc();}
      public void changedUpdate(DocumentEvent e) {parseDoc();}

      private void parseDoc() {
          // An empty field counts as zero days, so Calculate then copies the other date unchanged.
          if (tfDaysDifferent.getText().length() == 0) {
              daysDifferent = 0;
          } else {
              int iDaysDiff = 0;
              try {
                  // A value too large for an int, such as 2147483648, throws and shows the popup,
                  // leaving daysDifferent at its previous value.
                  iDaysDiff = Integer.parseInt(tfDaysDifferent.getText());
                  daysDifferent = iDaysDiff;
              } catch (NumberFormatException nfe) {
                  // display a popup
                  JOptionPane.showMessageDialog(null, "Please, insert an integer value!");
              }
          }
      }
  }
    
  /**
   * 
   * Refresh UI for just input, after user interaction
   */
  private void refresh() {      
      // Both text fields are rewritten from the working dates so they match whatever the calendars
      // or buttons just changed.
      dtfStartDate.setDate(gcStartDate);
      dtfEndDate.setDate(gcEndDate);
      // Converts each date to a whole day number since the epoch in its own zone (the instant plus
      // its zone and daylight offsets, 86,400,000 ms per day, rounded down also before 1970), then
      // takes the absolute difference. For example, day 19003 minus day 19000 gives 3, and
      // swapping the dates also gives 3, so the count never shows which date is earlier.
      daysDifferent = (int) (Math.abs(Math.floorDiv(gcEndDate.getTimeInMillis() + gcEndDate.get(Calendar.ZONE_OFFSET) + gcEndDate.get(Calendar.DST_OFFSET), 24L*60*60*1000)
          - Math.floorDiv(gcStartDate.getTimeInMillis() + gcStartDate.get(Calendar.ZONE_OFFSET) + gcStartDate.get(Calendar.DST_OFFSET), 24L*60*60*1000)));
      // Writing the count fires the field's listener, which parses it back, leaving daysDifferent
      // equal to the count computed above.
      tfDaysDifferent.setText(Integer.toString(daysDifferent));
  }
  
  /* (non-Javadoc)
   * @see com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener#valueChanged(com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent)
   */
  public void valueChanged(DateChangeEvent event) {
          // The new date comes from the calendar that fired; only its year, month and day are used
          // below.
          Calendar gcNewDate = event.getDate();
          Object objSource = event.getSource();
          
          // Both dates must exist; events fired while build is still creating the panels are
          // dropped.
          if (gcStartDate != null && gcEndDate != null) {
              if (objSource == startDayCalendar) {
                  // Only the date fields are copied, so the time-of-day fields of the working date
                  // stay as they were.
                  gcStartDate.set(Calendar.YEAR, gcNewDate.get(Calendar.YEAR));
                  gcStartDate.set(Calendar.MONTH, gcNewDate.get(Calendar.MONTH));
                  gcStartDate.set(Calendar.DAY_OF_MONTH, gcNewDate.get(Calendar.DAY_OF_MONTH));
              } else {
                  gcEndDate.set(Calendar.YEAR, gcNewDate.get(Calendar.YEAR));
                  gcEndDate.set(Calendar.MONTH, gcNewDate.get(Calendar.MONTH));
                  gcEndDate.set(Calendar.DAY_OF_MONTH, gcNewDate.get(Calendar.DAY_OF_MONTH));
              }
          
              // Recomputes and redisplays after either date changes, so the count always tracks
              // the latest picks.
              this.refresh();
          }            
  }
}
