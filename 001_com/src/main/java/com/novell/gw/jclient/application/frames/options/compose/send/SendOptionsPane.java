/*
 * Builds a four-tab editor for one user's send options and moves values between it and
 * OptionManager. build creates the common send, status tracking, security and signature panels,
 * wraps each in a scroll pane, and fills them from a clone of the stored SendOptions. save gathers
 * edits from the panels that have been prepared back into that clone and passes a further clone to
 * OptionManager. The shared changesListener acts as a dirty flag, and loading or switching tabs
 * resets it so that only user edits trigger a save. build, run from prepareForShow, must come
 * before save or putOptionValuesIntoFields, because both use panel fields that build creates.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ComposeOption;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.options.SendOptions;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * This class represents 'Send Options' pane of the Options window. The pane
 * contains fields for setting Common Send Options, Status Tracking Options,
 * Security Options and Signature management options.
 */
public class SendOptionsPane extends ComposeOption
{
    private static Logger logger = Logger.getLogger(SendOptionsPane.class);

    public static final String BUTTON_ADD = "add sign";
    public static final String BUTTON_EDIT = "edit sign";
    public static final String BUTTON_REMOVE = "remove sign";
    public static final String BUTTON_SET_DEFAULT = "set default";
    public static final String BUTTON_OK = "ok";
    public static final String LIST_SIGNATURES = "list sign";
    public static final String CHECK_LOCAL_SIGN = "local sign";
    public static final String FIELD_NAME = "name";

    private AbstractOptionPanel serverSignaturePanel;
    private AbstractOptionPanel sendSecurityOptionsPanel;
    private AbstractOptionPanel statusTrackingOptionsPanel;
    private AbstractOptionPanel commonSendOptionsPanel;
    private AbstractOptionPanel signatureOptionsPanel;
    private AbstractOptionPanel vCardOptionsPanel;
    
    /**
     * Working copy of the options: the panels are given it or its item send options, and save
     * writes it back through OptionManager.
     */
    private SendOptions sendOptions; 

    /**
     * Selects whose options OptionManager and EngineCommandManager read and write.
     */
    private String userGuid;

    /**
     * Constructor of the class.
     * @param title the name of the pane
     * @param controller gives access to the return values container usually
     * data displayer
     * @param userGuid global unique identifier for currently opened user
     */
    public SendOptionsPane(String title, MVCController controller, String userGuid)
    {
        super(title, controller);
        this.userGuid = userGuid; 
    }

    /**
     * Shows pane.
     */
    public void prepareForShow()
    {
        build();

    }

    /**
     * Builds components of the panel.
     */
    protected void build()
    {
        super.build();

        this.setLayout(new BorderLayout());

        commonSendOptionsPanel = new CommonSendOptionsPanel(changesListener, controller, true);
        statusTrackingOptionsPanel = new StatusTrackingOptionsPanel(changesListener, controller);
        // The signature panel also gets the account from this user's current data store.
        serverSignaturePanel = new SignaturePanel(changesListener, getController(), userGuid,
                                                  EngineCommandManager.getInstance(userGuid).getCurrentDataStore().getGroupWiseAccount());
        sendSecurityOptionsPanel = new SendSecurityOptionsPanel(changesListener, getController());

        JTabbedPane tabPanel = new OrientableTabbedPane();
        tabPanel.addTab(StringResources.SEND_OPTIONS, new OrientableScrollPane(commonSendOptionsPanel));
        tabPanel.addTab(StringResources.STATUS_TRACKING, new OrientableScrollPane(statusTrackingOptionsPanel));
        tabPanel.addTab(StringResources.SECURITY, new OrientableScrollPane(sendSecurityOptionsPanel));
        tabPanel.addTab(StringResources.SIGNATURE, new OrientableScrollPane(serverSignaturePanel));
        // Tabs are prepared lazily on selection; the dirty flag is captured before prepareForShow
        // and cleared afterwards if it was clear, so filling a panel's fields does not by itself
        // mark the pane as changed.
        tabPanel.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                // Each tab is an OrientableScrollPane around its panel, so the panel is the
                // viewport's first child; the casts rely on that wrapping.
                JScrollPane scrollPane = (JScrollPane)((JTabbedPane) e.getSource()).getSelectedComponent();
                AbstractOptionPanel panel = (AbstractOptionPanel)scrollPane.getViewport().getComponent(0);
                boolean valueChanged = changesListener.valueHasChanged();
                panel.prepareForShow();
                if (!valueChanged)
                {
                    changesListener.setValueSaved();
                }
            }
        });

        this.add(tabPanel, BorderLayout.CENTER);

        // Runs only after every panel field is assigned, since it calls setOptions on each of
        // them.
        putOptionValuesIntoFields();
    }

    /**
     * Saves options using <code>OptionManager</code> facility.
     * Saves only if some options are changed - changesListener.valueHasChanged()
     */
    public void save()
    {
        if (changesListener.valueHasChanged())
        {
            collectValues();
            // Handing over a clone keeps later edits to sendOptions out of the object
            // OptionManager holds until the next save.
            OptionManager.getInstance().setSendOptions((SendOptions)sendOptions.clone(), userGuid);
            // Clears the dirty flag so a second save without new edits writes nothing.
            changesListener.setValueSaved();
            logger.debug("Send options saved");
        }
    }

    /**
     * Puts options stored in the <code>OptionManager</code> into the fields
     * of the embedded panels.
     */
    public void putOptionValuesIntoFields()
    {
        // Edits stay in this clone until save; reloading discards any unsaved changes.
        sendOptions = (SendOptions) OptionManager.getInstance().getSendOptions(userGuid).clone();
        
        commonSendOptionsPanel.setOptions(sendOptions.getItemSendOptions());
        serverSignaturePanel.setOptions(sendOptions);
        statusTrackingOptionsPanel.setOptions(sendOptions.getItemSendOptions());
        sendSecurityOptionsPanel.setOptions(sendOptions);
        // Setting field values may register as changes, so the flag is reset to treat freshly
        // loaded values as saved.
        changesListener.setValueSaved();
    }

    /**
     * Collects values from fields to options store in the <code>OptionManager</code>
     * for that use facilities of embedded panels.
     */
    public void collectValues()
    {
        // Panels never prepared are skipped, leaving their part of sendOptions exactly as loaded.
        if (commonSendOptionsPanel.isPrepared)
        {
            commonSendOptionsPanel.collectValues();
        }
        if (statusTrackingOptionsPanel.isPrepared)
        {
            statusTrackingOptionsPanel.collectValues();
        }
        if (serverSignaturePanel.isPrepared)
        {
            serverSignaturePanel.collectValues();
        }
        if (sendSecurityOptionsPanel.isPrepared)
        {
            sendSecurityOptionsPanel.collectValues();
        }
    }

}
