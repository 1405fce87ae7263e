/*
 * Shows a dialog that edits a ScheduleProfile in place. The constructor builds the controls,
 * copies the profile's values into them with readData, then sets the OK button's state. launch
 * focuses a field, shows the dialog and, once show() returns, hands back ID_OK or ID_CANCEL. Key
 * releases in the listened fields set a dirty flag and recheck the OK button, which turns on only
 * after an edit and while the name is non-empty. OK writes every field back into the same profile
 * object through saveData before disposing; Cancel disposes without writing.
 */
package com.novell.gw.admin.gwia;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.admin.widgets.WC;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Serves as the action listener for its own three buttons and as the key listener for the editable
 * fields, so both button clicks and typing come back through this object.
 */
public class ProfileDlg extends GWDialog implements ActionListener, KeyListener
{
	private GWButton okButton = new GWButton();
	private GWButton cancelButton = new GWButton();
	private GWButton helpButton = new GWButton();

	// ---- profile data
	private GWTextField nameTF;
	private JTextArea descriptionTA;
	private NIntTextField messagesTF;
	private NIntTextField bytesTF;
	private NIntTextField minutesTF;
	private NIntTextField redialTF;
	private NIntTextField idleTF;
	private NIntTextField pollingTF;
	// ----

	// ---- The profile data is manipulated directly in this object.
	private ScheduleProfile profile;
	// ----

	// ---- rval definitions
	public static final int ID_CANCEL = 0;
	/**
	 * launch returns this only when the dialog was closed with the OK button.
	 */
	public static final int ID_OK = 1;
	// ----

	private int rval = ID_CANCEL;
	/**
	 * Starts false and is set true by any key release in a listened field, and nothing here resets
	 * it; together with a non-empty name it decides whether OK is enabled.
	 */
	private boolean dirty = false;

	public ProfileDlg(Component parent, String title, ScheduleProfile profile)
	{
		super(parent, title, true);

		this.profile = profile;
		// Must run before readData, because readData writes into the fields created here and would
		// fail on null fields otherwise.
		layoutControls();

		// Load the in parameters.
		readData();

		pack();
		// Runs after readData with dirty still false, so the dialog always opens with OK disabled,
		// even for a fully filled-in profile.
		enableControls();
	}

