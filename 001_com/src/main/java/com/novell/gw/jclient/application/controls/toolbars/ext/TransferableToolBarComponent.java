/*
 * Wraps one ToolBarComponentTransferData for AWT data transfer under a single flavor. Only that
 * flavor is supported: getTransferData returns the wrapped object itself and throws
 * UnsupportedFlavorException for any other flavor.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.syreren.CustomizableToolBarComponent;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class TransferableToolBarComponent implements Transferable {

	/**
	 * Built from a class, so this is a Java serialized-object flavor for
	 * CustomizableToolBarComponent; equals compares flavors by MIME type.
	 */
	public static final DataFlavor componentFlavor 
				= new DataFlavor( CustomizableToolBarComponent.class, "CustomizableToolBarComponent" );
	
	private ToolBarComponentTransferData transferData;
	private DataFlavor[] dataFlavors = { componentFlavor };
	
	
	public TransferableToolBarComponent( ToolBarComponentTransferData data ){
		// Null data is rejected, so getTransferData never returns null.
		if( data == null ) throw new IllegalArgumentException( "transferData is null" );
		this.transferData = data;
	}
	
	
	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return dataFlavors;
	}

	@Override
	public Object getTransferData( DataFlavor flavor ) throws UnsupportedFlavorException, IOException {
		if( componentFlavor.equals( flavor ) ){
			return transferData;
		}
		throw new UnsupportedFlavorException( flavor );
	}

	@Override
	public boolean isDataFlavorSupported( DataFlavor flavor ) {
		return componentFlavor.equals( flavor );
	}
}
