/*
 * Keeps the client's option groups in an in-memory cache keyed by option ID, loading each group
 * from a properties file on first request and writing it back whenever it is set. Each getter goes
 * through getOptions, which on a cache miss calls readOptions; readOptions finds the file through
 * filesMap and getOptionFilePath and passes the loaded Properties to the matching
 * OptionsProperties handler from propertiesMap, which builds the Options object. Setters go
 * through setOptions, which caches first and then calls writeOptions, so a failed write still
 * leaves the new values in memory. Login and send options bypass files, send options reading and
 * writing their item settings through GWCommandManager, while general and date-time options also
 * touch MachineSettings and data store settings. One shared instance is reached through
 * getInstance.
 */
package com.novell.gw.jclient.application.options;

import com.syreren.utils.Assertions;
import com.novell.gw.engine.EngineLocale;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.api.APIFactory;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.frames.options.compose.country.Language;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.PathManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;
import com.novell.gw.jclient.bl.om.options.ExtensionsOptions;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;
import com.novell.gw.jclient.bl.om.options.InterfaceOptions;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;
import com.novell.gw.jclient.bl.om.options.LoginOptions;
import com.novell.gw.jclient.bl.om.options.NotifierOptions;
import com.novell.gw.jclient.bl.om.options.Options;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;
import com.novell.gw.jclient.bl.om.options.QuickViewerOptions;
import com.novell.gw.jclient.bl.om.options.SendOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarsOptions;
import com.novell.gw.jclient.bl.om.options.properties.DateAndTimeOptionsProperties;
import com.novell.gw.jclient.bl.om.options.properties.EnvironmentOptionsProperties;
import com.novell.gw.jclient.bl.om.options.properties.ExtensionsOptionsProperties;
import com.novell.gw.jclient.bl.om.options.properties.GeneralOptionsProperties;
import com.novell.gw.jclient.bl.om.options.properties.InterfaceOptionsProperties;
import com.novell.gw.jclient.bl.om.options.properties.NotifierOptionsProperties;
import com.novell.gw.jclient.bl.om.options.properties.OptionsProperties;
import com.novell.gw.jclient.bl.om.options.properties.PrintingOptionsProperties;
import com.novell.gw.jclient.bl.om.options.properties.QuickViewerOptionsProperties;
import com.novell.gw.jclient.bl.om.options.properties.ToolBarProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.Logger;

public class OptionManager {
    private static Logger logger = Logger.getLogger(OptionManager.class);

    /**
     * The shared instance; null until the first getInstance call and again after freeInstance.
     */
    private static OptionManager instance;

    private static final String FILE_GENERAL_OPTIONS = "general.properties";
    private static final String FILE_PRINTING_OPTIONS = "printing.properties";
    private static final String FILE_ENVIRONMENT_OPTIONS = "environment.properties";
    private static final String FILE_INTERFACE_OPTIONS = "interface.properties";
    private static final String FILE_DATE_TIME_OPTIONS = "date_time.properties";
    private static final String FILE_NOTIFIER_OPTIONS = "notifier.properties";
    private static final String FILE_QUICK_VIEWER_OPTIONS = "quickviewer.properties";
    private static final String FILE_TOOLBAR_PROPERTIES = "toolbar.properties";
    private static final String FILE_EXTENSIONS_OPTIONS = "extensions.properties";

    /**
     * Creates the instance lazily; synchronized so two threads calling at once get the same
     * object.
     */
    public synchronized static OptionManager getInstance() {
        if (instance == null) {
            instance = new OptionManager();
        }
        return instance;
    }

    /**
     * Drops the shared instance, so the next getInstance builds a new one with an empty cache and
     * every group is read from its file again.
     */
    public synchronized static void freeInstance() {
        instance = null;
    }

    // Options Hash
    private final HashMap<String, Options> optionsHash = new HashMap<String, Options>();

    /**
     * Option ID to file name; readOptions refuses IDs that are not keys here, and
     * getOptionFilePath appends the mapped name to a directory path.
     */
    private final HashMap<String, String> filesMap = new HashMap<String, String>();
    {
        filesMap.put("General options", FILE_GENERAL_OPTIONS);
        filesMap.put("Printing options", FILE_PRINTING_OPTIONS);
        filesMap.put("Environment options", FILE_ENVIRONMENT_OPTIONS);
        filesMap.put("Interface options", FILE_INTERFACE_OPTIONS);
        filesMap.put("Date & Time options", FILE_DATE_TIME_OPTIONS);
        filesMap.put("Notifier options", FILE_NOTIFIER_OPTIONS);
        filesMap.put("QuickViewer options", FILE_QUICK_VIEWER_OPTIONS);
        filesMap.put("ToolBar options", FILE_TOOLBAR_PROPERTIES);
        filesMap.put("Extensions options", FILE_EXTENSIONS_OPTIONS);
    }

