package com.syreren;

import com.syreren.cache.IdentifiedObject;
import com.syreren.listener.ListenerManager;
import com.syreren.listener.ListenerManagerOwner;
import com.syreren.mvc.MVCView;
import com.syreren.utils.IDGenerator;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.ClickAction;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWStatusBar;
import com.novell.gw.jclient.application.GWStatusBarController;
import com.novell.gw.jclient.application.controls.menus.GWMenuBar;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendar;
import com.novell.gw.jclient.application.frames.compose.FrameComposeAppointment;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.frames.compose.FrameComposePhone;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.application.frames.compose.FrameComposeReminderNote;
import com.novell.gw.jclient.application.frames.compose.FrameComposeTask;
import com.novell.gw.jclient.application.frames.search.FrameItemSearch;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionsDefaults;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * This abstract class defines common logic for MVC application frames.  Type
 * parameters are defined for compile-time type safety.  The MVCController
 * type is to be specified by subclass authors as <code>T</code>.  The MVCModel
 * type may be specified by authors of particular frames as <code>M</code>.
 * ApplicationFrame objects can be shown and hidden from their creator's
 * perspective.  They can also retain wrapped methods defined in JFrame.
 * The Java Look&amp;Feel JFrame-based windows inherit directly from this class,
 * and it provides defaults for key methods defined in MVCView described above.
 *
 */
public abstract class ApplicationFrame<T extends ApplicationFrameActionList, M> extends JFrame implements MVCView<T, M>, IdentifiedObject, ListenerManagerOwner
{
	private static Logger logger = Logger.getLogger(ApplicationFrame.class);
	/** Represents the number of pixels offset to the right for new cascading application frames */
	public static final int CASCADE_X = 20;
	/** Represents the number of pixels offset to the top for new cascading application frames */
	public static final int CASCADE_Y = 20;
	/** Represents the space left by the width of a horizontal edge for new smart cascading application frames */
	public static final int SMART_CASCADE_X = 60;
	/** Represents the space left by the width of a vertical edge for new smart cascading application frames */
	public static final int SMART_CASCADE_Y = 40;
	/** Represents the number of pixels away from the left and right edges before smart cascading can occur */
	public static final int SMART_CASCADE_EDGE_SPACE_X = 20;
	/** Represents the number of pixels away from the top and bottom edges before smart cascading can occur */
	public static final int SMART_CASCADE_EDGE_SPACE_Y = 20;
	/** Represents the minimum number of pixels by which the left edge may be incremented in the nested cascade iterations when smart cascading occurs. */
	public static final int SMART_CASCADE_MIN_X = 1;
	/** Represents the minimum number of pixels by which the top edge may be incremented in the nested cascade iterations when smart cascading occurs. */
	public static final int SMART_CASCADE_MIN_Y = 1;

	/** Defines a common structure for ActionListener and WindowListener behavior */
	protected T appActionList;

	/** Stores a default window title */
	private String defaultTitle;
	/** Stores the unique id of the application frame */
	private String id;
	/** Stores a reference to the primary content panel of the application frame */
	protected JPanel centeredContentPanel;
	/** Stores a reference to the status bar panel of the application frame */
	protected GWStatusBar panStatusPanel;
	/** Stores the String value of the configuration option associated with the application frame subclass instance */
	protected String optionFrameName;
	/** The toolbar panel of the frame */
	protected GWToolBarPanel gwToolBarPanel;
	/** The name of the toolbar */
	protected String toolBarName;
	/** Being a multi-user application. We need to know which frame belongs to which UserID */
	protected String userGuid;
	/** Determines whether the application should exit when the frame is closed */
	public boolean exitApplicationOnClose = false;
	/** Lazily created manager for the listeners registered by this frame */
	private ListenerManager listenerManager;

