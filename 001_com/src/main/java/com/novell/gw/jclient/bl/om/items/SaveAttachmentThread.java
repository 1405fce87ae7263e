/*
 * Saves one attachment to a file path on its own thread: run hands both to
 * GWEngineUtils.saveAttachment and logs any GWCommandException rather than passing it to the
 * starting code.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

class SaveAttachmentThread extends Thread {
	private final GWAttachment attachment;
	private final String filePath;
	
	SaveAttachmentThread(final GWAttachment attachment, final String filePath) {
		this.attachment = attachment;
		this.filePath = filePath;
	}
    
    public void run() {
        
        // A null attachment makes the thread end without saving or logging anything.
        if (attachment != null) {
            try {
                GWEngineUtils.saveAttachment(attachment, filePath);
            } catch (GWCommandException e) {
                MessageUtils.logger.error(e, e);
            }
        }
    }
	
}
