/*
 * Shows a label and a button that opens an XML editor dialog for the directory object held by the
 * page proxy. The constructor takes the NSObject and MPEC from the proxy before building the
 * components. Each button press builds a new NdsXmlIOStrategy over that object and the attribute
 * name "ndaXISSettings", wraps it in an XmlEditor and shows it centred on the console shell frame.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.MainShell;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.xml.NdsXmlIOStrategy;
import com.novell.gw.admin.xml.XmlEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.utility.mpec.MPEC;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GWXmlPanel extends JPanel implements ActionListener {

    private JLabel xisLabel;
    private JButton xisButton;
    private ExtendedDirContext gwObj;
    private NSObject nsObj;
    private MPEC mpec;

    /**
     * The fields are set before initComponents because this panel is the button's listener and
     * reads nsObj and mpec when clicked.
     */
    public GWXmlPanel(NDSPageProxy proxy) {
        this.gwObj = proxy.getDirCtx();
        nsObj = proxy.getNSObject();
        mpec = proxy.getMPEC();
        initComponents();
    }

    public void initComponents()
    {
        setLayout( new GridBagLayout() );

        Container left = new JPanel();
        xisLabel = new JLabel(Resource2.getString("XisSetting"));
        left.add(xisLabel);
        left.add(Box.createHorizontalStrut(10));
        xisButton = new JButton(Resource2.getString("LaunchEditor"));
        xisButton.addActionListener(this);
        left.add(xisButton);

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(10, 10, 10, 10);
        add(left, c);
    }

    /**
     * A new strategy and editor are built on every click, so no editor state is kept between
     * presses.
     */
    public void actionPerformed(ActionEvent ev) {
        NdsXmlIOStrategy ndxls = new NdsXmlIOStrategy(nsObj, "ndaXISSettings");
        XmlEditor xme = new XmlEditor(mpec, ndxls);
        ((JDialog) xme).setLocationRelativeTo(MainShell.getInstance().getShellFrame());
        ((Dialog) xme).show();
    }
}
