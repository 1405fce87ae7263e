package com.novell.gw.jclient.application.dialogs;

import com.syreren.ApplicationFrame;
import com.syreren.level.LevelManager;
import com.syreren.listener.ListenerManager;
import com.syreren.listener.ListenerManagerOwner;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * A common super class for GW application dialogs.
 */
@Deprecated
public abstract class GWDialog extends BasicDialog implements MVCView, ListenerManagerOwner {
   private static Logger logger = Logger.getLogger(GWDialog.class);

   // fields
    /** The MVCController this object belongs to. */
    protected MVCController controller;
   
    /** The <code>JPanel</code> that is used to display the center panel of the <code>GWDialog</code>. */
   protected JPanel panCenterPanel;
   /** The <code>JPanel</code> that is used to display the top panel of the <code>GWDialog</code>. */
   protected JPanel panTopPanel;
   /** The <code>JPanel</code> that is used to display the left panel of the <code>GWDialog</code>. */
   protected JPanel panLeftPanel;
   /** The <code>JPanel</code> that is used to display the right panel of the <code>GWDialog</code>. */
   protected JPanel panRightPanel;   
   /** The <code>JPanel</code> that is used to display the bottom panel of the <code>GWDialog</code>. */
   protected JPanel panBottomPanel;
   /** The <code>JButton</code> OK button. */
   protected JButton btnOK = new OrientableButton(StringResources.OK);
   /** The <code>JButton</code> Cancel button. */
   protected JButton btnCancel = new OrientableButton();

   // listener management
   private ListenerManager listenerManager;
      
   // constructors
   public GWDialog() {
      super();
      // Runs during construction, before any subclass field initializers; it is private, so
      // subclass methods of the same name do not replace it.
      buildUI();
   }

   public GWDialog(JFrame f) {
      this(f, true);
   }
   
   public GWDialog(JFrame f, boolean modal) {
      super(f, modal);      
      buildUI();
   }

   public GWDialog(JDialog d) {
      this(d, true);
   }
   
   public GWDialog(JDialog d, boolean modal) {
      super(d, modal);      
      buildUI();
   }

   /**
    * pack the dialog, return to the user the newly sized Dialog
    */
   public void showMe() {
      pack();
      UIUtils.centerWindowOnScreen(this);
      setVisible(true);
   }

