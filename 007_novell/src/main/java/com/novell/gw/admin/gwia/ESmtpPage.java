package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Property page for the DSN setting and its hold age in the GwiaCfgFile. The age field is enabled
 * only while DSN is checked.
 */
public class ESmtpPage 	extends AdminPage
			   		  	implements 	ItemListener, PropertyChangeListener
{
	private    JCheckBox      enableDSN    = NConeFactory.novellJCheckBox(new JCheckBox(),
				   												Loc.removeHotChar(GwiaRes.get("EnableDSN")),
				   												"This is a check box" );
	private    JLabel         holdAge      = NConeFactory.novellJLabel(new JLabel(),
																	GwiaRes.get("DSNHoldAge"),
																	"This is a label");
	private    IncrementBox   ageData      = new IncrementBox();
	private    JLabel         days         = NConeFactory.novellJLabel(new JLabel(),
																	GwiaRes.get("Days"),
																	"This is a label");
	
	private	   GridBagConstraints gbc = new GridBagConstraints();
	
	//The following are true if the data has been modified by this module's actions and false
	//  if the values are still initialized to the ones read from the .cfg file.
	private boolean   Zdsn = false;
	private boolean   Zage = false;

	//This used to determine if the parameter was provided in the .cfg file or if
	//  we used the default when deciding to write the parameter back to the file.
	private boolean   ageDataWasNotInFile = true;
	
	protected PropertyBook  thePropBook;
	protected PageSnapin    ourSnapin;

	private GwiaCfgFile  myCfg;

	public ESmtpPage (InitSnapinInfo initInfo, AdminPageSnapin ourSnapin, NSObject nsObj, GwiaCfgFile cfg)
	{
		super(initInfo, ourSnapin, nsObj);

		PageSnapinContext context = (PageSnapinContext)initInfo.getSnapinContext();
		thePropBook = context.getPropertyBook();

		this.ourSnapin = ourSnapin;
		myCfg = cfg;

		this.setLayout(new BorderLayout());
	}

	protected void layoutControls()
    {
		Loc.setText(enableDSN, GwiaRes.get("EnableDSN"));
		ageData.setBounds(1, -1);
		NConeFactory.makeRelation(holdAge, ageData.getTextField());
		Loc.setText(holdAge, ageData,GwiaRes.get("DSNHoldAge"));

		//1. DSN check box and hold age.
		//----------------------------------------------------------------------------

		JPanel spoke = NConeFactory.novellJPanel(
				new JPanel(new GridBagLayout()), "",
				"a panel");

		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill   = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;

		gbc.insets = new Insets(0, 10, 5, 0);
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the check box takes the whole first
		// row.
		addGBC(spoke, enableDSN, 0, 0, 0, 1);

		// A left inset of 28 against the check box's 10 indents the age row under the box.
		gbc.insets = new Insets(0, 28, 5, 10);
		addGBC(spoke, holdAge, 0, 1, 1, 1);

		gbc.insets = new Insets(0, 0, 5, 0);
		addGBC(spoke, ageData, 1, 1, 1, 1);

		// The trailing label takes all extra width, so the label and the age box stay packed to
		// the left.
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 5, 5, 10);
		addGBC(spoke, days, 2, 1, 1, 1);

		// NO master JPanel. We add the spoke layout directly to this page.
		add(spoke, BorderLayout.NORTH);
	}

	private void addGBC(Container theContainer, Component theComponent,
						int gridx, int gridy, int gridwidth, int gridheight) 
	{
		   gbc.gridx      = gridx;
		   gbc.gridy      = gridy;
		   gbc.gridwidth  = gridwidth;
		   gbc.gridheight = gridheight;
		   theContainer.add(theComponent,gbc);
	}

	public void readData()		
	{
		if (myCfg == null)
		{
			return;
		}

		enableDSN.setSelected(false);
		// The age defaults to 4, which is kept when the file has no value.
		ageData.setValue(4);

		if (myCfg.GetParmValue(GwiaCfgFile.CFG_DSN).equals("ON"))
			enableDSN.setSelected(true);

		String s = myCfg.GetParmValue(GwiaCfgFile.CFG_DSNAGE);
		// An empty value counts as absent; the default stays and is flagged as not from the file.
		if (!s.equals(""))
		{
			ageData.setValue(s);
			ageDataWasNotInFile = false;
		}

		// Listeners are added after loading so the initial values do not set the dirty flags.
		enableDSN.addItemListener(this);
		ageData.addPropertyChangeListener(this);

		// Aligns the enabled state of the age controls with the loaded check box value.
		enableControls();
	}

	public boolean saveData()
	{
		Debug.trace ("ESmtpPage: saveData");
	
		// DSN check box state and age data.
		//---------------------------------------------------------------------------
		if (Zdsn == true)
		{
			Zdsn = false;
			myCfg.PutParmValue(GwiaCfgFile.CFG_DSN, enableDSN.isSelected()?"ON":"OFF");
		}

		//The Age data is only written to the file if
		//  1. It has actually been modified by this session -OR-
		//  2. It wasn't in the .cfg file on this read and DSN has been enabled.

		if (Zage == true || (enableDSN.isSelected() && ageDataWasNotInFile))
		{
			Zage = false;
			myCfg.PutParmValue(GwiaCfgFile.CFG_DSNAGE, ageData.getText());
		}

		return (true);
	}

	public void propertyChange(PropertyChangeEvent evt) 
	{
		Object source = evt.getSource();
		String prop = evt.getPropertyName();
		// Only "DIRTY" events count; other property changes from any source are ignored.
		if (prop.equals("DIRTY"))
		{
			if (source == ageData)
				Zage = true;

			thePropBook.setModified(true, ourSnapin);
		}
	}

	//---------------------------------------------------------------------------
	//ItemListener Interface
	//---------------------------------------------------------------------------

	//Executes when the DSN check box is checked or unchecked.
	public void itemStateChanged(ItemEvent e) 
	{
		Object source = e.getSource();
		if (source == enableDSN)
		{
			Zdsn = true;
			enableControls();
		}

		thePropBook.setModified(true, ourSnapin);
	}

	private void enableControls()
	{
		boolean isOn = enableDSN.isSelected();
		holdAge.setEnabled(isOn);
		ageData.setEnabled(isOn);
		days.setEnabled(isOn);
	}

	protected void checkRights()
	{
	}

    public String[] getHandledAttributeNames() 
    {
		return null;
    }
}
