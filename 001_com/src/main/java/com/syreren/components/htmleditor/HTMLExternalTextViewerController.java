/*
 * Controller for HTMLExternalTextViewer that listens for the open-frame show-item-content command
 * at the frame's level and, on Linux only, asks the viewer to refresh its tabs.
 */
package com.syreren.components.htmleditor;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;

public class HTMLExternalTextViewerController extends MVCController {
	/**
	 * The view is the viewer that creates this controller, and the second argument is that
	 * viewer's parent controller.
	 */
	public HTMLExternalTextViewerController(MVCView view, MVCController controller) {
		super(view, controller);
	}

	protected void initListeners() {
		// The single listener is registered against the level returned by getFrameLevel.
		Level level = getFrameLevel();
		AppEventListener listener;
		listener = new OPEN_FRAME_SHOW_ITEM_CONTENT_listener();
		// 1350: open frame "show item content" event
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.OPEN_FRAME_SHOW_ITEM_CONTENT, listener));
	}

	// -------------------------------------------------------------------
	// refresh viewer tabs on Linux when item content is shown
	// -------------------------------------------------------------------

	private class OPEN_FRAME_SHOW_ITEM_CONTENT_listener extends AppEventListener {
		public void handle(AppEvent event) {
			// The cast relies on the view given to the constructor being an
			// HTMLExternalTextViewer; on other systems the event is ignored.
			if (OS.isLinuxOS()) {
                ((HTMLExternalTextViewer) getMVCView()).refreshTabs();
			}
		}
	}

}
