/*
 * Builds an options pane with four titled sub-panels (mail, task, appointment and note), each
 * holding labelled combo boxes that choose a Notification for events such as opened, deleted,
 * declined, accepted or completed. setOptions stores an ItemSendOptions and fireOptionsChanged
 * loads the combos from it, wrapping it in a per-type send-options object so every sub-panel reads
 * through the same getters. collectValues writes the selections back into that same
 * ItemSendOptions through type-specific setters. Any combo change calls the shared changes
 * listener, when one is given. The sub-panel fields stay null until build runs, so setOptions and
 * collectValues depend on build having run first.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MailSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.NoteSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.items.sendoptions.TaskSendOptions;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Return notification options pane for mail, task, appointment and note.
 *
 */
class ReturnNotificationPane extends AbstractOptionPanel {
  private static Logger logger = Logger.getLogger(ReturnNotificationPane.class);

  /**
   * Created by build; each sub-panel holds its own combos and knows which ItemSendOptions setters
   * it writes.
   */
  private RNPane pnlMail;
  private RNPane pnlApp;
  private RNPane pnlTask;
  private RNPane pnlNote;
  /**
   * Set only by setOptions; fireOptionsChanged reads from it and collectValues writes into this
   * same object, so collectValues needs setOptions to have run first or it passes null to the
   * sub-panels.
   */
  private ItemSendOptions itemSendOptions;

  /**
   * Labels get a top inset of 5 and combos a top inset of 0, so each combo sits right under its
   * label while each label/combo pair is spaced from the row above.
   */
  private static Insets INSETS_55 = new Insets(5,5,5,5);
  private static Insets INSETS_05 = new Insets(0,5,5,5);

  public ReturnNotificationPane(OptionChangesListener theChangesListener, MVCController theParent) {
    super(theChangesListener, theParent);
    setName(StringResources.RETURN_NOTIFICATION);
  }

  /**
   * GridLayout fills its cells row by row and gives every cell the same size, so mail and task sit
   * on top and appointment and note below. Placing the grid at NORTH keeps it at its preferred
   * height instead of stretching it over the whole pane.
   */
  protected void build() {
    pnlApp = createAppPane(changesListener);
    pnlMail = createMailPane(changesListener);
    pnlNote = createNotePane(changesListener);
    pnlTask = createTaskPane(changesListener);
    // Two rows by two columns, with a horizontal gap of 7 and a vertical gap of 9 between cells.
    JPanel pnlAppointment = new OrientablePanel(new GridLayout(2,2,7,9));
    pnlAppointment.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    pnlAppointment.add(pnlMail);
    pnlAppointment.add(pnlTask);
    pnlAppointment.add(pnlApp);
    pnlAppointment.add(pnlNote);

    setLayout(new BorderLayout());
    add(pnlAppointment, BorderLayout.NORTH);
  }

  /**
   * Each sub-panel uses its ItemSendOptions overload, which calls setters named for its own item
   * type, so the four calls write separate fields and their order does not matter.
   */
  public void collectValues() {
    pnlApp.readReturnNotifications(itemSendOptions);
    pnlMail.readReturnNotifications(itemSendOptions);
    pnlNote.readReturnNotifications(itemSendOptions);
    pnlTask.readReturnNotifications(itemSendOptions);
  }

  /**
   * Each wrapper lets a sub-panel read through the shared getRNWhen... getters. Because
   * setNotification calls setSelectedItem, loading values can fire the combos' action listeners
   * and so may also report a change to the changes listener.
   */
  public void fireOptionsChanged() {
    pnlApp.setReturnNotifications(new AppSendOptions(itemSendOptions));
    pnlMail.setReturnNotifications(new MailSendOptions(itemSendOptions));
    pnlNote.setReturnNotifications(new NoteSendOptions(itemSendOptions));
    pnlTask.setReturnNotifications(new TaskSendOptions(itemSendOptions));
  }

