/*
 * Exports an item by calling its native item's saveToFile with the constant 1 and turning a false
 * result into a GWException; header text from this class uses plain title/value pairs without bold
 * tags.
 */
package com.novell.gw.jclient.bl.store;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import org.apache.log4j.Logger;

public class RtfSerializer extends GWItemFormatSerializer {

	private static Logger logger = Logger.getLogger(RtfSerializer.class);
	
	public RtfSerializer(AbstractItem item){
		super(item);
	}

	
	/**
	 * Same ordering by orientation as the base version but without bold tags, e.g. left-to-right
	 * ("To:", "x") gives "To: x".
	 */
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
		// Unlike the base save, theMessage is never built here; the native item writes the file
		// itself.
		if(!theItem.getNativeItem().saveToFile(filename, 1))
			throw new GWException(StringResources.CANT_EXPORT_TO_FILE);	
	}
}
