/*
 * Shows a modal dialog that lists counts and last-change details for the directory object behind a
 * console ObjectEntry. The constructor first resolves a GwDirContext for the entry. For a
 * GwFlatNamespace it looks the entry up by its unrooted name. For an NDSNamespace it uses the
 * object's stored ID attribute. It then builds the close button and fills the info panel while an
 * activity box and a wait cursor are shown. fillFields adds one label/value row per statistic that
 * is not -1, and builds infoReading alongside the rows; the constructor hands that text to
 * NConeFactory with the close button only after filling is done. Pressing the button disposes the
 * dialog.
 */
package com.novell.gw.admin.config;

import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.gw.admin.directory.GWInformation;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.GwidManager;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Gwid;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Registered as an action listener on the close button alone, so every action event it receives
 * means the user chose to close.
 */
public class GWInformationDlg extends JDialog implements ActionListener
{
    /**
     * Created in initComponents; it must exist before the constructor passes it to
     * NConeFactory.novellJButton, which is why initComponents runs earlier in the constructor.
     */
    private JButton closeButton;
    /**
     * Set from GWServiceSnapin.getInitialContext() while the instance is built, after the super
     * call and before the constructor body runs, so both lookup branches below can use it.
     */
    private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
    /**
     * Stays null when the namespace is neither of the two handled types or when the lookup throws;
     * fillFields checks for null before reading any statistics.
     */
    private GwDirContext gwDirCtx;
    /**
     * Written by fillFields and read by the constructor right afterwards. fillFields sets it to
     * two spaces on both of its paths, so the concatenation in the constructor starts from text
     * rather than from null.
     */
    private String infoReading = null;

	//******************************************************************************
	// Constructor
	//******************************************************************************
    public GWInformationDlg(Frame parent, ObjectEntry oe)
	{
  		// Passing true makes the dialog modal to its parent frame.
  		super(parent, true);
		// Stays empty unless a lookup branch assigns it, and it ends up as the title suffix.
		String name="";
        NamespaceSnapin parentNamespace = oe.getNamespace();
        if ( parentNamespace instanceof GwFlatNamespace )
        {
            try
            {
                // Get the GwDirContext, use that to get the GWInformation object
                name = GwNamespace.getUnrootedName(oe);
                Debug.trace("dhoStr: '" + name + "'");
                // An empty unrooted name selects the initial context itself; any other name is
                // looked up relative to it and the result is cast to GwDirContext.
                if (name.length() == 0)
                    gwDirCtx = (GwDirContext)ictx;
                else
                    gwDirCtx = (GwDirContext)ictx.getObject(name);
            }
            catch (NamingException ne)
            {
                // The failure is only logged. gwDirCtx stays null, name keeps what getUnrootedName
                // returned, and the dialog still opens with just the close button.
                Debug.traceException(ne);
            }
        }
        else if ( parentNamespace instanceof NDSNamespace )
        {
            // Use the object's GroupWise ID to find the corresponding GwDirContext,
            // use that to get the GWInformation object
            try
            {
                // Attribute under which the NDS object keeps its ID; the attribute's string form
                // is parsed into a Gwid on the next lines.
                String uid = "NGW: GroupWise ID";
                ObjectAttribute gwIDattr =
                    ((NDSNamespace)parentNamespace).getDetails(oe).getAttribute(uid);
                Gwid gwid = new Gwid(gwIDattr.toString());
                String dn = oe.getName();
                // The manager combines the initial context, the parsed ID and the entry's DN to
                // find the matching GwDirContext and the dho whose string form becomes the title
                // suffix.
                GwidManager gwm = new GwidManager(ictx, gwid, dn);
                gwDirCtx = gwm.getGwDirContext();
                // Assigned only after every earlier step has succeeded, so any failure in this
                // branch leaves name empty.
                name = gwm.getDho().toString();
            }
            catch (Exception e)
            {
                // The catch covers any exception from reading the attribute, parsing the Gwid or
                // the manager lookup; in each case gwDirCtx is left null.
                Debug.traceException(e);
            }
        }
        // The title is the resource text, two spaces, then the resolved name; when no name was
        // found it ends in the two spaces.
        setTitle(Resource2.getString("InfoDialogTitleColon") + "  " + name);

        //show the busy cursor
        parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // The activity box is owned by the same parent frame and is shown before the slow work
        // starts, so the user sees feedback while statistics are fetched.
        NActivityBox busyDialog = new NActivityBox(
			parent,
			Resource2.getString("PleaseWait"));

        busyDialog.showImmediately();

        // The finally block closes the activity box and restores the cursor even if building the
        // panels throws; the exception still propagates out of the constructor.
        try
        {
            // The order matters: initComponents creates the close button, and fillFields then adds
            // the centre panel and fills infoReading.
            initComponents();
            fillFields();
        }
        finally
        {
            busyDialog.dispose();

            // set back the normal cursor
            parent.setCursor(Cursor.getDefaultCursor());
        }

		// the close button's accessible name reads out all the shown fields
        NConeFactory.novellJButton(closeButton, infoReading +
                                 Loc.removeHotChar(Resource2.getString("CloseKey")),
                                 "");

		// pack sizes the dialog to its preferred size, and the width is then raised to at least
		// 500 pixels. For example, a packed width of 320 becomes 500, while 640 stays 640; the
		// height is kept as packed.
		pack();
		setSize( Math.max(500, getWidth()), getHeight() );
	}

