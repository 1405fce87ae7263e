package com.novell.gw.admin.widgets;

import com.novell.gw.util.SafePopupMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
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
import javax.swing.JRootPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * A button that allows a choice of menu items where one item can be selected
 * as the default.
 */
public class ButtonMenu extends JButton implements ActionListener, MouseListener
{
    /**
     * Index of the chosen item among the menu's components, or -1 when no item is chosen.
     */
    private static final long serialVersionUID = 1L;
    private SafePopupMenu menu;
	private int selection = -1;
	/**
	 * The border gets this much extra right inset so that the triangle has room to the right of
	 * the text.
	 */
	private static final int triWidth = 13;
	private static final int triHeight = 7;
	/**
	 * These two flags are set by the mouse listener and nudge the triangle one pixel while the
	 * button is pressed with the pointer over it.
	 */
	private boolean pressed = false;
	private boolean entered = false;

	/**
	 * Create the ButtonMenu instance with no menu items.
	 *
	 */
	public ButtonMenu()
	{
		super();
		menu = new SafePopupMenu(this);
		// The button listens both to its own push and to each item's action; actionPerformed tells
		// them apart by the event source.
		addActionListener(this);
		addMouseListener(this);
	}

	/**
	 * Create the ButtonMenu instance with a set of menu items
	 * and an optional default selection (set selection to -1
	 * for no default selection).
	 *
	 * @param items the menu items.
	 * @param selection the selected item's index.
	 */
	public ButtonMenu(JMenuItem[] items, int selection)
	{
		this();

		this.selection = selection;

		if (items != null)
		{
			addMenuItems(items);
		}

		// The selection must be -1 or the index of an added item, since getComponent throws for
		// any index out of range.
		if (this.selection != -1)
			setText(((JMenuItem)menu.getComponent(this.selection)).getText());
	}

	/**
	 * Add an array of JMenuItem to the current popup menu.
	 *
	 * @param items the array of JMenuItem.
	 */
	public void addMenuItems(JMenuItem[] items)
	{
		for (JMenuItem item : items)
		{
			addMenuItem(item);
		}
	}


	/**
	 * Add list of menu item to the current popup menu.
	 *
	 * @param menu the SafePopupMenu.
	 */
	public void addMenuItems(SafePopupMenu menu)
	{
		// The given menu's items move to the end of this one, each with this button as listener;
		// its separators move with them.
		for (Component c : menu.getComponents())
		{
			if (c instanceof JMenuItem)
				addMenuItem((JMenuItem)c);
			else
				this.menu.add(c);
		}
	}

	/**
	 * Add a JMenuItem to the current JPopupMenu.
	 *
	 * @param item the menu item.
	 */
	public void addMenuItem(JMenuItem item)
	{
		menu.add(item);
		item.addActionListener(this);
		// Packing keeps the popup size current, and actionPerformed uses that size to place the
		// popup.
		menu.pack();
	}

	/**
	 * Set the ButtonMenu's preferredSize to ensure that the button will
	 * be wide enough to display the longest menu item.
	 *
	 */
	public void setPrefSize()
	{
		int maxWidth = 0;

		FontMetrics fm = this.getFontMetrics(this.getFont());
		MenuElement[] subElements = menu.getSubElements();
		for (MenuElement el : subElements)
		{
			// Only the item text is measured, so icons and check marks add nothing to the width.
			int sw = fm.stringWidth(((JMenuItem)el.getComponent()).getText());
			if (sw > maxWidth)
				maxWidth = sw;
		}

		// For example, a longest text of 80 px with insets of 17 and 30 gives a preferred width of
		// 127; the height is kept.
		int lr = getInsets().left + getInsets().right;
		Dimension d = getPreferredSize();
		setPreferredSize(new Dimension(maxWidth + lr, d.height));
	}

	/**
	 * Remove the contents of the menu and clear the selection.
	 *
	 */
	public void resetMenu()
	{
		menu.removeAll();
		selection = -1;
	}

	/** Overiding this method will ensure that the button's dynamic width will
	 * be maintained.
	 */
	@Override
	public void setBorder(Border borderIn)
	{
		// Every border, including one installed by the look and feel, gets 13 px of empty space on
		// the right, which is where paintComponent draws the triangle.
		super.setBorder(new CompoundBorder(borderIn, new EmptyBorder(0,0,0,triWidth)));
	}

