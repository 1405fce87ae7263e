package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for editing a post-office link. The protocol combo decides which rows the center panel
 * shows, and OK writes the edited values back into the POLinkRecord.
 */
public class EditPOLinkDialog extends GWDialog {
  /**
   * Order matters: index 0, 1 and 2 mean Mapped, TCP/IP and UNC in every switch below. The item
   * listener maps a selected label back to its index in this array.
   */
  private static final String[] protoA =
    {Resource.getLinkString("lsMapped"), Resource.getLinkString("lsTCP_IP"),
    Resource.getLinkString("lsUNC")};


  // define controls for the dialog
  private GWComboBox protocolCB = new GWComboBox(protoA);
  private IPorTextField ip_textTF = null;
  private GWTextField csPortTF = null;
  ButtonPanel bp = null;
  private POLinkRecord lrec = null;
  private JPanel centerPanel = null;
  /**
   * Static, so one instance serves every dialog. redrawCenterPanel replaces it on each call and
   * addGBC writes into it.
   */
  private static GridBagConstraints gbc; // for redrawing center panel

  private Domain domain = null;

  // for the send to PO data
  private CounterPanel2 msgSendCP = null;

  private JLabel poName = null;
  private GWComboBox poAgentNamesCB = null;

///////////////////////////////////////////////////////////////////////////

  public EditPOLinkDialog(POLinkRecord lrec) {

    super(LinkApp.getFrame(),
      Resource.getLinkString("lsEditPostOfficeLink"), true);

    lrec.initRec();
    this.lrec = lrec;
    setFont(LinkApp.menuFont);

    // create listener for use after TCP_IP dialog
    ActionListener afterTCPListener = new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        afterTCPDlg();
      }
    };

    ip_textTF = new IPorTextField(this, true, afterTCPListener);
    csPortTF = new GWTextField();
    csPortTF.setOpaque(false);
    csPortTF.setEditable(false);
    domain = lrec.getDomain();

    ActionListener okListener = new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        doOK();
      }
    };

    ActionListener cancelListener = new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    };

    ActionListener helpListener = new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        doHelp();
      }
    };

    bp = new ButtonPanel(okListener, cancelListener, helpListener);
    bp.setBorder(new EmptyBorder(0, 5, 10, 10));

    poName = new JLabel(lrec.getDisplayName());
    // The selection is set before the item listener is added below, so this call does not trigger
    // a second redraw.
    protocolCB.setSelectedIndex(lrec.getProtocolType());
    centerPanel = new JPanel(new GridBagLayout(), true);
    redrawCenterPanel(lrec.getProtocolType());
    protocolCB.addItemListener(new ProtoComboBoxListener());

    // compose the dialog panel; include buttons
    JPanel temp = new JPanel(new BorderLayout(), true);
    temp.setBorder(new EmptyBorder(10, 10, 10, 0));
    temp.add(centerPanel, BorderLayout.CENTER);
    temp.add(bp, BorderLayout.EAST);
    add(temp);

    addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        bp.okBtn.requestFocus();
      }
    });

    setSize
      (Resource.getResourceInt("lrEditPODialog_width", 525),
      Resource.getResourceInt("lrEditPODialog_height", 270));

    this.show();
  }

//-end-EditPOLinkDialog(POLinkRecord)-----------------------------------------

  private void doOK() {


    // Ports start at -1, and only TCP/IP (index 1) replaces them. Other protocols pass -1 to
    // changeProtocol.
    int selNdx = protocolCB.getSelectedIndex();
    String tcp_ipAddr = ip_textTF.getText();
    int clientSrvPort = -1;
    int mtpPort = -1;

    switch (selNdx) {
     case 1:
      // Port text that Resource.parseInt cannot read gives its fallback argument 0.
      clientSrvPort = Resource.parseInt(csPortTF.getText(), 0);
      mtpPort = Resource.parseInt(ip_textTF.getMTPPort(), 0);

      // msgSendCP is created by the TCP/IP branch of redrawCenterPanel, which has run whenever
      // index 1 is selected.
      lrec.setMTPMsgSendLimit(msgSendCP.getValue());

      break;
    }

    String poAgentName = null;
    // The agent combo exists only once a TCP/IP panel has been built, and it may have no
    // selection. In that case poAgentName stays null.
    if (poAgentNamesCB != null && poAgentNamesCB.getSelectedIndex() != -1) {
      poAgentName = ((POAgentRecord)poAgentNamesCB.getSelectedItem()).toString();
    }
    lrec.changeProtocol
      (selNdx, tcp_ipAddr, clientSrvPort, mtpPort, poAgentName);

    dispose();
  }

