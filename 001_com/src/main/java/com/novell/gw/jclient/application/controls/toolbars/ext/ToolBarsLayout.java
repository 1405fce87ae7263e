/*
 * Lays out a container's visible toolbars in one row, left to right or mirrored for right-to-left
 * orientation, and centres each vertically in a band as tall as the tallest. Each toolbar keeps
 * the width it reports as current while room remains for the minimum widths of the visible
 * toolbars after it. Otherwise it is squeezed, but not below its own minimum, and the last visible
 * toolbar stretches over whatever space is left. Preferred and minimum sizes add hgap between
 * toolbars, hgap and vgap around the row, and the insets; constraint names given to add are
 * ignored.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import org.apache.log4j.Logger;

public class ToolBarsLayout implements LayoutManager {

	private static Logger logger = Logger.getLogger( ToolBarsLayout.class );
	/**
	 * hgap separates visible toolbars and pads both ends of the row; vgap pads above and below it.
	 */
	int hgap;
	int vgap;
	
	public ToolBarsLayout(){
		this( 5, 5 );
	}
	
	public ToolBarsLayout( int hgap, int vgap ){
		this.hgap = hgap;
		this.vgap = vgap;
	}
	
	public int getHgap() {
		return hgap;
	}
	public void setHgap(int hgap) {
		this.hgap = hgap;
	}
	public int getVgap() {
		return vgap;
	}
	public void setVgap(int vgap) {
		this.vgap = vgap;
	}
	
	@Override
	public void addLayoutComponent(String name, Component comp) {}

	@Override
	public void removeLayoutComponent(Component comp) {}

	/**
	 * Example with zero insets, hgap and vgap 5, and visible children 100x20 and 80x24: width 100
	 * + 5 + 80 + 10 = 195, height 24 + 10 = 34; hidden children add nothing, so an empty container
	 * gets only padding and insets.
	 */
	@Override
	public Dimension preferredLayoutSize( Container parent ) {
		Dimension result = null;
		synchronized( parent.getTreeLock() ){
			result = new Dimension( 0, 0 );
			int count = parent.getComponentCount();
			boolean first = true;
			for( int i = 0; i < count; i++ ){
				Component c = parent.getComponent( i );
				if( !c.isVisible() ) continue;
				Dimension d = c.getPreferredSize();
				result.height = Math.max( result.height, d.height );
				if( first )	first = false;
				else result.width += hgap;
				result.width += d.width;
			}
			Insets insets = parent.getInsets();
			result.width += insets.left + insets.right + 2*hgap;
			result.height += insets.top + insets.bottom + 2*vgap;
		}
		return result;
	}

	/**
	 * Same sums as the preferred size but over minimum sizes, giving the narrowest row in which
	 * every visible toolbar fits at its minimum.
	 */
	@Override
	public Dimension minimumLayoutSize( Container parent ) {
		Dimension result = null;
		synchronized( parent.getTreeLock() ){
			result = new Dimension( 0, 0 );
			final int count = parent.getComponentCount();
			boolean first = true;
			for( int i = 0; i < count; i++ ){
				Component c = parent.getComponent( i );
				if( !c.isVisible() ) continue;
				Dimension d = c.getMinimumSize();
				result.height = Math.max( result.height, d.height );
				if( first ) first = false;
				else result.width += hgap;
				result.width += d.width;
			}
			Insets insets = parent.getInsets();
			result.width += insets.left + insets.right + 2*hgap;
			result.height += insets.top + insets.bottom + 2*vgap;
		}
		return result;
	}
	
	/**
	 * Places children from..to-1 one after another starting at x, advancing by each width plus
	 * hgap, and centres each in the band of the given height below y; hidden children take no
	 * space and a negative start x is reset to 0.
	 */
	private void moveComponents( Container parent, int x, int y, int width, int height,
			int from, int to, boolean leftToRight ){
		synchronized( parent.getTreeLock() ){
			for( int i = from; i < to; i++ ){
				Component c = parent.getComponent( i );
				if( !c.isVisible() ) continue;
				if( leftToRight ){
					if( x < 0 ){
						x = 0;
						new Exception().printStackTrace();
					}
					c.setLocation( x, y+ (height - c.getHeight())/2 );
				}
				else {
					// Right-to-left measures the same running offset from the parent's right edge,
					// so the first child ends up rightmost.
					c.setLocation( parent.getWidth() - x - c.getWidth(), 
							y + (height - c.getHeight())/2 );
				}
				x += c.getWidth() + hgap;
			}
		}
	}
	
	/**
	 * Every child is cast to ResizableToolbar, so the container must hold only such components.
	 * Widths are fixed first in child order, with shift holding the width used so far, then one
	 * moveComponents pass positions them all.
	 */
	@Override
	public void layoutContainer( Container parent ) {
		synchronized( parent.getTreeLock() ){
			final Insets insets = parent.getInsets();
			final int availableWidth = parent.getWidth() - (insets.left + insets.right + 2*hgap);
			int hh = 0;
			int shift = 0;
			final int count = parent.getComponentCount();
			final boolean leftToRight = parent.getComponentOrientation().isLeftToRight();
			for( int i = 0; i < count; i++ ){
				ResizableToolbar t = (ResizableToolbar)parent.getComponent( i );
				if( !t.isVisible() ) continue;
				int h = t.getPreferredSize().height;
				final int pw = t.getCurrentWidth();
				// minimum width still needed by the visible toolbars after this one
				final int mw = getMinimumWidth( parent, i+1, count );
				// Example: parent width 500, zero insets and hgap 5 give availableWidth 490; two
				// toolbars have current widths 200 and 150 and minimum 50 each. The first sees mw
				// = 55, fits and keeps 200, so shift becomes 205. The second is last visible and
				// takes the remaining 285.
				if( availableWidth - shift >= pw + mw ){
					if( ToolBarUtils.isLastVisible( t ) ) t.setSize( availableWidth - shift, h );
					else t.setSize( pw, h );
				}
				else {
					// Not enough room: take what is left after reserving the later toolbars'
					// minimums, but never less than this toolbar's own minimum, which can push the
					// row past the parent's width.
					t.setSize( Math.max( t.getMinimumSize().width, availableWidth - shift - mw ), h );
				}
				
				
				shift += t.getWidth() + hgap;
				
				hh = Math.max( hh, t.getHeight() );
			}
			moveComponents( parent, insets.left + hgap, insets.top + vgap, availableWidth, hh, 0, count, leftToRight );
		}
	}

	/**
	 * Sums the minimum widths of visible children in from..to-1 and adds one hgap for each of
	 * them.
	 */
	private int getMinimumWidth( Container parent, int from, int to ){
		int result = 0;
		int count = 0;
		for( int i = from; i < to; i++ ){
			Component c = parent.getComponent( i );
			if( !c.isVisible() ) continue;
			result += c.getMinimumSize().width;
			count++;
		}
		result += hgap*count;
		return result;
	}
}
