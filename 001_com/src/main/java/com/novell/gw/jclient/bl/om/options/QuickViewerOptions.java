package com.novell.gw.jclient.bl.om.options;

/**
 * QuickViewerOption is the options that described the state of quickviewer view
 * 
 */
public class QuickViewerOptions extends Options {

  private boolean quickViewerEnabled;

  private boolean rightPosition;

  private boolean showAttachmentPanel;

  private boolean showQVToolbar;

  /**
   * Constructor
   */
  public QuickViewerOptions() {
    // A new instance places the viewer on the right and has everything else switched off.
    rightPosition = true;
    quickViewerEnabled = false;
    showAttachmentPanel = false;
    showQVToolbar = false;
  }

  /**
   * Gets the id of the options
   * 
   * @return the id of the options
   */
  public String getID() {
    return QUICK_VIEWER_OPTIONS;
  }

  /**
   * Sets quickviewer enable option
   * 
   * @param newVisible
   *          True to show quickviwer
   */
  public void setQuickViewerEnabled(boolean newVisible) {
    quickViewerEnabled = newVisible;
  }

  /**
   * Sets whether the quickviewer is placed at the right position
   * 
   * @param showAttachment
   *          true to place the quickviewer at the right
   */
  public void setRightPosition(boolean showAttachment) {
    // Only rightPosition changes here, and showAttachmentPanel is left as it is.
    rightPosition = showAttachment;
  }
  
  /**
   * Gets quickViewerEnabled value
   * 
   * @return if quickviewer enable
   */
  public boolean isQuickViewerEnabled() {
    return quickViewerEnabled;
  }

  /**
   * Gets whether the quickviewer is placed at the right position
   * 
   * @return true if the quickviewer is at the right
   */
  public boolean isRightPosition() {
    return rightPosition;
  }

  /**
   * Sets attachment Panel showed or not
   * 
   * @param showAttachment
   *          true to show attachment Panel
   */
  public void setShowAttachmentPanel(boolean showAttachment) {
    showAttachmentPanel = showAttachment;
  }

 /**
  * Sets the message toolbar showed or not
  * @param showToolBar true to show message toolbar
  */
  public void setShowQVToolbar(boolean showToolBar) {
    showQVToolbar = showToolBar;
  }

  /**
   * Gets attachment panel state of QuickViewer
   * 
   * @return true to show attachment panel
   */
  public boolean isShowAttachmentPanel() {
    return showAttachmentPanel;
  }

  /**
   * Gets showQvToolbar value
   * 
   * @return true to show message toolbar
   */
  public boolean isShowQVToolbar() {
    return showQVToolbar;
  }

  /** {@inheritDoc} */
  public String toString() {
    // For a new instance the text reads "...QuickViewerOptions[quickViewerEnabled=false,
    // rightPosition=true, showAttachmentPanel=false, showQVToolbar=false]". A subclass shows its
    // own class name.
    StringBuilder builder = new StringBuilder();
    builder.append(getClass().getName());
    builder.append('['); //$NON-NLS-1$
    builder.append("quickViewerEnabled="); //$NON-NLS-1$
    builder.append(this.quickViewerEnabled);
    builder.append(", rightPosition="); //$NON-NLS-1$
    builder.append(this.rightPosition);    
    builder.append(", showAttachmentPanel="); //$NON-NLS-1$
    builder.append(this.showAttachmentPanel);
    builder.append(", showQVToolbar="); //$NON-NLS-1$
    builder.append(this.showQVToolbar);
    builder.append(']');
  
    return builder.toString();
  }

}