	/**
	 * Each frame gets a fresh id and registers itself with Application once its UI is built.
	 */
	public ApplicationFrame(String title, String optionFrameName, String userGuid)
	{
		// A null userGuid is rejected before any UI is built; setUserGuid performs no such check.
		if (userGuid == null) throw new IllegalArgumentException(" userGuid - null");
		this.userGuid = userGuid;

		setComponentOrientation(UIUtils.getComponentOrientation());
		// Close requests neither hide nor dispose the frame; only window listeners react to them,
		// such as the controller added in setController.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		id = IDGenerator.getUIDAsString();

		this.optionFrameName = optionFrameName;
		buildUI(title);

		// Registration comes after buildUI but before any subclass constructor body runs, so
		// subclass fields are not yet set when Application first sees the frame.
		Application.addFrame(this);
	}

	/**
	 * Returns the window title, so the name follows every setTitle call.
	 */
	public String getName()
	{
		return this.getTitle();
	}

	/** @see ApplicationFrame#setController(ApplicationFrameActionList) */
	@Deprecated
	public void setAppActionList(T actionList)
	{
		setController(actionList);
	}

	/** @see MVCView#getController() */
	@Deprecated
	public ApplicationFrameActionList getAppActionList()
	{
		return appActionList;
	}

	/**
	 * Subclasses should override if they require logic to be performed before
	 * the frame is shown
	 */
	protected void beforeShow()
	{
	}

	/**
	 * Subclasses should override if they require logic to be performed after
	 * the frame is shown
	 */
	protected void afterShow()
	{
	}

	public void beforeDispose()
	{
	}

	public String getID()
	{
		return id;
	}

	public void showToolbar()
	{
		/* check whether to show or hide toolbar */
		boolean showToolbar = ApplicationOptions.getInstance().getBoolean(toolBarName, true);
		// Requires setToolBarPanel to have been called first. The toolbar is shown when no option
		// is stored under toolBarName.
		gwToolBarPanel.setVisible(showToolbar);
	}

	public String getUserGuid()
	{
		return userGuid;
	}

	public void setUserGuid(String userGuid)
	{
		this.userGuid = userGuid;
	}

	/**
	 * @return Returns the defaultTitle.
	 */
	public String getDefaultTitle()
	{
		return defaultTitle;
	}

	/**
	 * @param defaultTitle
	 *        The defaultTitle to set.
	 */
	public void setDefaultTitle(String defaultTitle)
	{
		this.defaultTitle = defaultTitle;
	}

	/**
	 * Detaches the controller and the content and drops the panel references. Afterwards, methods
	 * that use the status bar, toolbar or controller fields throw NullPointerException.
	 */
	public void release()
	{
		removeWindowListener(appActionList);
		setJMenuBar(null);
		getContentPane().removeAll();
		getRootPane().removeAll();
		getLayeredPane().removeAll();
		removeAll();
		setFocusTraversalPolicy(null);
		appActionList = null;
		centeredContentPanel = null;
		panStatusPanel = null;
		gwToolBarPanel = null;
	}

	public void setController(T appActionList)
	{
		this.appActionList = appActionList;
		// Needs the status bar created by buildUI, so this must not run after release. The
		// controller also becomes a window listener, which release removes.
		this.panStatusPanel.setController(new GWStatusBarController(panStatusPanel, appActionList));
		this.addWindowListener(appActionList);
	}

	public T getController()
	{
		return this.appActionList;
	}

	/**
	 * Does nothing by default; subclasses may override to update the
	 * MVCModel of the view
	 */
	public void setMVCModel(M model)
	{
		/* Template method for subclass override */
	}

	/**
	 * Returns null by default; subclasses may override to return the
	 * MVCModel of the view
	 *
	 * @return The MVCModel instance associated with the view
	 */
	public M getMVCModel()
	{
		/* Default behavior is simply to return null */
		return null;
	}

