/*
 * Keeps the appointment, note and task visibility switches of the calendar panel in step with a
 * view's display settings. The constructor reads all three flags from the settings once. Each
 * setter acts only when the value really changes: it stores the new value, notifies toggle
 * listeners with the matching type, and then writes all three flags back through GWCalendarUtils.
 * Listeners therefore already see the new field value, but the settings are written only after the
 * listeners have run.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;

public class PanelTypesToggle extends ActiveTypesToggle
{
   private IViewDisplaySettings displaySettings;
   
   public PanelTypesToggle(IViewDisplaySettings displaySettings)
   {
      super("CALENDAR_ON_PANEL");
      
      this.displaySettings = displaySettings;
      
      // This must follow the assignment of displaySettings, because loadFromSettings reads from
      // it.
      loadFromSettings();
   }
   
   private void loadFromSettings()
   {
      showAppointments = GWCalendarUtils.isShowCalendarAppointments(displaySettings);
      showNotes = GWCalendarUtils.isShowCalendarNotes(displaySettings);
      showTasks = GWCalendarUtils.isShowCalendarTasks(displaySettings);
   }
   
   private void updateDisplaySettings()
   {
      // The argument order here is appointments, tasks, notes, which differs from the order in
      // which the fields are loaded.
      GWCalendarUtils.setShowCalendarItems(
            showAppointments, showTasks, showNotes, displaySettings);
   }
   
   public void setShowAppointments(boolean showAppointments)
   {
      if (showAppointments != this.showAppointments)
      {
         this.showAppointments = showAppointments;
         
         fireToggleChanged(new TypesToggleEvent(APPONITMENTS));
         
         updateDisplaySettings();
      }
   }
   
   
   public void setShowNotes(boolean showNotes)
   {
      if (showNotes != this.showNotes)
      {
         this.showNotes = showNotes;
         
         fireToggleChanged(new TypesToggleEvent(NOTES));
         
         updateDisplaySettings();
      }
   }
   
   
   public void setShowTasks(boolean showTasks)
   {
      if (showTasks != this.showTasks)
      {
         this.showTasks = showTasks;
         
         fireToggleChanged(new TypesToggleEvent(TASKS));
         
         updateDisplaySettings();
      }
   }
}
