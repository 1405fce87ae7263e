/*
 * Shows a modal progress dialog while an access database recovery runs on a background thread
 * through the supplied FlaimHandler. The constructor lays out a status label and two read-only
 * count fields. launch then starts the worker and blocks in show until the dialog is closed. When
 * RecoverAcDB returns, the worker passes control to the event thread, which copies totalCnt and
 * recoveredCnt from the handler into the fields and only then lets the OK button close the dialog.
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

public class AccessDBRecoveryDlg extends GWDialog implements ActionListener, MouseListener
{
	protected static final String dialogTitle = GwacRes.get("DBRecoveryCaption");

	private JLabel statusLabel = NConeFactory.novellJLabel(new JLabel(GwacRes.get("RecoveringDB")), GwacRes.get("RecoveringDB"), "This is a label");
	private JLabel totalLabel = NConeFactory.novellJLabel(new JLabel(GwacRes.get("EstimateOfTotal")), GwacRes.get("EstimateOfTotal"), "This is a label");
	private GWTextField totalData = new GWTextField(10);
	private JLabel recoveredLabel = NConeFactory.novellJLabel(new JLabel(GwacRes.get("RecordsRecovered")), GwacRes.get("RecordsRecovered"), "This is a label");
	private GWTextField recoveredData = new GWTextField();

	private GWButton okButton = new GWButton();

	/**
	 * A single constraints object is shared by every addGBC call. Each block in layoutControls
	 * overwrites only what it sets, so values it does not reset, such as weighty, carry over to
	 * later components.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();

	private Shell sh;
	private FlaimHandler dbCtl;

	public static final int ID_OK = 0;
	/**
	 * This is the result returned by launch, and ID_OK is the only value ever assigned to it.
	 */
	private int rval = ID_OK;

	public AccessDBRecoveryDlg(Component c, Shell shell, FlaimHandler dbCtl)
	{
		super(c, dialogTitle, true);
		sh = shell;
		this.dbCtl = dbCtl;
		// The layout must be built before pack so the dialog is sized to its contents.
		// enableControls runs last and attaches the mouse listener that drives the OK caption
		// until recovery finishes.
		layoutControls();
		readData();
		this.pack();
		enableControls();
	}

	private void layoutControls()
	{
		this.setEmptyBorder(20);

		JPanel masterPanel = new JPanel(new GridBagLayout());

		// static label(s)
		gbc.anchor = gbc.NORTH;
		gbc.fill = gbc.NONE;
		gbc.weightx = gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 20, 0);

		// A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the status label spans all of
		// row 0; the OK button spans row 3 the same way.
		addGBC(masterPanel, statusLabel, 0, 0, 0, 1);

		// textfield labels
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 5, 20);
		
        addGBC(masterPanel, totalLabel, 0, 1, 1, 1);
        addGBC(masterPanel, recoveredLabel, 0, 2, 1, 1);

        NConeFactory.makeRelation(totalLabel,totalData);
        NConeFactory.novellJTextField(totalData, GwacRes.get("RecoveringDB")+" "+Loc.removeHotChar(GwacRes.get("EstimateOfTotal")), 
				"This is a textfield");
		NConeFactory.makeRelation(recoveredLabel,recoveredData);
		gbc.fill = gbc.HORIZONTAL;
		gbc.weightx = 0.0;
		gbc.insets = new Insets(0, 0, 5, 0);

		// The values sit in column 1 beside their labels in column 0. weightx 0 here leaves the
		// extra width to the label column, which was given weightx 1.
		addGBC(masterPanel, totalData, 1, 1, 1, 1);
        addGBC(masterPanel, recoveredData, 1, 2, 1, 1);

        // command buttons
        Loc.setText(okButton,GwacRes.get("Ok"));
		NConeFactory.novellJButton(okButton, Loc.removeHotChar(GwacRes.get("Ok")), "This is a button");

		gbc.anchor = gbc.NORTH;
		gbc.fill = gbc.NONE;
		gbc.insets = new Insets(15, 0, 0, 0);
		addGBC(masterPanel, okButton, 0, 3, 0, 1);
		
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
		// The worker starts before show because show blocks on this modal dialog until dispose.
		Thread dbAttempt = new Thread(new DBRecovery());
		dbAttempt.start();

		this.show();
		
		return rval;
	}
	
	public void actionPerformed(ActionEvent ev)
	{
		super.actionPerformed(ev);

		Object src = ev.getSource();

		// This branch runs only after updateControlData has registered this action listener, so OK
		// cannot close the dialog while recovery is still running.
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
	 * While recovery runs, pressing OK switches its caption to the wait text and mouseReleased
	 * switches it back. updateControlData removes this listener once the results are in.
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
		totalData.setEditable(false);
		recoveredData.setEditable(false);
		okButton.addMouseListener(this);
	}

	private void updateControlData()
	{
		// This runs on the event thread after RecoverAcDB has returned, so the counts read from
		// dbCtl below are final.
		okButton.removeMouseListener(this);

		statusLabel.setText(GwacRes.get("StatusRebuildSuccess"));
		setTotalRecordCount(dbCtl.totalCnt);
		setRecoveredRecordCount(dbCtl.recoveredCnt);
        Loc.setText(okButton,GwacRes.get("Ok"));
		okButton.addActionListener( this );
	}
	
	private void readData()
	{
	}

	public void setTotalRecordCount(long tc)
	{
		totalData.setText( new Long( tc ).toString() );
	}

	public void setRecoveredRecordCount(long rc)
	{
		recoveredData.setText( new Long( rc ).toString() );
	}
	
	class DBRecovery implements Runnable
	{
		public void run()
		{
			// The whole recovery blocks this worker thread, not the event thread. Swing components
			// are touched only inside the Runnable queued below.
			dbCtl.RecoverAcDB();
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
