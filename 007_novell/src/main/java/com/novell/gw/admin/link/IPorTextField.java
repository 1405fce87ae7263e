/*
 * Presents one path-like value in a panel whose contents change with the mode. In IP mode a
 * read-only combo shows the stored address plus the message transfer port, and a button opens an
 * edit dialog. In UNC and mapped modes the combo is editable and shown alone. The real address
 * lives in the hidden ipaData field, and setDisplayText copies it, with any port suffix, into the
 * visible combo. launchEditDlg builds a dialog whose OK path runs doOK, which writes the dialog's
 * value back and refreshes the display.
 */
package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.widgets.EditTCPDlg;
import com.novell.gw.admin.widgets.FileCombo;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.admin.widgets.LabelFieldPair;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

/**
 *  IPorTextField shows either an IP address with its ports, edited
 *  through a dialog, or a UNC / mapped path.
 */
public class IPorTextField extends JPanel
{
    /**
     * Mode codes accepted by setMode; any other value is rejected and leaves the current mode and
     * layout unchanged.
     */
    public static final int IP_MODE = 0;
    public static final int UNC_MODE = 1;
    public static final int MAP_MODE = 2;

    /**
     * Width 40 with the shared field height Misc.FLD_HT, applied to both port fields.
     */
    public static final Dimension PORT_FIELD_SIZE =
            new Dimension(40, Misc.FLD_HT);

    /**
     * Starts as UNC_MODE so the constructor's setMode(UNC_MODE) call sees no previous IP mode and
     * skips the display refresh.
     */
    private int mode = UNC_MODE;
    /**
     * Separator placed between the address and the port in the IP-mode display, e.g. "hostA :
     * 7100".
     */
    private static final String IP_DELIM = " : ";

    private Component parent = null;
    private ActionListener okL2 = null;
    private FileCombo ipaTF;
    private JButton btn;
    /**
     * Replaced by a new dialog on each launchEditDlg call and not cleared after doOK disposes it.
     */
    private EditTCPDlg editDlg = null;
    /**
     * Holds the address value itself and is never added to the panel; in IP mode getText reads it
     * instead of the combo, whose text carries the port suffix.
     */
    private GWTextField ipaData;
    private NIntTextField mtpPortTF;
    private NIntTextField csPortTF;
    private boolean forPOA = false;

    /**
     * comp becomes the dialog's parent, and forPOArg decides whether the dialog also shows the
     * client/server port. okListener2 is handed to every edit dialog as a second listener beside
     * the internal one that runs doOK.
     */
    public IPorTextField(Component comp, boolean forPOArg, final ActionListener okListener2)
    {
        super(new GridLayout(1,1), true);
        parent = comp;
        forPOA = forPOArg;
        okL2 = okListener2;

        btn = Resource2.getEditIconButton();
        com.novell.gw.util.Misc.setAbsoluteSize(btn, new Dimension(24, RB.BTN_HT));
        btn.addActionListener(new ActionListener()
    	{
	        public void actionPerformed(ActionEvent e)
		    {
				launchEditDlg();
		    }
        });

        ipaTF = new FileCombo();
        ipaData = new GWTextField();

        mtpPortTF = new NIntTextField(5, 0L, 9999L);
        mtpPortTF.setMargin(GWTextField.TF_MARGIN);
        com.novell.gw.util.Misc.setAbsoluteSize(mtpPortTF, PORT_FIELD_SIZE);

        csPortTF = new NIntTextField(5, 0L, 9999L);
        csPortTF.setMargin(GWTextField.TF_MARGIN);
    	com.novell.gw.util.Misc.setAbsoluteSize(csPortTF, PORT_FIELD_SIZE);

    	mtpPortTF.setOpaque(false);
        // Builds the initial layout: the editable combo alone, in UNC form.
        setMode(UNC_MODE);
    }

    public void setOpaque2(boolean opaque)
    {
        ipaTF.getTextField().setOpaque(opaque);
    }

    /**
     * Rebuilds the panel for newMode. Leaving IP mode rewrites the combo with the bare address so
     * the " : port" suffix does not remain as editable text. Entering IP mode leaves the combo
     * text as it was until the next setText, setMTPPort, setCSPort or OK.
     */
    public void setMode(int newMode)
    {
        if (newMode != IP_MODE && newMode != UNC_MODE && newMode != MAP_MODE)
        {
            Debug.trace("IPorTextField.setMode:  BOGUS value passed.");
            return;
        }
        boolean wasIP = (mode == IP_MODE);
        mode = newMode;
        // All children are removed before the chosen mode's components are added, so switching
        // modes never leaves the other layout's pieces behind.
        removeAll();

        // In IP mode the address changes only through the dialog, so the combo is read-only, its
        // button is hidden and its text field loses opacity. The edit button sits beside it after
        // a spacing of 10.
        if (mode == IP_MODE)
        {
            setOpaque2(false);
            final Container pl = com.novell.gw.util.Misc.getHorizontalLayoutPanel();
            ipaTF.setEditable(false);
            ipaTF.setButtonVisible(false);
            pl.add(ipaTF);

            pl.add(com.novell.gw.util.Misc.getBoxHorizontalSpacing(10));
            pl.add(btn);

            add(pl);
        }
        else
        {
        	// setUseUNC chooses between UNC and mapped handling in the combo; the rest of the
        	// setup is the same for both modes.
        	if (mode == UNC_MODE)
            {
                ipaTF.setUseUNC(true);
            }
            if (mode == MAP_MODE)
            {
                ipaTF.setUseUNC(false);
            }
            setOpaque2(true);
            ipaTF.setEditable(true);
            ipaTF.setButtonVisible(true);
            add(ipaTF);
            if (wasIP)
            {
                setDisplayText();
            }
        }
    }

