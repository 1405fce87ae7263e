/*
 * Lays out one checkbox and moves its state to and from two sources. collectValues and
 * fireOptionsChanged with no argument use the DataStoreSettings of the user returned by
 * EngineCommandManager.getUserGuid(). Their IMessage overloads work on a single message instead.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.border.EmptyBorder;

/**
 * A single "conceal subject" checkbox. Its value is read from and written to the current user's
 * DataStoreSettings, or the message given to the IMessage overloads, not the options object
 * passed to setOptions.
 */
public class SendSecurityOptionsPanel extends AbstractOptionPanel
{
    private JCheckBox cbConcealSubject;

    protected SendSecurityOptionsPanel(OptionChangesListener changesListener, MVCController controller)
    {
        super(changesListener, controller);
        cbConcealSubject = new JMnemonicCheckBox(StringResources.CONCEAL_SUBJECT);
        // Toggling the box is reported through the inherited itemListener, the same path other
        // option panels use.
        cbConcealSubject.addItemListener(itemListener);
    }

    protected void build()
    {


        this.setBorder(new EmptyBorder(10, 10, 10, 10));
        this.setLayout(new GridBagLayout());
        
        
        // create constraints and add components to main panel
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // FIRST_LINE_START with full weights pins the checkbox to the top-left corner instead of
        // centring it in the spare space.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        this.add(cbConcealSubject, gridBagConstraints);
    }

    public void collectValues()
    {
        // The user comes from EngineCommandManager.getUserGuid() rather than from any guid given
        // to the owning pane.
        GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings().setSendOptionConcealSubject(
            cbConcealSubject.isSelected());
    }

    public void collectValues(IMessage message)
    {
        message.setSendOptionConcealSubject(cbConcealSubject.isSelected());
    }

    public void fireOptionsChanged(IMessage message)
    {
        this.cbConcealSubject.setSelected(message.getSendOptionConcealSubject());
    }
    
    public void fireOptionsChanged()
    {
        DataStoreSettings settings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
        // The setting's value is cast to Boolean and auto-unboxed, so it must hold a non-null
        // Boolean.
        this.cbConcealSubject.setSelected((Boolean) settings.getSendOptionConcealSubject().getValue());
    }

    /**
     * Does nothing, so the options object from SendOptionsPane has no effect; the checkbox is
     * filled only through fireOptionsChanged.
     */
    public void setOptions(AbstractCloneObject options) throws IllegalArgumentException
    {
        
    }
}
