package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Misc;
import com.novell.utility.layouts.VerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Customized NDialog used for Host DNS Name (i.e. IP address)
 * and the Port Number. <br><br>
 */
public class EditTCPDlg extends GWDialog implements ChangeListener
{
  	private JButton okBtn = null;
  	private JButton cancelBtn = null;
  	private JButton helpBtn = null;

	private TCPAddressEditor tcpEditor = null;
	private Shell shell = null;

  /**
   * Builds the dialog with a TCP address editor and optional
   * label/field rows.
   * @param parent the parent component launching the dialog
   * @param shell the shell used to launch help
   * @param firstListener first listener notified when OK is pressed
   * @param secondListener second listener notified when OK is pressed
   * @param mainPanelPair optional label/field row
   * @param hostPair optional label/field row
   * @param portPair optional label/field row
   */
	public EditTCPDlg(Component parent, Shell shell,
			ActionListener firstListener,
			ActionListener secondListener,
			LabelFieldPair mainPanelPair,
			LabelFieldPair hostPair,
			LabelFieldPair portPair)
	{
		// The dialog is modal.
		super(parent, RB.getString("EditNetworkAddress"), true);

		JPanel editPanel = NConeFactory.novellJPanel(new JPanel(new BorderLayout(10, 5), true), "", "");
		editPanel.setBorder(WC.EMPTY_BORDER_10);
		this.shell = shell;

		Container btnPanel = new JPanel(new VerticalFlowLayout(true,10), true);


		okBtn = RB.getButton("okKey");
    okBtn = NConeFactory.novellJButton(okBtn, Loc.removeHotChar(RB.getString("okKey")), "");
		btnPanel.add(okBtn);
    // OK stays disabled until the address editor reports a valid address through stateChanged.
    okBtn.setEnabled(false);
    // OK runs both listeners but does not dispose the dialog; closing after OK is left to those
    // listeners.
    okBtn.addActionListener(new myActionListener(firstListener, secondListener));

    cancelBtn = RB.getButton("cancelKey");
    cancelBtn = NConeFactory.novellJButton(cancelBtn, Loc.removeHotChar(RB.getString("cancelKey")), "");
    btnPanel.add(cancelBtn);
    cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev)
			{
				((Dialog) EditTCPDlg.this).dispose();
			}
    });

		helpBtn = RB.getButton("helpKey");
    helpBtn = NConeFactory.novellJButton(helpBtn, Loc.removeHotChar(RB.getString("helpKey")), "");
		btnPanel.add(helpBtn);
		helpBtn.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent ev) { doHelp(); }
		});

		Container panel = NConeFactory.novellJPanel(new JPanel(new VerticalFlowLayout(true, 10)), "", "");

		tcpEditor = new TCPAddressEditor();
		// Every change in the address editor re-runs enableOKButton.
		tcpEditor.addChangeListener(this);
		tcpEditor.setPreferredSize(new Dimension(330, 85));
		panel.add(tcpEditor);

		// Optional rows are stacked under the address editor in the order main, host, port. A null
		// pair skips its row.
		if (mainPanelPair != null)
		{
			panel.add(setHorizontalPair(mainPanelPair.getLabel(),
					mainPanelPair.getTextField()));
		}

		if (hostPair != null)
		{
			panel.add(setHorizontalPair(hostPair.getLabel(),
					hostPair.getTextField()));
		}

		if (portPair != null)
		{
			panel.add(setHorizontalPair(portPair.getLabel(),
					portPair.getTextField()));
		}

		editPanel.add(BorderLayout.EAST, btnPanel);
		editPanel.add(BorderLayout.CENTER, panel);
		((NDialog) this).add(editPanel);
		((Window) this).pack();
	}

	/**
	 * Helper function for creating a Horizontally aligned panel
	 * with a JLabel and JTextField
	 *
	 **/
	private JPanel setHorizontalPair(JLabel label, JTextField field)
	{
		JPanel h_panel = Misc.getHorizontalLayoutPanel();
		h_panel.setBorder(new EmptyBorder(0,3,0,0));

		// Equal 0.5 alignment centres the label and the field on the same line.
		label.setAlignmentY(0.5f);
		field.setAlignmentY(0.5f);

		h_panel.add(label);
		h_panel.add(field);

		return h_panel;
	}

	private void doHelp()
	{
		// Without a shell, help only writes a trace message.
		if (shell == null) Debug.traceDlg("EditTCPDlg.doHelp: NO SHELL");
		else
			shell.launchHelp("novellgwadmin", "edtcpdlg", this);
	}


	/**
	 *		Enable the OK button if the IP address is valid.
	 */
	public void enableOKButton()
	{

		if(okBtn != null)
		{
			boolean okToEnable = tcpEditor.isAddressValid();

			okBtn.setEnabled(okToEnable);
		}
	}


	/**
	 *		Enable or disable the OK button.
	 */
	public void enableOKButton(boolean okToEnable)
	{
		if(okBtn != null)
		{
			okBtn.setEnabled(okToEnable);
		}
	}

    /**
     * Adds a ChangeListener to the TCP address editor.
     */
    public void addChangeListener(ChangeListener l) {
		// Listeners added here go to the address editor, not to the dialog.
		tcpEditor.addChangeListener(l);
    }

    /**
     * Removes a ChangeListener from the TCP address editor.
     */
    public void removeChangeListener(ChangeListener l) {
		tcpEditor.removeChangeListener(l);
    }

	public void stateChanged(ChangeEvent e)
	{
		enableOKButton();
	}

	public String getValue()
	{
		return tcpEditor.getValue();
	}

	public void setValue(String str)
	{
		tcpEditor.setValue(str);
	}

	class myActionListener implements ActionListener
	{
		private ActionListener firstListener = null;
		private ActionListener secondListener = null;

		public myActionListener(ActionListener firstListener, ActionListener secondListener)
		{
			this.firstListener = firstListener;
			this.secondListener = secondListener;
		}

		public void actionPerformed(ActionEvent e)
		{
			// The first listener always runs before the second; either one may be null.
			if(firstListener != null)
				firstListener.actionPerformed(e);
			if(secondListener != null)
				secondListener.actionPerformed(e);
		}
	}


}
