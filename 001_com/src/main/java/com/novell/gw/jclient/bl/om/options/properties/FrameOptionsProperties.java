/*
 * Saves and restores per-frame window settings as flat string properties. createProperties numbers
 * each frame from 1 and writes its name, window state, bounds, divider positions and view flags
 * under keys like "f.1.x", plus a frame count under "f.cnt". readOptions walks the same numbered
 * slots and rebuilds a FrameParameters for each named slot. It keys the result by frame name in a
 * FrameOptions.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.syreren.utils.Assertions;
import com.novell.gw.jclient.application.guimanager.FrameParameters;
import com.novell.gw.jclient.bl.om.options.FrameOptions;
import com.novell.gw.jclient.bl.om.options.Options;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * @description: Defines the FrameOptions Properties
 */

public class FrameOptionsProperties extends OptionsProperties{

	private static Logger logger = Logger.getLogger(FrameOptionsProperties.class);

	/**
	 * Every per-frame key is PREFIX, the slot number, a dot and one of the suffixes below, so slot
	 * 3's x value is "f.3.x". The count key shares the "f." start but has no slot number.
	 */
	private final String PREFIX = "f.";
	private final String FRAMES_COUNT = "f.cnt";
	private final String NAME= "nm";
	private final String STATE = "st";
	private final String X = "x";
	private final String Y = "y";
	private final String HEIGHT = "h";
	private final String WIDTH = "w";
	private final String QUICK_PREVIEW_DIVIDER_LOCATION = "q_div";
	private final String TREE_DIVIDER_LOCATION = "t_div";
	private final String QUICK_PREVIEW_VISIBLE = "q_vis";
	private final String QUICK_PREVIEW_FULLSIZED = "q_ful";
	private final String SHOW_ATTACHMENT_WINDOW = "att_win";
	private final String SHOW_QUICKVIEWER_TOOLBAR = "q_tb";


	public Options readOptions(Properties properties) {
		FrameOptions frameOptions = new FrameOptions();
		// If the count key is missing or not a number, parseInt throws and the outer catch logs
		// it, so an empty FrameOptions is returned.
		String countS = properties.getProperty(FRAMES_COUNT);
		try {
			int count = Integer.parseInt(countS);
			for(int i=0;i<count;i++) {
				// Slots are numbered from 1 to match createProperties, so i=0 reads keys starting
				// "f.1.".
				String prefix = PREFIX + (i+1) + ".";
				String frameName = properties.getProperty(prefix + NAME);
				// A slot with no name is skipped whole, and the loop goes on to the next number.
				if(null!=frameName) {
					String FRM_NAME = frameName;
					FrameParameters param = new FrameParameters();
					String winState = properties.getProperty(prefix + STATE);
					// Each setting has its own try, so a missing or bad value only logs and leaves
					// that one setting as the new FrameParameters starts it; the rest of the frame
					// still loads.
					try {
						param.setWinState(Integer.parseInt(winState));
					}catch(Exception exception) {logger.error(exception);}
					try {
						// The four bound values share one try, so if any one fails to parse,
						// setBounds is not called at all, even if the others were fine.
						int x = Integer.parseInt(properties.getProperty(prefix +X));
						int y = Integer.parseInt(properties.getProperty(prefix +Y));
						int height = Integer.parseInt(properties.getProperty(prefix +HEIGHT));
						int width = Integer.parseInt(properties.getProperty(prefix +WIDTH));
						param.setBounds(new Rectangle(x, y, width, height));
					}catch(Exception exception) {logger.error(exception);}
					String q_div = properties.getProperty(prefix + QUICK_PREVIEW_DIVIDER_LOCATION);
					try {
						param.setQuickViewerDividerLocation(Integer.parseInt(q_div));
					}catch(Exception exception) {logger.error(exception);}

					String q_vis = properties.getProperty(prefix + QUICK_PREVIEW_VISIBLE);
					try {
						param.setQuickPreviewVisible(readBoolean(q_vis));
					}catch(Exception exception) {logger.error(exception);}
					String q_ful = properties.getProperty(prefix + QUICK_PREVIEW_FULLSIZED);
					try {
						param.setQuickPreviewFullSized(readBoolean(q_ful));
					}catch(Exception exception) {logger.error(exception);}

					String att_win = properties.getProperty(prefix + SHOW_ATTACHMENT_WINDOW);
					try {
						param.setShowAttachmentWindow(readBoolean(att_win));
					}catch(Exception exception) {logger.error(exception);}

					String q_tb = properties.getProperty(prefix + SHOW_QUICKVIEWER_TOOLBAR);
					try {
						param.setShowQuickViewerToolbar(readBoolean(q_tb));
					}catch(Exception exception) {logger.error(exception);}
					String t_div = properties.getProperty(prefix + TREE_DIVIDER_LOCATION);
					try {
						param.setTreeDividerLocation(Integer.parseInt(t_div));
					}catch(Exception exception) {logger.error(exception);}

					frameOptions.putFrameParameters(FRM_NAME, param);
				}
			}
		}catch(Exception exception) {logger.error(exception);}

		// An exception escaping the loop stops reading any later slots, but frames already stored
		// stay in the returned options.
		return frameOptions;
	}

	public Properties createProperties(Options options) {
		Assertions.assertClass(options, FrameOptions.class, logger);

		FrameOptions frameOptions = (FrameOptions)options;

		ExtendedProperties properties = new ExtendedProperties();
		Enumeration names = frameOptions.getFrameNames();
		String frameName;
		int count = 0;
		String prefix;
		FrameParameters param;
		while(names.hasMoreElements()) {
			frameName = (String)names.nextElement();
			// Pre-increment makes the first frame "f.1.", matching the 1-based numbering in
			// readOptions.
			prefix = PREFIX+(++count)+".";
			param = frameOptions.getFrameParameters(frameName);
			properties.put(prefix+NAME, frameName);
			// Bounds are written as four separate keys, which readOptions joins back into one
			// Rectangle.
			properties.put(prefix+STATE, param.getWinState());
			properties.put(prefix+X, param.getWinX());
			properties.put(prefix+Y, param.getWinY());
			properties.put(prefix+WIDTH, param.getWinWidth());
			properties.put(prefix+HEIGHT, param.getWinHeight());
			properties.put(prefix+QUICK_PREVIEW_DIVIDER_LOCATION, param.getQuickViewerDividerLocation());
			properties.put(prefix+QUICK_PREVIEW_VISIBLE, param.isQuickPreviewVisible());
			properties.put(prefix+QUICK_PREVIEW_FULLSIZED, param.isQuickPreviewFullSized());
			properties.put(prefix+TREE_DIVIDER_LOCATION, param.getTreeDividerLocation());
			properties.put(prefix+SHOW_ATTACHMENT_WINDOW, param.isShowAttachmentWindow());
			properties.put(prefix+SHOW_QUICKVIEWER_TOOLBAR, param.isShowQuickViewerToolbar());
		}
		// The count is written only when at least one frame exists. With none, the key is absent,
		// and readOptions falls into its parse failure and returns empty options.
		if(count>0) {
			properties.put(FRAMES_COUNT,count);
		}

        return properties;

	}


}
