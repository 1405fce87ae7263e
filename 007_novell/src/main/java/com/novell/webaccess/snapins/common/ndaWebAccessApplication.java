/*
 * Maps each property of an application object to a fixed slot in the inherited attribute table.
 * Getters read the loaded value by index; setters store a value and mark that slot dirty, so the
 * next save writes it. The slot number in each accessor must match the position of its attribute
 * name in ATTRS.
 */
package com.novell.webaccess.snapins.common;

import java.util.Vector;

/**
 * A web access application object (ndaWebAccessApplication) of the directory: its settings,
 * its list of service providers and its XML configuration.
 */
public class ndaWebAccessApplication extends NdaObject implements WebAccessNDSConstants
{
	/**
	 * Position in this array is both the slot index and the dirty bit. The 28 names use bits 0 to
	 * 27, within the 64 that a long holds. Reordering the array without renumbering every accessor
	 * would read and write the wrong attributes.
	 */
	private static final String[] ATTRS = { NDA_CONFIG_FILE_PATH, NDA_DEFAULT_PROVIDER, NDA_FILE_UPLOAD_PATH, NDA_HELP_URL, NDA_LOG_LANGUAGE, NDA_LOG_LEVEL, NDA_LOG_PATH, NDA_LOG_TIMESTAMP_FORMAT, NDA_LOGOUT_URL, NDA_TEMPLATES_APPLETSR_URL, NDA_TEMPLATES_IMAGES_URL, NDA_TEMPLATES_USER_INTERFACE, NDA_TEMPLATES_JAVA_PACKAGE, NDA_TEMPLATES_LANGUAGE, NDA_TEMPLATES_PATH, NDA_SECURITY_TIMEOUT_PATH, NDA_DEFAULT_LANGUAGE, NDA_APPLICATION_TYPE, NDA_XML_STREAM, NDA_LOG_MAX_AGE, NDA_LOG_MAX_SIZE, NDA_TIMEOUT, NDA_TEMPLATES_CACHE_SIZE, NDA_LOG_CONSOLE_ENABLED, NDA_TEMPLATES_CACHE_ENABLE, NDA_USE_CLIENT_IP, NDA_ADMIN_ACCESS_ENABLE, NDA_PROVIDER_LIST };

	public ndaWebAccessApplication()
	{
		// Only the provider list keeps all its values; every other slot keeps just the first value
		// read.
		super(ATTRS, new String[] { NDA_PROVIDER_LIST });
	}

	public String getConfigFile() { return str(0); }
	public void setConfigFile(String v) { set(0, v); }
	public String getDefaultProvider() { return str(1); }
	public void setDefaultProvider(String v) { set(1, v); }
	public String getFileUploadPath() { return str(2); }
	public void setFileUploadPath(String v) { set(2, v); }
	public String getHelpUrl() { return str(3); }
	public void setHelpUrl(String v) { set(3, v); }
	public String getLogLanguage() { return str(4); }
	public void setLogLanguage(String v) { set(4, v); }
	public String getLogLevel() { return str(5); }
	public void setLogLevel(String v) { set(5, v); }
	public String getLogPath() { return str(6); }
	public void setLogPath(String v) { set(6, v); }
	public String getLogTimeFormat() { return str(7); }
	public void setLogTimeFormat(String v) { set(7, v); }
	public String getLogoutUrl() { return str(8); }
	public void setLogoutUrl(String v) { set(8, v); }
	public String getTemplatesAppletsUrl() { return str(9); }
	public void setTemplatesAppletsUrl(String v) { set(9, v); }
	public String getTemplatesImagesUrl() { return str(10); }
	public void setTemplatesImagesUrl(String v) { set(10, v); }
	public String getTemplatesInterface() { return str(11); }
	public void setTemplatesInterface(String v) { set(11, v); }
	public String getTemplatesJavaPackage() { return str(12); }
	public void setTemplatesJavaPackage(String v) { set(12, v); }
	public String getTemplatesLanguage() { return str(13); }
	public void setTemplatesLanguage(String v) { set(13, v); }
	public String getTemplatesPath() { return str(14); }
	public void setTemplatesPath(String v) { set(14, v); }
	public String getTimeoutPath() { return str(15); }
	public void setTimeoutPath(String v) { set(15, v); }
	public String getDefaultLanguage() { return str(16); }
	public void setDefaultLanguage(String v) { set(16, v); }
	/**
	 * No setter touches slot 17, so the application type is read by load but never marked dirty or
	 * written by save.
	 */
	public String getType() { return str(17); }
	public String getXML() { return str(18); }
	/**
	 * A dirty non-null string is parsed and written through the XML document; a null one falls
	 * through to plain deletion of the attribute.
	 */
	public void setXML(String v) { set(18, v); }
	/**
	 * Gives the loaded Long, or else the trimmed text parsed as a long, or 0 when absent or
	 * unparsable: " 30 " gives 30 and "abc" gives 0.
	 */
	public long getLogMaxAge() { return num(19); }
	/**
	 * The value is stored as a Long, so save hands a Long to the attribute syntax.
	 */
	public void setLogMaxAge(long v) { set(19, Long.valueOf(v)); }
	public long getLogMaxSize() { return num(20); }
	public void setLogMaxSize(long v) { set(20, Long.valueOf(v)); }
	public long getTimeout() { return num(21); }
	public void setTimeout(long v) { set(21, Long.valueOf(v)); }
	public long getTemplatesCacheSize() { return num(22); }
	public void setTemplatesCacheSize(long v) { set(22, Long.valueOf(v)); }
	/**
	 * Reads slot 23, NDA_LOG_CONSOLE_ENABLED. It is true for Boolean true or for the text "true"
	 * in any case or "1", and false when absent.
	 */
	public boolean getLogFileEnable() { return bool(23); }
	public void setLogFileEnable(boolean v) { set(23, Boolean.valueOf(v)); }
	public boolean getTemplatesCacheEnable() { return bool(24); }
	public void setTemplatesCacheEnable(boolean v) { set(24, Boolean.valueOf(v)); }
	public boolean getUseClientIP() { return bool(25); }
	public void setUseClientIP(boolean v) { set(25, Boolean.valueOf(v)); }
	public boolean getAdminEnable() { return bool(26); }
	public void setAdminEnable(boolean v) { set(26, Boolean.valueOf(v)); }
	/**
	 * Returns the held Vector itself. Editing it does not mark the slot dirty, so call
	 * setProviderList for save to write the change.
	 */
	public Vector getProviderList() { return list(27); }
	public void setProviderList(Vector v) { set(27, v); }
}
