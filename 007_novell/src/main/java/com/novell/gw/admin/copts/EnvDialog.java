/*
 * Builds a five-tab dialog that loads client option settings from the application's glue object,
 * lets the user edit them, and writes back only the settings the user touched. The constructor
 * stores the application and glue object, then builds each tab panel. Each panel fills its widgets
 * from glueObj getters and then registers itself as the action listener that tracks changes. Every
 * tracked event sets a changed flag for one setting in its panel and enables OK. On OK, doOK calls
 * setValues on every panel in tab order, disposes the dialog and calls commit; Cancel and closing
 * the window only dispose, so nothing is written.
 */
package com.novell.gw.admin.copts;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.widgets.ButtonWrapLabel;
import com.novell.gw.admin.widgets.FileCombo;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.admin.widgets.UncFileChooser;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.util.Debug;
import com.novell.utility.layouts.VerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Environment dialog for client options console.
 */
public class EnvDialog extends GWDialog
{
	/**
	 * Owning application: it supplies the parent frame for this dialog and the file chooser, shows
	 * help, and is handed to every ToggleObject. myDispose clears it.
	 */
	private ClientOptionsApp	optsApp = null;
	/**
	 * Settings store shared by all five panels: their constructors read initial values and lock
	 * states from it, and their setValues methods write edits back before doOK commits it.
	 */
	private GlueObject			glueObj = null;
	
	/**
	 * Its selected index picks the help tag in doHelp, so the tab order in getTabbedPanel and the
	 * cases in doHelp must stay in step.
	 */
	private JTabbedPane			tabbedPane = null;
	private GeneralPanel		generalPanel = null;
	private AccessPanel			accessPanel = null;
	private FileLocationPanel	flocPanel = null;
	private CleanupPanel		cleanupPanel = null;
	private ThresholdPanel		threshPanel = null;

	/**
	 * Package-visible so the nested panels can enable it. It starts disabled, and the first
	 * tracked event in any panel turns it on.
	 */
	JButton	okBtn = null;

	/**
	 * Constructor
	 */
	public EnvDialog(ClientOptionsApp oApp)
	{
		// The title is built from the osEnvironmentOptions resource together with the glue
		// object's name.
		super(oApp.getParentFrame(),
				Resource.putStringInFormat(
					"osEnvironmentOptions", oApp.getGlueObject().getName()), true);
		
		optsApp = oApp;
		glueObj = oApp.getGlueObject();

		// The two fields are assigned above before any panel is built because every panel
		// constructor reads dlg.glueObj and dlg.optsApp.
		JPanel pnl = com.novell.gw.util.Misc.getPanel(new BorderLayout());
		pnl.setBorder(com.novell.gw.util.Misc.EMPTY_BORDER_10);
		pnl.add("Center", getTabbedPanel());
		pnl.add("South", getButtonPanel());
		
		this.add(pnl);
		
		// Closing the window goes through myDispose, like Cancel, so edits are dropped and glueObj
		// is not committed.
		this.addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent evt)
			{
				okBtn.requestFocus();
			}//windowOpened()

			public void windowClosing(WindowEvent evt)
			{
				myDispose();
			}//windowClosing()
		});

		// Pack sizes the dialog to the tabbed content, and show displays it at the end of the
		// constructor, so creating an EnvDialog is what opens it. All panels and okBtn exist by
		// this point.
		this.pack();
		this.show();
	}	//Constructor()


	/*
	 * Adds a component to the table
	 * @param gbc The grid bag constraint to use on the component
	 * @param pnl Panel to add component to
	 * @param c Component to add to panel
	 * @param x Column
	 * @param y Row
	 * @param w Width of component
	 * @param h Height of component
	 */
	private void addGBC(GridBagConstraints gbc, Container pnl, Component c,
							int x, int y, int w, int h)
	{
		// Mutates the caller's shared constraints object. GridBagLayout clones the constraints
		// when a component is added, so reusing the object for later rows leaves earlier rows
		// unchanged. A width or height of 0 equals GridBagConstraints.REMAINDER, which the glue
		// rows rely on.
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		pnl.add(c, gbc);
	}	//addGBC()

	private JPanel getTabbedPanel()
	{
		JPanel pnl = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));
		// Tabs are added in the order General, Client Access, File Location, Cleanup, Threshold,
		// which gives indexes 0 to 4 as matched in doHelp.
		tabbedPane = NConeFactory.novellJTabbedPane(new JTabbedPane(), "", "");
		tabbedPane.setBorder(new EmptyBorder(0, 0, 10, 0));
		generalPanel = new GeneralPanel(this);
		accessPanel = new AccessPanel(this);
		flocPanel = new FileLocationPanel(this);
		cleanupPanel = new CleanupPanel(this);
		threshPanel = new ThresholdPanel(this);
		tabbedPane.addTab(Resource.getString("osGeneral"), generalPanel);
		tabbedPane.addTab(Resource.getString("osClientAccess"), accessPanel);
		tabbedPane.addTab(Resource.getString("osFileLocation"), flocPanel);
		tabbedPane.addTab(Resource.getString("osCleanup"), cleanupPanel);
		tabbedPane.addTab(Resource.getString("osThreshold"), threshPanel);
		pnl.add(tabbedPane);
		return pnl;
	}	//getTabbedPanel()

	/*****************************************************************************
	 * Disposes the dialog
	 */
	final void myDispose()
	{
		// Shared by OK, Cancel and window close. It drops the application reference but keeps
		// glueObj, which doOK still uses after disposing.
		optsApp = null;
		this.dispose();
	}	//myDispose()
	
	/*****************************************************************************
	 * Processing when the OK button is selected
	 */
	private void doOK()
	{
		Debug.trace("\n=============================================== EnvDialog.doOK");

		// Each setValues writes only the settings whose changed flag is set, so a tab the user
		// never touched writes nothing to glueObj.
		generalPanel.setValues();
		accessPanel.setValues();
		flocPanel.setValues();
		cleanupPanel.setValues();
		threshPanel.setValues();
		// The dialog is disposed first, then the accumulated edits are committed. myDispose does
		// not clear glueObj, so commit still reaches the same object the panels wrote to.
		myDispose();
		glueObj.commit();
			
	}	//doOK();


	/*****************************************************************************
	 * Processing when the HELP button is selected
	 */
	private void doHelp()
	{
		String tag = "SomeBOGUS_EnvDialogHelpTag";

		// Maps the current tab to a help tag. For example, with the Cleanup tab selected the index
		// is 3 and the tag is "envcleandlg". For any index outside 0 to 4, such as -1 when no tab
		// is selected, the initial tag is kept.
		switch (tabbedPane.getSelectedIndex())
		{
			case 0:
				tag = "envgendlg";
				break;

			case 1:
				tag = "envclaccdlg";
				break;

			case 2:
				tag = "envfildlg";
				break;

			case 3:
				tag = "envcleandlg";
				break;

			case 4:
				tag = "envthrhdlg";
				break;
		}

		optsApp.showHelp(tag, this);
	}	//doHelp()


	private JPanel getButtonPanel()
	{
		// flow layout, right alignment
		JPanel buttonP = com.novell.gw.util.Misc.getPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));

		/*******************************************************
		 * OK Button
		 *******************************************************/
		okBtn = Resource.getButton("OKKey");
		ActionListener okBtnL = new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				doOK();
			}	//actionPerformed();
		};
		okBtn.addActionListener(okBtnL);
		// OK starts disabled, so until some panel reports a change the user can only cancel or ask
		// for help.
		okBtn.setEnabled(false);
		buttonP.add(okBtn);

		/*******************************************************
		 * Cancel Button
		 *******************************************************/
		JButton cancelBtn = Resource.getButton("CancelKey");
		cancelBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				myDispose();
			}	//actionPerformed()
		});
		buttonP.add(cancelBtn);

		/*******************************************************
		 * Help Button
		 *******************************************************/
		JButton helpBtn = Resource.getButton("HelpKey");
		helpBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				doHelp();
			}	//actionPerformed()
		});

		buttonP.add(helpBtn);

		return buttonP;
	}	//getButtonPanel()


/*********************************************************************************
 * General Panel
 *********************************************************************************/
static class GeneralPanel extends JPanel implements ActionListener
{
	private GridBagConstraints	gbc;
	private final EnvDialog	envDialog;

