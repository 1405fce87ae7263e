package com.novell.gw.jclient.application.controls.filechoser;

import org.apache.log4j.Logger;

/**
 * File filter matching a single file extension.
 */
public class GWFileFilter extends ExtFilter {

  /**
   * Description. Default - <code>null</code>.
   */
  private String description = null;

  /**
   * File extension. Default - <code>null</code>.
   */
  private String extension = null;

  /**
   * Logger for this class.
   */
  private static Logger logger = Logger.getLogger(GWFileFilter.class);

  /**
   * Creates a file filter for the given extension.
   * 
   * @param extensionName
   * @param description
   */
  public GWFileFilter(String extensionName, String description) {
    super();
    this.description = description;
    // The extension is stored in lowercase with a leading dot. For example, "TXT" gives ".txt" and
    // the pattern "*.txt". extensionName must not be null.
    this.extension = "." + extensionName.toLowerCase();
    this.setPattern("*" + this.extension);
  }

  /**
   * Gets an extension for this filter.
   * 
   * @return an extension for this filter, starting with a dot.
   */
  public String getExtension() {
    // GWFileChooser.getResult appends this value unchanged to paths that have no extension.
    return this.extension;
  }

  /**
   * @see com.novell.gw.jclient.application.controls.filechoser.ExtFilter#getDescription()
   */
  public String getDescription() {
    return this.description;
  }

}