	// <<<<<<<<<<<<<<<< private methods >>>>>>>>>>>>>>>>>>>>
	private void layoutControls()
	{
		setEmptyBorder(20);
		setLayout(new BorderLayout(5, 5));

		// ---- set up button panel ----
		NConeFactory.novellJButton(okButton,
						Loc.removeHotChar(GwiaRes.get("Ok")), "");
		NConeFactory.novellJButton(cancelButton,
						Loc.removeHotChar(GwiaRes.get("Cancel")), "");
		NConeFactory.novellJButton(helpButton,
						Loc.removeHotChar(GwiaRes.get("Help")), "");

		// ---- name panel ----
		JPanel namePanel = NConeFactory.novellJPanel(
						new JPanel(new BorderLayout(0, 2)), "", "a panel");
		JLabel nameLabel = NConeFactory.novellJLabel(
						new JLabel(GwiaRes.get("ProfileName")), "",
								"This is a label");
		nameTF = new GWTextField(20);
		NConeFactory.makeRelation(nameLabel, nameTF);
		Loc.setText(nameLabel, nameTF, GwiaRes.get("ProfileName"));

		namePanel.add(nameLabel, BorderLayout.NORTH);
		namePanel.add(nameTF, BorderLayout.SOUTH);

		// ---- description panel ----
		JPanel descriptionPanel = NConeFactory.novellJPanel(
						new JPanel(new BorderLayout(0,2)), "", "a panel");
		JLabel descriptionLabel = NConeFactory.novellJLabel(
						new JLabel(),
						GwiaRes.get("ProfileDescription"),
						"This is a label");
		// The preferred size is fixed at 100 by 50 whatever the text, so a long description does
		// not grow the dialog; the enclosing scroll pane shows the overflow instead.
		descriptionTA = new JTextArea()
		{
			public Dimension getPreferredSize()
			{
				return new Dimension(100, 50);
			}
		};
		// Uses a plain label's font so the area's text matches the surrounding labels rather than
		// the text-area default.
		descriptionTA.setFont(new JLabel().getFont());
		// Typing in the description marks the dialog dirty just like the name and numeric fields.
		descriptionTA.addKeyListener(this);

		JScrollPane descriptionScroll =
				NConeFactory.novellJScrollPane(
							new JScrollPane(descriptionTA), "", "ScrollPane");
			NConeFactory.novellJTextArea(
							descriptionTA, 
							Loc.removeHotChar(GwiaRes.get("ProfileDescription")),
							"");
		Loc.setText(descriptionLabel, descriptionTA,
						GwiaRes.get("ProfileDescription"));

		descriptionPanel.add(descriptionLabel, BorderLayout.NORTH);
		descriptionPanel.add(descriptionScroll, BorderLayout.SOUTH);

		// ---- buttons ----
		JPanel buttonPanel = NConeFactory.novellJPanel(new JPanel(
						new NVerticalFlowLayout(true, 5)), "", "a panel");
		Loc.setText(okButton, GwiaRes.get("Ok"));
		okButton.addActionListener(this);
		// OK stays off until enableControls turns it on after the first key release with a
		// non-empty name.
		okButton.setEnabled(false);

		buttonPanel.add(okButton, "Left");
		Loc.setText(cancelButton, GwiaRes.get("Cancel"));
		cancelButton.addActionListener(this);
		buttonPanel.add(cancelButton, "Left");
		Loc.setText(helpButton, GwiaRes.get("Help"));
		helpButton.addActionListener(this);
		buttonPanel.add(helpButton, "Left");
		
		// ---- top of dialog panel ----
		JPanel topLeftPanel = NConeFactory.novellJPanel(new JPanel(
						new BorderLayout(5, 5)), "", "a panel");
		topLeftPanel.add(namePanel, BorderLayout.NORTH);
		topLeftPanel.add(descriptionPanel, BorderLayout.CENTER);

		JPanel topPanel = NConeFactory.novellJPanel(new JPanel(
						new BorderLayout(20,5)), "", "a panel");
		topPanel.add(topLeftPanel, BorderLayout.CENTER);
		topPanel.add(buttonPanel, BorderLayout.EAST);
		add(topPanel, BorderLayout.NORTH);

		// ---- bottom of dialog panel ----
		JPanel bottomPanel = NConeFactory.novellJPanel(new JPanel(
						new BorderLayout(5, 5)), "", "a panel");

		// ---- thresholds box ----
		JPanel thresholdsBox = new NTitledPanel(
						GwiaRes.get("QThresholdsBox"),
						new FlowLayout(FlowLayout.LEFT, 10, 0));

		// thresholds--messages panel
		JPanel messagesPanel = NConeFactory.novellJPanel(new JPanel(new BorderLayout(2,0)), "", "a panel");
		messagesTF = new NIntTextField(5, 0, 9999);
		// Each numeric field registers the same listener, so editing any threshold or dial value
		// marks the dialog dirty.
		messagesTF.addKeyListener(this);
		JLabel messagesLabel = new JLabel(GwiaRes.get("QMessages"));
		NConeFactory.makeRelation(messagesLabel, messagesTF);
		Loc.setText(messagesLabel, messagesTF, GwiaRes.get("QMessages"));
		messagesPanel.add(messagesTF, BorderLayout.WEST);
		messagesPanel.add(messagesLabel, BorderLayout.EAST);
		thresholdsBox.add(messagesPanel);

		// thresholds--bytes panel
		JPanel bytesPanel = NConeFactory.novellJPanel(new JPanel(new BorderLayout(2,0)), "", "a panel");
		bytesTF = new NIntTextField(5, 0, 32000);
		bytesTF.addKeyListener(this);
		JLabel bytesLabel = new JLabel(GwiaRes.get("QKBytes"));
		NConeFactory.makeRelation(bytesLabel, bytesTF);
		Loc.setText(bytesLabel, bytesTF, GwiaRes.get("QKBytes"));
		bytesPanel.add(bytesTF, BorderLayout.WEST);
		bytesPanel.add(bytesLabel, BorderLayout.EAST);
		thresholdsBox.add(bytesPanel);

		// thresholds--minutes panel
		JPanel minutesPanel = NConeFactory.novellJPanel(new JPanel(new BorderLayout(2,0)), "", "a panel");
		minutesTF = new NIntTextField(5, 0, 999);
		minutesTF.addKeyListener(this);
		JLabel minutesLabel = new JLabel(GwiaRes.get("QMinutes"));
		NConeFactory.makeRelation(minutesLabel, minutesTF);
		Loc.setText(minutesLabel, minutesTF, GwiaRes.get("QMinutes"));
		minutesPanel.add(minutesTF, BorderLayout.WEST);
		minutesPanel.add(minutesLabel, BorderLayout.EAST);
		thresholdsBox.add(minutesPanel);

		// add thresholds box to bottom panel
		bottomPanel.add(thresholdsBox, BorderLayout.NORTH);

		// ---- dial parameters box ----
		JPanel dialBox = new NTitledPanel(GwiaRes.get("DialParametersBox"),
							new GridLayout(3, 2, 5, 5));

		// dialbox--redial panel
		redialTF = new NIntTextField(5, 0, 999999);
		redialTF.addKeyListener(this);
		JLabel redialLabel = new JLabel(GwiaRes.get("RedialInterval"));
		NConeFactory.makeRelation(redialLabel, redialTF);
		Loc.setText(redialLabel, redialTF, GwiaRes.get("RedialInterval"));
		JPanel redialPanel = NConeFactory.novellJPanel(new JPanel(
							new GridLayout(1, 2, 2, 0)), "", "a panel");
		redialPanel.add(redialTF);
		redialPanel.add(new JLabel(GwiaRes.get("DialSeconds")));

		// dialbox--idle panel
		idleTF = new NIntTextField(5, 0, 999999);
		idleTF.addKeyListener(this);
		JLabel idleLabel = new JLabel(GwiaRes.get("IdleTime"));
		NConeFactory.makeRelation(idleLabel, idleTF);
		Loc.setText(idleLabel, idleTF, GwiaRes.get("IdleTime"));
		JPanel idlePanel = NConeFactory.novellJPanel(new JPanel(
							new GridLayout(1, 2, 2, 0)), "", "a panel");
		idlePanel.add(idleTF);
		idlePanel.add(new JLabel(GwiaRes.get("DialSeconds")));

		// dialbox--polling panel
		pollingTF = new NIntTextField(5, 0, 100);
		pollingTF.addKeyListener(this);
		JLabel pollingLabel = new JLabel(GwiaRes.get("PollingInterval"));
		NConeFactory.makeRelation(pollingLabel, pollingTF);
		Loc.setText(pollingLabel, pollingTF, GwiaRes.get("PollingInterval"));
		JPanel pollingPanel = NConeFactory.novellJPanel(new JPanel(
							new GridLayout(1, 2, 2, 0)), "", "a panel");
		pollingPanel.add(pollingTF);
		pollingPanel.add(new JLabel(GwiaRes.get("DialMinutes")));

		// ---- right-justify the numeric fields ---
		
		messagesTF.setHorizontalAlignment(SwingConstants.RIGHT);
		messagesTF.setMargin(WC.JTXT_FLD_MARGIN);
		
		bytesTF.setHorizontalAlignment(SwingConstants.RIGHT);
		bytesTF.setMargin(WC.JTXT_FLD_MARGIN);
		
		minutesTF.setHorizontalAlignment(SwingConstants.RIGHT);
		minutesTF.setMargin(WC.JTXT_FLD_MARGIN);
		
		redialTF.setHorizontalAlignment(SwingConstants.RIGHT);
		redialTF.setMargin(WC.JTXT_FLD_MARGIN);
		
		idleTF.setHorizontalAlignment(SwingConstants.RIGHT);
		idleTF.setMargin(WC.JTXT_FLD_MARGIN);
		
		pollingTF.setHorizontalAlignment(SwingConstants.RIGHT);
		pollingTF.setMargin(WC.JTXT_FLD_MARGIN);	
		

		// labels and their field panels
		dialBox.add(redialLabel);
		// The 3 by 2 grid fills left to right, row by row, so adding each label just before its
		// field panel puts the labels in the left column and the fields with their units in the
		// right; changing the add order would mispair them.
		dialBox.add(redialPanel);
		dialBox.add(idleLabel);
		dialBox.add(idlePanel);
		dialBox.add(pollingLabel);
		dialBox.add(pollingPanel);
		bottomPanel.add(dialBox, BorderLayout.CENTER);

		add(bottomPanel, BorderLayout.SOUTH);
	}

