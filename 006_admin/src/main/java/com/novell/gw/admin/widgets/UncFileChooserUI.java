package com.novell.gw.admin.widgets;

import com.novell.gw.directory.util.Path;
import com.novell.gw.directory.util.PathException;
import com.novell.gw.util.CommonStatic;
import com.novell.gw.util.Debug;
import com.sun.java.swing.plaf.windows.WindowsFileChooserUI;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileView;
import javax.swing.plaf.basic.BasicFileChooserUI;

/*
 * Our own UI for the UncFileChooser.  Subclass the generic Windows
 * UI and override the parts that would not work for NetWare-
 */
class UncFileChooserUI extends WindowsFileChooserUI {

	// Cannot be static since UncFileView is an inner class
	private UncFileView uncFileView;

	/**
	 * The file view is made after super returns; the UI is installed later through setUI, which is
	 * when the view is first needed.
	 */
	public UncFileChooserUI(JFileChooser filechooser) {
		super(filechooser);
		// Create a file view using the icons of the look and feel
		uncFileView = new UncFileView();
	}

	// Flush any file icons
	public void clearIconCache() {
		uncFileView.clearIconCache();
	}

	// Return our new file view for file icons
	public FileView getFileView(JFileChooser fc) {
		// The same view is returned for every chooser passed in.
		return uncFileView;
	}

	/* 
	 * Create a large size for the FileChooser
	 * 
	 * @see javax.swing.plaf.basic.BasicFileChooserUI#getPreferredSize(javax.swing.JComponent)
	 */
	public Dimension getPreferredSize(JComponent propertyPane) {
		// Fixed at 500 by 300 whatever the component's contents.
		return new Dimension(500, 300);
	}

	/**
	 * Our own implementation of a BasicFileView.  Basically the same as
	 * the current BasicFileView other that when it handles trying to get
	 * a name for the root File.
 	 *
 	 * Implements FileView for the BasicFileChooser.
	 */
	protected class UncFileView extends BasicFileChooserUI.BasicFileView {

	protected UncFileView() {
		super();
	}

	//
	// ******* Methods from FileView *********
	//

	/* FileView type operations */

	/**
	 * Name to display for this file.
	 */
	public String getName(File f) {

	    // Files with a parent show their plain name; only roots get the UNC label.
	    String filename = null;
        if (f.getParentFile() != null) {
	        filename = f.getName();
	    } else {
		    String path = f.getPath();
			// Remove the volume name from the path
			int sep = path.lastIndexOf(File.separatorChar);
			if (sep != -1) {
				path = path.substring(0, sep);
			}
			// Try to add the UNC path to the local stem
			String uncPath = null;
			Path lPath = null;
			try {
				lPath = new Path(path, CommonStatic.getLinuxMountPoint());
			} catch (PathException ex) {
				Debug.traceException(ex);
			}
			if (lPath != null) {
				uncPath = lPath.getPathTryUnc();
			}
			// Gives "(C:) " plus the UNC path, or just C: when the path cannot be parsed or has no
			// UNC form.
			if (uncPath != null) {
				filename = "(" + path + ") " + uncPath;
			} else {
				filename = path;
			}
       
	    }

	    return filename;
	}
	}
}