  /**
   * The type check runs before any assignment, so a wrong type leaves the previous options in
   * place; null also fails instanceof and throws.
   */
  public void setOptions(AbstractCloneObject options) throws IllegalArgumentException {
    if(options instanceof ItemSendOptions)
      itemSendOptions = (ItemSendOptions)options;
    else
      throw new IllegalArgumentException("instance of ItemSendOptions expected.");
    fireOptionsChanged();
  }

  /**
   * Builds two combos, for opened and deleted. The anonymous RNPane captures them, which is why
   * they are final.
   */
  static RNPane createMailPane(final OptionChangesListener theChangesListener) {
    final NotificationComboBox ncmbOpenMail = createCombo(theChangesListener);
    final NotificationComboBox ncmbDeleteMail = createCombo(theChangesListener);

    RNPane pnlNote = new RNPane(new GridBagLayout()) {
      public void setReturnNotifications(ComposeItemSendOptions sendOptions) {
        ncmbOpenMail.setNotification(sendOptions.getRNWhenOpened());
        ncmbDeleteMail.setNotification(sendOptions.getRNWhenDeleted());
      }

      public void readReturnNotifications(ComposeItemSendOptions send) {
        send.setRNWhenOpened(ncmbOpenMail.getNotification());
        send.setRNWhenDeleted(ncmbDeleteMail.getNotification());
      }

      // Maps the two combos onto the mail-specific fields of the shared options object.
      public void readReturnNotifications(ItemSendOptions send) {
        send.setRNMailDeleted(ncmbDeleteMail.getNotification());
        send.setRNMailOpened(ncmbOpenMail.getNotification());
      }
    };
    ImprovedLabel lblOpenMail = new ImprovedLabel(StringResources.WHEN_OPENED, ncmbOpenMail);
    ImprovedLabel lblDeleteMail = new ImprovedLabel(StringResources.WHEN_DELETED, ncmbDeleteMail);

    pnlNote.setBorder(new TitledBorder(StringResources.MAIL));

    GridBagConstraints cst = new GridBagConstraints();
    cst.anchor = GridBagConstraints.LINE_START;
    cst.weightx = 1.0;
    // Column 0 holds the opened label at row 0 over its combo at row 1, and column 1 holds the
    // deleted pair the same way, giving two side-by-side stacks.
    putComponents(
      pnlNote,
      cst,
      // components
      new Component[]{lblOpenMail, ncmbOpenMail, lblDeleteMail, ncmbDeleteMail},
      // gridxs
      new int[]{0,0,1,1},
      // gridys
      new int[]{0,1,0,1},
      // insets
      new Insets[]{INSETS_55, INSETS_05, INSETS_55, INSETS_05}
    );
    // After putComponents, cst still holds the last component's values (gridy 1, gridx 1).
    // Incrementing gives gridy 2, so an empty panel with weighty 1 takes all spare height and
    // pushes the rows to the top of the cell. Without it, GridBagLayout would centre the two rows
    // vertically in a cell that the GridLayout makes as tall as the task pane's four rows.
    cst.weighty = 1.0;
    cst.gridy++;
    pnlNote.add(new JPanel(), cst);

    return pnlNote;
  }

