/*
 * Shows a scrollable row of day columns (AppointmentPanel) beside an hour-label strip, with a
 * small clock image drawn over the columns. loadItemsForDate stores the start date in gcStart and
 * hands each column the next consecutive date. addBox appends a column dated gcStart plus the
 * current column count, and removeBox drops the last column and unregisters its controller from
 * this view's controller. setMVCModel moves the clock marker when given a Point, or hides it when
 * given a Date. The field day is scratch state reused by both loadItemsForDate and addBox.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

public class AppointmentsScrollpane extends OrientableScrollPane implements MVCView {

  private MVCController               mvcController;
  
  
  /**
   * Number of columns the inner panel creates at construction, read through owner.size in
   * AppointmentsArrayPanel.buildUI.
   */
  private int                       size=1;
  AppointmentsArrayPanel            pnlAppointmentsArray;
      
  // gcStart, day - fields used in loadItemsForDate
  private GregorianCalendar     gcStart = GWCalendarUtils.getToday();
  private GregorianCalendar     day = GWCalendarUtils.getToday(); 


  public AppointmentsScrollpane(int size) {
    // The controller is created before buildUI because every column built there registers its own
    // controller under owner.getController().
    mvcController=new com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AppointmentsPanelController(this,null);
    this.size=size;
    // Runs after size is assigned, since the inner panel's buildUI reads it to decide how many
    // columns to create.
    buildUI();
  }


  private void buildUI() {
    setPreferredSize(new Dimension(300,300));
    OrientablePanel pnlOverall=new OrientablePanel(new BorderLayout());


    setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    pnlAppointmentsArray=new AppointmentsArrayPanel(this);

    HourLabelsPanel pnlHours=new HourLabelsPanel();
    pnlHours.setBorder(new LineBorder(Color.BLUE));

    pnlOverall.add(pnlHours,BorderLayout.BEFORE_LINE_BEGINS);
    pnlOverall.add(pnlAppointmentsArray,BorderLayout.CENTER);

    // Opens the column panel in its own frame; adding it to the frame's content pane moves the
    // component there, because a Swing component has only one parent.
    JButton btnShow=new JButton(new AbstractAction(){
      public void actionPerformed(ActionEvent e) {
          JFrame appLauncher=new JFrame();
          appLauncher.getContentPane().add(pnlAppointmentsArray);

          appLauncher.setSize(500,700);
          appLauncher.show();
      }
    });
    pnlOverall.add(btnShow,BorderLayout.AFTER_LINE_ENDS);
    pnlOverall.setBorder(new LineBorder(Color.RED));

    setViewportView(pnlOverall);
  }




  /**
   * Cycle through all the child AppointmentPanels, and load them with their respective items.
   */
  public void loadItemsForDate(GregorianCalendar gcStart, GregorianCalendar gcEnd) {
    Component child;

    // The times are copied rather than keeping the caller's calendars, so day.add below never
    // changes the caller's objects; gcStart is kept for later addBox calls.
    this.gcStart.setTime(gcStart.getTime());
    day.setTime(gcStart.getTime());

    // Dates are handed out in child order: with three AppointmentPanel children and start day D,
    // they get D, D+1 and D+2; a child of any other type is skipped and takes no day.
    for (int i = 0; i < pnlAppointmentsArray.getComponentCount(); i++) {
      child = pnlAppointmentsArray.getComponent(i);
      if (child != null) {
        if (child instanceof AppointmentPanel) {
          ((AppointmentPanel) child).loadItemsForDate(day.getTime());
          day.add(GregorianCalendar.DATE, 1);
        }
      }
    }
  }




  public void addBox() {
    // The new column's date is gcStart plus the component count, so with three columns the new one
    // gets gcStart+3, the day after the last.
    day.setTime(gcStart.getTime());

    day.add(GregorianCalendar.DATE,pnlAppointmentsArray.getComponentCount());

    pnlAppointmentsArray.addBox(day,new GridBagConstraints());

    // Moves the marker to (-1,-1), which fails the positive-position test in paint, so no clock is
    // drawn until a new Point arrives.
    pnlAppointmentsArray.setClockPosition(new Point(-1,-1));
  }




  public void removeBox() {
    pnlAppointmentsArray.removeBox();
  }



  public void setController(MVCController mvcController) {
    // A controller of any other type is ignored and the current one is kept.
    if (mvcController instanceof AppointmentsPanelController) {
      this.mvcController=mvcController;
    }
  }




  public MVCController getController() {
    return mvcController;
  }


  public void setMVCModel(Object mvcModel) {
    // The Point is taken as relative to the column panel, and it is applied only while this view
    // is on screen.
    if ( ( mvcModel instanceof Point ) && isShowing() ) {
      int xPos=((Point)mvcModel).x, yPos=((Point)mvcModel).y;
      pnlAppointmentsArray.setClockPosition(new Point(xPos,yPos));
    }
    else if (mvcModel instanceof Date) {
      pnlAppointmentsArray.setClockPosition(new Point(-1,-1));
    }
  }



  public Object getMVCModel() {
    // No model object is held; the view only reacts to models passed to setMVCModel.
    return null;
  }



  /**
   * Lays out the day columns with a GridBagLayout and paints the clock image centred on
   * currentTime.
   */
  static class AppointmentsArrayPanel extends OrientablePanel {
    private Border                    border;
    private Point                     currentTime; // with respect to this panel - not the entire calendar.
    private final AppointmentsScrollpane  owner;

    AppointmentsArrayPanel(AppointmentsScrollpane owner) {
      super(new GridBagLayout());
      this.owner=owner;

      // One border instance is shared by every column and draws a one-pixel line on each column's
      // right edge to separate the days.
      border = new MatteBorder(0,0,0,1,GWCalendarUtils.HEADER_BORDER_COLOR);
      currentTime=new Point(-1,-1);

      buildUI();
    }




    /**
     * Each new column's controller is made a child of the owner's controller; with a null day the
     * column is added empty and gets its items from a later loadItemsForDate.
     */
    void addBox(GregorianCalendar day, GridBagConstraints constraints) {
      AppointmentPanel pnlAppointments=new AppointmentPanel();
      pnlAppointments.getController().setParenController(owner.getController());
      pnlAppointments.setBorder(border);
      add(pnlAppointments,constraints);

      if (day != null) {
        pnlAppointments.loadItemsForDate(day.getTime());
        validate();
      }
    }




    void removeBox() {
      if (getComponentCount()>=1){
        // The last component is cast to AppointmentPanel; with no components the method does
        // nothing.
        AppointmentPanel appointmentPanel=(AppointmentPanel)getComponent(getComponentCount()-1);
        remove(appointmentPanel);
        validate();
        // Unregistering happens after removal so the owner's controller no longer tracks the
        // dropped column.
        owner.getController().removeChildController(appointmentPanel);
      }
    }




    public void paint(Graphics graphics) {
      super.paint(graphics);

      // Half the image size is subtracted, plus one pixel, to centre the image: a 16-pixel-wide
      // image at x=100 is drawn from x=91.
      int x=currentTime.x-(ImageResources.CLOCK_SMALL.getImage().getWidth(this)/2)-1 ;
      int y=currentTime.y-(ImageResources.CLOCK_SMALL.getImage().getHeight(this)/2)-1;

      // The (-1,-1) marker always gives negative coordinates here, so it hides the image; a
      // position close enough to the top or left edge is also not drawn.
      if ((x > 0) && (y > 0)) {
        graphics.drawImage(ImageResources.CLOCK_SMALL.getImage(), x,y, null);
      }
    }




    private void buildUI() {
      setBorder(new LineBorder(Color.GREEN,4));
      GridBagConstraints constraints=new GridBagConstraints();
      constraints.fill=GridBagConstraints.BOTH;
      constraints.gridy=0;
      constraints.weightx=1D;
      constraints.weighty=0D;

      // Creates owner.size columns in row 0 at gridx 0, 1, 2 and so on; with weightx 1 each, they
      // share extra width equally.
      for (int i=0; i < owner.size; i++){
        constraints.gridx=i;
        addBox(null,constraints);
      }

      constraints.gridy=1;
      constraints.weighty=1D;
    }




    private void setClockPosition(Point newTime) { // pass relative to this panel, otherwise we might
                                                   // repaint parts of calendar we shouldn't
      currentTime=newTime;
      repaint();
    }
  }
}
