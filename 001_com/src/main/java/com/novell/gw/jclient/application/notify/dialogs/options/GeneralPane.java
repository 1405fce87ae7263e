/*
 * General tab of the notify options. It holds spinners for the mail poll interval and for how long
 * the notify dialog is shown, plus a multi-select list of all folders flattened from the folder
 * tree. buildUI reads the current values from GWNotify and builds the folder model. init then
 * selects the stored notify folders in the list. applyOptions writes the selection and the spinner
 * values back. The reset button asks the owning dialog to reset every tab and call init again,
 * which is how reset default folders become selected.
 */
package com.novell.gw.jclient.application.notify.dialogs.options;

import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.GWNotify;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;

import org.apache.log4j.Logger;

/**
 * General tab of the notify options
 */
public class GeneralPane extends OrientablePanel implements NotifyOptionsDialogTabPane {

   private static Logger logger = Logger.getLogger(GeneralPane.class);

   private NotifyOptionsDialog dialog;

   /**
    * Folder list component
    */
   private OrientableList listObservedFolders = new OrientableList();

   /**
    * List of folders to be checked for new messages
    */
   private List<AbstractFolder> selectedFolderList;

   private JSpinner spnMinutesSpinner;
   private JSpinner spnSecondsSpinner;

   public GeneralPane(NotifyOptionsDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * {@inheritDoc}
    */
   public void buildUI() {
      setLayout(new GridBagLayout());
      setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

      GridBagConstraints cs;

      // build notify settings pane
      JPanel pnlSettings = buildTimeSettingsPane();

      // Kept so that init can select these folders once the list model exists; resetToDefaults
      // replaces it.
      selectedFolderList = GWNotify.getInstance().getNotifyFolders();

      JPanel pnlFolders = new OrientablePanel();
      pnlFolders.setLayout(new BorderLayout());
      pnlFolders.setBorder(BorderFactory.createCompoundBorder(
         BorderFactory.createTitledBorder(StringResources.SELECT_FOLDERS_TO_CHECK_FOR_NOTIFICATIONS),
         BorderFactory.createEmptyBorder(5, 5, 5, 5)));

      // create and populate model
      FolderListModel model = new FolderListModel();
      // Constructing FolderListModel walks the whole folder tree at once, so this lookup happens
      // during buildUI.
      listObservedFolders.setModel(model);
      listObservedFolders.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

      JScrollPane scrl = new OrientableScrollPane(listObservedFolders);
      scrl.setMinimumSize(new Dimension(200, 200));
      scrl.setPreferredSize(new Dimension(250, 300));
      pnlFolders.add(scrl, BorderLayout.CENTER);

      OrientableButton btnResetToDefaults = new OrientableButton(new ActionReset());

      // left panel
      cs = new GridBagConstraints();
      // Left column: settings at row 0 and the reset button at row 1. With default zero weights,
      // neither stretches.
      cs.gridx = 0;
      cs.gridy = 0;
      this.add(pnlSettings, cs);
      cs.gridy = 1;
      this.add(btnResetToDefaults, cs);

      // right panel
      cs.gridx = 1;
      cs.gridy = 0;
      // The folder panel spans both left-hand rows. It is the only component with weights and BOTH
      // fill, so it takes the extra space when the dialog grows.
      cs.gridheight = 2;
      cs.weightx = 0.7;
      cs.weighty = 1;
      // A 10-pixel left inset separates the folder list from the left column.
      cs.insets = new Insets(0, 10, 0, 0);
      cs.fill = GridBagConstraints.BOTH;
      this.add(pnlFolders, cs);

   } // buildUI()

   /**
    * {@inheritDoc}
    */
   public String getTitle() {
      return StringResources.GENERAL;
   }

   /**
    * {@inheritDoc}
    */
   public void applyOptions() {

      // update notify folders
      int[] selectedIndices = listObservedFolders.getSelectedIndices();
      // Selected indices map back to folders through the same flattened order the model displays.
      // An empty selection stores an empty folder list.
      GWNotify.getInstance().setNotifyFolders(((FolderListModel) listObservedFolders.getModel()).getFolderList(selectedIndices));

      // update timeout
      int timeout = (Integer) spnSecondsSpinner.getModel().getValue();
      GWNotify.getInstance().setNotifyDialogTimeout(timeout);

      // A locked poll interval was shown in a disabled spinner, and the stored value is left
      // untouched here.
      if (!GWNotify.getInstance().isPollIntervalLocked()) {
         // update pollInterval
         int pollInterval = (Integer) spnMinutesSpinner.getModel().getValue();
         GWNotify.getInstance().setPollInterval(pollInterval);
      }
   }

   /**
    * {@inheritDoc}
    */
   public void init() {
      // Each stored folder is looked up in the flattened list; indexOf gives -1 for a folder that
      // is not in it. The match depends on AbstractFolder's equals.
      int[] indices = new int[selectedFolderList.size()];
      int sz = selectedFolderList.size();

      FolderListModel model = (FolderListModel) listObservedFolders.getModel();
      for (int i = 0; i < sz; i++) {
         indices[i] = model.indexOf(selectedFolderList.get(i));
      }

      listObservedFolders.setSelectedIndices(indices);
   }

   /**
    * {@inheritDoc}
    */
   public void resetToDefaults() {
      // The spinners change at once through their models. The default folder selection appears
      // only when init runs next.
      selectedFolderList = GWNotify.getInstance().getDefaultNotifyFolders();
      spnMinutesSpinner.getModel().setValue(GWNotify.getInstance().getDefaultPollInterval());
      spnSecondsSpinner.getModel().setValue(GWNotify.getInstance().getDefaultNotifyDialogTimeout());
   }

   /**
    * Builds cotrol for showing/changing timeout and pollInterval
    * 
    * @return the settings panel
    */
   private JPanel buildTimeSettingsPane() {

      JPanel pnlSettings = new OrientablePanel();
      pnlSettings.setLayout(new GridBagLayout());
      pnlSettings.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(StringResources.SETTINGS),
         BorderFactory.createEmptyBorder(5, 5, 5, 5)));