	protected Dimension getFrameSize()
	{
		// Keys are the option name plus a suffix: for option name "X" the height is read from
		// "X.WIN_HEIGHT". When unset, the size defaults to 700 wide by 590 high.
		int height = ApplicationOptions.getInstance().getInteger(optionFrameName + '.' + "WIN_HEIGHT", OptionsDefaults.WIN_HEIGHT);
		int width = ApplicationOptions.getInstance().getInteger(optionFrameName + '.' + "WIN_WIDTH", OptionsDefaults.WIN_WIDTH);
		return new Dimension(width, height);
	}

	public void showMe(int x, int y)
	{
		logger.debug("frame ***** ------------------- showMe(x, y) entered");
		Dimension dim = getFrameSize();
		((JPanel)getContentPane()).setPreferredSize(dim);
		int width = dim.width;
		int height = dim.height;

		// Negative coordinates are clamped to 0. beforeShow runs before the bounds are set, and
		// afterShow runs once the frame is visible.
		if (x < 0)
		{
			logger.debug("frame ***** x < 0");
			x = 0;
		}
		if (y < 0)
		{
			logger.debug("frame ***** y < 0");
			y = 0;
		}

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if (((x + width) > screenSize.width) || ((y + height) > screenSize.height))
		{
			// Example: a 1280x1024 screen and a 700x590 frame at x=700 overflow (1400 > 1280), so
			// the slot must start left of 580 and above 434. A frame larger than the screen gives
			// a negative limit and ends at (0, 0).
			Point newStartCoords = calculateNewCascadeStartCoords(screenSize.width - width, screenSize.height - height);
			x = newStartCoords.x;
			y = newStartCoords.y;
		}

		beforeShow();
		setBounds(new Rectangle(x, y, width, height));
		setVisible(true);
		afterShow();
		logger.debug("frame ***** ------------------- showMe(x, y) exited");
	}

	/**
	 * Makes the calculation for the new cascade start coordinate, in order to not hide previous frames behind the
	 * newly created.
	 * 
	 * Candidate positions are scanned along diagonals with a step that is halved on each pass; the first position
	 * whose cell contains no existing frame of the same type is returned, otherwise (0, 0).
	 * 
	 */
	protected Point calculateNewCascadeStartCoords(int maxX, int maxY)
	{
		logger.debug("frame ***** calculation for new cascade starting point entered");
		Point[] existingFramesCoords = Application.getGWFrameCoords(getClass(), this);
		int xCascade = SMART_CASCADE_X;
		int yCascade = SMART_CASCADE_Y;

		// The step pairs per pass are 60x40, 30x20, 15x10, 7x5 and 3x2; halving to 1 ends the
		// search. The single & evaluates both sides but gives the same result as &&.
		for (; ((xCascade > SMART_CASCADE_MIN_X) & (yCascade > SMART_CASCADE_MIN_Y)); xCascade /= 2, yCascade /= 2)
		{
			logger.debug("frame ***** xCascade=" + xCascade + "; yCascade=" + yCascade);
			for (int startX = SMART_CASCADE_EDGE_SPACE_X; startX < maxX; startX += xCascade)
			{
				// Walks one diagonal down and to the left. With startX=140 and steps of 60x40, the
				// candidates are (140,20), (80,60) and (20,100), stopping once x drops below the
				// edge space.
				for (int x = startX, y = SMART_CASCADE_EDGE_SPACE_Y; y < maxY && x < maxX && x >= SMART_CASCADE_EDGE_SPACE_X; x -= xCascade, y += yCascade)
				{
					logger.debug("frame ***** checking space at: x=" + x + "; y=" + y);
					boolean doOpen = true;
					for (int i = 0; i < existingFramesCoords.length; i++)
					{
						// A cell is free only if no existing frame of this class has its top-left
						// corner inside the step-sized cell at (x, y); frame sizes are not
						// considered.
						if (existingFramesCoords[i].x >= x && existingFramesCoords[i].x < (x + xCascade) && existingFramesCoords[i].y >= y
								&& existingFramesCoords[i].y < (y + yCascade))
						{
							doOpen = false;
						}
					}
					if (doOpen)
					{
						logger.debug("frame ***** OPENING FRAME AT: x=" + x + "; y=" + y);
						return new Point(x, y);
					}
				}
			}
		}
		// Reached when every cell of every pass is occupied, or when the limits leave no room.
		return new Point(0, 0);
	}

