package com.novell.gw.jclient.application.controls.filechoser;

import com.syreren.utils.UIUtils;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

import org.apache.log4j.Logger;

/**
 * Use this class for show FileDialog on Mac.
 * 
 */
public class GWMacFileChooser extends FileDialog {
  // logger for this class
  private static Logger logger = Logger.getLogger(GWMacFileChooser.class);

  /**
   * Represents flag, determines if File Chooser was canceled.
   */
  private boolean canceled = false;

  /**
   * Creates new instance of GWMacFileChooser.
   * 
   * @param parent
   * @param title
   * @param currentDirectory
   * @param mode
   */
  public GWMacFileChooser(Frame parent, String title, File currentDirectory, int mode) {
    this(parent, title, currentDirectory, null, mode);
  }

  /**
   * Creates new instance of GWMacFileChooser.
   * 
   * @param parent
   * @param title
   * @param currentDirectory
   * @param suggestedFile
   * @param mode
   */
  public GWMacFileChooser(Frame parent, String title, File currentDirectory, File suggestedFile, int mode) {
    super(parent, title);
    // 0 selects LOAD and 1 selects SAVE. Any other value leaves FileDialog's default mode, LOAD.
    if (mode == 0) {
      this.setMode(FileDialog.LOAD);
    }
    else if (mode == 1) {
      this.setMode(FileDialog.SAVE);
    }
    if (currentDirectory != null) {
      this.setDirectory(currentDirectory.getPath());
    }
    // Only the name of the suggested file is used; the directory comes from currentDirectory
    // alone.
    if (suggestedFile != null) {
      this.setFile(suggestedFile.getName());
    }
    // A failure in jbInit is only logged, and the dialog is still usable.
    try {
      jbInit();
    }
    catch (Exception e) {
      logger.debug("Error during creating ChooserDialog object");
      logger.error(e, e);
    }
  }

  /**
   * Returns property chooser.
   * 
   * @return
   */
  public FileDialog getChooser() {
    return this;
  }

  /**
   * Initialize all components.
   */
  private void jbInit() {
    UIUtils.centerWindowOnScreen(this);

    if (this.getParent() != null) {
      this.setLocale(this.getParent().getLocale());
    }
  }

  /**
   * Sets selected file property.
   * 
   * @param file
   */
  public void setSelectedFile(File file) {
    // Only the name is passed on, so the file's directory is ignored. file must not be null.
    this.setFile(file.getName());
  }

  /**
   * Return file chooser property.
   * 
   * @return
   */
  FileDialog getFileChooser() {
    return this;
  }

  /**
   * Sets new value to currentDirectory property.
   * 
   * @param file
   */
  public void setCurrentDirectory(File file) {
    // file must not be null.
    this.setDirectory(file.getPath());
  }
}
