package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Swing tree that shows a yellow tip label over rows whose text is cut off by the visible area,
 * forwards mouse events from that tip back to the tree, and highlights and scrolls rows while a
 * drag hovers over it.
 */
public class GWTree extends JTree implements Autoscroll {
	
	/**
	 * Popup holding the tip label while it is on screen; null when no tip is shown, and reset to
	 * null by hideTipPopup.
	 */
	private Popup popupTip = null;
	/**
	 * Text of the tip now shown; mouseMoved compares against it to skip rebuilding the popup for
	 * the same node, and it is null after a hide or when the row text fits.
	 */
	private String toolTipText;
	private JLabel tip;
	/**
	 * Height of tree row. Used for calculating autoscroll insets and last selected row for tree.
	 */
	protected int row_height = getRowHeight();
	/**
	 * Last selected tree row. Used while repainting selection in drag scenarios.
	 */
	protected int lastSelectedRow = -1;

	/**
	 * True while a tip is shown, or after the tip forwarded a popup-trigger event; exposed through
	 * isPopupContainerCloseDisabled and cleared by hideTipPopup.
	 */
	private boolean   popupContainerCloseDisabled = false;

	static {
		// Maps this class's UI class ID to BasicTreeUI, so under Nimbus, where getUIClassID
		// returns this key, UIManager builds a BasicTreeUI for it.
		UIManager.put(GWTree.class.getSimpleName(), BasicTreeUI.class.getName());
	}
		
	/**
	 * Returns folders tree GUI class ID.
	 */
	public String getUIClassID() {
		if (OS.isNimbusLAF()) {
			return GWTree.class.getSimpleName();
		}
		return super.getUIClassID();
	}
	
	public GWTree() {
		super();
		initToolTips();
	}
	
	private void initToolTips() {
		tip = new OrientableLabel();
		tip.setOpaque(true);
		tip.setVerticalTextPosition(SwingConstants.CENTER);
		tip.setHorizontalTextPosition(SwingConstants.CENTER);
		tip.setBackground(ColorConstants.YELLOW);
		tip.setBorder(BorderFactory.createLineBorder(Color.black));
		// The tip covers the row under the pointer, so its mouse events are translated and
		// replayed on the tree to keep clicks and selection working.
		tip.addMouseListener(new MouseAdapter() {			
			private void dispatchEventToTree(final MouseEvent e) {
				processMouseEvent(e);
			}
			
			// Converts tip coordinates to tree coordinates through the screen; e.g. a screen point
			// (130,215) over a tree whose screen origin is (100,200) gives (30,15).
			private MouseEvent convertToTree(final MouseEvent e) {
				final GWTree tree = GWTree.this;				
				Point point = new Point(e.getX(), e.getY());
				SwingUtilities.convertPointToScreen(point, (Component)e.getSource());
				SwingUtilities.convertPointFromScreen(point, tree);
				
				Point point2 = new Point(0, 0);
				
				// Outside any row the converted point is made relative to the tree's screen origin
				if (getRowForLocation(e.getX(), e.getY()) < 0) {
					SwingUtilities.convertPointToScreen(point, tree);
					if (tree.isShowing()) {
						point2 = tree.getLocationOnScreen();
					} else {
					    final JPopupMenu popup = (JPopupMenu)SwingUtilities.getAncestorOfClass(JPopupMenu.class, tree);
					    if (popup != null) {
					    	point2 = popup.getInvoker().getLocationOnScreen();
					    } else {
					        point2 = tree.getParent().getLocationOnScreen();
					    }
					}
				}
				
				return new MouseEvent(tree, e.getID(), e.getWhen(), e.getModifiers(), 
						point.x - point2.x, 
						point.y - point2.y, 
						e.getClickCount(), e.isPopupTrigger(), e.getButton());
			}
			
			public void mousePressed(MouseEvent e) {
			   // Records whether this is a popup trigger before dispatch, so a host menu can check
			   // isPopupContainerCloseDisabled; non-trigger presses then close an enclosing
			   // JPopupMenu.
			   setPopupContainerCloseDisabled(e.isPopupTrigger());
			   dispatchEventToTree(convertToTree(e));
				if (!e.isPopupTrigger()) {
					checkClosingParentPopup();
				}				
			}
			
			public void mouseClicked(MouseEvent e) {
			   setPopupContainerCloseDisabled(e.isPopupTrigger());
			   dispatchEventToTree(convertToTree(e));
				if (!e.isPopupTrigger()) {
					hideTipPopup();
					checkClosingParentPopup();
				}				
			}
			
			public void mouseReleased(MouseEvent e) {				
			   setPopupContainerCloseDisabled(e.isPopupTrigger());
				dispatchEventToTree(convertToTree(e));				
				if (!e.isPopupTrigger()) {
					checkClosingParentPopup();					
				}
			}

			public void mouseExited(MouseEvent e) {
				hideTipPopup();
			}
			
		});
		
		addMouseMotionListener(new ToolTipListener());
	}
	
