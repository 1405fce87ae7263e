package com.novell.gw.admin.webacc;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NJTextField;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.WC;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/** WebPubPropsDlg.java
This class is used to gather the publication name and description.
*/

public class WebPubPropsDlg extends GWDialog implements ActionListener, KeyListener
{
	/**
	 * Resolved once, when the class loads, and shared by every dialog.
	 */
	protected static final  String dlgCaption = new String (WebAccRes.get("WebPubPropsCaption"));

	// UI Elements
	private JLabel WebDispName=new JLabel(WebAccRes.get("WebDisplay"));
	private NTextField WebDispNameData=new NTextField(20);
	private JLabel webDesc=new JLabel(WebAccRes.get("WebDesc"));
	private NTextArea webDescData=new NTextArea( 8, 30);
	private GridBagConstraints gbc = new GridBagConstraints();

	private GWButton okButton=new GWButton();
	private GWButton cancelButton=new GWButton();
	private GWButton helpButton=new GWButton();
	private Shell sh;

	// Data Elements
	private WebLibRec inputRec; // input/ouput data structure
	private WebLibRec savedRec;

	public boolean descChanged;
	public boolean nameChanged;
	public boolean changesApproved;

	/** Constructor
	*/
    public WebPubPropsDlg(Component parent, 
Shell shell, WebLibRec prps)
    {
		// Modal, so the caller reads the flags and inputRec only after the dialog closes.
		super (parent, dlgCaption, true);
		sh = shell;

        this.setLayout (new BorderLayout(5,0));
		this.setEmptyBorder(10);

		addFields();

		// set the data
		inputRec = prps;

		WebDispNameData.setText(inputRec.webDispName);
		webDescData.setText(inputRec.webDesc);

		// add the key listeners only after the initial text has been set
		WebDispNameData.addKeyListener(this);
		webDescData.addKeyListener(this);
		WebDispNameData.setMargin(WC.JTXT_FLD_MARGIN);

		// The buttons are added after the fields, so the East panel sits beside the form.
		addOkButtons();
 
		// set flags
        descChanged = false;
        nameChanged = false;
		// All three flags start false; Cancel or closing the window leaves them that way.
		changesApproved = false;
		pack();
	}
	
