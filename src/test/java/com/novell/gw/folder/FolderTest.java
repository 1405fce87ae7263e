package com.novell.gw.folder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.novell.gw.ab.AddressBookTest;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;

/** Folders a user makes, through the engine's stand-in. */
public class FolderTest {
  private static Folder sub(Folder parent, String name) {
    for (Folder f : parent.getSubFolders())
      if (f.getName().equals(name))
        return f;
    return null;
  }

  @Test
  public void madeFoldersAreKeptAndReadBackAtLogin() throws EngineException {
    String user = "user" + System.nanoTime();
    DataStore ds = AddressBookTest.login(user);
    Folder mailbox = ds.getSystemFolder(Folder.FOLDER_TYPE_UNIVERSAL);
    Folder projects = ds.createFolder("Projects", "work", mailbox, 0);
    ds.createFolder("Old", "", projects, 0);
    assertEquals(projects, mailbox.getSubFolders()[0]);

    Folder again = sub(AddressBookTest.login(user).getSystemFolder(Folder.FOLDER_TYPE_UNIVERSAL), "Projects");
    assertEquals("work", again.getDescription());
    assertEquals(user + "/Mailbox/Projects/Old", sub(again, "Old").getFullPath());
  }
}