	/**
	 * Each setting uses three fields: the editing widget, a ToggleObject that owns its lock
	 * button, and a flag that actionPerformed sets so setValues writes only what the user touched.
	 */
	private JCheckBox		readNextCB;
	private ToggleObject	readNextTO;
	private boolean			readNextChanged;
	private JCheckBox		openNewCB;
	private ToggleObject	openNewTO;
	private boolean			openNewChanged;
	private CounterPanel	refreshCP;
	private ToggleObject	refreshTO;
	private boolean			refreshChanged;
	private JCheckBox		fldrCB;
	private ToggleObject	fldrTO;
	private boolean			fldrChanged;
	private JCheckBox		addrBkCB;
	private ToggleObject	addrBkTO;
	private boolean			addrBkChanged;
	private JCheckBox		spellCB;
	private ToggleObject	spellTO;
	private boolean			spellChanged;

	private JCheckBox		disableHtmlViewCB;
	private ToggleObject	disableHtmlViewTO;
	private boolean			disableHtmlViewChanged;

	/**
	 * POP and NNTP have no ToggleObject, so only their values are tracked and written, never a
	 * lock state.
	 */
	private JCheckBox		popCB;
	private boolean			popChanged;
	private JCheckBox		nntpCB;
	private boolean			nntpChanged;