    /**
     * Option ID to the handler that converts between Options and Properties; it holds the same
     * nine IDs as filesMap, and an ID absent here can be neither read nor written.
     */
    private final HashMap<String, OptionsProperties> propertiesMap = new HashMap<String, OptionsProperties>();

    {
        propertiesMap.put("General options", new GeneralOptionsProperties());
        propertiesMap.put("Environment options", new EnvironmentOptionsProperties());
        propertiesMap.put("Printing options", new PrintingOptionsProperties());
        propertiesMap.put("Interface options", new InterfaceOptionsProperties());
        propertiesMap.put("Date & Time options", new DateAndTimeOptionsProperties());
        propertiesMap.put("Notifier options", new NotifierOptionsProperties());
        propertiesMap.put("QuickViewer options", new QuickViewerOptionsProperties());
        propertiesMap.put("ToolBar options", new ToolBarProperties());
        propertiesMap.put("Extensions options", new ExtensionsOptionsProperties());
    }

    /**
     * Built on demand by getMachineSettings, so read it through that getter rather than directly.
     */
    private MachineSettings machineSettings;

    public OptionManager() {
    }

    /**
     * Login options never touch a file: a cache miss just creates a fresh LoginOptions and caches
     * it.
     */
    public LoginOptions getLoginOptions() {
        LoginOptions result = (LoginOptions) optionsHash.get("Login options");
        if (result == null) {
            result = new LoginOptions();
            setLoginOptions(result);
        }
        return result;
    }

    public void setLoginOptions(LoginOptions options) {
        if (options != null) {
            // Stored under the object's own ID, so getLoginOptions only finds it again if that ID
            // is "Login options".
            optionsHash.put(options.getID(), options);
        }
    }

    public GeneralOptions getGeneralOptions() {
        GeneralOptions result;
        try {
            boolean isCreate = false;
            // Checked before getOptions, because getOptions caches the result. Locale data and the
            // HTML choices are filled in only when the object is first loaded from file, not on
            // later cached hits.
            if (optionsHash.get("General options") == null) {
                isCreate = true;
            }

            result = (GeneralOptions) getOptions("General options");

            if (isCreate) {
                readLocale(result);
                // The two HTML choices are the engine's text options, which the editor and the viewer read.
                result.setDefaultComposeHTML(getTextOption().isDefaultComposeHTML());
                result.setDefaultViewHTML(getTextOption().isDefaultReadHTML());
            }
        }
        catch (GWCommandException e) {
            logger.error(e);
            // On a read failure a default object is cached and written to file; readLocale and the
            // HTML choices are skipped for this fallback because the exception jumps past them.
            result = new GeneralOptions();
            setOptions(result);
        }
        return result;
    }

    /**
     * Fills the available languages and the selected interface language; the two steps have
     * separate try blocks so a failure in the first still lets the second run.
     */
    private void readLocale(GeneralOptions generalOptions) {
        // we should initialize languages
        try {
            EngineLocale[] engineLocales = EngineLocale.getAvailableLocales();

            // A null or empty locale list leaves the available languages as they were.
            if (engineLocales != null && engineLocales.length > 0) {
                Language []languages = new Language[engineLocales.length];

                for (int i = 0; i < engineLocales.length; i++) {
                    languages[i] = new Language(engineLocales[i].getCode(), engineLocales[i].getDisplayName());
                }

                generalOptions.setAvailableLanguages(languages);
            }
        }
        catch (Exception e) {
            logger.error(e, e); //$NON-NLS-1$
        }

        // we should initialize selected language
        try {
            EngineLocale curEngineLocale = EngineLocale.getCurrent();
            EngineLocale engineLocale = getMachineSettings().getInterfaceLanguage();
            // When the running locale differs from the stored interface language, the running one
            // is adopted only if it is among the available locales; otherwise the stored language
            // stays.
            if (!curEngineLocale.getLocale().equals(engineLocale.getLocale())) {
                // if the current locale is one of the available ones,
                // make it the Interface language

                EngineLocale[] locales = EngineLocale.getAvailableLocales();
                for (EngineLocale currentLocale : locales) {
                    if (currentLocale.getLocale().equals(curEngineLocale.getLocale())) {
                        getMachineSettings().setInterfaceLanguage(curEngineLocale);
                        engineLocale = curEngineLocale;
                        break;
                    }
                }
            }
            // engineLocale is either the stored machine setting or, after a match in the loop, the
            // running locale; e.g. stored French while running English that is available gives
            // English here and in MachineSettings.
            Language currLanguage = new Language(engineLocale.getCode(), engineLocale.getDisplayName());
            generalOptions.setInterfaceLanguage(currLanguage);
        }
        catch (Exception e) {
            logger.error(e, e); //$NON-NLS-1$
        }
    }

