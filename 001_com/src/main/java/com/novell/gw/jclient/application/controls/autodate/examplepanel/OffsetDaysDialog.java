/*
 * Asks the user for a day offset between -7 and 7 with a spinner, and records through GWDialog
 * whether the user confirmed. The owner creates the dialog and shows it. Afterwards it reads the
 * outcome flag set by the OK or Cancel action and, on success, the spinner value from getOffest.
 * Both buttons dispose the dialog, so the value is read from the same instance after it closes.
 */
package com.novell.gw.jclient.application.controls.autodate.examplepanel;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.apache.log4j.Logger;

public class OffsetDaysDialog extends GWDialog {
	private static Logger logger = Logger.getLogger(OffsetDaysDialog.class);
	private JSpinner spinner;
	
	public OffsetDaysDialog(JDialog dialog) {
		super(dialog);
		buildUI();
	}

	private void buildUI() {
		setTitle(StringResources.OFFSET_DAYS);
		
		JPanel pnl = new JPanel(new BorderLayout(10, 10));
		
		JPanel pnlSpinner = new JPanel();
		pnlSpinner.add(new OrientableLabel(StringResources.OFFSET));
		// Starts at 0 and is limited to -7..7 in steps of 1; the model holds Integer values, which
		// the cast in getOffest relies on.
		spinner = new JSpinner(new SpinnerNumberModel(0, -7, 7, 1));
		Dimension dim = new Dimension(50, 22);
		spinner.setMinimumSize(dim);
		spinner.setPreferredSize(dim);
		pnlSpinner.add(spinner);
		pnlSpinner.add(new OrientableLabel(StringResources.DAYS));
		pnlSpinner.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StringResources.NUMBER_OF_DAYS));
		pnl.add(pnlSpinner, BorderLayout.CENTER);
		
		JPanel pnl2 = new JPanel(new BorderLayout());
		JButton btn = new JButton(StringResources.OK);
		btn.addActionListener(new BtnOKAction());
		setDefaultButton(btn);
		// OK sits at the top and Cancel at the bottom of a column placed at the line end, which
		// follows component orientation.
		pnl2.add(btn, BorderLayout.NORTH);
		btn = new JButton(StringResources.CANCEL);
		btn.addActionListener(new BtnCancelAction());
		setCancelButton(btn);
		pnl2.add(btn, BorderLayout.SOUTH);
		pnl.add(pnl2, BorderLayout.LINE_END);
		
		pnl.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		getContentPane().add(pnl);
	}
	
	public int getOffest() {
		// Unboxes the spinner's current model value; text typed into the editor counts only once
		// the spinner has committed it.
		return (Integer) spinner.getValue();
	}
	
	class BtnOKAction extends AbstractAction {
		public BtnOKAction() {
		}

		public void actionPerformed(ActionEvent e) {
			// Marks success before disposing, so the caller can tell OK from Cancel after the
			// dialog closes.
			setActionCompleteSuccessfully(true);
			dispose();
		}
	}

	class BtnCancelAction extends AbstractAction {
		public BtnCancelAction() {
		}

		public void actionPerformed(ActionEvent e) {
			// Records failure, so the caller knows not to use the spinner value.
			setActionCompleteSuccessfully(false);
			dispose();
		}
	}

}
