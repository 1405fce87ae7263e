package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionAccept;
import com.syreren.mvc.MVCController;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;
import javax.swing.JDialog;

/**
 * Accept Action Dialog which represents an accept action for an Appointment, allowing the user to set the accept level
 * in order for the appointment to appear on the calendar.
 */
class AcceptActionDialog extends AbstractAcceptActionDialog
{
   private JList calendarList;

   public AcceptActionDialog(final JDialog theDialog, final MVCController controller, final RuleAction thRuleAction, final Rule theRule)
   {
      super(theDialog, controller, thRuleAction, theRule);
      setTitle(StringResources.ACCEPT_WITH_OPTIONS);
      // Busy is the default for a new action; readRuleAction may change it for an existing one.
      rbBusy.setSelected(true);
   }


   /**
    * {@inheritDoc}
    */
   protected boolean writeRuleAction()
   {
      // Stays NONE if no level button is selected.
      AppointmentAcceptLevel acceptLevel = AppointmentAcceptLevel.NONE;

      if (rbFree.isSelected())
         acceptLevel = AppointmentAcceptLevel.FREE;
      else if (rbTentative.isSelected())
         acceptLevel = AppointmentAcceptLevel.TENTATIVE;
      else if (rbBusy.isSelected())
         acceptLevel = AppointmentAcceptLevel.BUSY;
      else if (rbOutOfOffice.isSelected())
         acceptLevel = AppointmentAcceptLevel.OUT_OF_OFFICE;
      // The chosen level is passed when this method creates the action, and set on an existing
      // action.
      if (ruleAction == null)
         ruleAction = new RuleActionAccept(rule, acceptLevel.getValue());
      else
         ((RuleActionAccept)ruleAction).setAcceptLevel(acceptLevel.getValue());

      ((RuleActionAccept)ruleAction).setComment(taComments.getText());
      ((RuleActionAccept)ruleAction).setCalendarFolder((
         (AbstractFolder)calendarList.getModel().getElementAt(Math.max(calendarList.getSelectedIndex(), 0))
         ).getNativeFolder().getNativeFolder());
      return true;
   }


   /**
    * {@inheritDoc}
    */
   protected void readRuleAction()
   {
      RuleActionAccept actionAccept = (RuleActionAccept)ruleAction;
      // A level with no matching button, such as NONE, leaves the buttons as they are.
      AppointmentAcceptLevel acceptLevel = AppointmentAcceptLevel.getEnum(actionAccept.getAcceptLevel());
      if (acceptLevel == AppointmentAcceptLevel.FREE)
         rbFree.setSelected(true);
      else if (acceptLevel == AppointmentAcceptLevel.TENTATIVE)
         rbTentative.setSelected(true);
      else if (acceptLevel == AppointmentAcceptLevel.BUSY)
         rbBusy.setSelected(true);
      else if (acceptLevel == AppointmentAcceptLevel.OUT_OF_OFFICE)
         rbOutOfOffice.setSelected(true);
      taComments.setText(actionAccept.getComment());
      // Selects the saved calendar folder and scrolls it into view.
      calendarList.setSelectedValue(
         EngineCommandManager.getInstance(EngineCommandManager.getUserGuid())
            .getGWFolder(APIFolderWrapperManager.getFolder(actionAccept.getCalendarFolder())), true);
   }


   /**
    * Builds the calendar panel.
    */
   protected OrientablePanel buildCalendarpPanel()
   {
      calendarList = new JList();
      calendarList.setModel(new CalendarListModel());
      calendarList.setCellRenderer(new CalendarListRenderer());
      // Preselects the main calendar so writeRuleAction always has a selected row.
      calendarList.setSelectedIndex(0);
      final JScrollPane calendarScroll = new JScrollPane(calendarList);
      calendarScroll.setPreferredSize(new Dimension(300, 150));
      final OrientablePanel pnlCalendar = new OrientablePanel(new BorderLayout());
      pnlCalendar.add(new JLabel(StringResources.ACCEPT_TO), BorderLayout.NORTH);
      pnlCalendar.add(calendarScroll, BorderLayout.CENTER);
      return pnlCalendar;
   }


   /**
    * A ListModel implementation to shows a list of Calendars in a JList.
    *
    */
   private class CalendarListModel extends DefaultListModel
   {
      /**
       * Row 0 is the main calendar and row i is child folder i-1. For example, 2 children give a
       * size of 3. The child list is taken once, when the model is built; DefaultListModel's own
       * storage is not used.
       */
      private List folderList;
      private CalendarFolder calendarFolder;

      public CalendarListModel()
      {
         calendarFolder = EngineCommandManager.getCalendarFolder(EngineCommandManager.getUserGuid());
         folderList = calendarFolder.getChildFolders();
      }

      /**
       * {@inheritDoc}
       */
      public Object getElementAt(final int index)
      {
         if (index == 0)
            return calendarFolder;
         return folderList.get(index - 1);
      }

      /**
       * {@inheritDoc}
       */
      public int getSize()
      {
         return folderList.size() + 1;
      }
   }


   /**
    * A ListCellRenderer implmentation.
    *
    */
   private class CalendarListRenderer extends JLabel implements ListCellRenderer
   {
      public CalendarListRenderer()
      {
         setOpaque(true);
         setBorder(new EmptyBorder(2, 2, 0, 2));
      }


      /**
       * {@inheritDoc}
       */
      public Component getListCellRendererComponent(
         final JList list,
         final Object value,
         final int index,
         final boolean isSelected,
         final boolean cellHasFocus)
      {
         final AbstractFolder f = (AbstractFolder)value;
         setIcon(ControlsUtils.getImageForFolder(f));
         setText(f.getName());

         // Selection colours are used when the cell is either selected or focused.
         if (!isSelected && !cellHasFocus)
         {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
         }
         else
         {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
         }

         return this;
      }
   }
}
