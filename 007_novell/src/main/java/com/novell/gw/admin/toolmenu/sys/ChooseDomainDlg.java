/*
 * Shows a dialog where the user types or browses for a domain database path and then tries to
 * connect to it. OK runs connectToDomain, which turns a directory into the wpdomain.db inside it,
 * checks that the file is readable and writable, and passes its parent directory to
 * GWServiceSnapin.connectToDomain. The dialog closes only when that returns true, so a failed
 * attempt leaves it open for another try. Cancel always closes it, optionally followed by a
 * warning box. setHeaderText, setFilePath and setShowCancelWarning adjust the dialog after
 * construction and take effect for the next display or button press.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.widgets.FileCombo;
import com.novell.gw.admin.widgets.UncFileChooser;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**********************************************************************
 * Dialog for choosing the domain database to connect to.
 */
public class ChooseDomainDlg extends JDialog implements ActionListener
{
	private JLabel headerLabel;
	FileCombo fileCombo;
	JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;

	/**
	 * When true, pressing Cancel is followed by an UnableToOpenDB message after the dialog is
	 * disposed.
	 */
	private boolean showCancelWarning = false;
	/**
	 * Path used to prefill the combo during construction; null skips the prefill.
	 */
	private String prevDomPath;

	private Shell shell = MainShell.getInstance();

	// constructors
	public ChooseDomainDlg(Frame owner, boolean modal)
	{
		this(owner, modal, null);
	}

	public ChooseDomainDlg(Frame owner, boolean modal, String prevDomPath)
	{
		super(owner, Resource2.getString("GWAdmin"), modal);
		this.prevDomPath = prevDomPath;

		initComponents();

		// set the dialog size
		pack();
		// pack computes the natural height; the width is then fixed at 400 and 40 pixels are
		// added, so a packed height of 200 gives a 400 by 240 dialog.
		setSize(400, getHeight() + 40);
	}