    public void setGeneralOptions(GeneralOptions options) {
        setOptions(options);
        // The default compose and read views go to the text options, which the editor and the viewer read.
        setTextOption(options.isDefaultComposeHTML(), options.isDefaultViewHTML(), null, null, null, null, null, null, null);
        if (options.getInterfaceLanguage() != null) {
            String langCode = options.getInterfaceLanguage().getCode();
            // An unknown language code gives no EngineLocale and leaves the machine setting
            // untouched.
            EngineLocale engineLocale = EngineLocale.getLocale(langCode);
            if (engineLocale != null) {

                // check if changed
                if (!engineLocale.getCode().equals(EngineLocale.getCurrent().getCode())) {
                    // Written only when the chosen code differs from the running locale's, so
                    // choosing the language already in use changes nothing.
                    getMachineSettings().setInterfaceLanguage(engineLocale);
                }

            }
        }
    }

    public PrintingOptions getPrintingOptions() {
        PrintingOptions result;
        try {
            result = (PrintingOptions) getOptions("Printing options");
        }
        catch (GWCommandException e) {
            logger.error(e);
            // Same fallback as the other getters: a default object is cached and written, so an
            // unreadable file is overwritten with defaults.
            result = new PrintingOptions();
            setOptions(result);
        }
        return result;
    }

    public void setPrintingOptions(PrintingOptions options) {
        setOptions(options);
    }

    /**
     * Send options are cached under a fixed key and, on first use, filled with item settings from
     * the server for the given user GUID.
     */
    public SendOptions getSendOptions(String uuid) {
        SendOptions result = (SendOptions) optionsHash.get("Send options");
        boolean isCreated = false;
        if (result == null) {
            result = new SendOptions();
            // Cached before the server read, so the object filled by readServerSendOptions is the
            // very one held in the cache.
            setSendOptions(result, uuid);
            readServerSendOptions(result, uuid);
            isCreated = true;
        }
        return result;
    }

    // Fills the item send options from the server, or defaults if they can't be fetched
    private static void readServerSendOptions(SendOptions puo, String userGuid) {

        ItemSendOptions itemSendOptions = null;
        try {
            itemSendOptions = GWCommandManager.getInstance(userGuid).getItemSendOptions();      
        }
        catch (GWCommandException e) {
            logger.error(e);
        }         
        // A failed or empty server reply still leaves a default ItemSendOptions, so callers never
        // see null item settings from this path.
        puo.setItemSendOptions((itemSendOptions == null ? new ItemSendOptions() : itemSendOptions));
    }
    
    /**
     * Null is ignored; otherwise the cache is updated first, then the item settings are pushed to
     * the server, and a server failure is only logged, leaving the cached values in place.
     */
    public void setSendOptions(SendOptions options, String uuid) {
        //store in hash
        if (options == null) {
            return;
        }
        optionsHash.put(options.getID(), options);
        
        //store on server
        if (options.getItemSendOptions() != null) {
            try {
                GWCommandManager.getInstance(uuid).modifyItemSendOptions(options.getItemSendOptions());
            }
            catch (GWCommandException e) {
                logger.error(e, e);
            }            
       }       
    }

    public InterfaceOptions getInterfaceOptions() {
        InterfaceOptions result;
        try {
            result = (InterfaceOptions) getOptions("Interface options");
        }
        catch (GWCommandException e) {
            logger.error(e);
            result = new InterfaceOptions();
            setOptions(result);
        }
        return result;
    }

    public void setInterfaceOptions(InterfaceOptions options) {
        setOptions(options);
    }

    public DateTimeOptions getDateTimeOptions() {
        DateTimeOptions result;
        try {
            result = (DateTimeOptions) getOptions("Date & Time options");
        }
        catch (GWCommandException e) {
            logger.error(e);
            result = new DateTimeOptions();
            setOptions(result);
        }

        // The flag makes the data store read happen once per object, whether it came from the
        // cache, the file or the fallback.
        if (!result.isDataStoreSettingsRead()) {
            result.readFromDataStoreSettings();
        }

        return result;
    }

