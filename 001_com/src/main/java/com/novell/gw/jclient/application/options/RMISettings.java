package com.novell.gw.jclient.application.options;

import com.novell.gw.jclient.bl.om.PathManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Hold the RMISettings object to be stored in options file.  
 */
public class RMISettings implements Serializable {
	
	private static Logger logger = Logger.getLogger(RMISettings.class);
	
	private static final String PROPS_FILE_NAME = "rmi.options";
	/**
	 * The port is kept in its own file under this key, apart from
	 * OptionsConstants.RMI_REGISTRY_PORT.
	 */
	private static final String SETTING_RMI_PORT = "rmi.port";
	private static final int DEFAULT_RMI_PORT = 1099;
	
	private static RMISettings instance;
	private String optionsFileName;
	

	public static RMISettings getInstance() {
		if (instance == null) {
			instance = new RMISettings();
		}
		return instance;
	}
	
	private Hashtable settings = null;

	private RMISettings() {
		optionsFileName = PathManager.getBaseOptionsPath();
		// Plain concatenation, so the base options path must already end with a file separator.
		optionsFileName = optionsFileName + PROPS_FILE_NAME;
		settings = new Hashtable();
		// A missing or unreadable file is only logged and leaves the table empty, so getRMIPort
		// returns 1099.
		load(optionsFileName);
	}

	private void save() {
		try {
			File saveFile = new File(optionsFileName);
			// On a first start the options folder is not made yet (GWClient makes it after the RMI server).
			saveFile.getParentFile().mkdirs();
			saveFile.createNewFile();
			FileOutputStream out = new FileOutputStream(saveFile);
			ObjectOutputStream s = new ObjectOutputStream(out);
			writeObject(s);
		} catch (IOException excp) {
			logger.error(excp, excp);
		}
	}

	private void load(String fileName) {
		try {
			FileInputStream in = new FileInputStream(fileName);
			ObjectInputStream s = new ObjectInputStream(in);
			readObject(s);
		} catch (IOException excp) {
			logger.error(excp, excp);
		} catch (ClassNotFoundException excp) {
			logger.error(excp, excp);
		}
	}
	
	/**
	 * These private methods have the signatures Java serialization calls on a Serializable class,
	 * so serializing an instance writes just the table.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(settings);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		settings = (Hashtable)in.readObject();
	}
	
	public void storeRMIPort(int port) {
		settings.put(SETTING_RMI_PORT, new Integer(port));
		save();
	}
	
	public int getRMIPort() {
		Integer port = (Integer)settings.get(SETTING_RMI_PORT);
		return (port != null) ? port.intValue() : DEFAULT_RMI_PORT;
	}
}
