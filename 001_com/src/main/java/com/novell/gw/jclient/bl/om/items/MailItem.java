package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.api.interfaces.message.IMail;

import org.apache.log4j.Logger;

/**
 * @brief Mail item to be viewed in the preview pane or in the inspector
 */
public class MailItem extends AbstractItem<IMail>
{
    private static Logger logger = Logger.getLogger(MailItem.class);

    /**
     * Creates a new instance of the <code>MailItem</code> class.
     * 
     * @param nativeItem
     *            Native groupwise mail item
     */
    public MailItem(IMail nativeItem)
    {
        super(nativeItem);
    }
    
    /**
     * No IMail is passed to the base class here, and only subclasses can call this constructor.
     */
    protected MailItem() { }
        
    /*
     * (non-Javadoc)
     * @see com.novell.gw.jclient.bl.om.items.AbstractItem#getType()
     */
    @Override
    public String getType()
    {
        // The type is fixed and does not depend on the wrapped native mail.
        return ItemConstants.TYPE_MAIL;
    }
}
