package com.syreren.components.multyactionlabel;

import com.syreren.components.UndelinedLabel;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicIconFactory;

import org.apache.log4j.Logger;

/**
 * This component is rather combination of commands panel and JComboBox between
 * them. When this label is clicked, contained commands popup is shown. The
 * active command is a context - related primary command that is show at first. 
 * The selected menu item nevertheless remains visible too. Label can also show
 * other (auxiliary) action commands (model) when a popup is shown. Selection of
 * any such command will change the label active action if appropriate flag set.
 * Enabled/disabled icon, as well as text of an action is concerned. Active
 * action command label (which is clickable) can also remain fixed and not to
 * change.
 * 
 */
public class MultyActionLabel extends JPanel {
	/** Default Logger */
	private static Logger logger = Logger.getLogger(classForName("com.syreren.components.multyactionlabel.MultyActionLabel"));
	
	/**
	 * The model for the popup menu. If the model is empty, no popup menu is shown.
	 */
	protected ArrayList model = new ArrayList();

	/** Label tha shows the main action name */
	private UndelinedLabel labelName;

	private JLabel labelActionText;

	private JPopupMenu popupMenu;
	private final ClickListener actionListener = new ClickListener();
	private Component filler;
	private int labelsGap;
	private int oldLabelsGap;
	private boolean showActionName = false;
	private boolean updateLabelText = false;

	/**
	 * True if the model has changed since the popup menu was last shown, and the next time we 
	 * show the popup it needs to be rebuilt.
	 */
	private boolean modelChanged;

	/** The active action of the panel. When the panel is displayed, this action
	 * will be reflected */
	protected Action activeAction;

	/** Active action label text (e.g. "Reply") */
	protected String text;

	/** Acive action label icon */
	protected Icon icon;

	/**
	 * Create label 
	 * @param text active action label text (e.g. "Reply")
	 * @param icon acive action label icon
	 */
	public MultyActionLabel(final String text, final Icon icon) {

		this(text, icon, 0);
	}

	/**
	 * Create label 
	 * @param text active action label text (e.g. "Reply")
	 * @param icon acive action label icon
	 * @param labelsGap distance between label with text and icon (action) label
	 */
	public MultyActionLabel(final String text, final Icon icon,
			final int labelsGap) {

		this(text, icon, null, -1, labelsGap);
	}

	/**
	 * Create label 
	 * 
	 * @param text active action label text (e.g. "Reply")
	 * @param icon acive action label icon
	 * @param actions available actions
	 * @param activeIndex the index in given actions that identifiers active action
	 * @param labelsGap actions labels gap
	 */
	public MultyActionLabel(final String text, final Icon icon,
			final Action[] actions, final int activeIndex, final int labelsGap) {

		// Null entries are skipped. When actions is non-empty, activeIndex must be a valid index,
		// because activeAction is read from actions[activeIndex]. With null actions, as the
		// shorter constructors pass, no action is active.
		if (actions != null) {
			for (int i = 0; i < actions.length; i++) {
				final Action action = actions[i];

				if (action != null) {
					model.add(action);
				}
				activeAction = actions[activeIndex];
			}
		}

		this.text = text;
		this.icon = icon;
		this.labelsGap = labelsGap;
		this.oldLabelsGap = labelsGap;

		// This runs last because buildUI reads text, icon and labelsGap.
		buildUI();
	}

	/**
	 * Create components and add it to the panel 
	 */
	private void buildUI() {
		
		labelName = new UndelinedLabel(text, icon);
		labelName.setComponentOrientation(UIUtils.getComponentOrientation());
		labelName.setFont(Utils.deriveFont(labelName.getFont(), Font.BOLD));
		labelName.addMouseListener(new MouseAdapter() {

			public void mousePressed(final MouseEvent e) {
				doPopup();
			}
		});

		// The arrow label's text goes before the arrow in left-to-right order and after it
		// otherwise.
		labelActionText = new JLabel(ImageResources.ICON_DOWN_ARROW);

		if (UIUtils.getComponentOrientation().isLeftToRight()) {
			labelActionText.setHorizontalTextPosition(SwingConstants.LEFT);

		} else {
			labelActionText.setHorizontalTextPosition(SwingConstants.RIGHT);
		}
		labelActionText.setIconTextGap(0);

		final MouseAdapter arrowMouseListener = new MouseAdapter() {

			public void mousePressed(final MouseEvent e) {

				// Only the arrow moves focus here; the name label opens the popup without
				// requesting focus.
				if (!hasFocus()) {
					requestFocus();
				}
				doPopup();
			}
		};
		labelActionText.addMouseListener(arrowMouseListener);

		// The filler keeps the name label's height, so the row does not collapse.
		filler = Box.createRigidArea(new Dimension(labelsGap, labelName
				.getPreferredSize().height));

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		if (UIUtils.getComponentOrientation().isLeftToRight()) {
			add(labelName);
			add(filler);
			add(labelActionText);
		} else {

			// The glue pushes the reversed component order to the right edge.
			add(Box.createHorizontalGlue());
			add(labelActionText);
			add(filler);
			add(labelName);
		}

		// Both updates do nothing while activeAction is null.
		updateActionLabel();
		updateLabelText();

	}

