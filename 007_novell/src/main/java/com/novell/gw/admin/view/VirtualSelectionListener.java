package com.novell.gw.admin.view;

import java.util.EventListener;

/**
 * Told by GWViewSelectionModel when the selection over the whole (virtual) view changes.
 */
interface VirtualSelectionListener extends EventListener
{
    void virtualSelectionChanged(VirtualSelectionEvent e);
}
