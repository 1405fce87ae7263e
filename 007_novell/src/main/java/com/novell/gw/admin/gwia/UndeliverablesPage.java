/*
 * Builds and runs a property page that edits how the gateway handles undeliverable messages,
 * backed by a GwiaCfgFile. layoutControls arranges a return-amount box, a forward-to-host field
 * and two checkboxes that together set one disposition parameter. readData loads the three
 * parameters and only then attaches listeners, so loading values does not count as an edit. The
 * listeners raise per-field dirty flags and mark the property book modified, and saveData writes
 * back only the parameters whose flags are set.
 */
package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.widgets.IncrementBox;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

public class UndeliverablesPage extends AdminPage implements
		PropertyChangeListener, KeyListener, ItemListener {

	/**
	 * Caches the property book from the page snapin context so the listeners can mark the page
	 * modified; cfg may be null, which readData checks for.
	 */
	public UndeliverablesPage(InitSnapinInfo inSnapinInfo,
			AdminPageSnapin inOurSnapin, NSObject inNSObj, GwiaCfgFile cfg) {
		super(inSnapinInfo, inOurSnapin, inNSObj);
		thePropBook = ((PageSnapinContext) inSnapinInfo.getSnapinContext())
				.getPropertyBook();
		ourSnapin = inOurSnapin;
		nsObj = inNSObj;
		oe = nsObj.getObjectEntry();
		ns = (NDSNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();
		myCfg = cfg;
		setLayout(new BorderLayout());
	}

	@Override
	protected void layoutControls() {
		// The return-amount box is given bounds of 1 and 32, and the kB label placed beside it in
		// column 2 shows its unit.
		amtReturnData.setBounds(1, 32);
		NConeFactory.novellJTextField(amtReturnData.getTextField(), GwiaRes
				.get("AmountReturn"), "");
		NConeFactory.makeRelation(fwdToHost, fwdToHostData);
		Loc.setText(fwdToHost, fwdToHostData, GwiaRes.get("ForwardToHost"));
		fwdToHostData.setMargin(WC.JTXT_FLD_MARGIN);

		JPanel middlePanel = NConeFactory.novellJPanel(new JPanel(
				new GridBagLayout()), "panel", "a panel");

		// begin row 0
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// All of these calls share one GridBagConstraints, so each addGBC uses whatever settings
		// were assigned before it; reordering these assignments changes the layout.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0;
		gbc.weighty = 1;
		gbc.insets = new Insets(0, 0, 10, 10);
		addGBC(middlePanel, amtReturn, 0, 0, 1, 1);

		// start row 1
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weighty = 0;
		addGBC(middlePanel, fwdToHost, 0, 1, 1, 1);

		// begin row 0
		gbc.weightx = 0.0;
		gbc.insets = new Insets(5, 0, 10, 0);
		addGBC(middlePanel, amtReturnData, 1, 0, 1, 1);

		// begin row 1
		gbc.insets = new Insets(0, 0, 10, 0);
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the host field runs to the end of
		// row 1 and covers column 2, where row 0 has the kB label.
		addGBC(middlePanel, fwdToHostData, 1, 1, 0, 1);

		// begin row 0
		gbc.weightx = 1.0;
		gbc.insets = new Insets(10, 10, 0, 0);
		addGBC(middlePanel, kB, 2, 0, 1, 1);

		JPanel bottomPanel = NConeFactory.novellJPanel(new JPanel(),
				"panel", "a panel");
		bottomPanel.setLayout(new GridBagLayout());
		bottomPanel
				.setBorder(new CompoundBorder(undelivBox, new EmptyBorder(0, 8,
						8, 8)));		
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		addGBC(bottomPanel, moveToDir, 0, 0, 1, 1);
		addGBC(bottomPanel, sendToPM, 0, 1, 1, 1);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 1;
		addGBC(bottomPanel, undelivComment, 0, 2, 1, 1);

		Loc.setText(moveToDir, GwiaRes.get("MoveToDir"));
		Loc.setText(sendToPM, GwiaRes.get("SendToPM"));

		JPanel mainPanel = NConeFactory.novellJPanel(new JPanel(
				new GridBagLayout()), "panel", "a panel");

		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.insets = new Insets(0, 10, 4, 10);
		addGBC(mainPanel, middlePanel, 0, 0, 1, 1);
		
		// begin row 1, col 0
		gbc.insets = new Insets(0, 10, 0, 10); 
		addGBC(mainPanel, bottomPanel, 0, 1, 1, 1);

		// NORTH keeps the panel at its preferred height instead of stretching it to fill the page.
		add(mainPanel, BorderLayout.NORTH);
	}

	/**
	 * Sets grid position and span on the shared constraints before adding; GridBagLayout stores
	 * its own copy for each component, so later changes to gbc do not move components that were
	 * already added.
	 */
	private void addGBC(Container panel, Component comp, int x, int y,
			int width, int height) {
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		panel.add(comp, gbc);
	}

	public void readData() {
		if (myCfg == null) {
			Debug.trace("UndeliverablesPage: CFG file pointer is NULL.");
			return;
		}
		// Defaults set first: both boxes stay unchecked for any disposition value other than MOVE,
		// SEND or BOTH, such as NEITHER.
		amtReturnData.setValue(2);
		moveToDir.setSelected(false);
		sendToPM.setSelected(false);

		String undelivTest = myCfg.GetParmValue(GwiaCfgFile.CFG_BADMSG);
		if (undelivTest.equals("MOVE")) {
			moveToDir.setSelected(true);
			sendToPM.setSelected(false);
		} else if (undelivTest.equals("SEND")) {
			moveToDir.setSelected(false);
			sendToPM.setSelected(true);
		} else if (undelivTest.equals("BOTH")) {
			moveToDir.setSelected(true);
			sendToPM.setSelected(true);
		}

		amtReturnData.setValue(myCfg.GetParmValue(GwiaCfgFile.CFG_MUDAS));
		fwdToHostData.setText(myCfg.GetParmValue(GwiaCfgFile.CFG_FUT));
		// Listeners are attached only after the loaded values are in place, so filling the widgets
		// does not set dirty flags or mark the property book modified.
		amtReturnData.addPropertyChangeListener(this);
		fwdToHostData.addKeyListener(this);
		moveToDir.addItemListener(this);
		sendToPM.addItemListener(this);
	}

	public boolean saveData() {
		Debug.trace("UndeliverablesPage: saveData");

		// Both checkboxes feed the single CFG_BADMSG parameter, so a change to either one rewrites
		// the combined value; for example, move checked with send unchecked gives "MOVE", and both
		// unchecked gives "NEITHER".
		if (Zmove || Zsend) {
			Zmove = false;
			Zsend = false;
			String undelivTest = null;

			if ((moveToDir.isSelected() == true)
					&& (sendToPM.isSelected() == true)) {
				undelivTest = new String("BOTH");
			} else if (moveToDir.isSelected() == true) {
				undelivTest = new String("MOVE");
			} else if (sendToPM.isSelected() == true) {
				undelivTest = new String("SEND");
			} else {
				undelivTest = new String("NEITHER");
			}
			myCfg.PutParmValue(GwiaCfgFile.CFG_BADMSG, undelivTest);
		}

		if (Zret) {
			Zret = false;
			// The amount is stored as the box's text, not as a number.
			myCfg.PutParmValue(GwiaCfgFile.CFG_MUDAS, amtReturnData.getText());
		}

		if (Zfwd) {
			Zfwd = false;
			myCfg.PutParmValue(GwiaCfgFile.CFG_FUT, fwdToHostData.getText());
		}
		// Returns true whether or not anything was written.
		return true;
	}

	public void propertyChange(PropertyChangeEvent e) {
		// Only DIRTY events count. A DIRTY event from any source marks the book modified, but only
		// one from the return-amount box sets its flag.
		if (!e.getPropertyName().equals("DIRTY")) {
			return;
		}
		if (e.getSource() == amtReturnData) {
			Zret = true;
		}
		thePropBook.setModified(true, ourSnapin);
	}

	/**
	 * Any toggle sets the flag for that box, including one that restores the loaded state, so
	 * saveData still rewrites the disposition.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		if (source == moveToDir) {
			Zmove = true;
		}
		if (source == sendToPM) {
			Zsend = true;
		}

		thePropBook.setModified(true, ourSnapin);
	}

	//
	// KeyListener Interface Functions
	//
	public void keyPressed(KeyEvent e) {
		return;
	}

	// this method updates the local flag when the host name changes
	public void keyReleased(KeyEvent e) {
		// Only key releases that leave the host field reported as modified set Zfwd. Once it is
		// set, every later key release marks the book modified again until saveData clears it.
		if (e.getSource() == fwdToHostData && fwdToHostData.isModified()) {
			Zfwd = true;
		}
		if (Zfwd) {
			thePropBook.setModified(true, ourSnapin);
		}
	}

	public void keyTyped(KeyEvent e) {
		return;
	}

	@Override
	protected void checkRights() {
		Debug.trace("UndeliverablesPage: checkRights() entered.");
	}

	private WrapLabel amtReturn = new WrapLabel(GwiaRes.get("AmountReturn"));
	private IncrementBox amtReturnData = new IncrementBox();

	private JLabel fwdToHost = new JLabel(GwiaRes.get("ForwardToHost"));
	private NTextField fwdToHostData = new NTextField("");

	private TitledBorder undelivBox = new TitledBorder(GwiaRes
			.get("UndeliverableBox"));
	private JCheckBox moveToDir = NConeFactory.novellJCheckBox(new JCheckBox(),
			Loc.removeHotChar(GwiaRes.get("MoveToDir")), "This is a check box");
	private JCheckBox sendToPM = NConeFactory.novellJCheckBox(new JCheckBox(),
			Loc.removeHotChar(GwiaRes.get("SendToPM")), "This is a check box");
	private WrapLabel undelivComment = new WrapLabel(GwiaRes
			.get("UndelivComment"));

	private JLabel kB = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("KB")),
			GwiaRes.get("KB"), "This is a label");

	/**
	 * Shared, mutable constraints that layoutControls and addGBC reuse for every component.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();

	/**
	 * These flags belong to this instance of the page. Each one records a
	 * change made since the last save, and saveData clears a flag once it has written that value.
	 */
	private boolean Zret = false, Zfwd = false, Zmove = false,
			Zsend = false;

	/**
	 * Taken from the snapin context in the constructor; setModified on it tells the surrounding
	 * property book that this page has unsaved edits.
	 */
	protected PropertyBook thePropBook;
	protected PageSnapin ourSnapin;
	protected NSObject nsObj;
	private ObjectEntry oe;
	private NDSNamespace ns;
	/**
	 * Loaded and saved through GetParmValue and PutParmValue, keyed by the GwiaCfgFile parameter
	 * constants.
	 */
	private GwiaCfgFile myCfg;

	public String[] getHandledAttributeNames() {
		// Returns null rather than a list of attribute names.
		return null;
	}
}
