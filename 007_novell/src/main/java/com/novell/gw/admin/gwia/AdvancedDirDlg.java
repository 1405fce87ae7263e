/*
 * Lets the user choose a service queues directory with a FileCombo, prefilled from the
 * constructor's argument. OK starts disabled and is enabled only when the combo fires a "FILE
 * SELECTION" property change, which also sets Zsvcq. Only processOk, reached through OK or Enter
 * after a selection, sets the public OK flag and copies the field's text into newSvcQueuesDir;
 * Cancel and Enter without a selection close the dialog with OK still false. The caller reads
 * those two public fields once the dialog has closed.
 */
package com.novell.gw.admin.gwia;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.gw.admin.widgets.FileCombo;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Dialog for editing the service queues directory
 */
public class AdvancedDirDlg extends GWDialog
				implements ActionListener, KeyListener, PropertyChangeListener
{
	
	/**
	 * Stays false unless processOk ran, so a caller can tell a confirmed choice from a dismissal.
	 */
	public boolean OK = false;
	/**
	 * Stays empty unless OK is true.
	 */
	public String  newSvcQueuesDir = "";
	private String oldSvcQueuesDir;

	protected static final String dialogTitle = GwiaRes.get("AdvServerDirCaption");

	private JLabel  svcQueuesDirLabel = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("QueuesDir")), 
					GwiaRes.get("QueuesDir"),"This is a label");
	private FileCombo  svcQueuesDir = new FileCombo(true);
	private JLabel com1 = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("QueuesDirComment1")), 
			GwiaRes.get("QueuesDirComment1"),"This is a label");
	private JLabel com2 = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("QueuesDirComment2")), 
      GwiaRes.get("QueuesDirComment2"),"This is a label");
	private JLabel com3 = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("QueuesDirComment3")), 
			GwiaRes.get("QueuesDirComment3"),"This is a label");
	private JLabel com4 = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("QueuesDirComment4")), 
  		GwiaRes.get("QueuesDirComment4"),"This is a label");
	private GWButton okButton = new GWButton();
	private GWButton cancelButton = new GWButton();
	private GWButton helpButton = new GWButton();
	/**
	 * Set by the FILE SELECTION event and read by the Enter handling in keyPressed to choose
	 * between confirming and closing.
	 */
	private boolean Zsvcq = false;

	private Shell sh;
	
	/**
	 * A null svcQueuesDir leaves the directory field empty.
	 */
	public AdvancedDirDlg(Component parent, Shell inSh, String svcQueuesDir)
	{
		super(parent, dialogTitle, true);
		this.sh = inSh;
		this.oldSvcQueuesDir = svcQueuesDir;

		JPanel mainPanel  = new JPanel();
		NConeFactory.novellJButton(okButton, Loc.removeHotChar(GwiaRes.get("Ok")), "");
		NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(GwiaRes.get("Cancel")), "");
		NConeFactory.novellJButton(helpButton, Loc.removeHotChar(GwiaRes.get("Help")), "");
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(5, 10, 10, 10)));
		
		//svcQueuesDir
		Container sqP = new JPanel(new BorderLayout(0,2));
		sqP.add(svcQueuesDirLabel, BorderLayout.NORTH);
		sqP.add(this.svcQueuesDir, BorderLayout.SOUTH);
		Loc.setText(svcQueuesDirLabel, this.svcQueuesDir, GwiaRes.get("QueuesDir"));

		//comments
		Container m1P = new JPanel(new BorderLayout());
		m1P.add(com1, BorderLayout.WEST);
		
		Container om1P = Box.createHorizontalBox();
		om1P.add(Box.createHorizontalStrut(10));
		om1P.add(com2);
		Container m2P = new JPanel(new BorderLayout());
		m2P.add(om1P, BorderLayout.WEST);
		
		Container om2P = Box.createHorizontalBox();
		om2P.add(Box.createHorizontalStrut(10));
		om2P.add(com3);
		Container m3P = new JPanel(new BorderLayout());
		m3P.add(om2P, BorderLayout.WEST);
		m3P.add(om2P, BorderLayout.WEST);

		Container m4P = new JPanel(new BorderLayout());
		m4P.add(com4, BorderLayout.WEST);

		// Assemble dialog
		mainPanel.add(Box.createVerticalStrut(5));
		mainPanel.add(sqP);
		mainPanel.add(Box.createVerticalStrut(10));

		mainPanel.add(m1P);

		mainPanel.add(Box.createVerticalStrut(3));
		mainPanel.add(m2P);
		mainPanel.add(Box.createVerticalStrut(3));
		mainPanel.add(m3P);

		mainPanel.add(Box.createVerticalStrut(8));
		mainPanel.add(m4P);

		
		//----------------------------------------------------------------------------------------
		// clear then load dialog
		
		this.svcQueuesDir.setText("");
		if (this.oldSvcQueuesDir != null)
			this.svcQueuesDir.setText(this.oldSvcQueuesDir);

		// Add listeners
		this.svcQueuesDir.addPropertyChangeListener(this);
		this.svcQueuesDir.addTextFieldKeyListener(this);

		// Directory controls go on the west side; addOkButtons puts the button column on the east.
		setLayout(new BorderLayout(5,0));
		setEmptyBorder(10); 
		add(mainPanel, BorderLayout.WEST);
        addOkButtons();
		
		pack();
	}
	
	/**
	 * Adds the OK, Cancel and Help buttons on the east side of the dialog
	 */
	private void addOkButtons()
	{
		Container controlP = new JPanel(new BorderLayout());
		// One column with any number of rows and a 5-pixel vertical gap, so the three buttons
		// stack at equal size.
		Container buttonP = new JPanel(new GridLayout(0,1,0,5));
		controlP.add(buttonP, BorderLayout.NORTH);
		// Glue in the centre keeps the button column at the top of the dialog.
		controlP.add(Box.createVerticalGlue(), BorderLayout.CENTER);

		buttonP.add(okButton);
		// Disabled until the combo reports a file selection in propertyChange.
		okButton.setEnabled(false);		
		Loc.setText(okButton, GwiaRes.get("Ok"));
		okButton.addActionListener(this);
		
		buttonP.add(cancelButton);
		Loc.setText(cancelButton, GwiaRes.get("Cancel"));
		cancelButton.addActionListener(this);
		
		buttonP.add(helpButton);
		Loc.setText(helpButton, GwiaRes.get("Help"));
		helpButton.addActionListener(this);
		
		this.add(controlP, BorderLayout.EAST);
	}
	
	/**
	 * handles button press from ok, cancel and help buttons
	 * 
	 */
	public void actionPerformed(ActionEvent evt)
	{
		super.actionPerformed(evt);
		Object source = evt.getSource();
		if (source == okButton)
		{
			processOk();
		}
		else if (source == cancelButton)
		{
			dispose();
		}
		else if (source == helpButton)
		{
			help(); 
		}
	}
	
    /**
     * Enables OK once a directory has been selected
     */
    public void propertyChange (PropertyChangeEvent evt)
    {
		Object source = evt.getSource();
		String eventName = evt.getPropertyName();

		// Events with any other property name, or from another source, are ignored.
		if (eventName.equals("FILE SELECTION")) {
			if (source == svcQueuesDir){
				Zsvcq = true;
				okButton.setEnabled(true);
			}
		}
    }
		
    /**
     * Enter in the directory field confirms or closes the dialog
     */
    public void keyTyped(KeyEvent evt){
    }
    
    public void keyReleased(KeyEvent evt){
    }
    
    /**
     * Enter in the directory field confirms once a selection event has arrived; typing a path
     * without one and pressing Enter closes the dialog with OK false.
     */
    public void keyPressed(KeyEvent evt){
		Object source = evt.getSource();
		
		switch(evt.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
				if (svcQueuesDir.isTextField(source)) {
					if (Zsvcq)
						processOk();
					else
						dispose();
				}

				break;
		}
    }

	/**
	 * Reads the field at this moment, so any edits made after the selection are included.
	 */
	private void processOk()
	{
		newSvcQueuesDir = svcQueuesDir.getText();
		
		this.OK = true;
		this.dispose();
	}

	public void help() { 
	      // Opens the help topic for this panel with fixed help-set and topic identifiers, passing
	      // the dialog as owner.
	      sh.launchHelp("novellgwia","advancedinfopnl",this);	
	}

	/**
	 * Adds 10 pixels on every side to the inherited insets; for example, a top inset of 30 becomes
	 * 40.
	 */
	public Insets getInsets() {
		Insets inset = super.getInsets();
		return new Insets (inset.top+10, inset.left+10, inset.bottom+10, inset.right+10);
	}
}
