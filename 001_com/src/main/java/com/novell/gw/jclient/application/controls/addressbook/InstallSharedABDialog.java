/*
 * Dialog that answers a shared address book notification. It shows the book name, the sender, the
 * read-only message and the granted rights, with Accept, Decline and Cancel buttons. Accept and
 * Decline close the dialog and then send acceptSharedAddressBook or rejectSharedAddressBook
 * through the GWCommandManager of the user whose ApplicationFrame owns the dialog. Cancel only
 * closes it and sends neither. The notification is kept in a field for these actions.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.interfaces.message.ISharedAddressBookNotification;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.CenteredDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.SharedAddressBookNotificationItem;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class InstallSharedABDialog extends CenteredDialog
{
   private static Logger logger = Logger.getLogger(InstallSharedABDialog.class);

   private SharedAddressBookNotificationItem notification;
   /**
    * Single-column grid that buildContentPane fills.
    */
   private JPanel pnlContent= new OrientablePanel(new GridBagLayout());

   public InstallSharedABDialog(Frame parent, SharedAddressBookNotificationItem notification)
   {
      super(parent, true);
      this.notification= notification;

      buildUI();
   }

   private void buildUI()
   {
      setTitle(StringResources.INSTALL_SHARED_ADDRESS_BOOK);

      Container cnt= getContentPane();
      cnt.setLayout(new BorderLayout());

      buildContentPane();
      cnt.add(pnlContent, BorderLayout.CENTER);

      JPanel west= new OrientablePanel(new BorderLayout());
      west.add(new OrientableLabel(ImageResources.INSTALL_SHARED_AB), BorderLayout.CENTER);
      west.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
      cnt.add(west, BorderLayout.LINE_START);

      buildBottomPane(cnt);
   }

   private void buildBottomPane(Container contentPane)
   {

      JPanel pnl= new OrientablePanel(new FlowLayout(FlowLayout.TRAILING, 5, 5));

      JButton btnAccept= new JButton(new ActionAccept());
      JButton btnDecline= new JButton(new ActionDecline());
      JButton btnCancel= new JButton(new ActionCancel());

      // Accept is the default button and Cancel the cancel button. On macOS the order is reversed,
      // so Accept still ends up at the trailing end.
      setDefaultButton(btnAccept);
      setCancelButton(btnCancel);

      if (OS.isMacOS())
      {
         pnl.add(btnCancel);
         pnl.add(btnDecline);
         pnl.add(btnAccept);
      }
      else
      {
         pnl.add(btnAccept);
         pnl.add(btnDecline);
         pnl.add(btnCancel);
      }

      JPanel pnl2= new OrientablePanel(new BorderLayout());
      // An empty label with an etched border serves as the separator line above the buttons.
      JComponent line= new OrientableLabel();
      line.setBorder(BorderFactory.createEtchedBorder());
      pnl2.add(line, BorderLayout.NORTH);
      pnl2.add(pnl, BorderLayout.SOUTH);
      pnl2.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));

      contentPane.add(pnl2, BorderLayout.SOUTH);
   }

   private void buildContentPane()
   {
      pnlContent.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));

      // gridx 0 with the default relative gridy puts each added component in a new row of a single
      // column. The same constraints object is changed between adds, which works because
      // GridBagLayout keeps its own copy at each add.
      GridBagConstraints gc= new GridBagConstraints();
      gc.gridx= 0;
      gc.weightx= 1.0f;
      gc.anchor= GridBagConstraints.LINE_START;
      gc.insets= new Insets(12, 0, 5, 0);

      String txt= StringResources.formatString(StringResources.SHARING_OF_ADDRESS_BOOK, ((ISharedAddressBookNotification)notification.getNativeItem()).getAddressBookName());
      pnlContent.add(new OrientableLabel(txt), gc);

      pnlContent.add(new OrientableLabel(StringResources.TO_INSTALL_THIS_ADDRESS_BOOK), gc);

      gc.anchor= GridBagConstraints.LINE_START;
      gc.insets.bottom= 0;
      gc.insets.top= 20;

      txt= StringResources.formatString(StringResources.MESSAGE_FROM_PC, notification.getSender().getDisplayText());

      pnlContent.add(new OrientableLabel(txt), gc);

      JTextArea txtMessage= new GWTextArea(6, 1);

      txtMessage.setEditable(false);
      // Read-only and painted with the panel background, so the message reads as text rather than
      // an input field. The scroll pane always shows its vertical bar.
      txtMessage.setBackground(pnlContent.getBackground());
      txtMessage.setText(notification.getMessage().getPlainText());

      gc.fill= GridBagConstraints.BOTH;
      gc.anchor= GridBagConstraints.LINE_START;
      gc.insets.bottom= 5;
      gc.insets.top= 3;

      JScrollPane sp= new OrientableScrollPane(txtMessage);
      sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

      // The message and, further down, the granted-rights label both have vertical weight 1, so
      // spare height is shared between them. The rights text is anchored at the top of its cell.
      gc.weighty= 1.0f;
      pnlContent.add(sp, gc);

      gc.weighty= 0.0f;
      gc.insets.top= 5;
      gc.fill= GridBagConstraints.NONE;

      pnlContent.add(new OrientableLabel(StringResources.YOU_HAVE_BEEN_GRANTED), gc);

      gc.weighty= 1.0f;
      gc.anchor= GridBagConstraints.FIRST_LINE_START;

      pnlContent.add(new OrientableLabel(notification.getTextGrantedRights()), gc);
   }

   class ActionAccept extends AbstractAction
   {
      public ActionAccept()
      {
         super(StringResources.ACCEPT);
      }

      public void actionPerformed(ActionEvent e)
      {
         try
         {
            // The dialog is disposed before the ApplicationFrame is looked up. The lookup follows
            // the owner chain, so the dialog must be opened over an ApplicationFrame or a window
            // that frame owns. A GWCommandException is only logged, after the dialog is already
            // gone.
            dispose();
            ApplicationFrame applicationFrame= (ApplicationFrame)SwingUtilities.getAncestorOfClass(ApplicationFrame.class, InstallSharedABDialog.this);
            GWCommandManager.getInstance(applicationFrame.getUserGuid()).acceptSharedAddressBook(notification);
         }
         catch (GWCommandException gwce)
         {
            logger.error(gwce);
            logger.debug(gwce, gwce);
         }
      }
   }

   class ActionDecline extends AbstractAction
   {
      public ActionDecline()
      {
         super(StringResources.DECLINE);
      }

      public void actionPerformed(ActionEvent e)
      {
         try
         {
            dispose();
            ApplicationFrame applicationFrame= (ApplicationFrame)SwingUtilities.getAncestorOfClass(ApplicationFrame.class, InstallSharedABDialog.this);
            // Same order as Accept: dispose, then reject through the owning frame's user, with
            // failures only logged.
            GWCommandManager.getInstance(applicationFrame.getUserGuid()).rejectSharedAddressBook(notification);
         }
         catch (GWCommandException gwce)
         {
            logger.error(gwce);
            logger.debug(gwce, gwce);
         }
      }
   }

   class ActionCancel extends AbstractAction
   {
      public ActionCancel()
      {
         super(StringResources.CANCEL);
      }

      public void actionPerformed(ActionEvent e)
      {
         // Closes without answering, so the notification is neither accepted nor rejected here.
         dispose();
      }
   }
}
