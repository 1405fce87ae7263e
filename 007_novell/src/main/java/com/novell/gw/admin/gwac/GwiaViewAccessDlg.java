/*
 * Shows the results of GWIA access testing in a dialog with four tabs: SMTP incoming, SMTP
 * outgoing, IMAP4 and POP3. The constructor builds one report object per protocol from the group
 * object, lays out the tabs and the button column, and then fills each tab's list. Every list
 * entry is an AccessTestInfo that pairs its display text with an association array. Selecting an
 * entry makes that tab's ViewerPanel show the class of service, domain, post office and member ID
 * behind the setting. Switching tabs changes the help topic that the Help button passes to the
 * shell, and OK and Cancel both just dispose the dialog.
 */
package com.novell.gw.admin.gwac;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.gw.admin.widgets.AlphaListModel;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GwiaViewAccessDlg extends GWDialog
implements ActionListener, ChangeListener
{

	/**
	 * The caption is looked up once, when the class is loaded, and is shared by every instance of
	 * the dialog.
	 */
	protected static final String dialogTitle =
				GwacRes.get("ViewAccessCaption");

	/**
	 * view access panels
	 */
	private JPanel smtpInPanel = new JPanel();
	/**
	 * Each tab gets a plain JPanel wrapper holding one ViewerPanel; the wrapper's default
	 * FlowLayout keeps the viewer at its own preferred size.
	 */
	private JPanel smtpOutPanel = new JPanel();
	private JPanel imapPanel = new JPanel();
	private JPanel popPanel = new JPanel();

	/**
	 * sub panels
	 */
	private ViewerPanel smtpInView = new ViewerPanel(this);
	/**
	 * Each viewer owns its own list model, which exactly one of the set*Elements methods fills.
	 */
	private ViewerPanel smtpOutView = new ViewerPanel(this);
	private ViewerPanel imapView = new ViewerPanel(this);
	private ViewerPanel popView = new ViewerPanel(this);

	/**
	 * The buttons are created here but are labelled, wired and placed only in addOkButtons.
	 */
	private GWButton okButton = new GWButton();
	private GWButton cancelButton = new GWButton();
	private GWButton helpButton = new GWButton();

	/*
	 * help target for this dialog
	 */
	private String helpTarget;

	/*
	 * For calling help systems
	 */
	private Shell sh;

	/* from agents for gwia
	*/

	private CGrpObject grpObject;
	/**
	 * Both SMTP report objects come from the same group object; the constructor passes true for
	 * the incoming one and false for the outgoing one.
	 */
	private CSmtpObject smtpInObject;
	private CSmtpObject smtpOutObject;
	private CImapObject imapObject;
	private CPopObject popObject;

	/**
	 * The calls must run in this order: the components must be added before pack sizes the dialog
	 * from them, and the report objects must exist before readData queries them.
	 */
	public GwiaViewAccessDlg(Component parent,
							 Shell shell, CGrpObject grpObj)
	{
		super(parent, dialogTitle, true);
		sh = shell;
		grpObject = grpObj;
		// Matches the topic that stateChanged gives tab 0, because the dialog opens on that tab
		// without firing a change event.
		helpTarget = "accesstestingviewinfopnl";

		smtpInObject = new CSmtpObject(true, grpObject);
		smtpOutObject = new CSmtpObject(false, grpObject);
		imapObject = new CImapObject(grpObject);
		popObject = new CPopObject(grpObject);

		layoutControls();
		readData();
		pack();
	}

	/**
	 * layout panel items for dialog
	 */
	private void layoutControls()
	{
		BorderLayout br;

		/*
		 *  add panels to main and sub panels
		 */
		smtpInPanel.add(smtpInView);
		smtpOutPanel.add(smtpOutView);
		imapPanel.add(imapView);
		popPanel.add(popView);

		 /*
		  *  create tabbed pane for sub panels
		  */
		JTabbedPane subPanels = new JTabbedPane();

		 /*
		  *  add panels to tabbed pane
		  */
		subPanels.add(smtpInPanel, GwacRes.get("SMTPIncoming"));
		// The order of these tabs fixes the indexes that stateChanged maps to help topics, so
		// reordering the tabs means updating that switch as well.
		subPanels.add(smtpOutPanel,GwacRes.get("SMTPOutgoing"));
		subPanels.add(imapPanel, GwacRes.get("IMAP4"));
		subPanels.add(popPanel, GwacRes.get("POP3"));
		// The listener is registered only after all the tabs are added, so adding tabs fires no
		// events here; this is why the constructor sets the first help target itself.
		subPanels.addChangeListener(this);

		// A horizontal gap of 5 separates the tabs, placed on the west side, from the button
		// column that addOkButtons places on the east side.
		br = new BorderLayout(5, 0);
		setLayout(br);
		setEmptyBorder(10, 10, 10, 20);
		add(subPanels, BorderLayout.WEST);
		addOkButtons();

		return;

	} // end layoutControls()

	/**
	 * Fill the viewer panels from the agent objects
	 */
	private void readData()
	{

		// Each call only appends to its own viewer's model and never clears it, so calling
		// readData a second time would duplicate every row.
		setSMTPInElements();
		setSMTPOutElements();
		setIMAPElements();
		setPOPElements();
		return;

	} // readData()

	/**
	 * Adds the incoming SMTP rows: access allowed or prevented, the size limit, one row per
	 * allowed address and then one row per prevented address. Each row carries the association
	 * array returned by the matching getter.
	 */
	private void setSMTPInElements()
	{
		int				rc;
		String			keyVal1 = null;
		Object			keyVal2;
		String			objKey = null;
		String			listDisp;
		AccessTestInfo	accessInfo;

		Debug.trace("setSMTPInElements");
		if (smtpInObject != null)
		{
			objKey = null;
			keyVal2 = null;
			accessInfo = new AccessTestInfo();
			// A value of zero is read as access allowed; any other value shows the prevented text.
			if (smtpInObject.getReportPreventAccess() == 0)
			{
				accessInfo.displayValue = " " + GwacRes.get("SMTPInRepAllow");
			}
			else
			{
				accessInfo.displayValue = " " + GwacRes.get("SMTPInRepPrevent");
			}
			accessInfo.assocInfo = smtpInObject.getReportPreventAccessAssoc();
			smtpInView.settingModel.addElement(accessInfo);
			objKey = null;
			listDisp = null;
			// The size stays 0 unless size blocking is switched on. For example, with the flag
			// true and a size of 2048, the row reads SMTPInRepPreventSize formatted with "2048".
			// With the flag false, or a size of 0 or less, the allow text is shown instead.
			int maxMessageSize = 0;
			if (smtpInObject.getReportDoBlockOnMsgSize())
			{
				maxMessageSize = smtpInObject.getReportMsgSize();
			}
			accessInfo = new AccessTestInfo();
			if (maxMessageSize > 0)
			{
				listDisp = GwacRes.putStringInFormat("SMTPInRepPreventSize",
															Integer.toString(maxMessageSize));
			}
			else
			{
				listDisp = GwacRes.get("SMTPInRepAllowSize");
			}
			accessInfo.displayValue = listDisp;
			accessInfo.assocInfo = smtpInObject.getReportBlockMsgAssoc();
			smtpInView.settingModel.addElement(accessInfo);
			objKey = null;
			keyVal2 = null;

			// The count only gates the block; the loop runs over the returned array's length, and
			// a null array adds no rows and only writes a trace. Every address row shares the
			// single association array from getReportAllowsAssoc.
			if (smtpInObject.getReportAllowsCount() > 0)
			{
				Debug.trace("  setting Allow Addresses");
				String addrs[]  = smtpInObject.getReportAllows();

				if (addrs != null)
				{
					for (int i = 0; i < addrs.length; i++)
					{
						Debug.trace("  Address #" + i + " is " + addrs[i]);
						accessInfo = new AccessTestInfo();
						accessInfo.displayValue = GwacRes.putStringInFormat(
							  "SMTPInRepAllowAddr", addrs[i]);
						accessInfo.assocInfo = smtpInObject.getReportAllowsAssoc();
						smtpInView.settingModel.addElement(accessInfo);
						keyVal2 = null;
					}

				}
				else
				{
					Debug.trace("  ALLOWS IS NULL!");
				}

			}

			// Same as the allow block, except that a null array is skipped with no trace.
			if (smtpInObject.getReportPreventsCount() > 0)
			{
				Debug.trace("  setting Prevent Addresses");
				String addrs[]  = smtpInObject.getReportPrevents();
				if (addrs != null)
				{
					for (int i = 0; i < addrs.length; i++)
					{
						accessInfo = new AccessTestInfo();
						accessInfo.displayValue = GwacRes.putStringInFormat(
							  "SMTPInRepPreventAddr", addrs[i]);
						accessInfo.assocInfo = smtpInObject.getReportPreventsAssoc();
						smtpInView.settingModel.addElement(accessInfo);
						keyVal2 = null;
					}

				}
			}

		}
	}

	/**
	 * Builds the outgoing SMTP rows the same way as setSMTPInElements, with one extra row for the
	 * relay rule placed between the size row and the address rows.
	 */
	private void setSMTPOutElements()
	{
		int				rc;
		String			keyVal1 = null;
		Object			keyVal2;
		String			objKey = null;
		String			listDisp;
		AccessTestInfo	accessInfo;

		Debug.trace("setSMTPOutElements");
		if (smtpOutObject != null)
		{
			objKey = null;
			keyVal2 = null;
			accessInfo = new AccessTestInfo();
			if (smtpOutObject.getReportPreventAccess() == 0)
			{
				accessInfo.displayValue = " " + GwacRes.get("SMTPOutRepAllow");
			}
			else
			{
				accessInfo.displayValue = " " + GwacRes.get("SMTPOutRepPrevent");
			}
			accessInfo.assocInfo = smtpOutObject.getReportPreventAccessAssoc();
			smtpOutView.settingModel.addElement(accessInfo);
			objKey = null;
			listDisp = null;
			int maxMessageSize = 0;
			if (smtpOutObject.getReportDoBlockOnMsgSize())
			{
				maxMessageSize = smtpOutObject.getReportMsgSize();
			}
			accessInfo = new AccessTestInfo();
			if (maxMessageSize > 0)
			{
				listDisp = GwacRes.putStringInFormat("SMTPOutRepPreventSize",
															Integer.toString(maxMessageSize));
			}
			else
			{
				listDisp = GwacRes.get("SMTPOutRepAllowSize");
			}
			accessInfo.displayValue = listDisp;
			accessInfo.assocInfo = smtpOutObject.getReportBlockMsgAssoc();
			smtpOutView.settingModel.addElement(accessInfo);
			objKey = null;
			keyVal2 = null;

			// Allow/Prevent the relaying of a rule
			boolean allowRule = smtpOutObject.getReportAllowRule();
			// True selects the allow-rule text and false the prevent-rule text; both use the
			// association from getReportAllowRuleAssoc.
			accessInfo = new AccessTestInfo();
			if (allowRule)
			{
				accessInfo.displayValue = GwacRes.get("SMTPOutRepAllowRule");
			}
			else
			{
				accessInfo.displayValue = GwacRes.get("SMTPOutRepPreventRule");
			}
			accessInfo.assocInfo = smtpOutObject.getReportAllowRuleAssoc();
			smtpOutView.settingModel.addElement(accessInfo);
			objKey = null;

			if (smtpOutObject.getReportAllowsCount() > 0)
			{
				Debug.trace("  setting Allow Addresses");
				String addrs[]  = smtpOutObject.getReportAllows();
				if (addrs != null)
				{
					for (int i = 0; i < addrs.length; i++)
					{
						Debug.trace("  Address #" + i + " is " + addrs[i]);
						accessInfo = new AccessTestInfo();
						accessInfo.displayValue = GwacRes.putStringInFormat(
							  "SMTPOutRepAllowAddr", addrs[i]);
						accessInfo.assocInfo = smtpOutObject.getReportAllowsAssoc();
						smtpOutView.settingModel.addElement(accessInfo);
						keyVal2 = null;
					}

				}
				else
				{
					Debug.trace("  ALLOWS IS NULL!");
				}

			}

			if (smtpOutObject.getReportPreventsCount() > 0)
			{
				Debug.trace("  setting Prevent Addresses");
				String addrs[]  = smtpOutObject.getReportPrevents();
				if (addrs != null)
				{
					for (int i = 0; i < addrs.length; i++)
					{
						accessInfo = new AccessTestInfo();
						accessInfo.displayValue = GwacRes.putStringInFormat(
							  "SMTPOutRepPreventAddr", addrs[i]);
						accessInfo.assocInfo = smtpOutObject.getReportPreventsAssoc();
						smtpOutView.settingModel.addElement(accessInfo);
						keyVal2 = null;
					}

				}
			}

		}
	}

	/**
	 * IMAP adds a single row, and it reads getPreventAccess and getPreventAccessAssoc rather than
	 * the getReport-prefixed getters used by the other protocols.
	 */
	private void setIMAPElements()
	{
		int				rc;
		String			keyVal1 = null;
		Object			keyVal2;
		String			objKey = null;
		String			listDisp;
		AccessTestInfo	accessInfo;

		Debug.trace("setIMAPElements");
		if (imapObject != null)
		{
			objKey = null;
			keyVal2 = null;
			accessInfo = new AccessTestInfo();
			if (imapObject.getPreventAccess() == 0)
			{
				accessInfo.displayValue = GwacRes.get("ImapRepAllow");
			}
			else
			{
				accessInfo.displayValue = GwacRes.get("ImapRepPrevent");
			}
			accessInfo.assocInfo = imapObject.getPreventAccessAssoc();
			imapView.settingModel.addElement(accessInfo);
			objKey = null;
		}
	}

	/**
	 * When access is allowed (zero), seven rows are added: allow, days prior, message limit,
	 * delete, purge, MIME and lie-stat. Otherwise only one prevent row is added, and it carries
	 * the same prevent-access association.
	 */
	private void setPOPElements()
	{
		int				rc;
		String			keyVal1 = null;
		Object			keyVal2;
		String			objKey = null;
		String			listDisp;
		AccessTestInfo	accessInfo;

		Debug.trace("setPOPElements");
		if (popObject != null)
		{
			if (popObject.getReportPreventAccess() == 0)
			{
				objKey = null;
				keyVal2 = null;
				rc = 0;
				accessInfo = new AccessTestInfo();
				accessInfo.displayValue = GwacRes.get("PopRepAllowTruncNo");
				accessInfo.assocInfo = popObject.getReportPreventAccessAssoc();
				popView.settingModel.addElement(accessInfo);
				objKey = null;
				// The numbers are formatted as they are, with no range check; for example, 30 days
				// gives PopRepDays filled with "30", and 0 is shown as "0".
				int days = popObject.getReportDaysPrior();
				accessInfo = new AccessTestInfo();
				accessInfo.displayValue = GwacRes.putStringInFormat("PopRepDays",
					Integer.toString(days));
				accessInfo.assocInfo = popObject.getReportDaysPriorAssoc();
				popView.settingModel.addElement(accessInfo);
				objKey = null;
				int maxMessages = popObject.getReportMsgLimit();
				accessInfo = new AccessTestInfo();
				accessInfo.displayValue = GwacRes.putStringInFormat("PopRepMsgLimit",
					Integer.toString(maxMessages));
				accessInfo.assocInfo = popObject.getReportMsgLimitAssoc();
				popView.settingModel.addElement(accessInfo);
				objKey = null;
				accessInfo = new AccessTestInfo();
				if (popObject.getReportDoDelete())
				{
					accessInfo.displayValue = GwacRes.get("PopRepDeleteYes");
				}
				else
				{
					accessInfo.displayValue = GwacRes.get("PopRepDeleteNo");
				}
				accessInfo.assocInfo = popObject.getReportDoDeleteAssoc();
				popView.settingModel.addElement(accessInfo);
				objKey = null;
				accessInfo = new AccessTestInfo();
				if (popObject.getReportDoPurge())
				{
					accessInfo.displayValue = GwacRes.get("PopRepPurgeYes");
				}
				else
				{
					accessInfo.displayValue = GwacRes.get("PopRepPurgeNo");
				}
				accessInfo.assocInfo = popObject.getReportDoPurgeAssoc();
				popView.settingModel.addElement(accessInfo);
				objKey = null;
				accessInfo = new AccessTestInfo();
				if (popObject.getReportDoMime())
				{
					accessInfo.displayValue = GwacRes.get("PopRepMIMEYes");
				}
				else
				{
					accessInfo.displayValue = GwacRes.get("PopRepMIMENo");
				}
				accessInfo.assocInfo = popObject.getReportDoMimeAssoc();
				popView.settingModel.addElement(accessInfo);
				objKey = null;
				accessInfo = new AccessTestInfo();
				if (popObject.getReportLieStat())
				{
					accessInfo.displayValue = GwacRes.get("PopRepLieStatYes");
				}
				else
				{
					accessInfo.displayValue = GwacRes.get("PopRepLieStatNo");
				}
				accessInfo.assocInfo = popObject.getReportLieStatAssoc();
				popView.settingModel.addElement(accessInfo);
				objKey = null;
			}
			else
			{
				objKey = null;
				keyVal2 = null;
				accessInfo = new AccessTestInfo();
				accessInfo.displayValue = GwacRes.get("PopRepPreventAccess");
				accessInfo.assocInfo = popObject.getReportPreventAccessAssoc();
				popView.settingModel.addElement(accessInfo);
			}

		}
	}

	/**
	 * A tab body with a labelled, single-selection list of settings at the top and a titled box of
	 * four label/value pairs below it. The value labels are refreshed from the selected row's
	 * association array.
	 */
	public static class ViewerPanel extends JPanel implements ListSelectionListener
	{
		// setting stuff
		public AlphaListModel settingModel;

		// access info
		public TitledBorder settingSource;
		public JLabel classOfService;
		public JLabel classOfServiceValue;
		public JLabel domain;
		public JLabel domainValue;
		public JLabel postOffice;
		public JLabel postOfficeValue;
		public JLabel memberID;
		public JLabel memberIDValue;

		public JList settingList;

		public TitledBorder settingBox;
		private GridBagConstraints gbc;
		private final GwiaViewAccessDlg dlg;

		public ViewerPanel(GwiaViewAccessDlg dlg)
		{
			this.dlg = dlg;

			settingBox = new TitledBorder(GwacRes.get("SettingBox"));
			settingSource = new TitledBorder(GwacRes.get("SettingSourceBox"));
			classOfService = new JLabel(Loc.removeHotChar(GwacRes.get("ClassOfService")));
			// "---" means nothing is selected; valueChanged puts this placeholder back before
			// every update.
			classOfServiceValue = new JLabel("---");
			domain = new JLabel(GwacRes.get("Domain"));
			domainValue = new JLabel("---");
			postOffice = new JLabel(GwacRes.get("PostOffice"));
			postOfficeValue = new JLabel("---");
			memberID = new JLabel(GwacRes.get("MemberID"));
			memberIDValue = new JLabel("---");
			gbc = new GridBagConstraints();

			//
			// top panel: list box
			//

			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

			JPanel p1 = new JPanel(new BorderLayout());
			JLabel l1 = new JLabel(GwacRes.get("SettingBox"));
			p1.add(l1);

			settingList = new JList();
			settingModel = new AlphaListModel();
			settingList.setModel(settingModel);
			settingList.addListSelectionListener(this);
			// With single selection, valueChanged only has to read one index.
			settingList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setViewportView(settingList);
			// BoxLayout respects maximum sizes, so the list area is held to 400 by 120 even though
			// the ten visible rows ask for more.
			scrollPane.setMaximumSize(new Dimension(400, 120));
			settingList.setVisibleRowCount(10);

			//
			// bottom panel: access info
			//

			JPanel p2 = new JPanel();
			p2.setLayout(new GridBagLayout());
			p2.setBorder(new CompoundBorder(settingSource, new EmptyBorder(0, 8, 8, 8)));

			// The anchor, fill and insets set here stay on the shared gbc for all eight cells,
			// because addGBC overwrites only position and span.
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weighty = 0.0;
			gbc.weightx = 0.0;
			gbc.insets = new Insets(10, 5, 0, 5);
			addGBC(p2, classOfService, 0, 0, 1, 1);
			addGBC(p2, domain, 0, 1, 1, 1);
			addGBC(p2, postOffice, 0, 2, 1, 1);
			addGBC(p2, memberID, 0, 3, 1, 1);

			// Set only after the caption column is added, so the value column alone takes the
			// extra width; swapping these steps would stretch the captions instead.
			gbc.weightx = 1.0;
			addGBC(p2, classOfServiceValue, 1, 0, 1, 1);
			addGBC(p2, domainValue, 1, 1, 1, 1);
			addGBC(p2, postOfficeValue, 1, 2, 1, 1);
			addGBC(p2, memberIDValue, 1, 3, 1, 1);

			add(Box.createVerticalStrut(1));
			add(p1);
			add(Box.createVerticalStrut(5));
			add(scrollPane);
			add(Box.createVerticalStrut(5));
			add(p2);
			add(Box.createVerticalGlue());

			setPreferredSize(new Dimension(450, 350));
		}

		/**
		 * Reusing one constraints object is possible because GridBagLayout copies the constraints
		 * when each component is added.
		 */
		private void addGBC(Container p2, Component c, int x, int y, int w, int h)
		{
			gbc.gridx = x;
			gbc.gridy = y;
			gbc.gridwidth = w;
			gbc.gridheight = h;
			p2.add(c, gbc);
		}

		/**
		 * Skips events that are still adjusting, resets all four values to "---", and then fills
		 * them from the selected row's association array. That array is read as class of service,
		 * domain, post office and member ID in that order.
		 */
		public void valueChanged(ListSelectionEvent e)
		{
			AccessTestInfo accessInfo;
			Debug.trace("ViewerPanel: ListSelectionEvent.");
			if (e.getValueIsAdjusting())
			{
				return;
			}

			// reset default access info labels
			classOfServiceValue.setText("---");
			domainValue.setText("---");
			postOfficeValue.setText("---");
			memberIDValue.setText("---");

			// update, if any access info available for a newly selected setting
			int selectedIndex = settingList.getSelectedIndex();
			// The cast requires AlphaListModel to be a DefaultListModel; the size and index checks
			// skip the update when the list is empty or nothing is selected.
			if (((javax.swing.DefaultListModel)settingModel).getSize() > 0 &&
				selectedIndex >= 0)
			{
				accessInfo = (AccessTestInfo)((javax.swing.DefaultListModel)settingModel).get(selectedIndex);
				String[] pathInfo =	accessInfo.assocInfo;
				// Only emptiness is checked, while indexes 1 to 3 are read below, so any non-empty
				// association array must hold at least four entries.
				if (pathInfo.length > 0)
				{
					Debug.trace("  Class of Service:\t'" + pathInfo[0] + "'");
					Debug.trace("  Domain:\t\t'" + pathInfo[1] + "'");
					Debug.trace("  Post Office:\t\t'" + pathInfo[2] + "'");
					Debug.trace("  Member ID:\t\t'" + pathInfo[3] + "'");

					// Three spaces act as a marker. In the class slot, for example {"   ", x, y,
					// z}, it shows the default class, blanks the domain and post office, and shows
					// Everyone; the other three slots are then ignored.
					boolean isDefaultClass = false;
					// class of service
					if (pathInfo[0].length() > 0)
					{
						if (pathInfo[0].equals("   "))
						{
							isDefaultClass = true;
							classOfServiceValue.setText(GwacRes.get("DefaultClass"));

							// set other access values empty
							domainValue.setText("");
							postOfficeValue.setText("");
							memberIDValue.setText(GwacRes.get("Everyone"));
						}
						else
						{	classOfServiceValue.setText(pathInfo[0]);
						}
					}
					else
					{	classOfServiceValue.setText("");
					}

					// In this branch, three spaces in the post office slot show All POs, three
					// spaces in the member slot show Everyone, and an empty string in any slot
					// shows a blank.
					if (!isDefaultClass)
					{
						// domain
						if (pathInfo[1].length() > 0)
						{
							domainValue.setText(pathInfo[1]);
						}
						else
						{
							domainValue.setText("");
						}

						// post offices
						if (pathInfo[2].length() > 0)
						{
							if (pathInfo[2].equals("   "))
							{
								postOfficeValue.setText(GwacRes.get("AllPOs"));
							}
							else
							{
								postOfficeValue.setText(pathInfo[2]);
							}
						}
						else
						{
							postOfficeValue.setText("");
						}

						// member ID
						if (pathInfo[3].length() > 0)
						{
							if (pathInfo[3].equals("   "))
							{
								memberIDValue.setText(GwacRes.get("Everyone"));
							}
							else
							{
								memberIDValue.setText(pathInfo[3]);
							}
						}
						else
						{
							memberIDValue.setText("");
						}

					} // end if (!isDefaultClass)
				}
				else
				{
					Debug.trace("  assocInfo.length == 0");
				}

			}
		}
	}

	/**
	 * add ok / cancel / help buttons to dialog
	 */
	private void addOkButtons()
	{
		Container btnPanel = new JPanel(new GridLayout(0,
			  // vertical layout
			  1,
			  // no horizontal spacing
			  0,
			  // vertical spacing
			  5));

		/*
		 * sub panel to help align buttonPanel north
		 * add Glue in center
		 */
		Container btnPanel1 = new JPanel(new BorderLayout());
		// Placing the grid at NORTH with glue in the center keeps the buttons at their natural
		// height at the top of the east column.
		btnPanel1.add(btnPanel, BorderLayout.NORTH);
		btnPanel1.add(Box.createVerticalGlue(), BorderLayout.CENTER);

		btnPanel.add(okButton);
		// OK starts disabled, and nothing in this class enables it.
		okButton.setEnabled(false);
		Loc.setText(okButton, GwacRes.get("Ok"));
		NConeFactory.novellJButton(okButton, Loc.removeHotChar(GwacRes.get("Ok")),
				"This is a button");
		okButton.addActionListener(this);

		btnPanel.add(cancelButton);
		Loc.setText(cancelButton, GwacRes.get("Cancel"));
		NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(GwacRes.get("Cancel")),
				"This is a button");
		cancelButton.addActionListener(this);

		btnPanel.add(helpButton);
		Loc.setText(helpButton, GwacRes.get("Help"));
		NConeFactory.novellJButton(helpButton, Loc.removeHotChar(GwacRes.get("Help")),
				"this is a button");
		helpButton.addActionListener(this);

		add(btnPanel1, BorderLayout.EAST);

		return;

	} // end addOkButtons()

	/**
	 * The event goes to GWDialog's handler first. OK and Cancel then both dispose the dialog,
	 * while Help opens help and leaves the dialog open.
	 */
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Object source = e.getSource();

		if (source == okButton)
		{
			dispose();
		}
		else if (source == cancelButton)
		{
			dispose();
		}
		else if (source == helpButton)
		{
			help();
		}

		return;

	} // end actionPerformed()


    /**
     * Called whenever a different tabbed view panel is selected.
     * @param e  Change event.
     */
    public void stateChanged(ChangeEvent e)
	{

		JTabbedPane pane = (JTabbedPane) e.getSource();

        // Index 0 is SMTP incoming, 1 is SMTP outgoing, 2 is IMAP and 3 is POP; any other index,
        // such as -1 when no tab is selected, keeps the previous topic.
        int panelNum = pane.getSelectedIndex();
        switch (panelNum)
        {
			case 0:
				helpTarget = "accesstestingviewinfopnl";
				break;
			case 1:
				helpTarget = "accesstestingviewsmtpoutinfopnl";
				break;
			case 2:
				helpTarget = "accesstestingviewimapinfopnl";
				break;
			case 3:
				helpTarget = "accesstestingviewpopinfopnl";
				break;
			default:
				break;
		}
		return;

	} // end stateChanged()

	/**
	 * call shell to launch html help
	 * called with jar file prefix name and html topic
	 */
	public void help()
	{
		// Uses the shell passed to the constructor, with the help target last set by the
		// constructor or by stateChanged.
		sh.launchHelp("novellgwia", helpTarget, this);
		return;

	} // end help()

	/**
	 * A list row: toString supplies the text that the JList shows, with an empty string for a null
	 * display value, and assocInfo holds the four path values that valueChanged reads when the row
	 * is selected.
	 */
	public class AccessTestInfo
	{
		public String displayValue;
		public String[] assocInfo;

		public String toString()
		{
			if (displayValue == null)
			{
				return "";
			}
			else
			{
				return displayValue;
			}
		}
	}

} // end class GwiaViewAccessDlg
