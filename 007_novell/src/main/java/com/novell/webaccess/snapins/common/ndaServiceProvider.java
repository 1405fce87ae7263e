package com.novell.webaccess.snapins.common;

import java.util.Vector;

/**
 * A web access service provider object (ndaServiceProvider) of the directory: its type, id,
 * code, config file, the applications that refer to it and its XML configuration.
 */
public class ndaServiceProvider extends NdaObject implements WebAccessNDSConstants
{
	private static final String[] ATTRS = { NDA_CONFIG_FILE_PATH_SP, NDA_PROVIDER_TYPE_SP, NDA_PROVIDER_ID_SP, NDA_PROVIDER_CODE_SP, NDA_XML_STREAM_SP, NDA_REFERENCE_LIST_SP, NDA_PROVIDER_LIST };

	public ndaServiceProvider()
	{
		super(ATTRS, new String[] { NDA_REFERENCE_LIST_SP, NDA_PROVIDER_LIST });
	}

	public String getConfigFile() { return str(0); }
	public void setConfigFile(String v) { set(0, v); }
	public String getType() { return str(1); }
	public String getTypeId() { return str(2); }
	public void setTypeId(String v) { set(2, v); }
	public String getCode() { return str(3); }
	public void setCode(String v) { set(3, v); }
	public String getXML() { return str(4); }
	public void setXML(String v) { set(4, v); }
	public Vector getReferenceList() { return list(5); }
	public void setReferenceList(Vector v) { set(5, v); }
	public Vector getProviderList() { return list(6); }
	public void setProviderList(Vector v) { set(6, v); }
}
