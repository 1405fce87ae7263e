package com.novell.gw.admin.gwac;

import com.novell.admin.common.security.NSetPasswordDlg;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.WC;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/*
* Form class to display and edit the Reattach settings
*/
public class ReattachPage extends AdminPage implements ActionListener,
		KeyListener
{
	
	// instance data		
	private JLabel tree = new JLabel(
		GwacRes.get("Tree"));
	private NTextField treeData = new NTextField("");
	
	private JLabel context = new JLabel(
		GwacRes.get("Context"));
	private NTextField contextData = new NTextField("");
	
	private JLabel userId = new JLabel(
		GwacRes.get("UserId"));
	private NTextField userIdData = new NTextField("");
	
	private JLabel password = NConeFactory.novellJLabel (new JLabel(),
			Loc.removeHotChar(GwacRes.get("Password")), "");
	
	/**
	 * Held only in memory, never shown in a field; it changes only in readData and when the
	 * set-password dialog is accepted.
	 */
	private String passwordData = new String("");
	
	private GWButton setPasswordBtn = new GWButton();
	
	private WrapLabel comment1 = new WrapLabel(
		GwacRes.get("ReattachComment"));
	
	private GridBagConstraints gbc = new GridBagConstraints();

	protected NSObject		nsObj;
	protected PropertyBook	thePropBook;
	protected PageSnapin	ourSnapin;
	private ObjectEntry		oe;
	private NDSNamespace	ns;

	private ReattachRec reattach;
	
	/**
	 * The casts require a PageSnapinContext, a PageSnapin page and an NDS namespace, or a
	 * ClassCastException is thrown. The fields stay empty until readData runs.
	 */
	public ReattachPage(InitSnapinInfo isi, AdminPageSnapin page, NSObject obj,
			ReattachRec rec)
	{
		super(isi, page, obj);

		thePropBook = ((PageSnapinContext) isi.getSnapinContext())
				.getPropertyBook();

		ourSnapin = (PageSnapin) page;

		nsObj = obj;
		oe = nsObj.getObjectEntry();
		ns = (NDSNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();
		
		reattach = rec;
		
		setLayout(new BorderLayout());
	}
	
	/**
	 * Builds the page's controls and lays them out
	 */
	protected void layoutControls()
	{
		treeData.setMargin(WC.JTXT_FLD_MARGIN);
		contextData.setMargin(WC.JTXT_FLD_MARGIN);
		userIdData.setMargin(WC.JTXT_FLD_MARGIN);

		NConeFactory.makeRelation(tree, treeData);
		NConeFactory.makeRelation(context, contextData);
		NConeFactory.makeRelation(userId, userIdData);
		
		password.setText(Loc.removeHotChar(GwacRes.get("Password")));
		Loc.setText(setPasswordBtn, Resource2.getString("SetPasswordKey"));

		// layout the panel
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(new EmptyBorder(0, 10, 0, 10));

		// Labels sit in column 0 with weightx 0, so they keep their width, and the text fields in
		// column 1 take the spare width.
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 5, 10);

		addGBC(panel, tree, 0, 0, 1, 1);
		addGBC(panel, context, 0, 1, 1, 1);
		addGBC(panel, userId, 0, 2, 1, 1);
		addGBC(panel, password, 0, 3, 1, 1);
		gbc.weighty = 1.0;
		gbc.insets = new Insets(10, 0, 0, 0);
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the comment spans to the end of its
		// row.
		addGBC(panel, comment1, 0, 4, 0, 1);
		
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 5, 0);
		addGBC(panel, treeData, 1, 0, 1, 1);
		addGBC(panel, contextData, 1, 1, 1, 1);
		addGBC(panel, userIdData, 1, 2, 1, 1);
		
		// With fill NONE the button keeps its preferred size instead of stretching across column
		// 1.
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		addGBC(panel, setPasswordBtn, 1, 3, 1, 1);
		
		// In NORTH the panel keeps its preferred height at the top of the page.
		add(panel, BorderLayout.NORTH);
	}

	/**
	 * used to simplify adding GUI components to the dialog via a GridBagLayout
	 * 
	 * @param container
	 *            Container in which the component should reside
	 * @param component
	 *            Component to be added to the dialog window
	 * @param x
	 *            x position of the component in the grid (0 based)
	 * @param y
	 *            y position of the component in the grid (0 based)
	 * @param width
	 *            number of cells in the x (horizontal) direction to allocate
	 *            for display
	 * @param height
	 *            number of cells in the y (vertical) direction to allocate for
	 *            display
	 */
	private void addGBC(Container container, Component component, int x, int y,
			int width, int height)
	{
		// This writes to the shared gbc, so callers set anchor, fill, weights and insets first.
		// The layout keeps its own copy of the constraints, so later changes do not move
		// components already added.
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		container.add(component, gbc);
	}
	
	/**
	 * Fills the fields from the reattach record and registers the listeners
	 */
	public void readData()
	{
		treeData.setText(reattach.getTree());
		contextData.setText(reattach.getContext());
		userIdData.setText(reattach.getUserId());
		passwordData = reattach.getPassword();

		// The button is enabled only when there is a user ID, which matches saveData dropping the
		// password when none is given.
		setPasswordBtn.setEnabled(userIdHasData());

		// Each call adds the listeners again.
		treeData.addKeyListener(this);
		contextData.addKeyListener(this);
		userIdData.addKeyListener(this);
		setPasswordBtn.addActionListener(this);
	}
	
	/**
	 * Writes the field values back to the reattach record. The password is
	 * cleared when no user ID is given. Always returns true.
	 */
	public boolean saveData()
	{
		Debug.trace("ReattachPage: saveData().");
		Debug.trace("ReattachPage: tree is " + treeData.getText() + ".");
		Debug.trace("ReattachPage: context is " + contextData.getText() + ".");

		reattach.setTree( treeData.getText() );
		reattach.setContext( contextData.getText() );
		reattach.setUserId( userIdData.getText() );

		// With an empty user ID, an empty password is stored even if one was set earlier.
		reattach.setPassword( userIdHasData() ? passwordData : "" );

		return true;
	}

	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		Shell s = MainShell.getInstance();

		if (source == setPasswordBtn) {
			NSetPasswordDlg setPswdDlg = new NSetPasswordDlg(s);
			int answer = setPswdDlg.launch();

			// Focus is restored whatever the dialog returned. Only an answer of 1 takes the new
			// password and marks the book modified.
			fixFocus();
			if (answer == 1) {
				passwordData = setPswdDlg.getNewPassword();
				thePropBook.setModified(true, this.ourSnapin);
			}
		}
	}
	
	public void keyPressed(KeyEvent event)
	{
	}

	/**
	 * On key release the field already holds the new text, so isModified and userIdHasData see the
	 * keystroke.
	 */
	public void keyReleased(KeyEvent event)
	{
		Object source = event.getSource();

		if (source == treeData) {
			if (treeData.isModified())
				thePropBook.setModified(true, this.ourSnapin);
		} else if (source == contextData) {
			if (contextData.isModified())
				thePropBook.setModified(true, this.ourSnapin);
		} else if (source == userIdData) { 
			// This runs before the modified check, so the button follows every edit, including
			// clearing the field.
			setPasswordBtn.setEnabled( userIdHasData() );
			if (userIdData.isModified())
				thePropBook.setModified(true, this.ourSnapin);
		}

	}

	public void keyTyped(KeyEvent event)
	{
	}
	
	/**
	 * @return whether user ID has data
	 */
	private boolean userIdHasData()
	{
		// Whitespace alone counts as data.
		return userIdData.getText().length() > 0;
	}

	/**
	 * Only traces; no control is disabled here.
	 */
	protected void checkRights()
	{
		Debug.trace("ReattachPage: checkRights() entered.");
		return;
	}

	/**
	 * Used by the parent class, AdminPage, to determine if this page can edit a
	 * specific property/attribute
	 */
	public String[] getHandledAttributeNames()
	{
		return null;
	}

	
}