    public void setDateTimeOptions(DateTimeOptions options) {
        // The data store settings are written before the file, so a failed file write in
        // setOptions still leaves the data store changed.
        options.writeToDataStoreSettings();
        setOptions(options);
    }

    public NotifierOptions getNotifierOptions() {
        NotifierOptions result;
        try {
            result = (NotifierOptions) getOptions("Notifier options");
        }
        catch (GWCommandException e) {
            logger.error(e);
            result = new NotifierOptions();
            setOptions(result);
        }
        return result;
    }

    public void setNotifierOptions(NotifierOptions options) {
        setOptions(options);
    }

    public void setQuickViewerOptions(QuickViewerOptions options) {
        setOptions(options);
    }

    public QuickViewerOptions getQuickViewerOptions() {
        QuickViewerOptions result;
        try {
            result = (QuickViewerOptions) getOptions("QuickViewer options");
        }
        catch (GWCommandException e) {
            e.printStackTrace();
            result = new QuickViewerOptions();
            setOptions(result);
        }
        return result;
    }

    public void setToolBarOptions(ToolBarsOptions options) {
        setOptions(options);
    }

    public ToolBarsOptions getToolBarsOptions() {
        ToolBarsOptions result;
        try {
            result = (ToolBarsOptions) getOptions("ToolBar options");
        }
        catch (GWCommandException e) {
            e.printStackTrace();
            result = new ToolBarsOptions();
            setOptions(result);
        }
        return result;
    }

    public EnvironmentOptions getEnvironmentOptions() {
        EnvironmentOptions result;
        try {
            result = (EnvironmentOptions) getOptions("Environment options");
        }
        catch (GWCommandException e) {
            logger.error(e);
            result = new EnvironmentOptions();
            setOptions(result);
        }

        return result;
    }

    public void setEnvironmentOptions(EnvironmentOptions options) {
        setOptions(options);
    }

    public ExtensionsOptions getExtensionsOptions() {
        ExtensionsOptions result;
        try {
            result = (ExtensionsOptions) getOptions("Extensions options");
        }
        catch (GWCommandException e) {
            logger.error(e);
            result = new ExtensionsOptions();
            setOptions(result);
        }
        return result;
    }

    public void setExtensionsOptions(ExtensionsOptions options) {
        setOptions(options);
    }

    /**
     * Cache first, file on a miss; an exception from readOptions propagates and nothing is cached
     * for that ID.
     */
    private Options getOptions(String id) throws GWCommandException {
        Options result = optionsHash.get(id);

        if (result == null) {
            result = readOptions(id);
            optionsHash.put(id, result);
        }

        return result;
    }

    /**
     * Null is ignored; the cache is updated before the write, and write errors are logged rather
     * than thrown, so callers cannot tell whether the file was saved.
     */
    private void setOptions(Options options) {

        if (options == null) {
            return;
        }

        optionsHash.put(options.getID(), options);

        try {
            writeOptions(options);
        }
        catch (Exception e) {
            logger.error(e);
            logger.debug(e, e);
        }
    }

    /**
     * A failed save is logged and the cache is cleared anyway, so unsaved values are lost.
     */
    public static void saveAndClear() {
        try {
            OptionManager.save();
        }
        catch (GWCommandException e) {
            logger.error(e);
        }
        OptionManager.clearOptions();

    }

    /**
     * Goes through getInstance, so it creates the instance if none exists; the next getter reads
     * from file again.
     */
    public static void clearOptions() {
        OptionManager.getInstance().optionsHash.clear();
    }
    
    public String getCachingPath()
    {
        return getMachineSettings().getPathToCache();
    }
    
    /**
     * Delegates to MachineSettings, so the path is kept there rather than in this class.
     */
    public void setCashingPath(String path)
    {
        getMachineSettings().setPathToCache(path);
    }
    
    /**
     * Created once per instance; the APIFactory.getEngine call runs before MachineSettings is
     * constructed and its return value is discarded.
     */
    public MachineSettings getMachineSettings()
    {
        if(machineSettings == null) {
            APIFactory.getEngine();
            machineSettings = new MachineSettings();
        }
        return machineSettings;
    }
    
    /**
     * Text options for the current data store, cached after the first read and reset by
     * setTextOption.
     */
    private MachineSettings.TextOption textOption = null;
    
    public MachineSettings.TextOption getTextOption() {
        if (textOption == null) {
            // The data store is the current one of the user whose GUID EngineCommandManager holds.
            IDataStore dst = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore();
            textOption = getMachineSettings().getTextOption(dst.getNativeDataStore());
        }
        return textOption;
    }
    
