package com.novell.gw.jclient.bl.impl.saver;

import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.Options;

import org.apache.log4j.Logger;

/**
 * Common contract for option managers: save stores an Options object and get reads one back, both
 * reporting failures as GWCommandException.
 */
public abstract class SaverManager {

    private static Logger logger = Logger.getLogger(SaverManager.class);
    
    /**
     * Saves the given options.
     * @param options
     * @throws GWCommandException
     */
    public abstract void save(Options options) throws GWCommandException;

    /**
     * Reads the options handled by this manager.
     * @return
     * @throws GWCommandException
     */
    public abstract Options get() throws GWCommandException;
}
