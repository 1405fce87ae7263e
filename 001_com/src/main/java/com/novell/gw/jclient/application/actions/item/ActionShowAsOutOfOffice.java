/*
 * Show-as action fixed to the OUT_OF_OFFICE level; running it marks the current appointment as out
 * of office and tells the sibling actions to update.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

public class ActionShowAsOutOfOffice extends ActionShowAppointmentAs {
    public ActionShowAsOutOfOffice(ApplicationFrameActionList afal) {
        super(afal, ActionKey.SHOW_AS_OUT_OF_OFFICE, StringResources.OUT_OF_OFFICE, AppointmentAcceptLevel.OUT_OF_OFFICE);
    }
}
