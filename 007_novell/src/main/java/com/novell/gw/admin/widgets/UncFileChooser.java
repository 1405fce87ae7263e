/*
 * A JFileChooser that installs UncFileChooserUI and its file view. Every non-null directory made
 * current is first passed through Path.getLocalPath.
 */
package com.novell.gw.admin.widgets;

import com.novell.gw.admin.directory.util.Path;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

/**
 * File chooser that shows UNC names for drive roots and maps
 * directories to their local path.
 */

public class UncFileChooser extends JFileChooser
{
  public UncFileChooser()
  {
    super();
  }

  public UncFileChooser(String path)
  {
    super(path);
  }

  public UncFileChooser(File path)
  {
    super(path);
  }
  
  public UncFileChooser(FileSystemView fsv)
  {
    super(fsv);
  }
  
  public UncFileChooser(File path, FileSystemView fsv)
  {
    super(path, fsv);
  }
  
  public UncFileChooser(String path, FileSystemView fsv)
  {
    super(path, fsv);
  }
  
  public void updateUI()
  {
    // The UI is set to UncFileChooserUI whatever look and feel is active.
    UncFileChooserUI ui = new UncFileChooserUI(this);
    setUI(ui);
    // Installs the UI's own file view, which names root entries by their UNC path.
    setFileView(ui.getFileView(this));

    // The accept-all filter is added again after the UI has been installed.
    if (isAcceptAllFileFilterUsed())
    {
      addChoosableFileFilter(getAcceptAllFileFilter());
    }
  }

  public void setCurrentDirectory(File dir)
  {
    if (dir == null)
    {
      super.setCurrentDirectory(null);
    }
    else
    {
      // The directory's path is rewritten by Path, and the chooser is given the local path it
      // returns.
      Path p = new Path(dir.getPath());
      File uncDir = new File(p.getLocalPath());
      super.setCurrentDirectory(uncDir);
    }
  }
}
