package com.novell.gw.admin.widgets;

import com.novell.gw.directory.util.Path;
import com.novell.gw.directory.util.PathException;
import com.novell.gw.util.CommonStatic;
import com.novell.gw.util.Debug;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

/**
 * When UNC handling is on, directories are given in UNC form and mapped to paths under the Linux
 * mount point before JFileChooser sees them.
 */
public class UncFileChooser extends JFileChooser {
	// Decided lazily from the Java version on first use
	private Boolean doUnc = null;

	/**
	 * Constructs a <code>UncFileChooser</code> using the user's default directory as the starting
	 * directory.
	 */
	public UncFileChooser() {
		super();
	}

    /** 
     * Constructs a <code>UncFileChooser</code> starting at 
     * <code>currentDirectoryPath</code>.
     * @param currentDirectoryPath A <code>String</code> giving the path
     * 	to a file or directory
     */
    public UncFileChooser(String currentDirectoryPath) {
       super(currentDirectoryPath);
    }

    /** 
     * Constructs a <code>UncFileChooser</code> using the given 
     * <code>File</code> as the path. 
	 * 
     * @param currentDirectory A File object specifying the path to a 
     *	 file or directory
     */
	public UncFileChooser(File currentDirectory) {
		super(currentDirectory);
	}

    /** 
     * Constructs a <code>UncFileChooser</code> using the given 
     * <code>FileSystemView</code>.
     * 
     * @param fsv the file system view
     */
	public UncFileChooser(FileSystemView fsv) {
		super(fsv);
	}

    /** 
     * Constructs a <code>UncFileChooser</code> using the given 
     * <code>File</code> as the path and <code>FileSystemView</code>. 
 
     * @param currentDirectory A File object specifying the path to a 
     *	 file or directory
     * @param fsv the file system view
     */
	public UncFileChooser(File currentDirectory, FileSystemView fsv) {
		super(currentDirectory, fsv);
	}


    /** 
     * Constructs a <code>UncFileChooser</code> using the given 
     * <code>String</code> as the path and the given <code>FileSystemView</code>.
     * @param currentDirectoryPath a <code>String</code> giving the path
     * 	to a file or directory 
     * @param fsv the file system view
     */
	public UncFileChooser(String currentDirectoryPath, FileSystemView fsv) {
		super(currentDirectoryPath, fsv);
	}

	/**
	 * Java 1.1 to 1.3 get the UNC UI and path mapping; 1.4 and later use the plain JFileChooser.
	 */
	private void init() {
		String javaVersion = System.getProperty("java.version");
		Debug.trace("javaVersion = " + javaVersion);
		if (javaVersion.startsWith("1.1") || javaVersion.startsWith("1.2")
				|| javaVersion.startsWith("1.3")) {
			doUnc = Boolean.TRUE;
		} else {
			doUnc = Boolean.FALSE;
		}
	}

	/**
	 * JFileChooser's constructor calls this before the doUnc field initializer runs, which then
	 * sets doUnc back to null. init can therefore run twice, with the same result both times.
	 */
	public void updateUI() {
		if (doUnc == null) {
			init();
		}
		if (doUnc.booleanValue()) {
			// Use our custom UI for the UncFileChooser and create a file view
			UncFileChooserUI ui = new UncFileChooserUI(this);
			setUI(ui);
			setFileView(ui.getFileView(this));

			// The accept-all filter is offered only if the chooser is set to use it.
			if (isAcceptAllFileFilterUsed()) {
				addChoosableFileFilter(getAcceptAllFileFilter());
			}
		} else {
			super.updateUI();
		}
	}

	/**
	 * Sets the current directory that is displayed.  The directory in UNC form is
	 * expected.  The path is translated to a Linux form for actual JFileChooser
	 * use.
	 *
	 * @param dir  the current directory to point to
	 */
	public void setCurrentDirectory(File dir) {
		if (doUnc == null) {
			init();
		}
		if (doUnc.booleanValue() && dir != null) {
			File linuxDir = dir;
			Debug.trace("setCurrentDirectory>dir.getPath() = " + dir.getPath());
			try {
				// If the path cannot be parsed, the exception is only traced and the given
				// directory is used unchanged.
				Path path = new Path(dir.getPath(), CommonStatic
						.getLinuxMountPoint());
				Debug.trace("setCurrentDirectory>path.getLocalPath() = "
						+ path.getLocalPath());
				linuxDir = new File(path.getLocalPath());
			} catch (PathException ex) {
				Debug.traceException(ex);
			}
			Debug.trace("setCurrentDirectory>localDir = " + linuxDir);
			super.setCurrentDirectory(linuxDir);
		} else {
			// A null directory always comes here, even in UNC mode.
			super.setCurrentDirectory(dir);			
		}		
	}
}
