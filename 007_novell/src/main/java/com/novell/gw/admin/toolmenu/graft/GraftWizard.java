/*
 * Runs a two-branch wizard that grafts GroupWise objects into the NDS tree held in Misc.treeOE.
 * One branch grafts a domain with its MTAs, gateways, post offices and POAs. The other grafts the
 * users, resources, distribution lists and libraries of chosen post offices. The constructor
 * builds every page once and numbers them in order; a page moves on either with super.nextPage or
 * by returning another page's number, and returns -1 whenever one of its checks fails. Pages share
 * state through the outer wizard: the selected DomainRecord, the help tag, the cancel flag and
 * each other's fields and lists. Each branch ends in a summary page, then a please-wait page that
 * runs the commits through Misc.commitGraftObject and reports the result.
 */
package com.novell.gw.admin.toolmenu.graft;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NWizard;
import com.novell.gw.admin.config.AddrBookFieldsDlg;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.admin.widgets.GWMsgBox;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.admin.widgets.PleaseWait;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.admin.widgets.UncFileChooser;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.NdsFullName;
import com.novell.utility.layouts.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/* 
 * The GraftWizard class is a Wizard that allows the admin to graft
 * GroupWise Domains or a User population into the NDS tree.
 */
public class GraftWizard extends NWizard
{
	/**
	 * Shell used to launch help, to own message boxes and progress windows, and to refresh the
	 * console tree and view after a graft.
	 */
	private Shell			shell;
	/**
	 * Set to this wizard in the constructor; used as the owner of the confirmation, tree-mismatch
	 * and validation message boxes.
	 */
	private NDialog			parent;
	/**
	 * Built from the service snapin's initial directory context; its domain vector fills both the
	 * domain list of GraftDomainPage3 and the domain combo of GraftUsersPage2.
	 */
	private DomainSet		domainset;
	/**
	 * Context passed in by the caller; it prefills the context fields and is the fallback context
	 * for objects without a DN in graftObjRecVector.
	 */
	private String			uiContext;
	private Image			image;
	private NDSNamespace	nsNDS;
	/**
	 * Domain the current branch works on. GraftDomainPage3 sets it on a list selection and
	 * GraftUsersPage2 sets it in setupList; pages read its name, DN, tree and PO vector later.
	 */
	private DomainRecord	selectDom = null;

	/**
	 * Public aliases of the inherited Next and Help buttons, so the nested pages can enable Help
	 * and relabel Next as Finish or back again.
	 */
	public JButton nxtButton, hlpButton;
	/**
	 * Topic passed to shell.launchHelp; each page that enables Help sets its own tag in
	 * onActivate, so this default holds only until the first such page is shown.
	 */
	private String helpTag = "GraftWizard invalid help tag";

	/**
	 * Page references are kept so pages can jump to each other by page number and read each
	 * other's fields (contexts, lists, radio buttons) when they build summaries and perform
	 * grafts.
	 */
	private GraftDomainPage1		gdP1;
	private GraftDomainPage2		gdP2;
	private GraftDomainPage3		gdP3;
	private GraftDomainPage4		gdP4;
	private GraftDomainPage5		gdP5;
	private GraftDomainSummary		gdSum;
	private DomPleaseWait			dpwPage;

	private GraftUsersPage1			guP1;
	private GraftUsersPage2			guP2;
	private GraftUsersPage3			guP3;
	private GraftUsersPage4			guP4;
	private GraftUsersPage5			guP5;
	private GraftUsersPage5A		guP5A;
	private GraftUsersPage6			guP6;
	private GraftUsersPage7			guP7;
	private GraftUsersPage7A		guP7A;
	private GraftUsersPage8			guP8;
	private GraftUsersPage9			guP9;
	private GraftUsersSummary		guSum;
	private UserPleaseWait			upwPage;

	/**
	 * Set by GraftUsersPage8 the first time it finds a name collision, so that the collision
	 * message box appears at most once per wizard instance.
	 */
	private boolean alreadyExistsDialogShown = false;
	/**
	 * Polled by every graft loop after each successful commit; summary pages clear it on
	 * activation so that a graft starts with it false.
	 */
	private boolean cancelPressed = false;

	/**
	 * Static, so the last file chosen in GraftUsersPage7A is shared by all wizard instances in the
	 * JVM and reused as the starting point of the next save dialog.
	 */
	private static File textFile = null;

	/**
	 * Shows a wait cursor on the parent frame while it initialises Misc, builds the DomainSet and
	 * creates all pages; the order of addPage calls fixes each page's number and so the sequential
	 * flow.
	 */
	public GraftWizard(JFrame parentJFrame, Shell shell, Image image,
												String uiContext)
	{
		super(parentJFrame, Misc.GRAFT_TITLE, image, true);

		Cursor oldCursor = parentJFrame.getCursor();
		Cursor linkWaitCursor = new Cursor(Cursor.WAIT_CURSOR);
		parentJFrame.setCursor(linkWaitCursor);

		// Misc is initialised before any page is created, because the page constructors call Misc
		// helpers for panels, labels and fonts.
		Misc.mInit(this.getClass(), shell);
		this.shell		= shell;
		this.parent		= this;
		this.image		= image;
		this.uiContext	= uiContext;

		nxtButton = super.nextButton;
		hlpButton = super.helpButton;

		nsNDS = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);

		ExtendedDirContext edc = GWServiceSnapin.getInitialContext();
		domainset = new DomainSet(shell.getShellFrame(), edc);

		// The finish button stays hidden for the whole wizard; the summary pages relabel Next as
		// Finish instead, and the please-wait page that follows does the work.
		super.finishButton.setVisible(false);

		// Page numbers start at 1 and increase by one per page, so super.nextPage from a page
		// reaches the page added right after it, e.g. GraftDomainPage4 (number 4) goes to
		// GraftDomainPage5 (number 5).
		int pageNo = 1;
		gdP1 = new GraftDomainPage1(this, this, pageNo++);
		addPage(gdP1);

		gdP2 = new GraftDomainPage2(this, this, pageNo++);
		addPage(gdP2);

		gdP3 = new GraftDomainPage3(this, this, pageNo++);
		addPage(gdP3);

		gdP4 = new GraftDomainPage4(this, this, pageNo++);
		addPage(gdP4);

		gdP5 = new GraftDomainPage5(this, this, pageNo++);
		addPage(gdP5);

		gdSum = new GraftDomainSummary(this, this, pageNo++);
		addPage(gdSum);

		dpwPage = new DomPleaseWait(this, this, pageNo++);
		addPage(dpwPage);

		// The users branch is added after the domain branch's please-wait page; GraftDomainPage1
		// jumps straight to guP1 when the users option is chosen.
		guP1 = new GraftUsersPage1(this, this, pageNo++);
		addPage(guP1);

		guP2 = new GraftUsersPage2(this, this, pageNo++);
		addPage(guP2);

		guP3 = new GraftUsersPage3(this, this, pageNo++);
		addPage(guP3);

		guP4 = new GraftUsersPage4(this, this, pageNo++);
		addPage(guP4);

		guP5 = new GraftUsersPage5(this, this, pageNo++);
		addPage(guP5);

		guP5A = new GraftUsersPage5A(this, this, pageNo++);
		addPage(guP5A);

		guP6 = new GraftUsersPage6(this, this, pageNo++);
		addPage(guP6);

		guP7 = new GraftUsersPage7(this, this, pageNo++);
		addPage(guP7);

		guP7A = new GraftUsersPage7A(this, this, pageNo++);
		addPage(guP7A);

		guP8 = new GraftUsersPage8(this, this, pageNo++);
		addPage(guP8);

		guP9 = new GraftUsersPage9(this, this, pageNo++);
		addPage(guP9);

		guSum = new GraftUsersSummary(this, this, pageNo++);
		addPage(guSum);

		upwPage = new UserPleaseWait(this, this, pageNo++);
		addPage(upwPage);

