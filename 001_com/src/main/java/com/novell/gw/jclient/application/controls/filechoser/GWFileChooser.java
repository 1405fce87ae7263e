package com.novell.gw.jclient.application.controls.filechoser;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.IconedDialog;
import com.novell.gw.jclient.application.options.ApplicationOptions;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * The purpose of this class is to provide to the GroupWise application a common chooser dialog to save and open files.
 * 
 */
public class GWFileChooser extends IconedDialog {
  // logger for this class
  private static Logger logger = Logger.getLogger(GWFileChooser.class);

  /**
   * Represents Swing JFileChooser attribute.
   */
  private JFileChooser chooser = new JFileChooser();

  /**
   * Represents BorderLayout attribute.
   */
  private BorderLayout borderlayout = new BorderLayout();

  /**
   * Represents selected files.
   */
  private String[] selectedPaths = null;

  /**
   * Represents the selected file name.
   */
  private String fileName = null;

  /**
   * Represents filename field.
   */
  private JTextComponent tfFileName;

  /**
   * Represents flag, determines if File Chooser was canceled.
   */
  private boolean canceled = false;

  /**
   * Represents suggested file, which user can see on main dialog.
   */
  private File suggestedFile;

  /**
   * Represents standard File Chooser dialog height in pixels.
   */
  public static final int DIALOG_HEIGHT = 500;

  /**
   * Create a new instance of GWFileChooser.
   * 
   * @param parent
   * @param title
   * @param currentDirectory
   * @param selectionMode
   * @param dialogType
   * @param multiSelection
   */
  public GWFileChooser(Frame parent, String title, File currentDirectory, int selectionMode, int dialogType, boolean multiSelection) {
    // Delegates with no suggested file, so no name is preselected and fileName keeps its initial
    // value.
    this(parent, title, currentDirectory, null, selectionMode, dialogType, multiSelection);
  }

  /**
   * Create a new instance of GWFileChooser.
   * 
   * @param parent
   * @param title
   * @param currentDirectory
   * @param suggestedFile
   * @param selectionMode
   * @param dialogType
   * @param multiSelection
   */
  public GWFileChooser(Frame parent, String title, File currentDirectory, File suggestedFile, int selectionMode, int dialogType,
          boolean multiSelection) {
    super(parent, true);
    setTitle(title);
    init(dialogType, currentDirectory, selectionMode, multiSelection, suggestedFile);
    // Runs after init has packed the dialog, so placement uses the final size and replaces the
    // screen centering done in jbInit.
    setLocationRelativeTo(parent);
  }

  /**
   * Create a new instance of GWFileChooser.
   * 
   * @param parent
   * @param title
   * @param currentDirectory
   * @param selectionMode
   * @param dialogType
   * @param multiSelection
   */
  public GWFileChooser(Dialog parent, String title, File currentDirectory, int selectionMode, int dialogType, boolean multiSelection) {
    this(parent, title, currentDirectory, null, selectionMode, dialogType, multiSelection);
  }

  /**
   * Create a new instance of GWFileChooser.
   * 
   * @param parent
   * @param title
   * @param currentDirectory
   * @param suggestedFile
   * @param selectionMode
   * @param dialogType
   * @param multiSelection
   */
  public GWFileChooser(Dialog parent, String title, File currentDirectory, File suggestedFile, int selectionMode, int dialogType,
          boolean multiSelection) {
    super(parent, true);
    setTitle(title);
    init(dialogType, currentDirectory, selectionMode, multiSelection, suggestedFile);
    setLocationRelativeTo(parent);
  }

