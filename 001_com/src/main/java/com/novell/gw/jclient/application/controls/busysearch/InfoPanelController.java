/*
 * Connects InfoPanel to two application events registered at the frame level. A busy-search
 * time-block event passes its data to setAvailableTimeInterval, which updates and redraws the
 * panel. A date/time options change only calls refreshView, so the stored values are re-formatted
 * with the new options without being changed.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class InfoPanelController extends MVCController {

    private static Logger logger = Logger.getLogger(InfoPanelController.class);

    public InfoPanelController(MVCView mvcView, MVCController mvcController) {
        super(mvcView, mvcController);
    }

    protected void initListeners() {
        // Both listeners hang on the main frame level, so events posted at that level reach this
        // panel.
        Level mainFrameLevel = getFrameLevel();
        BUSY_SEARCH_TIME_BLOCK_INFO_listener busySearchListener = new BUSY_SEARCH_TIME_BLOCK_INFO_listener();
        // 680: busy search time block info event
        addListenerDescriptor(new AppEventListenerDescriptor(mainFrameLevel, Commands.BUSY_SEARCH_TIME_BLOCK_INFO, busySearchListener));
        DATE_TIME_CHANGED_listener dateTimeChangedListener = new DATE_TIME_CHANGED_listener();
        // 1880: date/time options changed event
        addListenerDescriptor(new AppEventListenerDescriptor(mainFrameLevel, Commands.DATE_TIME_OPTIONS_CHANGED, dateTimeChangedListener));
    }


    private InfoPanel getPanel() {
        return (InfoPanel) getMVCView();
    }

    private class BUSY_SEARCH_TIME_BLOCK_INFO_listener extends AppEventListener {

        public void handle(AppEvent event) {
            // The event data is cast without a check and must be a TimeBlockInfo, or the handler
            // throws ClassCastException.
            getPanel().setAvailableTimeInterval((TimeBlockInfo) event.getData());
        }
    }

    private class DATE_TIME_CHANGED_listener extends AppEventListener {

        public void handle(AppEvent event) {
            // Re-renders the existing start and duration with the current options. No stored value
            // changes.
            getPanel().refreshView();
        }
    }
}
