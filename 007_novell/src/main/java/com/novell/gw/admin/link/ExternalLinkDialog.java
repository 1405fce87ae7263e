/*
 * Shows a modal dialog for editing two values of a domain link record: its ARI and its return
 * domain, the link's remote host. The constructor stacks two label and field rows built by
 * setHorizontalPair, puts the OK/Cancel/Help panel on the east, then sizes and shows the dialog.
 * Only OK writes both field texts back into the record; Cancel just disposes, and Help traces
 * record dumps before opening a help topic.
 */
package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ExternalLinkDialog extends GWDialog {
	/**
	 * Caps each label's width, 100 pixels unless the resource overrides it, so the text fields in
	 * both rows start near the same column.
	 */
	private static final int LABEL_WIDTH =
      Resource.getResourceInt("lrExternalLinkDialog_labelWidth", 100);
  private static final Dimension maxLabelSize = new Dimension
  	(LABEL_WIDTH, Misc.FLD_HT);
	/**
	 * Caps the text fields at 170 pixels by default so the X-axis rows do not stretch them across
	 * the dialog's width.
	 */
	private static final int TFLD_WIDTH =
      Resource.getResourceInt("lrExternalLinkDialog_textFieldWidth", 170);
  private static final Dimension maxTextFieldSize = new Dimension
  	(TFLD_WIDTH, Misc.FLD_HT);


  // define controls for the dialog
 	private GWTextField ariTF = null;
  private GWTextField rdomainTF = null;
  ButtonPanel bp = null;
  private DomLinkRecord lrec = null;

///////////////////////////////////////////////////////////////////////////

  public ExternalLinkDialog(DomLinkRecord lrec) {

    // The true argument makes the dialog modal.
    super(LinkApp.getFrame(),
      Resource.getLinkString("lsExternalLinkInfo"), true);

    setFont(LinkApp.menuFont);
    this.lrec = lrec;
    JPanel temp;
    JPanel center = new JPanel(true);
    center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));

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

    // Both fields start with the record's current values, so pressing OK without edits writes the
    // same values back.
    ariTF = new GWTextField(lrec.getARI());
    ariTF.setMaximumSize(maxTextFieldSize);
    JLabel ariLabel = new JLabel(Resource.getStringWithColon("lsARI"));
NConeFactory.novellJTextField(
  ariTF, Loc.removeHotChar(ariLabel.getText()), "");
    ariLabel.setMaximumSize(maxLabelSize);

    // A gap of 0 adds no spacer between label and field.
    temp = setHorizontalPair(ariLabel, ariTF, 0);
    center.add(temp);

    center.add(Box.createRigidArea(Misc.VERTICAL_SPACE_10));

    rdomainTF = new GWTextField(lrec.getLinkRemoteHost());

    // the return domain is editable only for an external destination domain
    Domain destDomain = DomainSet.getDomainWithNameOf(lrec.getDestDomName());

// An unknown destination domain name, where the lookup gives null, leaves the field disabled just
// as an internal domain does.
if ((destDomain != null) && destDomain.isExternal())
    rdomainTF.setEnabled(true);
  else
    rdomainTF.setEnabled(false);

    rdomainTF.setMaximumSize(maxTextFieldSize);
    JLabel rdLabel = new JLabel(Resource.getStringWithColon("lsReturnDomain"));
    rdLabel.setMaximumSize(maxLabelSize);
NConeFactory.novellJTextField(
  rdomainTF, Loc.removeHotChar(rdLabel.getText()), "");
    temp = setHorizontalPair(rdLabel, rdomainTF, 0);
    center.add(temp);

    // compose the dialog panel; include buttons
    JPanel content = new JPanel(new BorderLayout(), true);
    content.setBorder(new EmptyBorder(10, 10, 10, 0));
    content.add(BorderLayout.CENTER, center);
    content.add(BorderLayout.EAST, bp);
    add(content);

    addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        // Gives the OK button the initial focus, so Enter confirms the shown values.
        bp.okBtn.requestFocus();
      }
    });

    // Falls back to 380 by 150 pixels when the resources give no size.
    setSize
      (Resource.getResourceInt("lrExternalLinkDialog_width", 380),
      Resource.getResourceInt("lrExternalLinkDialog_height", 150));
    show();
  }

//-end-ExternalLinkDialog(DomLinkRecord)--------------------------------------

  private void doOK() {

    // set up from the user input
    lrec.setARI(ariTF.getText());

     // A disabled field cannot be edited, so its text here is still the value it was loaded with.
     lrec.setLinkRemoteHost(rdomainTF.getText());

    dispose();
  }

//-end-doOK()-----------------------------------------------------------------

  private void doHelp() {
    Debug.trace(
    "\n===================== ExternalLinkDialog help button =================================");

    // Help dumps the owning domain and then the record to the debug trace before showing the
    // topic.
    Debug.trace(lrec.getDomain().dumpString());
    Debug.trace(lrec.dumpString());

    Helper.showHelp("extlnkdlg", this);
  }

//-end-doHelp()---------------------------------------------------------------
  // uses BoxLayout; no need for empty Labels

  private JPanel setHorizontalPair(JComponent c1, JComponent c2, int gap) {
    JPanel result = new JPanel(true);
    // Returning 0 makes the row report a left X alignment to the Y-axis parent panel, so the rows
    // stack flush left.
    result.setLayout(new BoxLayout(result, BoxLayout.X_AXIS){
      public float getLayoutAlignmentX(Container target){
        return 0;
      }
    });
    result.add(c1);
    // A positive gap inserts a rigid spacer gap pixels wide and 1 high; zero or a negative value
    // adds nothing.
    if (gap > 0)
        result.add(Box.createRigidArea(new Dimension(gap, 1)));

    result.add(c2);
    return result;
  }
}
