package com.novell.gw.jclient.bl.store;

import com.syreren.utils.UIUtils;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;

/**
 * Labels are plain text because the whole message goes into one literal paragraph, so tags would
 * show.
 */
public class PdfSerializer extends GWItemFormatSerializer {

	private static Logger logger = Logger.getLogger(PdfSerializer.class);
	
	public PdfSerializer(AbstractItem item){
		super(item);
	}

	
	protected String addTitleValue(String title, String value){
		StringBuffer buf = new StringBuffer();
		
		
		if(UIUtils.getComponentOrientation().isLeftToRight()){
			buf.append(title);
			buf.append(' ');
			buf.append(value);
		}else{
			buf.append(value);
			buf.append(' ');
			buf.append(title);
		}
		
		return buf.toString();
	}

	
	/**
	 * 
	 * @param filename
	 */
	public void save(String filename)throws GWException{
		// Here the body uses the message's plain text.
		theMessage = getItemHeader(theItem, true);
		
		if(theItem.getMessage() != null)
			theMessage += theItem.getMessage().getPlainText();
	
		// The from, to, date and subject block is prepended, so it comes before the item header.
		theMessage = getAdditionalItemHeader(theItem, true, true, true, true) + theMessage;
		
		// step 1: creation of a document-object
		Document document = new Document();
		
		//step 2:
		//we create a writer that listens to the document
		//and directs a PDF-stream to a file
		try {
			// Opens the output file. FileNotFoundException becomes CANT_WRITE_TO_FILE and
			// DocumentException becomes CANT_EXPORT_TO_FILE.
			PdfWriter.getInstance(document, new FileOutputStream(filename));
		
			//step 3: we open the document 
			document.open();
		
			//step 4: we add a paragraph to the document
			document.add(new Paragraph(theMessage));
			
			
		} catch (DocumentException e) {
			logger.debug("Document exception");
			throw new GWException(StringResources.CANT_EXPORT_TO_FILE);
		} catch (FileNotFoundException e) {
			logger.debug("File not found");
			throw new GWException(StringResources.CANT_WRITE_TO_FILE);
		}

		//step 5: we close the document 
		document.close();
	}
}