	/**
	 * Constructor
	 */
	public GeneralPanel(EnvDialog dlg)
	{
		// The second argument to JPanel requests double buffering. The GridBagLayout holds one row
		// per option group.
		super(new GridBagLayout(), true);
		
		envDialog = dlg;

		readNextCB = null;
		readNextTO = null;
		readNextChanged = false;
		openNewCB = null;
		openNewTO = null;
		openNewChanged = false;
		refreshCP = null;
		refreshTO = null;
		refreshChanged = false;
		fldrCB = null;
		fldrTO = null;
		fldrChanged = false;
		addrBkCB = null;
		addrBkTO = null;
		addrBkChanged = false;
		spellCB = null;
		spellTO = null;
		spellChanged = false;
		disableHtmlViewCB = null;
		disableHtmlViewTO = null;
		disableHtmlViewChanged = false;
		popCB = null;
		popChanged = false;
		nntpCB = null;
		nntpChanged = false;

		setBorder(com.novell.gw.util.Misc.EMPTY_BORDER_10);

		////////////////////////////////////////////////////////////
		// Class members
		////////////////////////////////////////////////////////////
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		// Every group fills the full width (weightx 1). The bottom inset of 10 spaces consecutive
		// groups, and weighty 0 keeps the groups at their preferred heights.
		gbc.insets = new Insets(0, 0, 10, 0);
		int ndx = 0;
		JPanel pnl;

		////////////////////////////////////////////////////////////
		// VIEW OPTIONS
		////////////////////////////////////////////////////////////
		pnl = com.novell.gw.util.Misc.getVerticalLayoutPanel();
		pnl.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(),
					Resource.getString("osViewOptions")));
		readNextCB = NConeFactory.novellJCheckBox( new JCheckBox(
				Resource.getString("osReadNext")),
				Resource.getString("osViewOptions") +
				Loc.removeHotChar(Resource.getString("osReadNext")), "");
		Loc.setText( readNextCB, Resource.getString("osReadNext") );

		// The glue object stores these flags as ints: any nonzero value shows as checked, and
		// setValues writes back exactly 1 or 0.
		readNextCB.setSelected((dlg.glueObj.getReadNext()==0) ? false : true);
		// The ToggleObject receives the stored locked state and whether locking is allowed for
		// this setting. setValues later reads the lock back through isButtonLocked.
		readNextTO = new ToggleObject(dlg.optsApp, readNextCB,
									dlg.glueObj.getReadNextLocked(),
									dlg.glueObj.getReadNextLockEnabled());
		pnl.add(Misc.setHorizontalButtonPair(readNextCB, readNextTO.getButton()));

		openNewCB = NConeFactory.novellJCheckBox( new JCheckBox(
				Resource.getString("osOpenNewView")),
			Resource.getString("osViewOptions") +
			Loc.removeHotChar(Resource.getString("osOpenNewView")), "");
		Loc.setText( openNewCB, Resource.getString("osOpenNewView") );

		openNewCB.setSelected((dlg.glueObj.getNewViewAfterSend()==0) ? false : true);
		openNewTO = new ToggleObject(dlg.optsApp, openNewCB,
									dlg.glueObj.getNewViewAfterSendLocked(),
									dlg.glueObj.getNewViewAfterSendLockEnabled());
		pnl.add(Misc.setHorizontalButtonPair(openNewCB, openNewTO.getButton()));

		dlg.addGBC(gbc, this, pnl, 0, ndx++, 1, 1);

		////////////////////////////////////////////////////////////
		// REFRESH INTERVAL
		////////////////////////////////////////////////////////////
		pnl = com.novell.gw.util.Misc.getVerticalLayoutPanel();
		pnl.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(),
					Resource.getString("osRefreshInterval")));
		// Two counters in one panel: minutes in the range 1 to 60 and seconds in 0 to 59, each
		// seeded from its own getter. setValues packs both into a single int.
		refreshCP = new CounterPanel(
						Loc.removeHotChar(Resource.getString("osEvery_")),
						Resource.getString("osMinutes"),
						1, 60, dlg.glueObj.getRefreshMinutes(),		//minutes
						"",
						Resource.getString("osSeconds"),
						0, 59, dlg.glueObj.getRefreshSeconds()
						);
		NConeFactory.novellJTextField( refreshCP.getIncrementBox().getTextField(),
			Resource.getString("osRefreshInterval") + "  " +
			Loc.removeHotChar(Resource.getString("osEvery_")) + " " +
			Loc.removeHotChar(Resource.getString("osMinutes")), "");

		// One lock covers the whole refresh counter, minutes and seconds together.
		refreshTO = new ToggleObject(dlg.optsApp, refreshCP,
									dlg.glueObj.getRefreshLocked(),
									dlg.glueObj.getRefreshLockEnabled());
		pnl.add(Misc.setHorizontalButtonPair(refreshCP, refreshTO.getButton()));

		dlg.addGBC(gbc, this, pnl, 0, ndx++, 1, 1);

		////////////////////////////////////////////////////////////
		// Other panel
		////////////////////////////////////////////////////////////
		pnl = com.novell.gw.util.Misc.getVerticalLayoutPanel();
		pnl.setBorder(BorderFactory.createTitledBorder(new EmptyBorder(0, 0, 0, 0), ""));

		// SHARED FOLDERS
		fldrCB = 
			NConeFactory.novellJCheckBox(new JCheckBox(Loc.removeHotChar(Resource.getString("osAllowSharedFolder"))),
			Loc.removeHotChar(Resource.getString("osAllowSharedFolder")), "");
		Loc.setText( fldrCB, Resource.getString("osAllowSharedFolder") );

		fldrCB.setSelected((dlg.glueObj.getSharedFldrs()==0) ? false : true);
		fldrTO = new ToggleObject(dlg.optsApp, fldrCB,
									dlg.glueObj.getSharedFldrsLocked(),
									dlg.glueObj.getSharedFldrsLockEnabled());
		pnl.add(Misc.setHorizontalButtonPair(fldrCB, fldrTO.getButton(), 0, 0));

		// SHARED ADDRESS BOOKS
		addrBkCB =
			NConeFactory.novellJCheckBox(new JCheckBox(Loc.removeHotChar(Resource.getString("osAllowSharedAddr"))),
			Loc.removeHotChar(Resource.getString("osAllowSharedAddr")), "");
		Loc.setText( addrBkCB, Resource.getString("osAllowSharedAddr") );

		addrBkCB.setSelected((dlg.glueObj.getSharedAddrBks()==0) ? false : true);
		addrBkTO = new ToggleObject(dlg.optsApp, addrBkCB,
									dlg.glueObj.getSharedAddrBksLocked(),
									dlg.glueObj.getSharedAddrBksLockEnabled());
		pnl.add(Misc.setHorizontalButtonPair(addrBkCB, addrBkTO.getButton(), 0, 0));

		// SPELL CHECKING
		String spellString = Resource.getString("osCheckSpelling");
		spellCB = NConeFactory.novellJCheckBox(
					new JCheckBox(spellString),
					Loc.removeHotChar(spellString), "");
		Loc.setText( spellCB, spellString );

		spellCB.setSelected((dlg.glueObj.getSpellCheck()==0) ? false : true);
		spellTO = new ToggleObject(dlg.optsApp, spellCB,
									dlg.glueObj.getSpellCheckLocked(),
									dlg.glueObj.getSpellCheckLockEnabled());
		pnl.add(Misc.setHorizontalButtonPair(spellCB, spellTO.getButton(), 0, 0));

		// DISABLE HTML-VIEW checkbox
		String disableHtmlViewString = Resource.getString("osDisableHtmlView");
		disableHtmlViewCB = NConeFactory.novellJCheckBox(
							new JCheckBox(disableHtmlViewString),
							Loc.removeHotChar(disableHtmlViewString), "");
		Loc.setText( disableHtmlViewCB, disableHtmlViewString );

		disableHtmlViewCB.setSelected((dlg.glueObj.getDisableHtmlView()==0) ? false : true);
		disableHtmlViewTO = new ToggleObject(dlg.optsApp, disableHtmlViewCB,
									dlg.glueObj.getDisableHtmlViewLocked(),
									dlg.glueObj.getDisableHtmlViewLockEnabled());
		pnl.add(Misc.setHorizontalButtonPair(disableHtmlViewCB, disableHtmlViewTO.getButton(), 0, 0));

		// spacing
		pnl.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(5));

		// note about Internet addresses
		WrapLabel wl = new WrapLabel( Resource.getString("osInetAddrNote") );
		wl.setFont( ClientOptionsApp.SMALL_FONT );

		JComponent jc;
		jc = Misc.setHorizontalButtonPair(wl, null);
		jc.setBorder(new EmptyBorder(0,10,0,0));
		pnl.add( jc );

		// POP mail checkbox
		popCB = new JCheckBox();
		// Sets the keyboard focus order explicitly from the note label to popCB, and further below
		// from pop to nntpCB.
		wl.setNextFocusableComponent( popCB );
		ButtonWrapLabel pop = new ButtonWrapLabel( Resource.getString("osAllowUseOfPOP"), popCB );
		// The initial state is applied through the wrapping label. Any nonzero stored value counts
		// as allowed.
		pop.setSelected( dlg.glueObj.getAllowPOP() != 0 );
		pnl.add(Misc.setHorizontalButtonPair(pop, null, 0, 0));

		// NNTP checkbox
		nntpCB = new JCheckBox();
		pop.setNextFocusableComponent( nntpCB );
		ButtonWrapLabel nntp = new ButtonWrapLabel( Resource.getString("osAllowUseOfNNTP"), nntpCB );
		nntp.setSelected( dlg.glueObj.getAllowNNTP() != 0 );
		pnl.add(Misc.setHorizontalButtonPair(nntp, null, 0, 0));

		dlg.addGBC(gbc, this, pnl, 0, ndx++, 1, 1);

		// The final row is vertical glue with weighty 1 that absorbs spare height, keeping the
		// groups packed at the top. Width and height 0 make it take the rest of the grid.
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		dlg.addGBC(gbc, this, Box.createVerticalGlue(), 0, ndx++, 0, 0);

		////////////////////////////////////////////////////////////
		// Action Listeners
		////////////////////////////////////////////////////////////
		readNextCB.addActionListener(this);
		// Lock buttons are listened to as well, so changing only a lock still marks the setting
		// and gets its lock state saved.
		readNextTO.getButton().addActionListener(this);
		openNewCB.addActionListener(this);
		openNewTO.getButton().addActionListener(this);
		refreshCP.addActionListener(this);
		refreshTO.getButton().addActionListener(this);
		fldrCB.addActionListener(this);
		fldrTO.getButton().addActionListener(this);
		addrBkCB.addActionListener(this);
		addrBkTO.getButton().addActionListener(this);
		spellCB.addActionListener(this);
		spellTO.getButton().addActionListener(this);
		disableHtmlViewCB.addActionListener(this);
		disableHtmlViewTO.getButton().addActionListener(this);
		popCB.addActionListener(this);
		nntpCB.addActionListener(this);
	}	//Constructor()

	/*****************************************************************************
	 * Gets the language list from the resource and adds it to the combo box.
	 * @param combo
	 */
	private void loadComboBox(GWComboBox combo)
	{
		// Splits the comma-separated resource list and adds each token in order. StringTokenizer
		// drops empty tokens, so a list "a,,b" adds only "a" and "b".
		StringTokenizer tokens = new StringTokenizer(Resource.getString("osLanguageList"), ",");
		int count = tokens.countTokens();
		for (int i = 0; i < count; i++)
		{
			combo.addItem(tokens.nextToken());
		}
	}	//loadComboBox()

	private void setValues()
	{
		Debug.trace("GeneralPanel.setValues");

		/*********************************************
		 * Read Next
		 *********************************************/
		if (readNextChanged)
		{
			// The value and the lock are written together under one flag, so toggling only the
			// lock also rewrites the current checkbox value.
			envDialog.glueObj.setReadNext(readNextCB.isSelected() ? 1 : 0);
			envDialog.glueObj.setReadNextLocked( readNextTO.isButtonLocked() );
		}

		/*********************************************
		 * New View After Send
		 *********************************************/
		if (openNewChanged)
		{
			envDialog.glueObj.setNewViewAfterSend(openNewCB.isSelected() ? 1 : 0);
			envDialog.glueObj.setNewViewAfterSendLocked( openNewTO.isButtonLocked() );
		}

		/*********************************************
		 * Refresh interval.
		 *********************************************/
		if (refreshChanged)
		{
			int mins = refreshCP.getValue();
			int secs = refreshCP.getValue2();
			// Packs minutes above the low 8 bits and seconds into them. For example, 5 minutes 30
			// seconds gives (5 << 8) | 30 = 1280 + 30 = 1310. Seconds never exceed 59, so they
			// always fit below bit 8.
			int x = (mins << 8) | secs;

			envDialog.glueObj.setRefreshLength(x);
			envDialog.glueObj.setRefreshLocked( refreshTO.isButtonLocked() );
		}

		/*********************************************
		 * Shared folders
		 *********************************************/
		if (fldrChanged)
		{
			envDialog.glueObj.setSharedFldrs(fldrCB.isSelected() ? 1 : 0);
			envDialog.glueObj.setSharedFldrsLocked( fldrTO.isButtonLocked() );
		}

		/*********************************************
		 * Shared address books
		 *********************************************/
		if (addrBkChanged)
		{
			envDialog.glueObj.setSharedAddrBks(addrBkCB.isSelected() ? 1 : 0);
			envDialog.glueObj.setSharedAddrBksLocked( addrBkTO.isButtonLocked() );
		}

		/*********************************************
		 * Spell check
		 *********************************************/
		if (spellChanged)
		{
			envDialog.glueObj.setSpellCheck(spellCB.isSelected() ? 1 : 0);
			envDialog.glueObj.setSpellCheckLocked( spellTO.isButtonLocked() );
		}

		/*********************************************
		 * Disable HTML view
		 *********************************************/
		if (disableHtmlViewChanged)
		{
			envDialog.glueObj.setDisableHtmlView(disableHtmlViewCB.isSelected() ? 1 : 0);
			envDialog.glueObj.setDisableHtmlViewLocked( disableHtmlViewTO.isButtonLocked() );
		}
		
		/*********************************************
		 * Allow POP mail
		 *********************************************/
		if ( popChanged )
		{
			// Written as 1 or 0 with no lock state.
			envDialog.glueObj.setAllowPOP(popCB.isSelected() ? 1 : 0);
		}

		/*********************************************
		 * Allow NNTP
		 *********************************************/
		if ( nntpChanged )
		{
			envDialog.glueObj.setAllowNNTP(nntpCB.isSelected() ? 1 : 0);
		}
	}	//setValues()

	public void actionPerformed(ActionEvent evt)
	{
		Object obj = evt.getSource();

		// The checkbox and its lock button set the same flag, because setValues saves value and
		// lock as a pair.
		if (obj == readNextCB  ||  obj == readNextTO.getButton())
		{
			readNextChanged = true;
		}
		else if ( obj == openNewCB  ||  obj == openNewTO.getButton() )
		{
			openNewChanged = true;
		}
		else if (obj == refreshCP  ||  obj == refreshTO.getButton() )
		{
			refreshChanged = true;
		}
		else if (obj == fldrCB  ||  obj == fldrTO.getButton() )
		{
			fldrChanged = true;
		}
		else if (obj == addrBkCB  ||  obj == addrBkTO.getButton() )
		{
			addrBkChanged = true;
		}
		else if (obj == spellCB  ||  obj == spellTO.getButton() )
		{
			spellChanged = true;
		}
		else if (obj == disableHtmlViewCB || obj == disableHtmlViewTO.getButton())
		{
			disableHtmlViewChanged = true;
		}
		else if ( obj == popCB )
		{
			popChanged = true;
		}
		else if ( obj == nntpCB )
		{
			nntpChanged = true;
		}
		else
		{
			// An unrecognised source is only traced, and OK is still enabled below.
			Debug.traceDlg("GeneralPanel:Not accounted for obj= " + obj);
		}
		
		// Runs for every event, recognised or not, so any interaction enables OK.
		envDialog.okBtn.setEnabled(true);
	}	//actionPerformed()

}	//Class GeneralPanel