//-end-doOK()-----------------------------------------------------------------

  private void doHelp() {
    Debug.trace(
    "\n===================== EditPOLinkDialog help button =================================");

    Debug.trace(lrec.getDomain().dumpString());
    Debug.trace(lrec.dumpString());

    Helper.showHelp("polnkdlg", this);
  }

//-end-doHelp()---------------------------------------------------------------

  private JPanel setHorizontalFlowPair(JComponent c1, JComponent c2) {
    JPanel result = new JPanel(true);
    result.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0)); // hgap vgap
        // use the 10 pixel spacing in the spacer, next ...
    result.add(c1);
    result.add(com.novell.gw.util.Misc.getBoxHorizontalSpacing(10));
    result.add(c2);
    return result;
  }
  // uses BoxLayout; no need for empty Labels

  private JPanel setHorizontalPair(JComponent c1, JComponent c2) {
    JPanel result = new JPanel(true);
    // With an X alignment of 0, the pair sits at the left when placed in a parent BoxLayout.
    result.setLayout(new BoxLayout(result, BoxLayout.X_AXIS){
      public float getLayoutAlignmentX(Container target){
        return 0;
      }
    });
    result.add(c1);
    // c2 may be null, which gives a one-component row.
    if (c2 != null) result.add(c2);
    return result;
  }

//-end-setHorizontalPair()----------------------------------------------------

  private static void addGBC(Container c, Component comp,
    int x, int y, int width, int height) {

    gbc.gridx = x; gbc.gridy = y; gbc.gridwidth = width; gbc.gridheight = height;
    c.add(comp, gbc);
  }