   /**
    * Three combos: opened and declined sit side by side in rows 0 and 1, and accepted sits in
    * column 0, rows 2 and 3. Unlike the mail pane, no filler is added, so the rows stay vertically
    * centred.
    */
   static RNPane createAppPane(final OptionChangesListener theChangesListener) {
    final NotificationComboBox ncmbOpenApp = createCombo(theChangesListener);
    final NotificationComboBox ncmbDeclineApp = createCombo(theChangesListener);
    final NotificationComboBox ncmbAcceptApp = createCombo(theChangesListener);

    RNPane pnlNote = new RNPane(new GridBagLayout()) {
      public void setReturnNotifications(ComposeItemSendOptions sendOptions) {
        ncmbAcceptApp.setNotification(sendOptions.getRNWhenAccept());
        ncmbDeclineApp.setNotification(sendOptions.getRNWhenDeclined());
        ncmbOpenApp.setNotification(sendOptions.getRNWhenOpened());
      }

      public void readReturnNotifications(ComposeItemSendOptions sendOptions) {
        sendOptions.setRNWhenAccept(ncmbAcceptApp.getNotification());
        sendOptions.setRNWhenDeclined(ncmbDeclineApp.getNotification());
        sendOptions.setRNWhenOpened(ncmbOpenApp.getNotification());
      }

      // Maps the combos onto the appointment-specific fields of the shared options object.
      public void readReturnNotifications(ItemSendOptions sendOptions) {
        sendOptions.setRNAppAccepted(ncmbAcceptApp.getNotification());
        sendOptions.setRNAppDeclined(ncmbDeclineApp.getNotification());
        sendOptions.setRNAppOpened(ncmbOpenApp.getNotification());
      }
    };
    ImprovedLabel lblOpenApp = new ImprovedLabel(StringResources.WHEN_OPENED, ncmbOpenApp);
    ImprovedLabel lblDeclineApp = new ImprovedLabel(StringResources.WHEN_DECLINED, ncmbDeclineApp);
    ImprovedLabel lblAcceptApp = new ImprovedLabel(StringResources.WHEN_ACCEPTED, ncmbAcceptApp);

    UIUtils.updateLabelHeight(lblOpenApp);
    UIUtils.updateLabelHeight(lblDeclineApp);
    UIUtils.updateLabelHeight(lblAcceptApp);

    pnlNote.setBorder(BorderFactory.createTitledBorder(StringResources.APPOINTMENT));

    GridBagConstraints cst = new GridBagConstraints();
    cst.anchor = GridBagConstraints.LINE_START;
    cst.weightx = 1.0;
    putComponents(
      pnlNote,
      cst,
      // components
      new Component[]{lblOpenApp, ncmbOpenApp, lblDeclineApp, ncmbDeclineApp,
                      lblAcceptApp, ncmbAcceptApp},
      // gridxs
      new int[]{0,0,1,1,0,0},
      // gridys
      new int[]{0,1,0,1,2,3},
      // insets
      new Insets[]{INSETS_55, INSETS_05, INSETS_55, INSETS_05, INSETS_55, INSETS_05}
    );
    return pnlNote;
  }