	/**
	 * Shows the frame, cascading it from the last frame of the same type when
	 * several such frames are open
	 */
	public void showMe()
	{
		logger.debug("frame ***** ------------------- showMe() entered");
		int x, y;
		// Cascading applies only to these frame types, and only when at least two of that type are
		// registered. Other frames, such as item search, always open at their saved position.
		if ((this instanceof GWMainAppFrame && Application.getGWMainAppFramesCount() >= 2)
			|| (this instanceof FrameCalendar && Application.getGWFramesCount(FrameCalendar.class) >= 2)
			|| (this instanceof FrameComposeAppointment && Application.getGWFramesCount(FrameComposeAppointment.class) >= 2)
			|| (this instanceof FrameComposeMail && Application.getGWFramesCount(FrameComposeMail.class) >= 2)
			|| (this instanceof FrameComposePhone && Application.getGWFramesCount(FrameComposePhone.class) >= 2)
			|| (this instanceof FrameComposePostedItem && Application.getGWFramesCount(FrameComposePostedItem.class) >= 2)
			|| (this instanceof FrameComposeReminderNote && Application.getGWFramesCount(FrameComposeReminderNote.class) >= 2)
			|| (this instanceof FrameComposeTask && Application.getGWFramesCount(FrameComposeTask.class) >= 2))

		{
			ApplicationFrame lastFrame = Application.getLastFrame(getClass());
			if (lastFrame != null)
			{
				// Offsets 20 pixels right and down from the latest frame of this class; showMe(x,
				// y) still relocates the frame if that runs off screen.
				x = lastFrame.getLocation().x + ApplicationFrame.CASCADE_X;
				y = lastFrame.getLocation().y + ApplicationFrame.CASCADE_Y;
				logger.debug("frame ***** CASCADING");
			}
			else
			{
				// With no frame to cascade from, fall back to the saved position, which is 0 when
				// unset.
				x = ApplicationOptions.getInstance().getInteger(optionFrameName + '.' + "WIN_X", OptionsDefaults.WIN_X);
				y = ApplicationOptions.getInstance().getInteger(optionFrameName + '.' + "WIN_Y", OptionsDefaults.WIN_Y);
				logger.debug("frame ***** BACK AT DEFAULT X, Y (NULL LASTFRAME)");
			}
		}
		else
		{
			x = ApplicationOptions.getInstance().getInteger(optionFrameName + '.' + "WIN_X", OptionsDefaults.WIN_X);
			y = ApplicationOptions.getInstance().getInteger(optionFrameName + '.' + "WIN_Y", OptionsDefaults.WIN_Y);
			logger.debug("frame ***** BACK AT DEFAULT X, Y (NO FRAMES)");
		}

		showMe(x, y);
	}