/*********************************************************************************
 * Access Panel
 *********************************************************************************/
static class AccessPanel extends JPanel implements ActionListener
{
	private GridBagConstraints	gbc;
	private final EnvDialog	envDialog;

	/**
	 * The two licence radio buttons share one ToggleObject and one flag. The remote, caching,
	 * force and drop-down checkboxes have no lock and share the forceCacheChanged flag, so all
	 * four are written together.
	 */
	private JRadioButton	licFullRB;
	private JRadioButton	licWebRB;
	private ToggleObject	licTO;
	private boolean			licChanged;
	private JCheckBox		allowRemoteCB;
	private JCheckBox		allowCacheCB;
	private JCheckBox		forceCacheCB;
	private JCheckBox		allowDropCB;
	private boolean			forceCacheChanged;

	/**
	 * Constructor
	 */
	public AccessPanel(EnvDialog dlg)
	{
		super(new GridBagLayout(), true);
		envDialog = dlg;

		licFullRB = null;
		licWebRB = null;
		licTO = null;
		licChanged = false;
		allowRemoteCB = null;
		allowCacheCB = null;
		forceCacheCB = null;
		allowDropCB = null;
		forceCacheChanged = false;

		setBorder(com.novell.gw.util.Misc.EMPTY_BORDER_10);

		////////////////////////////////////////////////////////////
		// Class members
		////////////////////////////////////////////////////////////
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 10, 0);
		int ndx = 0;
		JPanel pnl;

		////////////////////////////////////////////////////////////
		// CLIENT LICENSING
		////////////////////////////////////////////////////////////
		pnl = com.novell.gw.util.Misc.getVerticalLayoutPanel();
		pnl.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(),
					Resource.getString("osClientLicensing")));
		licFullRB = new JRadioButton( Resource2.getString("MailboxWin32ClientCount"));
		licWebRB = new JRadioButton( Resource2.getString("MailboxOtherClientCount"));
		ButtonGroup bg = new ButtonGroup();
		bg.add(licFullRB);
		bg.add(licWebRB);

		// A stored licence of 1 selects the web radio button. Any other value, including
		// unexpected ones, selects the full-client button. setValues writes 0 for full and 1
		// otherwise.
		switch (dlg.glueObj.getLicense())
		{
			case 1:
				licWebRB.setSelected(true);
				break;
			case 0:
			default:
				licFullRB.setSelected(true);
				break;
		}

		// Both radio buttons are passed to one ToggleObject, so a single lock covers the licence
		// choice.
		JComponent comps[] = new JComponent[2];
		comps[0] = licFullRB;
		comps[1] = licWebRB;
		licTO = new ToggleObject(dlg.optsApp, comps,
									dlg.glueObj.getLicenseLocked(),
									dlg.glueObj.getLicenseLockEnabled());
		pnl.add(Misc.setHorizontalButtonPair(licFullRB, licTO.getButton()));
		pnl.add(Misc.setHorizontalButtonPair(licWebRB, null));

		dlg.addGBC(gbc, this, pnl, 0, ndx++, 1, 1);

		////////////////////////////////////////////////////////////
		// Access Modes
		////////////////////////////////////////////////////////////
		pnl = com.novell.gw.util.Misc.getVerticalLayoutPanel();
		pnl.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(),
					Resource.getString("osClientLoginMode")));
		allowRemoteCB = NConeFactory.novellJCheckBox(new JCheckBox(
				Resource.getString("osAllowRemote")),
			Resource.getString("osClientLoginMode") +
			Loc.removeHotChar(Resource.getString("osAllowRemote")), "");
		Loc.setText( allowRemoteCB, Resource.getString("osAllowRemote") );

		// The mapping is inverted: remote mode 0 means remote access is allowed and the box is
		// checked, and setValues writes 0 when it is checked.
		allowRemoteCB.setSelected((dlg.glueObj.getRemoteMode()==0) ? true : false);
		pnl.add(Misc.setHorizontalButtonPair(allowRemoteCB, null));

		allowCacheCB = 
			NConeFactory.novellJCheckBox(new JCheckBox(Loc.removeHotChar(Resource.getString("osAllowClientCaching"))),
			Resource.getString("osClientLoginMode") +
			Loc.removeHotChar(Resource.getString("osAllowClientCaching")), "");
		Loc.setText( allowCacheCB, Resource.getString("osAllowClientCaching") );

		pnl.add(Misc.setHorizontalButtonPair(allowCacheCB, null));

		// forced client caching.
		forceCacheCB = 
			NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("osForceClientCaching")),
			Resource.getString("osClientLoginMode") +
			Loc.removeHotChar(Resource.getString("osForceClientCaching")), "");
		Loc.setText( forceCacheCB, Resource.getString("osForceClientCaching") );

		pnl.add(Misc.setHorizontalButtonPair(forceCacheCB, null, 0, 20));

		allowDropCB = new JCheckBox();
		forceCacheCB.setNextFocusableComponent(allowDropCB);
		ButtonWrapLabel label = new ButtonWrapLabel(Loc.removeHotChar(Resource.getString("osShowModeDropDown")), allowDropCB);
		pnl.add(Misc.setHorizontalButtonPair(label, null));

		// A stored value outside 0 to 2 leaves both checkboxes unselected with force still
		// enabled.
		switch (dlg.glueObj.getClientCache())
		{
			case 0:		// allow
				allowCacheCB.setSelected(true);
				forceCacheCB.setSelected(false);
				break;

			case 1:		// force
				allowCacheCB.setSelected(true);
				forceCacheCB.setSelected(true);
				break;

			case 2:		// disallow
				allowCacheCB.setSelected(false);
				forceCacheCB.setSelected(false);
				forceCacheCB.setEnabled(false);
				break;
		}

		// The mode drop-down option applies only when remote access or caching is allowed. With
		// neither, it is disabled and cleared whatever the stored toolbar value is. Otherwise it
		// is checked when getModeOnToolbar() is 0.
		if (!allowRemoteCB.isSelected()  &&  !allowCacheCB.isSelected())
		{
			allowDropCB.setEnabled(false);
			allowDropCB.setSelected(false);
		}
		else
		{
			allowDropCB.setEnabled(true);
			allowDropCB.setSelected(dlg.glueObj.getModeOnToolbar() == 0);
		}

		dlg.addGBC(gbc, this, pnl, 0, ndx++, 1, 1);

		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		dlg.addGBC(gbc, this, Box.createVerticalGlue(), 0, ndx++, 0, 0);

		////////////////////////////////////////////////////////////
		// Action Listeners
		////////////////////////////////////////////////////////////
		licTO.getButton().addActionListener(this);
		licFullRB.addActionListener(this);
		licWebRB.addActionListener(this);
		allowRemoteCB.addActionListener(this);
		allowCacheCB.addActionListener(this);
		forceCacheCB.addActionListener(this);	
		allowDropCB.addActionListener(this);
	}	//AccessPanel();

	/*****************************************************************************
	 * Gets the language list from the resource and adds it to the combo box.
	 * @param combo
	 */
	private void loadComboBox(GWComboBox combo)
	{
		// Same tokenising as GeneralPanel.loadComboBox: comma-separated entries added in order,
		// with empty entries skipped.
		StringTokenizer tokens = new StringTokenizer(Resource.getString("osLanguageList"), ",");
		int count = tokens.countTokens();
		for (int i = 0; i < count; i++)
		{
			combo.addItem(tokens.nextToken());
		}
	}	//loadComboBox()

	private void setValues()
	{
		Debug.trace("AccessPanel.setValues");

		if (licChanged)
		{
			/*********************************************
			 * Set License
			 *********************************************/
			envDialog.glueObj.setLicense( ( licFullRB.isSelected() ) ? 0 : 1 );
			envDialog.glueObj.setLicenseLocked( licTO.isButtonLocked() );
		}

		// Remote mode, caching mode and the toolbar option are written together whenever any of
		// the four access checkboxes fired.
		if (forceCacheChanged)
		{
			/*********************************************
			 * Client caching/access
			 *********************************************/
			if (allowRemoteCB.isSelected())
			{
				envDialog.glueObj.setRemoteMode(0);
			}
			else
			{
				envDialog.glueObj.setRemoteMode(1);
			}

			// Derives the caching code from the two checkboxes, starting from 2 (disallow). Allow
			// with force gives 1, and allow without force gives 0. If allow is unchecked the
			// result stays 2 whatever force shows, and actionPerformed clears force whenever allow
			// is cleared.
			int caching = 2;
			if (allowCacheCB.isSelected())
			{
				if (forceCacheCB.isSelected())
				{
					caching = 1;
				}
				else
				{
					caching = 0;
				}
			}

			envDialog.glueObj.setClientCache(caching);

			// Inverted like remote mode: checked writes 0 and unchecked writes 1.
			if (allowDropCB.isSelected())
			{
				envDialog.glueObj.setModeOnToolbar(0);
			}
			else
			{
				envDialog.glueObj.setModeOnToolbar(1);
			}
		}
	}	//setValues()

	public void actionPerformed(ActionEvent evt)
	{
		Object obj = evt.getSource();

		if ( obj == licFullRB  ||  obj == licWebRB  ||  obj == licTO.getButton() )
		{
			licChanged = true;
		}
		else if ( (obj == allowRemoteCB) ||
			 		(obj == allowCacheCB) ||
					(obj == forceCacheCB) ||
					(obj == allowDropCB) )
		{
			forceCacheChanged = true;

			// Re-applies the constructor's drop-down rule on every access event. When the option
			// is re-enabled it keeps its current selection instead of reloading the stored value.
			if (!allowRemoteCB.isSelected()  &&  !allowCacheCB.isSelected())
			{
				allowDropCB.setEnabled(false);
				allowDropCB.setSelected(false);
			}
			else
			{
				allowDropCB.setEnabled(true);
			}

			// Force caching is usable only while caching is allowed. Clearing allow also clears
			// and disables force. The listener is detached while force's state is changed here and
			// re-attached afterwards.
			if (obj == allowCacheCB)
			{
				forceCacheCB.removeActionListener(this);
				if (allowCacheCB.isSelected())
				{
					forceCacheCB.setEnabled(true);
				}
				else
				{
					forceCacheCB.setSelected(false);
					forceCacheCB.setEnabled(false);
				}
				forceCacheCB.addActionListener(this);
			}
		}
		else
		{
			Debug.traceDlg("AccessPanel:Not accounted for obj= " + obj);
		}

		envDialog.okBtn.setEnabled(true);
	}	//actionPerformed()

}	//Class AccessPanel


