package com.novell.gw.jclient.bl.store;

import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.store.mail.MailSerializer;

/**
 * GroupWise item serializer. Will delegate responsibility to selected format
 * serializer.
 */
public class GWItemSerializer {
	/**
	 * getPosibleFileExtensions returns this array itself, so a caller that writes into it changes
	 * the list for everyone.
	 */
	private static String[] possibleFileExtensions = { "txt", "pdf", "rtf",
			"eml" };

	/**
	 * Extension list.
	 * 
	 * @return array of posible file extensions.
	 */
	public static String[] getPosibleFileExtensions() {
		return possibleFileExtensions;
	}

	/**
	 * Called by controller and sets appropriate delegate.
	 * 
	 * @param theFile
	 *            to save serialized object
	 * @param ext
	 *            file extension. Possibe values can be txt, pdf, rtf, and eml,
	 *            otherwise nothing is saved. If eml is selected
	 *            rest of the parameters are relevant.
	 * @param theItem
	 *            to serialize
	 * @param withAttachments
	 *            indicates to include all of the attachments
	 * @param dragNDrop
	 *            dummy GW items set,
	 *  used only at Drag and Drop
	 * @throws GWException
	 */
	public static void saveAs(String theFile, String ext,
			AbstractItem theItem, boolean withAttachments,
			boolean dragNDrop) throws GWException {
		
		// Matching ignores case, so "PDF" works. Any other extension, or null, saves nothing and
		// throws nothing.
		if ("eml".equalsIgnoreCase(ext)) 
		{
			// Only the eml path uses withAttachments and dragNDrop.
			new MailSerializer(theItem, withAttachments, dragNDrop).save(theFile);
		} 
		else if ("pdf".equalsIgnoreCase(ext)) 
		{
			new PdfSerializer(theItem).save(theFile);
		} 
		else if ("rtf".equalsIgnoreCase(ext)) 
		{
			new RtfSerializer(theItem).save(theFile);
		} 
		else if ("txt".equalsIgnoreCase(ext))
		{
			new TxtSerializer(theItem).save(theFile);
		}
	}
}
