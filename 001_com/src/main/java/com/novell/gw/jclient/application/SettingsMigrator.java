package com.novell.gw.jclient.application;

import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.PathManager;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * This class implements the logic for migrating settings
 * (for instance, from a previous version)
 * Currently it is responsible for migrating the old file
 * interface_font.properties to interface.properties and the old
 * time zone label options to the date/time options
 * Usage:
 * <code>
 * SettingsMigrator.migrateGlobalSettings();
 * SettingsMigrator.migrateUserSettings(); //only after the user has been logged in
 *                                         //and ApplicationOptions initialized
 * </code>
 * You do not have to check if anything needs to be migrated --
 * the Migrator is safe to call multiple times
 */
class SettingsMigrator {
    private static Logger logger = Logger.getLogger(SettingsMigrator.class);

    /**
     * should be called after the user has been logged in
     * and the ApplicationOptions instance has been initialized
     */
    static void migrateUserSettings(){
        // Checked only when assertions are enabled; without them the migration runs regardless.
        assert EngineCommandManager.getUserInfo() != null: "user not logged in yet";
        //step 0: check if the user is logged in

        //step 1: upgrade alternate timezone settings
        migrateTimeZoneLabels();

    }

    /**
     * migrate the control AND the workstation timezone labels
     * for single user
    */
    private static void migrateTimeZoneLabels(){
        // Old keys are matched by suffix, whatever prefix they carry.
        String TIME_ZONE_LABEL_SUFFIX_OLD = ".alternate time zone label";
        String WORKSTATION_LABEL_SUFFIX_OLD = ".workstation time zone label";

        String oldControlLabelKey = null;
        String oldWorkstationLabelKey = null;

        String controlLabelString = "";
        String workstationLabelString = "";

        ApplicationOptions prop = ApplicationOptions.getInstance();
        // Only the first key with each suffix is taken and later matches are left in place. The
        // loop stops once both are found.
        for (String key : prop.keySet()){
            if (oldControlLabelKey == null && key.endsWith(TIME_ZONE_LABEL_SUFFIX_OLD)){
                oldControlLabelKey = key;
                controlLabelString = prop.getString(oldControlLabelKey, controlLabelString);
            }else {
                if (oldWorkstationLabelKey == null && key.endsWith(WORKSTATION_LABEL_SUFFIX_OLD)){
                    oldWorkstationLabelKey = key;
                    workstationLabelString = prop.getString(oldWorkstationLabelKey, workstationLabelString);
                }
            }

            if (oldControlLabelKey != null && oldWorkstationLabelKey != null)
                break;
        }

        // Old keys are removed and saved before the new options are written, so a repeated call
        // finds nothing and changes nothing.
        if (oldControlLabelKey != null) prop.remove(oldControlLabelKey);
        if (oldWorkstationLabelKey != null) prop.remove(oldWorkstationLabelKey);
        if (oldControlLabelKey != null || oldWorkstationLabelKey!= null) prop.saveChanges();
        if (oldControlLabelKey != null || oldWorkstationLabelKey != null){
            OptionManager optionManager = OptionManager.getInstance();

            // only take over the old labels where no label is set yet
            DateTimeOptions dateTimeOptions  = optionManager.getDateTimeOptions();
            // An old label is copied only when the new one is empty, so an existing label wins.
            if (oldControlLabelKey != null && "".equals(dateTimeOptions.getAlternateTimeZoneLabel()))
                dateTimeOptions.setAlternateTimeZoneLabel(controlLabelString);

            if (oldWorkstationLabelKey != null && "".equals(dateTimeOptions.getWorkstationTimeZoneLabel()))
                dateTimeOptions.setWorkstationTimeZoneLabel(workstationLabelString);

            // Written back whenever an old key was found, even if neither label changed.
            optionManager.setDateTimeOptions(dateTimeOptions);

        }
    } 



    /**
     * migrates the global (interface) settings
     *
     */
    static void migrateGlobalSettings(){
        migrateInterfaceFontToInterface();
    }
    /**
     * migrates the interface_font.properties to interface.properties
     *
     */

    private static void migrateInterfaceFontToInterface(){
        final String INTERFACE_FONT_PROPERTIES_FILE_OLD = "interface_font.properties";

        // The base path is concatenated directly, so it must end with a separator.
        File interfaceFile = new File(PathManager.getBaseOptionsPath() + "interface.properties");
        File interfaceFontFileOld = new File(PathManager.getBaseOptionsPath() + INTERFACE_FONT_PROPERTIES_FILE_OLD);

        // Renames only when the new file is absent, so an existing interface.properties is never
        // overwritten and a second call does nothing.
        if (!interfaceFile.exists() && interfaceFontFileOld.exists()){
            interfaceFontFileOld.renameTo(interfaceFile);
        }

    }


}
