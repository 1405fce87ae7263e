package com.novell.gw.admin.config;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard that releases a secondary domain from this system into a new system of its own. The
 * first page asks for the name of the new system, the second for the directory of the released
 * domain's database; Finish runs the release and then updates the directory objects.
 */
class ReleaseDomDlg extends JDialog implements ActionListener
{
	JButton nextButton = new JButton(Resource2.getString("NextKey"));
	private JButton backButton = new JButton(Resource2.getString("BackKey"));
	private JButton finishButton = new JButton(Resource2.getString("FinishKey"));
	private JButton cancelButton = new JButton(Resource2.getString("CancelKey"));
	private CardLayout cards = new CardLayout();
	private JPanel pages = new JPanel(cards);
	private SystemPanel systemPanel = new SystemPanel(this);
	private JTextField pathField = new JTextField(30);
	private String dom;

	ReleaseDomDlg(JDialog owner, String dom)
	{
		super(owner, Resource2.getString("ReleaseSec"), true);
		this.dom = dom;
		Object path = FlaimUtils.getAttrValueOfObject(GWServiceSnapin.getInitialContext(), dom, FDocConst.ATTR_HOST_DIR);
		pathField.setText(path == null ? "" : path.toString());

		JPanel pathPanel = new JPanel(new GridLayout(2, 1));
		pathPanel.add(new JLabel(Resource2.getString("ReleaseDomPath")));
		pathPanel.add(pathField);
		pages.add(systemPanel, "system");
		pages.add(pathPanel, "path");

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton[] all = { backButton, nextButton, finishButton, cancelButton };
		for (int i = 0; i < all.length; i++)
		{
			all[i].addActionListener(this);
			buttons.add(all[i]);
		}
		getContentPane().add(pages, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		showPage(false);
		pack();
	}

	/**
	 * The page that asks for the name of the new system. Next is enabled only while it is not
	 * empty.
	 */
	static class SystemPanel extends JPanel
	{
		final ReleaseDomDlg dialog;
		final JTextField textField = new JTextField(30);

		SystemPanel(ReleaseDomDlg dialog)
		{
			super(new GridLayout(2, 1));
			this.dialog = dialog;
			add(new JLabel(Resource2.getString("NewSystemName")));
			add(textField);
			textField.addKeyListener(new TextFieldKeyListener(this));
		}
	}

	private void showPage(boolean pathPage)
	{
		cards.show(pages, pathPage ? "path" : "system");
		backButton.setEnabled(pathPage);
		nextButton.setEnabled(!pathPage && systemPanel.textField.getText().length() > 0);
		finishButton.setEnabled(pathPage);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		if (src == nextButton || src == backButton)
			showPage(src == nextButton);
		else if (src == cancelButton)
			dispose();
		else if (src == finishButton && release())
			dispose();
	}

	/**
	 * Runs the release; the directory objects are updated too when the directory snap-in is
	 * present. Shows the outcome and returns true on success.
	 */
	private boolean release()
	{
		GwDirContext ictx = (GwDirContext)GWServiceSnapin.getInitialContext();
		NDSNamespace ns = (NDSNamespace)MainShell.getInstance().getNamespaceSnapin(NDSNamespace.name);
		int res;
		try
		{
			res = GwAssocContext.releaseDomain(ictx, ns, dom, systemPanel.textField.getText().trim(),
				pathField.getText().trim(), GWServiceSnapin.NDSSnapinIsPresent());
		}
		catch (Exception ex)
		{
			Debug.traceException(ex);
			new NMsgBox(this, Resource2.getString("GWAdmin"), Resource2.getString("Error") + " " + ex.getMessage(), 3).show();
			return false;
		}
		String msg = res == 0 ? Resource2.getString("ReleasedMsg") : Resource2.getString("Error") + " " + ictx.loadEngErrStr(res);
		new NMsgBox(this, Resource2.getString("GWAdmin"), msg, res == 0 ? 1 : 3).show();
		return res == 0;
	}
}
