/*
 * Static helpers that let the user resize and reorder toolbars placed side by side in one
 * container. Most helpers find a component's position among its parent's children with indexOf and
 * then scan left or right, skipping hidden children. processToolbarResizing moves width from one
 * component to a neighbour. It changes their bounds and, through increasePreferredWidth, the width
 * a ResizableToolbar records as current, then revalidates the parent so its layout applies the new
 * widths. processToolbarMoving reorders a toolbar when the mouse nears another child's left edge;
 * other helpers clear button actions in a component tree and find a drop-target ancestor.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class ToolBarUtils {
	private static final Logger logger = Logger.getLogger(ToolBarUtils.class);
	
	/**
	 * Tolerance in pixels: a dragged toolbar is reinserted only while the mouse x is at most this
	 * far right of the hovered child's left edge.
	 */
	private static final int ALLOWED_SHIFT_TO_MOVE = 3;
	
	
	/**
	 * Walks the whole tree under p depth first and clears the action of every AbstractButton
	 * found, including buttons nested inside other buttons, because each JComponent child is
	 * searched too; a null root does nothing.
	 */
	public static void doDisposeButtons( JComponent p ){
		if( p == null ) return;
		
		Object action = null;
		
		Component[] components = p.getComponents();
		AbstractButton button = null;
		for( Component c: components ){
			if( c instanceof AbstractButton ){
				button = (AbstractButton)c;
				if( button.getAction() != null ) button.setAction( null );
			}
			if( c instanceof JComponent ){
				doDisposeButtons( (JComponent)c );
			}
		}
	}
	
	/**
	 * Returns the component's position among its parent's children, compared by identity, or -1
	 * when it has no parent or is not listed; the component itself must not be null.
	 */
	public static int indexOf( Component component ){
		int result = -1;
		Container parent = component.getParent();
		if( parent == null ) return result;
		Component[] components = parent.getComponents();
		int count = components.length;
		for( int i = 0; i < count; i++ ){
			if( component == components[i] ) return i;
		}
		return result;
	}
	
	/**
	 * Scans from the last child down to the component's own index, and the first visible child met
	 * decides, so a hidden component is never reported as last visible.
	 */
	public static boolean isLastVisible( Component component ){
		boolean result = false;
		int index = indexOf( component );
		if( index < 0 ) return result;
		
		Container parent = component.getParent();
		int count = parent.getComponentCount();
		for( int i = count - 1; i >= index; i-- ){
			Component c = parent.getComponent( i );
			if( c.isVisible() ) return c == component;
		}
		return result;
	}
	
	/**
	 * Mirror of isLastVisible, scanning from index 0 up to the component.
	 */
	public static boolean isFirstVisible( Component component ){
		boolean result = false;
		int index = indexOf( component );
		if( index < 0 ) return result;
		
		Container parent = component.getParent();
		for( int i = 0; i <= index; i++ ){
			Component c = parent.getComponent( i );
			if( c.isVisible() ) return c == component;
		}
		return result;
	}
	
	/**
	 * For a ResizableToolbar the shift is ignored and its present bounds width is stored as its
	 * current width, so callers must call setBounds first; any other component has its preferred
	 * width changed by shift, e.g. preferred 100 with shift -20 becomes 80.
	 */
	public static void increasePreferredWidth( Component component, int shift ){
		if( component instanceof ResizableToolbar ){
			((ResizableToolbar)component).setCurrentWidth( component.getWidth() ); 
		}
		else{
			final Dimension pref = component.getPreferredSize();
			component.setPreferredSize( new Dimension( pref.width + shift, pref.height ) );
		}
	}
	
	/**
	 * The index comes from the component's own parent, so parent should be that parent; a
	 * component without a parent gives index -2 and the result is null.
	 */
	public static Component getPreviousVisible( Container parent, Component component ){
		Component result = null;
		int index = ToolBarUtils.indexOf( component ) - 1;
		
		for( int i = index; i >= 0; i-- ){
			Component c = parent.getComponent( i );
			if( c.isVisible() ){
				result = c;
				break;
			}
		}
		return result;
	}
	
	public static Component getNextVisible( Container parent, Component component ){
		Component result = null;
		// When the component has no parent, indexOf returns -1, so the scan starts at 0 and yields
		// the parent's first visible child.
		int index = ToolBarUtils.indexOf( component ) + 1;
		int count = parent.getComponentCount();
		for( int i = index; i < count; i++ ){
			Component c = parent.getComponent( i );
			if( c.isVisible() ){
				result = c;
				break;
			}
		}
		
		return result;
	}
	
	public static int getVisibleComponentsCount( Container parent ){
		int result = 0;
		int count = parent.getComponentCount();
		for( int i = 0; i < count; i++ ){
			if( parent.getComponent( i ).isVisible() ) result++;
		}
		return result;
	}
	
	public static Component getPreviousResizable( Component component ){
		Component result = null;
		final Container parent = component.getParent();
		final int index = ToolBarUtils.indexOf( component );
		// Index 0 has nothing before it and -1 means no parent, so both give null.
		if( index <= 0 ) return result;
		for( int i = index - 1; i >= 0; i-- ){
			Component c = parent.getComponent( i );
			if( !c.isVisible() || !ToolBarUtils.isResizable( c ) ) continue;
			result = c;
			break;
		}
		return result;
	}
	
	public static Component getNextResizable( Component component ){
		Component result = null; 
		final Container parent = component.getParent();
		int index = ToolBarUtils.indexOf( component );
		if( index < 0 ) return result;
		int count = parent.getComponentCount();
		for( int i = index + 1; i < count; i++ ){
			Component c = parent.getComponent( i );
			if( !c.isVisible() || !ToolBarUtils.isResizable( c ) ) continue;
			result = c;
			break;
		}
		return result;
	}
	
	/**
	 * Resizable here means able to shrink: the current width is strictly above the minimum width;
	 * null gives false.
	 */
	public static boolean isResizable( Component component ){
		return component != null && component.getWidth() > component.getMinimumSize().getWidth();
	}
		
	/**
	 * Clamps a positive shift to the room left above the minimum width, and a zero or negative
	 * shift gives 0. Example: width 120, minimum 80, shift 50 gives min(50, 40) = 40; a width
	 * already below the minimum gives 0.
	 */
	public static int getAllowedResizeShift( Component component, int shift ){
		int result = 0;
		if( shift > 0 ){
			int d = component.getWidth() - component.getMinimumSize().width;
			if( d < 0 ) d = 0;
			result = Math.min( shift, d );
		}
		return result;
	}
	
	/**
	 * Moves toolbar's left edge by shift pixels, taking width from one component and giving the
	 * same amount to its neighbour. Nothing happens when shift is 0 or toolbar is the first
	 * visible child, since there is no left neighbour to trade with.
	 */
	public static void processToolbarResizing( ResizableToolbar toolbar, int shift ){
		final Container parent = toolbar.getParent();
		
		if( shift > 0 && !ToolBarUtils.isFirstVisible( toolbar ) ){
			
			// Dragging right shrinks toolbar from its left edge if it can shrink; otherwise it
			// shrinks the next shrinkable toolbar to its right. The visible component just before
			// toolbar widens by the same amount.
			final Component neighbour = ToolBarUtils.isResizable( toolbar ) ? toolbar : ToolBarUtils.getNextResizable( toolbar );
			if( neighbour == null ) return;
			int allowedShift = ToolBarUtils.getAllowedResizeShift( neighbour, shift );
			Component previous = ToolBarUtils.getPreviousVisible( parent, toolbar );
			neighbour.setBounds( neighbour.getX() + allowedShift, neighbour.getY(), neighbour.getWidth() - allowedShift, neighbour.getHeight() );
			increasePreferredWidth( neighbour, -allowedShift );
			
			previous.setBounds( previous.getX(), previous.getY(), previous.getWidth() + allowedShift, previous.getHeight() );
			increasePreferredWidth( previous, allowedShift );
			// validate makes the parent lay out again; with ToolBarsLayout that pass reads the
			// current widths stored just above.
			parent.validate();
		}
		else if( shift < 0 && !ToolBarUtils.isFirstVisible( toolbar) ){
			Component resizable = ToolBarUtils.getPreviousResizable( toolbar );
			if( resizable == null ) return;
			// Dragging left shrinks the nearest shrinkable component before toolbar and widens
			// toolbar leftwards. Example: shift -30 with that component at width 100 and minimum
			// 80 gives allowedShift -20, so it narrows to 80 while toolbar moves 20 left and grows
			// by 20.
			int allowedShift = -ToolBarUtils.getAllowedResizeShift( resizable, Math.abs( shift ) );
			resizable.setBounds( resizable.getX(), resizable.getY(), resizable.getWidth() + allowedShift, resizable.getHeight() );
			increasePreferredWidth( resizable, allowedShift );
			toolbar.setBounds( toolbar.getX() + allowedShift, toolbar.getY(), toolbar.getWidth() - allowedShift, toolbar.getHeight() );
			increasePreferredWidth( toolbar, -allowedShift );
			parent.validate();
		}
		
	}
	
	/**
	 * The mouse point is in parent coordinates. A point outside the parent gives null, and
	 * hovering over toolbar itself does nothing.
	 */
	public static void processToolbarMoving( JComponent toolbar, Point mousePoint ){
		final Container parent = toolbar.getParent();
		
		final Component neighbour = parent.getComponentAt( mousePoint );
		if( neighbour == null || neighbour == toolbar ) return;
		
		// Reinserts toolbar at the hovered child's index only near that child's left edge, e.g.
		// mouse x 103 over a child at x 100 qualifies, 104 does not.
		if( mousePoint.x - neighbour.getLocation().x <= ALLOWED_SHIFT_TO_MOVE ){
			parent.add(toolbar, ToolBarUtils.indexOf( neighbour ) );
			parent.validate();
		}
		
	}
	
	public static int min( int a, int b, int c, int d ){
		return Math.min( Math.min( Math.min( a, b ), c ), d );
	}
	
	/**
	 * Walks up from toolbar's parent, not toolbar itself, and returns the nearest enclosing
	 * DropableToolBarAncestor, or null if none is found; a null toolbar throws
	 * IllegalArgumentException.
	 */
	public static DropableToolBarAncestor getDropableToolBarAncestor( JComponent toolbar ) {
		if( toolbar == null ) throw new IllegalArgumentException( "toolbat is null" );
		final Container parent = toolbar.getParent();
		DropableToolBarAncestor result = null;
		for( Container c = parent; c != null; c = c.getParent() ){
			if( c instanceof DropableToolBarAncestor ) {
				result = (DropableToolBarAncestor)c;
				break;
			}
		}
		return result;
	}
}
