/*
 * A button that acts like a drop-down list: clicking it opens a popup of menu items below it, or
 * above it when that fits better, and choosing an item shows that item's text on the button. A
 * down-pointing triangle is painted in empty space that setBorder reserves on the right edge. One
 * actionPerformed handles both the button's own clicks, which open the popup, and each item's
 * clicks, which record the choice; the two are told apart by the event source. The shared
 * selection field is a component index into the popup, so separators count toward it. The mouse
 * flags feed paintComponent, which nudges the arrow while it is held.
 */
package com.novell.gw.admin.widgets;

import com.novell.gw.util.SafePopupMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class ButtonMenu extends JButton implements ActionListener,MouseListener 
{
    //the attached float pane for this combo box button.
    private SafePopupMenu menu;

    //the currently selected choice.
    private int selection = -1;

    //size of the triangle button
    private static final int triWidth = 13;

    private static final int triHeight = 7;

    //a flag if the arrow is pressed or not
    private boolean pressed = false;

    //a flag if the mouse cursor has enterted the arrow location.
    private boolean entered = false;

    /**
     * Every other constructor chains here, so the popup exists and both listeners are registered
     * exactly once.
     */
    public ButtonMenu()
    {
        menu = new SafePopupMenu(this);

        addActionListener(this);
        addMouseListener(this);
    }

    /**
     * defaultSelectedItem is a component index; for example 2 selects the third component and
     * copies its text to the button, while -1 leaves the text unset.
     */
    public ButtonMenu(JMenuItem[] items, int defaultSelectedItem)
    {
        this();
        selection = defaultSelectedItem;
        if (items != null)
        {
            addMenuItems(items);
        }

        if (selection != -1)
        {
            JMenuItem item = (JMenuItem)menu.getComponent(selection);
            setText(item.getText());
        }        

    }

    public void addMenuItems(JMenuItem[] items)
    {
        // Items keep their array order; a null array throws NullPointerException.
        for (int i=0; i < items.length; i++)
        {
            addMenuItem(items[i]);
        }
    }

    /**
     * Moves the given menu's items to the end of this popup, each with this listener as addMenuItem
     * attaches it; its separators move with them.
     */
    public void addMenuItems(SafePopupMenu menu)
    {
        // A snapshot is taken first because adding a component to this popup takes it out of the
        // source menu, so iterating the live menu would skip entries.
        Component[] comps = menu.getComponents();
        for (int i=0; i < comps.length; i++)
        {
            if (comps[i] instanceof JMenuItem)
                addMenuItem((JMenuItem)comps[i]);
            else
                this.menu.add(comps[i]);
        }
    }

    public void addMenuItem(JMenuItem item)
    {
        menu.add(item);
        item.addActionListener(this);
        // Repacked after each add so the popup's size is current when actionPerformed computes its
        // bounds.
        menu.pack();
    }

    /**
     * Sets the preferred width to the widest item text plus the left and right insets (border,
     * margin and the arrow space), keeping the height. For example, a widest text of 80 px with
     * insets of 17 and 30 gives 127.
     */
    public void setPrefSize()
    {
        FontMetrics fm = getFontMetrics(getFont());
        int max = 0;
        
        // Sub-elements are the menu elements only, so separators are not measured.
        MenuElement[] items = menu.getSubElements();
        for (int i=0; i < items.length; i++)
        {
            int stringWidth = fm.stringWidth(((JMenuItem)items[i].getComponent()).getText());
            if (stringWidth > max)
            {
                max = stringWidth;
            }
        }

        // When the border came through setBorder, the right inset includes the triWidth arrow
        // space.
        int gap = getInsets().left+getInsets().right;
        Dimension d = getPreferredSize();
        setPreferredSize(new Dimension(max+gap,d.height));

    }

    /**
     * Removes the items and clears the selection.
     */
    public void resetMenu()
    {
        menu.removeAll();
        // Without this reset, a stale index could point past the emptied popup. The button's text
        // is left unchanged.
        selection = -1;
    }

    public void setBorder(Border border)
    {
          // Every border is wrapped with an empty right inset of triWidth, and paintComponent
          // places the arrow inside that inset.
          super.setBorder(new CompoundBorder(border,new EmptyBorder(0,0,0,triWidth)));
    }
    
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Color old = g.getColor();
        if (isEnabled())
        {
            g.setColor(Color.black);
        }
        else
        {
            g.setColor(Color.gray);
        }

        Polygon triangle = new Polygon();        
        Insets bI = getBorder().getBorderInsets(this);
        // Example: height 24 gives y = 12 - 3 = 9, because triHeight / 2 is 3 in integer division;
        // width 100 with a right inset of 17 gives x = 83, then 87 after the +4 below. The points
        // are (87,9), (100,9) and (93,16).
        int y = getHeight()/2-(triHeight/2);
        int x = getWidth()-bI.right;
        if (pressed && entered) 
        {
            x++;
            y++;
        }
        x += 4;
        triangle.addPoint(x,y);
        triangle.addPoint(x+triWidth,y);
        triangle.addPoint(x+triWidth/2,y+triHeight);
        g.fillPolygon(triangle);

        // Restores the caller's color so later painting on the same Graphics is unaffected.
        g.setColor(old);

    }
    
    /**
     * i is a component index. The previous check box is unchecked first. With -1 the button keeps
     * its current text, and a component that is not a menu item sets the text to empty.
     */
    public void setSelectedIndex(int i)
    {
        String val = "";
        uncheckSelection();
        selection = i;
        if (selection != -1)
        {
            Component c = menu.getComponent(selection);
            if (c instanceof JMenuItem)
            {
                val = ((JMenuItem)c).getText();
            }
            setText(val);
        }
    }

    /**
     * Only JCheckBoxMenuItem entries can match. The index is their position among the menu's
     * components, as actionPerformed uses it. Unmatched text throws RuntimeException.
     */
    public void setSelectedItem(String s)
    {
        boolean found = false;
        // Stops at the first check box item whose text matches exactly.
        MenuElement[] mi = menu.getSubElements();

        for (int i=0; i < mi.length; i++)
        {
            Object tmp = null;
            Component c = mi[i].getComponent();            
            if (c instanceof JCheckBoxMenuItem)
            {
                tmp = ((JCheckBoxMenuItem)c).getText();
                if (s.equals(tmp))
                {
                    uncheckSelection();
                    // The component index is used rather than the loop counter, so any separators
                    // keep the same numbering as setSelectedIndex.
                    selection = menu.getComponentIndex(c);
                    found = true;
                    setText((String)tmp);
                    break;
                }
            }
        }
        if (!found)
        {
            throw new RuntimeException(s + " is not found in this menu item");
        }
    }

    /**
     * Unchecks the check box item of the current selection, if it is one and still in the menu.
     */
    private void uncheckSelection()
    {
        // The range check covers an index left over after items were removed or the menu was
        // reset.
        if (selection != -1 && selection < menu.getComponentCount()
            && menu.getComponent(selection) instanceof JCheckBoxMenuItem)
        {
            ((JCheckBoxMenuItem)menu.getComponent(selection)).setState(false);
        }
    }

    public int getSelectedIndex()
    {
        return selection;
    }

    public void actionPerformed(ActionEvent e) 
    {
        Object obj = e.getSource();
        if (obj instanceof JMenuItem)
        {
            JMenuItem item = (JMenuItem)obj;

            if (obj instanceof JCheckBoxMenuItem)
            {
                JCheckBoxMenuItem oldItem = (JCheckBoxMenuItem)menu.getComponent(selection);
                oldItem.setState(false);
            }

            // The index is looked up from the item itself, so the choice stays correct whatever
            // the item's position.
            selection = menu.getComponentIndex(item);
            setText(item.getText());
        }
        else
        {

            // When nothing has been chosen yet, the first component becomes the selection as the
            // popup opens.
            if (menu.getSubElements().length > 0 && selection == -1)
            {
                selection = 0;
            }

            if (selection != -1)
            {
                Component selectedItem = menu.getComponent(selection);                
                if (selectedItem != null) 
                {
                    if (selectedItem instanceof JCheckBoxMenuItem)
                    {
                        ((JCheckBoxMenuItem)selectedItem).setState(true);
                    }
                }

            }
            // A popup that has never been shown has no height yet; showing and hiding it once
            // gives it a real size for the fit test.
            if (menu.getSize().height == 0)
            {
                menu.setVisible(true);
                menu.setVisible(false);
            }

            // Asks for the popup directly under the button at its left edge, in the button's
            // coordinates.
            Rectangle bounds = computePopupBounds(0,getBounds().height,
                                                  menu.getSize().width,
                                                  menu.getSize().height);

            menu.show(this,bounds.x,bounds.y);            
            if (selection != -1)
            {
                // Highlights the selected entry, and the explicit paint makes the highlight appear
                // at once.
                menu.getSelectionModel().setSelectedIndex(selection);
                menu.invalidate();
                menu.paint(menu.getGraphics());
            }

        }
    }

    //computes popup bounds that fit inside the dialog or the screen
    protected Rectangle computePopupBounds(int px, int py, int pw, int ph) 
	{
        // All rectangles here are in this button's coordinate space.
        Rectangle popupBounds = new Rectangle(px,py,pw,ph);
        Component root = SafePopupMenu.getDialog(this);

        Rectangle scrBounds;
        
        //if not a dialog, then try using screen bounds
        if (root != null) 
        {
            if (root instanceof JDialog) 
            {
                // For a dialog, the root pane's on-screen area is used, so the popup stays inside
                // the content area rather than the window frame.
                Component c = ((JDialog)root).getRootPane();
                Point p = c.getLocationOnScreen();
                scrBounds = c.getBounds();
                scrBounds.x = p.x;
                scrBounds.y = p.y;
            } 
            else 
            {
                scrBounds = root.getBounds();
            }
            Point p = new Point(scrBounds.x,scrBounds.y);
            // Converts the container's top-left corner into button coordinates so it can be
            // compared with popupBounds.
            SwingUtilities.convertPointFromScreen(p,this);
            scrBounds.x = p.x;
            scrBounds.y = p.y;
        } 
        else 
        {
            //get default toolkit screen size
            Toolkit tk = Toolkit.getDefaultToolkit();
            Dimension s = tk.getScreenSize();
            scrBounds = new Rectangle();
            Point p = new Point(0,0);
            // The screen origin is converted the same way, so the screen rectangle shares the
            // button's coordinates.
            SwingUtilities.convertPointFromScreen(p,this);
            scrBounds.x = p.x;
            scrBounds.y = p.y;
            scrBounds.width = s.width;
            scrBounds.height = s.height;
        }


        //determine if it fits in current screen size or not
        if (SwingUtilities.isRectangleContainingRectangle(scrBounds,popupBounds)) 
        {
            return popupBounds;
        } 

        //determine if it fits one more time, by flipping the rectangle
        Rectangle flipped = new Rectangle(0,-popupBounds.height,popupBounds.width,popupBounds.height);
        if (SwingUtilities.isRectangleContainingRectangle(scrBounds,flipped)) 
        {
            return flipped;
        }
        
        
        if (root != null) 
        {
            // When neither placement fits inside the window, the one with more visible height
            // wins; for example, 80 visible below against 60 above keeps the popup below, and ties
            // go above.
            Rectangle r1 = SwingUtilities.computeIntersection(scrBounds.x,scrBounds.y,scrBounds.width,scrBounds.height,popupBounds);
            Rectangle r2 = SwingUtilities.computeIntersection(scrBounds.x,scrBounds.y,scrBounds.width,scrBounds.height,flipped);

            if (r1.height > r2.height) 
            {
                return popupBounds;
            } 

            return flipped;

         } 

        // Outside a window, a popup that fits neither way is always placed above.
        return flipped;
      }    


    public void mouseClicked(MouseEvent e) 
    {
    }

    public void mousePressed(MouseEvent e) 
    {
      // Cleared on release, so the arrow returns to its normal position.
      pressed = true;
    }

    public void mouseReleased(MouseEvent e) 
    {
      pressed = false;
    }

    public void mouseEntered(MouseEvent e) 
    {
      // Cleared on exit, so dragging off the button while pressed stops the arrow offset.
      entered = true;
    }

    public void mouseExited(MouseEvent e) 
    {
      entered = false;
    }
}
