/*
 * A modal dialog asks for the database directory of the named domain and whether its records
 * overwrite existing ones. OK calls merge, which passes these, the initial context and the NDS
 * namespace to GwAssocContext.mergeDomain. The outcome is shown in a message box, and the dialog
 * closes only on Cancel or a successful merge.
 */
package com.novell.gw.admin.config;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Merges an external domain (one whose merge state is "merged") into this system. Asks for the
 * directory of that domain's database and whether its records overwrite ours; OK runs the merge
 * and then updates the directory objects.
 */
class MergeExtDomDlg extends JDialog implements ActionListener
{
	private JTextField pathField = new JTextField(30);
	private JCheckBox overwriteCB = new JCheckBox(Resource2.getString("MergeOverwrite"));
	private JButton okButton = new JButton(Resource2.getString("OKKey"));
	private JButton cancelButton = new JButton(Resource2.getString("CancelKey"));
	private String dom;

	MergeExtDomDlg(JDialog owner, String dom)
	{
		super(owner, Resource2.getString("MergeExtDom"), true);
		this.dom = dom;
		JPanel fields = new JPanel(new GridLayout(3, 1));
		fields.add(new JLabel(Resource2.getString("MergeDomPath")));
		fields.add(pathField);
		fields.add(overwriteCB);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	public void actionPerformed(ActionEvent e)
	{
		// Cancel short-circuits, so it closes without merging; a failed merge leaves the dialog
		// open to correct the path and retry.
		if (e.getSource() == cancelButton || merge())
			dispose();
	}

	/**
	 * Shows the outcome and returns true on success.
	 */
	private boolean merge()
	{
		GwDirContext ictx = (GwDirContext)GWServiceSnapin.getInitialContext();
		NDSNamespace ns = (NDSNamespace)MainShell.getInstance().getNamespaceSnapin(NDSNamespace.name);
		Cursor cursor = getCursor();
		// The merge call blocks, so a wait cursor is shown; the finally block puts back the
		// previous cursor even when mergeDomain throws.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		int res;
		try
		{
			// The path is trimmed, and the last argument tells mergeDomain whether the NDS snap-in
			// is present.
			res = GwAssocContext.mergeDomain(ictx, ns, dom, pathField.getText().trim(),
				overwriteCB.isSelected(), GWServiceSnapin.NDSSnapinIsPresent());
		}
		catch (Exception ex)
		{
			Debug.traceException(ex);
			new NMsgBox(this, Resource2.getString("GWAdmin"), Resource2.getString("Error") + " " + ex.getMessage(), 3).show();
			return false;
		}
		finally
		{
			setCursor(cursor);
		}
		// A result of 0 counts as success; any other code is turned into text by loadEngErrStr for
		// the error message.
		String msg = res == 0 ? Resource2.getString("MergedMsg") : Resource2.getString("Error") + " " + ictx.loadEngErrStr(res);
		new NMsgBox(this, Resource2.getString("GWAdmin"), msg, res == 0 ? 1 : 3).show();
		return res == 0;
	}
}
