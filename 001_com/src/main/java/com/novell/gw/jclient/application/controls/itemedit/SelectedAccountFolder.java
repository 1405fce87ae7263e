/*
 * Immutable value pairing a folder name with a subscribed flag, used as an equality key.
 */
package com.novell.gw.jclient.application.controls.itemedit;

public class SelectedAccountFolder {
    private final String foldername;
    private final boolean isSubscribed;

    public SelectedAccountFolder(String foldername, boolean isSubscribed) {
        this.foldername = foldername;
        this.isSubscribed = isSubscribed;
    }

    public String getFoldername() {
        return foldername;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    /**
     * Two instances are equal only when both the folder name and the subscribed flag match.
     */
    public boolean equals(Object obj) {
        if ((obj != null) && (obj instanceof SelectedAccountFolder))
            if (((SelectedAccountFolder) obj).getFoldername().equals(this.foldername) && (((SelectedAccountFolder) obj).isSubscribed() == this.isSubscribed))
                return true;
        return false;
    }

    /**
     * Combines both fields as 31 times the name hash plus 1 when subscribed, with 0 for a null
     * name.
     */
    public int hashCode() {
        return (foldername == null ? 0 : foldername.hashCode()) * 31 + (isSubscribed ? 1 : 0);
    }
}
