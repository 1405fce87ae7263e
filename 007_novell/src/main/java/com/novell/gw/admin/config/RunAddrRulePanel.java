package com.novell.gw.admin.config;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * <p>This panel is used in RunAddrRulesDlg for testing a list of Custom
 * Address Rules.</p>
 *
 */
public class RunAddrRulePanel extends JPanel implements ActionListener
{
	private JLabel mainLbl;
	private JLabel addrLbl;
	private JLabel resultsLbl;
	private JTextField addrTF;
	private JTextArea resultsTA;
	private JButton testBtn;

  private String[] search;
  private String[] replace;
  /**
   * Resolved when the panel is constructed, before the constructor body runs.
   */
  private GwDirContext ictx = (GwDirContext)GWServiceSnapin.getInitialContext();



	/**
	 * Constructor for RunAddrRulePanel
	 */
	public RunAddrRulePanel()
	{
		super();

		setLayout(new GridBagLayout());

		// main description label
		mainLbl = new JLabel(Resource2.getString("AddrRuleMain"));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx =1.0;
		gbc.insets = new Insets(0, 0, 5, 0);
		add(mainLbl, gbc);

		// test address label
		addrLbl = new JLabel();
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridy = 1;

	// The field is created before its label text is set because Loc.setText links the label's
	// mnemonic to this field.
	addrTF = NConeFactory.novellJTextField(new JTextField(), mainLbl.getText() + Loc.removeHotChar(Resource2.getString("TestAddr")), "");
    Loc.setText(addrLbl, addrTF, Resource2.getString("TestAddr"));
	// The Test button state is recomputed on each key release so it follows the typed address.
	addrTF.addKeyListener(new KeyAdapter()
	{
		public void keyReleased(KeyEvent a){
			updateTestButton();
        }
	});
    NConeFactory.makeRelation(  new JLabel(Resource2.getString("TestRule") + Loc.removeHotChar(Resource2.getString("TestAddr"))), addrTF);
    add(addrLbl, gbc);


		// test address field
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		// Same row as the address label. The default relative gridx places the field to the
		// label's right.
		gbc.gridy = 1;
		gbc.weightx  = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 10, 0, 0);
		add(addrTF, gbc);

		// resultsLbl
		resultsLbl = new JLabel(Resource2.getString("Results"));
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridy = 2;
		gbc.insets = new Insets(10, 0, 0, 0);
		add(resultsLbl, gbc);

		resultsTA = new JTextArea()
		{
			public boolean isManagingFocus()
			{
				// don't manage focus so tabbing goes to the next field.
				return false;
			}


		};
    Loc.setText(resultsLbl, resultsTA, Resource2.getString("Results"));
    NConeFactory.makeRelation(  new JLabel(Resource2.getString("TestRule") + resultsLbl.getText()), resultsTA);
		resultsTA.setFont(resultsLbl.getFont());
		resultsTA.setEditable(false);
		resultsTA.setLineWrap(true);
		resultsTA.setWrapStyleWord(true);

		JScrollPane scrollPane = new JScrollPane(resultsTA);
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 0, 0);
		// The scroll pane takes all spare space in both directions, so the results grow with the
		// panel.
		add(scrollPane, gbc);

		testBtn = Resource2.getButton("TestKey");
    NConeFactory.novellJButton(testBtn, Loc.removeHotChar(Resource2.getString("TestKey")), "");
		// Starts disabled. It is enabled only through updateTestButton() once an address and rules
		// are present.
		testBtn.setEnabled(false);
		// This panel listens only to the Test button, so actionPerformed always means a test run.
		testBtn.addActionListener(this);
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridy = 3;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 0, 0, 0);
		add(testBtn, gbc);

	}




	public JButton getTestButton()
	{
		return testBtn;
	}
	public JTextField getTestAddrField()
	{
		return addrTF;
	}


	/**
	 * Save the array of search and replace strings that will be used for testing
	 * the Custom Address Rules
	 * @param arraySearch  The array of search strings
	 * @param arrayReplace The array of replace strings
	 */
	public void setSearchReplaceStrings(String[] arraySearch, String[] arrayReplace)
	{
		// The arrays are kept as given, not copied. Later changes by the caller are seen by the
		// next test.
		search = arraySearch;
		replace = arrayReplace;
		updateTestButton();
	}


	/**
	 * Enable/disable test button
	 * The test button will be disabled unless the test address and the
	 * first search and replace strings are all present
	 */
	final void updateTestButton()
	{
		String 	testAddr = addrTF.getText();
		boolean addressSet = false;
		boolean arraySearchSet = false;
		boolean arrayReplaceSet = false;
		// A null address would throw here. The field returns empty text, not null, when cleared.
		if(!testAddr.equals(""))
			addressSet = true;
		if ((search != null) && (search.length>0) && (search[0]!=null) && (!search[0].equals("")))
			arraySearchSet = true;
		if ((replace != null) && (replace.length>0) && (replace[0]!=null) && (!replace[0].equals("")))
			arrayReplaceSet = true;

		testBtn.setEnabled(addressSet && arraySearchSet && arrayReplaceSet);
	}



	/**
	 * Called when a button is clicked.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		String TestAddr = addrTF.getText();
		
		// The whole arrays are passed as set, including any entries after the first that may be
		// empty.
		String result =   ictx.testCustomAddress(TestAddr,search,replace);
		resultsTA.setText(result);
    NConeFactory.novellJTextArea(resultsTA, resultsTA.getText(), "");
	}
}