/*********************************************************************************
 * File Location Panel
 *********************************************************************************/
static class FileLocationPanel extends JPanel implements
			ActionListener, PropertyChangeListener
{
	private final EnvDialog	envDialog;

	private FileCombo		archFC;
	private ToggleObject	archTO;
	private boolean			archChanged;
	private FileCombo		viewsFC;
	private ToggleObject	viewsTO;
	private boolean			viewsChanged;

	/**
	 * Constructor
	 */
	public FileLocationPanel(EnvDialog dlg)
	{
		envDialog = dlg;
		archFC = null;
		archTO = null;
		archChanged = false;
		viewsFC = null;
		viewsTO = null;
		viewsChanged = false;

		// archive and custom views directory fields
		Dimension x = new Dimension(300, RB.BTN_HT);
		JLabel lbl1 = new JLabel( Resource.getString("osArchiveDirectory_"));
		archFC = new FileCombo(dlg, false);
		NConeFactory.makeRelation(lbl1, archFC.getTextField());
		archFC.setBorder(new EmptyBorder(3, 0, 2, 10));
		com.novell.gw.util.Misc.setAbsoluteSize(archFC, x);
		archFC.setText(dlg.glueObj.getArchiveDir());

		// The label and combo are handed to the ToggleObject together, so one lock covers both for
		// each directory.
		JComponent comps[] = new JComponent[2];
		comps[0] = lbl1;
		comps[1] = archFC;
		archTO = new ToggleObject(dlg.optsApp, comps,
										dlg.glueObj.getArchiveDirLocked(),
										dlg.glueObj.getArchiveDirLockEnabled());
		JPanel fcPnl = Misc.setHorizontalButtonPair(
							archFC, archTO.getButton(), 0, 0);

		JLabel lbl2 = new JLabel( Resource.getString("osCustomViews_"));
		viewsFC = new FileCombo(dlg, false);
		NConeFactory.makeRelation(lbl2, viewsFC.getTextField());
		viewsFC.setBorder(new EmptyBorder(3, 0, 2, 10));
		com.novell.gw.util.Misc.setAbsoluteSize(viewsFC, x);
		viewsFC.setText(dlg.glueObj.getViewsDir());

		JComponent comps2[] = new JComponent[2];
		comps2[0] = lbl2;
		comps2[1] = viewsFC;
		viewsTO = new ToggleObject(dlg.optsApp, comps2,
										dlg.glueObj.getViewsDirLocked(),
										dlg.glueObj.getViewsDirLockEnabled());
		JPanel view = Misc.setHorizontalButtonPair(
							viewsFC, viewsTO.getButton(), 0, 0);

		////////////////////////////////////////////////////////////
		// Layout
		////////////////////////////////////////////////////////////
		this.setLayout(new GridBagLayout());
		this.setBorder(new EmptyBorder(10, 15, 10, 10));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;

		gbc.gridy = 0;
		this.add(lbl1, gbc);
		gbc.gridy++;
		this.add(fcPnl, gbc);
		gbc.gridy++;
		this.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(10), gbc);
		gbc.gridy++;
		this.add(lbl2, gbc);
		gbc.gridy++;
		this.add(view, gbc);

		// insert vertical glue so that everything is pulled up tight
		gbc.gridy++;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		// The glue row takes all remaining columns and rows with weighty 1, pulling the fields to
		// the top of the tab.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		this.add(Box.createVerticalGlue(), gbc);

		////////////////////////////////////////////////////////////
		// Action Listeners
		////////////////////////////////////////////////////////////
		archFC.addPropertyChangeListener(this);
		archTO.getButton().addActionListener(this);
		viewsFC.addPropertyChangeListener(this);
		viewsTO.getButton().addActionListener(this);
	}	//FileLocationPanel();

	/**
	 * Opens a directory-only chooser and returns the absolute path of the chosen directory, or
	 * null if the user cancels or closes it.
	 */
	private String showFileDialog()
	{
		String title = Resource.getString("osSelectDirectory");
		String str;
		JFileChooser fc = null;
		File retFile = null;

		// If the user.dir system property is absent, the chooser opens in its default directory.
		str = System.getProperty("user.dir");
		if (str == null)
		{
			fc = new UncFileChooser();
		}
		else
		{
			fc = new UncFileChooser(str);
		}

		fc.setDialogTitle(title);
		fc.setMultiSelectionEnabled(false);
		fc.setFileSelectionMode(fc.DIRECTORIES_ONLY);

		int btnRet = fc.showDialog(envDialog.optsApp.getParentFrame(),
									Resource.getString("osOK"));
		// Any result other than approve leaves retFile null, which makes the method return null
		// below.
		if (btnRet == fc.APPROVE_OPTION)
		{
			retFile = fc.getSelectedFile();
		}

		if (retFile == null)
		{
			return null;
		}

		return retFile.getAbsolutePath();
	}	//showFileDialog()

	private void setValues()
	{
		Debug.trace("FileLocationPanel.setValues");

		if (archChanged)
		{
			/*********************************************
			 * Set Archive Directory
			 *********************************************/
			envDialog.glueObj.setArchiveDir(archFC.getText());
			envDialog.glueObj.setArchiveDirLocked( archTO.isButtonLocked() );
		}

		if (viewsChanged)
		{
			/*********************************************
			 * Set Views Directory
			 *********************************************/
			envDialog.glueObj.setViewsDir(viewsFC.getText());
			envDialog.glueObj.setViewsDirLocked( viewsTO.isButtonLocked() );
		}
	}	//setValues()

	public void actionPerformed(ActionEvent evt)
	{
		Object obj = evt.getSource();
		updateChangeVars( obj );
	}	//actionPerformed()

	public void propertyChange(PropertyChangeEvent evt)
	{
		Object obj = evt.getSource();
		updateChangeVars( obj );
	}	//propertyChange()

	/**
	 * Shared by action events (lock buttons) and property events (combos). Each source maps to one
	 * directory's flag, and OK is enabled even for an unrecognised source.
	 */
	private void updateChangeVars( Object obj )
	{
		if ( obj == archFC  ||  obj == archTO.getButton() )
		{
			archChanged = true;
		}
		else if ( obj == viewsFC  ||  obj == viewsTO.getButton() )
		{
			viewsChanged = true;
		}
		else
		{
			Debug.traceDlg("FileLocationPanel:Not accounted for obj= " + obj);
		}

		envDialog.okBtn.setEnabled(true);
	}	//updateChangeVars()

}	//Class FileLocationPanel