	/**
	 * Closes the nearest JPopupMenu ancestor when the tree is hosted in one; does nothing
	 * otherwise.
	 */
	private void checkClosingParentPopup() {
	    JPopupMenu popup = (JPopupMenu)SwingUtilities.getAncestorOfClass(JPopupMenu.class, GWTree.this);                                        
	    if (popup != null) {
	        popup.setVisible(false);
	    }
	}
	
        /**
         * Empty hook that subclasses may override.
         */
        protected void doPopup(MouseEvent e){}
        
            
        /**
         * Can be called when no tip is shown; clearing toolTipText lets the next move over the
         * same node show the tip again.
         */
        public void hideTipPopup() {
            if (popupTip != null) {
                popupTip.hide();
            }
                popupTip = null;
            this.toolTipText = null;
	    popupContainerCloseDisabled = false;
        }
        
        /**
         * Used to correct autoscroll insets.
         */
	public Insets getAutoscrollInsets() {
		// Each inset is the distance from a tree edge to the visible edge plus one row; e.g.
		// visible y=50, height=200, tree height 1000, row 20 gives top 70 and bottom 770, so
		// autoscroll fires within one row of the visible top or bottom.
		Insets insets = new Insets(0, 0, 0, 0);
		Rectangle visibleRect = getVisibleRect();
		if (visibleRect != null) {
			insets.top = visibleRect.y + row_height;
			insets.left = visibleRect.x + row_height;
			insets.bottom = getHeight() - (visibleRect.y + visibleRect.height) + row_height;
			insets.right = getWidth() - (visibleRect.x + visibleRect.width) + row_height;
		}		
		return insets;
	}
        
        public void autoscroll(Point location) {
        	UIUtils.scrollComponent(location, this, row_height);
        	repaintDragFolder(location);        	
        }
                
        /**
         * Used to correct height for valid last selected row calculating.
         * @param y
         * @return
         */
        private int getRowAt(int y) {
        	// Clamps y / row_height into the valid row range and assumes uniform row heights; e.g.
        	// row 20 and y=95 gives 4, or 2 with only 3 rows, and an empty tree gives 0.
        	return Math.max(0, Math.min(getRowCount() - 1, y / row_height));
        }
                
        /**
         * Highlight drag target folder
         * @param location
         */
        public void repaintDragFolder(Point location) {            
        	int selectedRow = getRowAt(location.y);        	
        	// Only a change of hovered row triggers repaints: the previous row to clear its
        	// highlight, skipped while it is still -1, and the new row.
        	if(lastSelectedRow != selectedRow) {
        		int tmpRow = lastSelectedRow;        		
        		lastSelectedRow = selectedRow;
        		if(tmpRow != -1) {
        			repaint(tmpRow);        			
        		}
        		repaint(selectedRow);
        	}
        }
        
        /**
         * Repaint row with given index
         * @param row
         */
        private void repaint(int row) {
        	// getRowBounds returns null for a row that does not exist, in which case nothing is
        	// repainted.
        	Rectangle r = getRowBounds(row);
        	if (r != null) {
        		repaint(r);
        	}
        }
    	