   /** Builds the default UI and wires up the listeners for the OK and Cancel buttons. */
   private void buildUI() {   
      // OK goes through the overridable performOkAction.
      btnOK.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               performOkAction();
            }
         });
         
      setDefaultButton(btnOK);

      // setAction copies the unnamed action's text onto the button, so the label must be set
      // afterwards.
      btnCancel.setAction(
         new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
               GWDialog.disposeDialog(GWDialog.this);
            }
         });
         
      btnCancel.setText(StringResources.CANCEL);
      setCancelButton(btnCancel);
   
      addWindowListener(new GWDialogWindowAdapter());
   
      JPanel panContentPane = (JPanel)getContentPane();
      panContentPane.setLayout(new BorderLayout());
      panContentPane.setComponentOrientation(UIUtils.getComponentOrientation());
      setComponentOrientation(UIUtils.getComponentOrientation());

      panCenterPanel = new OrientablePanel();
      panCenterPanel.setLayout(new BorderLayout());             
      panContentPane.add(panCenterPanel, BorderLayout.CENTER);
      
      panTopPanel = new JPanel();
      panBottomPanel = new OrientablePanel();
      panLeftPanel = new JPanel();
      panRightPanel = new JPanel();

      // On a JDialog, add goes to the content pane, so these fill the BorderLayout set above; the
      // side slots follow orientation.
      add(panTopPanel, BorderLayout.NORTH);
      add(panBottomPanel, BorderLayout.SOUTH);
      add(panLeftPanel, BorderLayout.BEFORE_LINE_BEGINS);
      add(panRightPanel, BorderLayout.AFTER_LINE_ENDS);
   }
   
   /**
    * Reports the title, not the component name; callers that use setName and then getName, such as
    * SaveableDialog, get the title.
    */
   public String getName() {
      return getTitle();
   }
   
   public void setDefaultCancelAction(Action action) {
      // Binds Escape in the root pane's focused input map, replacing any earlier binding there;
      // the action object is also its own ActionMap key.
      getRootPane().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), action);  
      getRootPane().getActionMap().put(action, action);
   }

   /**
    * Null is ignored. Off the event thread this blocks until dispose has run on it; interrupts and
    * exceptions from dispose are logged and not rethrown.
    */
   public static void disposeDialog(GWDialog dlg) {
      if (dlg != null) {
         if (SwingUtilities.isEventDispatchThread()) {
            dlg.dispose();
         } else {
            try {
               SwingUtilities.invokeAndWait(new RunDisposeDialog(dlg));
            }
            catch (Exception ex) {
               logger.error(ex);
               logger.debug(ex, ex);
            }
         }
      }
   }

   public void dispose() {
      // Releases the controller's level and cleans listeners before the window itself is released.
      if (controller != null) {
         LevelManager.getInstance().release(controller.getLevel());
      }

      if (listenerManager != null) {
         listenerManager.clean();
      }

      super.dispose();
   }    
   
   private static class RunDisposeDialog implements Runnable {
      private GWDialog gwDialog;
   
      public RunDisposeDialog(GWDialog gwDialog) {
         this.gwDialog = gwDialog;
      }

      public void run() {
         gwDialog.dispose();
      }
   }
   
   // mvc view
   public void setController(MVCController aController) {
      this.controller = aController;
   }
   
   public MVCController getController() {
      return this.controller;
   }
   
   public void setMVCModel(Object model) {  
   }
   
   public Object getMVCModel() {
      return null;
   }   

   /**
    * Hook for subclasses; runs from windowClosed, after the window is disposed.
    */
   protected void handleClose() {
      return;
   }

   protected void performOkAction() {
      // The flag is set before dispose, so it is already true when close listeners run.
      setActionCompleteSuccessfully(true);
      dispose();
   }

    /**
     * This method, while somewhat hacked, will return you the userGuid of the
     * parent frame that owns the parent dialog.  If no parent, or if unable
     * to determine origin of incoming parentWin, null (or you will be given an
     * NPE) will be returned.
     *
     * @param parentWin the Window for which you would like the parent frame's userGuid
     * @return the guid for the user who owns the parent frame
     */
   public static String getUserGuidFromParentFrame (Window parentWin) {
      // Walks up the container hierarchy and returns the user GUID of the first ApplicationFrame;
      // null when the top is reached without one.
      String userGuid = null;

      Container victim = parentWin;

      while (victim.getParent() != null) {
         Container container = victim.getParent();
         if (container instanceof ApplicationFrame) {
            ApplicationFrame parentFrame = (ApplicationFrame) container;
            userGuid = parentFrame.getUserGuid();
            break;
         } else if (container instanceof Container) {
            victim = container;
         }
      }

      return userGuid;
   }   

   /**
    * Goes through disposeDialog, so it may run off the event thread and tolerates a null dialog.
    */
   public static class CancelDialogAction extends AbstractAction {
      private GWDialog gwDialog;
      
      public CancelDialogAction(GWDialog gwDialog) {
         this(StringResources.CANCEL, gwDialog);
      }
      
      public CancelDialogAction(String title, GWDialog gwDialog) {
         super(title);
         
         this.gwDialog = gwDialog;
      }
      
      public void actionPerformed(ActionEvent e) {
         disposeDialog(gwDialog);
      }
   }
      
   class GWDialogWindowAdapter extends WindowAdapter {
      public void windowClosing(WindowEvent we) {
         super.windowClosing(we);
         // Re-enables the owner only when the user asks to close; a dialog closed by dispose alone
         // does not get here.
         if ((GWDialog.this).getParent() != null) {
            (GWDialog.this).getParent().setEnabled(true);
         }
      }

      public void windowClosed(WindowEvent we) {
         super.windowClosed(we);
         handleClose();
      }
   }

   // listener management
   public ListenerManager getListenerManager() {
      // Created on first use; dispose only cleans it if it exists.
      if (listenerManager == null) {
         listenerManager = new ListenerManager();
      }
      return listenerManager;
   }
}
