package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.api.interfaces.message.IDocumentReference;

import org.apache.log4j.Logger;

/**
 * This Class Represents a DocumentItem.
 *
 */

public class DocumentItem extends AbstractItem<IDocumentReference> {

  /**
   * Item wrapper for a native document reference.
   */
  @SuppressWarnings("unused")
  private static Logger logger = Logger.getLogger(DocumentItem.class);

  /**
   * This constructor creates a new <code>DocumenItem</code>
   * and initializes the nativeItem to the one specified.
   * @param nativeItem
   */
  public DocumentItem(IDocumentReference nativeItem) {
    super(nativeItem);
  }

  /* (non-Javadoc)
   * @see com.novell.gw.jclient.bl.om.items.AbstractItem#isPersonal()
   */
  @Override
  public boolean isPersonal() {
    return false;
  }

  /**
   * This Method returns a String constant "Document"
   * */
  public String getType() {
    return "Document";
  }

}
