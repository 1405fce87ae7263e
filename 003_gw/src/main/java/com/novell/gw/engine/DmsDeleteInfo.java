package com.novell.gw.engine;

/**
 * This class describes options when deleting a DMS document.
 */
public class DmsDeleteInfo  {

  /**
   * Constant for requesting the document to be removed from the folder.
   * This only applies to documents in folders. This is the default.
   */
  public static final int REMOVE_DOCUMENT_FROM_FOLDER = 0;

  /**
   * Delete the selected version from the DMS library.
   * If this is the only version, then the complete DMS document is deleted.
   */
  public static final int DELETE_SELECTED_VERSION_FROM_LIBRARY = 1<<0;

  /**
   * Delete all versions of the document from the library.
   * If this document is stored in a folder, then the folder is also deleted.
   */
  public static final int DELETE_ALL_VERSIONS_OF_DOCUMENT_FROM_LIBRARY = 1<<1;

  /**
   * If set, the document is deleted from the master library
   * when deleted from this library.
   */
  private static final int DELETE_FROM_MASTER_LIBRARY = 1<<5;
  
  /**
   * 0 equals REMOVE_DOCUMENT_FROM_FOLDER, so the no-argument constructor selects that option.
   */
  private int deleteOption = 0;

  public DmsDeleteInfo() {
  }

  /**
   * Constructor for DmsDeleteInfo. Pass in one of the combinations of
   * REMOVE_DOCUMENT_FROM_FOLDER, DELETE_SELECTED_VERSION_FROM_LIBRARY or
   * DELETE_ALL_VERSIONS_OF_DOCUMENT_FROM_LIBRARY.
   *
   * @param deleteOption One of the DMS delete options.
   */
  public DmsDeleteInfo(int deleteOption) {
    // Stored as given, with no check that it is one of the documented values.
    this.deleteOption = deleteOption;
  }

  /**
   * Constructor for DmsDeleteInfo. Pass in one of the combinations of
   * REMOVE_DOCUMENT_FROM_FOLDER, DELETE_SELECTED_VERSION_FROM_LIBRARY or
   * DELETE_ALL_VERSIONS_OF_DOCUMENT_FROM_LIBRARY. If deleteFromMasterLibrary
   * is true, the method causes the document to be removed from
   * the master library when removed from this library.
   *
   * @param deleteOption One of the DMS delete options.
   * @param deleteFromMasterLibrary Whether to remove the document from
   * the master library when removed from this library.
   */
  public DmsDeleteInfo(int deleteOption, boolean deleteFromMasterLibrary)
  {
    this.deleteOption = deleteOption;
    // The master library bit is ORed in, so it combines with any option. For example,
    // DELETE_ALL_VERSIONS_OF_DOCUMENT_FROM_LIBRARY (2) with true gives 2 | 32 = 34. False leaves
    // the value unchanged.
    if (deleteFromMasterLibrary)
      this.deleteOption |= DELETE_FROM_MASTER_LIBRARY;
  }
}
