/*
 * Combines a FLAIM Rights and an NDS Rights object so that each permission check passes only when
 * both sources grant it.
 */
package com.novell.gw.ds.assoc;

import com.novell.gw.ds.Rights;

public class GluedRights implements Rights{

    private Rights flaimRights;
    private Rights ndsRights;

    /**
     * Both arguments must be non-null, because every check dereferences both of them.
     */
    public GluedRights(Rights flaimRights, Rights ndsRights){
        this.flaimRights = flaimRights;
        this.ndsRights = ndsRights;
    }

    public Rights getFlaimRights(){
        return flaimRights;
    }

    public Rights getNdsRights(){
        return ndsRights;
    }

    /**
     * The && short-circuits, so the NDS side is not queried when the FLAIM side denies.
     */
    public boolean hasAddRights() {
        return flaimRights.hasAddRights() && ndsRights.hasAddRights();
    }

    public boolean hasDeleteRights(){
        return flaimRights.hasDeleteRights() && ndsRights.hasDeleteRights();
    }

    public boolean hasReadRights(){
        return flaimRights.hasReadRights() && ndsRights.hasReadRights();
    }

    public boolean hasWriteRights(){
        return flaimRights.hasWriteRights() && ndsRights.hasWriteRights();
    }

    public boolean hasAllRights(){
        return flaimRights.hasAllRights() && ndsRights.hasAllRights();
    }

}