  /**
   * Initializes all attributes.
   * 
   * @param dialogType
   * @param currentDirectory
   * @param selectionMode
   * @param multiSelection
   * @param suggestedFile
   */
  private void init(int dialogType, File currentDirectory, int selectionMode, boolean multiSelection, File suggestedFile) {
    // All chooser settings are applied before jbInit adds the chooser to the content pane.
    chooser.setDialogType(dialogType);
    chooser.setCurrentDirectory(currentDirectory);
    chooser.setFileSelectionMode(selectionMode);
    chooser.setMultiSelectionEnabled(multiSelection);
    this.suggestedFile = suggestedFile;

    // The option is inverted for Swing: hiding enabled means hidden files are not listed.
    boolean showHidden = ApplicationOptions.getInstance().getBoolean("SHOW_HIDDEN_FILES");
    chooser.setFileHidingEnabled(!showHidden);

    // The suggested file both preselects in the chooser and supplies the full path that jbInit
    // copies into the filename field on macOS.
    if (suggestedFile != null) {
      fileName = suggestedFile.getPath();
      chooser.setSelectedFile(suggestedFile);
    }
    // A failure in jbInit is only logged; the dialog is still sized, packed and returned to the
    // caller.
    try {
      jbInit();
    }
    catch (Exception e) {
      logger.debug("Error during creating ChooserDialog object");
      logger.error(e, e);
    }
    // Fixed preferred size of 500 by DIALOG_HEIGHT, which pack then applies.
    setPreferredSize(new Dimension(500, GWFileChooser.DIALOG_HEIGHT));
    pack();
  }

  /**
   * Returns JFileChooser.
   * 
   * @return
   */
  public JFileChooser getChooser() {
    return chooser;
  }

  /**
   * Sets the current file filter.
   * 
   * @param filter
   */
  public void setFileFilter(FileFilter filter) {
    chooser.setFileFilter(filter);
  }

  /**
   * Gets fileFilter that accepts all types of extensions.
   * 
   * @return
   */
  public FileFilter getAcceptAllFileFilter() {
    return chooser.getAcceptAllFileFilter();
  }

  /**
   * Sets value of acceptAllFileFilterUsed property.
   * 
   * @param acceptAllFileFilterUsed
   */
  public void setAcceptAllFileFilter(boolean acceptAllFileFilterUsed) {
    chooser.setAcceptAllFileFilterUsed(acceptAllFileFilterUsed);
  }

  /**
   * Removes filter from chooser's filters.
   * 
   * @param filter
   */
  public void removeChoosableFileFilter(FileFilter filter) {
    chooser.removeChoosableFileFilter(filter);
  }

  /**
   * Adds filter into chooser's filters.
   * 
   * @param filter
   */
  public void addChoosableFileFilter(FileFilter filter) {
    chooser.addChoosableFileFilter(filter);
  }