        /**
         * Sets tooltip font
         * @param font
         */
        protected void setToolTipFont(Font font) {
        	tip.setFont(font);
        }

	/**
	 * Inner class that listens to mouse motion events and displays tooltips when appropriate
	 */
        private class ToolTipListener implements MouseMotionListener {
        	
		public void mouseDragged(MouseEvent e) {}
			
		public void mouseMoved(MouseEvent e) {
			final GWTree tree = GWTree.this;
			Container parent = tree.getParent();
			Point loc = e.getPoint();
			TreePath path = tree.getPathForLocation(loc.x, loc.y);
			if (path != null) {
				// Requires model nodes to be DefaultMutableTreeNode with a non-null user object,
				// whose toString is the tip text.
				DefaultMutableTreeNode n = (DefaultMutableTreeNode)path.getLastPathComponent();			
				String toolTipText=n.getUserObject().toString();
				if (toolTipText.equals(GWTree.this.toolTipText)) {
					return;
				}

				hideTipPopup();
				Rectangle pathBounds = tree.getPathBounds(path);

				Rectangle rc = tree.getVisibleRect();
				
				int width = rc.width;
				// The cell renderer must be a TextTreeRenderer; its text offset places the tip
				// over the row text.
				int treeTextX = pathBounds.x + ((TextTreeRenderer)tree.getCellRenderer()).getTextX();
				int rightBound = pathBounds.width + pathBounds.x - TreeUtils.getShift(GWTree.this, path);			
				// Visible width is compared with the row's right edge minus the TreeUtils shift;
				// e.g. width 200, row x=40 and width 120 with shift 0 gives 160, so the text fits
				// and no tip is shown.
				if (width > rightBound) {
					GWTree.this.toolTipText = null;
					return;
				}
				
				GWTree.this.toolTipText = toolTipText;
				tip.setText(GWTree.this.toolTipText);

				FontMetrics fm = tip.getFontMetrics(tip.getFont());
				// Two pixels are added to each side of the text size for the tip's one-pixel line
				// border on each edge.
				Dimension size = new Dimension(fm.stringWidth(GWTree.this.toolTipText) + 2, fm.getHeight() + 2);
				int x = treeTextX;
				int y = pathBounds.y;
				
				if (parent instanceof JViewport) {	   					    					
					JViewport port = (JViewport)parent;
					Point p = port.getViewPosition();
					// When the viewport is scrolled right past the text start, the tip is moved to
					// the viewport's x location instead.
					if(p.x > x) {
						x = port.getLocation().x;
					}					
				}
				// Shifted one pixel left, the width of the tip's border.
				showTipPopup(size, x - 1, y);				
			}
		}                    
	}//ToolTipListener ends
        
        private void showTipPopup(Dimension size, int x, int y) {
            hideTipPopup();	    
            // Any exception, such as getLocationOnScreen failing while the tree is not showing, is
            // ignored and the tip stays hidden.
            try {	           		                
		Point pt = getLocationOnScreen();		
                tip.setPreferredSize(size);                
		popupTip = PopupFactory.getSharedInstance().getPopup(this, tip, pt.x + x, pt.y + y);
		popupTip.show();
    		popupContainerCloseDisabled = true;	    
            } catch (Exception e) {}
            
    }

    public boolean isPopupContainerCloseDisabled() {
	return popupContainerCloseDisabled;
    }

    private void setPopupContainerCloseDisabled(boolean popupContainerCloseDisabled) {
	this.popupContainerCloseDisabled = popupContainerCloseDisabled;
    }
	
	/**
	 * Expands all folders in tree.
	 */
	public void expandAll() {		
		// getRowCount is read again on each pass, so rows revealed by expanding are visited as
		// well and the whole tree ends up expanded.
		for (int i = 0; i < getRowCount(); i++) {
			expandRow(i);
		}
	}
	
	/**
	 * Collapses all folders in tree.
	 */
	public void collapseAll() {
	    // Goes bottom up so that collapsing a row, which removes only rows after it, does not
	    // shift the indices still to be visited.
	    for (int i = getRowCount() - 1; i >= 0; i--) {
			collapseRow(i);
		}
	}
}