  /**
   * Four combos in a two-by-two arrangement of label/combo pairs: opened and declined in rows 0
   * and 1, then accepted and completed in rows 2 and 3.
   */
  static RNPane createTaskPane(final OptionChangesListener theChangesListener) {
    final NotificationComboBox ncmbOpenTask = createCombo(theChangesListener);
    final NotificationComboBox ncmbDeclineTask = createCombo(theChangesListener);
    final NotificationComboBox ncmbAcceptTask = createCombo(theChangesListener);
    final NotificationComboBox ncmbCompleteTask = createCombo(theChangesListener);

    RNPane pnlNote = new RNPane(new GridBagLayout()) {
      public void setReturnNotifications(ComposeItemSendOptions sendOptions) {
        ncmbAcceptTask.setNotification(sendOptions.getRNWhenAccept());
        ncmbCompleteTask.setNotification(sendOptions.getRNWhenCompleted());
        ncmbDeclineTask.setNotification(sendOptions.getRNWhenDeclined());
        ncmbOpenTask.setNotification(sendOptions.getRNWhenOpened());
      }

      public void readReturnNotifications(ComposeItemSendOptions sendOptions) {
        sendOptions.setRNWhenAccept(ncmbAcceptTask.getNotification());
        sendOptions.setRNWhenCompleted(ncmbCompleteTask.getNotification());
        sendOptions.setRNWhenDeclined(ncmbDeclineTask.getNotification());
        sendOptions.setRNWhenOpened(ncmbOpenTask.getNotification());
      }

      // Maps the combos onto the task-specific fields of the shared options object.
      public void readReturnNotifications(ItemSendOptions send) {
        send.setRNTaskAccepted(ncmbAcceptTask.getNotification());
        send.setRNTaskCompleted(ncmbCompleteTask.getNotification());
        send.setRNTaskDeclined(ncmbDeclineTask.getNotification());
        send.setRNTaskOpened(ncmbOpenTask.getNotification());
      }
    };
    ImprovedLabel lblOpenTask = new ImprovedLabel(StringResources.WHEN_OPENED, ncmbOpenTask);
    ImprovedLabel lblDeclineTask = new ImprovedLabel(StringResources.WHEN_DECLINED, ncmbDeclineTask);
    ImprovedLabel lblAcceptTask = new ImprovedLabel(StringResources.WHEN_ACCEPTED, ncmbAcceptTask);
    ImprovedLabel lblCompleteTask = new ImprovedLabel(StringResources.WHEN_COMPLETED, ncmbCompleteTask);

    pnlNote.setBorder(BorderFactory.createTitledBorder(StringResources.TASK));

    GridBagConstraints cst = new GridBagConstraints();
    cst.anchor = GridBagConstraints.LINE_START;
    cst.weightx = 1.0;
    putComponents(
      pnlNote,
      cst,
      // components
      new Component[]{lblOpenTask, ncmbOpenTask, lblDeclineTask, ncmbDeclineTask,
                      lblAcceptTask, ncmbAcceptTask, lblCompleteTask, ncmbCompleteTask},
      // gridxs
      new int[]{0,0,1,1,0,0,1,1},
      // gridys
      new int[]{0,1,0,1,2,3,2,3},
      // insets
      new Insets[]{INSETS_55, INSETS_05, INSETS_55, INSETS_05, INSETS_55, INSETS_05,
                   INSETS_55, INSETS_05}
    );
    return pnlNote;
  }

  /**
   * Same layout as the appointment pane, but it writes the note-specific setters.
   */
  static RNPane createNotePane(final OptionChangesListener theChangesListener) {
    final NotificationComboBox ncmbOpenNote = createCombo(theChangesListener);
    final NotificationComboBox ncmbDeclineNote = createCombo(theChangesListener);
    final NotificationComboBox ncmbAcceptNote = createCombo(theChangesListener);

    RNPane pnlNote = new RNPane(new GridBagLayout()) {
      public void setReturnNotifications(ComposeItemSendOptions sendOptions) {
        ncmbAcceptNote.setNotification(sendOptions.getRNWhenAccept());
        ncmbDeclineNote.setNotification(sendOptions.getRNWhenDeclined());
        ncmbOpenNote.setNotification(sendOptions.getRNWhenOpened());
      }

      public void readReturnNotifications(ComposeItemSendOptions sendOptions) {
        sendOptions.setRNWhenAccept(ncmbAcceptNote.getNotification());
        sendOptions.setRNWhenDeclined(ncmbDeclineNote.getNotification());
        sendOptions.setRNWhenOpened(ncmbOpenNote.getNotification());
      }

      public void readReturnNotifications(ItemSendOptions sendOptions) {
        sendOptions.setRNNoteAccepted(ncmbAcceptNote.getNotification());
        sendOptions.setRNNoteDeclined(ncmbDeclineNote.getNotification());
        sendOptions.setRNNoteOpened(ncmbOpenNote.getNotification());
      }
    };
    ImprovedLabel lblOpenNote = new ImprovedLabel(StringResources.WHEN_OPENED, ncmbOpenNote);
    ImprovedLabel lblDeclineNote = new ImprovedLabel(StringResources.WHEN_DECLINED, ncmbDeclineNote);
    ImprovedLabel lblAcceptNote = new ImprovedLabel(StringResources.WHEN_ACCEPTED, ncmbAcceptNote);

    pnlNote.setBorder(BorderFactory.createTitledBorder(StringResources.NOTE));

    GridBagConstraints cst = new GridBagConstraints();
    cst.anchor = GridBagConstraints.LINE_START;
    cst.weightx = 1.0;
    putComponents(
      pnlNote,
      cst,
      // components
      new Component[]{lblOpenNote, ncmbOpenNote, lblDeclineNote, ncmbDeclineNote,
                      lblAcceptNote, ncmbAcceptNote},
      // gridxs
      new int[]{0,0,1,1,0,0},
      // gridys
      new int[]{0,1,0,1,2,3},
      // insets
      new Insets[]{INSETS_55, INSETS_05, INSETS_55, INSETS_05, INSETS_55, INSETS_05}
    );
    return pnlNote;
  }

