package com.novell.gw.jclient.application.controls.panelviews;

import com.novell.gw.jclient.api.interfaces.folder.IFolder;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Manages view models.
 */
public class MultiPanelViewModelManager
{
	private static Logger logger = Logger.getLogger(MultiPanelViewModelManager.class);

	/**
	 * At most this many models are cached. When the cache is full, the least frequently used model
	 * is evicted before a new one is added.
	 */
	private static int MAX_SIZE = 20;

	private static MultiPanelViewModelManager instance = null;

	/**
	 * Keyed by folder id only. The user guid is used only when a model is created, so a cached
	 * model is returned whatever guid is passed.
	 */
	private Map<Integer, MultiPanelViewModel> modelMap = new HashMap<Integer, MultiPanelViewModel>();

	private Map<Integer, Integer> frequencyMap = new HashMap<Integer, Integer>();
	
	protected MultiPanelViewModelManager() {}

	/**
	 * Returns the singleton instance of this class
	 *
	 * @return the singleton instance of this class
	 */
	public static synchronized MultiPanelViewModelManager getInstance()
	{
		if (instance == null)
		{
			// Created lazily on the first call.
			instance = new MultiPanelViewModelManager();
		}

		return instance;
	}
	
	/**
	 * Returns a model instance for the given folder and user token. If the user is queried for the same folders
	 * frequently, this function will return a cached model. If one doesn't exist, it will be created.
	 *
	 * @param folder the folder to check for existing model
	 * @param userGuid the user guid to query models for
	 *
	 * @return a model
	 */
	public synchronized MultiPanelViewModel getModel(IFolder folder, String userGuid)
	{
		if (folder == null)
			throw new IllegalArgumentException("folder is null");
		
		if (userGuid == null)
			throw new IllegalArgumentException("userGuid is null");

		MultiPanelViewModel viewModel = get(folder);

		if (viewModel == null)
		{
			viewModel = new MultiPanelViewModel(folder, userGuid);

			put(folder, viewModel);
		}

		assert viewModel != null : "model is null";

		return viewModel;
	}

	/**
	 * Returns the cached model instance for the given folder, or <tt>null</tt> if there is none.
	 *
	 * @param folder the folder to get the model for
	 * @return a model
	 */
	private MultiPanelViewModel get(IFolder folder)
	{
		MultiPanelViewModel model = modelMap.get(folder.getId());

		if (model != null)
		{
			//increase frequency count
			int count = frequencyMap.get(folder.getId());

			count++;

			frequencyMap.put(folder.getId(), count);
		}

		return model;
	}

	private void put(IFolder folder, MultiPanelViewModel model)
	{
		assert folder != null : "folder is null";
		assert model != null : "model is null";

		// Only put adds entries, and it evicts first, so the cache never exceeds MAX_SIZE.
		if (modelMap.size() == MAX_SIZE)
		{
			logger.debug("maximal cache size reached > clearing");
			removeLFUModel();
		}

		modelMap.put(folder.getId(), model);

		// The count starts at 1 and each cache hit adds 1.
		frequencyMap.put(folder.getId(), 1);

		logger.debug("adding model for a folder: " + folder);
	}

	// Remove rarely used entry
	private void removeLFUModel()
	{
		int topFreq = Integer.MAX_VALUE;

		Integer lowestMostUsedFolderId = null;

		for (Integer folderId : frequencyMap.keySet())
		{
			int currentFreq = frequencyMap.get(folderId);

			// Strict < keeps the first minimum in HashMap order. A model added recently still has
			// count 1, so it is a likely victim.
			if (currentFreq < topFreq)
			{
				topFreq = currentFreq;
				lowestMostUsedFolderId = folderId;
			}
		}

		modelMap.remove(lowestMostUsedFolderId);

		frequencyMap.remove(lowestMostUsedFolderId);
	}

	/**
	 * Removes the model from this manager (the model will be disposed so any changes made to it will be lost).
	 *
	 * @param folder the folder whose model to remove
	 */
	public synchronized void removeModel(IFolder folder)
	{
		modelMap.remove(folder.getId());

		frequencyMap.remove(folder.getId());
	}

	/**
	 * Clears all the user's cached models.
	 */
	public synchronized void clear()
	{
		modelMap.clear();
		frequencyMap.clear();
	}
}
