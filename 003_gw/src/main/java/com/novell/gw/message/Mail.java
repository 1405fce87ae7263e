package com.novell.gw.message;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.folder.Folder;

/**
 * Class Mail models an e-mail messages in a users mail box
 */
public  class Mail extends Message {

  /**
   * Returns the new native item handle. A folder handle of 0 is passed when no folder is given.
   */
  private static native int createItem(int pGWStore, int pGWFolder)
          throws EngineException;

  public Mail() {
    super();
  }

  Mail(int pGWItem) {
    super(pGWItem);
  }


  /**
   * Create a Mail message and store it in the specified DataStrore
   * @param store the DataStore in which to create this message
   */
  public Mail(DataStore store) throws EngineException {
    this(store, null);
  }

  /**
   * Create a Mail message and store it in the specified DataStrore
   * @param store the DataStore in which to create this message
   * @param folder the folder for this message, or null
   */
  public Mail(DataStore store, Folder folder) throws EngineException {
    // A null folder is sent to native as handle 0. A null store throws NullPointerException before
    // any native call.
    this(createItem(store.getPointer(),
		    (folder != null) ? folder.getPointer() : 0));
  }
}
