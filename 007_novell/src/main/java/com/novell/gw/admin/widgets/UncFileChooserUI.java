package com.novell.gw.admin.widgets;

import com.novell.gw.admin.directory.util.Path;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileView;
import javax.swing.plaf.basic.BasicFileChooserUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

/**
 * File chooser UI whose file view names drive and share roots with their UNC path. The
 * preferred size is fixed.
 */
class UncFileChooserUI
  extends MetalFileChooserUI
{
  private UncFileChooserUI.UncFileView fileView;

  public UncFileChooserUI(JFileChooser fc)
  {
    super(fc);
    // One file view per UI, shared by getFileView and clearIconCache.
    fileView = new UncFileChooserUI.UncFileView(this);
  }

  public void clearIconCache()
  {
    fileView.clearIconCache();
  }

  public FileView getFileView(JFileChooser fc)
  {
    return fileView;
  }

  /**
   * Returns new Dimension(500, 300).
   */
  public Dimension getPreferredSize(JComponent c)
  {
    return new Dimension(500, 300);
  }

  protected static class UncFileView extends BasicFileChooserUI.BasicFileView
  {
    private final UncFileChooserUI chooserUI;

    protected UncFileView(UncFileChooserUI chooser)
    {
      // BasicFileView is an inner class, so it needs the enclosing UI instance passed this way.
      chooser.super();
      this.chooserUI = chooser;
    }

    public String getName(File file)
    {
      // Only roots, files with no parent, get the special name. Everything else shows its plain
      // file name.
      File parent = file.getParentFile();
      String name;
      if (parent != null)
      {
        name = file.getName();
      }
      else
      {
        // This is a drive (ie "C:" or "D:") or a UNC share ("\\server\share")
        String localFileName = file.getPath();
        // UNC share
        int seppos = localFileName.lastIndexOf('\\');
        // For example, "C:\" is cut to "C:". The name then becomes "(C:) " plus the UNC path if
        // Path finds one, and "C:" otherwise.
        if (seppos != -1)
        {
          // Chop off everything from the last separator
          localFileName = localFileName.substring(0, seppos);
        }
        Path p = new Path(localFileName);
        String uncName = p.getUNCPath();
        name = uncName != null ? "(" + localFileName + ") " + uncName : localFileName;
      }
      return name;
    }

  }
}