    // You can set TextOption only for Current Datastore
    public boolean setTextOption(Boolean archive, Boolean cache, Boolean fulltext, String codePageArchive,
            Integer indentsArchive, String codePageCache, Integer indentsCache, String codePageFullText,
            Integer indentsFullText) {
        final IDataStore dst =
            GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore();
        final boolean ok =
            getMachineSettings().setTextOption(dst.getNativeDataStore(), archive, cache, fulltext,
                codePageArchive, indentsArchive, codePageCache, indentsCache, codePageFullText, indentsFullText);
        // Reset after every write so the next getTextOption reads fresh values instead of the ones
        // cached before this change.
        textOption = null;
        return ok;
    }

    /**
     * Loads one group from disk; synchronized on the instance, as is writeOptions, so a read and a
     * write of the same file do not overlap.
     */
    public synchronized Options readOptions(String optionID) throws GWCommandException {
        if (!filesMap.keySet().contains(optionID)) {
            Assertions.assertIllegalArgument("Option [" + optionID + "] is not supported"); //$NON-NLS-1$
        }
        Properties props = new Properties();
        try {
            // createOptionsFile makes an empty file if none exists, so a first run loads an empty
            // Properties instead of failing with FileNotFoundException.
            FileInputStream inStream = new FileInputStream(createOptionsFile(optionID));
            try {
                props.load(inStream);
            }
            finally {
                inStream.close();
            }
        }
        catch (IOException e) {
            logger.error(e);
            throw new GWCommandException("Error while reading file :", e); //$NON-NLS-1$
        }
        // Because filesMap and propertiesMap hold the same nine IDs, an ID that reached this point
        // always finds a handler.
        OptionsProperties optionsProperties = getOptionsProperties(optionID);
        return optionsProperties.readOptions(props);
    }

    /**
     * Converts the object through its handler and replaces the whole file; IO failures become
     * GWCommandException.
     */
    public synchronized void writeOptions(Options options) throws GWCommandException {
        Assertions.assertNotNull(options, "Can not write NULL options object"); //$NON-NLS-1$
        String optionsID = options.getID();
        OptionsProperties optionsProperties = getOptionsProperties(optionsID);
        // Outside the try, so an exception from the handler's conversion reaches the caller
        // unchanged.
        Properties props = optionsProperties.createProperties(options);
        try {
            FileOutputStream stream = new FileOutputStream(createOptionsFile(optionsID));
            try {
                // The option ID is stored as the file's header comment line.
                props.store(stream, optionsID);
            }
            finally {
                stream.close();
            }
        }
        catch (IOException e) {
            logger.error(e, e);
            throw new GWCommandException("Failed to write options '" + optionsID + "' :", e); //$NON-NLS-1$
        }
        catch (Exception e) {
            logger.error("Internal error occured while writing properties to the file."); //$NON-NLS-1$
            logger.error(e, e);
        }
    }

    /**
     * Writes every cached object that has a properties handler, including ones loaded and never
     * changed. Login and send options are kept only in the cache and are skipped.
     */
    public static void save() throws GWCommandException {
        // The first IO failure throws out of the loop, leaving the remaining groups unwritten.
        Collection<Options> optionsCollection = getInstance().optionsHash.values();
        for (Options options : optionsCollection) {
            if (getInstance().propertiesMap.containsKey(options.getID()))
                getInstance().writeOptions(options);
        }
    }

    /**
     * An unknown ID throws GWCommandException; through setOptions that becomes a log entry and the
     * object stays only in the cache.
     */
    private OptionsProperties getOptionsProperties(String id) throws GWCommandException {
        OptionsProperties result = propertiesMap.get(id);
        if (result == null) {
            throw new GWCommandException("There is no appropriate properties handler for options [" + id + ']'); //$NON-NLS-1$
        }
        return result;
    }

    /**
     * Login and interface files live in the base options directory, all others in the user one;
     * e.g. "Printing options" gives the user options path followed directly by
     * "printing.properties", with no separator added between them.
     */
    private String getOptionFilePath(String optionsID) {
        String dirPath = PathManager.getUserOptionsPath();
        if ("Login options".equals(optionsID))
            dirPath = PathManager.getBaseOptionsPath();
        else if ("Interface options".equals(optionsID))
            dirPath = PathManager.getBaseOptionsPath();
        return dirPath + filesMap.get(optionsID);
    }

    /**
     * Creates the file but not its directory; the caller is handed a File that exists once this
     * returns.
     */
    private File createOptionsFile(String optionsID) throws IOException {
        File file = new File(getOptionFilePath(optionsID));
        if (!file.exists())
            file.createNewFile();

        return file;
    }
}