	/**
	 * Overiding this method so that we can add our custom triangle icon
	 */
    @Override
    public void paintComponent(Graphics g)
    {
    	super.paintComponent(g);

    	Color old = g.getColor();
    	if (this.isEnabled())
    		g.setColor(Color.black);
    	else
    		g.setColor(Color.gray);
    	Polygon p = new Polygon();
    	Insets insets1 = getBorder().getBorderInsets(this);

    	// NOTE: this is t.f. a magic number. The idea here is
    	// to position the triangle in the middle of the button
    	// but the top/left origin appears to be off by something.
    	int yPos = (int)(this.getHeight()/2 - 3);
    	// For example, a width of 100 and a right inset of 18 (5 outer plus the 13 spare) gives an
    	// xPos of 86, so the triangle spans 86 to 99.
    	int xPos = this.getWidth() - insets1.right + 4;

    	/* if the button is pressed, we move the triangles a
    	 * little down/right if we're over the button.
    	 */
    	if (pressed)
    	{
    		if (entered)
    		{
    			xPos++; yPos++;
    		}
    	}
    	p.addPoint(xPos, yPos);
    	p.addPoint(xPos+triWidth, yPos);
    	// The apex is at triWidth/2 = 6 in integer division, 7 px below the base.
    	p.addPoint(xPos+(int)(triWidth/2), yPos+triHeight);
    	g.fillPolygon(p);

    	// Restore the colour so that later painting on this Graphics is unaffected.
    	g.setColor(old);
    }

	/**
	 * Set the selection for the ButtonMenu.
	 *
	 * @param sel the menu item to be selected.
	 */
	public void setSelectedIndex(int sel)
	{
		String sText = "";
		uncheckSelection();
		selection = sel;

		if (selection != -1)
		{
			// An index of -1 leaves the text unchanged; a component that is not a JMenuItem sets
			// empty text.
			Component c = menu.getComponent(selection);
			if (c instanceof JMenuItem)
				sText = ((JMenuItem)c).getText();
			setText(sText);
		}
	}

	/**
	 * Set the selected button menu item by its string value.
	 *
	 * @param the string identifier for the menu item. This
	 * method would be more accurate if identifier could
	 * be an int that corresponds to a static identifier of
	 * some type, but this widget isn't run to that level
	 * of rigor.
	 */
	public void setSelectedItem(String item)
	{
		boolean found   = false;
		MenuElement[] subElements = menu.getSubElements();
		String labelStg = "";

		// Only JCheckBoxMenuItem labels are compared and the first match wins; if none matches,
		// the selection is left unchanged and an exception is thrown.
		for (int loop=0 ; loop<subElements.length ; loop++)
		{
			labelStg = "";
			Component c = subElements[loop].getComponent();
			if (c instanceof JCheckBoxMenuItem)
			{
				labelStg = ((JCheckBoxMenuItem)c).getText();//get text
				if (item.equals(labelStg))//compare before setSelected(true)
				{
					uncheckSelection();
					selection = menu.getComponentIndex(c);//calculate position
					found = true;
					break;
				}
			}
		}

		if (found) setText(labelStg);//see above logic, take same
		else throw new RuntimeException(item+" is not found in this menu item");//instead of -1
	}

	/**
	 * Unchecks the check-box item of the current selection, if it is one and still in the menu.
	 */
	private void uncheckSelection()
	{
		if (selection != -1 && selection < menu.getComponentCount()
			&& menu.getComponent(selection) instanceof JCheckBoxMenuItem)
			((JCheckBoxMenuItem)menu.getComponent(selection)).setState(false);
	}

	/**
	 * Get the selection for the ButtonMenu.
	 *
	 * @return int the menu item index that is currently set,
	 * or -1 if none selected.
	 */
	public int getSelectedIndex()
	{
		return selection;
	}