/*********************************************************************************
 * Cleanup Panel
 *********************************************************************************/
static class CleanupPanel extends JPanel	implements ItemListener, ActionListener
{
	private GridBagConstraints	gbc;
	/**
	 * Width read from the orRBWidth resource, falling back to 170 when not set. Every auto radio
	 * button gets the same fixed size.
	 */
	private final int			RBWIDTH;
	private final Dimension		RB_SIZE;

	private final EnvDialog	envDialog;
	/**
	 * Mail, appointments and trash each use a radio group with counters, one ToggleObject and one
	 * changed flag. Purge has a checkbox, a prompt checkbox, a lock and a flag.
	 */
	private JRadioButton	mailManualDelRB;
	private JRadioButton	mailAutoDelRB;
	private JRadioButton	mailAutoArchRB;
	private CounterPanel	mailDelCP;
	private CounterPanel	mailArchCP;
	private ToggleObject	mailTO;
	private boolean			mailChanged;

	private JRadioButton	apptManualDelRB;
	private JRadioButton	apptAutoDelRB;
	private JRadioButton	apptAutoArchRB;
	private CounterPanel	apptDelCP;
	private CounterPanel	apptArchCP;
	private ToggleObject	apptTO;
	private boolean			apptChanged;

	private JRadioButton	trashManualRB;
	private JRadioButton	trashAutoRB;
	private CounterPanel	trashCP;
	private ToggleObject	trashTO;
	private boolean			trashChanged;
	private JCheckBox		purgeCB;
	private JCheckBox		purgePromptCB;
	private ToggleObject	purgeTO;
	private boolean			purgeChanged;



	/**
	 * Constructor
	 */
	public CleanupPanel(EnvDialog dlg)
	{
		super(new GridBagLayout(), true);
		envDialog = dlg;

		RBWIDTH = Resource.getResourceInt("orRBWidth", 170);
		RB_SIZE = new Dimension(RBWIDTH, RB.FLD_HT);

		mailManualDelRB = null;
		mailAutoDelRB = null;
		mailAutoArchRB = null;
		mailDelCP = null;
		mailArchCP = null;
		mailTO = null;
		mailChanged = false;

		apptManualDelRB = null;
		apptAutoDelRB = null;
		apptAutoArchRB = null;
		apptDelCP = null;
		apptArchCP = null;
		apptTO = null;
		apptChanged = false;

		trashManualRB = null;
		trashAutoRB = null;
		trashCP = null;
		trashTO = null;
		trashChanged = false;

		purgeCB = null;
		purgePromptCB = null;
		purgeTO = null;
		purgeChanged = false;



		setBorder(com.novell.gw.util.Misc.EMPTY_BORDER_10);

		////////////////////////////////////////////////////////////
		// Class members
		////////////////////////////////////////////////////////////
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 10, 0);
		int ndx = 0;
		JPanel pnl;

		////////////////////////////////////////////////////////////
		// MAIL AND PHONE MESSAGES
		////////////////////////////////////////////////////////////
		mailManualDelRB = NConeFactory.novellJRadioButton(new JRadioButton(
				Resource.getString("osManualDeleteAndArch")),
			Resource.getString("osMailAndPhone") +
			Loc.removeHotChar(Resource.getString("osManualDeleteAndArch")), "");
		Loc.setText(mailManualDelRB, Resource.getString("osManualDeleteAndArch"));
		mailAutoDelRB = NConeFactory.novellJRadioButton(new JRadioButton(
				Resource.getString("osAutoDeleteAfter_")),
			Resource.getString("osMailAndPhone") +
			Loc.removeHotChar(Resource.getString("osAutoDeleteAfter_")), "");
		Loc.setText(mailAutoDelRB, Resource.getString("osAutoDeleteAfter_"));
		mailAutoArchRB = NConeFactory.novellJRadioButton(new JRadioButton(
				Resource.getString("osAutoArchiveAfter_")),
			Resource.getString("osMailAndPhone") +
			Loc.removeHotChar(Resource.getString("osAutoArchiveAfter_")), "");
		Loc.setText(mailAutoArchRB, Resource.getString("osAutoArchiveAfter_"));

		ButtonGroup bg = new ButtonGroup();
		bg.add(mailManualDelRB);
		bg.add(mailAutoDelRB);
		bg.add(mailAutoArchRB);
		// Only the auto radio buttons get item listeners. Selecting the manual button deselects
		// whichever auto button was on, and that deselect ItemEvent disables its counter.
		mailAutoDelRB.addItemListener(this);
		mailAutoArchRB.addItemListener(this);
		com.novell.gw.util.Misc.setAbsoluteSize(mailAutoDelRB, RB_SIZE);
		com.novell.gw.util.Misc.setAbsoluteSize(mailAutoArchRB, RB_SIZE);