	//******************************************************************************
	// Private methods
	//******************************************************************************

    private void initComponents()
	{
		// A vertical gap of 20 pixels separates the centre info panel from the button strip in the
		// south region.
		Container pane = getContentPane();
		pane.setLayout(new BorderLayout(0, 20));

		//build the close panel
		Container bottomPane = new JPanel();
		// A GridBagLayout with default constraints centres the single button within the south
		// strip.
		bottomPane.setLayout(new GridBagLayout());

		closeButton = Resource2.getButton("CloseKey");
        // The dialog itself handles the click; see actionPerformed.
        closeButton.addActionListener(this);

		GridBagConstraints gbc = new GridBagConstraints();
		bottomPane.add(closeButton, gbc);

		pane.add(bottomPane, BorderLayout.SOUTH);
    }

    /**
     * Builds the centre panel from a single GWInformation fetch. The fixed order of the checks
     * below sets both the row order on screen and the order of the text collected in infoReading.
     */
    private void fillFields()
    {
        Container pane = getContentPane();
        
        //build the info panel
        Container infoPane = new JPanel();
        infoPane.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();

        // Constraints for captions: column 0, stretched to the cell width. gridy is left RELATIVE,
        // so each caption goes below the last component already in column 0.
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        // Constraints for values: column 1 with a 10-pixel left inset. Because each column stacks
        // downward on its own and captions and values are added alternately, each value lands on
        // the same row as its caption.
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.gridx = 1;
        gbc2.weightx =1;
        gbc2.fill = GridBagConstraints.HORIZONTAL;
        gbc2.insets = new Insets(0, 10, 0, 0);

        // No context was found for the object, so there are no counts to show.
        if (gwDirCtx == null)
        {
            // Without a context, the info panel is never added to the content pane, so the centre
            // region stays empty and only the close button shows.
            infoReading = "  ";
            return;
        }
        // A single call supplies every count and modification field read below.
        GWInformation info = gwDirCtx.getGWInformation();
        // The reading text starts with two spaces, so the first caption is appended with no
        // separator while every later piece gets a two-space prefix. For example, userCount 12,
        // extUserCount -1 and resourceCount 3 give the text: two spaces, Users, two spaces, 12,
        // two spaces, Resources, two spaces, 3.
        infoReading = "  ";
        // A value of -1 marks a statistic as absent; it then gets no row and adds nothing to
        // infoReading. Each block below follows the same pattern.
        if (info.userCount != -1)
        {
            // The caption resource string serves both as the label's visible text and as the name
            // passed to NConeFactory.novellJLabel.
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("Users")),
                  Resource2.getString("Users"), "This is a label"), gbc);
            // removeHotChar strips the mnemonic marker from the caption so that the spoken text
            // matches what is displayed.
            infoReading = infoReading +
                        Loc.removeHotChar(Resource2.getString("Users"));
            // The count is shown as its decimal string in column 1 next to its caption.
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.userCount)),
                  String.valueOf(info.userCount), "This is a label"), gbc2);
            infoReading = infoReading +
                        "  " + Loc.removeHotChar(String.valueOf(info.userCount));
        }
        // From here on, each caption and each value is appended with a two-space prefix, so the
        // pieces stay separated in the reading text.
        if (info.extUserCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("ExternalUsers")),
                  Resource2.getString("ExternalUsers"), "This is a label"), gbc);
            infoReading = infoReading +
                "  " + Loc.removeHotChar(Resource2.getString("ExternalUsers"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.extUserCount)),
                  String.valueOf(info.extUserCount), "This is a label"), gbc2);
            infoReading = infoReading +
                        "  " + Loc.removeHotChar(String.valueOf(info.extUserCount));
        }
        if (info.resourceCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("Resources")),
                  Resource2.getString("Resources"), "This is a label"), gbc);
            infoReading = infoReading +
                "  " + Loc.removeHotChar(Resource2.getString("Resources"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.resourceCount)),
                  String.valueOf(info.resourceCount), "This is a label"), gbc2);
            infoReading = infoReading +
                "  " + Loc.removeHotChar(String.valueOf(info.resourceCount));
        }
        if (info.ownedResourceCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("OwnedResources")),
                  Resource2.getString("OwnedResources"), "This is a label"), gbc);
            infoReading = infoReading +
                "  " + Loc.removeHotChar(Resource2.getString("OwnedResources"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.ownedResourceCount)),
                  String.valueOf(info.ownedResourceCount), "This is a label"), gbc2);
            infoReading = infoReading +
                "  " + Loc.removeHotChar(String.valueOf(info.ownedResourceCount));
        }
        if (info.extResourceCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("ExternalResources")),
                  Resource2.getString("ExternalResources"), "This is a label"), gbc);
            infoReading = infoReading +
                "  " + Loc.removeHotChar(Resource2.getString("ExternalResources"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.extResourceCount)),
                  String.valueOf(info.extResourceCount), "This is a label"), gbc2);
            infoReading = infoReading +
              "  " + Loc.removeHotChar(String.valueOf(info.extResourceCount));
        }
        if (info.distListCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("Dist_Lists")),
                  Resource2.getString("Dist_Lists"), "This is a label"), gbc);
            infoReading = infoReading +
                "  " + Loc.removeHotChar(Resource2.getString("Dist_Lists"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.distListCount)),
                  String.valueOf(info.distListCount), "This is a label"), gbc2);
            infoReading = infoReading +
                "  " + Loc.removeHotChar(String.valueOf(info.distListCount));
        }
        if (info.extDistListCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("ExternalDistributionLists")),
                  Resource2.getString("ExternalDistributionLists"), "This is a label"), gbc);
            infoReading = infoReading +
                "  " + Loc.removeHotChar(Resource2.getString("ExternalDistributionLists"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.extDistListCount)),
                  String.valueOf(info.extDistListCount), "This is a label"), gbc2);
            infoReading = infoReading +
                "  " + Loc.removeHotChar(String.valueOf(info.extDistListCount));
        }
        if (info.libraryCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("Libraries")),
                  Resource2.getString("Libraries"), "This is a label"), gbc);
            infoReading = infoReading +
                "  " + Loc.removeHotChar(Resource2.getString("Libraries"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.libraryCount)),
                  String.valueOf(info.libraryCount), "This is a label"), gbc2);
            infoReading = infoReading +
                "  " + Loc.removeHotChar(String.valueOf(info.libraryCount));
        }
        // The post office, gateway and domain statistics each come in a plain and an external
        // variant, and each variant is shown as its own row.
        if (info.postOfficeCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("PostOfficesColon")),
                  Resource2.getString("PostOfficesColon"), "This is a label"), gbc);
            infoReading = infoReading +
                "  " + Loc.removeHotChar(Resource2.getString("PostOfficesColon"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.postOfficeCount)),
                  String.valueOf(info.postOfficeCount), "This is a label"), gbc2);
            infoReading = infoReading +
                "  " + Loc.removeHotChar(String.valueOf(info.postOfficeCount));
        }
        if (info.extPostOfficeCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("ExternalPostOfficesColon")),
                  Resource2.getString("ExternalPostOfficesColon"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("ExternalPostOfficesColon"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.extPostOfficeCount)),
                  String.valueOf(info.extPostOfficeCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.extPostOfficeCount));
        }
        if (info.gatewayCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("Gateways")),
                  Resource2.getString("Gateways"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("Gateways"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.gatewayCount)),
                  String.valueOf(info.gatewayCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.gatewayCount));
        }
        if (info.extGatewayCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("ExternalGateways")),
                  Resource2.getString("ExternalGateways"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("ExternalGateways"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.extGatewayCount)),
                  String.valueOf(info.extGatewayCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.extGatewayCount));
        }
        if (info.domainCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("DomainsLbl")),
                  Resource2.getString("DomainsLbl"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("DomainsLbl"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.domainCount)),
                  String.valueOf(info.domainCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.domainCount));
        }
        if (info.extDomainCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("ExternalDomains")),
                  Resource2.getString("ExternalDomains"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("ExternalDomains"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.extDomainCount)),
                  String.valueOf(info.extDomainCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.extDomainCount));
        }
        // X.400 record count; the block after it shows objX400Count under the same caption.
        if (info.x400Count != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("x400Records")),
                  Resource2.getString("x400Records"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("x400Records"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.x400Count)),
                  String.valueOf(info.x400Count), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.x400Count));
        }
        // This block uses the same x400Records caption as the previous one, so when both counts
        // are present two rows carry identical captions and only their values differ.
        if (info.objX400Count != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("x400Records")),
                  Resource2.getString("x400Records"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("x400Records"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.objX400Count)),
                  String.valueOf(info.objX400Count), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.objX400Count));
        }
        if (info.gatewayAliasCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("GatewayAliases")),
                  Resource2.getString("GatewayAliases"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("GatewayAliases"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.gatewayAliasCount)),
                  String.valueOf(info.gatewayAliasCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.gatewayAliasCount));
        }
        // Shares the GatewayAliases caption with gatewayAliasCount just above; when both are set,
        // the two rows are told apart only by order.
        if (info.objGatewayAliasCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("GatewayAliases")),
                  Resource2.getString("GatewayAliases"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("GatewayAliases"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.objGatewayAliasCount)),
                  String.valueOf(info.objGatewayAliasCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.objGatewayAliasCount));
        }
        if (info.nicknameCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("Nicknames")),
                  Resource2.getString("Nicknames"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("Nicknames"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.nicknameCount)),
                  String.valueOf(info.nicknameCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.nicknameCount));
        }
        // Shares the Nicknames caption with nicknameCount just above, in the same way.
        if (info.objNicknameCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("Nicknames")),
                  Resource2.getString("Nicknames"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("Nicknames"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.objNicknameCount)),
                  String.valueOf(info.objNicknameCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.objNicknameCount));
        }
        // groupMemberCount is captioned MembersColon, while objGroupMemberCount in the next block
        // is captioned Groups.
        if (info.groupMemberCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("MembersColon")),
                  Resource2.getString("MembersColon"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("MembersColon"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.groupMemberCount)),
                  String.valueOf(info.groupMemberCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.groupMemberCount));
        }
        if (info.objGroupMemberCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("Groups")),
                  Resource2.getString("Groups"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("Groups"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.objGroupMemberCount)),
                  String.valueOf(info.objGroupMemberCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.objGroupMemberCount));
        }
        if (info.libraryAccessCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("AccessAccounts")),
                  Resource2.getString("AccessAccounts"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("AccessAccounts"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.libraryAccessCount)),
                  String.valueOf(info.libraryAccessCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.libraryAccessCount));
        }
        // objLibraryAccessCount uses the Libraries caption, the same one used for libraryCount
        // earlier, so the panel can show that caption twice.
        if (info.objLibraryAccessCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("Libraries")),
                  Resource2.getString("Libraries"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("Libraries"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.objLibraryAccessCount)),
                  String.valueOf(info.objLibraryAccessCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.objLibraryAccessCount));
        }
        // Four mailbox statistics follow: total, inactive, Win32 client and other client. Each is
        // shown only when it is not -1.
        if (info.mailboxTotalCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("MailboxTotalCount")),
                  Resource2.getString("MailboxTotalCount"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("MailboxTotalCount"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.mailboxTotalCount)),
                  String.valueOf(info.mailboxTotalCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.mailboxTotalCount));
        }
        if (info.mailboxInactiveCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("MailboxInactiveCount")),
                  Resource2.getString("MailboxInactiveCount"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("MailboxInactiveCount"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.mailboxInactiveCount)),
                  String.valueOf(info.mailboxInactiveCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.mailboxInactiveCount));
        }
        if (info.mailboxWin32ClientCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("MailboxWin32ClientCount")),
                  Resource2.getString("MailboxWin32ClientCount"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("MailboxWin32ClientCount"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.mailboxWin32ClientCount)),
                  String.valueOf(info.mailboxWin32ClientCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.mailboxWin32ClientCount));
        }
        if (info.mailboxOtherClientCount != -1)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("MailboxOtherClientCount")),
                  Resource2.getString("MailboxOtherClientCount"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("MailboxOtherClientCount"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.mailboxOtherClientCount)),
                  String.valueOf(info.mailboxOtherClientCount), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.mailboxOtherClientCount));
        }
        // The modification time is checked against the same -1 marker as the counts.
        if (info.lastModTime != -1)
        {
            // convert from seconds to milliseconds
            long ltime = info.lastModTime;
            // The value is copied into a long first so the product is computed in 64 bits. For
            // example, 1,000,000,000 seconds becomes 1,000,000,000,000 milliseconds, which would
            // not fit in an int.
            ltime = ltime * 1000;
            java.util.Date date = new java.util.Date(ltime);

            // SHORT date style in the default locale gives a date with no time of day.
            java.text.DateFormat format = java.text.DateFormat.getDateInstance(
                                                            java.text.DateFormat.SHORT);

            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("LastModifiedOn")),
                  Resource2.getString("LastModifiedOn"), "This is a label"), gbc);

            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("LastModifiedOn"));

            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(format.format(date)),
                  format.format(date), "This is a label"), gbc2);

            // The formatted date is appended as is, without removeHotChar, unlike the other
            // values.
            infoReading = infoReading +
                  "  " + format.format(date);

        }
        // A null lastModDN means no "modified by" row; otherwise its string form is shown and
        // appended.
        if (info.lastModDN != null)
        {
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(Resource2.getString("ModifiedBy")),
                  Resource2.getString("ModifiedBy"), "This is a label"), gbc);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(Resource2.getString("ModifiedBy"));
            infoPane.add(NConeFactory.novellJLabel
                 (new JLabel(String.valueOf(info.lastModDN)),
                  String.valueOf(info.lastModDN), "This is a label"), gbc2);
            infoReading = infoReading +
                  "  " + Loc.removeHotChar(String.valueOf(info.lastModDN));
        }


        // Fresh constraints, so the glue inherits none of the caption settings such as fill or
        // weightx.
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        // REMAINDER spans every column, and weighty 1 makes the glue take all spare height, which
        // keeps the rows packed at the top when the dialog is taller than its content.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weighty = 1;

        infoPane.add(Box.createVerticalGlue(), gbc);

        // Reached only when a context was found; the early return above skips this line.
        pane.add(infoPane, BorderLayout.CENTER);
    }

    /**
     * Adds 10 pixels on every side to the default insets, which gives the contents a fixed margin
     * inside the dialog border.
     */
    public Insets getInsets()
    {
        Insets defInsets = super.getInsets();
        return new Insets(defInsets.top + 10, defInsets.left + 10, defInsets.bottom + 10, defInsets.right + 10);
    }

    /**
     * Triggered only by the close button; dispose releases the dialog's window resources and
     * returns control from the modal dialog.
     */
    public void actionPerformed(ActionEvent event)
    {        
        dispose();        
    }
}
