/*
 * Edits one domain link record in a dialog. The user picks a link type (direct, indirect, gateway
 * or undefined). For a direct link the user also picks a protocol, an address and an optional
 * override, and OK writes the choices back into the record. The constructor builds a fixed north
 * area with the description and the link-type combo. The center panel is rebuilt by
 * redrawCenterPanel from the linkType field whenever the link-type or protocol combo changes.
 * Controls are created once and reused across redraws, so their listeners stay attached. One
 * shared ButtonEnablerListener sets the OK button's state on the first change.
 */
package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class provides a dialog for editing an existing link record.
 *
 */
public class EditDomainDialog extends GWDialog {
	// ----------------- declarations -----------------

	private static final int BTN_WIDTH = Resource.getResourceInt("lrEditDomainDialog_buttonWidth", 142);
	private static final Dimension BIG_BUTTON_SIZE = new Dimension(BTN_WIDTH, RB.BTN_HT);

	private static final int LABEL_WIDTH = Resource.getResourceInt("lrEditDomainDialogLabelWidth", 90);
	/**
	 * Label and field sizes that setHorizontalPair applies when the left component is a JLabel.
	 * The widths come from resources, falling back to 90 for the label and 300 for the field.
	 */
	public static final Dimension LABEL_SIZE = new Dimension(LABEL_WIDTH, Misc.FLD_HT);

	private static final int TFLD_WIDTH = Resource.getResourceInt("lrEditDomainDialogTextFieldWidth", 300);
	public static final Dimension TEXTFIELD_SIZE = new Dimension(TFLD_WIDTH, Misc.FLD_HT);


	/**
	 * These are positions in linkTypesA, not the record's link-type codes (1 direct, 2 indirect, 3
	 * gateway, 0 undefined). The constructor, doOK and LinkTypeComboBoxListener translate between
	 * the two; for example, record code 3 maps to GATEWAY_INDEX 2.
	 */
	private static final int DIRECT_INDEX = 0;
	private static final int INDIRECT_INDEX = 1;
	private static final int GATEWAY_INDEX = 2;
	private static final int UNDEFINED_INDEX = 3;
	/**
	 * Entry order must match the *_INDEX constants, because LinkTypeComboBoxListener maps the
	 * matched position through them.
	 */
	private static final String [] linkTypesA = {
		Resource.getLinkString("lsDirect"),
		Resource.getLinkString("lsIndirect"),
		Resource.getLinkString("lsGateway"),
		Resource.getLinkString("lsUndefined")
	};
	private GWComboBox linkTypesCB = new GWComboBox(linkTypesA);
	private GWComboBox indirectChoicesCB = null;
	/**
	 * The position of each entry is the protocol code itself (0 mapped, 1 TCP/IP, 2 UNC).
	 * ProtocolComboBoxListener and doOK pass the index straight through as the protocol.
	 */
	private static final String [] protoA = {
		Resource.getLinkString("lsMapped"),
		Resource.getLinkString("lsTCP_IP"),
		Resource.getLinkString("lsUNC")
	};
	private GWComboBox protocolCB = new GWComboBox(protoA);
	/**
	 * The main path or address field, whose mode setupDirectPanel switches to suit the protocol.
	 */
	private IPorTextField ip_textTF = null;

	/**
	 * A second field shown inside overridePanel; doOK reads it only when the override box is
	 * checked.
	 */
	private IPorTextField ip_textTFO = null;	// "o" for override
	private JLabel tfoLabel = null;

	/**
	 * Holds a record-style link-type code (0 to 3), not a combo index. redrawCenterPanel switches
	 * on it, and LinkTypeComboBoxListener updates it, while doOK reads the combo index instead.
	 */
	private int linkType = -1;
	
	private JPanel northPanel = null;
	private JPanel centerPanel = null;

	private JButton schedBtn = null;
	ButtonPanel bp = null;

	private JCheckBox overrideCB = null;
	private JPanel overridePanel = null;

	// gateway link entities
	private GWComboBox gatewaysCB = null;
	private GWTextField accessTF = null;
	private GWTextField returnLinkTF = null;

	private Domain domain = null;
	private LinkChoiceList lcl = null;
	private DomLinkRecord lrec = null;
	/**
	 * Copied from the record; it sets the enabled state of every control placed by
	 * setHorizontalPair and the value the OK button receives on any change.
	 */
	private boolean isModifiable = true;