  /**
   * A mnemonic label tied to the given component, whose height UIUtils adjusts as soon as it is
   * built.
   */
  private static class ImprovedLabel extends JMnemonicLabel {
    public ImprovedLabel(String text, Component linkedComp) {
      super(text, linkedComp);
      UIUtils.updateLabelHeight(this);
    }
  }

  /**
   * The arrays are parallel and read with the same index, so gridxs, gridys and insets must be at
   * least as long as components. cst is changed in place and keeps the caller's anchor and
   * weightx, and the last component's values stay in it afterwards. Labels keep their natural
   * width (fill NONE), while every other component stretches across its column (fill HORIZONTAL).
   */
  private static void putComponents(Container theContainer, GridBagConstraints cst, Component[] components, int[] gridxs, int[] gridys,
                                    Insets[] insets) {
    for(int i = 0; i < components.length; i++) {
      if(components[i] instanceof JLabel) {
        cst.fill = GridBagConstraints.NONE;
      } else {
        cst.fill = GridBagConstraints.HORIZONTAL;
      }
      cst.gridx = gridxs[i];
      cst.gridy = gridys[i];
      cst.insets = insets[i];
      theContainer.add(components[i], cst);
    }
  }

  /**
   * Every combo offers the same Notification.NOTIFICATION_LIST choices. A null listener is
   * allowed, and changes then simply go unreported.
   */
  private static NotificationComboBox createCombo(final OptionChangesListener theChangesListener) {
    NotificationComboBox cmb = new NotificationComboBox(Notification.NOTIFICATION_LIST);

    // set changesListener
    cmb.addActionListener(new AbstractAction(){
      public void actionPerformed(ActionEvent e) {
        if(theChangesListener != null)
          theChangesListener.setValueChanged();
      }
    });
    return cmb;
  }

  /**
   * setReturnNotifications loads the combos from a per-type view. The two read overloads write the
   * selections either back into such a view or into ItemSendOptions through type-specific setters.
   * This class only calls the ItemSendOptions overload.
   */
  protected static abstract class RNPane extends OrientablePanel {
    public RNPane(LayoutManager lm) {
      super(lm);
    }
    public abstract void setReturnNotifications(ComposeItemSendOptions sendOptions);
    public abstract void readReturnNotifications(ComposeItemSendOptions opt);
    public abstract void readReturnNotifications(ItemSendOptions sendOptions);
  }


  protected static class NotificationComboBox extends OrientableComboBox {

    public NotificationComboBox(Notification[] notifications) {
      super(notifications);
    }

    /**
     * Disables the combo when the notification is locked, so a locked value is shown but cannot be
     * changed. The argument must not be null, because isLocked is called on it.
     */
    public void setNotification(Notification notification) {
      setSelectedItem(notification);
      setEnabled(!notification.isLocked());
    }

    /**
     * When nothing is selected the index is -1, and NONE is returned instead of null, so callers
     * always get a Notification.
     */
    public Notification getNotification() {
      return getSelectedIndex() >= 0 ? (Notification)getSelectedItem() : Notification.NONE;
    }
  }

}
