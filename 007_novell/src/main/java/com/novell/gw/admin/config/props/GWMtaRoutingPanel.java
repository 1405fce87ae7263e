package com.novell.gw.admin.config.props;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.config.GWOwnerPicker;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;
import com.novell.utility.localization.Loc;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Routing override page. The left column holds one override check box per setting, and the right
 * column holds the value control plus a "defined at" label naming the system object that supplies
 * the default. Checking or unchecking boxes writes or removes attributes 63115, 63114 and 58021 on
 * gwObj straight away.
 */
public class GWMtaRoutingPanel extends JPanel implements
		ItemListener, PropertyChangeListener {
	private JLabel domLabel;
	private JCheckBox domOvrCB;
	private JCheckBox forceOvrCB;
	private JCheckBox agentOvrCB;
	private JSeparator separator;
	private GWOwnerPicker domPicker;
	private JLabel domDefLabel;
	private JCheckBox forceCB;
	private JLabel forceDefLabel;
	private JCheckBox agentCB;
	private JLabel agentDefLabel;
	private JLabel overrideLabel;
	private JButton clearButton;

	private boolean allowEdit;
	private String sys;
	private ExtendedDirContext gwObj;
	private GWPageProxy pageProxy;

	/** Creates a new routing panel. */
	public GWMtaRoutingPanel(ExtendedDirContext gwObj, GWPageProxy pageProxy) {
		this.gwObj = gwObj;
		this.pageProxy = pageProxy;
		allowEdit = pageProxy.allowPropertyEditing();
		// The order matters. fillFields needs the components, and listeners are added last.
		// Otherwise the setSelected calls in fillFields would fire itemStateChanged and write
		// attributes while the page is only loading.
		initComponents();
		fillFields();
		addEvents();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		setLayout(new GridBagLayout());

		// Override Label
		overrideLabel = new JLabel();
		// Created before the label because Loc.setText below ties the label to this box. Its own
		// text joins the Override and DefRoutingDom strings with hot chars removed.
		domOvrCB = NConeFactory
				.novellJCheckBox(
						new JCheckBox(),
						(Loc.removeHotChar(Resource2.getString("Override"))) + (Loc.removeHotChar(Resource2.getString("DefRoutingDom"))), ""); //$NON-NLS-1$
		Loc.setText(overrideLabel, domOvrCB, Resource2.getString("Override")); //$NON-NLS-1$
		overrideLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		add(overrideLabel, gridBagConstraints);

		// Override Domain Check box
		GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
		gridBagConstraints39.gridx = 0;
		gridBagConstraints39.gridy = 1;
		gridBagConstraints39.anchor = GridBagConstraints.EAST;
		add(domOvrCB, gridBagConstraints39);

		// Override Required Check box

		forceOvrCB = NConeFactory
				.novellJCheckBox(
						new JCheckBox(),
						Loc.removeHotChar(Resource2.getString("Override")) + Loc.removeHotChar(Resource2.getString("ForceDefRouteDom")), ""); //$NON-NLS-1$
		GridBagConstraints gridBagConstraints391 = new GridBagConstraints();
		gridBagConstraints391.gridx = 0;
		gridBagConstraints391.gridy = 3;
		gridBagConstraints391.insets = new Insets(10, 0, 0, 0);
		gridBagConstraints391.anchor = GridBagConstraints.EAST;
		add(forceOvrCB, gridBagConstraints391);

		// Override Post Office Check Box
		agentOvrCB = NConeFactory
				.novellJCheckBox(
						new JCheckBox(),
						Loc.removeHotChar(Resource2.getString("Override")) + Loc.removeHotChar(Resource2.getString("AllowMtaDirect")), ""); //$NON-NLS-1$
		GridBagConstraints gridBagConstraints392 = new GridBagConstraints();
		gridBagConstraints392.gridx = 0;
		gridBagConstraints392.gridy = 5;
		gridBagConstraints392.insets = new Insets(10, 0, 0, 0);
		gridBagConstraints392.anchor = GridBagConstraints.EAST;
		add(agentOvrCB, gridBagConstraints392);

		// Line
		separator = new JSeparator();
		separator.setPreferredSize(new Dimension(2, 30));
		separator.setOrientation(JSeparator.VERTICAL);
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 1;
		gridBagConstraints6.gridy = 0;
		// Spans rows 0 to 6, which covers every settings row.
		gridBagConstraints6.gridheight = 7;
		gridBagConstraints6.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints6.insets = new Insets(10, 10, 10, 10);

		add(separator, gridBagConstraints6);

		/* Default Routing Settings */

		// Default Routing Domain label
		domLabel = new JLabel();
		domLabel.setText(Resource2.getString("DefRoutingDom")); //$NON-NLS-1$
		domLabel.setHorizontalAlignment(SwingConstants.LEFT);
		GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
		gridBagConstraints61.gridx = 2;
		gridBagConstraints61.gridy = 0;
		gridBagConstraints61.gridwidth = 2;
		gridBagConstraints61.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints61.insets = new Insets(10, 0, 0, 10);
		gridBagConstraints61.anchor = GridBagConstraints.WEST;
		gridBagConstraints61.weightx = 1.0D;
		add(domLabel, gridBagConstraints61);

		// Default Routing Domain domain picker
		domPicker = new GWOwnerPicker(pageProxy.getMPEC(),
				gwObj, 0);
		domPicker.setPreferredSize(new Dimension(300, 30));
		domPicker.setLabel(null);
		GridBagConstraints gridBagConstraints62 = new GridBagConstraints();
		gridBagConstraints62.gridx = 2;
		gridBagConstraints62.gridy = 1;
		gridBagConstraints62.anchor = GridBagConstraints.WEST;

		add(domPicker, gridBagConstraints62);

		// Defined at text
		domDefLabel = new JLabel();
		GridBagConstraints gridBagConstraints63 = new GridBagConstraints();
		gridBagConstraints63.gridx = 2;
		gridBagConstraints63.gridy = 2;
		gridBagConstraints63.gridwidth = 2;
		gridBagConstraints63.anchor = GridBagConstraints.WEST;
		add(domDefLabel, gridBagConstraints63);

		// Override Required check box
		forceCB = NConeFactory.novellJCheckBox(new JCheckBox(), Resource2
				.getString("ForceDefRouteDom"), ""); //$NON-NLS-1$
		Loc.setText(forceCB, Resource2.getString("ForceDefRouteDom"));//$NON-NLS-1$		
		GridBagConstraints gridBagConstraints64 = new GridBagConstraints();
		gridBagConstraints64.gridx = 2;
		gridBagConstraints64.gridy = 3;
		gridBagConstraints64.gridwidth = 2;
		gridBagConstraints64.insets = new Insets(10, 0, 0, 10);
		gridBagConstraints64.anchor = GridBagConstraints.WEST;
		add(forceCB, gridBagConstraints64);

		// Defined at text for the required setting
		forceDefLabel = new JLabel();
		GridBagConstraints gridBagConstraints65 = new GridBagConstraints();
		gridBagConstraints65.gridx = 2;
		gridBagConstraints65.gridy = 4;
		gridBagConstraints65.gridwidth = 2;
		gridBagConstraints65.anchor = GridBagConstraints.WEST;
		add(forceDefLabel, gridBagConstraints65);

		// Use MTA Directly check box
		agentCB = NConeFactory
				.novellJCheckBox(new JCheckBox(), Resource2
						.getString("AllowMtaDirect"), ""); //$NON-NLS-1$
		Loc.setText(agentCB, Resource2.getString("AllowMtaDirect"));//$NON-NLS-1$
		GridBagConstraints gridBagConstraints66 = new GridBagConstraints();
		gridBagConstraints66.gridx = 2;
		gridBagConstraints66.gridy = 5;
		gridBagConstraints66.gridwidth = 2;
		
		gridBagConstraints66.insets = new Insets(10, 0, 0, 0);
		gridBagConstraints66.anchor = GridBagConstraints.WEST;
		add(agentCB, gridBagConstraints66);

		agentDefLabel = new JLabel();
		GridBagConstraints gridBagConstraints67 = new GridBagConstraints();
		gridBagConstraints67.gridx = 2;
		gridBagConstraints67.gridy = 6;

		gridBagConstraints67.gridwidth = 2;
		gridBagConstraints67.anchor = GridBagConstraints.WEST;
		add(agentDefLabel, gridBagConstraints67);

		// Row 7 takes all extra height (weighty 1), which pushes the settings rows to the top.
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 7;
		gridBagConstraints7.gridwidth = 3;
		gridBagConstraints7.weighty = 1.0D;

		gridBagConstraints7.fill = GridBagConstraints.VERTICAL;
		add(Box.createVerticalGlue(), gridBagConstraints7);
	}

	/**
	 * Looks up the default system object, shows where the defaults are
	 * defined, and loads the overrides stored on the GW object into the UI
	 * fields. Editing is only enabled if property editing is allowed.
	 */
	private void fillFields() {
		try {
			// Hook up to system defaults
			String invoFlags[] = { String.valueOf(FDocConst.ATTR_DNS_LOOKUP) };
			DirContext domainSlp = GWServiceSnapin.getInitialContext();
			BasicAttributes invRestrict = new BasicAttributes();
			invRestrict.put("Search Index",
					Integer.valueOf(367));
			invRestrict.put("Search New Record Type",
					Integer.valueOf(145));
			invRestrict.put(String.valueOf(50161), Integer
					.valueOf(1));

			// Matches on the three restriction values above. Only the first result is used, and
			// its name becomes sys.
			NamingEnumeration invres = domainSlp.search("", invRestrict,
					invoFlags); //$NON-NLS-1$
			SearchResult res = (SearchResult) invres.next(); // Only 1 should be
			// needed
			sys = res.getName();
			invres.close();

			// All three labels name the same system object, sys.
			domDefLabel.setText(Resource2.getString("DefinedAt") + " " + sys); //$NON-NLS-1$ //$NON-NLS-2$
			forceDefLabel.setText(Resource2.getString("DefinedAt") + " " + sys); //$NON-NLS-1$ //$NON-NLS-2$
			agentDefLabel.setText(Resource2.getString("DefinedAt") + " " + sys); //$NON-NLS-1$ //$NON-NLS-2$

			// Load and Disable System defaults
			String resDom = domPicker.getText();

			// A null or empty picker text counts as no domain override.
			boolean resDomMissing = ((resDom == null) || (resDom.length() == 0));

			// The picker is editable only when a domain is set and editing is allowed. The
			// "defined at" label is lit only while the default is in effect.
			domPicker.setEnabled(!resDomMissing && allowEdit);
			domDefLabel.setEnabled(resDomMissing && allowEdit);
			domOvrCB.setEnabled(allowEdit);

			forceOvrCB.setEnabled(!resDomMissing && allowEdit);

			if (!resDomMissing) {
				// Always start override should be checked if value available
				domOvrCB.setSelected(true);
			}

			// 63115 absent means the forced setting is not overridden. A value of 2 means forced
			// and 1 means not forced.
			Integer resForce = (Integer) gwObj.getAttrValue(String
					.valueOf(FDocConst.ATTR_DEF_ROUTE_DELIVERY));
			boolean resForceMissing = resForce == null;
			forceDefLabel.setEnabled(resForceMissing && allowEdit);
			forceCB.setEnabled(!resForceMissing && allowEdit);
			forceOvrCB.setSelected(!resForceMissing);

			if (!resForceMissing) {
				// Forcing the routing domain rules out direct delivery, so both direct delivery
				// controls are turned off.
				if (resForce.intValue() == 2) {
					forceCB.setSelected(true);
					// Direct delivery should be disabled if routing domain is required
					agentCB.setEnabled(false);
					agentOvrCB.setEnabled(false);
				}
			}

			// 63114 uses the same coding: absent means no override and 2 means checked.
			Integer resPO = (Integer) gwObj.getAttrValue(String
					.valueOf(FDocConst.ATTR_DNS_LOOKUP));
			boolean resPOMissing = resPO == null;
			agentDefLabel.setEnabled(resPOMissing && allowEdit);
			agentCB.setEnabled(!resPOMissing && allowEdit && !forceCB.isSelected());
			agentOvrCB.setEnabled(allowEdit && !forceCB.isSelected());

			agentOvrCB.setSelected(!resPOMissing);

			if (!resPOMissing) {
				if (resPO.intValue() == 2) {
					agentCB.setSelected(true);
				}
			} else {
				// No override set.
				// Show the status from the system default object.
				Attributes invres2Attrs = res.getAttributes();
				if (invres2Attrs != null) {
					Attribute posAttr = invres2Attrs.get(String
							.valueOf(FDocConst.ATTR_DNS_LOOKUP));
					if (posAttr != null) {
						int pos = ((Integer) posAttr.get()).intValue();
						if (pos > 1) {
							agentCB.setSelected(true);
						}
					}
				}
			}

		} catch (NamingException ne) {
			// The error is traced. Without editing rights the controls are disabled; otherwise
			// fields keep whatever state they reached before the failure.
			Debug.traceException(ne);
			if (!allowEdit) {
				domPicker.setEnabled(false);
				domOvrCB.setEnabled(false);
				forceOvrCB.setEnabled(false);
				forceCB.setEnabled(false);
				agentOvrCB.setEnabled(false);
				agentCB.setEnabled(false);
			}
		}
	}

	/** Adds listeners for CheckBox. */
	private void addEvents() {
		domOvrCB.addItemListener(this);
		forceOvrCB.addItemListener(this);
		agentOvrCB.addItemListener(this);
		forceCB.addItemListener(this);
		agentCB.addItemListener(this);
		((PropertyChangeObservable) gwObj).addPropertyChangeListener(this);
	}

	/** Enables/Disables UI components if checkbox is checked. */
	public void itemStateChanged(ItemEvent e) {
		try {
			Object source = e.getSource();
			// Each override box writes or removes its attribute as soon as it changes. The value
			// boxes then overwrite it with 1 or 2.
			if (source == domOvrCB) {
				boolean overrideSelected = domOvrCB.isSelected();

				domPicker.setEnabled(overrideSelected);
				domDefLabel.setEnabled(!overrideSelected);

				// Forcing domain should be disabled if override routing domain is removed
				if (!overrideSelected) {
					// Unchecking fires this listener again for forceOvrCB, which clears forceCB
					// and removes 63115. That cascade happens before 58021 is removed.
					forceOvrCB.setSelected(false);
					forceOvrCB.setEnabled(false);
					gwObj.removeAttr(String.valueOf(FDocConst.ATTR_DEF_ROUTE_DOM));
				}

			} else if (source == forceOvrCB) {
				boolean overrideSelected = forceOvrCB.isSelected();
				forceDefLabel.setEnabled(!overrideSelected);

				// Forcing domain should always be initialized only if the override is checked
				if (overrideSelected) {
					// An override starts at 1 (not forced). Only forceCB ever writes 2.
					gwObj
					.setAttrValue(
								String.valueOf(FDocConst.ATTR_DEF_ROUTE_DELIVERY),
									Integer
											.valueOf(1));
				} else {
					forceCB.setSelected(false);
					// Must stay after setSelected(false). Clearing forceCB fires its branch, which
					// writes 63115 = 1, and this removal then deletes it. In the reverse order the
					// attribute would be left at 1.
					gwObj
							.removeAttr(String
									.valueOf(FDocConst.ATTR_DEF_ROUTE_DELIVERY));
				}

				forceCB.setEnabled(overrideSelected);
			} else if (source == agentOvrCB) {
				boolean overrideSelected = agentOvrCB.isSelected();
				agentDefLabel.setEnabled(!overrideSelected);
				// If override is selected, store the direct delivery value the box shows
				if (overrideSelected) {
					// An override starts at the shown value: 2 when checked, 1 otherwise.
					gwObj
							.setAttrValue(
									String
											.valueOf(FDocConst.ATTR_DNS_LOOKUP),
									Integer
											.valueOf(agentCB.isSelected() ? 2 : 1));
				} else {
					// Otherwise clear the check box and remove the value
					agentCB.setSelected(false);
					// Must stay after setSelected(false) for the same reason: agentCB's branch
					// writes 63114 = 1, and this removal must come last.
					gwObj
							.removeAttr(String
									.valueOf(FDocConst.ATTR_DNS_LOOKUP));
				}
				agentCB.setEnabled(overrideSelected);
			} else if (source == forceCB) {
				boolean checked = forceCB.isSelected();
				if (checked) {
					// Direct Delivery should be removed if Domain is forced (show
					// default)
					agentOvrCB.setSelected(false);
					// Unchecking agentOvrCB just above fires its branch, which clears agentCB and
					// removes 63114. Forcing the domain therefore drops any direct delivery
					// override.
					int type = 2;
					gwObj
							.setAttrValue(
									String
											.valueOf(FDocConst.ATTR_DEF_ROUTE_DELIVERY),
									Integer.valueOf(type));
				} else // Other wise set it to Force domain or defer
				{
					int type = 1;
					gwObj
							.setAttrValue(
									String
											.valueOf(FDocConst.ATTR_DEF_ROUTE_DELIVERY),
									Integer.valueOf(type));
				}

				// The direct delivery override stays unavailable while the domain is forced.
				agentOvrCB.setEnabled(!checked);

			} else if (source == agentCB) {
				// Direct Delieverry should be set to always if the check box is selected
				if (agentCB.isSelected()) {
					// 2 when checked, 1 when unchecked.
					int type = 2;
					gwObj
							.setAttrValue(
									String
											.valueOf(FDocConst.ATTR_DNS_LOOKUP),
									Integer.valueOf(type));
				} else {
					int type = 1;
					gwObj
							.setAttrValue(
									String
											.valueOf(FDocConst.ATTR_DNS_LOOKUP),
									Integer.valueOf(type));
				}

			}
		} catch (NamingException ne) {
			Debug.traceException(ne);
		}
	}

	/**
	 * If the current domain value is not "", then enable the override check
	 * box for the required routing domain.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		// set Force Domain Check Box to be enabled if the domain value is set.
		if (!(domPicker.getText().equals(""))) {
			// Only enables the box. Clearing the domain later does not disable it here.
			forceOvrCB.setEnabled(true);
		}
	}
}
