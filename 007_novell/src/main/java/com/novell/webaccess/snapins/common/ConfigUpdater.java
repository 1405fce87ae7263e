package com.novell.webaccess.snapins.common;

/**
 * Implementations read and change entries through cfile; changes stay in memory until
 * ConfigFile.write runs.
 */
public interface ConfigUpdater{

    /**
     * An interface to be implemented by classes that store information in their
     * config file and want to update it.
     * @param cfile config file object that represents the web config file that needs
     * to be updated.
     * For every class that relies on updating the configuration file on some events,
     * this method should be used to get the info from the config file and update the
     * config file.
     */
    public void updateConfigFileData(ConfigFile cfile);
}