      // create controls
      OrientableLabel lblCheckForMail = new OrientableLabel(StringResources.CHECK_FOR_MAIL_EVERY);
      OrientableLabel lblMinutes = new OrientableLabel(StringResources.L_MINUTES);

      OrientableLabel lblShowNotifyDialog = new OrientableLabel(StringResources.SHOW_NOTIFY_DIALOG_FOR);
      OrientableLabel lblSeconds = new OrientableLabel(StringResources.L_SECONDS);

      // check for mail every 1..255 minutes
      int minutes = GWNotify.getInstance().getPollInterval();
      // The model's value must lie within 1..255, or SpinnerNumberModel throws
      // IllegalArgumentException. For example, a stored poll interval of 0 would fail here.
      SpinnerNumberModel spnMinutesModel = new SpinnerNumberModel(minutes, 1, 255, 1);
      spnMinutesSpinner = new OrientableSpinner(spnMinutesModel);
      revertTextAlignment(spnMinutesSpinner);

      // Matches applyOptions, which skips writing the poll interval while it is locked.
      if (GWNotify.getInstance().isPollIntervalLocked()) {
         spnMinutesSpinner.setEnabled(false);
      }

      int timeOut = GWNotify.getInstance().getNotifyDialogTimeout();
      // The same range rule applies: the stored timeout must be between 1 and 32767 seconds.
      SpinnerNumberModel spnSecondsModel = new SpinnerNumberModel(timeOut, 1, 32767, 1);
      spnSecondsSpinner = new OrientableSpinner(spnSecondsModel);
      revertTextAlignment(spnSecondsSpinner);

      GridBagConstraints cs = new GridBagConstraints();
      // One constraints object is reused and changed between adds. GridBagLayout keeps its own
      // copy on each add, so later changes do not move components already placed.
      cs.insets = new Insets(2, 2, 2, 2);
      cs.anchor = GridBagConstraints.LINE_START;
      cs.fill = GridBagConstraints.HORIZONTAL;

      // row 1 (check for mail)
      cs.gridx = 0;
      cs.gridy = 0;
      // Each caption spans both columns on its own row (rows 0 and 2). The spinner and its unit
      // label sit side by side on the row below (rows 1 and 3).
      cs.gridwidth = 2;
      pnlSettings.add(lblCheckForMail, cs);

      cs.gridy = 1;
      cs.gridwidth = 1;
      pnlSettings.add(spnMinutesSpinner, cs);

      cs.gridx = 1;
      pnlSettings.add(lblMinutes, cs);

      // row 2 (show notify dialog for)
      cs.gridx = 0;
      cs.gridy = 2;
      cs.gridwidth = 2;
      pnlSettings.add(lblShowNotifyDialog, cs);

      cs.gridy = 3;
      cs.gridwidth = 1;
      pnlSettings.add(spnSecondsSpinner, cs);
      cs.gridx = 1;
      pnlSettings.add(lblSeconds, cs);

