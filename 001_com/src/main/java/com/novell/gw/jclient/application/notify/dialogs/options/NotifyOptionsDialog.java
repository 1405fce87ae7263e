package com.novell.gw.jclient.application.notify.dialogs.options;

import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.notify.dialogs.AbstractNotifyDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

/**
 * GroupWise Notify Options dialog
 */
public class NotifyOptionsDialog extends AbstractNotifyDialog {

   private static Logger logger = Logger.getLogger(NotifyOptionsDialog.class);

   /**
    * List order is the tab order and also the order of init, apply and reset calls.
    */
   private List<NotifyOptionsDialogTabPane> panels = new ArrayList<NotifyOptionsDialogTabPane>();

   // main Tabbed Pane
   private JTabbedPane tpMain;
   
   // set once when notify dialog opens initially and it is okay to run check for new messages thread, never set bach to false again
   private boolean m_bOkayToRunThread = false;

   /**
    * Creates, centers and shows a NotifyOptionsDialog.
    * 
    * @param parentFrame the <code>Frame</code> from which the dialog is displayed
    * @param mvcc the application controller
    * @return the shown dialog
    */
   public static NotifyOptionsDialog showMe(JFrame parentFrame, MVCController mvcc) {

      // The dialog is modal, so setVisible(true) returns only after it is hidden. By then the
      // setVisible override has disposed it.
      NotifyOptionsDialog dialog = new NotifyOptionsDialog(parentFrame, mvcc);
      dialog.pack();
      UIUtils.centerWindowOnScreen(dialog);
      dialog.setVisible(true);

      return dialog;
   }

   /**
    * Constructs a <code>JDialog</code> with specifies parent <code>Frame</code> . The dialog will be modal.
    * 
    * @param parentFrame the <code>Frame</code> from which the dialog is displayed
    * @param mvcc the application controller
    */
   public NotifyOptionsDialog(JFrame parentFrame, MVCController mvcc) {
      super(parentFrame, mvcc, true);

      setTitle(StringResources.GROUPWISE_NOTIFY_OPTIONS);

      MessageUtils.showBusyCursor(true);

      buildUI();
      // Must follow buildUI(), because the panes' init() uses components created there.
      init();

      MessageUtils.showBusyCursor(false);
   }

   /**
    * {@inheritDoc}
    */
   protected NotifyOptionsDialogController createController(MVCController mvcc) {
      return new NotifyOptionsDialogController(this, mvcc);
   }

   /**
    * Initializes notify option panels
    */
   private void init() {

      for (NotifyOptionsDialogTabPane panel : panels) {
         panel.init();
      }
   }

   /**
    * Builds the tabbed pane with all option tabs and the buttons pane
    */
   private void buildUI() {

      // add main panel
      JComponent cp = (JComponent) this.getContentPane();
      cp.setLayout(new BorderLayout(5, 5));

      // add tabbed view
      tpMain = new OrientableTabbedPane();

      // add tabs
      panels.add(new GeneralPane(this));
      
      // Each pane needs this dialog, e.g. GeneralPane calls resetNotifyDefaults() on it.
      panels.add(new NotifyPane(this));
      
      panels.add(new AlarmsPane(this));
      
      panels.add(new ReturnStatusPane(this));

      // build/init UI for tabs and add to MainTabbedPane
      for (NotifyOptionsDialogTabPane panel : panels) {
         // Built before addTab so the pane is complete when added.
         panel.buildUI();
         tpMain.addTab(panel.getTitle(), (Component) panel);
      }

      cp.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      cp.add(tpMain);
      cp.add(buildButtonsPane(), BorderLayout.SOUTH);
   }
   
   private Container buildButtonsPane() {
      OrientablePanel pnl = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
      OS.addButtons(pnl, getBtnOk(), getBtnCancel(), getBtnApply());
      return pnl;
   }

   /**
    * Apply options when the user presses Apply or OK button
    */
   private void applyOptions() {
      for (NotifyOptionsDialogTabPane panel : panels) {
         panel.applyOptions();
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void processOkAction(ActionEvent e) {
      applyOptions();
      // Options are stored before the base OK handling runs.
      super.processOkAction(e);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void processApplyAction(ActionEvent e) {
      // Stores options without closing the dialog.
      applyOptions();
   }

   /**
    * Resets to defaults
    */
   public void resetNotifyDefaults() {

      logger.debug("reseting notify options");

      for (NotifyOptionsDialogTabPane panel : panels) {
         panel.resetToDefaults();
      }

      // Pushes the reset values into the components. Nothing is stored until Apply or OK.
      init();
   }
   
   public boolean getOkayToRunThread()
   {
      return m_bOkayToRunThread;
   }
   
   public void setOkayToRunThread()
   {
      // One-way: no method sets it back to false.
      m_bOkayToRunThread = true;
      return;
   }

   /**
    * {@inheritDoc}
    */
   public void setVisible(boolean value) {
      super.setVisible(value);
      // Hiding always disposes, so each showMe() builds a fresh dialog.
      if (!value) {
         dispose();
      }
   }

}