//-end-addGBC()---------------------------------------------------------------

  private void redrawCenterPanel(int selNdx) {
    // A fresh constraints object is used for each redraw, so the weights raised for the glue in
    // the last redraw do not carry over into the new rows.
    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 0;      // default is 0
    gbc.weighty = 0;      // default is 0
    gbc.insets = new Insets(0, 0, 8, 10);

    // Every redraw removes all rows and adds them again. poName, protocolCB, ip_textTF and
    // csPortTF are reused, while the agent combo and the counter panel are created anew.
    centerPanel.removeAll();
    JLabel label = null;
    int gridRow = 0;

    // --- PostOffice -----------------------------------
    label = new JLabel(Resource.getStringWithColon("lsPostOffice"));
    addGBC(centerPanel, label, 0, gridRow, 1, 1);
    addGBC(centerPanel, poName, 1, gridRow++, 1, 1);

    // Protocol --------------------------------------
    label = new JLabel(Resource.getStringWithColon("lsProtocol"));
NConeFactory.novellJComboBox(
  protocolCB, Loc.removeHotChar(label.getText()), "");
    addGBC(centerPanel, label, 0, gridRow, 1, 1);
    addGBC(centerPanel, protocolCB, 1, gridRow++, 1, 1);

    switch (selNdx) {
    case 0:   // Mapped

      ip_textTF.setMode(2);

      // If selNdx is -1, i.e. don't have a protocol yet, assume match posoffice
      if (selNdx == -1)
        selNdx = lrec.getProtocolType();
      String pathWasStr = lrec.getProtocolStringIfTypeWas(selNdx, true);
      ip_textTF.setText(pathWasStr);

      // --- Path -----------------------------------------
      label = new JLabel(Resource.getStringWithColon("lsPath"));
      addGBC(centerPanel, label, 0, gridRow, 1, 1);
      addGBC(centerPanel, ip_textTF, 1, gridRow++, 1, 1);

      break;

    case 1:   // TCP_IP
      ip_textTF.setMode(0);
      AgentRecord ar = lrec.getAgentRecord();

      Vector poAgentVec = lrec.getPOAVector();
      Debug.assert_(poAgentVec != null,
                   "EditPOLinkDialog.getTCPPanel: NULL Vector");
      // A new combo is built on each TCP/IP redraw. Its listener redraws again on SELECTED, and
      // that redraw replaces this combo.
      poAgentNamesCB = new com.novell.gw.admin.widgets.GWComboBox(poAgentVec);
      if (poAgentVec.size() > 0) {
        int sel = -1;
        for (int i=0; i<poAgentVec.size(); i++)
          if ((AgentRecord)poAgentVec.elementAt(i) == ar) {
            sel = i;
            break;
          }
        // sel stays -1 when the record's agent is not in the vector. Nothing is then selected, and
        // setOKEnabled disables OK.
        poAgentNamesCB.setSelectedIndex(sel); // -1 for "none selected"
      }
      poAgentNamesCB.addItemListener(new AgentListComboBoxListener());

      label = new JLabel(Resource.getStringWithColon("lsPostOfficeAgent"));
NConeFactory.novellJComboBox(
  poAgentNamesCB, Loc.removeHotChar(label.getText()), "");
      addGBC(centerPanel, label, 0, gridRow, 1, 1);
      addGBC(centerPanel, poAgentNamesCB, 1, gridRow++, 1, 1);

      // Address and ports come from the chosen agent when there is one, and from the link record
      // otherwise.
      if (ar == null)
        ip_textTF.setText(lrec.getTCPAddress());
      else
        ip_textTF.setText(ar.getTCPAddress());

      int mtpPort; // to set up ip_textTF
      if (ar == null)
        mtpPort = lrec.getMTPPort();
      else
        mtpPort = ar.getMTPPort();

      // -1 means no port, and it shows as an empty field.
      if (mtpPort == -1)
        ip_textTF.setMTPPort("");
      else
        ip_textTF.setMTPPort(String.valueOf(mtpPort));

      label = new JLabel(Resource.getStringWithColon("lsIPAddress"));
      addGBC(centerPanel, label, 0, gridRow, 1, 1);
      addGBC(centerPanel, ip_textTF, 1, gridRow++, 1, 1);

      // C/S Port
      int tcpPort;
      if (ar == null)
        tcpPort = lrec.getTCPPort();
      else
        tcpPort = ar.getTCPPort();

      if (tcpPort == -1)
        csPortTF.setText("");
      else
        csPortTF.setText(String.valueOf(tcpPort));
      // Gives the client/server port to ip_textTF. afterTCPDlg copies the value back from it,
      // since it may have changed.
      ip_textTF.setCSPort(csPortTF.getText());

      label = new JLabel(Resource.getStringWithColon("lsClient_ServerPort"));
NConeFactory.novellJTextField(
  csPortTF, Loc.removeHotChar(label.getText()), "");
      addGBC(centerPanel, label, 0, gridRow, 1, 1);

      Dimension dim = IPorTextField.PORT_FIELD_SIZE;
      com.novell.gw.util.Misc.setAbsoluteSize(csPortTF, new Dimension(dim.width+10, dim.height));
      // NONE keeps the port field at its fixed size. The fill goes back to HORIZONTAL right after,
      // so later rows still fill their cells.
      gbc.fill = GridBagConstraints.NONE;
      addGBC(centerPanel, csPortTF, 1, gridRow++, 1, 1);
      gbc.fill = GridBagConstraints.HORIZONTAL;

      msgSendCP = new CounterPanel2
        (Resource.getLinkString("lsMaxSendSize"),
        Resource.getLinkString("lsMBytes"),
        0, 999999, lrec.getMTPMsgSendLimit(), 80);
      addGBC(centerPanel, com.novell.gw.util.Misc.getBoxHorizontalSpacing(5), 0, gridRow++, 1, 1);
      gbc.weightx = 1;
      addGBC(centerPanel, msgSendCP, 0, gridRow++, 0, 1); // rest of the row, 1 high

      break;

    case 2:   // UNC
      ip_textTF.setMode(1);
      ip_textTF.setText(lrec.getUNCString());

      // --- Path ---------------------------------------
      label = new JLabel(Resource.getStringWithColon("lsUNCPath"));
      addGBC(centerPanel, label, 0, gridRow, 1, 1);
      addGBC(centerPanel, ip_textTF, 1, gridRow++, 1, 1);

      break;

    default:
      // For -1 or any other index, only the post office and protocol rows exist. The empty row
      // keeps the glue below them.
      gridRow++;   // glue goes below an empty row
      break;
    }

    // The glue spans the remaining cells with weight 1, so it takes all spare space and keeps the
    // rows packed at the top.
    gbc.weighty = 1;    // to make row stretchable; use glue next
    gbc.weightx = 1;    // to make row stretchable; use glue next
    addGBC(centerPanel, Box.createVerticalGlue(), 0, gridRow, 0, 0);


    setOKEnabled();
    com.novell.gw.util.Misc.forceRepaint(this);

  }

