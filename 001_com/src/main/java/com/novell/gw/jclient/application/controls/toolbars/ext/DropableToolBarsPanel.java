package com.novell.gw.jclient.application.controls.toolbars.ext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Toolbar panel that moves, resizes and repositions ResizableToolbars dragged over it, and moves
 * them into new panels when dragged off its top or bottom edge.
 */
public class DropableToolBarsPanel extends DropablePanel {

	private static Logger logger = Logger.getLogger(DropableToolBarsPanel.class);
	
	JComponent lastDraggedComponent;

	public DropableToolBarsPanel() {
		this(0, 0);
	}

	public DropableToolBarsPanel(int hGap, int vGap) {
		super();
		setLayout(new ToolBarsLayout(hGap, vGap));
	}

	public void processComponentDragOver(	JComponent component, Point old, Point p) {
		if (component instanceof ResizableToolbar) {
			
			// when the toolbar is dragged over this panel from another one,
			// it is moved into this panel
			checkToolbarAdded((ResizableToolbar) component, p.x);
			
			// Example: mouse at x 120 over a toolbar starting at x 100 gives a deltaX of 20.
			int deltaX = p.x - component.getX();
			ToolBarUtils.processToolbarResizing((ResizableToolbar) component, deltaX);	// we have to resize the toolbar
			
			ToolBarUtils.processToolbarMoving(component, p);
		}
		lastDraggedComponent = component;
	}
	
	/**
	 * Called when the mouse pointer has exited the drop target without dropping.
	 * @param dte The <code>DropTargetEvent</code>
	 */
	public void dragExit(DropTargetEvent dte) {

		// The exit is handled by the panel that currently holds the dragged toolbar, which may not
		// be this one after the toolbar was moved.
		if (lastDraggedComponent == null)
			return;
			
		Container parent = lastDraggedComponent.getParent();
		if (parent instanceof DropableToolBarsPanel) {
			Point p = new Point(lastMouseLocation);
			((DropableToolBarsPanel) parent).processComponentDragExit(lastDraggedComponent, p);
		}
		lastDraggedComponent = null;
	}

	public void processComponentDrop(JComponent component, Point p) {
		lastDraggedComponent = null;
	}

	/**
	 * Called when a toolbar is dragged out of this panel. If it leaves through
	 * the bottom or top edge, it is moved into an empty neighbouring toolbar
	 * panel, or into a newly created one.
	 * @param component The dragged component
	 * @param p The last mouse location in 'this' coordinates
	 */
	public void  processComponentDragExit(JComponent component, Point p) {
		// The nearest edge decides. In a 400x30 panel with the mouse at (200, 27) the distances
		// are 200, 200, 27 and 3, so bottom wins. A toolbar alone in its panel is never moved out.
		if (component instanceof ResizableToolbar) {
			int left = p.x;
			int right = getWidth() - p.x;
			int top = p.y;
			int bottom = getHeight() - p.y;
			
			if (bottom == ToolBarUtils.min(left, right, top, bottom) && 
					ToolBarUtils.getVisibleComponentsCount(this) > 1) {
				// Leaving the last panel through the bottom creates a new panel after it.
				// Otherwise the toolbar moves only if the next visible panel is empty.
				if (ToolBarUtils.isLastVisible(this)) {
					DropableToolBarsPanel toolbarsPanel = getNewToolBarPanel();
					
					getParent().add(toolbarsPanel);
					checkToolbarAdded((ResizableToolbar) component, toolbarsPanel);
				} else {
					Component toolbarpanel = ToolBarUtils.getNextVisible(getParent(), this);
					if (ToolBarUtils.getVisibleComponentsCount((Container) toolbarpanel) == 0) {
						checkToolbarAdded((ResizableToolbar) component, (DropableToolBarsPanel) toolbarpanel);
					}
				}
			} else if (top == ToolBarUtils.min(left, right, top, bottom) && 
							ToolBarUtils.getVisibleComponentsCount(this) > 1) {
				// Same as the bottom case, but upward: a new panel is inserted first, at index 0.
				if (ToolBarUtils.isFirstVisible(this)) {
					DropableToolBarsPanel toolbarsPanel = getNewToolBarPanel();
					
					getParent().add(toolbarsPanel, 0);
					checkToolbarAdded((ResizableToolbar) component, toolbarsPanel);
				} else {
					Component toolbarpanel = ToolBarUtils.getPreviousVisible(getParent(), this);
					if (ToolBarUtils.getVisibleComponentsCount((Container) toolbarpanel) == 0) {
						checkToolbarAdded((ResizableToolbar) component, (DropableToolBarsPanel) toolbarpanel);
					}
				}
			}
		}
	}
	
	private DropableToolBarsPanel getNewToolBarPanel() {
		DropableToolBarsPanel tbp = new DropableToolBarsPanel(0, 0);
		tbp.setBackground(getBackground());
		
		return tbp;
	}

	/**
	 * A positive xp inserts after the component found at that x in the panel's vertical middle;
	 * otherwise, or when only the panel itself is there, the toolbar is appended. Emptying the old
	 * panel removes it from its parent, and the window is revalidated.
	 */
	private void checkToolbarAdded(ResizableToolbar toolbar, DropableToolBarsPanel dropableToolbarPanel, int xp) {
		// only move the toolbar when it belongs to another panel
		Container parent = toolbar.getParent(); 
		if (parent != null && parent != dropableToolbarPanel) { 
			parent.remove(toolbar);

			int index = -1;
			if (xp > 0) {
				Component comp = dropableToolbarPanel.getComponentAt(new Point(xp, dropableToolbarPanel.getHeight() / 2));
				if (comp != null && comp != dropableToolbarPanel) {
					index = ToolBarUtils.indexOf(comp);
					index++;
				}
			}
			
			dropableToolbarPanel.add(toolbar, index); 

			if (parent.getComponentCount() == 0) {
				parent.getParent().remove(parent);
			}
			
			SwingUtilities.getWindowAncestor(this).validate();
		}
	}
	
	private void checkToolbarAdded(ResizableToolbar toolbar, DropableToolBarsPanel dropableToolbarPanel) {
		checkToolbarAdded(toolbar, dropableToolbarPanel, -1);
	}
	
	private void checkToolbarAdded(ResizableToolbar toolbar, int xp) {
		checkToolbarAdded(toolbar, this, xp);
	}

	/**
	 * A drag is accepted only when the toolbar already sits in this panel or in a sibling panel
	 * with the same parent, so toolbars can't move between separate toolbar areas.
	 */
	protected boolean isDragAcceptable(DataFlavor[] df, Transferable t) {
		boolean result = super.isDragAcceptable(df, t);
		
		if (result) {
			Object transferableObject = getTransferData(df, t);
			if (transferableObject instanceof JComponent) {
				JComponent wannaBeParent = (JComponent)((JComponent) transferableObject).getParent();

				if (equals(wannaBeParent)) {
					result = true;
				} else if (wannaBeParent == null) {
					logger.warn("parent of dragged component is null");
					result = false;
				} else {
					Container draggedGrandParent = wannaBeParent.getParent();
					
					Container wannaBeGrandParent = getParent();
					
					if (draggedGrandParent == null || wannaBeGrandParent == null) {
						logger.warn("grand parent of dragged component or this parent is null");
						result = false;
					} else {
						result = (wannaBeGrandParent == draggedGrandParent) ? true : false;
					}
				}
			}
		}
		
		return result;
	}
}
