/*
 * Reads and writes the GUI parameter option set through the shared OptionManager. The class is a
 * lazily created singleton, and its private constructor leaves getInstance as the only way to get
 * it.
 */
package com.novell.gw.jclient.bl.impl.saver;

import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.Options;

import org.apache.log4j.Logger;

public class FrameOptionsManager extends SaverManager {

    private static Logger logger = Logger.getLogger(FrameOptionsManager.class);
    
    private static FrameOptionsManager instance;

    private FrameOptionsManager() {
    }

    /**
     * @return the shared frame options manager
     */
    public static synchronized FrameOptionsManager getInstance() {
        // Synchronizing on the class makes this null check and the creation atomic, so every
        // caller receives the same instance.
        if (instance == null) {
            instance = new FrameOptionsManager();
        }

        return instance;
    }

    /**
     * @return
     * @throws GWCommandException
     *@see com.novell.gw.jclient.bl.impl.saver.SaverManager#get()
     */
    public Options get() throws GWCommandException {
        return OptionManager.getInstance().readOptions("GUI parameters");
    }



    /**
     * @param options
     * @throws GWCommandException
     *@see com.novell.gw.jclient.bl.impl.saver.SaverManager#save(com.novell.gw.jclient.bl.om.options.Options)
     */
    public void save(Options options) throws GWCommandException {
        // Writing does not use the "GUI parameters" label. The given Options go straight to
        // writeOptions, and any GWCommandException from it reaches the caller.
        OptionManager.getInstance().writeOptions(options);
    }
}
