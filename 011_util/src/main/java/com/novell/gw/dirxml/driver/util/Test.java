/*
 * Implements the preprocessor with console tracing only. init always succeeds, getDocument runs
 * one fixed User query through the supplied processor and returns a modify document stamping the
 * current time into attribute 50116 of a fixed object, and reportStatus just prints.
 */
package com.novell.gw.dirxml.driver.util;

import com.novell.nds.dirxml.driver.XmlDocument;
import com.novell.nds.dirxml.driver.XmlQueryProcessor;
import com.novell.nds.dirxml.driver.util.InputDocument;

import java.util.Date;

public class Test implements GWpubPreProcessor
{
	/**
	 * Each getDocument call uses two values, so ids stay distinct: the first call uses gwpub0 for
	 * the query and gwpub1 for the modify.
	 */
	private int eventID;
	
	public Test()
	{
		super();
		this.eventID = 0;
	}
	
	public boolean init(String initParameters)
	{
		System.out.println( "********** init>initParameters = " + initParameters );
		return( true );
	}
	
	public XmlDocument getDocument(XmlQueryProcessor queryProcessor)
	{
		String srcAppObjDN = "TaoDom.TaoPO.User3{106}5B8C40F0-0E79-0000-9ADA-350037009300";
		Date now = new Date();
		System.out.println( "********** getDocument>" + now );
		InputDocument rsp, qdoc;
		rsp = new InputDocument();
		qdoc = new InputDocument();
		qdoc.addQueryEntryInfo( "User", null, null, "gwpub" + String.valueOf(eventID++), "subtree" );
		qdoc.addSearchClassInfo( "User" );
		qdoc.addSearchAttrInfo( "50035", "TaoDom" );
		qdoc.addSearchAttrInfo( "50062", "TaoPO" );
		qdoc.addSearchAttrInfo( "50073", "User3" );
		qdoc.addReadAttrInfo( "Internet EMail Address" );
		qdoc.addReadAttrInfo( "50035" );
		qdoc.addReadAttrInfo( "50116" );
		XmlDocument nextXmlQuery = new XmlDocument( qdoc.getDOMDocument() );
		queryProcessor.query( nextXmlQuery );
		// build the modify document returned to the caller
		rsp.addModifyEntryInfo( "User", srcAppObjDN, "gwpub" + String.valueOf(eventID++) );
		rsp.addAssociationInfo( srcAppObjDN );
		// Begin and End calls must pair as nested here, with the attribute block enclosing the
		// add-value block.
		rsp.addModifyAttrInfoBegin( "50116", "string" );
			// Clearing first leaves the timestamp as the only value.
			rsp.addModifyAttrRemoveAllValuesInfo();
			rsp.addModifyAttrAddValueInfoBegin();
				rsp.addModifyAttrAddValueInfo( now.toString() );
			rsp.addModifyAttrAddValueInfoEnd();
		rsp.addModifyAttrInfoEnd();
		return( new XmlDocument( rsp.getDOMDocument() ) );
	}

	public void reportStatus(XmlDocument statusDocument)
	{
		System.out.println( "********** reportStatus>" );
	}
}
