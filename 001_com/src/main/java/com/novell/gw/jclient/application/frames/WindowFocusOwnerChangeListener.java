package com.novell.gw.jclient.application.frames;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.GWMozillaBrowserCanvas;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.GWDialog;

import java.awt.Component;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Watches "focusOwner" changes inside one Frame or Dialog. Command 1330 goes to that window's
 * controller, carrying the browser canvas when it gains focus and null when it loses focus.
 */
public class WindowFocusOwnerChangeListener implements PropertyChangeListener
{
	private static final String PROPERTY_NAME = "focusOwner";
	private static final String WEBRENDERER_PACKAGE_PREFIX = "com.webrenderer";
	
	/**
	 * Compared by reference with the focused component's window ancestor, so focus changes in
	 * other windows are ignored.
	 */
	private MVCView parentWindow = null;
	/**
	 * The canvas last reported as focused, or null when none is. It prevents the same change being
	 * reported twice.
	 */
	private Component currentExternalBrowser = null;
	
	public WindowFocusOwnerChangeListener(ApplicationFrame parentFrame)
	{
		if (parentFrame == null)
		{
			throw new IllegalArgumentException("parentFrame is null");
		}
		
		this.parentWindow = parentFrame;
	}
	
	public WindowFocusOwnerChangeListener(GWDialog parentDialog)
	{
		if (parentDialog == null)
		{
			throw new IllegalArgumentException("parentDialog is null");
		}
		
		this.parentWindow = parentDialog;
	}
	
	public void propertyChange(PropertyChangeEvent pce)
	{
		if (!PROPERTY_NAME.equals(pce.getPropertyName()))
		{
			// Some foreign property
			return;
		}
		
		Object value = pce.getNewValue();
		// A null new value, when no component owns focus, is ignored and leaves the remembered
		// browser unchanged.
		if (value instanceof Component)
		{
			Component newFocusedComponent = (Component)value;

			Window window = SwingUtilities.getWindowAncestor(newFocusedComponent);
			if (parentWindow != window)
			{
				// The property value is owned by some foreign Window
				return;
			}
			
			/*
			 * Focus changes involving web browser components are
			 * detected by their class package and reported to the
			 * controller of the parent Frame or Dialog.
			 */
			assert value instanceof Component;
			
			Class<?> clazz = value.getClass();
			String className = clazz.getName();
			if (className.startsWith(WEBRENDERER_PACKAGE_PREFIX))
			{
				// Focus owner is on the web browser component
				handleBrowserFocusGained(newFocusedComponent);
			}
			else
			{
				// Focus owner is on a component outside the web browser
				handleBrowserFocusLost(newFocusedComponent);
			}
			
			return;
		}
	}

	/**
	 * If the "external browser" is focused and the focus moves to a component
	 * other than a {@link JRootPane}, the remembered browser is cleared and
	 * the controller is notified.
	 * 
	 * @param currentComponent
	 */
	private void handleBrowserFocusLost(Component currentComponent)
	{
		if (!isExternalBrowserFocused())
		{
			// Do nothing in this case
			return;
		}
		
		// Focus moving to a root pane keeps the browser remembered and sends no command.
		if (currentComponent instanceof JRootPane)
		{
			/*
			 * Here we don't need to reset focus, so exit immediately
			 */
			return;
		}
		
		currentExternalBrowser = null;
		// The null argument tells the controller that no browser is focused now.
		parentWindow.getController().processCommand(new Command(Commands.EXTERNAL_BROWSER_SELECTED, null));
	}
	
	private void handleBrowserFocusGained(Component currentComponent)
	{
		Component oldFocusedComp = null;
		Component topParent = currentComponent;
		// The focused component itself is checked before its parents. A Window ancestor is never
		// examined; reaching one, or running out of parents, throws IllegalStateException.
		do
		{
			if (topParent instanceof GWMozillaBrowserCanvas)
			{
				// Remember this parent
				oldFocusedComp = topParent;
				break;
			}
			
			topParent = topParent.getParent();
			if (topParent instanceof Window)
			{
				/*
				 * We have reached the window but there is no GWMozillaBrowserCanvas in hierarchy.
				 */
				throw new IllegalStateException("Window reached, bug GWMozillaBrowserCanvas not found: " + currentComponent);
			}
		} 
		while (topParent != null);

		if (oldFocusedComp == null)
		{
			// No GWMozillaBrowserCanvas found up to the top of the hierarchy
			throw new IllegalStateException("focusOwner has NULL as its top parent: " + currentComponent);
		}
			
		// Focus moving within the same canvas sends no second command.
		if (oldFocusedComp == currentExternalBrowser)
		{
			// Do nothing in this case
			return;
		}

		currentExternalBrowser = oldFocusedComp;
		parentWindow.getController().processCommand(new Command(Commands.EXTERNAL_BROWSER_SELECTED, currentExternalBrowser));
	}
	
	private boolean isExternalBrowserFocused()
	{
		return currentExternalBrowser != null;
	}
}