	/**
	 * Populates the JFrame with its contents.
	 * 
	 */
	private void buildUI(String title)
	{
		/* Initialize the title */
		setTitle(title);
		setDefaultTitle(title);

		setComponentOrientation(UIUtils.getComponentOrientation());

		/* Create Panels that will hold contents */
		JPanel thisPane = (JPanel)getContentPane();
		thisPane.setLayout(new BorderLayout());

		// The SSL message appears only while SSL is active, and only in the main, calendar and
		// search frames.
		boolean showSSLMessage = false;
		if (EngineCommandManager.isSSLActive())
		{
			showSSLMessage = (this instanceof GWMainAppFrame
					|| this instanceof FrameCalendar
					|| this instanceof FrameItemSearch
			);
		}

		// The status bar goes SOUTH and the content CENTER in the BorderLayout; setToolBarPanel
		// later adds the toolbar with its own constraint.
		panStatusPanel = new GWStatusBar(this instanceof GWMainAppFrame, showSSLMessage);

		/* Add the status bar at the bottom */
		thisPane.add(panStatusPanel, BorderLayout.SOUTH);

		centeredContentPanel = new OrientablePanel();
		centeredContentPanel.setLayout(new BorderLayout());
		/* Add the top-level panel to place the dynamic content */
		thisPane.add(centeredContentPanel, BorderLayout.CENTER);

		/* Set the window icon to the GW icon */
		setIconImage(ImageResources.GW_ICON.getImage());
	}

	public void setStatusText(String message)
	{
		panStatusPanel.setMessage(message);
	}

	/**
	 * Starts the status bar animation.
	 * 
	 */
	public void startStatusAnimation(ImageIcon animation, String message, ClickAction clickAction)
	{
		// The same message is passed to the animation and also set as the status text.
		panStatusPanel.setAnimation(animation, message, clickAction);
		panStatusPanel.setMessage(message);
	}

	/**
	 * Stops the status bar animation.
	 * 
	 */
	public void stopStatusAnimation()
	{
		// Clears the animation and resets the text to an empty string rather than null.
		panStatusPanel.setAnimation(null, null, null);
		panStatusPanel.setMessage("");
	}

	/**
	 * @return Returns the optionFrameName.
	 */
	public String getOptionFrameName()
	{
		return optionFrameName;
	}

	public void setGWMenuBar(JMenuBar jMenuBar)
	{
		// Only GWMenuBar is accepted so that the cast in getGWMenuBar holds. A bar of another type
		// installed through setJMenuBar would make that cast throw ClassCastException.
		if (jMenuBar instanceof GWMenuBar)
		{
			super.setJMenuBar(jMenuBar);
			jMenuBar.setComponentOrientation(UIUtils.getComponentOrientation());
		}
		else
		{
			throw new IllegalArgumentException("Unsupported MenuBar type");
		}
	}

	public GWMenuBar getGWMenuBar()
	{
		// Returns null when no menu bar is set, including after release.
		return (GWMenuBar)super.getJMenuBar();
	}

	public GWStatusBar getStatusBar()
	{
		return panStatusPanel;
	}

	public GWToolBarPanel getToolBarPanel()
	{
		return gwToolBarPanel;
	}

	/**
	 * Stores the toolbar panel and adds it to the content pane.
	 *
	 * @param gwToolBarPanel the toolbar panel
	 * @param constraints the layout constraints for the panel
	 */
	public void setToolBarPanel(GWToolBarPanel gwToolBarPanel, String constraints)
	{
		this.gwToolBarPanel = gwToolBarPanel;
		this.getContentPane().add(this.gwToolBarPanel, constraints);
	}

	public void updateOrientation(ComponentOrientation orientation)
	{
		// Requires both a menu bar and a toolbar panel; validate then lays the frame out again
		// with the new orientation.
		this.getJMenuBar().setComponentOrientation(orientation);

		// update the toolbar
		this.gwToolBarPanel.setComponentOrientation(orientation);

		this.validate();
	}

	/**
	 * Created on first request; this is not synchronized.
	 */
	public ListenerManager getListenerManager()
	{
		/* This should allow us to use the ListenerManager as a lazy initializer */
		if (listenerManager == null)
			listenerManager = new ListenerManager();

		return listenerManager;
	}

	/**
	 * Cleans all the Listeners via the listener manager by calling remove* for each listener. This should be called
	 * in the dispose method of each frame that creates any listeners.
	 */
	public void cleanListenerManager()
	{
		// remove all the listeners if the manager was created
		if (listenerManager != null)
		{
			listenerManager.clean();
		}
	}
}