	// <<<<<<<<<<<<<<<< public methods >>>>>>>>>>>>>>>>>>>>
	// Launch the dialog; return values are ID_CANCEL or ID_OK
	public int launch()
	{
		// For the default profile readData disables the name field, so focus goes to the
		// description instead.
		if (nameTF.isEnabled() == true)
		{
			nameTF.requestFocus();
		}
		else
		{
			descriptionTA.requestFocus();
		}

		// launch reads rval only after show() returns. rval is private and only actionPerformed
		// changes it, so closing the dialog any way other than OK yields ID_CANCEL.
		super.show();

		// ---- Return the appropriate return value.
		return rval;
	}

	public void actionPerformed(ActionEvent event)
	{
		super.actionPerformed(event);
		Object source = event.getSource();
		if (source == okButton)
		{
			rval = ID_OK;
			// Writes into the caller's profile object before closing; the Cancel branch never
			// calls saveData, so a cancelled edit leaves the profile unchanged.
			saveData();
			dispose();
		}
		else if (source == cancelButton)
		{
			rval = ID_CANCEL;
			dispose();
		}
		else if (source == helpButton)
		{
			help();
		}

		enableControls();
	}

	private void enableControls()
	{
		// Both conditions are needed: opening a profile and typing nothing leaves dirty false, so
		// OK stays off; deleting the whole name sets dirty but leaves a length of 0, so OK is also
		// off.
		if (dirty == true && nameTF.getText().length() > 0)
		{
			okButton.setEnabled(true);
		}
		else
		{
			okButton.setEnabled(false);
		}
	}
	
	
	protected void help()
	{
	 // Opens the help topic for this panel through the console shell, passing the dialog as the
	 // owner.
	 MainShell.getInstance().launchHelp("novellgwia","scheduleprofilecreateinfopnl",this);
	}

