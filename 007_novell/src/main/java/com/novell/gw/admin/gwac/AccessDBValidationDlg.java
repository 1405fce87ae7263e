/*
 * Shows a modal progress dialog while an access database validation runs on a background thread
 * through the supplied FlaimHandler. The constructor lays out a status label and four read-only
 * result fields in a grid, and launch starts the worker before blocking in show. When ValidateAcDB
 * returns, the worker queues updateControlData on the event thread. That method copies the
 * handler's corruption flag, byte count, field count and index count into the fields, resets the
 * OK caption and only then lets OK dispose the dialog. Until then, pressing OK just swaps its
 * caption to a wait message while the mouse button is held.
 */
package com.novell.gw.admin.gwac;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class AccessDBValidationDlg extends GWDialog implements ActionListener, MouseListener
{
	protected static final String dialogTitle = GwacRes.get("DBValidationCaption");

	private JLabel statusLabel = NConeFactory.novellJLabel(new JLabel(GwacRes.get("ValidatingDB")), GwacRes.get("ValidatingDB"), "This is a label");
	private JLabel inconsistentLabel = NConeFactory.novellJLabel(new JLabel(GwacRes.get("InconsistenciesFound")), GwacRes.get("InconsistenciesFound"), "This is a label");
	private GWTextField inconsistentData = new GWTextField(10);
	private JLabel bytesLabel = NConeFactory.novellJLabel(new JLabel(GwacRes.get("BytesExamined")), GwacRes.get("BytesExamined"), "This is a label");
	private GWTextField bytesData = new GWTextField();
	private JLabel fieldsLabel = NConeFactory.novellJLabel(new JLabel(GwacRes.get("NumberOfFields")), GwacRes.get("NumberOfFields"), "This is a label");
	private GWTextField fieldsData = new GWTextField();
	private JLabel indexesLabel = NConeFactory.novellJLabel(new JLabel(GwacRes.get("NumberOfIndexes")), GwacRes.get("NumberOfIndexes"), "This is a label");
	private GWTextField indexesData = new GWTextField();
	private GWButton okButton = new GWButton();

	/**
	 * All addGBC calls reuse this one constraints object, so each section of layoutControls must
	 * set anchor, fill, weightx and insets before adding; weighty stays 0 from the first block.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();

	private Shell sh;
	private FlaimHandler dbCtl;

	public static final int ID_OK = 0;
	/**
	 * launch returns this after the modal dialog closes, and ID_OK is the only value ever stored
	 * in it.
	 */
	private int rval = ID_OK;

	public AccessDBValidationDlg(Component c, Shell shell, FlaimHandler dbCtl)
	{
		super(c, dialogTitle, true);
		sh = shell;
		this.dbCtl = dbCtl;
		layoutControls();
		readData();
		// pack needs the components added first to compute the dialog size. enableControls then
		// makes the fields read-only and hooks the press/release caption feedback on OK.
		this.pack();
		enableControls();
	}

	private void layoutControls()
	{
		this.setEmptyBorder(20);

		JPanel masterPanel = new JPanel(new GridBagLayout());

		// status label
		gbc.anchor = gbc.NORTH;
		gbc.fill = gbc.NONE;
		gbc.weightx = gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 20, 0);

		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the status label fills row 0; OK
		// does the same on row 5.
		addGBC(masterPanel, statusLabel, 0, 0, 0, 1);

		// informational labels
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 5, 20);
		
        addGBC(masterPanel, inconsistentLabel, 0, 1, 1, 1);
        addGBC(masterPanel, bytesLabel, 0, 2, 1, 1);
        addGBC(masterPanel, fieldsLabel, 0, 3, 1, 1);
        addGBC(masterPanel, indexesLabel, 0, 4, 1, 1);

        // informational labels result 
        gbc.fill = gbc.HORIZONTAL;
		// Labels in column 0 have weightx 1 and values in column 1 have weightx 0, so any extra
		// width goes to the label column.
		gbc.weightx = 0.0;
		gbc.insets = new Insets(0, 0, 5, 0);

        // Only the first result field gets an accessible name here. The other three are tied to
        // their labels only through makeRelation.
        NConeFactory.makeRelation(inconsistentLabel,inconsistentData);
        NConeFactory.novellJTextField(inconsistentData, GwacRes.get("ValidatingDB")+" "+Loc.removeHotChar(GwacRes.get("InconsistenciesFound"))
                , "This is a textfield");

        NConeFactory.makeRelation(bytesLabel,bytesData);
        NConeFactory.makeRelation(fieldsLabel,fieldsData);
        NConeFactory.makeRelation(indexesLabel,indexesData);

		addGBC(masterPanel, inconsistentData, 1, 1, 1, 1);
        addGBC(masterPanel, bytesData, 1, 2, 1, 1);
        addGBC(masterPanel, fieldsData, 1, 3, 1, 1);
        addGBC(masterPanel, indexesData, 1, 4, 1, 1);

		// command buttons
        Loc.setText(okButton,GwacRes.get("Ok"));
		NConeFactory.novellJButton(okButton, Loc.removeHotChar(GwacRes.get("Ok")), "This ia a button");

		gbc.anchor = gbc.NORTH;
		gbc.fill = gbc.NONE;
		gbc.insets = new Insets(15, 0, 0, 0);
		addGBC(masterPanel, okButton, 0, 5, 0, 1);
		
		this.add(masterPanel);
	}

	private void addGBC(Container c, Component cc, int x, int y, int w, int h)
	{
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		c.add(cc, gbc);
	}

	public int launch()
	{
		// The worker must start before show, because show does not return until dispose is called
		// on this modal dialog.
		Thread dbAttempt = new Thread(new DBValidation());
		dbAttempt.start();

		this.show();
		
		return rval;
	}
	
	public void actionPerformed(ActionEvent ev)
	{
		super.actionPerformed(ev);

		Object src = ev.getSource();

		// OK reaches this point only after updateControlData adds the action listener, so the
		// dialog cannot be dismissed mid-validation.
		if(src == okButton)
		{
			rval = ID_OK;
			this.dispose();
		}
	}

	public void mouseClicked(MouseEvent ev){}

	public void mouseEntered(MouseEvent ev){}

	public void mouseExited(MouseEvent ev){}

	/**
	 * This is feedback while the validation runs: the wait caption shows while OK is held down and
	 * mouseReleased restores it. The listener is removed when results arrive.
	 */
	public void mousePressed(MouseEvent ev)
	{
		Object src = ev.getSource();

		if(src == okButton)
		{
            Loc.setText(okButton,GwacRes.get("PleaseWait"));
			NConeFactory.novellJButton(okButton, Loc.removeHotChar(GwacRes.get("PleaseWait")), "This is a button");
		}
	}

	public void mouseReleased(MouseEvent ev)
	{
		Object src = ev.getSource();

		if( (src == okButton) )
		{
			Loc.setText(okButton,GwacRes.get("Ok"));
			NConeFactory.novellJButton(okButton, Loc.removeHotChar(GwacRes.get("Ok")), "This is a button");
		}
	}

	private void enableControls()
	{
		inconsistentData.setEditable(false);
		bytesData.setEditable(false);
		fieldsData.setEditable(false);
		indexesData.setEditable(false);
		okButton.addMouseListener(this);
	}

	private void updateControlData()
	{
		// This runs on the event thread after ValidateAcDB has finished, so the chk values read
		// from dbCtl below are the completed results.
		okButton.removeMouseListener(this);

		statusLabel.setText(GwacRes.get("StatusCheckSuccess"));
		setCorruptFlag(dbCtl.chkCorrupt);
		setBytesExamined(dbCtl.chkFileSize);
		setNumFieldsExamined(dbCtl.chkNumFields);
		setNumIndexesExamined(dbCtl.chkNumIndexes);

        Loc.setText(okButton,GwacRes.get("Ok"));
		NConeFactory.novellJButton(okButton, Loc.removeHotChar(GwacRes.get("Ok")), "This is a button");
		okButton.addActionListener( this );
	}
	
	private void readData(){	}

	public void setCorruptFlag(boolean flag)
	{
		// true shows the ValRptYes text and false shows ValRptNone, so the field holds a yes/none
		// answer rather than a count.
		if(flag == true) inconsistentData.setText(GwacRes.get("ValRptYes"));
		else inconsistentData.setText(GwacRes.get("ValRptNone"));
	}

	public void setBytesExamined(long cnt)
	{
		bytesData.setText( new Long( cnt ).toString() );
	}

	public void setNumFieldsExamined(int cnt)
	{
		fieldsData.setText( new Integer( cnt ).toString() );
	}

	public void setNumIndexesExamined(int cnt)
	{
		indexesData.setText( new Integer( cnt ).toString() );
	}

	class DBValidation implements Runnable
	{
		public void run()
		{
			// The validation blocks only this worker thread. Results are applied to the Swing
			// components through invokeLater, so the UI is updated on the event thread.
			dbCtl.ValidateAcDB();
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					updateControlData();
				}
			});
		}
	}
}