    /**
     * In IP mode the combo shows the address followed by the message transfer port: address
     * "hostA" and port "7100" give "hostA : 7100", and an empty port gives just "hostA". In the
     * other modes the combo gets the address alone.
     */
    private void setDisplayText()
    {
        if (mode == IP_MODE)
        {
            String csport = mtpPortTF.getText();
            if (null != csport && !csport.equals(""))
            {
                csport = IP_DELIM + csport;
            }
            ipaTF.setText(ipaData.getText() + csport);
        }
        else
        {
            ipaTF.setText(ipaData.getText());
        }
    }

    /**
     * OK handler of the edit dialog: stores the dialog's value as the new address, refreshes the
     * combo and disposes the dialog. Does nothing if no dialog has been launched.
     */
    private void doOK()
	{
        Debug.trace("IPorTextField.doOK");
        if (editDlg != null)
        {
		    // Reverses the opacity that launchEditDlg sets on the port field while the dialog is
		    // open.
		    mtpPortTF.setOpaque(false);
            ipaData.setText(editDlg.getValue());
            setDisplayText();
		    editDlg.dispose();
	    }
	}

    /**
     * Acts only in IP mode; otherwise it traces and returns. Each call builds a fresh dialog from
     * the current port fields, preloaded with the stored address.
     */
    private void launchEditDlg()
    {
        if (mode != IP_MODE)
        {
            Debug.traceDlg("launchEditDlg should not be called unless in IP_MODE.");
            return;
        }

        final ActionListener okListener = new ActionListener()
		{
        	public void actionPerformed(ActionEvent e)
            {
                doOK();
            }
        };

        JLabel lbl1 = new JLabel(Resource.getStringWithColon("lsMessageTransferPort"));
        com.novell.gw.util.Misc.setAbsoluteSize(lbl1, new Dimension(190, Misc.FLD_HT));
        NConeFactory.novellJTextField(mtpPortTF, Loc.removeHotChar(lbl1.getText()), "");
        LabelFieldPair lfp1 = new LabelFieldPair(lbl1, mtpPortTF);

        // The client/server port row exists only when forPOA is true; otherwise the dialog is
        // given null for it.
        LabelFieldPair lfp2 = null;
        if (forPOA)
        {
            JLabel lbl2 = new JLabel(Resource.getStringWithColon("lsClient_ServerPort"));
            com.novell.gw.util.Misc.setAbsoluteSize(lbl2, new Dimension(190, Misc.FLD_HT));
            lfp2 = new LabelFieldPair(lbl2, csPortTF);
        }

        editDlg = new EditTCPDlg(parent, LinkApp.getShell(), okListener, okL2, lfp1, lfp2, null);
        editDlg.setValue(ipaData.getText());
        // The port field is opaque while the dialog shows it, and is set back to non-opaque in
        // doOK.
        mtpPortTF.setOpaque(true);

        editDlg.show();
    }

    public JButton getButton()
    {
        return btn;
    }

    public GWTextField getTextField()
    {
        return ipaTF.getTextField();
    }

    /**
     * Returns the stored address in IP mode, without the port suffix shown in the combo. In UNC
     * and mapped modes it returns whatever is typed in the combo, which may differ from the last
     * setText value.
     */
    public String getText()
    {
        String ret = null;

        if (mode == UNC_MODE || mode == MAP_MODE)
        {
            ret = ipaTF.getText();
        }
        else
        {
            ret = ipaData.getText();
        }
        return ret;
    }

    /**
     * Stores the value as the address and rewrites the combo; in UNC and mapped modes this
     * replaces the typed text.
     */
    public void setText(String text)
    {
        Debug.trace("IPorTextField.setText: [" + text + "]");
        ipaData.setText(text);
        setDisplayText();
	}

    public String getMTPPort()
    {
        return mtpPortTF.getText();
    }

    public void setMTPPort(String text)
    {
        Debug.trace("IPorTextField.setMTPPort: [" + text + "]");
        mtpPortTF.setText(text);
        setDisplayText();
    }

    /**
     * When forPOA is false this only raises a trace dialog, and still returns the field's text.
     */
    public String getCSPort()
    {
        if (!forPOA)
        {
            Debug.traceDlg("getCSPort should not be used here.");
        }
        return csPortTF.getText();
    }

    public void setCSPort(String text)
    {
        Debug.trace("IPorTextField.setCSPort: [" + text + "]");
        if (!forPOA)
        {
            Debug.traceDlg("setCSPort should not be used here.");
        }
        csPortTF.setText(text);
        setDisplayText();
    }

    /**
     * Attaches the listener only to the dialog that exists at call time. Before the first launch
     * nothing is attached, and a later launch creates a dialog without it.
     */
    public void addChangeListener2(ChangeListener cl)
    {
        if (editDlg != null)
        {
            editDlg.addChangeListener(cl);
        }
    }

}
