/*
 * Stores and reads the alarm option set through the shared OptionManager. get reads the set
 * labelled "Alarm options", and save writes the Options object it is handed.
 */
package com.novell.gw.jclient.bl.impl.saver;

import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.Options;

import org.apache.log4j.Logger;

public class AlarmManager extends SaverManager {

    private static Logger logger = Logger.getLogger(AlarmManager.class);
    
    private static AlarmManager instance;

    /**
     * Get alarm manager instance
     * @return instance of alarm manager
     */
    public static synchronized AlarmManager getInstance() {
        // The instance is created on the first call. The method is synchronized on the class, so
        // concurrent first callers still share one instance.
        if (instance == null) {
            instance = new AlarmManager();
        }

        return instance;
    }

    /**
     * @see com.novell.gw.jclient.bl.impl.saver.SaverManager#save(com.novell.gw.jclient.bl.om.options.Options)
     * @param options
     * @throws GWCommandException
     */
    public void save(Options options) throws GWCommandException {
        OptionManager.getInstance().writeOptions(options);
    }

    /**
     * @see com.novell.gw.jclient.bl.impl.saver.SaverManager#get()
     * @return
     * @throws GWCommandException
     */
    public synchronized Options get() throws GWCommandException {
        // The label picks which stored option set is read. FrameOptionsManager reads another label
        // from the same OptionManager.
        return OptionManager.getInstance().readOptions("Alarm options");
    }
}
