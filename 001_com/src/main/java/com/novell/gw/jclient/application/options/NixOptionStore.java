/*
 * Keeps options as a Hashtable in memory, filled at construction by Java deserialization of the
 * file display.options under the user options path and written back as a whole by save. Getters
 * return the default when a key is absent, and a key holding another type throws
 * ClassCastException. Puts change only memory until save is called.
 */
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
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class NixOptionStore implements OptionsStore, Serializable
{

	private static Logger logger = Logger.getLogger(NixOptionStore.class);

	private String PROPS_FILE_NAME;
	private Hashtable<String, Object> table = null;

	public NixOptionStore() {
		String optionsPath = PathManager.getUserOptionsPath();
		PROPS_FILE_NAME = optionsPath + "display.options";
		// The table is created before load, so a missing or unreadable file leaves an empty store
		// instead of a null one, since load only logs the error.
		table = new Hashtable<String,Object>();
		load(PROPS_FILE_NAME);
	}
	
	
	@Override
	public String getString(String option, String defaultValue) {
		if(table.containsKey(option)) {
			return (String) table.get(option);
		}
		else {
			return defaultValue;
		}
	}

	
	@Override
	public boolean getBoolean(String option, boolean defaultValue) {
		if(table.containsKey(option)) {
			return ((Boolean) table.get(option)).booleanValue();
		}
		else {
			return defaultValue;
		}
	}


	public Integer getInteger(String option) {
		// Returns null for an absent key, unlike the overload that takes a default.
		return (Integer) table.get(option);
	}


	@Override
	public int getInteger(String option, int defaultValue) {
		if(table.containsKey(option)) {
			return ((Integer) table.get(option)).intValue();
		}
		else {
			return defaultValue;
		}
	}


	public List getList(String option) {
		return (List) table.get(option);
	}


	public void put(String option, List value) {
		// Hashtable rejects null values, so a null list or string throws NullPointerException here
		// and in the String overload.
		table.put(option, value);
	}


	@Override
	public void put(String option, String value)
	{
		table.put(option, value);
	}
	

	@Override
	public void put(String option, boolean value)
	{
		table.put(option, Boolean.valueOf(value));
	}

	
	@Override
	public void put(String option, int value)
	{
		table.put(option, new Integer(value));
	}


	public Object remove(String option)
	{
		return table.remove(option);
	}
	

	/**
	 * These private methods are the custom serialization hooks and are also the helpers that save
	 * and load call directly. Only the table is written, not the file name.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(table);
	}


	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException	{
		table = (Hashtable) stream.readObject();
	}

	
	public void save() {
		FileOutputStream fos;
		try {
			File file = new File(PROPS_FILE_NAME);
			// createNewFile does nothing if the file exists, and the output stream then truncates
			// it, so the previous contents are replaced entirely.
			file.createNewFile();
			fos = new FileOutputStream(file);
			ObjectOutputStream object_out = new ObjectOutputStream(fos);
			writeObject(object_out);
			object_out.close();
		} catch (IOException ioex) {
			logger.error(ioex, ioex);
		}
	}


	private void load(String fileName)	{
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(fileName);
			ObjectInputStream o_in = new ObjectInputStream(fis);
			readObject(o_in);
		} 
		catch (IOException e) {
			logger.error(e, e);
		}
		catch (ClassNotFoundException e) {
			logger.error(e, e);
		}
		finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					logger.error(e, e);
				}
			}
		}
	}


	public Set<String> keySet()
	{
		return table.keySet();
	}
}