	/**
	 * A single instance is placed in the direct or the gateway layout. Adding it to the new panel
	 * takes it out of the old one in Swing.
	 */
	private DiskSpaceMgmtPanel dsmp = null;

	/**
	 * Created only after the first redrawCenterPanel, so controls registered before that point are
	 * registered again at the end of the constructor.
	 */
	private ButtonEnablerListener blistener;

	private JButton tpiBtn;
	private JButton eliBtn;

	// --------------------- constructor ---------------------
	public EditDomainDialog(Domain domain, DomLinkRecord lrec,
											boolean recLoaded) {
		super(LinkApp.getFrame(),
			Resource.getLinkString("lsEditDomainLink"), true);

		// When the caller reports the record as not loaded, initRec2 runs before any getter below
		// reads the record.
		if (!recLoaded) {
			lrec.initRec2(false);
		}
		this.isModifiable = lrec.isModifiable();
		// Captured before any redraw, because setupDirectPanel writes a newly chosen protocol into
		// the record at once; the close action restores this value.
		final int origProto = lrec.getProtocolType();
		setFont(LinkApp.menuFont);

		this.domain = domain;
		this.lrec = lrec;

		ip_textTF = new IPorTextField(this,false, null);
		ip_textTFO = new IPorTextField(this,false, null);

		//----------------------------------------------------
		centerPanel = new JPanel(true);
		centerPanel.setLayout(new BorderLayout());

		protocolCB.setMaximumSize(new Dimension(130,Misc.FLD_HT));
		accessTF = new GWTextField();
		returnLinkTF = new GWTextField();

		// TFPullInfo button
		tpiBtn = Resource.getUnsizedButton("TransferPullInfo___Key");
		tpiBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				new TransferPullDialog(EditDomainDialog.this.lrec);
			}
		});

		// ELInfo button
		eliBtn = Resource.getUnsizedButton("ExternalLinkInfo___Key");
		eliBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				new ExternalLinkDialog(EditDomainDialog.this.lrec);
			}
		});

		// override TCP or UNC controls
		overridePanel = com.novell.gw.util.Misc.getHorizontalLayoutPanel();

		// protocol type 1 is TCP/IP
		if (lrec.getProtocolType() == 1) {
			// setupDirectPanel retitles this label for TCP/IP and UNC, so this text only serves
			// the first layout.
			tfoLabel = new JLabel(Resource.getStringWithColon("lsIPAddress"));
		} else {
			tfoLabel = new JLabel(Resource.getStringWithColon("lsUNCPath"));
		}
		overridePanel.setBorder(new EmptyBorder(0,3,0,0));
		tfoLabel.setAlignmentY(Component.CENTER_ALIGNMENT);
		com.novell.gw.util.Misc.setAbsoluteSize(tfoLabel, LABEL_SIZE);
		com.novell.gw.util.Misc.setAbsoluteSize(ip_textTFO, TEXTFIELD_SIZE);

		overridePanel.add(tfoLabel);
		ip_textTFO.setEnabled(isModifiable);
		ip_textTFO.setAlignmentY(Component.CENTER_ALIGNMENT);


		overridePanel.add(ip_textTFO);

		String lblText = Resource.getLinkString("lsOverride");
		overrideCB = new JCheckBox(lblText);
		NConeFactory.novellJCheckBox(overrideCB, Loc.removeHotChar(lblText), "");
		// Toggles the override row at once; setupDirectPanel also syncs its visibility with the
		// box after each rebuild.
		overrideCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// show or hide override settings
				overridePanel.setVisible(overrideCB.isSelected());
			}
		});

		northPanel = com.novell.gw.util.Misc.getVerticalLayoutPanel();
		northPanel.setBorder(new EmptyBorder(0,0,10,10));	// top, left, bot, right

		String sourceDomName = null;
		String destDomName = null;
		// For an outbound record this dialog's domain is the source. Otherwise the record's domain
		// is the source and this domain is the destination. In both cases the hop list is looked
		// up on the source domain for the destination name.
		if (lrec.isOutboundRecord()) {
			sourceDomName = domain.getName();
			destDomName = lrec.getDestDomName();
			lcl = domain.getLinkHowConnectedList(destDomName);
		} else {
			Domain sourceDom = lrec.getDomain();
			sourceDom.getLinkRecordVectorAt(0);
			sourceDomName = sourceDom.getName();
			destDomName = domain.getName();
			lcl = sourceDom.getLinkHowConnectedList(destDomName);
		}

		Debug.trace("zzz lcl = " + lcl);
		LinkRecord lrec2 = lcl.getLinkRecord();
		// A diagnostic only: a mismatch is traced when tracing is on, and editing continues on
		// lrec.
		if (lrec2 != lrec) {
			if (Debug.trace) {
				Debug.trace("****************************************EditDomainDialog: lrecs not equal");
				Debug.trace("=============lrec.getDomain = " + lrec.getDomain());
				Debug.trace("=============lrec = " + lrec);
				Debug.trace("=============lrec2= " + lrec2);
				Debug.trace("=============lrec2.getDomain = " + lrec2.getDomain());
			}
		}

		Vector v = lcl.getList();
		indirectChoicesCB = new GWComboBox(v);
		// The hop index is applied only when there are entries, since JComboBox.setSelectedIndex
		// rejects an index at or beyond the item count.
		if (v!=null && v.size()>0) {
			indirectChoicesCB.setSelectedIndex(lcl.getHopIndex());
		}

		String str1 = Resource.getStringWithColon("lsDescription");
		JLabel descStrLabel = new JLabel(str1);
		String str2 = Resource.putStringInFormat("lsHow1connectsto2",
							sourceDomName,destDomName,null);
		JLabel descLabel = new JLabel(str2);

		JPanel descPanel = setHorizontalPair(descStrLabel,descLabel);
		descPanel.setBorder(new EmptyBorder(0,0,0,0));
		northPanel.add(descPanel);
		northPanel.add(Box.createRigidArea(Misc.VERTICAL_SPACE_10));

		// map the record's link type to the combo box index
		linkType = lrec.getLinkType();
		int index = UNDEFINED_INDEX;
		switch(linkType) {
		case 0:
			index = UNDEFINED_INDEX;
			break;
		case 1:
			index = DIRECT_INDEX;
			break;
		case 2:
			index = INDIRECT_INDEX;
			break;
		case 3:
			index = GATEWAY_INDEX;
			break;
		}
		// Runs before LinkTypeComboBoxListener is attached, so it triggers no redraw; the first
		// layout comes from redrawCenterPanel(-1) below.
		linkTypesCB.setSelectedIndex(index);

		String sLinkType = Resource.getStringWithColon("lsLinkType");
		JLabel l = new JLabel(sLinkType);
		NConeFactory.novellJComboBox(linkTypesCB, Loc.removeHotChar(sLinkType), "");
		descPanel = setHorizontalPair(l,linkTypesCB);
		descPanel.setBorder(new EmptyBorder(0,0,0,0));	// top, left, bot, right
		// Overrides the TEXTFIELD_SIZE that setHorizontalPair just applied, making this combo
		// narrower.
		com.novell.gw.util.Misc.setAbsoluteSize(linkTypesCB, new Dimension(160, Misc.FLD_HT));
		northPanel.add(descPanel);

		// bottom button stuff - upper half of it
		// okBtn, closeBtn, and helpBtn are set here
		bp = new ButtonPanel(
				new ActionListener() {
					public void actionPerformed(ActionEvent ev) {
						doOK();
					}
				},
				new ActionListener() {
					public void actionPerformed(ActionEvent ev) {
						// The close action puts back the protocol type captured at construction,
						// undoing the immediate writes made by setupDirectPanel, then disposes
						// without saving anything else.
						if (EditDomainDialog.this.lrec.getProtocolType() != origProto) {
							EditDomainDialog.this.lrec.setProtocolType(origProto);
						}
						EditDomainDialog.this.dispose();
					}
				},
				new ActionListener() {
					public void actionPerformed(ActionEvent ev) {
						doHelp();
					}
				}
		);
		// OK stays disabled until blistener sees a change, and then it is enabled only if the
		// record is modifiable.
		bp.okBtn.setEnabled(false);	// only enabled on change of selection


		schedBtn = Resource.getButton("Scheduling___Key");
		schedBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				doScheduling();
			}
		});
		bp.add(Box.createRigidArea(new Dimension(2, 20)));
		// Scheduling sits with the bottom buttons; each setup*Panel method shows it for direct
		// links and hides it for the other link types.
		bp.add(schedBtn);
		schedBtn.setVisible(true);

		centerPanel.setBorder(new TitledBorder(
				Resource.getLinkString("lsSettings")));


		// Must follow the assignment of this.lrec, because the panel reads its starting limits
		// through owner.lrec.
		dsmp = new DiskSpaceMgmtPanel(this);

		// -1 asks setupDirectPanel to use the record's stored protocol rather than write a new
		// one.
		redrawCenterPanel(-1);

		//----------------------------------------------------

		protocolCB.addItemListener(new ProtocolComboBoxListener());
		// Attached after the initial selections, so building the dialog does not fire a redraw.
		linkTypesCB.addItemListener(new LinkTypeComboBoxListener());

		// Enables the OK button when anything on the dialog changes
		blistener = new ButtonEnablerListener(bp.okBtn, isModifiable);
		addButtonEnablerListener(protocolCB);
		addButtonEnablerListener(linkTypesCB);
		addButtonEnablerListener(accessTF);
		addButtonEnablerListener(returnLinkTF);
		// Both parts of each IPorTextField are watched, so typing or using its button counts as a
		// change.
		addButtonEnablerListener(ip_textTF.getTextField());
		addButtonEnablerListener(ip_textTF.getButton());
		addButtonEnablerListener(ip_textTFO.getTextField());
		addButtonEnablerListener(ip_textTFO.getButton());

		addButtonEnablerListener(schedBtn);
		addButtonEnablerListener(dsmp.msgSendCP.getTextField());
		addButtonEnablerListener(dsmp.msgDelayCP.getTextField());
		addButtonEnablerListener(tpiBtn);
		addButtonEnablerListener(eliBtn);
		addButtonEnablerListener(overrideCB);
		addButtonEnablerListener(indirectChoicesCB);
		// gatewaysCB exists here only when the record started as a gateway link. It was created
		// before blistener, so it is registered now.
		if (gatewaysCB != null) {
			addButtonEnablerListener(gatewaysCB);
		}

		JPanel borderPanel = new JPanel(new BorderLayout(),true);
		borderPanel.setBorder(new EmptyBorder(10,10,10,0));	// top, left, bot, right
		JPanel holderPanel = new JPanel(new BorderLayout(),true);
		holderPanel.add("North", northPanel);
		holderPanel.add("Center", centerPanel);
		borderPanel.add("Center", holderPanel);
		borderPanel.add("East", bp);
		add(borderPanel);
		// come up with the focus on the OK button
		this.addWindowListener(
				new WindowAdapter() {
					public void windowOpened(WindowEvent e) {
						bp.okBtn.requestFocus();
					}
				}
		);
		// Sizes come from resources, falling back to 555 by 350.
		setSize(Resource.getResourceInt("lrEditDomainDialog_width", 555),
						Resource.getResourceInt("lrEditDomainDialog_height", 350));
		// Shown from inside the constructor, so callers only need to create the dialog.
		show();
	}


	/**
	 * Maps the selected combo position back to a record link-type code and saves. Gateway saves
	 * the limits, target and gateway strings, then returns. Undefined only changes the type to 0
	 * and returns. Direct saves the limits and, like indirect, falls through to the protocol
	 * update below.
	 */
	private void doOK() {
		int type = 0;
		String target = null;
		switch (linkTypesCB.getSelectedIndex()) {
			case DIRECT_INDEX:
				type = 1;

				lrec.setMsgSendLimit(dsmp.msgSendCP.getValue());
				lrec.setMsgDelayLimit(dsmp.msgDelayCP.getValue());
				break;
			case INDIRECT_INDEX:
				type = 2;
				String combo_text = (String)indirectChoicesCB.getSelectedItem();
				// The combo shows display text, so lcl turns the chosen entry back into a domain
				// name for the indirect target.
				target = lcl.getDomainNameOf(combo_text);
				break;
			case GATEWAY_INDEX:
				type = 3;
				// The gateway index can only be selected after setupGatewayPanel has run and
				// created gatewaysCB.
				target = (String)gatewaysCB.getModel().getSelectedItem();

				lrec.setMsgSendLimit(dsmp.msgSendCP.getValue());
				lrec.setMsgDelayLimit(dsmp.msgDelayCP.getValue());
				lrec.changeLinkType(type, target);
				lrec.setGatewayAccessString(accessTF.getText());
				lrec.setGatewayReturnLink(returnLinkTF.getText());
				this.dispose();
				return;
			case UNDEFINED_INDEX:
				type = 0;
					// just "disable" it, by converting to undefined link type,
					// and have done with it.
				lrec.changeLinkType(type, target);
				this.dispose();
				return;
		}
		// Reached by both direct and indirect choices, so the protocol values from the direct-link
		// controls are written for an indirect link as well.
		lrec.changeLinkType(type, target);

		int proto = protocolCB.getSelectedIndex();

		String ip = ip_textTF.getText();
		String override_ip = null;

		int port = -1;
		int overrideport = -1;

		boolean isOverride = false;
		if (overrideCB!=null && overrideCB.isSelected()) {
			isOverride = true;
		}

		if (isOverride == true) {
			override_ip = ip_textTFO.getText();
			// The override port text is parsed with 0 passed as the fallback value.
			overrideport = Resource.parseInt(ip_textTFO.getMTPPort(), 0);
		}

		// Only TCP/IP (1) reads a port; mapped and UNC send -1. An empty TCP/IP address is traced
		// but still saved.
		switch (proto) {
			case 1:
				// this is TCP
				if (ip==null || ip.equals("")) {
					Debug.trace("EditDomainDialog.doOK: BOGUS IP path");
				}
				port = Resource.parseInt(ip_textTF.getMTPPort(), 0);
				break;
		}

		lrec.changeProtocol(proto, ip, port,
								isOverride, override_ip, overrideport);

		this.dispose();
	}
	/**
	 * Picks the help topic from the currently selected link type, not from the saved record.
	 */
	private void doHelp() {
		if (Debug.trace) {
			Debug.trace("\n===================== EditDomainDialog help button ========================");
			Debug.trace("***lrec.getDomain().dumpString() = "+lrec.getDomain().dumpString());
			Debug.trace("\n***lrec.dumpString() = "+lrec.dumpString());
		}
		switch(linkTypesCB.getSelectedIndex()) {
		case DIRECT_INDEX:
			Helper.showHelp("dlnkdrctdlg", this);
			break;
		case INDIRECT_INDEX:
			Helper.showHelp("dlnkindrdlg", this);
			break;
		case GATEWAY_INDEX:
			Helper.showHelp("dlnkgwaydlg", this);
			break;
		case UNDEFINED_INDEX:
			Helper.showHelp("dlnkundfdlg", this);
			break;
		}
	}

	private void doScheduling() {
		new SchedulingDialog(this, lrec);
	}

	/**
	 * Builds one row with the left component and an optional right component. Fixed sizes apply
	 * only when the left part is a JLabel, so the CounterPanel2 rows keep their own size. The
	 * right component's enabled state follows isModifiable, and callers may resize it afterwards.
	 */
	private JPanel setHorizontalPair(JComponent lbl, JComponent comboBox) {
		JPanel hPnl = com.novell.gw.util.Misc.getHorizontalLayoutPanel();
		hPnl.setBorder(new EmptyBorder(0,3,0,0));
        lbl.setAlignmentY(Component.CENTER_ALIGNMENT);
		if (lbl instanceof JLabel) {
			com.novell.gw.util.Misc.setAbsoluteSize(lbl, LABEL_SIZE);
			if (comboBox != null) {
				com.novell.gw.util.Misc.setAbsoluteSize(comboBox, TEXTFIELD_SIZE);
			}
		}
        hPnl.add(lbl);
		if (comboBox != null) {
      comboBox.setEnabled(isModifiable);
			comboBox.setAlignmentY(Component.CENTER_ALIGNMENT);
       hPnl.add(comboBox);
		}
		return hPnl;
	}
	/**
	 * A proto of -1 reads the protocol from the record. Any other value comes from the protocol
	 * combo and is written into the record at once, which the close action undoes.
	 */
	private JPanel setupDirectPanel(int proto) {
		Debug.trace("EditDomainDialog.setupDirectPanel: type= "+proto);
		int port = -1;
		JPanel panel = com.novell.gw.util.Misc.getVerticalLayoutPanel();
		if (proto == -1) {
			proto = lrec.getProtocolType();
		} else {
			// proto set with a valid param come from protocol change
			lrec.setProtocolType(proto);
		}

		boolean nullOK = true;
		String ipStr = lrec.getProtocolStringIfTypeWas(proto,nullOK);

		String sProtocol = Resource.getStringWithColon("lsProtocol");
		JLabel l = new JLabel(sProtocol);
		NConeFactory.novellJComboBox(protocolCB, Loc.removeHotChar(sProtocol), "");
		protocolCB.setSelectedIndex(proto);
		JPanel descPanel = setHorizontalPair(l,protocolCB);

		panel.add(descPanel);
		panel.add(Box.createRigidArea(Misc.VERTICAL_SPACE_10));
		// The box is cleared first, so mapped paths, which get no override row, always leave it
		// unchecked.
		overrideCB.setSelected(false);
		switch(proto) {
			case 0:		// mapped path
				// IPorTextField modes differ from protocol codes: mapped uses mode 2, TCP/IP mode
				// 0 and UNC mode 1.
				ip_textTF.setMode(2);
				ip_textTFO.setMode(2);

				ip_textTF.setText(ipStr);
				panel.add(setHorizontalPair(
					new JLabel(Resource.getStringWithColon("lsPath")),
					ip_textTF));
				panel.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(57));
				panel.add(dsmp);
				break;
			case 1:		// TCP/IP
				ip_textTF.setMode(0);
				ip_textTFO.setMode(0);
				ip_textTF.setText(ipStr);
				port = lrec.getTCPPort();
				// A stored port of -1 means none and is shown as an empty field.
				if (port == -1) {
					ip_textTF.setMTPPort("");
				} else {
					ip_textTF.setMTPPort(String.valueOf(port));
				}


				String ip = Resource.getStringWithColon("lsIPAddress");
				panel.add(setHorizontalPair(new JLabel(ip), ip_textTF));

				tfoLabel.setText(ip);

				overrideCB.setSelected(lrec.isOverride());
				panel.add(setHorizontalPair(new JLabel(" "), overrideCB));

				ip_textTFO.setText(lrec.getOverrideTCPString());
				port = lrec.getOverrideTCPPort();
				if (port == -1) {
					ip_textTFO.setMTPPort("");
				} else {
					ip_textTFO.setMTPPort(String.valueOf(port));
				}


				panel.add(overridePanel);
				panel.add(Box.createRigidArea(Misc.VERTICAL_SPACE_10));
				panel.add(dsmp);
				// display option panel
				overridePanel.setVisible(true);
				Dimension size = panel.getSize();
				panel.paintImmediately(0,0,size.width, size.height);

				break;
			case 2:		// UNC
				ip_textTF.setMode(1);
				ip_textTFO.setMode(1);
				ip_textTF.setText(lrec.getUNCString());

				panel.add(setHorizontalPair(
					new JLabel(Resource.getStringWithColon("lsUNCPath")), ip_textTF));

				tfoLabel.setText(Resource.getStringWithColon("lsUNCPath"));
				overrideCB.setSelected(lrec.isOverride());
				panel.add(setHorizontalPair(new JLabel(" "), overrideCB));

				ip_textTFO.setText(lrec.getOverrideUNCString());

				panel.add(overridePanel);
				panel.add(Box.createRigidArea(Misc.VERTICAL_SPACE_10));
				panel.add(dsmp);
				// display option panel
				overridePanel.setVisible(true);
				size = panel.getSize();
				panel.paintImmediately(0,0,size.width, size.height);
				break;
		}
		overridePanel.setVisible(overrideCB.isSelected());

		tpiBtn.setEnabled(isModifiable);
		eliBtn.setEnabled(isModifiable);
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20,0), true);
		btnPanel.setBorder(new EmptyBorder(5,0,5,0));
		btnPanel.add(tpiBtn);
		btnPanel.add(eliBtn);

		// Placed directly in centerPanel's south slot; the next redraw's removeAll clears it, so
		// only the direct layout shows these buttons.
		centerPanel.add("South", btnPanel);
		schedBtn.setVisible(true);
		return panel;
	}
	/**
	 * The hop choices were filled in the constructor, so this only lays them out and hides
	 * scheduling.
	 */
	private JPanel setupIndirectPanel() {
		String txt = Resource.getStringWithColon("lsIndirectLinkDomain");
		JComponent label = new JLabel(txt);
		label.setAlignmentY(Component.CENTER_ALIGNMENT);
        indirectChoicesCB.setEnabled(isModifiable);
		indirectChoicesCB.setAlignmentY(Component.CENTER_ALIGNMENT);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0), true);
		NConeFactory.novellJComboBox(indirectChoicesCB, Loc.removeHotChar(txt), "");
		panel.setBorder(new EmptyBorder(0,3,0,0));
		panel.add(label);
		panel.add(indirectChoicesCB);
		schedBtn.setVisible(false);
		return panel;
	}

	/**
	 * gatewaysCB is built once from the record's gateway list, so later redraws keep the user's
	 * choice. If the record's host name is not in the list, dfltIndex stays -1 and nothing is
	 * selected. The access and return-link text is reloaded from the record on every redraw,
	 * replacing unsaved edits.
	 */
	private JPanel setupGatewayPanel() {
		int dfltIndex = -1;
		JPanel panel = com.novell.gw.util.Misc.getVerticalLayoutPanel();

		Dimension dlabel = new Dimension(140, Misc.FLD_HT);
		Dimension dif = new Dimension(240, Misc.FLD_HT);

		// if gatewaysCB not already set, get it set for the first time
		if (gatewaysCB == null) {
			Vector v = lrec.getGatewayVec();
			if (v.size() == 0) {
				// With no gateways the combo is empty, and doOK then reads whatever the model
				// reports as selected.
				gatewaysCB = new GWComboBox();
			} else {
				gatewaysCB = new GWComboBox(v);

				String gw = lrec.getHostName();
				if (gw != null) {
					for (int ii=0; ii<v.size(); ii++) {
						if (gw.equals((String)v.elementAt(ii))) {
							dfltIndex = ii;
							break;
						}
					}
				}
				gatewaysCB.setSelectedIndex(dfltIndex);
			}
			addButtonEnablerListener(gatewaysCB);
		}
		String gwLinkStr = Resource.getStringWithColon("lsGatewayLink");
		JLabel gwLabel = new JLabel(gwLinkStr);
		NConeFactory.novellJComboBox(gatewaysCB, Loc.removeHotChar(gwLinkStr), "");
		JPanel prOne = setHorizontalPair(gwLabel,gatewaysCB);
		com.novell.gw.util.Misc.setAbsoluteSize(gwLabel, dlabel);
		com.novell.gw.util.Misc.setAbsoluteSize(gatewaysCB, dif);
		panel.add(prOne);
		panel.add(Box.createRigidArea(Misc.VERTICAL_SPACE_15));

		String accessStr = Resource.getStringWithColon("lsGatewayAccessString");
		JLabel accessLb = new JLabel(accessStr);
		accessTF.setText(lrec.getGatewayAccessString());
		NConeFactory.novellJTextField(accessTF, Loc.removeHotChar(accessStr), "");
		prOne = setHorizontalPair(accessLb,accessTF);
		com.novell.gw.util.Misc.setAbsoluteSize(accessLb, dlabel);
		com.novell.gw.util.Misc.setAbsoluteSize(accessTF, dif);
		panel.add(prOne);
		panel.add(Box.createRigidArea(Misc.VERTICAL_SPACE_15));

		JLabel l3 = new JLabel(Resource.getStringWithColon("lsReturnLink"));
		returnLinkTF.setText(lrec.getGatewayReturnLink());
		NConeFactory.novellJTextField(returnLinkTF, Loc.removeHotChar(l3.getText()), "");
		prOne = setHorizontalPair(l3,returnLinkTF);
		com.novell.gw.util.Misc.setAbsoluteSize(l3, dlabel);
		com.novell.gw.util.Misc.setAbsoluteSize(returnLinkTF, dif);
		panel.add(prOne);
		panel.add(Box.createRigidArea(Misc.VERTICAL_SPACE_15));

		panel.add(dsmp);
		panel.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(30));

		schedBtn.setVisible(false);
		return panel;
	}
	/**
	 * Undefined links have no settings, so the center stays blank.
	 */
	private JPanel setupUndefinedPanel() {
		JPanel panel = com.novell.gw.util.Misc.getVerticalLayoutPanel();

		schedBtn.setVisible(false);
		return panel;
	}
	/**
	 * removeAll also drops the south button row added by setupDirectPanel. proto is passed only to
	 * the direct layout; the others ignore it.
	 */
	private void redrawCenterPanel(int proto) {
		centerPanel.removeAll();
		// linkType holds the record's link type: 1 direct, 2 indirect, 3 gateway
		switch(linkType) {
		case 1:
			centerPanel.add("Center",setupDirectPanel(proto));
			break;
		case 2:
			centerPanel.add("Center",setupIndirectPanel());
			break;
		case 3:
			centerPanel.add("Center",setupGatewayPanel());
			break;
		default:
			centerPanel.add("Center",setupUndefinedPanel());
			break;
		}

		com.novell.gw.util.Misc.forceRepaint(this);
	}




	/**
	 * Finds the selected text in linkTypesA and turns its position into a record code, for example
	 * "Gateway" at position 2 becomes 3. DESELECTED events for the old item are ignored, so each
	 * change redraws once.
	 */
	class LinkTypeComboBoxListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String newlt = (String)e.getItem();
				int length = linkTypesA.length;
				for (int ii=0; ii<length; ii++) {
					if ((newlt.compareTo(linkTypesA[ii]) == 0)) {
						linkType = 0;
						switch(ii) {
						case DIRECT_INDEX:
							linkType = 1;
							break;
						case INDIRECT_INDEX:
							linkType = 2;
							break;
						case GATEWAY_INDEX:
							linkType = 3;
							break;
						case UNDEFINED_INDEX:
							linkType = 0;
							break;
						default:
							break;
						}
						// A record with an unknown protocol is shown as UNC (2), which
						// setupDirectPanel also writes into the record; otherwise the stored
						// protocol is kept.
						redrawCenterPanel(lrec.getProtocolType() == LinkRecord.PROTOCOL_UNKNOWN ? 2 : -1);
						break;
					}
				}
			}
		}
	}

	/**
	 * The matched position in protoA is the protocol code, so it goes straight to
	 * redrawCenterPanel.
	 */
	class ProtocolComboBoxListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String newlt = (String)e.getItem();

				int length = protoA.length;
				for (int ii=0; ii<length; ii++) {
					if (newlt.compareTo(protoA[ii]) == 0) {
						redrawCenterPanel(ii);
						break;
					}
				}
			}
		}
	}
	/**
	 * Holds the send and delay limit counters (range 0 to 999999), starting from the owner's
	 * record. The 402 by 2 panel with an empty titled border draws a separator line above them.
	 * doOK reads both counters directly for direct and gateway links.
	 */
	public static class DiskSpaceMgmtPanel extends JPanel {
		private CounterPanel2 msgSendCP = null;
		private CounterPanel2 msgDelayCP = null;
		private final EditDomainDialog owner;

		public DiskSpaceMgmtPanel(EditDomainDialog owner) {
			super(true);
			this.owner = owner;
			msgSendCP = null;
			msgDelayCP = null;

			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

			JPanel hrPnl = com.novell.gw.util.Misc.getVerticalLayoutPanel();
			TitledBorder border = BorderFactory.createTitledBorder("");
			hrPnl.setBorder(border);
			Dimension d = new Dimension(402, 2);
			com.novell.gw.util.Misc.setAbsoluteSize(hrPnl, d);
			add(hrPnl);

			add(Box.createRigidArea(Misc.VERTICAL_SPACE_10));

			msgSendCP = new CounterPanel2(
				Resource.getLinkString("lsMaxSendSize"),
				Resource.getLinkString("lsMBytes"),
				0,999999, owner.lrec.getMsgSendLimit(), 80);
			msgDelayCP = new CounterPanel2(
				Resource.getLinkString("lsDelaySize"),
				Resource.getLinkString("lsMBytes"),
				0,999999, owner.lrec.getMsgDelayLimit(), 80);
			add(owner.setHorizontalPair(msgSendCP, null));
			add(owner.setHorizontalPair(msgDelayCP, null));
		}
	}


	/**
	 * Any event sets the button to enableValue. It never disables the button again, even if a
	 * value is changed back.
	 */
	class ButtonEnablerListener extends Object
		implements ActionListener, ItemListener, DocumentListener {

		private JButton btn;
		private boolean enableValue;

		public ButtonEnablerListener(JButton btn, boolean enableValue) {
			super();
			this.btn = btn;
			this.enableValue = enableValue;
		}
		private void doAction() {
			btn.setEnabled(enableValue);
		}
		public void actionPerformed(ActionEvent e) {
			doAction();
		}
		public void itemStateChanged(ItemEvent e) {
			doAction();
		}
		public void insertUpdate(DocumentEvent e) {
			doAction();
		}
		public void removeUpdate(DocumentEvent e) {
			doAction();
		}
		public void changedUpdate(DocumentEvent e) {
			doAction();
		}
	}

	/**
	 * Chooses the listener interface by component type. A JCheckBox is not a JButton, so it needs
	 * its own branch. Any other type gets no listener, and that case is only traced.
	 */
	private void addButtonEnablerListener(JComponent com) {
		if (com instanceof JTextField) {
			((JTextField)com).getDocument().addDocumentListener(blistener);
		} else if (com instanceof JComboBox) {
			((JComboBox)com).addItemListener(blistener);
		} else if (com instanceof JButton) {
			((JButton)com).addActionListener(blistener);
		} else if (com instanceof JCheckBox) {
			((JCheckBox)com).addActionListener(blistener);
		} else {
			Debug.traceDlg("EditDomainDialog.addButtonEnablerListener: "+
				"Deal with type "+com);
		}

	}
}