		// counter panel stuff
		int days = dlg.glueObj.getMailDays();
		mailDelCP = new CounterPanel(mailAutoDelRB, Resource.getString("osDays"),
										1, 250, days);
		NConeFactory.novellJTextField(mailDelCP.getIncrementBox().getTextField(),
			Loc.removeHotChar(Resource.getString("osDays")), "");
		mailArchCP = new CounterPanel(mailAutoArchRB, Resource.getString("osDays"),
										1, 250, days);
		NConeFactory.novellJTextField(mailArchCP.getIncrementBox().getTextField(),
			Loc.removeHotChar(Resource.getString("osDays")), "");
		pnl = com.novell.gw.util.Misc.getPanel(new GridLayout(0, 1));
		pnl.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(),
					Resource.getString("osMailAndPhone")));

		// Both counters start disabled, and the switch enables only the one for the stored mode.
		// Counters accept 1 to 250 days.
		mailDelCP.setCounterEnabled(false);
		mailArchCP.setCounterEnabled(false);

		// Stored mode 1 means auto delete, 2 means auto archive, and any other value falls back to
		// manual.
		switch (dlg.glueObj.getMailDelete())
		{
			case 1:
				mailAutoDelRB.setSelected(true);
				mailDelCP.setCounterEnabled(true);
				break;

			case 2:
				mailAutoArchRB.setSelected(true);
				mailArchCP.setCounterEnabled(true);
				break;

			case 0:
			default:
				mailManualDelRB.setSelected(true);
				break;
		}


		// One lock covers all five mail widgets: the three radio buttons and both counters.
		JComponent comps[] = new JComponent[5];
		comps[0] = mailManualDelRB;
		comps[1] = mailAutoDelRB;
		comps[2] = mailAutoArchRB;
		comps[3] = mailDelCP;
		comps[4] = mailArchCP;
		mailTO = new ToggleObject(dlg.optsApp, comps,
										dlg.glueObj.getMailDeleteLocked(),
										dlg.glueObj.getMailDeleteLockEnabled());
		pnl.add(Misc.setHorizontalButtonPair(mailManualDelRB, mailTO.getButton()));
		pnl.add(mailDelCP);
		pnl.add(mailArchCP);

		dlg.addGBC(gbc, this, pnl, 0, ndx++, 1, 1);

		////////////////////////////////////////////////////////////
		// APPOINTMENTS AND TASKS
		////////////////////////////////////////////////////////////
		apptManualDelRB = 
			NConeFactory.novellJRadioButton(new JRadioButton(Resource.getString("osManualDeleteAndArch1")),
			Resource.getString("osAppt_Task_Note") +
			Loc.removeHotChar(Resource.getString("osManualDeleteAndArch1")), "");
		Loc.setText(apptManualDelRB, Resource.getString("osManualDeleteAndArch1"));

		apptAutoDelRB = 
			NConeFactory.novellJRadioButton(new JRadioButton(Resource.getString("osAutoDeleteAfter_1")),
			Resource.getString("osAppt_Task_Note") +
			Loc.removeHotChar(Resource.getString("osAutoDeleteAfter_1")), "");
		Loc.setText(apptAutoDelRB, Resource.getString("osAutoDeleteAfter_1"));
		apptAutoArchRB = 
			NConeFactory.novellJRadioButton(new JRadioButton(Resource.getString("osAutoArchiveAfter_1")),
			Resource.getString("osAppt_Task_Note") +
			Loc.removeHotChar(Resource.getString("osAutoArchiveAfter_1")), "");
		Loc.setText(apptAutoArchRB, Resource.getString("osAutoArchiveAfter_1"));

		bg = new ButtonGroup();
		bg.add(apptManualDelRB);
		bg.add(apptAutoDelRB);
		bg.add(apptAutoArchRB);
		apptAutoDelRB.addItemListener(this);
		apptAutoArchRB.addItemListener(this);
		com.novell.gw.util.Misc.setAbsoluteSize(apptAutoDelRB, RB_SIZE);
		com.novell.gw.util.Misc.setAbsoluteSize(apptAutoArchRB, RB_SIZE);

		// counter panel stuff
		days = dlg.glueObj.getApptDays();
		apptDelCP = new CounterPanel(apptAutoDelRB, Resource.getString("osDays"),
										1, 250, days);
		NConeFactory.novellJTextField(apptDelCP.getIncrementBox().getTextField(),
			Loc.removeHotChar(Resource.getString("osDays")), "");
		apptArchCP = new CounterPanel(apptAutoArchRB, Resource.getString("osDays"),
										1, 250, days);
		NConeFactory.novellJTextField(apptArchCP.getIncrementBox().getTextField(),
			Loc.removeHotChar(Resource.getString("osDays")), "");
		pnl = com.novell.gw.util.Misc.getPanel(new GridLayout(0, 1));
		pnl.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(),
					Resource.getString("osAppt_Task_Note")));

		apptDelCP.setCounterEnabled(false);
		apptArchCP.setCounterEnabled(false);

		switch (dlg.glueObj.getApptDelete())
		{
			case 1:
				apptAutoDelRB.setSelected(true);
				apptDelCP.setCounterEnabled(true);
				break;

			case 2:
				apptAutoArchRB.setSelected(true);
				apptArchCP.setCounterEnabled(true);
				break;

			case 0:
			default:
				apptManualDelRB.setSelected(true);
				break;
		}

		// The appointment lock is built from the manual radio button and the two day counters.
		JComponent comps2[] = new JComponent[3];
		comps2[0] = apptManualDelRB;
		comps2[1] = apptDelCP;
		comps2[2] = apptArchCP;
		apptTO = new ToggleObject(dlg.optsApp, comps2,
										dlg.glueObj.getApptDeleteLocked(),
										dlg.glueObj.getApptDeleteLockEnabled());
		pnl.add(Misc.setHorizontalButtonPair(apptManualDelRB, apptTO.getButton()));
		pnl.add(apptDelCP);
		pnl.add(apptArchCP);

		dlg.addGBC(gbc, this, pnl, 0, ndx++, 1, 1);


		////////////////////////////////////////////////////////////
		// TRASH FOLDER
		////////////////////////////////////////////////////////////
		trashManualRB = 
			NConeFactory.novellJRadioButton(new JRadioButton(Resource.getString("osManual")),
			Resource.getString("osEmptyTrash") +
			Loc.removeHotChar(Resource.getString("osManual")), "");
		Loc.setText(trashManualRB, Resource.getString("osManual"));

		trashAutoRB = 
			NConeFactory.novellJRadioButton(new JRadioButton(Resource.getString("osAutomaticAfter_")),
			Resource.getString("osEmptyTrash") +
			Loc.removeHotChar(Resource.getString("osAutomaticAfter_")), "");
		Loc.setText(trashAutoRB, Resource.getString("osAutomaticAfter_"));

		bg = new ButtonGroup();
		bg.add(trashManualRB);
		bg.add(trashAutoRB);
		trashAutoRB.addItemListener(this);

		com.novell.gw.util.Misc.setAbsoluteSize(trashAutoRB, RB_SIZE);

		// counter panel stuff
		days = dlg.glueObj.getTrashDays();
		// The trash counter accepts 1 to 250 days, seeded from the stored trash day count.
		trashCP = new CounterPanel(trashAutoRB, Resource.getString("osDays"),
										1, 250, days);
		NConeFactory.novellJTextField(trashCP.getIncrementBox().getTextField(),
			Loc.removeHotChar(Resource.getString("osDays")), "");
		pnl = com.novell.gw.util.Misc.getVerticalLayoutPanel();
		pnl.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(),
					Resource.getString("osEmptyTrash")));

		trashCP.setCounterEnabled(false);
		// Stored trash mode 1 means empty automatically, and any other value selects manual.
		switch (dlg.glueObj.getTrashDelete())
		{
			case 1:
				trashAutoRB.setSelected(true);
				trashCP.setCounterEnabled(true);
				break;

			case 0:
			default:
				trashManualRB.setSelected(true);
				break;
		}

		JComponent comps3[] = new JComponent[3];
		comps3[0] = trashManualRB;
		comps3[1] = trashAutoRB;
		comps3[2] = trashCP;

		trashTO = new ToggleObject(dlg.optsApp, comps3,
										dlg.glueObj.getTrashDeleteLocked(),
										dlg.glueObj.getTrashDeleteLockEnabled());
		pnl.add(Misc.setHorizontalButtonPair(trashManualRB, trashTO.getButton()));
		pnl.add(Misc.setHorizontalButtonPair(trashCP, null));

		pnl.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(10));

		// PURGE CHECK BOX
		purgeCB =
			NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("osAllowPurgeItemsNotBacked")),
			Loc.removeHotChar(Resource.getString("osAllowPurgeItemsNotBacked")), "");
		Loc.setText(purgeCB, Resource.getString("osAllowPurgeItemsNotBacked"));

		// Any nonzero stored value checks the purge option.
		purgeCB.setSelected( dlg.glueObj.getEnableSmartPurge() == 0 ? false : true );
		purgeTO = new ToggleObject(
						dlg.optsApp,
						purgeCB,
						dlg.glueObj.getEnableSmartPurgeLocked(),
						dlg.glueObj.getEnableSmartPurgeLockEnabled());
		pnl.add(
			Misc.setHorizontalButtonPair(
				purgeCB,
				purgeTO.getButton()));

		// PURGE PROMPT/CONFIRM CHECK BOX
		purgePromptCB =
			NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("osPromptBeforePurge")),
			Loc.removeHotChar(Resource.getString("osPromptBeforePurge")), "");
		Loc.setText(purgePromptCB, Resource.getString("osPromptBeforePurge"));

		purgePromptCB.setSelected( dlg.glueObj.getPromptBeforePurge() == 0 ? false : true );
		JComponent comps4[] = new JComponent[2];
		comps4[1] = purgePromptCB;
		// The prompt checkbox is usable only while purge is checked and the purge lock is off.
		// itemStateChanged keeps this rule when purge changes.
		purgePromptCB.setEnabled( purgeCB.isSelected()  &&  !purgeTO.isButtonLocked() );
		pnl.add(
			Misc.setHorizontalButtonPair(
				purgePromptCB,
				null,
				0,
				40));

		// The item listener is added after purgeCB has been filled, so the initial setSelected
		// does not run the prompt logic.
		purgeCB.addItemListener( this );

		dlg.addGBC(gbc, this, pnl, 0, ndx++, 1, 1);

		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		dlg.addGBC(gbc, this, Box.createVerticalGlue(), 0, ndx++, 0, 0);

		////////////////////////////////////////////////////////////
		// Action Listeners
		////////////////////////////////////////////////////////////
		mailManualDelRB.addActionListener(this);
		mailAutoDelRB.addActionListener(this);
		mailAutoArchRB.addActionListener(this);
		mailDelCP.addActionListener(this);
		mailArchCP.addActionListener(this);
		mailTO.getButton().addActionListener(this);

		apptManualDelRB.addActionListener(this);
		apptAutoDelRB.addActionListener(this);
		apptAutoArchRB.addActionListener(this);
		apptDelCP.addActionListener(this);
		apptArchCP.addActionListener(this);
		apptTO.getButton().addActionListener(this);

		trashManualRB.addActionListener(this);
		trashAutoRB.addActionListener(this);
		trashCP.addActionListener(this);
		trashTO.getButton().addActionListener(this);

		purgeCB.addActionListener(this);
		purgePromptCB.addActionListener(this);
		purgeTO.getButton().addActionListener(this);
	}	//CleanupPanel();

	/**
	 * Keeps each day counter enabled only while its radio button is selected. Item events fire on
	 * both select and deselect. For example, switching mail from auto delete to auto archive
	 * delivers a deselect for mailAutoDelRB, which disables mailDelCP, and a select for
	 * mailAutoArchRB, which enables mailArchCP.
	 */
	public void itemStateChanged(ItemEvent evt)
	{
		Object obj = evt.getSource();
		if ( obj instanceof JRadioButton )
		{
			// radio button
			JRadioButton rb = (JRadioButton) obj;
			if (rb == mailAutoDelRB)
			{
				// mail auto delete radio button just got enabled or disabled
				mailDelCP.setCounterEnabled( rb.isSelected() );
			}
			else if (rb == mailAutoArchRB)
			{
				// mail auto archive radio button just got enabled or disabled
				mailArchCP.setCounterEnabled( rb.isSelected() );
			}
			else if (rb == apptAutoDelRB)
			{
				// appt auto delete radio button just got enabled or disabled
				apptDelCP.setCounterEnabled( rb.isSelected() );
			}
			else if (rb == apptAutoArchRB)
			{
				// appt auto archive radio button just got enabled or disabled
				apptArchCP.setCounterEnabled( rb.isSelected() );
			}
			else if (rb == trashAutoRB)
			{
				// trash auto empty button just got enabled or disabled
				trashCP.setCounterEnabled( rb.isSelected() );
			}
		}
		else if ( obj == purgeCB )
		{
			// purge CheckBox
			if ( purgeCB.isSelected() )
			{
				// just got selected; enable confirm CheckBox
				purgePromptCB.setEnabled( !purgeTO.isButtonLocked() );
			}
			else
			{
				// just got deselected; disable and deselect confirm CheckBox
				purgePromptCB.setEnabled( false );
				// Clearing the prompt too means a save after purge is turned off writes prompt 0.
				purgePromptCB.setSelected( false );
			}
		}
	}	//itemStateChanged()

	private void setValues()
	{
		Debug.trace("CleanupPanel.setValues");

		if (mailChanged)
		{
			/*********************************************
			 * Mail messages
			 *********************************************/
			if (mailAutoDelRB.isSelected())
			{
				envDialog.glueObj.setMailDelete(1);
				// Days are taken from the counter paired with the chosen mode. For example, if the
				// user picks auto archive and sets 45, mode 2 and 45 days are written. In manual
				// mode the stored day count is left as it was.
				envDialog.glueObj.setMailDays(mailDelCP.getValue());
			}
			else if (mailAutoArchRB.isSelected())
			{
				envDialog.glueObj.setMailDelete(2);
				envDialog.glueObj.setMailDays(mailArchCP.getValue());
			}
			else
			{
				envDialog.glueObj.setMailDelete(0);
			}

			envDialog.glueObj.setMailDeleteLocked( mailTO.isButtonLocked() );
		}

		if (apptChanged)
		{
			/*********************************************
			 * Appointments, tasks and notes
			 *********************************************/
			if (apptAutoDelRB.isSelected())
			{
				envDialog.glueObj.setApptDelete(1);
				envDialog.glueObj.setApptDays(apptDelCP.getValue());
			}
			else if (apptAutoArchRB.isSelected())
			{
				envDialog.glueObj.setApptDelete(2);
				envDialog.glueObj.setApptDays(apptArchCP.getValue());
			}
			else
			{
				envDialog.glueObj.setApptDelete(0);
			}

			envDialog.glueObj.setApptDeleteLocked( apptTO.isButtonLocked() );
		}

		if (trashChanged)
		{
			/*********************************************
			 * Trash folder
			 *********************************************/
			if (trashAutoRB.isSelected())
			{
				envDialog.glueObj.setTrashDelete(1);
				envDialog.glueObj.setTrashDays(trashCP.getValue());
			}
			else
			{
				envDialog.glueObj.setTrashDelete(0);
			}

			envDialog.glueObj.setTrashDeleteLocked( trashTO.isButtonLocked() );
		}

		if ( purgeChanged )
		{
			envDialog.glueObj.setEnableSmartPurge( purgeCB.isSelected() ? 1 : 0 );
			envDialog.glueObj.setEnableSmartPurgeLocked( purgeTO.isButtonLocked() );
			// The prompt has no lock or flag of its own and is written whenever the purge group
			// changed.
			envDialog.glueObj.setPromptBeforePurge( purgePromptCB.isSelected() ? 1 : 0 );
		}
	}	//setValues()

	public void actionPerformed(ActionEvent evt)
	{
		Object obj = evt.getSource();

		// An event from any of the six mail widgets, including the counters and the lock button,
		// marks the whole mail group for saving.
		if ( (obj == mailManualDelRB) || (obj == mailAutoDelRB) ||
					(obj == mailAutoArchRB) || (obj == mailDelCP) ||
					(obj == mailArchCP) || (obj == mailTO.getButton()) )
		{
			mailChanged = true;
		}
		else if ( (obj == apptManualDelRB) || (obj == apptAutoDelRB) ||
					(obj == apptAutoArchRB) || (obj == apptDelCP) ||
					(obj == apptArchCP) || (obj == apptTO.getButton()) )
		{
			apptChanged = true;
		}
		else if ( (obj == trashManualRB) || (obj == trashAutoRB) ||
					(obj == trashCP) || (obj == trashTO.getButton()) )
		{
			trashChanged = true;
		}
		else if ( obj == purgeCB || obj == purgeTO.getButton() ||
		          obj == purgePromptCB)
		{
			purgeChanged = true;
		}

		else
		{
			Debug.traceDlg("CleanupPanel:Not accounted for obj= " + obj);
		}

		envDialog.okBtn.setEnabled(true);
	}	//actionPerformed()

}	//Class CleanupPanel



