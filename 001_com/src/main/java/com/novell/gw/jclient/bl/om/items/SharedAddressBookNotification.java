/*
 * Wraps a shared address book notification message and turns its access flags into display text.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.application.resources.StringResources;

public class SharedAddressBookNotification extends AbstractGWItem {
    /**
     * Typed reference to the same message passed to super, so its access-flag methods can be
     * called directly.
     */
    protected com.novell.gw.message.SharedAddressBookNotification item = null;

    public SharedAddressBookNotification(com.novell.gw.message.SharedAddressBookNotification item) {
        super(item);
        this.item = item;
    }

    public String getTextGrantedRights() {
        String result = "";
        // Read-only is checked first, so it wins if both flags are set; if neither is set, the
        // result stays an empty string.
        if (item.isReadOnly())
            result = StringResources.READ;
        else if (item.isAllAccess())
            result = StringResources.ALL;
        return result;
    }


}