	private void initComponents()
	{
		Container pane = getContentPane();
		pane.setLayout(new GridBagLayout());

		// create the header label
		headerLabel = new JLabel();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 1.0f;
		pane.add(headerLabel, gbc);

		//////////////////////////////////////////////

		JLabel domainlabel = new JLabel(Loc.removeHotChar(Resource2.getString("DomainPath")));
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		// Each later component sets gridx 0 with the default relative gridy, so each one is placed
		// below the previous one in a single column.
		gbc.gridx = 0;
		gbc.insets =  new Insets(10, 0, 0, 0);
		pane.add(domainlabel, gbc);

		// The chooser accepts files and directories, shows hidden files and filters to directories
		// and wpdomain.db, so the user may pick either the domain folder or the database file;
		// connectToDomain handles both forms.
		JFileChooser fc = new UncFileChooser();
		NConeFactory.novellJFileChooser(fc, domainlabel.getText(), "");
		fc.setDialogTitle(Resource2.getString("SelectDomPrompt"));
		fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		fc.setFileHidingEnabled(false);
		fc.setMultiSelectionEnabled(false);
		fc.setFileFilter(new DomFilter(this) );

		fileCombo = new FileCombo(true);
		fileCombo.setFileChooser(fc);
		if (prevDomPath != null)
			fileCombo.setText(prevDomPath);
			
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		JLabel combolabel = new JLabel(Loc.removeHotChar(Resource2.getString("DomainPath")));
		NConeFactory.makeRelation(combolabel, fileCombo.getTextField());

		pane.add(fileCombo, gbc);

		//////////////////////////////////////////////

		WrapLabel messageLabel = new WrapLabel(Resource2.getString("EnterDomainPath"));
		messageLabel.setFont(getFont());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		// weighty 1.0 with fill BOTH gives the wrapping message label all extra vertical space
		// when the dialog is taller than its packed size.
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets =  new Insets(10, 0, 0, 0);
		pane.add(messageLabel, gbc);

		//////////////////////////////////////////////

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1,2,5,0));

		okButton = Resource2.getButton("OKKey");
		okButton.addActionListener(this);
		buttonPanel.add(okButton);

		cancelButton = Resource2.getButton("CancelKey");
		cancelButton.addActionListener(this);
		buttonPanel.add(cancelButton);

		helpButton = Resource2.getButton("HelpKey");
		helpButton.addActionListener(this);

		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.insets =  new Insets(10, 0, 0, 0);
		pane.add(buttonPanel, gbc);

		//////////////////////////////////////////////

		addWindowListener(new WindowAdapter()
			{
				// The combo's focus request is made last, so focus ends on the path field when the
				// window opens.
				public void windowOpened(WindowEvent we)
				{
					okButton.requestFocus();
					((JComponent)fileCombo).requestFocus();
				}
			});
	}
	
	public Insets getInsets()
	{
		// Adds a 10-pixel margin on every side, inside the insets reported by the superclass.
		Insets ins = super.getInsets();
		return new Insets(ins.top+10, ins.left+10, ins.bottom+10, ins.right+10);
	}

	public void setShowCancelWarning(boolean val)
	{
		showCancelWarning = val;
	}

	public void setHeaderText(String txt)
	{
		headerLabel.setText(txt);
	}

	public void setFilePath(String txt)
	{
		fileCombo.setText(txt);
	}
	
	private boolean connectToDomain()
	{
		// The text is used exactly as typed; a path that does not exist fails the isFile test
		// below and produces the error box.
		String path = fileCombo.getText();
		File finput = new File(path);
		// A directory is taken as the domain folder, so the database name is appended: for a
		// folder dom the file checked becomes dom/wpdomain.db.
		if (finput.isDirectory())
			finput = new File(finput, "wpdomain.db");

		// All four tests must pass; the name test matters when a file was picked directly, because
		// any other file is rejected even if it is readable and writable.
		if (finput.isFile() &&
			finput.getName().equalsIgnoreCase("wpdomain.db") &&
			finput.canRead() &&
			finput.canWrite())
		{
			// The connection uses the folder that holds the database, not the file path itself:
			// dom/wpdomain.db yields dom.
			String newpath = finput.getParent();

			Debug.trace("ChooseDomainDlg.connectToDomain > New Domain: "+newpath);

			return GWServiceSnapin.connectToDomain(newpath);
		}

		// Reached only when the checks fail; a false result from GWServiceSnapin.connectToDomain
		// is returned without this box.
		new NMsgBox(shell.getShellFrame(),
					Resource2.getString("DBError"),
					Resource2.getString("OpeningDBError"),
					3).launch();
		return false;
	}


	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		// If the connection fails the dialog stays open so the user can correct the path.
		if (src == okButton)
		{
			if (connectToDomain())
				dispose();
		}
		else if (src == cancelButton)
		{
			// The dialog is disposed before the warning box, which is parented to the shell frame
			// rather than to this dialog.
			dispose();
			if (showCancelWarning)
			{
				new NMsgBox(shell.getShellFrame(),
					  Resource2.getString("GWAdmin"),
					  Resource2.getString("UnableToOpenDB"),
					  3).launch();
			}
		}
		else if (src == helpButton)
		{
			shell.launchHelp("novellgwadmin", "", this);
		}
	}

	// ***********************************************************************
	// ***********************************************************************
	// ***********************************************************************
	private static class DomFilter
		extends javax.swing.filechooser.FileFilter
	{
		private final ChooseDomainDlg owner;

		private DomFilter(ChooseDomainDlg owner)
		{
			this.owner = owner;
		}

		/**
		 * Directories are accepted so the chooser can navigate into them; among files only
		 * wpdomain.db, in any letter case, is listed, and a null file is rejected.
		 */
		public boolean accept(File f)
		{
			if (f != null &&
				(f.isDirectory() ||
				 f.getName().equalsIgnoreCase("wpdomain.db")))
			{
				return true;
			}

			return false;
		}

		public String getDescription()
		{
			return Resource2.getString("DomainFileFilter");
		}
	}
}
