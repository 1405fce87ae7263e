/*
 * Wraps a document-reference item as a Message; the store constructor creates the native item and
 * adopts its handle.
 */
package com.novell.gw.message;

import com.novell.gw.engine.DataStore;

public class DocumentReference extends Message {

  private static native int create(int pGWStore);

  public DocumentReference() {
    super();
  }

  DocumentReference(int pGWReference) {
    super(pGWReference);
  }

  public DocumentReference(DataStore store) {
    this(create(store.getPointer()));
  }

}
