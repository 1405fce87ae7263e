/*
 * Declares, as string constants, the attribute names that the web access snap-in reads and writes
 * on directory objects, grouped for the profile object and for the service provider object.
 * NdsXmlDocument.loadXmlFromNds looks up NDA_XML_STREAM on an object and parses the first value of
 * that attribute as an XML document. The interface holds only constants and no state.
 */
package com.novell.webaccess.snapins.common;

public interface WebAccessNDSConstants {

    // Web Access Profile Object
    public static final String NDA_COMMON_NAME = "CN";
    public static final String NDA_APPLICATION_TYPE = "ndaApplicationType";
    /**
     * The strings are passed as-is to getAttribute and getAttributeDefinition by
     * NdsXmlDocument.saveAttr, so spaces, punctuation and case are part of each name.
     */
    public static final String NDA_NETWORK_ADDRESS = "Network Address";
    public static final String NDA_PORT = "NDA: Port";
    public static final String NDA_VERSION = "ndaVersion";
    public static final String NDA_LOG_CONSOLE_ENABLED ="ndaLogConsoleEnabled";
    public static final String NDA_LOG_LANGUAGE = "ndaLogLanguage";
    public static final String NDA_LOG_LEVEL = "ndaLogLevel";
    public static final String NDA_LOG_TIMESTAMP_FORMAT = "ndaLogTimestampFormat";
    public static final String NDA_LOG_MAX_SIZE = "ndaLogMaxSize";
    public static final String NDA_LOG_MAX_AGE = "ndaLogMaxAge";
    public static final String NDA_TEMPLATES_CACHE_ENABLE = "ndaTemplatesCacheEnable";
    public static final String NDA_TEMPLATES_CACHE_SIZE = "ndaTemplatesCacheSize";
    public static final String NDA_TEMPLATES_LANGUAGE = "ndaTemplatesLanguage";
    public static final String NDA_TEMPLATES_USER_INTERFACE = "ndaTemplatesUserInterface";
    public static final String NDA_TEMPLATES_JAVA_PACKAGE = "ndaTemplatesJavaPackage";
    public static final String NDA_TEMPLATES_IMAGES_URL = "ndaTemplatesImagesURL";
    public static final String NDA_TEMPLATES_APPLETSR_URL = "ndaTemplatesAppletsURL";
    public static final String NDA_DEFAULT_PROVIDER = "ndaDefaultProvider";
    public static final String NDA_HELP_URL = "ndaHelpURL";
    public static final String NDA_ALLOW_PW_CHANGE = "ndaAllowPWChange";
    public static final String NDA_TIMEOUT = "ndaTimeout";
    public static final String NDA_USE_CLIENT_IP = "ndaUseClientIP";
    public static final String NDA_ADMIN_ACCESS_ENABLE = "ndaAdminAccessEnable";
    public static final String NDA_XML_STRING = "ndaXMLString";
    /**
     * loadXmlFromNds reads this attribute's first value component as a StreamValue. saveXML writes
     * a stream-syntax value to whatever attribute name its caller passes.
     */
    public static final String NDA_XML_STREAM = "ndaXMLStream";


    // additional constants needed by SNAP-IN
    public static final String NDA_PROVIDER_LIST =  "ndaProviderList";
    public static final String NDA_LOG_PATH = "ndaLogPath";
    public static final String NDA_CONFIG_FILE_PATH = "ndaConfigFilePath";
    public static final String NDA_SECURITY_TIMEOUT_PATH = "ndaSecurityTimeoutPath";
    public static final String NDA_DEFAULT_LANGUAGE = "ndaDefaultLanguage";
    public static final String NDA_TEMPLATES_PATH = "ndaTemplatesPath";
    public static final String NDA_FILE_UPLOAD_PATH = "ndaFileUploadPath";
    public static final String NDA_LOGOUT_URL = "ndaLogoutURL";


    /* Web Access Service Provider Object */
    public static final String COMMONE_NAME_SP ="CN";
    public static final String NDA_PROVIDER_TYPE_SP ="ndaProviderType";
    public static final String NDA_XML_STRING_SP =    "ndaXMLString";
    public static final String NDA_XML_STREAM_SP = "ndaXMLStream";
    public static final String NDA_CONFIG_FILE_PATH_SP =    "ndaConfigFilePath";
    public static final String NDA_REFERENCE_LIST_SP ="ndaReferenceList";
    public static final String NDA_PROVIDER_ID_SP ="ndaProviderID";
    public static final String NDA_PROVIDER_CODE_SP= "ndaProviderCode";
    public static final String NDA_SERVICE_ENABLE_SP= "ndaServiceEnable";
}
