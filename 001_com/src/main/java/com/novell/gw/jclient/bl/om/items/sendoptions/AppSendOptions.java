/*
 * Adds four recipient-notification choices (opened, deleted, declined, accepted) to
 * ComposeItemSendOptions. They are seeded from the matching getRNApp getters of an
 * ItemSendOptions, and each can later be changed on its own through a plain getter and setter
 * pair.
 */
package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

public class AppSendOptions extends ComposeItemSendOptions {

    private Notification whenOpened = Notification.NONE;
    private Notification whenDeleted = Notification.NONE;
    private Notification whenDeclined = Notification.NONE;
    private Notification whenAccept = Notification.NONE;

    public AppSendOptions(ItemSendOptions itemSendOptions) {
        // The one-argument form always passes false for share.
        this(itemSendOptions, false);
    }

    public AppSendOptions(ItemSendOptions itemSendOptions, boolean share) {
        super(itemSendOptions, share);

        // The NONE defaults are assigned after super returns and before this body, so the copies
        // below overwrite them. With null options all four choices keep Notification.NONE.
        if (itemSendOptions != null) {
            this.whenAccept = itemSendOptions.getRNAppAccepted();
            this.whenDeclined = itemSendOptions.getRNAppDeclined();
            this.whenOpened = itemSendOptions.getRNAppOpened();
            this.whenDeleted = itemSendOptions.getRNAppDeleted();
        }

    }

    public Notification getRNWhenOpened() {
        return whenOpened;
    }

    public void setRNWhenOpened(Notification whenOpened) {
        this.whenOpened = whenOpened;
    }

    public Notification getRNWhenDeleted() {
        return whenDeleted;
    }

    public void setRNWhenDeleted(Notification whenDeleted) {
        this.whenDeleted = whenDeleted;
    }

    public Notification getRNWhenDeclined() {
        return whenDeclined;
    }

    public void setRNWhenDeclined(Notification whenDeclined) {
        this.whenDeclined = whenDeclined;
    }

    public Notification getRNWhenAccept() {
        return whenAccept;
    }

    public void setRNWhenAccept(Notification whenAccept) {
        this.whenAccept = whenAccept;
    }

}