  /**
   * Initialize dialog layout.
   */
  private void jbInit() {
    // Centering happens before content is added; the constructors reposition relative to the
    // parent afterwards.
    UIUtils.centerWindowOnScreen(this);

    this.getContentPane().setLayout(borderlayout);
    if (this.getParent() != null) {
      chooser.setLocale(this.getParent().getLocale());
    }
    if (!OS.isMacOS()) {
      chooser.setApproveButtonMnemonic(5);
    }

    // JFileChooser reports APPROVE_SELECTION or CANCEL_SELECTION; any command other than approve
    // is handled as a cancel.
    chooser.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JFileChooser) {
          String approve = e.getActionCommand();
          JFileChooser chooser = GWFileChooser.this.chooser;

          if (approve.equalsIgnoreCase(JFileChooser.APPROVE_SELECTION)) {
            onSelect();
          }
          else {
            onCancel();
          }
        }
      }
    });
    this.getContentPane().add(chooser, BorderLayout.CENTER);

    // On macOS the filename text field is located by walking the chooser's component tree, and the
    // first JTextField found is taken as that field.
    if (OS.isMacOS()) {
      lookingForFileNameField();
      if (fileName != null) {
        tfFileName.setText(fileName);
      }
    }
  }

  /**
   * If select button in ChooseDialog was pressed performs processing of selected files.
   */
  void onSelect() {
    // Multi-selection keeps every chosen file as an absolute path, in the chooser's order.
    if (chooser.isMultiSelectionEnabled()) {
      File[] selected = chooser.getSelectedFiles();
      int count = selected.length;
      selectedPaths = new String[count];
      for (int i = 0; i < count; i++) {
        File file = selected[i];
        selectedPaths[i] = file.getAbsolutePath();
      }
    }
    else {
      // The single path is rebuilt from the parent directory and the name so the name can go
      // through Utils.validateExtention with the suggested file's name, e.g. "/home/u" +
      // FILE_SEPARATOR + the checked name.
      File sFile = chooser.getSelectedFile();
      String path = sFile.getParentFile().getAbsolutePath();
      String fileName = sFile.getName();
      if (suggestedFile != null) {
        fileName = Utils.validateExtention(fileName, suggestedFile.getName());
      }
      String selectedFile = path + Utils.FILE_SEPARATOR + fileName;
      selectedPaths = new String[] { selectedFile };
    }
    // Hiding ends the dialog; the caller then reads getResult and isCanceled.
    this.setVisible(false);
  }

  /**
   * If cancel button was pressed performs cancel processing.
   */
  void onCancel() {
    // Clearing the paths makes getResult return null after a cancel.
    canceled = true;
    selectedPaths = null;
    this.setVisible(false);
  }

  /**
   * Return result of dialogs.
   * 
   * @return
   */
  public String[] getResult() {
    // The stored array is changed in place, and the same array is returned.
    if (selectedPaths != null) {
      int count = selectedPaths.length;
      for (int i = 0; i < count; i++) {
        String selectedPath = selectedPaths[i];
        String ext = Utils.getExtention(selectedPath);
        if (ext == null) {
          ext = "";
        }

        // A path with no extension, or one for which getExtention returns the whole path, gets the
        // active GWFileFilter's extension, e.g. "/tmp/notes" with a "txt" filter becomes
        // "/tmp/notes.txt". Other filter types leave the path unchanged.
        if (ext.length() == 0 || ext.equals(selectedPath)) {
          // If GW needs to apply a filter to this file
          FileFilter filter = chooser.getFileFilter();
          if (filter instanceof GWFileFilter) {
            GWFileFilter f = (GWFileFilter) filter;
            selectedPaths[i] += f.getExtension();
          }
        }
      }
    }
    return selectedPaths;
  }

  /**
   * Sets selected file property.
   * 
   * @param file
   */
  public void setSelectedFile(File file) {
    chooser.setSelectedFile(file);
  }

  /**
   * Try to find filename field within JFileChooser.
   */
  private void lookingForFileNameField() {
    // Checks the chooser's direct children in order and stops at the first subtree that contains a
    // text field.
    int componentCount = this.chooser.getComponentCount();
    for (int i = 0; i < componentCount; i++) {
      tfFileName = findFileNameField((JComponent) this.chooser.getComponent(i));
      if (tfFileName != null) {
        break;
      }
    }
  }

  /**
   * Looking for JTextField within components tree of the given component.
   * 
   * @param comp
   * @return
   */
  JTextField findFileNameField(JComponent comp) {
    // Depth-first search that returns the first JTextField, or null if there is none. Every
    // descendant is cast to JComponent.
    JTextField theField = null;

    int componentCount = comp.getComponentCount();
    for (int i = 0; i < componentCount; i++) {
      JComponent c = (JComponent) comp.getComponent(i);
      if (c instanceof JTextField) { // We are searching only for text field
        return (JTextField) c;
      }
      if (findFileNameField(c) != null)
        return findFileNameField(c);
    }
    return theField;
  }

  /**
   * Returns chooser property.
   * 
   * @return
   */
  JFileChooser getFileChooser() {
    return chooser;
  }

  /**
   * Sets new value to currentDirectory property.
   * 
   * @param file
   */
  public void setCurrentDirectory(File file) {
    chooser.setCurrentDirectory(file);
    // Reinstalls the look-and-feel delegate so the view shows the new directory.
    chooser.updateUI();
  }

  /**
   * Is file chooser was canceled.
   * 
   * @return
   */
  public boolean isCanceled() {
    return canceled;
  }
}
