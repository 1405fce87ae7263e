/*
 * Abstract base window that builds a border-layout content pane, with a status bar in the south
 * and an orientable panel in the center, and keeps its geometry in GUIManager under its frame
 * name. showMe reads the stored parameters, sizes the content pane, calls beforeShow, and then
 * applies the bounds, shows the frame and calls afterShow on the event dispatch thread. Two
 * listeners registered in buildUI write changes back: FramePositionListener saves bounds on each
 * move or resize, and GWWindowStateListener saves the window state. The menu bar and toolbar are
 * attached later through setGWMenuBar and setGWFrameToolBarPanel, and updateOrientation needs
 * both.
 */
package com.novell.gw.jclient.application.frames;

import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.ClickAction;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWStatusBar;
import com.novell.gw.jclient.application.controls.menus.GWMenuBar;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.guimanager.FrameParameters;
import com.novell.gw.jclient.application.guimanager.GUIManager;
import com.novell.gw.jclient.application.helpsystem.HelpManager;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import org.apache.log4j.Logger;

public abstract class GWFrame extends ApplicationFrame implements
		PositionSaveable {
	private static Logger logger = Logger.getLogger(GWFrame.class);
	protected JPanel centeredContentPanel;
	protected GWStatusBar panStatusPanel;
	protected HelpManager helpManager;
	protected String frameName = "GWFrame";

	/** Optional toolbar panel of the frame */
	private GWToolBarPanel gwToolBarPanel;


	public GWFrame(String title) {
		this(title, title);

	}

	public GWFrame(String title, String name) {
		super(title, name, EngineCommandManager.getUserGuid());
		// Assigned before buildUI so the listeners registered there, and showMe, look up
		// parameters under this name rather than the default.
		this.frameName = name;
		buildUI(title);

	}

	public void setEditable(boolean editable){
		
	}

	protected void beforeShow() {
		GUIManager.setEnabled(false);
	}

	protected void afterShow() {
		GUIManager.setEnabled(true);
	}

	public void beforeDispose() {
		
	}

	/**
	 * Sets the frame position according to the remembered parameters
	 */
	public void showMe() {
		logger.debug("showMe entered");
		// Final so the Runnable below can read it; the same stored parameters supply both the
		// preferred size and the bounds.
		final FrameParameters fp = GUIManager.getFrameParameters(frameName);

		
		
		((JPanel) this.getContentPane()).setPreferredSize(new Dimension(fp
				.getWinWidth(), fp.getWinHeight()));
		// GUIManager stays disabled from here until afterShow runs, which is on the event thread
		// in both branches.
		beforeShow();

		if (SwingUtilities.isEventDispatchThread()) {

			// setBounds can fire componentMoved or componentResized, so FramePositionListener
			// saves these same bounds back under frameName.
			setBounds(fp.getBounds());
			setVisible(true);		
			afterShow();

		} else {
			try {
				// Off the event thread, showMe returns before the frame is visible; setBounds,
				// setVisible and afterShow run later in this order.
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						logger.debug("set within another thread entered");
						setBounds(fp.getBounds());
						setVisible(true);
						afterShow();
						logger.debug("set within another thread exited");

					}
				});

			} catch (Exception e) {
				logger.error(e, e);
			}
		}
		logger.debug("++++++ 4 (showed)");
		logger.debug("showMe exited");
	}

	private void buildUI(String title) {
		helpManager = new HelpManager(this);

		// Set the title
		
		this.setTitle(title);
		this.setComponentOrientation(UIUtils.getComponentOrientation());
		JPanel mainPanel = ((JPanel) GWFrame.this.getContentPane());
		mainPanel.setLayout(new BorderLayout());

		// The main frame is no GWFrame, and these frames show no SSL message.
		this.panStatusPanel = new GWStatusBar(false, false);
		// On macOS the status bar gets 12 pixels of empty padding on its right edge.
		if (OS.isMacOS()) {
			Border border2 = BorderFactory.createEmptyBorder(0, 0, 0, 12);
			panStatusPanel.setBorder(border2);
		}
		mainPanel.add(this.panStatusPanel, BorderLayout.SOUTH);

		this.centeredContentPanel = new OrientablePanel();
		this.centeredContentPanel.setLayout(new BorderLayout());
		mainPanel.add(centeredContentPanel, BorderLayout.CENTER);

		// frame will use product icon
		this.setIconImage(ImageResources.GW_ICON.getImage());

		// Registered once per frame here; together these keep the stored state, bounds and
		// position current as the user changes the window.
		this.addWindowStateListener(new GWWindowStateListener());
		this.addComponentListener(new FramePositionListener(this));
	}

	class GWWindowStateListener implements WindowStateListener {
		public void windowStateChanged(WindowEvent e) {
			// Reads the current parameters first so that only the window state is replaced and the
			// stored bounds are kept.
			String frameName = GWFrame.this.getFrameName();
			FrameParameters params = GUIManager.getFrameParameters(frameName);
			params.setWinState(e.getNewState());
			GUIManager.saveFrameParameters(frameName, params);
		}

	}

	public void setStatusText(String msg) {
		this.panStatusPanel.setMessage(msg);
	}
	
	/**
	 * The animation name also becomes the status message.
	 */
	public void startStatusAnimation(ImageIcon image, String name, ClickAction clickAction){
		this.panStatusPanel.setAnimation(image, name, clickAction);
		this.panStatusPanel.setMessage(name);
	}
	
	public void stopStatusAnimation(){
		// Passing nulls clears the animation, and the empty message clears the text.
		this.panStatusPanel.setAnimation(null, null, null);
		this.panStatusPanel.setMessage("");
	}

	/**
	 * Get the frame name
	 * 
	 * @return String
	 */
	public String getFrameName() {
		return frameName;
	}

	/**
	 * 
	 * This method is used to set the MenuBar. Only GWMenuBar instances are accepted.
	 * 
	 * @param menuBar
	 */
	public void setGWMenuBar(JMenuBar menuBar) {
		// A null argument also fails this instanceof test and reaches the IllegalArgumentException
		// below.
		if (menuBar instanceof GWMenuBar) {
			super.setJMenuBar(menuBar);
			menuBar.setComponentOrientation(UIUtils.getComponentOrientation());
			return;
		}
		throw new IllegalArgumentException("Unsupported MenuBar type");
	}

	/**
	 * This method get the frame menu bar
	 * 
	 * @return GWMenuBar
	 */
	public GWMenuBar getGWMenuBar() {
		// Returns null when no menu bar has been set.
		return ((GWMenuBar) super.getJMenuBar());
	}

	public GWStatusBar getStatusBar() {
		return this.panStatusPanel;
	}

	/**
	 * Get the GWFrame's toolBarPanel.
	 * @return GWToolBarPanel
	 */
	public GWToolBarPanel getGWFrameToolBarPanel() {
		return gwToolBarPanel;
	}

	/**
	 * Set the GWFrame toolbar
	 * @param gwToolBarPanel GWToolBarPanel
	 */
	public void setGWFrameToolBarPanel(GWToolBarPanel gwToolBarPanel, String position) {
		// The position is a BorderLayout constraint on the content pane, where SOUTH and CENTER
		// already hold the status bar and the center panel.
		this.gwToolBarPanel = gwToolBarPanel;
		// Add the ToolbarPanel to the Frame's content pane
		this.getContentPane().add(gwToolBarPanel, position);
	}
    
	/**
	 * Throws NullPointerException unless both a menu bar and a toolbar panel have been set
	 * beforehand.
	 */
	public void updateOrientation(ComponentOrientation componentOrientation) {
	    // The MenuBar
	    getJMenuBar().setComponentOrientation(componentOrientation);
	    // The ToolBar
	    getGWFrameToolBarPanel().setComponentOrientation(componentOrientation);
	    // Other components than the MenuBar and the ToolBar
	    this.validate();
	}
}