      return pnlSettings;
   }

   /**
    * Mirrors the horizontal text alignment of the spinner's editor text field
    * 
    * @param spinner
    */
   private static void revertTextAlignment(JSpinner spinner) {
      JComponent cmp = spinner.getEditor();
      // Only a DefaultEditor exposes its text field. Any other editor is left as it is.
      if (cmp instanceof JSpinner.DefaultEditor) {
         JFormattedTextField tf = ((JSpinner.DefaultEditor) cmp).getTextField();

         switch (tf.getHorizontalAlignment()) {
         case JTextField.LEFT:
            tf.setHorizontalAlignment(JTextField.RIGHT);
            break;

         case JTextField.RIGHT:
            tf.setHorizontalAlignment(JTextField.LEFT);
            break;

         case JTextField.LEADING:
            tf.setHorizontalAlignment(JTextField.TRAILING);
            break;

         case JTextField.TRAILING:
            tf.setHorizontalAlignment(JTextField.LEADING);
            break;

         // CENTER and any other alignment are not mirrored.
         default:
            break;
         }
      }
   }

   /**
    * Folder List model
    */
   private static class FolderListModel extends AbstractListModel {

      /**
       * One indentation unit; an item at depth d gets d copies of it.
       */
      private static final String SHIFT = "  ";

      /**
       * Folder list as in "root, child1, subchild1, subsubchild1, ..., subchild2, subsubchild2, ...,". Note that it differs
       * from getChildFolders() list that does contain only direct children.
       */
      private List<AbstractFolder> folderList = new ArrayList<AbstractFolder>();

      /**
       * Map with entries like [folder, Integer(folderDepth)]
       */
      private Map<AbstractFolder, Integer> folderMap = new HashMap<AbstractFolder, Integer>();

      public FolderListModel() {
         initModel();
      }

      /**
       * The root is stored at depth 0, then its descendants are added depth-first. If the root
       * lookup throws, nothing has been added yet, so the list stays empty and only the error is
       * logged.
       */
      private void initModel() {

         String userGUID = EngineCommandManager.getUserGuid();
         try {
            AbstractFolder rootFolder = GWCommandManager.getInstance(userGUID).getRootFolder();
            folderList.add(rootFolder);
            folderMap.put(rootFolder, 0);

            addSubFolders(rootFolder, 0); // depth will be starting from zero
         }
         catch (GWCommandException e) {
            logger.error(e);
            logger.debug(e, e);
         }
      }

      /**
       * Preorder walk: each child is added before its own descendants, one level deeper than its
       * parent. For example, root, then Inbox, then a subfolder of Inbox gives list order root,
       * Inbox, subfolder with depths 0, 1 and 2.
       */
      private void addSubFolders(AbstractFolder folder, int depth) {

         for (Iterator it = folder.getChildFolders().iterator(); it.hasNext();) {

            AbstractFolder subfolder = (AbstractFolder) it.next();
            folderList.add(subfolder);
            folderMap.put(subfolder, depth + 1);

            // Leaf folders skip the recursive call.
            if (subfolder.getChildFolders().size() > 0) {
               addSubFolders(subfolder, depth + 1);
            }
         }
      }

      /**
       * The display text is the folder name prefixed by its depth in SHIFT units. For example,
       * depth 2 gives four spaces before the name. An index outside 0..size-1 throws
       * IllegalArgumentException.
       */
      public Object getElementAt(int index) {
         if (index >= 0 && index < folderList.size()) {
            AbstractFolder folder = folderList.get(index);
            int depth = folderMap.get(folder);

            // build indentation string
            String shift = "";
            for (int i = 0; i < depth; i++) {
               shift = shift + SHIFT;
            }

            return shift + folder.getName();

         }
         else {
            throw new IllegalArgumentException("illegal index: " + index);
         }
      }

      public int getSize() {
         return folderList.size();
      }

      /**
       * Returns -1 when the folder is not in the flattened list.
       */
      public int indexOf(AbstractFolder folder) {
         return folderList.indexOf(folder);
      }

      /**
       * Returns List of AbstractFolder, with folders corresponding to passed indices.
       * 
       * @param indices
       * @return list of the folders at the given indices
       */
      public List<AbstractFolder> getFolderList(int[] indices) {
         // Folders come back in the order of the indices given; an empty array yields an empty
         // list. An index out of range makes ArrayList.get throw.
         List<AbstractFolder> resultList = new ArrayList<AbstractFolder>();
         for (int i : indices) {
            resultList.add(folderList.get(i));
         }
         return resultList;
      }
   } // class FolderListModel

   /**
    * Backs the reset button. It resets all tabs of the dialog, not only this one, because
    * resetNotifyDefaults loops over every pane and then calls init.
    */
   private class ActionReset extends AbstractAction {

      public ActionReset() {
         super(StringResources.RESET_NOTIFY_DEFAULTS);
      }

      public void actionPerformed(ActionEvent e) {
         dialog.resetNotifyDefaults();
      }
   } // class ActionReset

} // class GeneralPane
