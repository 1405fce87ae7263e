package com.novell.gw.jclient.application.notify.dialogs.options;

/**
 * Interface for building tab panes for notify options dialog.
 */
public interface NotifyOptionsDialogTabPane {

   /**
    * Tells JPanel to initialize UI
    */
   public void buildUI();

   /**
    * Returns title for the tabbed pane title
    * 
    * @return the tab title
    */
   public String getTitle();

   /**
    * Apply options when the user presses Apply or OK button
    */
   public void applyOptions();

   /**
    * Initializes content according to settings; will be automatically called by NotifyOptionsDialog, but can be called by panes
    * themselves.
    */
   public void init();

   /**
    * Resets to default values.
    * 
    * Note: it doesn't call applyOptions() or init().
    */
   public void resetToDefaults();

}