	// addFields
	/** add the name and description fields and their labels
	*/
    private void addFields() 
	{
		NConeFactory.makeRelation(WebDispName, (NJTextField)WebDispNameData);
		NConeFactory.novellJLabel(WebDispName, Loc.removeHotChar(WebAccRes.get("WebDisplay")), "");

		webDescData.setBorder(new BevelBorder(BevelBorder.LOWERED) );
		NConeFactory.makeRelation (webDesc, webDescData);
		NConeFactory.novellJTextArea (webDescData, webDesc.getText() +" "+
			webDescData.getText(), "This is a textarea");
		NConeFactory.novellJLabel(webDesc, Loc.removeHotChar(WebAccRes.get("WebDesc")), "");

		Container tmpPanel = NConeFactory.novellJPanel( new JPanel(), "", "");
	
		// Set the Layout for the form
        tmpPanel.setLayout (new GridBagLayout());
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		// Labels get no weight, so extra space goes to the input fields.
		gbc.weightx = gbc.weighty = 0.;
		gbc.insets = new Insets(0,0,10,5 /*bottom*/);

		addGBC(tmpPanel, WebDispName, 0, 0, 1, 1);

		// make sure the wrapping fields get weight
		gbc.weightx = 1.;
		gbc.insets = new Insets(0,0,0,5); 
		addGBC(tmpPanel, webDesc, 0, 1, 2, 1);
		gbc.weighty = 1.0; // so tall list boxes will stretch
		addGBC(tmpPanel, webDescData, 0, 2, 2, 1);
		// Reset so the name field added next gets no vertical stretch, but it keeps weightx 1 and
		// takes the horizontal growth.
		gbc.weighty = 0.0; // anyone after the list box shouldn't stretch
		gbc.insets = new Insets(0,0,10,5); 
		// Added last but placed at column 1 of row 0, beside its label; the description label and
		// area span both columns below.
		addGBC(tmpPanel, WebDispNameData, 1, 0, 1, 1);

		this.add (tmpPanel, "Center");

	}
	// addOkButtons
    private void addOkButtons()
	{
		// One column with any number of rows and a 5-pixel gap gives the buttons equal sizes.
		Container leftPanel = NConeFactory.novellJPanel(new JPanel(new GridLayout(0, 1, 0, 5)), "", "");
		Container rightPanel = NConeFactory.novellJPanel(new JPanel(), "", "");
		rightPanel.add (leftPanel, BorderLayout.NORTH);
		rightPanel.add (Box.createVerticalGlue(), BorderLayout.CENTER);

		// Buttons
        leftPanel.add (okButton);
		Loc.setText(okButton, WebAccRes.get("Ok"));
		// Stays disabled until keyReleased sees a field edited.
		okButton.setEnabled(false);
		okButton.addActionListener(this);

        leftPanel.add (cancelButton);
		Loc.setText(cancelButton, WebAccRes.get("Cancel"));
		cancelButton.addActionListener(this);

		leftPanel.add (helpButton);
		Loc.setText(helpButton, WebAccRes.get("Help"));
		helpButton.addActionListener(this);

		NConeFactory.novellJButton(okButton,
			Loc.removeHotChar(WebAccRes.get("Ok")), "");
		NConeFactory.novellJButton(cancelButton,
			Loc.removeHotChar(WebAccRes.get("Cancel")), "");
		NConeFactory.novellJButton(helpButton,
			Loc.removeHotChar(WebAccRes.get("Help")), "");

		this.add (rightPanel, "East");

	}
    /**
     * Sets only position and span; fill, weights and insets come from whatever gbc holds, so the
     * order of assignments before each call matters.
     */
    private void addGBC(Container c, Component comp, int x, int y, int w, int h) 
	{
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		c.add(comp, gbc);
    }

    public void help()
	{
		sh.launchHelp("novellwebaccessgateway", "webpubpropsinfopnl", this);
	}
	
	// actionPerformed
	/**
	The user can press Ok, Cancel, or Help. Each
	takes as follows:
	Ok    - save changes into inputRec, close.
	Cancel - close without updating inputRec
	Help - Pop up help
	*/

	public void actionPerformed(ActionEvent event)
	{
		super.actionPerformed(event);
		
        Object source = event.getSource();

        if (source == okButton)
		{
			// Set flag
			changesApproved = true;
			
			// fill in the data, mark what changed
			String tmpStr = (inputRec.webDispName==null ? "" : inputRec.webDispName); 
			if(!tmpStr.equals(WebDispNameData.getText()))
			{
				// Only fields whose text differs are written back, and each gets its own flag.
				inputRec.webDispName = WebDispNameData.getText();
				nameChanged=true;
			}
			tmpStr = (inputRec.webDesc==null ? "" : inputRec.webDesc); 
			if(!tmpStr.equals(webDescData.getText()))
			{
				inputRec.webDesc = webDescData.getText();
				descChanged=true;
			}
			// we are done
			this.dispose();
        }
        else if (source == cancelButton)
        {
            this.dispose();
        }
        else if (source == helpButton)
		{
           help();
        }
    }
    /**
     * Empty bodies are required by KeyListener.
     */
    public void keyPressed(KeyEvent event) 
	{}
	
	// keyReleased
	/** enable Ok once either field has been modified
	*/
    public void keyReleased(KeyEvent event) 
	{
		Object source = event.getSource();

		// Ok is never disabled again, even when the text is edited back; the comparison on Ok
		// decides what changed.
		if(source==WebDispNameData)
			if(WebDispNameData.isModified())
				okButton.setEnabled(true);

		if(source==webDescData)
			if(webDescData.isModified())
				okButton.setEnabled(true);

	}
    public void keyTyped(KeyEvent event) {}
	
}
