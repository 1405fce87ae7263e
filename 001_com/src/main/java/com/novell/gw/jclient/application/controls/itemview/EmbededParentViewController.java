/*
 * Ties an EmbededParentView to its parent command listener by passing both to MVCController,
 * adding no behavior of its own.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.mvc.MVCController;

/**
 * {@link EmbededParentView} controller.
 *
 */
class EmbededParentViewController extends MVCController<EmbededParentView> {

	public EmbededParentViewController(EmbededParentView embeddedParentView,
			MVCController commandListener) {
		super(embeddedParentView, commandListener);
	}
}
