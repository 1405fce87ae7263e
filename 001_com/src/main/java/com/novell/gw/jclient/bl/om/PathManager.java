/*
 * Builds per-user settings paths under the user's home directory, keyed by the name from
 * EngineCommandManager.getUserInfo(), or ".unknown_user" when there is none. Each call to
 * getUserOptionsPath first moves data from the old ".Groupwise" location into ".novell/groupwise",
 * then makes sure the directory exists. The temp folder is a "Client" subfolder of it. Returned
 * paths end with a separator so callers can append file names.
 */
package com.novell.gw.jclient.bl.om;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.io.File;

import org.apache.log4j.Logger;

public class PathManager {
	private static Logger logger = Logger.getLogger(PathManager.class);

	public static final String OLDOPTIONSPATH = Utils.USER_HOME + File.separator + ".Groupwise" + File.separator;
	private static final String OPTIONSPATH = Utils.USER_HOME + File.separator + ".novell" + File.separator + "groupwise" + File.separator;

	public static String getBaseOptionsPath() {
		return OPTIONSPATH;
	}

	/**
	 * Migration runs on every call. When only the old directory exists, it is renamed whole. When
	 * both exist, old files are moved only where no file of that name exists yet, and then the old
	 * directory is cleared and deleted. The results of rename and delete are only logged.
	 */
	public static String getUserOptionsPath() {
		String userOptionsPath = getBaseOptionsPath() + getUserName();
		File userOptionsDir = new File(userOptionsPath);
		File oldUserOptionsDir = new File(OLDOPTIONSPATH + getUserName());

		if (oldUserOptionsDir.exists()) {
			if (!userOptionsDir.exists()) {
				boolean renamed = oldUserOptionsDir.renameTo(userOptionsDir);
				logger.debug("Renamed old user dir: " + renamed);
			} else {
				File[] oldFiles = oldUserOptionsDir.listFiles();
				for (int i = 0; i < oldFiles.length; i++) {
					File oldFile = oldFiles[i];
					File newFile = new File(userOptionsDir, oldFile.getName());

					// Existing files in the new directory win. An old file with the same name is
					// not moved, and the clearing that follows removes it.
					if (!newFile.exists()) {
						boolean renamed = oldFile.renameTo(newFile);
						logger.debug("Moved file (" + oldFile.getName() + ") from old user dir to new user dir: " + renamed);
					}
				}

				Utils.clearDir(oldUserOptionsDir);
				boolean deleted = oldUserOptionsDir.delete();
				logger.debug("Deleted old user dir: " + deleted);
			}
		}

		if (!userOptionsDir.exists()) {
			userOptionsDir.mkdirs();
		}

		// The trailing separator lets getTempFolderPath append "Client" directly.
		return userOptionsPath + File.separator;
	}

	public static String getTempFolderPath() {
		String path = PathManager.getUserOptionsPath() + "Client";
		File tempDir = new File(path);
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		return path + File.separator;
	}

	private static String getUserName() {
		GWUserInfo userInfo = EngineCommandManager.getUserInfo();
		return userInfo == null ? ".unknown_user" : userInfo.getName();
	}

	/**
	 * Resolving the path creates the folder through getTempFolderPath, and deleteDirTree then
	 * removes it with everything inside.
	 */
	public static void deleteUserTempDir() {
		String userTempDir = PathManager.getTempFolderPath();
		if (userTempDir != null) {
			File fUserTempDir = new File(userTempDir);
			deleteDirTree(fUserTempDir);
		}
	}

	/**
	 * Depth-first delete: files and subdirectories go first so that the directory is empty when it
	 * is deleted. listFiles returns null for a non-directory or on an I/O error, and the method
	 * then deletes nothing. Failed deletes are ignored.
	 */
	private static void deleteDirTree(final File dir) {
		File[] files = dir.listFiles();
		if (files == null) return;
		for (File file : files) {
			if (file.isDirectory()) {
				deleteDirTree(file);
			} else {
				file.delete();
			}
		}
		dir.delete();
	}
}
