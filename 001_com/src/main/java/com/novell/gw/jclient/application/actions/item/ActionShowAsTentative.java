/*
 * Show-as action fixed to the TENTATIVE level; running it marks the current appointment as
 * tentative and tells the sibling actions to update.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

public class ActionShowAsTentative extends ActionShowAppointmentAs {
    public ActionShowAsTentative(ApplicationFrameActionList afal) {
        super(afal, ActionKey.SHOW_AS_TENTATIVE, StringResources.TENTATIVE, AppointmentAcceptLevel.TENTATIVE);
    }
}
