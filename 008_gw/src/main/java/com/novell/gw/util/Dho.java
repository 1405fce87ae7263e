package com.novell.gw.util;

/**
 * A Dho represents one of the following:
 * <ul>
 *   <li>A GroupWise domain name.</li>
 *   <li>A GroupWise domain name and a host name.</li>
 *   <li>A GroupWise domain name, a host name, and a GroupWise object.
 * </ul>
 *
 * <pre>
 * Here are some examples of Dho objects.
 *
 * sDomain     .... DOMAIN
 * sHost       .... HOST
 * sObject     .... OBJECT
 *
 * Dho.toString() ..... DOMAIN[.HOST[.OBJECT]]
 * Parsed forms ....... DOMAIN[.HOST[.OBJECT]] or OBJECT@DOMAIN.HOST
 * </pre>
**/
public class Dho
{
public	Dho() { ; }
public	Dho( Dho dho ) { setDho(dho); }
public	Dho( String domain ) { Parse(domain); }
public	Dho( String domain, String host, String object )
	{
	sDomain = domain;
	sHost = host;
	sObject = object;
	}
public void setDho( Dho dho )
	{
	if( dho == null )
		{
		sObject = sHost = sDomain = null;
		return;
		}
	sDomain = dho.getDomain();
	sHost = dho.getHost();
	sObject = dho.getObject();
	}
public void setDho( String domain ) { Parse(domain); }
public void setDomain( String domain ) { sDomain = domain; }
public void setHost( String host ) { sHost = host; }
public void setObject( String object ) { sObject = object; }

/////////////////////////////////////////////////////////////////////////////
// Public Member Functions                                                 //
/////////////////////////////////////////////////////////////////////////////
public String toString()
	{
	// Each part needs the one before it: a host without a domain, or an object without a host, is
	// left out.
	if( sDomain == null || sDomain.length() == 0 )
		return new String();
	else if( sHost == null || sHost.length() == 0 )
		return new String(sDomain);
	else if( sObject == null || sObject.length() == 0 )
		return new String(sDomain+DHO_SEP+
				      sHost);
	else 
		return new String(sDomain+DHO_SEP+
				      sHost+DHO_SEP+
				      sObject);
	}
/**
 * Never returns null; an unset part reads as an empty string.
 */
public String getDomain() { return sDomain != null ? sDomain : new String(); }
public String getHost() { return sHost != null ? sHost : new String(); }
public String getObject() { return sObject != null ? sObject : new String(); }
/**
 * True whenever the domain is unset or empty, even if host or object are set.
 */
public boolean isEmpty() { return toString().length() == 0; }

/////////////////////////////////////////////////////////////////////////////
// Private Member Functions                                                //
/////////////////////////////////////////////////////////////////////////////
private	void Parse( String full_dho )
	{
	// Cleared first so no part of an earlier value survives a shorter input.
	sObject = sHost = sDomain = null;
	if( full_dho == null || full_dho.length() == 0 )
		return;

	int at1 = full_dho.indexOf(DHO_AT);
	int at2 = full_dho.indexOf(DHO_AT,at1+1);
	int sep1 = full_dho.indexOf(DHO_SEP);
	int sep2 = full_dho.indexOf(DHO_SEP,sep1+1);

	if( at1 != -1 && sep1 != -1 && at1 < sep1 && at2 == -1 && sep2 == -1 )
		{
		sObject = full_dho.substring(0,at1);
		sDomain = full_dho.substring(at1+1,sep1);
		sHost = full_dho.substring(sep1+1);
		return;
		}

	// Any other text without a '.' is kept whole as the domain, even one holding an '@'.
	if( sep1 == -1 )
		{
		sDomain = full_dho;
		return;
		}

	sDomain = full_dho.substring(0,sep1);
	if( sep2 == -1 )
		{
		sHost = full_dho.substring(sep1+1);
		return;
		}

	// Only the first two dots split, so "a.b.c.d" gives object "c.d".
	sHost = full_dho.substring(sep1+1,sep2);
	sObject = full_dho.substring(sep2+1);
	}

/////////////////////////////////////////////////////////////////////////////
// Private Member Data                                                     //
/////////////////////////////////////////////////////////////////////////////
private String DHO_SEP = ".";
private String DHO_AT = "@";
private String sDomain;
private String sHost;
private String sObject;
}