		// The parent frame's original cursor is restored only after every page is built.
		parentJFrame.setCursor(oldCursor);
	}

	/**
	 * Intercepts Cancel and Help; every other button goes to the base wizard unchanged.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();

		if (source == super.cancelButton)
		{
			// The flag is raised before the confirmation is shown, whatever the answer, so a graft
			// loop that is running sees it after its next successful commit.
			cancelPressed = true;

			GWMsgBox confirmBox = new GWMsgBox(parent, Misc.GRAFT_TITLE, Resource2.getString("OkToCancel"),
														0);
			int ok = confirmBox.launch();

			// Only the launch result 8 passes the cancel on to the base wizard; any other result
			// leaves the wizard open.
			if (ok == 8)
			{
				super.actionPerformed(e);
			}
		}
		else if (source == super.helpButton)
		{
			doHelp();
		}
		else
		{
			super.actionPerformed(e);
		}
	}

	/**
	 * Opens help with whatever helpTag the last activated page left behind.
	 */
	public void doHelp()
	{
		Debug.trace("GraftWizard.doHelp: helpTag= " + helpTag);
		shell.launchHelp("novellgwadmin", helpTag, this);
	}

	/**
	 * Sets grid position and span on the shared constraints object and adds the component;
	 * GridBagLayout keeps its own copy of the constraints, so callers may reuse and change gbc
	 * between calls.
	 */
	private void addGBC(GridBagConstraints gbc, Container cp, Component c,
												int x, int y, int w, int h) 
	{
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		cp.add(c, gbc);
	}

	/**
	 * Builds the progress text shown on the please-wait pages from the gsDhoIntoContext resource;
	 * the empty-argument checks run only when Debug.trace is on and only trace, they never change
	 * the result.
	 */
	private String getGraftIntoString(String dho, String uiContext)
	{
		if (Debug.trace)
		{
			if ((dho == null) || dho.equals(""))
			{
				Debug.traceException(new Throwable());
				Debug.traceDlg("GraftWizard.getGraftIntoString: dho= " + dho);
			}

			if ((uiContext == null) || uiContext.equals(""))
			{
				Debug.traceException(new Throwable());
				Debug.traceDlg("GraftWizard.getGraftIntoString: context= " + uiContext
																	+ "\n dho= " + dho);
			}
		}

		return Resource.putStringInFormat("gsDhoIntoContext", dho, uiContext, null);
	}

	/**
	 * Grafts each ObjectRecord in order with the given type code and returns the first non-zero
	 * error, 22 if cancel was seen after a successful commit, or 0 when the vector is null, empty
	 * or fully grafted.
	 */
	private int graftObjRecVector(Vector objRecVec, String tree, String uiContext,
									String dhoStart, int type, String line1, String line2)
	{
		int err = 0;

		if ((objRecVec != null) && (objRecVec.size() > 0))
		{
			for (int i = 0; i < objRecVec.size(); i++) 
			{
				String dho;
				ObjectRecord orec = (ObjectRecord)objRecVec.elementAt(i);
				String objName = orec.getObjectName();
				// With no dhoStart the record's own dho is used; otherwise it is built from the
				// prefix, e.g. dhoStart "Dom1.PO1." and name "Room2" give "Dom1.PO1.Room2".
				if (dhoStart == null)
				{
					dho = orec.getDho();
				}
				else
				{
					dho = dhoStart + objName;
				}

				String dn = orec.getDN();

				//	If the DN is not filled in, assume the object
				//	has the same name in the given context.

				if (dn == null)
				{
					Debug.trace("\n     ******** This could be an external object of a non-external domain: " + objName);
					// The debug line flags records that arrive without a DN; the name is then
					// tried in the given context, e.g. "Room2" with uiContext "Res.Org" gives
					// "Room2.Res.Org".
					dn = objName + "." + uiContext;
				}

				//	Display the context of the existing DN, or the given context
				String context;
				// An existing DN keeps its own context for the progress text; a DN not found in
				// the tree is replaced by name plus uiContext, so the object is always grafted
				// under a DN built from the given context unless it already exists elsewhere.
				if (dnExistsInTree(dn))
				{
					context = Misc.getContextFromDN(dn);
				}
				else
				{
					dn = objName + "." + uiContext;
					context = uiContext;
				}

				String dhoInto = getGraftIntoString(dho, context);
				upwPage.setLabels(line1, line2, dhoInto);

				// The commit receives uiContext, not the display context computed above, together
				// with the final DN.
				err = Misc.commitGraftObject(tree, dho, uiContext, dn, type);
				// On error the loop stops and the error is returned; the cancel flag is checked
				// only after a successful commit, so the object in progress is always finished
				// first.
				if (err != 0)
				{
					break;
				}
				else if (cancelPressed)
				{
					return 22;
				}
			}	// each orec
		}

		return err;
	}

	/**
	 * Grafts matched users with type code 9; each user is committed into the context taken from
	 * its own DN, which GraftUsersPage6 set when it matched the user.
	 */
	private int graftUserRecVector(Vector userRecVec, String tree)
	{
		int err = 0;

		if ((userRecVec != null) && (userRecVec.size() > 0))
		{
			// The second progress line names the post office host of the first record's dho only;
			// when that dho is null or empty, just the "PO" caption is shown for the whole vector.
			String line1 = Resource.getString("gsGraftingMatchedUsers");
			String dho = ((UserRecord)userRecVec.elementAt(0)).getDho();
			String line2;

			if ((dho != null) && !dho.equals(""))
			{
				Dho d = new Dho(dho);
				line2 = Resource2.getString("PO") + "  " + d.getHost();
			}
			else
			{
				line2 = Resource2.getString("PO");
			}

			for (int i = 0; i < userRecVec.size(); i++) 
			{
				UserRecord urec = (UserRecord)userRecVec.elementAt(i);
				dho = urec.getDho();

				String dn = urec.getDN();
				String context = Misc.getContextFromDN(dn);

				String dhoInto = getGraftIntoString(dho, context);
				upwPage.setLabels(line1, line2, dhoInto);

				// Stops at the first non-zero error; returns 22 instead when cancel was seen after
				// a successful commit.
				err = Misc.commitGraftObject(tree, dho, context, dn, 9);
				if (err != 0)
				{
					break;
				}
				else if (cancelPressed)
				{
					return 22;
				}
			}	// each urec
		}

		return err;
	}

	/**
	 * Grafts UserRecords that have no DN into one fixed context with the given record type;
	 * finishUsers uses it for unmatched users that become external entities.
	 */
	private int graftDhoVector(Vector urVec, String tree, String context,
										int recType, String line1)
	{
		int err = 0;

		if ((urVec != null) && (urVec.size() > 0))
		{
			String dho = ((UserRecord)urVec.elementAt(0)).getDho();
			String line2;

			if ((dho != null) && !dho.equals(""))
			{
				Dho d = new Dho(dho);
				line2 = Resource2.getString("PO") + "  " + d.getHost();
			}
			else
			{
				line2 = Resource2.getString("PO");
			}

			for (int i = 0; i < urVec.size(); i++)
			{
				UserRecord urec = (UserRecord)urVec.elementAt(i);
				dho = urec.getDho();

				String dhoInto = getGraftIntoString(dho, context);
				upwPage.setLabels(line1, line2, dhoInto);

				// A null DN is passed, so the commit relies on the dho and the context alone;
				// error and cancel are handled as in the other graft loops.
				err = Misc.commitGraftObject(tree, dho, context, null, recType);
				if (err != 0)
				{
					break;
				}
				else if (cancelPressed)
				{
					return 22;
				}
			}
		} // if urVec

		return err;
	}

	/**
	 * Looks the DN up from the tree root in Misc.treeOE; a lookup that throws SPIException is
	 * treated the same as not found.
	 */
	private boolean dnExistsInTree(String dn)
	{
		ObjectEntry dnoe = null;
		try
		{
			dnoe = NdsUtils.getObjectEntry(Misc.treeOE, dn);
		}
		catch (SPIException ex)
		{
		}

		return (dnoe != null);
	}

	/**
	 * Finds the container by name from the tree root, then looks the object name up inside it;
	 * false when either lookup throws SPIException or returns null.
	 */
	private boolean objExistsInOU(String gname, String ouName)
	{
		ObjectEntry goe = null;
		try
		{
			ObjectEntry ouoe = NdsUtils.getObjectEntry(Misc.treeOE, ouName);
			if (ouoe != null)
			{
				goe = NdsUtils.getObjectEntry(ouoe, gname);
			}
		}
		catch (SPIException ex)
		{
		}

		return (goe != null);
	}

	/**
	 * Returns true and shows a message for the first record whose name already exists in the
	 * chosen container as an object of a different kind; an existing object of the kind this page
	 * grafts is accepted.
	 */
	private boolean checkConflictingNamesInOU(Vector objVec, ObjectEntry ouoe, String title)
	{
		for (int i = 0; i < objVec.size(); i++) 
		{
			ObjectRecord or = (ObjectRecord)objVec.elementAt(i);
			String gname = or.getObjectName();

			// The title tells which kind is expected: the resource page accepts existing
			// resources, the distribution list page existing lists and the library page existing
			// libraries; any other object type with that name is a conflict.
			boolean showDlg = true;
			try
			{
				ObjectEntry goe = NdsUtils.getObjectEntry(ouoe, gname);
				String objType = goe.getObjectType().getName();
				if (objType.equalsIgnoreCase("GroupWise Resource")
					|| objType.equals("ResourceDirContext"))
				{
					if (title.equals(Resource.getString("gsPP4Title")))
					{
						showDlg = false;
					}
				}
				else if (objType.equalsIgnoreCase("GroupWise Distribution List")
					|| objType.equals("GroupDirContext"))
				{
					if (title.equals(Resource.getString("gsPP5Title")))
					{
						showDlg = false;
					}
				}
				else if (objType.equalsIgnoreCase("GroupWise Library")
					|| objType.equals("LibraryDirContext"))
				{
					if (title.equals(Resource.getString("gsPP5ATitle")))
					{
						showDlg = false;
					}
				}

				if (showDlg)
				{
					Debug.trace("GraftWizard.checkConflictingNamesInOU: gname exists= " + gname);
					GWMsgBox alreadyExistsBox = new GWMsgBox(shell.getShellFrame(), title,
																	Resource.putStringInFormat("gsAlreadyExists", goe.getFullName())
																	, 11);
					alreadyExistsBox.launch();
					return true;
				}
			}
			catch (SPIException ex)
			{
			}
		}

		return false;
	}

	/**
	 * Returns -1 when the selected domain records a tree that differs, ignoring case, from the
	 * current tree and the warning box returns 16; otherwise 0, including when Misc.treeOE is
	 * null.
	 */
	private int checkDomainInTree()
	{
		String domName = selectDom.getName();
		String tree = selectDom.getTree();

		String tree2 = null;
		if (Misc.treeOE != null)
		{
			tree2 = Misc.treeOE.getName();
		}
		if ((tree2 != null) && (tree2.compareToIgnoreCase(tree) != 0))
		{
			Debug.trace("tree = " + tree + "\ntree2= " + tree2);

			String msgStr = Resource.putStringInFormat(
									"gsDomInOtherTree", domName, tree, tree2);
			GWMsgBox domInTreeMsgBox = new GWMsgBox(parent, Misc.GRAFT_TITLE, msgStr,
															2);
			if (domInTreeMsgBox.launch() == 16)
			{
				return -1;
			}
		}

		return 0;
	}

	/**
	 * Enables or disables the inherited Cancel button if it exists; the please-wait pages call it
	 * with true once a graft has finished.
	 */
	public void setCancelButton(boolean onOff)
	{
		if (super.cancelButton != null)
		{
			super.cancelButton.setEnabled(onOff);
		}
	}

	public void closeDlg()
	{
		super.closeDialog();
	}

	//--------------------------------------    Graft Domains Pages
	static class GraftDomainPage1 extends BasePage
	{
		private JRadioButton domainsRB;
		private JRadioButton usersRB;
		private final GraftWizard graftWizard;

		GraftDomainPage1(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Misc.GRAFT_TITLE);
			graftWizard = parentObj;
			Debug.trace("GraftDomainPage 1");

			domainsRB = Resource.getRadioButton("gsDomainsRB");
			domainsRB.setMnemonic(KeyEvent.VK_D);
			domainsRB.setSelected(true);

			usersRB = Resource.getRadioButton("gsUsersRB");

			ButtonGroup bg = new ButtonGroup();
			bg.add(domainsRB);
			bg.add(usersRB);

			JPanel l = new JPanel(new VerticalFlowLayout(true, 5), true);//dblbuf

			l.add(new WrapLabel(Resource.getString("gsDP1Line1")));

			l.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(5));

			l.add(Resource.getWrapLabel("gsDP1Line2"));

			Container rbContr = Misc.getIndentingPanel();
			rbContr.add(domainsRB);
			rbContr.add(usersRB);
			l.add(rbContr);

			super.addPanel(l);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			// Help becomes available here under the object-selection topic; later pages reset the
			// tag for their own topics.
			graftWizard.helpTag = "grftgwobj";
			graftWizard.hlpButton.setEnabled(true);
			return super.onActivate(lastPageIndex);
		}

		public int nextPage()
		{
			// Choosing users skips the whole domain branch by returning the number of guP1;
			// otherwise the flow goes on to the domain overview page.
			if (usersRB.isSelected())
			{
				return ((BasePage)graftWizard.guP1).getPageNumber();
			}
			return super.nextPage();
		}
	}	// GraftDomainPage1

	/**
	 * Overview page of the domain branch; it holds only descriptive bullets.
	 */
	static class GraftDomainPage2 extends BasePage
	{
		private final GraftWizard graftWizard;

		GraftDomainPage2(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsOverview"));
			graftWizard = parentObj;
			Debug.trace("GraftDomainPage 2");

			Container bullCP = Misc.getIndentingPanel();

			bullCP.add(Resource.getBulletLabel("gsDP2dot1"));

			bullCP.add(Resource.getBulletLabel("gsDP2dot2"));

			bullCP.add(Resource.getBulletLabel("gsVerifyInfo"));

			bullCP.add(Resource.getBulletLabel("gsCreateNDSObjs"));

			JPanel mainCP = new JPanel(new BorderLayout(), true);//dblbuf
			mainCP.add(BorderLayout.NORTH, new WrapLabel(Resource.getString("gsDP2Line1")));
			mainCP.add(BorderLayout.CENTER, bullCP);

			super.addPanel(mainCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.hlpButton.setEnabled(false);

			int index = super.onActivate(lastPageIndex);
			// Back is disabled after the base activation, so from here the user cannot return to
			// the domains-or-users choice.
			wizard.setBackButton(false);
			return index;
		}

		public int nextPage()
		{
			return super.nextPage();
		}
	}	// GraftDomainPage2

	/**
	 * Lists the domains in single-selection mode and stores the selection in the wizard's
	 * selectDom.
	 */
	static class GraftDomainPage3 extends BasePage
						implements ListSelectionListener
	{
		/**
		 * Set on every selection change; GraftDomainPage5 reloads its post office table only while
		 * it is true and clears it afterwards.
		 */
		private boolean vecPOChanged;
		private JList domList;
		private final GraftWizard graftWizard;

		GraftDomainPage3(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsDP3Title"));
			graftWizard = parentObj;
			vecPOChanged = false;
			Debug.trace("GraftDomainPage 3");

			Vector dVec = parentObj.domainset.getDomainVector();
			domList = new JList(dVec);
			domList = NConeFactory.novellJList(domList, "", "");

			domList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// The listener is attached before the single-domain preselection below, so a
			// one-domain list sets selectDom and vecPOChanged already during construction.
			domList.addListSelectionListener(this);
			if (dVec.size() == 1)
			{
				domList.setSelectedIndex(0);
			}

			JScrollPane dSP = new JScrollPane(domList);
			com.novell.gw.util.Misc.setAbsoluteSize(dSP, new Dimension(350, 190));

			JPanel mainCP = new JPanel(new VerticalFlowLayout(true, 5), true);//dblbuf
			mainCP.add(new WrapLabel(Resource.getString("gsDP3Line1")));
			mainCP.add(Resource.getWrapLabel("gsDP3Line2"));
			mainCP.add(dSP);

			super.addPanel(mainCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.helpTag = "grftseldom";
			graftWizard.hlpButton.setEnabled(true);

			if (domList.getSelectedValue() == null)
			{
				// With nothing selected Next stays disabled; valueChanged enables it on the first
				// selection.
				wizard.setNextButton(false);
			}

			return super.onActivate(lastPageIndex);
		}

		public int nextPage()
		{
			// A domain recorded in another tree can stop the flow here, depending on the warning
			// box's result.
			int chk = graftWizard.checkDomainInTree();
			if (chk == -1)
			{
				return -1;
			}

			// The domain's PO vector is reset before the context and PO pages read it.
			graftWizard.selectDom.resetPOVector();
			return super.nextPage();
		}

		/**
		 * Any selection, including the automatic one in the constructor, replaces selectDom and
		 * marks the PO list as stale for GraftDomainPage5.
		 */
		public void valueChanged(ListSelectionEvent e)
		{
			vecPOChanged = true;
			graftWizard.selectDom = (DomainRecord)(domList.getSelectedValue());
			if (Debug.trace)
			{
				Debug.trace("\nGraftDomainPage3.valueChanged: new DN: " + graftWizard.selectDom.getDN());
			}

			wizard.setNextButton(true);
			return;
		}
	}	// GraftDomainPage3

	/**
	 * Collects the NDS context for the domain, or shows the context of a domain that already has a
	 * valid DN and locks the field.
	 */
	static class GraftDomainPage4 extends BasePage
	{
		private JButton browseBtn;
		private GWTextField contextTF;
		private WrapLabel domainLabel;
		private WrapLabel alreadyExistsLabel;
		private final GraftWizard graftWizard;

		GraftDomainPage4(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsDP4Title"));
			graftWizard = parentObj;
			Debug.trace("GraftDomainPage 4");

			contextTF = new GWTextField();

			browseBtn = Resource2.getIconButton("BrowserPop.gif");
			browseBtn.addActionListener(new ActionListener()
												{
													public void actionPerformed(ActionEvent ae)
													{
														Debug.trace("BrowseBtn calling doBrowse.");
														doBrowse();
													}
												});
			com.novell.gw.util.Misc.setAbsoluteSize(browseBtn, new Dimension(24, RB.BTN_HT));

			domainLabel = new WrapLabel("");
			alreadyExistsLabel = new WrapLabel(Resource.getString("gsDP4Line3"));

			Container mainCP = new JPanel(new VerticalFlowLayout(false, 5), true);//dblbuf
			mainCP.add(Misc.getBigLabel(Resource.getString("gsDP4Line1")));
			mainCP.add(Misc.getTreeLabelPanel());
			mainCP.add(domainLabel);
			JComponent hp = com.novell.gw.util.Misc.setHorizontalPair(contextTF, browseBtn, 5);
			hp.setPreferredSize(new Dimension(350, RB.BTN_HT));
			mainCP.add(hp);

			JPanel mainCP2 = new JPanel(new BorderLayout());
			mainCP2.add(BorderLayout.NORTH, mainCP);
			mainCP2.add(BorderLayout.CENTER, alreadyExistsLabel);

			super.addPanel(mainCP2);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.helpTag = "grftdomctx";
			graftWizard.hlpButton.setEnabled(true);
			Resource.setButtonText(graftWizard.nxtButton, "gsNextKey");

			String domainText = Resource.putStringInFormat("gsDP4Line2",
														graftWizard.selectDom.getName(), null, null);
			Resource.setLabelText(domainLabel, domainText);

			// A domain without a valid DN gets an editable field prefilled with uiContext; a
			// domain that already has one gets the context taken from that DN and cannot be
			// changed or browsed.
			String dn = Misc.getValidDn(graftWizard.selectDom.getDN());
			if (dn == null)
			{
				alreadyExistsLabel.setVisible(false);
				browseBtn.setEnabled(true);
				contextTF.setEnabled(true);

				if (graftWizard.uiContext != null)
				{
					contextTF.setText(graftWizard.uiContext);
				}
			}
			else
			{
				alreadyExistsLabel.setVisible(true);
				browseBtn.setEnabled(false);
				contextTF.setEnabled(false);

				String context = Misc.getContextFromDN(dn);
				contextTF.setText(context);
			}

			return super.onActivate(lastPageIndex);
		}

		/**
		 * Accepts the context only if it resolves from the tree root to an object whose type name
		 * is Organization or Organizational Unit, compared without case.
		 */
		public int nextPage()
		{
			String context = contextTF.getText();

			ObjectEntry oe = null;
			try
			{
				oe = NdsUtils.getObjectEntry(Misc.treeOE, context);
			}
			catch (SPIException ex)
			{
				Debug.trace("GraftWizard.Page4: " + " SPIException.");
			}

			if (oe != null)
			{
				String cn = oe.getObjectType().getName();
				if (cn.equalsIgnoreCase("Organization")
						|| cn.equalsIgnoreCase("Organizational Unit"))
				{
					Debug.trace("This is a valid OU for Domain Context: " + context);
				}
				else
				{
					oe = null;
				}
			}

			if (oe == null)
			{
				GWMsgBox notOUBox = new GWMsgBox(graftWizard.shell.getShellFrame(), Misc.GRAFT_TITLE,
														Resource.putStringInFormat("gsNotAnOU", context),
														1);
				notOUBox.launch();
				return -1;
			}

			// If no PO, we don't need PO's page, so go to The Summary page w/no error.
			if (graftWizard.selectDom.getPOVector().size() == 0)
			{
				return ((BasePage)graftWizard.gdSum).getPageNumber();
			}

			return super.nextPage();
		}

		/**
		 * Lets the user pick a container in the NDS browser, starting from the typed context, and
		 * writes the chosen object's DN back into the field.
		 */
		final void doBrowse()
		{
			ObjectEntry oe = Misc.showBrowser(contextTF.getText());
			if (oe != null)
			{
				Debug.trace("keep this tree name or OE around? " + oe.getRoot().getName());
				NdsFullName fullName = new NdsFullName(oe.getFullName());
				contextTF.setText(fullName.getDn());
			}
		}
	}	// GraftDomainPage4

	/**
	 * Shows the domain's post offices in a table where each PO gets its own context, editable
	 * through the browser for POs that are not yet NDS objects.
	 */
	static class GraftDomainPage5 extends BasePage
						implements ListSelectionListener
	{
		private GWButton editBtn;
		private POContextTable tablePO;
		private WrapLabel alreadyExistsLabel;
		private final GraftWizard graftWizard;

		GraftDomainPage5(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsDP5Title"));
			graftWizard = parentObj;
			Debug.trace("GraftDomainPage 5");

			editBtn = Resource.getButton("gsEditContextKey");
			editBtn.setEnabled(false);
			editBtn.addActionListener(	new ActionListener()
										{
											public void actionPerformed(ActionEvent ae)
											{
												Debug.trace("editBtn calling doBrowse.");
												doBrowse();
											}
										});

			tablePO = new POContextTable(new BrowseAction(this));
			tablePO.getSelectionModel().addListSelectionListener(this);
			JScrollPane tableSP = new JScrollPane(tablePO);
			com.novell.gw.util.Misc.setAbsoluteSize(tableSP, new Dimension(350, 140));

			alreadyExistsLabel = new WrapLabel(Resource.getString("gsDP5Line2"));

			Container mainCP = new JPanel(new VerticalFlowLayout(false, 8), true);//dblbuf
			mainCP.add(Resource.getWrapLabel("gsDP5Line1"));
			mainCP.add(tableSP);
			mainCP.add(editBtn);

			JPanel mainCP2 = new JPanel(new BorderLayout());
			mainCP2.add(BorderLayout.NORTH, mainCP);
			mainCP2.add(BorderLayout.CENTER, alreadyExistsLabel);

			super.addPanel(mainCP2);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.helpTag = "grftpoctx";
			graftWizard.hlpButton.setEnabled(true);

			Resource.setButtonText(graftWizard.nxtButton, "gsNextKey");

			// The table is refilled only after the domain selection changed; the first PO decides
			// the edit button's state, and every PO's default context is the domain context from
			// GraftDomainPage4.
			if (graftWizard.gdP3.vecPOChanged)
			{
				graftWizard.gdP3.vecPOChanged = false;
				Vector poRecVec = graftWizard.selectDom.getPOVector();
				if (poRecVec.size() > 0)
				{
					toggleEditBtn((PORecord)poRecVec.elementAt(0));
				}
				tablePO.setVector(poRecVec, graftWizard.gdP4.contextTF.getText(), editBtn.isEnabled());
			}	// if changed selected Domain

			return super.onActivate(lastPageIndex);
		}

		/**
		 * Checks every PO context that is set by looking it up from the tree root; the first
		 * lookup that throws SPIException gives that row's index, and a null context is skipped.
		 */
		public int nextPage()
		{
			int err = -1;
			Vector poVec = tablePO.getTableVector();
			String context = null;

			for (int i = 0; i < poVec.size(); i++)
			{
				PORecord poRec = (PORecord)poVec.elementAt(i);
				context = poRec.getContext();
				if (context != null)
				{
					try
					{
						NdsUtils.getObjectEntry(Misc.treeOE, context);
					}
					catch (SPIException ex)
					{
						err = i;
						break;
					}
				}
			}	// for each PO

			// On failure the message names the failing PO's context and that row is added to the
			// table selection, so the user can see which row to edit.
			if (err == -1)
			{
				Debug.trace("All the PO contexts were valid.");
				return super.nextPage();
			}
			else
			{
				GWMsgBox notOUBox = new GWMsgBox(graftWizard.parent, Misc.GRAFT_TITLE,
														Resource.putStringInFormat("gsInvalidPOContext", context),
														1);
				notOUBox.launch();
				tablePO.getSelectionModel().addSelectionInterval(err, err);
				return -1;
			}
		} // nextPage

		/**
		 * A PO without a valid DN can have its context edited; a PO already in NDS shows the
		 * already-exists label and disables editing.
		 */
		private void toggleEditBtn(PORecord poRec)
		{
			if (poRec != null)
			{
				String dn = Misc.getValidDn(poRec.getDN());
				if (dn == null)
				{
					Debug.trace("PO NOT an NDS object.");
					alreadyExistsLabel.setVisible(false);
					editBtn.setEnabled(true);
				}
				else
				{
					alreadyExistsLabel.setVisible(true);
					editBtn.setEnabled(false);
				}
			}

			return;
		}	// toggleEditBtn

		public void valueChanged(ListSelectionEvent e)
		{
			Debug.trace("GraftDomainPage5.valueChanged " + e);

			PORecord poRec = tablePO.getSelectedValue();
			toggleEditBtn(poRec);
		}

		/**
		 * Browses from the first selected PO's context and applies the chosen DN to every selected
		 * PO, then repaints the table to show the new contexts.
		 */
		final void doBrowse()
		{
			Vector poRecVec = tablePO.getSelectedValues();
			if (poRecVec != null && poRecVec.size() > 0)
			{
				PORecord firstPO = (PORecord)poRecVec.elementAt(0);
				ObjectEntry oe = Misc.showBrowser(firstPO.getContext());
				if (oe != null)
				{
					Debug.trace("GraftDomainPage5.doBrowse: oe= " + oe + "\n   tmpVec= " + poRecVec);
					NdsFullName fullName = new NdsFullName(oe.getFullName());
					String dn = fullName.getDn();
					firstPO.setContext(dn);

					// set all the rest of the selected POs the same context
					for (int i = 1; i < poRecVec.size(); i++)
					{
						((PORecord)poRecVec.elementAt(i)).setContext(dn);
					}
					tablePO.repaint();
				}
			}
			return;
		}

		/**
		 * Action handed to POContextTable; it calls the page's doBrowse.
		 */
		static class BrowseAction extends AbstractAction
		{
			private final GraftDomainPage5 page;

			BrowseAction(GraftDomainPage5 p)
			{
				page = p;
			}

			public void actionPerformed(ActionEvent ae)
			{
				Debug.trace("BrowseAction calling doBrowse.");
				page.doBrowse();
			}
		}
	}	// GraftDomainPage5

	/**
	 * Summary of the domain graft: tree, domain name and domain context, shown in a grid before
	 * Finish.
	 */
	static class GraftDomainSummary extends BasePage
	{
		private JLabel treeValueLabel;
		private JLabel nameValueLabel;
		private JLabel contextValueLabel;
		private final GraftWizard graftWizard;

		GraftDomainSummary(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsSummary"));
			graftWizard = parentObj;
			Debug.trace("GraftDomainSummary");

			JLabel treeLabel = Resource.getLabel("gsTree_");
			JLabel domainLabel = Resource.getLabel("gsDP6Line1");
			JLabel contextLabel = Resource.getLabel("gsDP6Line2");

			treeValueLabel = new JLabel("");
			nameValueLabel = new JLabel("");
			contextValueLabel = new JLabel("");

			JPanel labelPanel = com.novell.gw.util.Misc.getPanel(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();

			gbc.anchor	= GridBagConstraints.WEST;
			gbc.fill	= GridBagConstraints.HORIZONTAL;
			gbc.weightx = 0;
			gbc.weighty = 0;
			gbc.insets	= new Insets (0, 10, 0, 0);

			parentObj.addGBC(gbc, labelPanel, treeLabel, 0, 0, 1, 1);
			parentObj.addGBC(gbc, labelPanel, treeValueLabel, 1, 0, 1, 1);

			parentObj.addGBC(gbc, labelPanel, domainLabel, 0, 1, 1, 1);
			parentObj.addGBC(gbc, labelPanel, nameValueLabel, 1, 1, 1, 1);

			parentObj.addGBC(gbc, labelPanel, contextLabel, 0, 2, 1, 1);
			parentObj.addGBC(gbc, labelPanel, contextValueLabel, 1, 2, 1, 1);

			JPanel stuffCP = com.novell.gw.util.Misc.getPanel(new GridBagLayout());

			gbc.insets	= new Insets (0, 0, 50, 0);
			gbc.weighty = 1;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.BOTH;
			// The label grid fills the top cell with a 50-pixel bottom gap; the hint text follows,
			// and a vertical glue in the last row takes any space left over.
			parentObj.addGBC(gbc, stuffCP, new JScrollPane(labelPanel), 0, 0, 1, 1);

			gbc.insets	= new Insets (0, 0, 0, 0);
			parentObj.addGBC(gbc, stuffCP, new WrapLabel(Resource.getString("gsToCorrectInfo")), 0, 1, 1, 1);

			gbc.weighty = 1;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.BOTH;
			parentObj.addGBC(gbc, stuffCP, Box.createVerticalGlue(), 0, 2, 0, 0);
			super.addPanel(stuffCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.hlpButton.setEnabled(false);
			// Clearing the cancel flag here means a cancel that was declined earlier does not stop
			// the graft that Finish starts.
			graftWizard.cancelPressed = false;
			Resource.setButtonText(graftWizard.nxtButton, "gsFinishKey");

			Resource.setLabelText(treeValueLabel, Misc.treeOE.getName());
			Resource.setLabelText(nameValueLabel, graftWizard.selectDom.getName());
			Resource.setLabelText(contextValueLabel, graftWizard.gdP4.contextTF.getText());

			return super.onActivate(lastPageIndex);
		}

		public int nextPage()
		{
			return super.nextPage();
		}

		/**
		 * Grafts in a fixed order, domain (type 0), its MTAs (2), gateways (1), then each PO (3)
		 * followed by its POAs (4); each stage runs only if every earlier commit returned 0.
		 */
		public int finishDomain()
		{
			int err;
			Debug.trace("\nFirst, graft the domain.");
			String line2;
			line2 = Resource2.getString("Domain") + "  " + graftWizard.selectDom.getName();

			DomainRecord drec = graftWizard.selectDom;
			String tree = Misc.treeOE.getName();
			String dho, dhoInto;
			String context;

			dho = drec.getDho();
			context = graftWizard.gdP4.contextTF.getText();

			dhoInto = graftWizard.getGraftIntoString(dho, context);
			graftWizard.dpwPage.setLabels(Resource.getString("gsGraftingDomain"), line2, dhoInto);

			// The domain and its MTAs and gateways all go into the context from GraftDomainPage4,
			// while each PO and its POAs go into that PO's own table context.
			err = Misc.commitGraftObject(tree, dho, context, null, 0);

			Debug.trace("err1 = " + err);
			if (err == 0)
			{
				Debug.trace("\nNow graft the domain's MTA.");
				Vector mtaVec = graftWizard.selectDom.getMTAVector();
				if (mtaVec != null)
				{
					String line1 = Resource.getString("gsGraftingMTA");

					for (int i = 0; i < mtaVec.size(); i++)
					{
						dho = (String)mtaVec.elementAt(i);
						dhoInto = graftWizard.getGraftIntoString(dho, context);
						graftWizard.dpwPage.setLabels(line1, line2, dhoInto);

						err = Misc.commitGraftObject(tree, dho, context, null, 2);
						Debug.trace("err2 = " + err);

						if (err != 0)
						{
							break;
						}
						else if (graftWizard.cancelPressed)
						{
							// A cancel seen after a successful commit is turned into error 22,
							// which also stops the later stages.
							err = 22;
							break;
						}
					} // for each domain MTA
				} // if we have domain MTAs
			} // inside if created domain

			if (err == 0)
			{
				Debug.trace("\nNow graft the domain's gateways.");
				Vector gateVec = graftWizard.selectDom.getGatewayVector();
				if (gateVec != null)
				{
					String line1 = Resource.getString("gsGraftingGateways");

					for (int i = 0; i < gateVec.size(); i++)
					{
						dho = (String)gateVec.elementAt(i);
						dhoInto = graftWizard.getGraftIntoString(dho, context);
						graftWizard.dpwPage.setLabels(line1, line2, dhoInto);

						err = Misc.commitGraftObject(tree, dho, context, null, 1);
						Debug.trace("err3 = " + err);
						if (err != 0)
						{
							break;
						}
						else if (graftWizard.cancelPressed)
						{
							err = 22;
							break;
						}
					} // for each domain gateway
				} // if we have domain gateways
			} // inside if created domain

			if (err == 0)
			{
				Debug.trace("\nNow graft the domain's POs.");
				Vector poVec = graftWizard.gdP5.tablePO.getTableVector();

				if (poVec != null)
				{
					String line1 = Resource.getString("gsGraftingPOs");

					for (int i = 0; i < poVec.size(); i++)
					{
						PORecord poRec = (PORecord)poVec.elementAt(i);
						String poContext = poRec.getContext();
						dho = poRec.getDho();
						line2 = Resource2.getString("PO") + "  " + poRec.getName();

						dhoInto = graftWizard.getGraftIntoString(dho, poContext);
						graftWizard.dpwPage.setLabels(line1, line2, dhoInto);

						err = Misc.commitGraftObject(tree, dho, poContext, null, 3);
						Debug.trace("err5 = " + err);

						if (err != 0)
						{
							break;
						}
						else if (graftWizard.cancelPressed)
						{
							err = 22;
							break;
						}

						Debug.trace("\nNow graft this PO's POAs.");
						Vector poaDhoVec = poRec.getPOAVector();
						if (poaDhoVec != null)
						{
							String poaLine1 = Resource.getString("gsGraftingPOAs");

							for (int j = 0; j < poaDhoVec.size(); j++)
							{
								dho = (String)poaDhoVec.elementAt(j);
								dhoInto = graftWizard.getGraftIntoString(dho, poContext);
								graftWizard.dpwPage.setLabels(poaLine1, line2, dhoInto);

								err = Misc.commitGraftObject(tree, dho, poContext, null, 4);
								Debug.trace("err6 = " + err);
								if (err != 0)
								{
									break;
								}
								else if (graftWizard.cancelPressed)
								{
									err = 22;
									break;
								}
							} // for each PO POA
						} // if the PO has POAs

						// An error or cancel inside the POA loop must also leave the PO loop, so
						// err is checked again here.
						if (err != 0)
						{
							break;
						}
					} // for each PO
				} // if we have POs
			} // inside if created domain

			if (err == 0)
			{
				// Only a fully successful graft records the current tree on the domain, so
				// checkDomainInTree later sees the domain as belonging to this tree.
				graftWizard.selectDom.setTree(Misc.treeOE.getName());
			}

			// The console tree and view are refreshed on success and on failure, so any objects
			// that were already committed appear.
			graftWizard.shell.refreshCurrentTreeSelection();
			graftWizard.shell.refreshCurrentView();
			return err;
		}	// finishDomain
	}	// GraftDomainSummary

	/**
	 * Please-wait page of the domain branch; doWaitUpdate runs finishDomain and shows the outcome.
	 */
	static class DomPleaseWait extends PleaseWaitPage
	{
		private final GraftWizard graftWizard;

		DomPleaseWait(GraftWizard parentObj, GraftWizard wiz, int pageNo)
		{
			super(wiz, pageNo);
			graftWizard = parentObj;
		}

		public void doWaitUpdate()
		{
			// On success the graft-more yes/no choice is revealed and Next enabled; on failure
			// only Back is enabled. Cancel is enabled again in both cases.
			int err = graftWizard.gdSum.finishDomain();

			if (err == 0)
			{
				super.yesNoLabel.setVisible(true);
				super.yesRB.setVisible(true);
				super.noRB.setVisible(true);
				setTitle2(Resource.getString("gsGraftMoreObjects"));
				setLabels(Resource.getString("gsSuccess"), "", "");
				wizard.setNextButton(true);
			}
			else
			{
				setLabels(Resource.getString("gsNoSuccess"), "", "");
				wizard.setBackButton(true);
			}

			graftWizard.setCancelButton(true);
		}	// doWaitUpdate
	}	// DomPleaseWait

	//--------------------------------------    Graft Users Pages
	static class GraftUsersPage1 extends BasePage
	{
		private final GraftWizard graftWizard;

		GraftUsersPage1(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsOverview"));
			graftWizard = parentObj;
			Debug.trace("GraftUsersPage 1");

			Container bullCP = Misc.getIndentingPanel();

			bullCP.add(Resource.getBulletLabel("gsPP1dot1"));

			bullCP.add(Resource.getBulletLabel("gsPP1dot2"));

			bullCP.add(Resource.getBulletLabel("gsPP1dot3"));

			bullCP.add(Resource.getBulletLabel("gsVerifyInfo"));

			bullCP.add(Resource.getBulletLabel("gsCreateNDSObjs"));

			JPanel mainCP = new JPanel(new BorderLayout(), true);//dblbuf
			mainCP.add(BorderLayout.NORTH, new WrapLabel(Resource.getString("gsPP1Line1")));
			mainCP.add(BorderLayout.CENTER, bullCP);

			super.addPanel(mainCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.hlpButton.setEnabled(false);

			wizard.setBackButton(false);
			return super.onActivate(lastPageIndex);
		}

		public int nextPage()
		{
			return super.nextPage();
		}
	}	// GraftUsersPage1

	/**
	 * Lets the user choose a domain in a combo and one or more of its post offices in a list.
	 */
	static class GraftUsersPage2 extends BasePage
						implements ListSelectionListener, ItemListener
	{
		private JList poList;
		private GWComboBox combo;
		private final GraftWizard graftWizard;

		GraftUsersPage2(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsPP2Title"));
			graftWizard = parentObj;
			Debug.trace("GraftUsersPage 2");

			poList = new JList();
			poList = NConeFactory.novellJList(poList, "", "");

			poList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			poList.addListSelectionListener(this);

			JScrollPane poSP = new JScrollPane(poList);
			com.novell.gw.util.Misc.setAbsoluteSize(poSP, new Dimension(350, 150));

			combo = new GWComboBox(parentObj.domainset.getDomainVector());
			combo.addItemListener(this);

			JPanel mainCP = new JPanel(new VerticalFlowLayout(true, 0), true);//dblbuf
			mainCP.add(new WrapLabel(Resource.getString("gsPP2Line1")));
			mainCP.add(Resource.getWrapLabel("gsDomain_"));
			mainCP.add(combo);
			mainCP.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(5));
			mainCP.add(Resource.getWrapLabel("gsPostOffices_"));
			mainCP.add(poSP);

			super.addPanel(mainCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.helpTag = "grftselpo";
			graftWizard.hlpButton.setEnabled(true);

			// Reselect the Domain chosen earlier, if any,
			// otherwise the first Domain in the list.

			ListModel model = combo.getModel();
			// The combo selects the domain already in selectDom, matched by identity, or else the
			// first domain; index -1 stays only when the combo is empty.
			int newIndex = -1;
			int comboItemCount = model.getSize();
			if (comboItemCount > 0)
			{
				newIndex = 0;
			}

			if (graftWizard.selectDom != null)
			{
				for (int i = 0; i < comboItemCount; i++)
				{
					DomainRecord domRec = (DomainRecord) model.getElementAt(i);
					if (domRec == graftWizard.selectDom)
					{
						newIndex = i;
						break;
					}
				}
			}

			// Changing the selection may also fire itemStateChanged, so setupList can run twice;
			// it resets the same domain's PO vector each time.
			combo.setSelectedIndex(newIndex);
			if (newIndex != -1)
			{
				DomainRecord dr = (DomainRecord)model.getElementAt(newIndex);
				setupList(dr);
			}

			return super.onActivate(lastPageIndex);
		}

		/**
		 * Refuses to go on when the domain has no post offices, when the domain belongs to another
		 * tree, or when any selected PO's DN is not in the tree.
		 */
		public int nextPage()
		{
			if (poList.getModel().getSize() == 0)
			{
				GWMsgBox noPOsBox = new GWMsgBox(graftWizard.parent, Misc.GRAFT_TITLE,
													Resource.getString("gsNoPOs"),
													1);
				noPOsBox.launch();
				return -1;
			}

			int chk = graftWizard.checkDomainInTree();
			if (chk == -1)
			{
				return -1;
			}

			Object[] selectedPOValues = poList.getSelectedValues();

			for (int i = 0; i < selectedPOValues.length; i++)
			{
				PORecord poRec = (PORecord) selectedPOValues[i];
				String dn = poRec.getDN();

				if (!graftWizard.dnExistsInTree(dn))
				{
					String poName = poRec.getName();
					if (Debug.trace)
					{
						Debug.trace("GraftUsersPage2.nextPage: PO does NOT exist in tree." +
											"\n   Misc.treeOE= " + Misc.treeOE
											+ "\n   dn= " + dn);
						Debug.traceDlg("You need to graft " + poName
											+ " into the tree of " + graftWizard.uiContext
											+ "\nBEFORE grafting the users into it.");
					}

					String msgStr = Resource.putStringInFormat("gsPONotInNDS", poName);
					GWMsgBox mbox = new GWMsgBox(graftWizard.parent, Misc.GRAFT_TITLE,
													msgStr, 1);
					mbox.launch();
					return -1;
				}
			}

			return super.nextPage();
		}

		public void valueChanged(ListSelectionEvent e)
		{
			Debug.trace("GraftUsersPage2.valueChanged");
			return;
		}

		public void itemStateChanged(ItemEvent ie)
		{
			if (ie.getStateChange() == ItemEvent.SELECTED)
			{
				setupList((DomainRecord)ie.getItem());
			}
		}

		/**
		 * Makes the domain the wizard's selection, reloads its PO vector into the list and
		 * preselects the first PO, or clears the selection when there are none.
		 */
		private void setupList(DomainRecord drec)
		{
			Debug.trace("GraftUsersPage2.setupList: drec = " + drec);
			graftWizard.selectDom = drec;
			graftWizard.selectDom.resetPOVector();
			Vector poVec = graftWizard.selectDom.getPOVector();
			poList.setListData(poVec);
			int selIdx = -1;
			if (poVec.size() > 0)
			{
				selIdx = 0;
			}
			poList.setSelectedIndex(selIdx);
			return;
		}
	}	// GraftUsersPage2

	/**
	 * Asks whether to set up address-book fields; choosing yes opens AddrBookFieldsDlg before
	 * moving on.
	 */
	static class GraftUsersPage3 extends BasePage
	{
		private JRadioButton yesRB, noRB;
		private final GraftWizard graftWizard;

		GraftUsersPage3(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsPP3Title"));
			graftWizard = parentObj;
			Debug.trace("GraftUsersPage 3");

			yesRB = Resource.getRadioButton("gsYes");
			noRB = Resource.getRadioButton("gsNo");
			yesRB.setMnemonic(KeyEvent.VK_Y);
			noRB.setMnemonic(KeyEvent.VK_N);

			ButtonGroup bg = new ButtonGroup();
			bg.add(yesRB);
			bg.add(noRB);
			// No is the default, so moving on without a choice opens no dialog.
			noRB.setSelected(true);

			Container yesNoVP = new JPanel(new VerticalFlowLayout(true, 0), true);
			yesNoVP.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(5));

			yesNoVP.add(Resource.getWrapLabel("gsPP3Line2"));

			Container rbContr = Misc.getIndentingPanel();
			rbContr.add(yesRB);
			rbContr.add(noRB);
			yesNoVP.add(rbContr);

			JPanel mainCP = new JPanel(new BorderLayout(), true);//dblbuf
			mainCP.add(BorderLayout.NORTH, new WrapLabel(Resource.getString("gsPP3Line1")));
			mainCP.add(BorderLayout.CENTER, yesNoVP);

			super.addPanel(mainCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.helpTag = "grftuserflds";
			graftWizard.hlpButton.setEnabled(true);

			return super.onActivate(lastPageIndex);
		}

		public int nextPage()
		{
			if (yesRB.isSelected())
			{
				AddrBookFieldsDlg abfDlg =
					new AddrBookFieldsDlg(wizard);
				abfDlg.setLocationRelativeTo(wizard);
				abfDlg.show();
			}

			return super.nextPage();
		}
	}	// GraftUsersPage3

	/**
	 * Collects the context for the selected post offices' resources and checks it for name
	 * clashes.
	 */
	static class GraftUsersPage4 extends BasePage
	{
		private GWTextField contextTF;
		private JButton browseBtn;
		private final GraftWizard graftWizard;

		GraftUsersPage4(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsPP4Title"));
			graftWizard = parentObj;
			Debug.trace("GraftUsersPage 4");

			contextTF = new GWTextField();

			browseBtn = Resource2.getIconButton("BrowserPop.gif");
			browseBtn.addActionListener(new ActionListener()
												{
													public void actionPerformed(ActionEvent ae)
													{
														Debug.trace("BrowseBtn calling doBrowse.");
														doBrowse();
													}
												});
			com.novell.gw.util.Misc.setAbsoluteSize(browseBtn, new Dimension(24, RB.BTN_HT));

			Container mainCP = new JPanel(new VerticalFlowLayout(false, 0), true);//dblbuf
			mainCP.add(Resource.getWrapLabel("gsPP4Line1"));
			mainCP.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(5));
			mainCP.add(Misc.getTreeLabelPanel());
			mainCP.add(Resource.getWrapLabel("gsPP4Line2"));

			JComponent hp = com.novell.gw.util.Misc.setHorizontalPair(contextTF, browseBtn, 5);
			hp.setPreferredSize(new Dimension(350, RB.BTN_HT));
			mainCP.add(hp);

			super.addPanel(mainCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.helpTag = "grftrscctx";
			graftWizard.hlpButton.setEnabled(true);
			// Each activation refills the field with uiContext, so a value typed earlier is
			// replaced when the page is shown again.
			contextTF.setText(graftWizard.uiContext);
			return super.onActivate(lastPageIndex);
		}

		/**
		 * Accepts only an Organization or Organizational Unit, then runs checkConflictingNamesInOU
		 * with each selected PO's resource vector; the first clash keeps the user on this page.
		 */
		public int nextPage()
		{
			String context = contextTF.getText();
			ObjectEntry oe = null;
			try
			{
				oe = NdsUtils.getObjectEntry(Misc.treeOE, context);
			}
			catch (SPIException ex)
			{
				Debug.trace("GraftWizard.Page4: " + " SPIException.");
			}

			if (oe != null)
			{
				String cn = oe.getObjectType().getName();
				if (cn.equalsIgnoreCase("Organization")
						|| cn.equalsIgnoreCase("Organizational Unit"))
				{
					Debug.trace("This is a valid OU for Resources Context: " + context);
					Object[] selectedPOValues = graftWizard.guP2.poList.getSelectedValues();
					for (int i = 0; i < selectedPOValues.length; i++)
					{
						PORecord poRec = (PORecord)selectedPOValues[i];
						Vector gObjVec = poRec.getResourceVector();
						if (graftWizard.checkConflictingNamesInOU(gObjVec, oe, Resource.getString("gsPP4Title")))
						{
							return -1;
						}
					}
				}
				else
				{
					oe = null;
				}
			}

			if (oe == null)
			{
				GWMsgBox notOUBox = new GWMsgBox(graftWizard.shell.getShellFrame(), Misc.GRAFT_TITLE,
														Resource.putStringInFormat("gsNotAnOU", context),
														1);
				notOUBox.launch();
				return -1;
			}

			return super.nextPage();
		}

		final void doBrowse()
		{
			ObjectEntry oe = Misc.showBrowser(contextTF.getText());
			if (oe != null)
			{
				NdsFullName fullName =
					new NdsFullName(oe.getFullName());
				contextTF.setText(fullName.getDn());
			}
		}

	}	// GraftUsersPage4

	/**
	 * Collects the context for the selected post offices' distribution lists and checks it for
	 * name clashes.
	 */
	static class GraftUsersPage5 extends BasePage
	{
		private GWTextField contextTF;
		private JButton browseBtn;
		private final GraftWizard graftWizard;

		GraftUsersPage5(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsPP5Title"));
			graftWizard = parentObj;
			Debug.trace("GraftUsersPage 5");

			contextTF = new GWTextField();

			browseBtn = Resource2.getIconButton("BrowserPop.gif");
			browseBtn.addActionListener(new ActionListener()
												{
													public void actionPerformed(ActionEvent ae)
													{
														Debug.trace("BrowseBtn calling doBrowse.");
														doBrowse();
													}
												});
			com.novell.gw.util.Misc.setAbsoluteSize(browseBtn, new Dimension(24, RB.BTN_HT));

			Container mainCP = new JPanel(new VerticalFlowLayout(false, 0), true);//dblbuf
			mainCP.add(Resource.getWrapLabel("gsPP5Line1"));
			mainCP.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(5));
			mainCP.add(Misc.getTreeLabelPanel());
			mainCP.add(Resource.getWrapLabel("gsPP5Line2"));

			JComponent hp = com.novell.gw.util.Misc.setHorizontalPair(contextTF, browseBtn, 5);
			hp.setPreferredSize(new Dimension(350, RB.BTN_HT));
			mainCP.add(hp);

			super.addPanel(mainCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.helpTag = "grftdlctx";
			graftWizard.hlpButton.setEnabled(true);
			contextTF.setText(graftWizard.uiContext);
			return super.onActivate(lastPageIndex);
		}

		/**
		 * Same checks as the resource page, but against each selected PO's DL vector and with the
		 * distribution list page title, so existing distribution lists are not reported as
		 * clashes.
		 */
		public int nextPage()
		{
			String context = contextTF.getText();

			ObjectEntry oe = null;
			try
			{
				oe = NdsUtils.getObjectEntry(Misc.treeOE, context);
			}
			catch (SPIException ex)
			{
				Debug.trace("GraftWizard.POPage5:  SPIException.");
			}

			if (oe != null)
			{
				String cn = oe.getObjectType().getName();
				if (cn.equalsIgnoreCase("Organization")
						|| cn.equalsIgnoreCase("Organizational Unit"))
				{
					Debug.trace("This is a valid OU for DL Context: " + context);
					Object[] selectedPOValues = graftWizard.guP2.poList.getSelectedValues();
					for (int i = 0; i < selectedPOValues.length; i++)
					{
						PORecord poRec = (PORecord)selectedPOValues[i];
						Vector dlObjVec = poRec.getDLVector();
						if (graftWizard.checkConflictingNamesInOU(dlObjVec, oe, Resource.getString("gsPP5Title")))
						{
							return -1;
						}
					} // for each selected PO record
				}
				else
				{
					oe = null;
				}
			}

			if (oe == null)
			{
				GWMsgBox notOUBox = new GWMsgBox(graftWizard.shell.getShellFrame(), Misc.GRAFT_TITLE,
														Resource.putStringInFormat("gsNotAnOU", context),
														1);
				notOUBox.launch();
				return -1;
			}

			return super.nextPage();
		}

		final void doBrowse()
		{
			ObjectEntry oe = Misc.showBrowser(contextTF.getText());
			if (oe != null)
			{
				NdsFullName fullName =
					new NdsFullName(oe.getFullName());
				contextTF.setText(fullName.getDn());
			}
		}
	}	// GraftUsersPage5

	/**
	 * Collects the context for the selected post offices' libraries and checks it for name
	 * clashes.
	 */
	static class GraftUsersPage5A extends BasePage
	{
		private GWTextField contextTF;
		private JButton browseBtn;
		private final GraftWizard graftWizard;

		GraftUsersPage5A(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsPP5ATitle"));
			graftWizard = parentObj;
			Debug.trace("GraftUsersPage 5A");

			contextTF = new GWTextField();

			browseBtn = Resource2.getIconButton("BrowserPop.gif");
			browseBtn.addActionListener(new ActionListener()
												{
													public void actionPerformed(ActionEvent ae)
													{
														Debug.trace("BrowseBtn calling doBrowse.");
														doBrowse();
													}
												});
			com.novell.gw.util.Misc.setAbsoluteSize(browseBtn, new Dimension(24, RB.BTN_HT));

			Container mainCP = new JPanel(new VerticalFlowLayout(false, 0), true);//dblbuf
			mainCP.add(Resource.getWrapLabel("gsPP5ALine1"));
			mainCP.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(5));
			mainCP.add(Misc.getTreeLabelPanel());
			mainCP.add(Resource.getWrapLabel("gsPP5ALine2"));

			JComponent hp = com.novell.gw.util.Misc.setHorizontalPair(contextTF, browseBtn, 5);
			hp.setPreferredSize(new Dimension(350, RB.BTN_HT));
			mainCP.add(hp);

			super.addPanel(mainCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.helpTag = "grftlibctx";
			graftWizard.hlpButton.setEnabled(true);

			contextTF.setText(graftWizard.uiContext);
			return super.onActivate(lastPageIndex);
		}

		/**
		 * Same checks as the resource page, but against each selected PO's library vector and with
		 * the library page title, so existing libraries are not reported as clashes.
		 */
		public int nextPage()
		{
			String context = contextTF.getText();
			ObjectEntry oe = null;
			try
			{
				oe = NdsUtils.getObjectEntry(Misc.treeOE, context);
			}
			catch (SPIException ex)
			{
				Debug.trace("GraftWizard.POPage5A:  SPIException.");
			}

			if (oe != null)
			{
				String cn = oe.getObjectType().getName();
				if (cn.equalsIgnoreCase("Organization")
						|| cn.equalsIgnoreCase("Organizational Unit"))
				{
					Debug.trace("This is a valid OU for Lib Context: " + context);
					Object[] selectedPOValues = graftWizard.guP2.poList.getSelectedValues();
					for (int i = 0; i < selectedPOValues.length; i++)
					{
						PORecord poRec = (PORecord)selectedPOValues[i];
						Vector libObjVec = poRec.getLibVector();
						if (graftWizard.checkConflictingNamesInOU(libObjVec, oe, Resource.getString("gsPP5ATitle")))
						{
							return -1;
						}
					}
				}
				else
				{
					oe = null;
				}
			}

			if (oe == null)
			{
				GWMsgBox notOUBox = new GWMsgBox(graftWizard.shell.getShellFrame(), Misc.GRAFT_TITLE,
														Resource.putStringInFormat("gsNotAnOU", context),
														1);
				notOUBox.launch();
				return -1;
			}

			return super.nextPage();
		}

		final void doBrowse()
		{
			ObjectEntry oe = Misc.showBrowser(contextTF.getText());
			if (oe != null)
			{
				NdsFullName fullName =
					new NdsFullName(oe.getFullName());
				contextTF.setText(fullName.getDn());
			}
		}

	}	// GraftUsersPage5A

	/**
	 * Lets the user build a list of NDS contexts in which to search for existing user objects;
	 * nextPage splits all users of the selected post offices into matched and unmatched.
	 */
	static class GraftUsersPage6 extends BasePage
						implements ListSelectionListener
	{
		myJList searchList;
		private GWButton addBtn;
		private GWButton removeBtn;
		/**
		 * Both vectors are rebuilt on every nextPage and read by GraftUsersPage7, GraftUsersPage7A
		 * and GraftUsersPage9.
		 */
		private Vector matchedVec = null;
		private Vector unmatchedVec = null;

		private final GraftWizard graftWizard;

		GraftUsersPage6(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsPP6Title"));
			graftWizard = parentObj;
			Debug.trace("GraftUsersPage 6");

			searchList = new myJList(null, true);
			searchList.addListSelectionListener(this);

			JScrollPane searchSP = new JScrollPane(searchList);
			com.novell.gw.util.Misc.setAbsoluteSize(searchSP, new Dimension(350, 150));

			addBtn = Resource.getButton("gsAddKey");
			addBtn.addActionListener(	new ActionListener()
											{
												public void actionPerformed(ActionEvent ae)
												{
													Debug.trace("addBtn calling doBrowse.");
													graftWizard.guP6.doBrowse();
												}
											});

			removeBtn = Resource.getButton("gsRemoveKey");
			removeBtn.setEnabled(false);
			removeBtn.addActionListener(	new ActionListener()
									{
										public void actionPerformed(ActionEvent ae)
										{
											searchList.removeCurrentSelections();
										}
									});

			Container msgCP = new JPanel(new BorderLayout());
			msgCP.add(BorderLayout.NORTH, new WrapLabel(Resource.getString("gsPP6Line1")));
			msgCP.add(BorderLayout.SOUTH, new WrapLabel(Resource.getString("gsPP6Line2")));

			JPanel euDownCP = new JPanel(new BorderLayout(0, 5));
			JPanel hp = com.novell.gw.util.Misc.setHorizontalPair(addBtn, removeBtn, 15);
			euDownCP.add(BorderLayout.NORTH, msgCP);
			euDownCP.add(BorderLayout.CENTER, searchSP);
			euDownCP.add(BorderLayout.SOUTH, hp);

			super.addPanel(euDownCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.helpTag = "grftmtchuser";
			graftWizard.hlpButton.setEnabled(true);
			// Next is enabled only once at least one search context has been added.
			wizard.setNextButton(searchList.getModel().getSize() > 0);
			return super.onActivate(lastPageIndex);
		}

		/**
		 * Compares dho strings without case; it is linear, so filling matchedVec costs one scan of
		 * it per matched user.
		 */
		private boolean vectorContainsDho(Vector v, String dhoStr)
		{
			for (int i = 0; i < v.size(); i++)
			{
				UserRecord ur = (UserRecord)v.elementAt(i);
				String urDho = ur.getDho();
				if (dhoStr.compareToIgnoreCase(urDho) == 0)
				{
					Debug.traceDlg("vectorContainsDho returning true for " + dhoStr);
					return true;
				}
			}
			return false;
		}

		public int nextPage()
		{
			Debug.trace("                  GraftUsersPage6.nextPage\n");
			Window shellFrame = graftWizard.shell.getShellFrame();
			PleaseWait mbox = new PleaseWait(shellFrame, Resource2.getString("PleaseWait"), null, 1000, false);
			Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			shellFrame.setCursor(waitCursor);

			int i;
			Vector allUsersVec = new Vector(100,100);

			// First gathers the users of every selected PO into one vector, showing each dho in
			// the progress window.
			Object[] selectedPOValues = graftWizard.guP2.poList.getSelectedValues();

			for (i = 0; i < selectedPOValues.length; i++)
			{
				UserRecord urec;
				PORecord pr = (PORecord)(selectedPOValues[i]);
				Vector tmpVec = pr.getUserVector(graftWizard.shell.getShellFrame());
				for (int j = 0; j < tmpVec.size(); j++)
				{
					urec = (UserRecord)tmpVec.elementAt(j);
					String dho = urec.getDho();
					mbox.setText2(dho);

					allUsersVec.addElement(urec);
				}
			}

			matchedVec = new Vector(100,100);
			unmatchedVec = new Vector(100,100);
			String gname;
			String dn = "AAAAAAAAAAAA";
			ListModel model = searchList.getModel();
			for (i = 0; i < allUsersVec.size(); i++)
			{
				UserRecord urec = (UserRecord)allUsersVec.elementAt(i);

				gname = urec.getObjectName();
				mbox.setText2(gname);

				boolean matched = false;
				// Each search context is tried in list order, and the first success wins: the name
				// inside that container, then the DN name.context, then the user's netId as a DN.
				// With contexts Sales.Org and HQ.Org, user u1 is looked up under Sales.Org, then
				// as u1.Sales.Org, then by netId, before HQ.Org is tried.
				for (int k = 0; k < model.getSize(); k++)
				{
					String context = (String)model.getElementAt(k);
					dn = gname + "." + context;

					if (graftWizard.objExistsInOU(gname, context))
					{
						Debug.trace("   Adding (by gname) to matchedVec: " + urec.dumpString());
						matched = true;
					}
					else if (graftWizard.dnExistsInTree(dn))
					{
						Debug.trace("   Adding (by dn) to matchedVec: " + urec.dumpString());
						matched = true;
					}
					else
					{
						String netId = urec.getNetId();
						if (netId != null)
						{
							if (graftWizard.dnExistsInTree(netId))
							{
								Debug.trace("   Adding (by netId) to matchedVec: " + netId);
								dn = netId;
								matched = true;
							}
						}
					}

					// A netId match leaves the netId as the DN; the other two matches leave
					// name.context.
					if (matched)
					{
						break;
					}	// if matched in an iteration over a Search Hit
				}	// for each Search Hit

				if (matched)
				{
					String dho = urec.getDho();
					// A user whose dho is already matched, ignoring case, is skipped; unmatched
					// users are appended without any duplicate check. With no search contexts
					// every user ends up unmatched.
					if (vectorContainsDho(matchedVec, dho))
					{
						Debug.trace("\n        Loading allUsersVec - SKIPPING " + dho);
					}
					else
					{
						urec.setDN(dn);
						matchedVec.addElement(urec);
					}
				}
				else
				{
					Debug.trace("   Adding to UNMATCHED: " + urec.dumpString());
					unmatchedVec.addElement(urec);
				}
			}	// for each allUsersVec

			shellFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			mbox.dispose();

			// If the unmatchedVec is empty, we don't need UNMATCHED's page,
			// so go to the Matched page with no error.
			if (unmatchedVec.size() == 0)
			{
				return ((BasePage)graftWizard.guP9).getPageNumber();
			}

			return super.nextPage();
		}

		/**
		 * Next follows whether the list has any entries and Remove whether an entry is selected;
		 * doBrowse calls this with null, which is fine because the event is never read.
		 */
		public void valueChanged(ListSelectionEvent e)
		{
			int size = searchList.getModel().getSize();				// how big is searchlist

			wizard.setNextButton(size > 0);

			String gname = (String)searchList.getSelectedValue();
			removeBtn.setEnabled(gname != null);
			return;
		}

		/**
		 * The browser opens without a starting context; the chosen object's DN is added to the
		 * search list.
		 */
		final void doBrowse()
		{
			ObjectEntry oe = Misc.showBrowser(null);
			if (oe != null)
			{
				NdsFullName fullName = new NdsFullName(oe.getFullName());
				searchList.addString(fullName.getDn());
				valueChanged(null);
			}
		}
	}	// GraftUsersPage6

	/**
	 * Shows the unmatched users and lets the user create them as external entities, save them to a
	 * text file, or ignore them (the default).
	 */
	static class GraftUsersPage7 extends BasePage
	{
		private JRadioButton createRB, toTextRB, ignoreRB;
		private myJList unmatchedUsersList;
		private final GraftWizard graftWizard;

		GraftUsersPage7(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsPP7Title"));
			graftWizard = parentObj;
			Debug.trace("GraftUsersPage 7");

			createRB = Resource.getRadioButton("gsCreateExtEnt");
			toTextRB = Resource.getRadioButton("gsSaveToText");
			ignoreRB = Resource.getRadioButton("gsIgnore");

			ButtonGroup bg = new ButtonGroup();
			bg.add(createRB);
			bg.add(toTextRB);
			bg.add(ignoreRB);
			ignoreRB.setSelected(true);

			unmatchedUsersList = new myJList(null, false);
			JScrollPane singleSP = new JScrollPane(unmatchedUsersList);

			JPanel stuffCP = new JPanel(new GridBagLayout(), true);
			GridBagConstraints gbc = new GridBagConstraints();

			gbc.anchor	= GridBagConstraints.WEST;		// hold it to the left
			gbc.fill	= GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1;
			gbc.weighty = 0;
			gbc.insets	= new Insets (0, 0, 0, 0);
			parentObj.addGBC(gbc, stuffCP, Resource.getLabel("gsUnmatchedUsers_") , 0, 0, 1, 1);

			gbc.weighty = 1;
			gbc.fill	= GridBagConstraints.BOTH;
			parentObj.addGBC(gbc, stuffCP, singleSP, 0, 1, 1, 1);

			gbc.weighty = 0;
			gbc.fill	= GridBagConstraints.HORIZONTAL;
			gbc.insets	= new Insets (0, 0, -5, 0);	// squeeze rbs close
			parentObj.addGBC(gbc, stuffCP, createRB, 0, 2, 1, 1);
			parentObj.addGBC(gbc, stuffCP, toTextRB, 0, 3, 1, 1);
			parentObj.addGBC(gbc, stuffCP, ignoreRB, 0, 4, 1, 1);

			JPanel mainCP = new JPanel(new BorderLayout());
			mainCP.add(BorderLayout.NORTH, Misc.getBigLabel(Resource.getString("gsPP7Line1")));
			mainCP.add(BorderLayout.CENTER, stuffCP);

			super.addPanel(mainCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.helpTag = "grftunmtchduser";
			graftWizard.hlpButton.setEnabled(true);

			unmatchedUsersList.replaceVector(graftWizard.guP6.unmatchedVec, true);

			// With no unmatched users only Ignore stays enabled.
			if (graftWizard.guP6.unmatchedVec.size() == 0)
			{
				createRB.setEnabled(false);
				toTextRB.setEnabled(false);
			}

			return super.onActivate(lastPageIndex);
		}

		/**
		 * Create leads to the external-entity context page, Ignore to the matched-users page, and
		 * Save to text moves on to the next page in order, GraftUsersPage7A.
		 */
		public int nextPage()
		{
			if (createRB.isSelected())
			{
				return ((BasePage)graftWizard.guP8).getPageNumber();
			}
			else if (ignoreRB.isSelected())
			{
				return ((BasePage)graftWizard.guP9).getPageNumber();
			}
			return super.nextPage();
		}
	}	// GraftUsersPage7

	/**
	 * Offers a Save button that writes the unmatched users to a text file; its nextPage skips the
	 * external-entity page and goes to the matched-users page.
	 */
	static class GraftUsersPage7A extends BasePage
	{
		private final GraftWizard graftWizard;

		GraftUsersPage7A(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsPP7ATitle"));
			graftWizard = parentObj;
			Debug.trace("GraftUsersPage 7A");

			AbstractButton saveBtn = com.novell.gw.admin.link.Resource.getUnsizedButton("SaveKey");
			saveBtn.addActionListener(new ActionListener()
								{
									public void actionPerformed(ActionEvent ae)
									{
										Debug.trace("saveBtn calling doSaveToText.");
										graftWizard.guP7A.doSaveToText();
									}
								});

			Container saveCP = com.novell.gw.util.Misc.getPanel(null);
			saveCP.add(saveBtn);

			JPanel mainCP = new JPanel(new BorderLayout());
			mainCP.add(BorderLayout.NORTH, Misc.getBigLabel(Resource.getString("gsPP7ALine1")));
			mainCP.add(BorderLayout.CENTER, saveCP);

			super.addPanel(mainCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.helpTag = "grftsavunmtchd";
			graftWizard.hlpButton.setEnabled(true);
			return super.onActivate(lastPageIndex);
		}

		public int nextPage()
		{
			return ((BasePage)graftWizard.guP9).getPageNumber();
		}

		/**
		 * Asks for a file, forces a .txt extension, asks before replacing an existing file, then
		 * writes one getSaveTextLine per unmatched user.
		 */
		final void doSaveToText()
		{
			JFileChooser fileDlg;

			String titleStr = Resource.getString("gsSaveAs");

			if (textFile == null)
			{
				fileDlg = new UncFileChooser();
			}
			else
			{
				fileDlg = new UncFileChooser(textFile);
				fileDlg.setSelectedFile(textFile);
			}

			fileDlg.setDialogTitle(titleStr);
			fileDlg.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fileDlg.setFileHidingEnabled(false);
			fileDlg.setMultiSelectionEnabled(false);

			boolean createFile = false;

			int iLiteVers = fileDlg.showSaveDialog(graftWizard);
			if (iLiteVers == JFileChooser.APPROVE_OPTION)
			{
				textFile = fileDlg.getSelectedFile();

				if (textFile != null)
				{
					// A name without a dot gets ".txt" appended, and any other extension than .txt
					// (ignoring case) keeps its extension and gets ".txt" added: "names" becomes
					// "names.txt", "list.csv" becomes "list.csv.txt", "a.TXT" stays.
					String fName = textFile.getName();
					int dotIdx = fName.lastIndexOf('.');
					if (dotIdx == -1)
					{
						textFile = new File(textFile.getParent(), fName + ".txt");
					}
					else
					{
						String endStr = fName.substring(dotIdx);
						if (!endStr.equalsIgnoreCase(".txt"))
						{
							textFile = new File(textFile.getParent(), fName + ".txt");
						}
					}

					String msgStr;

					try
					{
						if (textFile.exists())
						{

							msgStr = com.novell.gw.admin.gwcheck.Resource.putStringInFormat(
								"csOptionsFileAlreadyExists", textFile.getAbsolutePath());
							GWMsgBox replaceMbox = new GWMsgBox(graftWizard, titleStr,
								msgStr, 2);
							int action = replaceMbox.launch();
							// An existing file is written only when the replace box returns 8; a
							// new file is written only if createNewFile reports it was created.
							if (action == 8)
							{
								createFile = true;
							}
						}
						else
						{
							createFile = textFile.createNewFile();
						}
					}
					catch (IOException ex)
					{
						Debug.trace("GraftUsersPage 7A: IOException " + ex);
						showSaveError(titleStr, textFile, ex);
					}
				}
			}

			if (createFile)
			{
				Window shellFrame = graftWizard.shell.getShellFrame();
				PleaseWait mbox = new PleaseWait(shellFrame, Resource2.getString("PleaseWait"), null, 1000, false);
				Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
				shellFrame.setCursor(waitCursor);

				try
				{
					Vector unmatchedVec = graftWizard.guP6.unmatchedVec;
					// FileWriter replaces any existing contents, and the PrintWriter flushes on
					// each println.
					PrintWriter pw = new PrintWriter(new FileWriter(textFile), true);

					for (int i = 0; i < unmatchedVec.size(); i++)
					{
						UserRecord urec = (UserRecord)unmatchedVec.elementAt(i);
						String dho = urec.getDho();
						mbox.setText2(dho);

						String line =
							urec.getSaveTextLine();

						pw.println(line);
					}

					pw.close();
					Debug.trace("\nGraftUsersPage 7A: file created: " + textFile);
				}
				catch (IOException ex2)
				{
					Debug.trace("\nGraftUsersPage 7A: IOException2 " + ex2);
					showSaveError(titleStr, textFile, ex2);
				}

				// The cursor is restored and the progress window disposed even when writing
				// failed, because the IOException is caught above.
				shellFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				mbox.dispose();
			}
			else
			{
				Debug.trace("GraftUsersPage 7A: file NOT created: " + textFile);
			}
		}	// doSaveToText

		/**
		 * Shows the file path and the exception message in one error box owned by the wizard.
		 */
		private void showSaveError(String titleStr, File textFile, IOException ex)
		{
			GWMsgBox errBox = new GWMsgBox(graftWizard, titleStr,
				com.novell.gw.admin.gwcheck.Resource.putStringInFormat(
					"csErrorCreatingFile", textFile.getAbsolutePath()) + "\n" + ex.getMessage(), 1);
			errBox.launch();
		}
	}	// GraftUsersPage7A

	/**
	 * Collects the context in which unmatched users are created as external entities, and warns
	 * about names that already exist there.
	 */
	static class GraftUsersPage8 extends BasePage
	{
		private GWTextField contextTF;
		private JButton browseBtn;
		private final GraftWizard graftWizard;

		GraftUsersPage8(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsPP8Title"));
			graftWizard = parentObj;
			contextTF = null;
			Debug.trace("GraftUsersPage 8");

			contextTF = new GWTextField();

			browseBtn = Resource2.getIconButton("BrowserPop.gif");
			browseBtn.addActionListener(new ActionListener()
												{
													public void actionPerformed(ActionEvent ae)
													{
														Debug.trace("BrowseBtn calling doBrowse.");
														graftWizard.guP8.doBrowse();
													}
												});
			com.novell.gw.util.Misc.setAbsoluteSize(browseBtn, new Dimension(24, RB.BTN_HT));

			Container mainCP = new JPanel(new VerticalFlowLayout(false, 0), true);	//dblbuf
			mainCP.add(Resource.getWrapLabel("gsPP8Line1"));
			mainCP.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(5));
			mainCP.add(Misc.getTreeLabelPanel());
			mainCP.add(Resource.getWrapLabel("gsPP8Line2"));

			JComponent hp = com.novell.gw.util.Misc.setHorizontalPair(contextTF, browseBtn, 5);
			hp.setPreferredSize(new Dimension(350, RB.BTN_HT));
			mainCP.add(hp);

			super.addPanel(mainCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.helpTag = "grfteectx";
			graftWizard.hlpButton.setEnabled(true);
			contextTF.setText(graftWizard.uiContext);
			return super.onActivate(lastPageIndex);
		}

		/**
		 * Validates the context as an Organization or Organizational Unit, then checks each
		 * unmatched user's name, taken from its dho, inside that container; collisions never stop
		 * the flow.
		 */
		public int nextPage()
		{
			String context = contextTF.getText();
			ObjectEntry oe = null;
			try
			{
				oe = NdsUtils.getObjectEntry(Misc.treeOE, context);
			}
			catch (SPIException ex)
			{
				Debug.trace("GraftWizard.Page4: " + " SPIException.");
			}

			if (oe != null)
			{
				String cn = oe.getObjectType().getName();
				if (cn.equalsIgnoreCase("Organization")
						|| cn.equalsIgnoreCase("Organizational Unit"))
				{
					Debug.trace("This is a valid OU for Ext Ent Context: " + context);
				}
				else
				{
					oe = null;
				}
			}

			if (oe == null)
			{
				GWMsgBox notOUBox = new GWMsgBox(graftWizard.shell.getShellFrame(), Misc.GRAFT_TITLE,
														Resource.putStringInFormat("gsNotAnOU", context),
														1);
				notOUBox.launch();
				return -1;
			}

			// Check for External Entities with the same name

			ListModel model = graftWizard.guP7.unmatchedUsersList.getModel();

			Window shellFrame = graftWizard.shell.getShellFrame();
			PleaseWait mbox = null;
			Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			shellFrame.setCursor(waitCursor);

			for (int i = 0; i < model.getSize(); i++)
			{
				UserRecord urec = (UserRecord)model.getElementAt(i);
				String dho = urec.getDho();
				String gname = Misc.getNameFromDho(dho);
				boolean exists = true;
				try
				{
					NdsUtils.getObjectEntry(oe, gname);
				}
				catch (SPIException ex)
				{
					exists = false;
				}

				// The first collision in this wizard shows a message box naming the object; later
				// ones only open or update a progress window with the colliding name.
				if (exists)
				{
					if (graftWizard.alreadyExistsDialogShown)
					{
						if (mbox == null)
						{
							mbox = new PleaseWait(shellFrame, Resource2.getString("PleaseWait"), null, 1000, false);
						}
						else
						{
							mbox.setText2(gname);
						}
					}
					else
					{
						graftWizard.alreadyExistsDialogShown = true;

						GWMsgBox alreadyExistsBox = new GWMsgBox(graftWizard.shell.getShellFrame(), Misc.GRAFT_TITLE,
																		Resource.putStringInFormat("gsAlreadyExists", gname + "." + oe.getName())
																		, 1);
						alreadyExistsBox.launch();
					}
				}
			}

			shellFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			if (mbox != null)
			{
				mbox.dispose();
			}

			return super.nextPage();
		}

		final void doBrowse()
		{
			ObjectEntry oe = Misc.showBrowser(contextTF.getText());
			if (oe != null)
			{
				NdsFullName fullName =
					new NdsFullName(oe.getFullName());
				contextTF.setText(fullName.getDn());
			}
		}

	}	// GraftUsersPage8

	/**
	 * Lists the matched users and lets the user remove any before the summary; the list contents
	 * become the set of users grafted.
	 */
	static class GraftUsersPage9 extends BasePage
						implements ListSelectionListener
	{
		private GWButton removeBtn;
		myJList matchedUsersList;
		private final GraftWizard graftWizard;

		GraftUsersPage9(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsPP9Title"));
			graftWizard = parentObj;
			Debug.trace("GraftUsersPage 9");

			matchedUsersList = new myJList(null, true);
			matchedUsersList.addListSelectionListener(this);

			JScrollPane lSP = new JScrollPane(matchedUsersList);

			removeBtn = Resource.getButton("gsRemoveKey");
			removeBtn.setEnabled(false);
			removeBtn.addActionListener(	new ActionListener()
									{
										public void actionPerformed(ActionEvent ae)
										{
											matchedUsersList.removeCurrentSelections();
										}
									});

			Container lCP = new JPanel(new BorderLayout(0, 2));
			lCP.add(BorderLayout.NORTH, Resource.getWrapLabel("gsMatchedUsers_"));
			lCP.add(BorderLayout.CENTER, lSP);

			JPanel btnCP = new JPanel(new BorderLayout());
			btnCP.add(BorderLayout.WEST, removeBtn);

			lCP.add(BorderLayout.SOUTH, btnCP);

			JPanel mainCP = new JPanel(new BorderLayout());
			mainCP.add(BorderLayout.NORTH, new WrapLabel(Resource.getString("gsPP9Line1")));
			mainCP.add(BorderLayout.CENTER, lCP);

			super.addPanel(mainCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.helpTag = "grftmtchduser";
			graftWizard.hlpButton.setEnabled(true);

			// The list is reloaded from GraftUsersPage6 on every activation, so removals made
			// earlier are lost when the page is entered again.
			matchedUsersList.replaceVector(graftWizard.guP6.matchedVec, false);
			// Next is relabelled back from Finish, since Back from the summary lands on this page.
			Resource.setButtonText(graftWizard.nxtButton, "gsNextKey");
			return super.onActivate(lastPageIndex);
		}

		public int nextPage()
		{
			return super.nextPage();
		}

		public void valueChanged(ListSelectionEvent e)
		{
			UserRecord urec = (UserRecord)matchedUsersList.getSelectedValue();
			removeBtn.setEnabled(urec != null);
			return;
		}
	}	// GraftUsersPage9

	/**
	 * Summary of the users graft: captions on the left, values on the right, and the matched and
	 * unmatched user lists below them.
	 */
	static class GraftUsersSummary extends BasePage
	{
		private JTextArea leftTA, rightTA;
		private myJList matchedUsersList2;
		private myJList unmatchedUsersList2;
		private final GraftWizard graftWizard;

		GraftUsersSummary(GraftWizard parentObj, NWizard wiz, int pageNo)
		{
			super(wiz, pageNo, Resource.getString("gsSummary"));
			graftWizard = parentObj;
			Debug.trace("GraftUsersSummary");

			leftTA = new JTextArea();

			leftTA.setEditable(false);
			leftTA.setLineWrap(false);
			leftTA.setWrapStyleWord(false);
			leftTA.setBackground(uicommon.bgColor);

			rightTA = new JTextArea();
			rightTA.setEditable(false);
			rightTA.setLineWrap(false);
			rightTA.setWrapStyleWord(false);
			rightTA.setBackground(uicommon.bgColor);

			matchedUsersList2 = new myJList(null, false);
			unmatchedUsersList2 = new myJList(null, false);

			JPanel leftCP, rightCP;
			JComponent hp = new JPanel(true);
			hp.setLayout(new GridLayout(1, 2, 5, 0));

			leftCP = new JPanel(new BorderLayout(), true);
			rightCP = new JPanel(new BorderLayout(), true);
			hp.add(leftCP);
			hp.add(rightCP);

			leftCP.add(BorderLayout.NORTH, leftTA);

			JPanel matchedCP = new JPanel(new BorderLayout(), true);
			matchedCP.add(BorderLayout.NORTH, Resource.getLabel("gsMatchedUsers"));
			matchedCP.add(BorderLayout.CENTER, new JScrollPane(matchedUsersList2));

			leftCP.add(BorderLayout.CENTER, matchedCP);

			rightCP.add(BorderLayout.NORTH, rightTA);

			JPanel unmatchedCP = new JPanel(new BorderLayout(), true);
			unmatchedCP.add(BorderLayout.NORTH, Resource.getLabel("gsUnmatchedUsersIfAny"));
			unmatchedCP.add(BorderLayout.CENTER, new JScrollPane(unmatchedUsersList2));

			rightCP.add(BorderLayout.CENTER, unmatchedCP);

			JPanel mainCP = new JPanel(new BorderLayout(), true);//dblbuf
			mainCP.add(BorderLayout.CENTER, hp);

			mainCP.add(BorderLayout.SOUTH, new WrapLabel(Resource.getString("gsToCorrectInfo")));

			super.addPanel(mainCP);
			Misc.setSmallFont(this);
		} // c'tor

		public int onActivate(int lastPageIndex)
		{
			graftWizard.hlpButton.setEnabled(false);
			// Clearing the cancel flag here means a cancel that was declined earlier does not stop
			// the graft that Finish starts.
			graftWizard.cancelPressed = false;
			Resource.setButtonText(graftWizard.nxtButton, "gsFinishKey");

			StringBuffer buf = new StringBuffer();
			buf.append(Resource.getString("gsTree_") + "\n");
			buf.append(Resource.getString("gsResourceContext") + "\n");
			buf.append(Resource.getString("gsDistListContext") + "\n");
			buf.append(Resource.getString("gsLibraryContext") + "\n");
			buf.append(Resource.getString("gsUnmatchedUsers_") + "\n");
			leftTA.setText(buf.toString());
			NConeFactory.novellJTextArea(leftTA, leftTA.getText(), "");

			buf = new StringBuffer();
			buf.append(Misc.treeOE.getName() + "\n");
			buf.append(graftWizard.guP4.contextTF.getText() + "\n");
			buf.append(graftWizard.guP5.contextTF.getText() + "\n");
			buf.append(graftWizard.guP5A.contextTF.getText() + "\n");

			Vector unmatchedListVec = graftWizard.guP7.unmatchedUsersList.getListVector();
			boolean ignoreGraftUnmatched;
			// Only the create option gives unmatched users a DN, name plus "." plus the
			// GraftUsersPage8 context; e.g. u2 with context EE.Org gets u2.EE.Org. Any other
			// option marks them as ignored.
			if (graftWizard.guP7.createRB.isSelected())
			{
				// Set the DN each unmatched user gets as an External Entity
				String middle = "." + graftWizard.guP8.contextTF.getText();
				ignoreGraftUnmatched = false;
				for (int i = 0; i < unmatchedListVec.size(); i++)
				{
					UserRecord urec = (UserRecord)unmatchedListVec.elementAt(i);
					urec.setDN(urec.getObjectName() + middle);
				}
			}
			else
			{
				ignoreGraftUnmatched = true;
			}

			if (ignoreGraftUnmatched)
			{
				buf.append(Resource.getString("gsWillBeIgnored") + "\n");
			}
			else
			{
				buf.append(Resource.putStringInFormat("gsCreateAsExtEnt",
									graftWizard.guP8.contextTF.getText()));
			}

			rightTA.setText(buf.toString());
			NConeFactory.novellJTextArea(rightTA, rightTA.getText(), "");

			// The matched list is copied from GraftUsersPage9 after its removals; finishUsers
			// grafts from these summary copies.
			matchedUsersList2.replaceVector(graftWizard.guP9.matchedUsersList.getListVector(), false);
			unmatchedUsersList2.replaceVector(unmatchedListVec, ignoreGraftUnmatched);
			return super.onActivate(lastPageIndex);
		}

		public int nextPage()
		{
			return super.nextPage();
		}

		/**
		 * Grafts in a fixed order: matched users, then unmatched users as external entities when
		 * chosen, then per selected PO its resources and libraries, and last the distribution
		 * lists of all selected POs together. A non-zero error stops everything after it.
		 */
		public int finishUsers()
		{
			int err = 0;

			String tree;
			Vector tmpVec;

			// A fresh error vector collects problems found during this run; the dialog below is
			// built from it if anything was added.
			Misc.errorVec = new Vector();	

			tree = Misc.treeOE.getName();

			Vector tableVec;

			/* Graft the matched users */
			Debug.trace("\nGraft matched users");
			tableVec = matchedUsersList2.getListVector();

			err = graftWizard.graftUserRecVector(tableVec, tree);

			Debug.trace("DONE with matched users");

			/* Graft the unmatched users as GroupWise External Entities */
			if ((err == 0)  && (graftWizard.guP7.createRB.isSelected()))
			{
				Debug.trace("\nGraft umnmatched users as GW External Entities");
				tmpVec = unmatchedUsersList2.getListVector();
				String context = graftWizard.guP8.contextTF.getText();
				err = graftWizard.graftDhoVector(tmpVec, tree, context, 8,
										Resource.getString("gsGraftingUnmatchedUsers"));
			}

			/* Graft the Resources and Libraries of each selected Post Office,
			 * collecting their Distribution Lists */
			if (err == 0)
			{
				PORecord poRec;
				Object[] selectedPOValues = graftWizard.guP2.poList.getSelectedValues();

				Vector dlVec = new Vector(200,200);
				String gwObjLine1, gwObjLine2;

				for (int i = 0; i < selectedPOValues.length; i++)
				{
					poRec = (PORecord)(selectedPOValues[i]);
					String poName = poRec.getName();

					gwObjLine2 = Resource2.getString("PO") + "  " + poName;

					// Prefix built from the domain and PO names; e.g. domain Dom1 and PO PO1 give
					// "Dom1.PO1.", and a resource Room2 is grafted with dho "Dom1.PO1.Room2".
					String dhoStart = graftWizard.selectDom.getName() + "." + poName + ".";

					Debug.trace("\nGraft Resources of " + poName);
					// Resources go into the GraftUsersPage4 context with type code 5, libraries
					// into the GraftUsersPage5A context with type code 7.
					err = graftWizard.graftObjRecVector(poRec.getResourceVector(), tree,
												graftWizard.guP4.contextTF.getText(),
												dhoStart, 5,
												Resource.getString("gsGraftingResources"),
												gwObjLine2);
					if (err != 0)
					{
						break;
					}

					Debug.trace("\nLoading vecAllDLs with Distribution Lists of " + poName);
					tmpVec = poRec.getDLVector();

					ObjectRecord dlrec;
					for (int j = 0; j < tmpVec.size(); j++)
					{
						dlrec = (ObjectRecord)(tmpVec.elementAt(j));
						// Each DL record gets its full dho now, because the DLs of all POs are
						// grafted together later with a null prefix, and graftObjRecVector then
						// takes each record's own dho.
						dlrec.setDho(dhoStart + dlrec.getObjectName());
						dlVec.addElement(dlrec);
					}

					Debug.trace("\nGraft Libraries of " + poName);
					err = graftWizard.graftObjRecVector(poRec.getLibVector(), tree,
												graftWizard.guP5A.contextTF.getText(),
												dhoStart, 7,
												Resource.getString("gsGraftingLibs"),
												gwObjLine2);
					if (err != 0)
					{
						break;
					}

				}	// for each selected PO

				// These early returns skip the shell refresh and the error dialog below.
				if (err != 0)
				{
					return err;
				}

				/* Graft the Distribution Lists of all selected Post Offices */

				Debug.trace("\nGraft Distribution Lists of ALL Post Offices");
				// Distribution lists go into the GraftUsersPage5 context with type code 6 after
				// every PO's resources and libraries.
				err = graftWizard.graftObjRecVector(dlVec, tree, graftWizard.guP5.contextTF.getText(),
										null, 6,
										Resource.getString("gsGraftingDLs"),
										Resource2.getString("PostOfficesMenu"));
				if (err != 0)
				{
					return err;
				}
			} // if graft users and resources and dls

			graftWizard.shell.refreshCurrentTreeSelection();
			graftWizard.shell.refreshCurrentView();

			// Display any error dialog
			if (Misc.errorVec.size() > 0)
			{
				ErrorDialog ed = new ErrorDialog(graftWizard, Misc.errorVec);
			}

			Misc.errorVec = null;

			return err;
		} // finishUsers
	}	// GraftUsersSummary

	/**
	 * Please-wait page of the users branch; doWaitUpdate runs finishUsers and shows the outcome.
	 */
	static class UserPleaseWait extends PleaseWaitPage
	{
		private final GraftWizard graftWizard;

		UserPleaseWait(GraftWizard parentObj, GraftWizard wiz, int pageNo)
		{
			super(wiz, pageNo);
			graftWizard = parentObj;
		}

		public void doWaitUpdate()
		{
			// On success the graft-more yes/no choice is revealed and Next enabled; on failure
			// only Back is enabled. Cancel is enabled again in both cases.
			int err = graftWizard.guSum.finishUsers();

			if (err == 0)
			{
				super.yesNoLabel.setVisible(true);
				super.yesRB.setVisible(true);
				super.noRB.setVisible(true);
				setTitle2(Resource.getString("gsGraftMoreObjects"));
				setLabels(Resource.getString("gsSuccess"), "", "");
				wizard.setNextButton(true);
			}
			else
			{
				setLabels(Resource.getString("gsNoSuccess"), "", "");
				wizard.setBackButton(true);
			}

			graftWizard.setCancelButton(true);
		}	// doWaitUpdate
	}	// UserPleaseWait

}	// GraftWizard
