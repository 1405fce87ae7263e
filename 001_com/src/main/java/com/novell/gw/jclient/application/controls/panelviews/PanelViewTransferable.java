/*
 * Wraps a PanelViewTransferData for drag and drop under the single flavor panelViewFlavor. That
 * flavor's class is a private empty marker, so data from elsewhere does not match it.
 */
package com.novell.gw.jclient.application.controls.panelviews;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class PanelViewTransferable implements Transferable {
	private static class PanelViewFlavor {
	}

	public static final DataFlavor panelViewFlavor = new DataFlavor(
			PanelViewFlavor.class, "PanelViewFlavor");
	private Set<DataFlavor> flavors;
	private PanelViewTransferData transferData;

	public PanelViewTransferable(PanelViewTransferData transferData) {
		flavors = new HashSet<DataFlavor>();
		this.transferData = transferData;
		flavors.add(panelViewFlavor);
	}

	/**
	 * Unknown flavors throw UnsupportedFlavorException. The set holds only panelViewFlavor, so the
	 * AssertionError is reached only if the set and the check below ever diverge.
	 */
	public Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException, IOException {
		if (!flavors.contains(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		if (flavor.equals(panelViewFlavor)) {
			return transferData;
		}
		throw new AssertionError("unpredictable flavor: " + flavor);
	}

	/**
	 * Builds a new array on each call.
	 */
	public DataFlavor[] getTransferDataFlavors() {
		return flavors.toArray(new DataFlavor[flavors.size()]);
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavors.contains(flavor);
	}
}