/*********************************************************************************
 * Threshold Panel
 *********************************************************************************/
static class ThresholdPanel extends JPanel		 implements ActionListener
{
	private final EnvDialog	envDialog;
	private CounterPanel	threshCP;
	private boolean			threshChanged;

	/**
	 * Constructor
	 */
	public ThresholdPanel(EnvDialog dlg)
	{
		envDialog = dlg;
		threshCP = null;
		threshChanged = false;

		setLayout(new VerticalFlowLayout(false, 10));
		setBorder(com.novell.gw.util.Misc.EMPTY_BORDER_10);

		// A single counter from 0 to 99 with no unit label, seeded from the stored
		// maximum-operations value.
		threshCP = new CounterPanel( Loc.removeHotChar(Resource.getString("osOperations")),
										"", 0, 99, dlg.glueObj.getThresholdMaxOperations());
		NConeFactory.novellJTextField(threshCP.getIncrementBox().getTextField(), 
			Resource.getString("osThreshold") +
			Loc.removeHotChar(Resource.getString("osOperations")), "");
		threshCP.setBorder(new EmptyBorder(5, 0, 10, 20));

		JPanel pnl;
		pnl = com.novell.gw.util.Misc.getVerticalLayoutPanel();
		pnl.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(),
					Resource.getString("osThreshold")));
		pnl.add(threshCP);
		add(pnl);

		//////////////////////////////////////////////////////
		// Attach listeners
		//////////////////////////////////////////////////////
		threshCP.addActionListener(this);
	}	//Constructor()

	private void setValues()
	{
		Debug.trace("ThresholdPanel.setValues");

		if (threshChanged)
		{
			// Only the counter value is written. This setting has no lock.
			envDialog.glueObj.setThresholdMaxOperations(threshCP.getValue());
		}
	}	//setValues()

	public void actionPerformed(ActionEvent evt)
	{
		Object obj = evt.getSource();

		if (obj == threshCP)
		{
			threshChanged = true;
		}
		else
		{
			Debug.traceDlg("ThresholdPanel:Not accounted for obj= " + obj);
		}

		envDialog.okBtn.setEnabled(true);
	}	//actionPerformed()
}	//Class ThresholdPanel

}	//Class EnvDialog
