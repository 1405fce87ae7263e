/*
 * Shows the localized HTML help in a frame with an embedded browser panel and a back, forward and
 * print toolbar. The help folder is found at run time from the engine's install lib path and the
 * UI locale, falling back to the English folder. Each page URL is that folder's file URL plus a
 * relative page name. Both constructors install the action list as controller before buildUI,
 * because the toolbar and browser panel are created from getController().
 */
package com.novell.gw.jclient.application.frames.help;

import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.syreren.utils.ToolkitUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.APIFactory;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.panelviews.BrowserPanel;
import com.novell.gw.jclient.application.controls.toolbars.FrameHelpToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.dialogs.folderproperties.AbstractEditPanelDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.BorderLayout;
import java.io.File;

import org.apache.log4j.Logger;

public class FrameHelp extends ApplicationFrame<FrameHelpActionList,Object> {
	private static Logger logger = Logger.getLogger(FrameHelp.class);
	
	private BrowserPanel browserPanel;
	/**
	 * Page opened at start-up, relative to the help folder; it defaults to the index page and the
	 * second constructor replaces it before buildUI reads it.
	 */
	private String initialRelativeUrl=HelpUtils.INDEX_FILE_RELATIVE_URL;
	
	
	public FrameHelp(String titleKey) {
		super(StringResources.GROUPWISE_HELP,"HELP_FRAME",titleKey);
		FrameHelpActionList frameHelpActionList=new FrameHelpActionList(this,GWClient.getApplication());
		setController(frameHelpActionList);		
		buildUI();
		
	}

	public FrameHelp(String titleKey, String initialUrl) {
		super(StringResources.GROUPWISE_HELP,"HELP_FRAME",titleKey);
		this.initialRelativeUrl=initialUrl;
		FrameHelpActionList frameHelpActionList=new FrameHelpActionList(this,GWClient.getApplication());
		setController(frameHelpActionList);		
		buildUI();
		
	}


	/**
	 * Builds a file URL for the help folder, e.g. lib path /opt/gw on a non-Windows system with
	 * locale zh_CN gives file:/opt/gw/help/zh_CN/, while other languages use only the language
	 * code such as de. On Windows a lib subfolder is inserted first. If the localized folder is
	 * missing, the en folder is used whether or not it exists.
	 */
	public static String getHelpDirUrl() {
		String url;
		final String helpFolderName="help";
		String libDir=APIFactory.getEngine().getInstallLibPath();
		logger.debug("libDir: " + libDir);
		if (OS.isWinOS()) {
			libDir+=Utils.FILE_SEPARATOR + "lib";
		}
		String locale=EngineCommandManager.getLocale().getLanguage();
		if (locale.equals("zh")) { // Chinese is the only one with country in the  folder name
			locale=EngineCommandManager.getLocale().toString();
		}
		logger.debug("locale language: " + locale);
		File libFolder=new File(libDir,helpFolderName);
		File folder=new File(libFolder,locale);
		logger.debug("localized help directory exists: " + folder.exists());
		if (!folder.exists()) {
			folder=new File(libFolder,"en");
			logger.debug("default help directory exists: " + folder.exists());
		}

		url=( "file:" +folder.getAbsolutePath() + '/');
		return url;
	}
	
	/**
	 * Always points at the index page, independent of any frame's initialRelativeUrl.
	 */
	public static String getInitialUrl() {
		return getHelpDirUrl() + HelpUtils.INDEX_FILE_RELATIVE_URL;
	}
	
	private void buildUI() {
		FrameHelpToolBar toolbar = new FrameHelpToolBar(getController(), "Help toolbar");
		GWToolBarPanel toolbarPanel=new GWToolBarPanel();
		toolbarPanel.add(toolbar,BorderLayout.CENTER);
		setToolBarPanel(toolbarPanel,BorderLayout.NORTH);

		String url=getHelpDirUrl() + initialRelativeUrl;
		logger.debug("initialUrl: " + url);
		browserPanel=new BrowserPanel(getController(),AbstractEditPanelDialog.UNSET_REFRESH_INTERVAL);
		browserPanel.setJavascriptEnabled(true);
		logger.debug("Javascript enabled: " + browserPanel.isJavascriptEnabled());
		browserPanel.setPage(url);
		centeredContentPanel.add(browserPanel,BorderLayout.CENTER);
	}
	
	
	public BrowserPanel getBrowserPanel() {
		return browserPanel;
	}



	@Override
	public void release() {
		// The browser panel is cleaned up before the frame itself is released.
		browserPanel.cleanUp();
		super.release();
	}


	public void setModalExclusionType(ToolkitUtils.ModalExclusionType type) {
		ToolkitUtils.setWindowModalExclusionType(this, type);		
	}

	
	
}
