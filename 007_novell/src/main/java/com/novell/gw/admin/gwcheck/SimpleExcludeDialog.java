/*
 * Shows a modal dialog with one text field for a user or resource name, with OK and Cancel buttons
 * stacked on its right. The constructor builds the layout and shows the dialog itself, so the
 * constructor does not return until the user closes the dialog. OK passes any non-empty text to
 * the parent panel's updatePanel and then closes; Cancel only closes.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.EditField;
import com.novell.gw.admin.widgets.RB;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* Dialog for entering a user/resource name to add to the exclude panel.
*/

public class SimpleExcludeDialog
	extends JDialog {

	private CheckApp						ckApp = null;					// the main app
	private CheckPanel          cpanel = null;				// ptr to advanced check panel
	private JComponent          ppan = null;					// parent panel
	private JButton							okBtn = Resource.getButton("OKKey");
	private JButton							cancelBtn = Resource.getButton("CancelKey");
	private EditField					  userED = null;				// user info EditField

	/** Utility routine for using GridBagLayout. */
	private void addGBC(GridBagConstraints gbc, Container cont, Component comp,
			int col, int row) {

		// Only the grid position changes here, so the anchor, fill, weights and insets set earlier
		// on the shared constraints carry over to every component added.
		gbc.gridx = col;
		gbc.gridy = row;
		cont.add(comp, gbc);
	}

	public SimpleExcludeDialog(CheckApp ca, CheckPanel p, JComponent pan) {

		// The owner window is the app's dialog cast to Frame, and the final true makes this dialog
		// modal.
		super((Frame)ca.getDialog(), 
		Loc.removeHotChar(Resource.getString("csUser_Resource")), true);
		ckApp = ca;
		cpanel = p;
		ppan = pan;
		init();
	}

	private void init() {

		initComponents();
		pack();
		// The fixed 300 by 100 size replaces the size that pack just computed.
		setSize(300, 100);
		setLocationRelativeTo(getParent());
		// Because the dialog is modal, this call blocks until doOK or doCancel disposes it.
		setVisible(true);
	}

	/** Initialize buttons and panels and layout */
	private void initComponents() {


		int row;
		GridBagConstraints gbc = new GridBagConstraints();
		Container c = null;
		Container cont = getContentPane();

		cont.setLayout(new BorderLayout());
		JPanel lowerLeft = new JPanel(new GridBagLayout(), true);

		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.insets = new Insets(0, 10, 0, 10);
		gbc.gridwidth = 1;
		gbc.gridheight = 1;

		row = 0;
		// setup the buttons
		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent e){
				doOK();
			}
		};
		okBtn.addActionListener(al);
		al = new ActionListener() {
			public void actionPerformed(ActionEvent e){
				doCancel();
			}
		};
		cancelBtn.addActionListener(al);
		// Now add them to a panel
		addGBC(gbc, lowerLeft, okBtn, 0, row++);
		// Places a 10-pixel spacer in row 1, between OK in row 0 and Cancel in row 2.
		addGBC(gbc, lowerLeft, Box.createRigidArea(new Dimension(1,10)), 0, row++);
		addGBC(gbc, lowerLeft, cancelBtn, 0, row++);

		//----------------------------------------------------------
		// edit label
		JPanel leftPan = new JPanel(new GridBagLayout(), true);
		// The grid for the new panel starts again at row 0, and the constraints keep their
		// horizontal fill and insets.
		row = 0;
		userED = new EditField("", false, false);
		String userName = Resource.getString("csUser_ResourceName");
		JLabel nameLabel = Resource.getLabel("csUser_ResourceName", userED);
		NConeFactory.novellJTextField(userED, Loc.removeHotChar(userName), "");
		// Input is capped at 256 characters.
		userED.setMaxLength(256);
		userED.setPreferredSize(new Dimension(120, RB.FLD_HT));
		addGBC(gbc, leftPan, nameLabel, 0, row++);
		addGBC(gbc, leftPan, userED, 0, row++);

		//---------------------------------------------------------------
		cont.add(BorderLayout.CENTER, leftPan);
		// The panel named lowerLeft holds the buttons and sits on the east edge, to the right of
		// the name field.
		cont.add(BorderLayout.EAST, lowerLeft);
	}

	private void doOK() {

		String str = userED.getText();
		// The parent panel passed to the constructor must be an ExcludePanel, or this cast fails;
		// empty text sends nothing, but the dialog still closes.
		if ((str != null) && (str.length() != 0)) {
			((ExcludePanel)ppan).updatePanel(str);
		}
		dispose();
	}

	private void doCancel() {

		dispose();
	}
}