	/**
	 * Request focus for the component
	 */
	public void requestFocus() {

		super.requestFocus();
		// Focus is held by labelName, which is what hasFocus reports.
		labelName.grabFocus();
	}

	/**
	 * Determine if the label has focus or not 
	 * @return true if it has focus
	 */
	public boolean hasFocus() {
		return labelName.hasFocus();
	}

	/**
	 * Get preffered size for the component 
	 * @return preferred size
	 */
	public Dimension getPreferredSize() {

		final Dimension labelNamePreferredSize = labelName.getPreferredSize();
		// The height comes from the name label only. The width adds 3 pixels to the two labels and
		// the gap.
		return new Dimension(labelNamePreferredSize.width + labelsGap
				+ labelActionText.getPreferredSize().width + 3,
				labelNamePreferredSize.height);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setForeground(final Color fg) {

		super.setForeground(fg);

		// These setters can run from the JPanel constructor before buildUI creates the labels,
		// hence the null checks.
		if (labelName != null) {
			labelName.setForeground(fg);
		}

		if (labelActionText != null) {
			labelActionText.setForeground(fg);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setBackground(final Color bg) {

		super.setBackground(bg);

		if (labelName != null) {
			labelName.setBackground(bg);
		}

		if (labelActionText != null) {
			labelActionText.setBackground(bg);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setFont(final Font font) {

		super.setFont(font);

		if (labelName != null) {
			// The name label always stays bold whatever font is set.
			labelName.setFont(Utils.deriveFont(font, Font.BOLD));
		}

		if (labelActionText != null) {
			labelActionText.setFont(font);
		}
	}

	/**
	 * Set cursor for the label 
	 * @param cursor
	 */
	public void setCursor(final Cursor cursor) {

		super.setCursor(cursor);
		// Unlike the colour and font setters, this assumes construction has finished.
		labelName.setCursor(cursor);
		labelActionText.setCursor(cursor);
		filler.setCursor(cursor);
	}


	/**
	 * Set gap between action name label and action icon label 
	 * @param gap
	 */
	public void setLabelsGap(final int gap) {

		// The previous gap is kept so that setShowActionName(true) can restore it after hiding set
		// the gap to 0.
		oldLabelsGap = labelsGap;
		labelsGap = gap;
		final Dimension fillerSize = new Dimension(labelsGap, labelName
				.getPreferredSize().height);
		((Box.Filler) filler).changeShape(fillerSize, fillerSize, fillerSize);
		validate();
	}

	/**
	 * Show/hide name on the label */
	public void setShowActionName(final boolean showActionName) {

		// Acting only on a real change keeps oldLabelsGap from being overwritten with 0 by
		// repeated hides.
		if (this.showActionName != showActionName) {
			this.showActionName = showActionName;

			if (this.showActionName) {
				setLabelsGap(oldLabelsGap);

			} else {
				setLabelsGap(0);
			}

			updateActionLabel();
			validate();
		}
	}
	
	/**
	 * Enable/disable showing the active action name as the label text */
	public void setUpdateLabelText(final boolean updateLabelText) {

		if (this.updateLabelText != updateLabelText) {
			this.updateLabelText = updateLabelText;

			updateLabelText();

		}
	}

	private void updateLabelText() {

		// Turning this off leaves whatever text the name label last had.
		if (activeAction != null && updateLabelText) {
			labelName.setText((String) activeAction
					.getValue(Action.NAME));
		}
	}

	/**
	 * Indicate that the model has changes
	 */
	protected void setModelChanged() {

		// The model list has no listener, so subclasses must call this after changing it or the
		// cached popup is reused.
		modelChanged = true;
	}

	/**
	 * Set abel name 
	 * @param name - the new name 
	 */
	public void setText(final String name) {
		labelName.setText(name);
		validate();
	}

	/**
	 * Upadate label with action name 
	 */
	private void updateActionLabel() {
		
		if (activeAction != null) {
			// Null text leaves just the arrow icon.
			labelActionText.setText(showActionName ? (String) activeAction
					.getValue(Action.NAME)
					: null);
		}
	}

	/**
	 * Set active action - one of the actions set on the constructor.
	 */
	public void setActiveAction(final Action a) {

		activeAction = a;
		updateActionLabel();
		updateLabelText();
		validate();
		// This forces a rebuild so the check mark moves to the new active action.
		modelChanged = true;
	}

	/**
	 * An action has been selected. Default behavior is update the active
	 * action. Subclass may override this and modify behavior.
	 *  
	 * @param action the selected action
	 */
	protected void actionSelected(final Action action) {
		setActiveAction(action);
	}

	/**
	 * Label was clicked, popup menu shuld be now shown 
	 *
	 */
	final void doPopup() {

		if (getPopupMenu() != null) {
			ControlsUtils.getWindowForComponent(this).getBounds();
			
			final Rectangle rect = getBounds();
			final Dimension menuSize = popupMenu.getPreferredSize();
			// Right-aligns the menu 6 pixels in from the label's right edge, just below it. For
			// example, label width 120 and menu 200 gives x = -86.
			popupMenu.show(this, rect.width - menuSize.width - 6, rect.height);
			labelName.grabFocus();
		}
	}

	/**
	 * Return the popup menu to be shown for this action. Default behavior is to
	 * build it from the model; returns <code>null</code> if the model is used
	 * and empty.
	 * 
	 * @return the JMenu to be shown when the user clicks on this label.
	 */
	protected JPopupMenu getPopupMenu() {

		// TODO Review if it has good performance
		if (popupMenu != null && !modelChanged) {
			return popupMenu;
		}
		// An empty model shows no popup; doPopup then does nothing.
		if (isModelUsed() && model.size() == 0) {
			return null;
		}

		if (popupMenu == null) {
			popupMenu = new JPopupMenu();
		} else {
			// The same popup instance is reused, so it is cleared first to avoid duplicate items.
			popupMenu.removeAll();
		}
		
		buildPopupMenu(popupMenu);
		// This is reset only after a successful rebuild.
		modelChanged = false;

		return popupMenu;
	}


	/**
	 * The popup menu is typically be built from the model. Defaults behavior is
	 * to add a menu item for each action and a separator for each string.
	 * Subclass may override this and modify behavior.
	 */
	protected void buildPopupMenu(final JPopupMenu popup) {
		
		// Strings act only as separator markers, and their text is ignored. Items of other types
		// are skipped.
		for (int i = 0; i < model.size(); i++) {
			final Object item = model.get(i);
			
			if (item instanceof Action) {
				
				final JMenuItem menuItem = OS
						.createMenuItemForAction((Action) item);
				menuItem.addActionListener(actionListener);
				final Icon icon = (Icon) ((Action) item)
						.getValue(Action.SMALL_ICON);
				// Items without their own icon still get the check icon, keeping them aligned with
				// items that have one.
				menuItem.setIcon(icon == null ? BasicIconFactory
						.getCheckBoxMenuItemIcon() : new CombinedCheckedIcon(
						icon));
				// This is an identity comparison, so only the same Action instance shows as
				// selected.
				menuItem.setSelected(item == activeAction);
				popup.add(menuItem);
				
			} else if (item instanceof String) {
				
				popup.addSeparator();

			} 
		}
	}

	/**
	 * Data model is used - popup menu built from it.  
	 * @return true if model used otherwise false
	 */
	protected boolean isModelUsed() {

		return true;
	}
	
	/** Action listener for menu items */
	private class ClickListener implements ActionListener {

		public void actionPerformed(final ActionEvent event) {
			final Action action = ((AbstractButton) event.getSource())
					.getAction();

			// Menu items without an attached Action are ignored.
			if (action != null) {

				actionSelected(action);
			}
		}
	}
	
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// This rethrows as an Error so the static logger initialiser needs no checked
			// exception handling.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