//-end-redrawCenterPanel(int)---------------------------------------

  private void afterTCPDlg() {
Debug.trace("EditPOLinkDialog.afterTCPDlg");
    // Runs after the TCP/IP dialog of ip_textTF and copies back the port it may have changed.
    csPortTF.setText(ip_textTF.getCSPort());
    setOKEnabled();
  }

//-end-afterTCPDlg()----------------------------------------------------------

  private void setOKEnabled() {
    boolean okEnable = true;
    int selNdx = protocolCB.getSelectedIndex();
    String path = "";

    switch (selNdx) {
     case 0:   // Mapped
      break;

     case 1:   // TCP/IP
      if (poAgentNamesCB != null &&
        poAgentNamesCB.getSelectedIndex() == -1)
        okEnable = false;

      path = ip_textTF.getText();
      if (path == null || path.equals("")) okEnable = false;
      break;

     case 2:   // UNC
      break;
    }

    bp.okBtn.setEnabled(okEnable);
  }

//-end-setOKEnabled()-------------------------------------------------------

  class ProtoComboBoxListener implements ItemListener {
		/* Warning: Do not invoke removeAllItems()
			 or addItem() on the combobox in consequence of a call here.
			 These will lead to the selection changing and we being
			 called recursively. The selection has changed before we
			 are called. */
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				 String selectedValue = (String)e.getItem();
				 // The event carries the item, not its index, so the label is matched against
				 // protoA.
				 for (int i = 0; i < protoA.length; ++i) {
				   if (selectedValue.compareTo(protoA[i]) == 0) {
				     // This combo box item was selected.
				     redrawCenterPanel(i);
				     break;
				   }
				 }
			} else {
				/* We could get here if user changes selection	from one item
					 to another. Then we would get two events:
					 DESELECTED selItem1 and SELECTED selItem2
				 */
        // Just ignore it and wait for any SELECTED event
			}
		}
	} // end class ProtoComboBoxListener


  class AgentListComboBoxListener implements ItemListener {
		/* Warning: Do not invoke removeAllItems()
			 or addItem() on the combobox in consequence of a call here.
			 These will lead to the selection changing and we being
			 called recursively. The selection has changed before we
			 are called. */
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
        // The agent is stored before the redraw, so the new rows read address and ports from it
        // and the new combo preselects it.
        AgentRecord ar = (AgentRecord)e.getItem();
        lrec.setAgentRecord(ar);Debug.trace("Agent selected in combo box is "+ar);
        redrawCenterPanel(1);
			} else {
				/* We could get here if user changes selection	from one item
					 to another. Then we would get two events:
					 DESELECTED selItem1 and SELECTED selItem2
				 */
        // Just ignore it and wait for a SELECTED event
			}
		}
	} // end class AgentListComboBoxListener

}