	/**
	 * Handle menu item actions as well as button actions.
	 *
	 * @param e the ActionEvent caused by the button click.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();

		// An item action records its index and label, and unchecking the previous check-box item
		// needs a valid selection; the button's own action opens the popup, defaulting to item 0
		// when items exist.
		if (source instanceof JMenuItem)
		{
			// one of our menu item selections was made.
			JMenuItem item = (JMenuItem)source;

			// Handle JCheckBoxMenuItem's differently.
	    	if (source instanceof JCheckBoxMenuItem)
			{
	    		// Uncheck the previous selection's checkbox.
	    		((JCheckBoxMenuItem)menu.getComponent(selection)).setState(false);
			}

			// set the index.
			selection = menu.getComponentIndex(item);

			// set the button's text to the menu item.
			setText(item.getText());
		}
		else
		{
			// Button is being pushed.
			// Check to see if we have items; if so and selection = -1,
			// go ahead and set this to the first item.
			if (menu.getSubElements().length > 0)
				if (selection == -1)
					selection = 0;
			// Check the box of the menu item.
			if (selection != -1)
			{
				Component comp = menu.getComponent(selection);
				if (comp != null)
				{
					if (comp instanceof JCheckBoxMenuItem)
					{
						((JCheckBoxMenuItem)comp).setState(true);
					}
				}
			}
			// Show the menu
	    	if (menu.getSize().height == 0) // hidden popup, insert Swing hack
	    	{
	    		menu.setVisible(true); // force creation of the UI widget
	    		menu.setVisible(false);
	    	}
			// An unshown popup reports a height of 0, so the visibility toggle above gives real
			// dimensions; placement starts just below the button.
			Rectangle rect = this.computePopupBounds(0, this.getBounds().height, menu.getSize().width, menu.getSize().height);
	    	menu.show(this, rect.x, rect.y);
			if (selection != -1)
			{
				// After showing, mark the current item in the popup's selection model and repaint
				// it at once.
				menu.getSelectionModel().setSelectedIndex(selection);
				menu.invalidate();
				menu.paint(menu.getGraphics());
			}
		}
	}

    /**
     * Find the screen location to display the SafePopupMenu.
     * Finds a spot that's optimal as a function of the space available
     * in the container taking into account that the container may be
     * a dialog.
     */
    protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {

        // All rectangles here are in this button's coordinates.
        Rectangle popupRegion = new Rectangle(px, py, pw, ph);
	Dialog top = SafePopupMenu.getDialog(this);

        // Calculate the effective dimensions of things.
        Rectangle dialogBounds;		// screen bounds of enclosing dialog.
	Point dialogLocation;
        if (top != null)
        {

	    if (top instanceof JDialog) {
		JRootPane rp = ((JDialog)top).getRootPane();
		dialogLocation = rp.getLocationOnScreen();
		dialogBounds = rp.getBounds();
		dialogBounds.x = dialogLocation.x;
		dialogBounds.y = dialogLocation.y;

	    } else {
		dialogBounds = top.getBounds();
	    }

	    // Convert the container's screen origin into button coordinates so that it compares with
	    // popupRegion.
	    dialogLocation = new Point(dialogBounds.x, dialogBounds.y);
	    SwingUtilities.convertPointFromScreen(dialogLocation, this);
	    dialogBounds.x = dialogLocation.x;
	    dialogBounds.y = dialogLocation.y;

	} else {
            Dimension screenSize
                = Toolkit.getDefaultToolkit().getScreenSize();
            // Without an enclosing dialog, the whole screen is the container, expressed in button
            // coordinates.
            dialogBounds = new Rectangle();
            Point screenPt = new Point(0,0);
            SwingUtilities.convertPointFromScreen(screenPt, this);
            dialogBounds.x = screenPt.x;
            dialogBounds.y = screenPt.y;
            dialogBounds.width = screenSize.width;
            dialogBounds.height = screenSize.height;

        }

	// Is the popup comfortably contained in the container?
	// Yes: place the popup here. Done.
	if (SwingUtilities.isRectangleContainingRectangle(dialogBounds, popupRegion))
	    return popupRegion;

	// The component and popup are offset. Change our position
	// in order to make the popup site within our container.
        Rectangle optimalPopupRegion =
            new Rectangle(0, -popupRegion.height,
	                 popupRegion.width, popupRegion.height);
	// The second choice sits directly above the button at x 0; the px argument is not used here.
	if (SwingUtilities.isRectangleContainingRectangle(dialogBounds,
	                                                  optimalPopupRegion))
	    return optimalPopupRegion;

        // No perfect solution. See if perhaps it is just that we can't
        // fit on screen. If we're running within a container then put
	// it where its the most desirable. Notice that this can yield
	// a position far from the button itself.
        if (top != null) {

	    // computeIntersection clips both rectangles in place; the one with more visible height
	    // wins, and ties go above.
	    SwingUtilities.computeIntersection(dialogBounds.x,
            	dialogBounds.y,  dialogBounds.width,  dialogBounds.height,
            		popupRegion);

	    SwingUtilities.computeIntersection(dialogBounds.x,
	    	dialogBounds.y,  dialogBounds.width,  dialogBounds.height,
	    		optimalPopupRegion);

	    // We don't know which direction popup will go, if menu
	    // is anchored North or anchored South. Choose the best
	    // of the available options.
	    if (popupRegion.height > optimalPopupRegion.height) {
	    	return popupRegion;
	    } else {
	    	return optimalPopupRegion;
	    }
	} else {

	    // Not inside a dialog: show it above the button.
	    return optimalPopupRegion;
	}

    }

	/**
     * @param e the MouseEvent
	 */
    @Override
	public void mouseClicked(MouseEvent e) {}

	/** Capture when we're pressed.
	 *
	 * @param MouseEvent me the mouse event.
	 */
    @Override
	public void mousePressed (MouseEvent me) { pressed = true; }

	/** Capture when we're released.
	 *
	 * @param MouseEvent me the mouse event.
	 */
    @Override
	public void mouseReleased (MouseEvent me) { pressed = false; }

	/** Capture when we enter.
	 *
	 * @param MouseEvent me the mouse event.
	 */
    @Override
	public void mouseEntered (MouseEvent me) { entered = true; }

	/** Capture when we exit.
	 *
	 * @param MouseEvent me the mouse event.
	 */
    @Override
	public void mouseExited (MouseEvent me) { entered = false; }
}
