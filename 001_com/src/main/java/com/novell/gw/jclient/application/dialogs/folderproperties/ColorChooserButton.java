/*
 * Shows the current color as a swatch on the button and, when pressed, opens a popup of preset
 * swatches, a no-color entry and a custom-chooser entry. The popup is built on first use and
 * reused after that. Every pick goes through setColor, which repaints the button and fires the
 * color property only when the value really changed. The invoker is only stored and returned for
 * callers; the button itself never reads it.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Button that shows a color and, when pressed, a menu of colors to pick from. Each new color is
 * reported as the COLOR_CHANGE_PROPERTY_NAME property. The invoker is whatever the color is picked
 * for (for example a calendar folder).
 */
public class ColorChooserButton extends OrientableButton {
	/**
	 * Listeners register for this name with addPropertyChangeListener and get the old and new
	 * Color, either of which may be null.
	 */
	public static final String COLOR_CHANGE_PROPERTY_NAME = "color";

	/**
	 * Sixteen presets in an 8-column grid give two rows of eight swatches.
	 */
	private static final Color[] COLORS = { Color.red, Color.orange, Color.yellow, Color.green,
			Color.cyan, Color.blue, Color.magenta, Color.pink, Color.white, Color.lightGray, Color.gray,
			Color.darkGray, Color.black, new Color(128, 0, 0), new Color(0, 128, 0), new Color(0, 0, 128) };

	/**
	 * Null means no color; the button icon then draws only its gray outline.
	 */
	private Color color;
	private Object invoker;
	/**
	 * Null until getColorMenu first builds it; PickAction hides it through this field.
	 */
	private JPopupMenu colorMenu;

	public ColorChooserButton(Color color) {
		this.color = color;
		// A null swatch tracks the color field, so the repaint in setColor shows the new color
		// without replacing the icon.
		setIcon(new ColorIcon(null));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Anchoring at x 0 and y getHeight() drops the popup just below the button's
				// bottom edge.
				getColorMenu().show(ColorChooserButton.this, 0, getHeight());
			}
		});
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		Color old = this.color;
		this.color = color;
		repaint();
		// Objects.equals counts two nulls as equal, so picking No color twice fires once. The
		// field is assigned before firing, so listeners that call getColor see the new value.
		if (!java.util.Objects.equals(old, color))
			firePropertyChange(COLOR_CHANGE_PROPERTY_NAME, old, color);
	}

	public Object getInvoker() {
		return invoker;
	}

	public void setInvoker(Object invoker) {
		this.invoker = invoker;
	}

	public JPopupMenu getColorMenu() {
		if (colorMenu == null) {
			colorMenu = new JPopupMenu();
			// Zero rows lets GridLayout add as many rows as 8 columns need.
			JPanel grid = new JPanel(new GridLayout(0, 8, 2, 2));
			for (Color c : COLORS) {
				JButton b = new JButton(new ColorIcon(c));
				b.addActionListener(new PickAction(c));
				grid.add(b);
			}
			colorMenu.add(grid);
			// A PickAction with null clears the color; add(Action) returns the menu item, whose
			// text is then set.
			colorMenu.add(new PickAction(null)).setText(StringResources.NO_COLOR);
			colorMenu.add(new AbstractAction(StringResources.COLOR_D) {
				public void actionPerformed(ActionEvent e) {
					// The dialog opens on the current color and returns null on cancel, which
					// leaves the color unchanged.
					Color c = JColorChooser.showDialog(ColorChooserButton.this, StringResources.COLOR, color);
					if (c != null) {
						setColor(c);
					}
				}
			});
		}
		return colorMenu;
	}

	private class PickAction extends AbstractAction {
		private final Color pick;

		PickAction(Color pick) {
			this.pick = pick;
		}

		public void actionPerformed(ActionEvent e) {
			// Grid swatches are plain JButtons in a panel, not menu items, so the popup is hidden
			// here explicitly.
			colorMenu.setVisible(false);
			setColor(pick);
		}
	}

	/** A swatch of the given color; with null, of the button's current color. */
	private class ColorIcon implements Icon {
		private final Color fixed;

		ColorIcon(Color fixed) {
			this.fixed = fixed;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Color fill = fixed != null ? fixed : color;
			if (fill != null) {
				// A disabled button shows a lighter shade of the fill.
				g.setColor(c.isEnabled() ? fill : fill.brighter());
				g.fillRect(x, y, 24, 12);
			}
			g.setColor(Color.gray);
			// drawRect covers width+1 by height+1 pixels, so 23 by 11 outlines exactly the 24 by
			// 12 fill.
			g.drawRect(x, y, 23, 11);
		}

		public int getIconWidth() {
			return 24;
		}

		public int getIconHeight() {
			return 12;
		}
	}
}