	private void readData()
	{
		// The name field is filled from the profile's toString(), and saveData later writes the
		// edited text back through setName.
		nameTF.setText(profile.toString());

		// A default profile's name cannot be edited. The field is disabled and gets no key
		// listener, so saveData writes back the unchanged original name.
		if (profile.getIsDefault() == true)
		{
			nameTF.setEnabled(false);
		}
		else
		{
			nameTF.addKeyListener(this);
		}

		descriptionTA.setText(profile.getDescription());

		// Each numeric field is loaded from its matching getter here and written back through the
		// matching setter in saveData; the two methods must stay paired field for field.
		messagesTF.setIntValue(profile.getMessageThreshold());
		bytesTF.setIntValue(profile.getSizeThreshold());
		minutesTF.setIntValue(profile.getTimeThreshold());

		redialTF.setIntValue(profile.getRedialInterval());
		idleTF.setIntValue(profile.getIdleTime());
		pollingTF.setIntValue(profile.getPollingInterval());
	}

	private void saveData()
	{
		// Every field is written back, not only the ones that were edited, so values the user
		// never touched are still passed to the setters again.
		profile.setName(nameTF.getText());
		profile.setDescription(descriptionTA.getText());

		profile.setMessageThreshold(messagesTF.getIntValue());
		profile.setSizeThreshold(bytesTF.getIntValue());
		profile.setTimeThreshold(minutesTF.getIntValue());

		profile.setRedialInterval(redialTF.getIntValue());
		profile.setIdleTime(idleTF.getIntValue());
		profile.setPollingInterval(pollingTF.getIntValue());
	}

	// <<<<<<<<<<<<<<<<< KeyListener events >>>>>>>>>>>>>>>
	public void keyPressed(KeyEvent event)
	{
	}

	public void keyReleased(KeyEvent event)
	{
		// Any key release counts as an edit, including Tab or arrow keys that change nothing, so
		// moving between fields by keyboard is enough to enable OK when the name is non-empty.
		dirty = true;
		enableControls();
	}

	public void keyTyped(KeyEvent event)
	{
	}
}
