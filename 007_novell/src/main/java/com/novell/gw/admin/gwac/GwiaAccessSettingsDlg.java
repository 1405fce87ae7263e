/*
 * Builds and runs a dialog that edits the mail access settings of one class of service on four
 * tabs: SMTP incoming, SMTP outgoing, IMAP4 and POP3. The constructor keeps the four settings
 * objects it is given and builds every tab. It then has readData copy their values into the
 * controls, and only after that registers the dialog as listener on those controls. From then on,
 * itemStateChanged and propertyChange write each edit straight into the matching settings object
 * and enable OK. OK adds only the two SMTP exception lists before it disposes the dialog and sets
 * okClicked, which the caller reads afterwards; Cancel just disposes, leaving any values already
 * written in the objects.
 */
package com.novell.gw.admin.gwac;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GwiaAccessSettingsDlg extends GWDialog implements ActionListener,
														 ItemListener,
														 PropertyChangeListener,
														 ChangeListener
{
	/**
	 * Dialog caption, looked up once from the resources when the class loads and shared by every
	 * instance.
	 */
	protected static final String dialogTitle = GwacRes.get("EditCOSCaption");
	/**
	 * Public so the caller can reach it; it starts disabled and is enabled by the first edit the
	 * listeners see.
	 */
	public GWButton okButton = new GWButton();
	private GWButton cancelButton = new GWButton();
	private GWButton helpButton = new GWButton();
	/**
	 * Set to true only in the OK branch of actionPerformed, after the dialog is disposed; Cancel
	 * and closing leave it false.
	 */
	public boolean okClicked = false;

	private JPanel smtpInPanel = new JPanel();
	/**
	 * Holds the size limit and the exception lists of the incoming tab; readData and
	 * itemStateChanged hide it while inherit is selected and show the comment label instead.
	 */
	private JPanel hideSmtpInPanel = new JPanel();
	private JPanel smtpOutPanel = new JPanel();
	private JPanel hideSmtpOutPanel = new JPanel();
	private JPanel imapPanel = new JPanel();
	private JPanel popPanel = new JPanel();
	private JPanel hidePopPanel = new JPanel();

	/**
	 * The factory gets the label with its hot character removed; createSmtpIn sets the text again
	 * through Loc.setText with the unstripped resource string.
	 */
	private JRadioButton smtpInInheritBtn =
		                 NConeFactory.novellJRadioButton( new JRadioButton("Radio"),
		                          Loc.removeHotChar( GwacRes.get("InheritAccess") ),
		                          "This is a radio button");
	private JRadioButton smtpInAllowBtn = 
		                 NConeFactory.novellJRadioButton( new JRadioButton("Radio"),
		                          Loc.removeHotChar( GwacRes.get("AllowIncoming") ),
		                          "This is a radio button");
	private JRadioButton smtpInPreventBtn = 
		                 NConeFactory.novellJRadioButton( new JRadioButton("Radio"),
		                          Loc.removeHotChar( GwacRes.get("PreventIncoming") ),
		                          "This is a radio button");
	/**
	 * Groups the three incoming access buttons so selecting one clears the others.
	 */
	private ButtonGroup smtpInBG = new ButtonGroup();
	private JCheckBox smtpInPrevLarger = NConeFactory.novellJCheckBox( 
		                             new JCheckBox(),
		                             Loc.removeHotChar( GwacRes.get("PreventLargerThan") ),
		                             "This is a check box" );
	private IncrementBox smtpInPrevSize = new IncrementBox();
	/**
	 * Created in createSmtpIn rather than here, so it is null until layoutControls has run.
	 */
	private ExceptionsPanel smtpInExceptions;
	private NWrapLabel smtpInComment = new NWrapLabel(GwacRes.get("OpenCOSComment"));

	private JRadioButton smtpOutInheritBtn = NConeFactory.novellJRadioButton( new JRadioButton(),
		                          GwacRes.get("InheritAccess"), "This is a radio button");
	private JRadioButton smtpOutAllowBtn = NConeFactory.novellJRadioButton( new JRadioButton(),
		                          GwacRes.get("AllowOutgoing"), "This is a radio button");
	private JRadioButton smtpOutPreventBtn = NConeFactory.novellJRadioButton( new JRadioButton(),
		                          GwacRes.get("PreventOutgoing"), "This is a radio button");
	private ButtonGroup smtpOutBG = new ButtonGroup();
	private JCheckBox smtpOutRuleGen = NConeFactory.novellJCheckBox( new JCheckBox(), 
		                             GwacRes.get("AllowRuleGen"), "This is a check box" );
	private JCheckBox smtpOutPrevLarger = NConeFactory.novellJCheckBox( new JCheckBox(), 
		                             GwacRes.get("PreventLargerThan"), "This is a check box" );
	private IncrementBox smtpOutPrevSize = new IncrementBox();
	private ExceptionsPanel smtpOutExceptions;
	private NWrapLabel smtpOutComment = new NWrapLabel(GwacRes.get("OpenCOSComment"));

	private JRadioButton imapInheritBtn = NConeFactory.novellJRadioButton( new JRadioButton(),
		                          GwacRes.get("InheritAccess"), "This is a radio button");
	private JRadioButton imapAllowBtn = NConeFactory.novellJRadioButton( new JRadioButton("Radio"),
		                          GwacRes.get("AllowAccess"), "This is a radio button");
	private JRadioButton imapPreventBtn = NConeFactory.novellJRadioButton( new JRadioButton("Radio"),
		                          GwacRes.get("PreventAccess"), "This is a radio button");
	private ButtonGroup imapBG = new ButtonGroup();
	private NWrapLabel imapComment = new NWrapLabel(GwacRes.get("OpenCOSComment"));

	private JRadioButton popInheritBtn = NConeFactory.novellJRadioButton( new JRadioButton(),
		                          Loc.removeHotChar( GwacRes.get("InheritAccess") ),
								  "This is a radio button");
	private JRadioButton popAllowBtn = NConeFactory.novellJRadioButton( new JRadioButton(),
		                          Loc.removeHotChar( GwacRes.get("AllowAccess") ), 
								  "This is a radio button");
	private JRadioButton popPreventBtn = NConeFactory.novellJRadioButton( new JRadioButton(),
		                          Loc.removeHotChar( GwacRes.get("PreventAccess") ), 
								  "This is a radio button");
	private ButtonGroup popBG = new ButtonGroup();
	private JCheckBox popDelAfter = NConeFactory.novellJCheckBox( new JCheckBox(), 
		                             Loc.removeHotChar( GwacRes.get("DeleteAfterDownload") ),
										"This is a check box" );
	private JCheckBox popPurgeAfter = NConeFactory.novellJCheckBox( new JCheckBox(), 
		                             Loc.removeHotChar( GwacRes.get("PurgeAfterDownload") ),
										"This is a check box" );
	private JCheckBox popConvMime = NConeFactory.novellJCheckBox( new JCheckBox(), 
		                             Loc.removeHotChar( GwacRes.get("ConvertToMIME") ),
										"This is a check box" );
	private JCheckBox popHighPerf = NConeFactory.novellJCheckBox( new JCheckBox(), 
		                             Loc.removeHotChar( GwacRes.get("HighPerformance") ),
										"This is a check box" );
	/**
	 * Starts with no text; createPop sets it through Loc.setText together with the popDaysPrior
	 * box.
	 */
	private JLabel popDaysPriorLbl = new JLabel();
	private IncrementBox popDaysPrior = new IncrementBox();
	private JLabel popMaxDownloadLbl = new JLabel(GwacRes.get("MaxDownload"));
	private IncrementBox popMaxDownload =  new IncrementBox();
	private NWrapLabel popComment = new NWrapLabel(GwacRes.get("OpenCOSComment"));

	private GridBagConstraints gbc = new GridBagConstraints();
	private Shell sh;
	private GwacDef cosDef;
	/**
	 * Settings objects owned by the caller and edited in place while the dialog is open; they are
	 * not copied.
	 */
	private CSmtpObject smtpInObj, smtpOutObj;
	private CImapObject imapObj;
	private CPopObject popObj;

	/**
	 * Help topic for the selected tab; stateChanged keeps it in step with the tabs and help passes
	 * it to the shell.
	 */
	private String helpTarget;

	public GwiaAccessSettingsDlg(	Component parent, Shell sh, GwacDef def,
									CSmtpObject smtpInObj, CSmtpObject smtpOutObj,
									CImapObject imapObj, CPopObject popObj )
	{
		// Layout must be built before readData, which calls readData on the exception panels that
		// createSmtpIn and createSmtpOut create.
		super( parent, dialogTitle, true );
		this.sh = sh;
		this.cosDef = def;
		this.smtpInObj = smtpInObj;
		this.smtpOutObj = smtpOutObj;
		this.imapObj = imapObj;
		this.popObj = popObj;
		// cosDef is used only for this trace line.
		Debug.trace("GwiaAccessSettingsDlg: Class of service " + cosDef.getName() + ".");

		// Matches tab 0, which is shown first; stateChanged does not run until the user switches
		// tabs.
		helpTarget = "accesscontroleditinfopnl";
		layoutControls();
		setResizable( true );
		// pack comes last so the computed size takes account of the panels that readData has just
		// shown or hidden.
		readData();
		pack();
	}

	/**
	 * The order in which tabs are added fixes their indexes, and stateChanged maps indexes 0 to 3
	 * to help topics, so inserting or reordering tabs changes which help page opens.
	 */
	private void layoutControls()
	{
		createSmtpIn();
		createSmtpOut();
		createImap();
		createPop();

		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.add( smtpInPanel, GwacRes.get("SMTPIncoming") );
		tabbedPane.add( smtpOutPanel, GwacRes.get("SMTPOutgoing") );
		tabbedPane.add( imapPanel, GwacRes.get("IMAP4") );
		tabbedPane.add( popPanel, GwacRes.get("POP3") );
		tabbedPane.addChangeListener( this );

		// The tabbed pane fills the center and addOkButtons puts the button column in the east
		// region of this layout.
		setLayout( new BorderLayout( 5, 0 ) );
		setEmptyBorder( 10, 10, 10, 20 );
		add( tabbedPane, BorderLayout.CENTER );

		addOkButtons();
	}

	/**
	 * Lays out the incoming tab: the access choice and a comment in a top panel, then a hideable
	 * panel with the size limit and the allow and prevent exception lists.
	 */
	private void createSmtpIn()
	{
		TitledBorder title = new TitledBorder( GwacRes.get("SMTPIncomingDefaultsBox") );
		JPanel tmpPnl = new JPanel();
		tmpPnl.setLayout( new BoxLayout( tmpPnl, BoxLayout.Y_AXIS ) );
		tmpPnl.setBorder( new CompoundBorder( title, new EmptyBorder( 0, 8, 8, 8 ) ) );

		tmpPnl.add( smtpInInheritBtn );
		tmpPnl.add( smtpInAllowBtn );
		tmpPnl.add( smtpInPreventBtn );
		smtpInBG.add( smtpInInheritBtn );
		smtpInBG.add( smtpInAllowBtn );
		smtpInBG.add( smtpInPreventBtn );

		Loc.setText( smtpInInheritBtn, GwacRes.get("InheritAccess") );
		Loc.setText( smtpInAllowBtn, GwacRes.get("AllowIncoming") );
		Loc.setText( smtpInPreventBtn, GwacRes.get("PreventIncoming") );

		// The access box goes in NORTH so it keeps its own height, and the wrapped comment takes
		// the rest of the space below it.
		JPanel allowPreventPnl = new JPanel( new BorderLayout() );
		allowPreventPnl.add( tmpPnl, BorderLayout.NORTH );
		// Wraps the comment at 35 characters so it stays narrow beside the tab content.
		smtpInComment.setMaxLineLength( 35 );
		smtpInComment.setBorder( new EmptyBorder( 10, 10, 0, 0 ) );
		allowPreventPnl.add( smtpInComment, BorderLayout.CENTER );

		JPanel limitPnl = new JPanel();
		limitPnl.add( smtpInPrevLarger );
		Loc.setText( smtpInPrevLarger, GwacRes.get("PreventLargerThan") );
		limitPnl.add( smtpInPrevSize );
		smtpInPrevSize.setBounds( 1, -1 );
		limitPnl.add( new JLabel( GwacRes.get("Kbytes") ) );

		// Putting the limit row in WEST keeps it at its own width, left aligned, instead of
		// stretching across the tab.
		JPanel postLimitPnl = new JPanel( new BorderLayout() );
		postLimitPnl.add( limitPnl, BorderLayout.WEST );

		smtpInExceptions = new ExceptionsPanel( this, GwacRes.get("AllowMessagesFrom"), 
											GwacRes.get("PreventMessagesFrom") );

		smtpInPanel.setLayout( new BoxLayout( smtpInPanel, BoxLayout.Y_AXIS ) );
		smtpInPanel.setBorder( new EmptyBorder( 0, 10, 10, 10 ) );
		smtpInPanel.add( Box.createVerticalStrut( 10 ) );
		smtpInPanel.add( allowPreventPnl );
		smtpInPanel.add( Box.createVerticalStrut( 7 ) );

		hideSmtpInPanel.setLayout( new BoxLayout( hideSmtpInPanel, BoxLayout.Y_AXIS ) );
		hideSmtpInPanel.add( postLimitPnl );
		hideSmtpInPanel.add( Box.createVerticalStrut( 7 ) );
		hideSmtpInPanel.add( smtpInExceptions );

		smtpInPanel.add( hideSmtpInPanel );
		// Only this tab sets a preferred size; the other tabs take theirs from their content.
		smtpInPanel.setPreferredSize( new Dimension( 600, 420 ) );
	}

	/**
	 * Same structure as the incoming tab, with an extra rule generation check box in the hideable
	 * panel and exception lists for recipients instead of senders.
	 */
	private void createSmtpOut()
	{
		TitledBorder title = new TitledBorder( GwacRes.get("SMTPOutgoingDefaultsBox") );
		JPanel tmpPnl = new JPanel();
		tmpPnl.setLayout( new BoxLayout( tmpPnl, BoxLayout.Y_AXIS ) );
		tmpPnl.setBorder( new CompoundBorder( title, new EmptyBorder( 0, 8, 8, 8 ) ) );

		tmpPnl.add( smtpOutInheritBtn );
		tmpPnl.add( smtpOutAllowBtn );
		tmpPnl.add( smtpOutPreventBtn );

		smtpOutBG.add( smtpOutInheritBtn );
		smtpOutBG.add( smtpOutAllowBtn );
		smtpOutBG.add( smtpOutPreventBtn );

		Loc.setText( smtpOutInheritBtn, GwacRes.get("InheritAccess") );
		Loc.setText( smtpOutAllowBtn, GwacRes.get("AllowOutgoing") );
		Loc.setText( smtpOutPreventBtn, GwacRes.get("PreventOutgoing") );
		
		JPanel allowPreventPnl = new JPanel( new BorderLayout() );
		allowPreventPnl.add( tmpPnl, BorderLayout.NORTH );
		smtpOutComment.setMaxLineLength( 35 );
		smtpOutComment.setBorder( new EmptyBorder( 10, 10, 0, 0 ) );
		allowPreventPnl.add( smtpOutComment, BorderLayout.CENTER );

		JPanel limitPnl = new JPanel();
		limitPnl.add( smtpOutPrevLarger );
		Loc.setText( smtpOutPrevLarger, GwacRes.get("PreventLargerThan") );
		limitPnl.add( smtpOutPrevSize );
		smtpOutPrevSize.setBounds( 1, -1 );
		limitPnl.add( new JLabel( GwacRes.get("Kbytes") ) );

		JPanel postLimitPnl = new JPanel( new BorderLayout() );
		postLimitPnl.add( limitPnl, BorderLayout.WEST );

		JPanel ruleGenPnl = new JPanel();
		ruleGenPnl.add( smtpOutRuleGen );
		Loc.setText( smtpOutRuleGen, GwacRes.get("AllowRuleGen") );
		JPanel postRuleGenPnl = new JPanel( new BorderLayout() );
		postRuleGenPnl.add( ruleGenPnl, BorderLayout.WEST );
		
		smtpOutExceptions = new ExceptionsPanel( this, GwacRes.get("AllowMessagesTo"), 
											GwacRes.get("PreventMessagesTo") );

		smtpOutPanel.setLayout( new BoxLayout( smtpOutPanel, BoxLayout.Y_AXIS ) );
		smtpOutPanel.setBorder( new EmptyBorder( 0, 10, 10, 10 ) );
		smtpOutPanel.add( Box.createVerticalStrut( 10 ) );
		smtpOutPanel.add( allowPreventPnl );

		hideSmtpOutPanel.setLayout( new BoxLayout( hideSmtpOutPanel, BoxLayout.Y_AXIS ) );
		hideSmtpOutPanel.add( postLimitPnl );
		hideSmtpOutPanel.add( Box.createVerticalStrut( 7 ) );
		hideSmtpOutPanel.add( postRuleGenPnl );
		hideSmtpOutPanel.add( Box.createVerticalStrut( 7 ) );
		hideSmtpOutPanel.add( smtpOutExceptions );

		smtpOutPanel.add( hideSmtpOutPanel );
	}

	/**
	 * The IMAP tab has only the access choice and its comment; there is no hideable detail panel.
	 */
	private void createImap()
	{
		TitledBorder title = new TitledBorder( GwacRes.get("IMAP4Box") );
		JPanel tmpPnl = new JPanel();
		tmpPnl.setLayout( new BoxLayout( tmpPnl, BoxLayout.Y_AXIS ) );
		tmpPnl.setBorder( new CompoundBorder( title, new EmptyBorder( 0, 8, 8, 8 ) ) );

		tmpPnl.add( imapInheritBtn );
		tmpPnl.add( imapAllowBtn );
		tmpPnl.add( imapPreventBtn );

		imapBG.add( imapInheritBtn );
		imapBG.add( imapAllowBtn );
		imapBG.add( imapPreventBtn );

		Loc.setText( imapInheritBtn, GwacRes.get("InheritAccess") );
		Loc.setText( imapAllowBtn, GwacRes.get("AllowAccess") );
		Loc.setText( imapPreventBtn, GwacRes.get("PreventAccess") );
		
		JPanel allowPreventPnl = new JPanel( new BorderLayout() );
		allowPreventPnl.add( tmpPnl, BorderLayout.NORTH );
		imapComment.setMaxLineLength( 35 );
		imapComment.setBorder( new EmptyBorder( 10, 10, 0, 0 ) );
		allowPreventPnl.add( imapComment, BorderLayout.CENTER );

		imapPanel.setLayout( new BoxLayout( imapPanel, BoxLayout.Y_AXIS ) );
		imapPanel.setBorder( new EmptyBorder( 0, 10, 10, 10 ) );
		imapPanel.add( Box.createVerticalStrut( 10 ) );
		imapPanel.add( allowPreventPnl );
	}

	/**
	 * Builds the POP tab: the access choice, then a hideable panel with four option check boxes
	 * and two numeric fields, each in its own row.
	 */
	private void createPop()
	{
		TitledBorder title = new TitledBorder( GwacRes.get("POP3Box") );
		JPanel tmpPnl = new JPanel();
		tmpPnl.setLayout( new BoxLayout( tmpPnl, BoxLayout.Y_AXIS ) );
		tmpPnl.setBorder( new CompoundBorder( title, new EmptyBorder( 0, 8, 8, 8 ) ) );

		tmpPnl.add( popInheritBtn );
		tmpPnl.add( popAllowBtn );
		tmpPnl.add( popPreventBtn );

		popBG.add( popInheritBtn );
		popBG.add( popAllowBtn );
		popBG.add( popPreventBtn );

		Loc.setText( popInheritBtn, GwacRes.get("InheritAccess") );
		Loc.setText( popAllowBtn, GwacRes.get("AllowAccess") );
		Loc.setText( popPreventBtn, GwacRes.get("PreventAccess") );
		
		JPanel allowPreventPnl = new JPanel( new BorderLayout() );
		allowPreventPnl.add( tmpPnl, BorderLayout.NORTH );
		popComment.setMaxLineLength( 35 );
		popComment.setBorder( new EmptyBorder( 10, 10, 0, 0 ) );
		allowPreventPnl.add( popComment, BorderLayout.CENTER );

		// Each option sits in the WEST of a BorderLayout row so it stays left aligned at its own
		// width.
		JPanel delAfterPnl = new JPanel( new BorderLayout() );
		delAfterPnl.add( popDelAfter, BorderLayout.WEST );
		Loc.setText( popDelAfter, GwacRes.get("DeleteAfterDownload") );

		JPanel purgePnl = new JPanel( new BorderLayout() );
		purgePnl.add( popPurgeAfter, BorderLayout.WEST );
		Loc.setText( popPurgeAfter, GwacRes.get("PurgeAfterDownload") );

		JPanel mimePnl = new JPanel( new BorderLayout() );
		mimePnl.add( popConvMime, BorderLayout.WEST );
		Loc.setText( popConvMime, GwacRes.get("ConvertToMIME") );

		JPanel perfPnl = new JPanel( new BorderLayout() );
		perfPnl.add( popHighPerf, BorderLayout.WEST );
		Loc.setText( popHighPerf, GwacRes.get("HighPerformance") );

		// Label on the left and number box on the right of the same row.
		JPanel daysPriorPnl = new JPanel( new BorderLayout() );
		daysPriorPnl.add( popDaysPriorLbl, BorderLayout.WEST );
		popDaysPrior.setBounds( 1, -1 );
		daysPriorPnl.add( popDaysPrior, BorderLayout.EAST );
		Loc.setText( popDaysPriorLbl, popDaysPrior, GwacRes.get("DaysToGet") );

		JPanel maxDownloadPnl = new JPanel( new BorderLayout() );
		maxDownloadPnl.add( popMaxDownloadLbl, BorderLayout.WEST );
		maxDownloadPnl.add( popMaxDownload, BorderLayout.EAST );
		popMaxDownload.setBounds( 1, -1 );
		Loc.setText( popMaxDownloadLbl, popMaxDownload, GwacRes.get("MaxDownload") );

		hidePopPanel.setLayout( new BoxLayout( hidePopPanel, BoxLayout.Y_AXIS ) );
		hidePopPanel.add( delAfterPnl );
		hidePopPanel.add( Box.createVerticalStrut( 3 ) );
		hidePopPanel.add( purgePnl );
		hidePopPanel.add( Box.createVerticalStrut( 3 ) );
		hidePopPanel.add( mimePnl );
		hidePopPanel.add( Box.createVerticalStrut( 3 ) );
		hidePopPanel.add( perfPnl );
		hidePopPanel.add( Box.createVerticalStrut( 3 ) );
		hidePopPanel.add( daysPriorPnl );
		hidePopPanel.add( Box.createVerticalStrut( 3 ) );
		hidePopPanel.add( maxDownloadPnl );

		// Placing the detail panel in NORTH keeps it at its preferred height instead of letting
		// the vertical box layout stretch it.
		JPanel postHidePnl = new JPanel( new BorderLayout() );
		postHidePnl.add( hidePopPanel, BorderLayout.NORTH );

		popPanel.setLayout( new BoxLayout( popPanel, BoxLayout.Y_AXIS ) );
		popPanel.setBorder( new EmptyBorder( 0, 10, 10, 10 ) );
		popPanel.add( Box.createVerticalStrut( 10 ) );
		popPanel.add( allowPreventPnl );
		popPanel.add( Box.createVerticalStrut( 10 ) );
		popPanel.add( postHidePnl );
		// A fixed 100 pixel strut at the bottom of the tab, below the POP fields.
		popPanel.add( Box.createVerticalStrut( 100 ) );
	}

	private void addOkButtons()
	{
		// One column with any number of rows and a 5 pixel vertical gap, so the three buttons get
		// equal size.
		JPanel buttonPnl = new JPanel(new GridLayout(0, 1, 0, 5));
		JPanel rightPnl = new JPanel(new BorderLayout());

		rightPnl.add(buttonPnl, BorderLayout.NORTH);
		// The glue in CENTER takes the leftover height, keeping the buttons at the top of the
		// column.
		rightPnl.add(Box.createVerticalGlue(), BorderLayout.CENTER);
		
		buttonPnl.add(okButton);
		// Disabled until itemStateChanged or propertyChange sees an edit, so OK cannot be pressed
		// on an untouched dialog.
		okButton.setEnabled(false);
		Loc.setText(okButton, GwacRes.get("Ok") );
		NConeFactory.novellJButton(okButton, 
		                   Loc.removeHotChar( GwacRes.get("Ok") ),
		                   "This is a button");
		okButton.addActionListener(this);

		buttonPnl.add(cancelButton);
		Loc.setText(cancelButton, GwacRes.get("Cancel") );
		NConeFactory.novellJButton(cancelButton, 
		                   Loc.removeHotChar( GwacRes.get("Cancel") ),
		                   "This is a button");
		cancelButton.addActionListener(this);

		buttonPnl.add(helpButton);
		Loc.setText(helpButton, GwacRes.get("Help") );
		NConeFactory.novellJButton(helpButton, 
		                   Loc.removeHotChar( GwacRes.get("Help") ),
		                   "this is a button");
		helpButton.addActionListener(this);

		add(rightPnl, BorderLayout.EAST);
	}

	// Access values: 0 = allow, 1 = prevent, 2 = inherit
	private void readData()
	{
		// A default object cannot inherit, so its inherit button is disabled and a stored 2 is
		// rewritten to 0 in the object itself. For example, a default object holding 2 opens with
		// Allow selected and already holds 0 before the user does anything.
		if ( smtpInObj.getIsDefault() )
		{
			smtpInInheritBtn.setEnabled( false );
			if ( smtpInObj.getPreventAccess() == 2 )
				smtpInObj.setPreventAccess( 0 );
		}
		// All three buttons are cleared, then exactly one is selected below.
		smtpInInheritBtn.setSelected( false );
		smtpInAllowBtn.setSelected( false );
		smtpInPreventBtn.setSelected( false );
		smtpInComment.setVisible( false );
		hideSmtpInPanel.setVisible( true );
		// 0 selects Allow, 1 selects Prevent, and any other value falls to the default branch and
		// is shown as inherit, with the detail panel hidden.
		switch ( smtpInObj.getPreventAccess() )
		{
			case 0:
				smtpInAllowBtn.setSelected( true );
				break;
			case 1:
				smtpInPreventBtn.setSelected( true );
				break;
			default:
				smtpInInheritBtn.setSelected( true );
				smtpInComment.setVisible( true );
				hideSmtpInPanel.setVisible( false );
				break;
		}// switch
		// Size settings are loaded only when not inheriting; with a stored 2 the check box and
		// number box keep the values they were created with.
		if ( smtpInObj.getPreventAccess() != 2 )
		{
			smtpInPrevLarger.setSelected( smtpInObj.getDoBlockOnMsgSize() );
			smtpInPrevSize.setValue( smtpInObj.getMsgSize() );
		}
		// The exception lists are loaded whatever the access value is.
		smtpInExceptions.readData( smtpInObj.getAllows(), smtpInObj.getPrevents() );
		
		if ( smtpOutObj.getIsDefault() )
		{
			smtpOutInheritBtn.setEnabled( false );
			if ( smtpOutObj.getPreventAccess() == 2 )
				smtpOutObj.setPreventAccess( 0 );
		}
		smtpOutInheritBtn.setSelected( false );
		smtpOutAllowBtn.setSelected( false );
		smtpOutPreventBtn.setSelected( false );
		smtpOutComment.setVisible( false );
		hideSmtpOutPanel.setVisible( true );
		switch ( smtpOutObj.getPreventAccess() )
		{
			case 0:
				smtpOutAllowBtn.setSelected( true );
				break;
			case 1:
				smtpOutPreventBtn.setSelected( true );
				break;
			default:
				smtpOutInheritBtn.setSelected( true );
				smtpOutComment.setVisible( true );
				hideSmtpOutPanel.setVisible( false );
				break;
		}// switch
		// Same rule as incoming, with the rule generation flag also left unloaded when the stored
		// value is 2.
		if ( smtpOutObj.getPreventAccess() != 2 )
		{
			smtpOutPrevLarger.setSelected( smtpOutObj.getDoBlockOnMsgSize() );
			smtpOutPrevSize.setValue( smtpOutObj.getMsgSize() );
			smtpOutRuleGen.setSelected( smtpOutObj.getAllowRule() );
		}
		smtpOutExceptions.readData( smtpOutObj.getAllows(), smtpOutObj.getPrevents() );

		// Same default handling as the SMTP tabs; IMAP has no detail fields to load.
		if ( imapObj.getIsDefault() )
		{
			imapInheritBtn.setEnabled( false );
			if ( imapObj.getPreventAccess() == 2 )
				imapObj.setPreventAccess( 0 );
		}
		imapInheritBtn.setSelected( false );
		imapAllowBtn.setSelected( false );
		imapPreventBtn.setSelected( false );
		imapComment.setVisible( false );
		switch ( imapObj.getPreventAccess() )
		{
			case 0:
				imapAllowBtn.setSelected( true );
				break;
			case 1:
				imapPreventBtn.setSelected( true );
				break;
			default:
				imapInheritBtn.setSelected( true );
				imapComment.setVisible( true );
				break;
		}// switch

		if ( popObj.getIsDefault() )
		{
			popInheritBtn.setEnabled( false );
			if ( popObj.getPreventAccess() == 2 )
				popObj.setPreventAccess( 0 );
		}
		popInheritBtn.setSelected( false );
		popAllowBtn.setSelected( false );
		popPreventBtn.setSelected( false );
		popComment.setVisible( false );
		hidePopPanel.setVisible( true );

		// Unlike the SMTP tabs, the POP fields below are loaded whatever the access value is. The
		// POP fields are disabled here for a stored prevent, and later changed by itemStateChanged.
		switch ( popObj.getPreventAccess() )
		{
			case 0:
				popAllowBtn.setSelected( true );
				break;
			case 1:
				popPreventBtn.setSelected( true );
				// A stored prevent opens with the POP options greyed out but still visible;
				// itemStateChanged later turns them on or off as the user changes the choice.
				setPopFieldsEnabled( false );
				break;
			default:
				popInheritBtn.setSelected( true );
				popComment.setVisible( true );
				hidePopPanel.setVisible( false );
				break;
		}// switch

		popDelAfter.setSelected( popObj.getDoDelete() );
		popPurgeAfter.setSelected( popObj.getDoPurge() );
		popConvMime.setSelected( popObj.getDoMime() );
		popHighPerf.setSelected( popObj.getLieStat() );
		popDaysPrior.setValue( popObj.getDaysPrior() );
		popMaxDownload.setValue( popObj.getMsgLimit() );

		// Listeners are added only after every control has been set, so the setSelected and
		// setValue calls above do not reach itemStateChanged or propertyChange, which would write
		// the values back and enable OK.
		smtpInInheritBtn.addItemListener( this );
		smtpInAllowBtn.addItemListener( this );
		smtpInPreventBtn.addItemListener( this );

		smtpOutInheritBtn.addItemListener( this );
		smtpOutAllowBtn.addItemListener( this );
		smtpOutPreventBtn.addItemListener( this );

		imapInheritBtn.addItemListener( this );
		imapAllowBtn.addItemListener( this );
		imapPreventBtn.addItemListener( this );

		popInheritBtn.addItemListener( this );
		popAllowBtn.addItemListener( this );
		popPreventBtn.addItemListener( this );

		smtpInPrevLarger.addItemListener( this );
		smtpInPrevSize.addPropertyChangeListener( this );
		smtpOutPrevLarger.addItemListener( this );
		smtpOutPrevSize.addPropertyChangeListener( this );
		smtpOutRuleGen.addItemListener( this );

		popDelAfter.addItemListener( this );
		popPurgeAfter.addItemListener( this );
		popConvMime.addItemListener( this );
		popHighPerf.addItemListener( this );

		popDaysPrior.addPropertyChangeListener( this );
		popMaxDownload.addPropertyChangeListener( this );
	}

	/**
	 * The base dialog sees the event first; this method then handles only the three buttons of
	 * this dialog.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		super.actionPerformed( e );
		Object b = e.getSource();
		if (b == okButton) 
		{
			//update the object with the data from the exceptions panels
			smtpInExceptions.writeData();
			// Exception lists are copied here only; every other field has already been written
			// into the objects by the listeners as it changed.
			smtpInObj.setAllows( smtpInExceptions.allowExcepts );
			smtpInObj.setPrevents( smtpInExceptions.preventExcepts );
			
			smtpOutExceptions.writeData();
			smtpOutObj.setAllows( smtpOutExceptions.allowExcepts );
			smtpOutObj.setPrevents( smtpOutExceptions.preventExcepts );
			
			// okClicked is set after dispose, so a caller reading it after the dialog closes sees
			// true only for OK.
			this.dispose();
			okClicked = true;
		} 
		else if (b == cancelButton) 
		{
			// Closes without setting okClicked; values the listeners already wrote stay in the
			// objects.
			this.dispose();
		} 
		else if (b == helpButton) 
		{
			help();
		}
	}

	// ItemListener Listener interface
	public void itemStateChanged(ItemEvent e)
	{
		// No branch checks e.getStateChange(), so a deselection runs the same branch as a
		// selection; the access value left in an object is the one from the last event delivered
		// for that group.
		Object b = e.getSource();
		if ( b == smtpInInheritBtn )
		{
			smtpInComment.setVisible( true );
			hideSmtpInPanel.setVisible( false );
			// 2 is the inherit value; the detail panel is hidden and the comment shown in its
			// place.
			smtpInObj.setPreventAccess( 2 );
		}
		else if ( b == smtpInAllowBtn )
		{
			smtpInComment.setVisible( false );
			hideSmtpInPanel.setVisible( true );
			smtpInObj.setPreventAccess( 0 );
		}
		else if ( b == smtpInPreventBtn )
		{
			smtpInComment.setVisible( false );
			hideSmtpInPanel.setVisible( true );
			smtpInObj.setPreventAccess( 1 );
		}
		else if ( b == smtpInPrevLarger )
			smtpInObj.setDoBlockOnMsgSize( smtpInPrevLarger.isSelected() );
		else if ( b == smtpOutInheritBtn )
		{
			smtpOutComment.setVisible( true );
			hideSmtpOutPanel.setVisible( false );
			smtpOutObj.setPreventAccess( 2 );
		}
		else if ( b == smtpOutAllowBtn )
		{
			smtpOutComment.setVisible( false );
			hideSmtpOutPanel.setVisible( true );
			smtpOutObj.setPreventAccess( 0 );
		}
		else if ( b == smtpOutPreventBtn )
		{
			smtpOutComment.setVisible( false );
			hideSmtpOutPanel.setVisible( true );
			smtpOutObj.setPreventAccess( 1 );
		}
		else if ( b == smtpOutPrevLarger )
			smtpOutObj.setDoBlockOnMsgSize( smtpOutPrevLarger.isSelected() );
		else if ( b == smtpOutRuleGen )
			smtpOutObj.setAllowRule( smtpOutRuleGen.isSelected() );
		else if ( b == imapInheritBtn )
		{
			// IMAP has no detail panel, so only the comment is toggled.
			imapComment.setVisible( true );
			imapObj.setPreventAccess( 2 );
		}
		else if ( b == imapAllowBtn )
		{
			imapComment.setVisible( false );
			imapObj.setPreventAccess( 0 );
		}
		else if ( b == imapPreventBtn )
		{
			imapComment.setVisible( false );
			imapObj.setPreventAccess( 1 );
		}
		else if ( b == popInheritBtn )
		{
			popComment.setVisible( true );
			hidePopPanel.setVisible( false );
			popObj.setPreventAccess( 2 );
		}
		else if ( b == popAllowBtn )
		{
			popComment.setVisible( false );
			hidePopPanel.setVisible( true );
			popObj.setPreventAccess( 0 );
		
			//Must do in case they toggled buttons
			setPopFieldsEnabled( true );
		}
		else if ( b == popPreventBtn )
		{
			popComment.setVisible( false );
			hidePopPanel.setVisible( true );
			popObj.setPreventAccess( 1 );

			//have to do this all here in case the user toggled buttons to change these settings
			setPopFieldsEnabled( false );
		}
		else if ( b == popDelAfter )
			popObj.setDoDelete( popDelAfter.isSelected() );
		else if ( b == popPurgeAfter )
			popObj.setDoPurge( popPurgeAfter.isSelected() );
		else if ( b == popConvMime )
			popObj.setDoMime( popConvMime.isSelected() );
		else if ( b == popHighPerf )
			popObj.setLieStat( popHighPerf.isSelected() );

		// Reached for every registered source, including one whose value does not end up changing,
		// so any toggle enables OK.
		okButton.setEnabled( true );
	}

	/**
	 * Enables or disables the POP option fields and their labels together.
	 */
	private void setPopFieldsEnabled( boolean enabled )
	{
		popDelAfter.setEnabled( enabled );
		popPurgeAfter.setEnabled( enabled );
		popConvMime.setEnabled( enabled );
		popHighPerf.setEnabled( enabled );
		popDaysPriorLbl.setEnabled( enabled );
		popDaysPrior.setEnabled( enabled );
		popMaxDownloadLbl.setEnabled( enabled );
		popMaxDownload.setEnabled( enabled );
	}

	// ChangeListener Interface
	public void stateChanged(ChangeEvent e)
	{
		// The cast holds because the tabbed pane is the only ChangeListener source registered by
		// this class.
		JTabbedPane pane = (JTabbedPane)e.getSource();
		int index = pane.getSelectedIndex();
		// Tab indexes follow the order tabs are added in layoutControls; an index outside 0 to 3,
		// such as -1 when no tab is selected, leaves helpTarget unchanged.
		switch ( index )
		{
			case 0:
				helpTarget = "accesscontroleditinfopnl";
				break;
			case 1:
				helpTarget = "aceeditsmtpoutinfopnl";
				break;
			case 2:
				helpTarget = "aceeditimapinfopnl";
				break;
			case 3:
				helpTarget = "aceeditpopinfopnl";
				break;
		}// switch
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		// Only the DIRTY property is handled; any other property change returns before OK is
		// enabled.
		if ( !e.getPropertyName().equals( "DIRTY" ) )
			return;
		Object b = e.getSource();
		if ( b == smtpInPrevSize )
		{
			try
			{
				// The box text is parsed as a decimal integer; text such as 12a or an empty string
				// throws NumberFormatException, which is caught below.
				smtpInObj.setMsgSize( new Integer( smtpInPrevSize.getText() ) );
			}
			catch ( NumberFormatException fe )
			{
				// On a parse failure the object keeps its previous size, but control still falls
				// through to enable OK.
				Debug.trace( "GwiaAccessSettingsDlg: Alpha-Num conv error." );
			}
		}
		else if ( b == smtpOutPrevSize )
		{
			try
			{
				smtpOutObj.setMsgSize( new Integer( smtpOutPrevSize.getText() ) );
			}
			catch ( NumberFormatException fe )
			{
				Debug.trace( "GwiaAccessSettingsDlg: Alpha-Num conv error." );
			}
		}
		else if ( b == popDaysPrior )
		{
			try
			{
				// Same parse and fallback as the size boxes, for the number of days value.
				popObj.setDaysPrior( new Integer( popDaysPrior.getText() ) );
			}
			catch ( NumberFormatException fe )
			{
				Debug.trace( "GwiaAccessSettingsDlg: Alpha-Num conv error." );
			}
		}
		else if ( b == popMaxDownload )
		{
			try
			{
				// Same parse and fallback, for the download limit.
				popObj.setMsgLimit( new Integer( popMaxDownload.getText() ) );
			}
			catch ( NumberFormatException fe )
			{
				Debug.trace( "GwiaAccessSettingsDlg: Alpha-Num conv error." );
			}
		}
		// Runs for every DIRTY event from these boxes, whether or not the text parsed.
		okButton.setEnabled( true );
	}

	public void help()
	{
		// Opens the help topic for the tab shown last, as tracked in helpTarget by stateChanged.
		sh.launchHelp("novellgwia", helpTarget, this);
	}
}
