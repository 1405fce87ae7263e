/*
 * Shows a one-row header for a parent message: a bold, clickable caption, then read-only Subject
 * and From fields filled from an AbstractItem model. The constructor binds the panel's skin
 * properties, creates an EmbededParentViewController wired to the given command listener, and then
 * lays out the row. setMVCModel later pushes a new item into the fields through updateView. A left
 * click on the caption sends an OPEN_ATTACHMENT command carrying the current item through the
 * controller. A popup trigger on the panel shows a menu of color and font-size actions taken from
 * the controller's action list.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.ISkinnable;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableLabel;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Parent message header.
 * 
 */
public class EmbededParentView extends SkinnablePanel implements
		MVCView<EmbededParentViewController, AbstractItem> {

	/**
	 * Default header background, given as RGB components.
	 */
	public static final Color DEFAULT_COLOR = new Color(0xFF, 0xFF, 0xE6);

	public static final Color DEFAULT_TEXT_COLOR = Color.BLACK;

	/**
	 * Read once when the class loads, so later changes to the PLAF font size do not change this
	 * constant.
	 */
	public static final int DEFAULT_TEXT_SIZE = PLAFChanger.getFontSize();

	public static final Boolean DEFAULT_HIDE_SYSTEM_ATTACHMENTS = true;

	/**
	 * setController can replace this; the caption click looks it up at click time, but the popup
	 * menu took its actions from the controller present when build ran.
	 */
	private EmbededParentViewController controller;

	/**
	 * Current model, null until setMVCModel receives an item; it is also the payload of the open
	 * command.
	 */
	private AbstractItem gwItem;

	private SkinnableLabel lbParentMessage;

	private SensitiveLabel lbSubject;

	private SensitiveLabel lbFrom;

	private UneditableTextField tfSubject;

	private UneditableTextField tfFrom;

	/**
	 * Read at event time, so setPopupMenu can swap the menu later, or set it to null to turn the
	 * popup off.
	 */
	private JPopupMenu popupMenu;

	public EmbededParentView(MVCController commandListener) {

		// Clears any existing bindings first, so the panel follows only the parent-header skin
		// keys for background, foreground and font size.
		skinnableDelegate.clearPropertyBindings();

		skinnableDelegate.putSkinProperty(
				SkinProperty.HEADER_PARENT_BACKGROUND_COLOR,
				ComponentProperty.BACKGROUND);
		skinnableDelegate.putSkinProperty(SkinProperty.HEADER_PARENT_TEXT_COLOR,
				ComponentProperty.FOREGROUND);
		skinnableDelegate.putSkinProperty(SkinProperty.HEADER_PARENT_FONT_SIZE,
				ComponentProperty.FONT_SIZE);

		// The controller must exist before build, because PropertiesPopupMenu reads its action
		// list while it is constructed.
		controller = new EmbededParentViewController(this, commandListener);

		build();
	}

	private void build() {

		lbParentMessage = new SkinnableLabel(StringResources.PARENT_MESSAGE);
		lbParentMessage.setIcon(ImageResources.ICON_SHOW_PARENT_MESSAGE);
		lbParentMessage.setFont(Utils.deriveFont(lbParentMessage.getFont(),
				Font.BOLD));
		lbParentMessage.setCursor(Cursor
				.getPredefinedCursor(Cursor.HAND_CURSOR));
		lbParentMessage.addMouseListener(new ParentMessageMouseListener());

		// Each child gets the same three skin bindings as the panel, so colors and font size
		// change together across the row.
		prepareEmbeddedParentViewComponent(lbParentMessage);

		lbSubject = new SensitiveLabel(StringResources.SUBJECT_C, null);
		prepareEmbeddedParentViewComponent(lbSubject);

		lbFrom = new SensitiveLabel(StringResources.FROM_C, null);
		prepareEmbeddedParentViewComponent(lbFrom);

		tfFrom = new UneditableTextField(lbFrom);
		prepareEmbeddedParentViewComponent(tfFrom);

		tfSubject = new UneditableTextField(lbSubject);
		prepareEmbeddedParentViewComponent(tfSubject);

		GridBagConstraints gbc;

		setLayout(new GridBagLayout());

		// A single constraints object is reused and changed between adds, so every field set
		// earlier carries over to later components unless it is set again.
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.LINE_START;
		add(lbParentMessage, gbc);

		// LINE_END stays in effect for all remaining components; weightx and fill are set again
		// before the panel is added.
		gbc.anchor = GridBagConstraints.LINE_END;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1.0;

		JPanel p = new OrientablePanel();
		p.setOpaque(false);
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));

		// Fixed 10 px gap before the subject caption.
		p.add(Box.createRigidArea(new Dimension(10, 0)));

		lbSubject.setAlignmentX(RIGHT_ALIGNMENT);
		tfSubject.setAlignmentX(RIGHT_ALIGNMENT);

		p.add(lbSubject);
		p.add(tfSubject);

		gbc.insets = new Insets(0, 10, 0, 5);
		// The subject caption is sized from the width of the From caption text plus 20 px, with
		// the label's own preferred height; a 30 px caption gives a 50 px label.
		Dimension d = getTextDimention(lbSubject, StringResources.FROM_C);
		lbSubject.setMinimumSize((new Dimension(d.width + 20, d.height)));
		lbSubject.setPreferredSize((new Dimension(d.width + 20, d.height)));

		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// Only this panel has weightx 1.0 with horizontal fill, so it takes all spare width and
		// pushes the From pair to the line end.
		add(p, gbc);

		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 5);
		gbc.anchor = GridBagConstraints.LINE_END;
		add(lbFrom, gbc);

		gbc.weightx = 0.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// Adds 20 px of internal width to tfFrom, on top of the size set from its text in
		// updateView.
		gbc.ipadx = 20;
		add(tfFrom, gbc);

		// The right-click listener sits on this panel only, not on the child labels or fields.
		popupMenu = new PropertiesPopupMenu();
		addMouseListener(new RClickMouseListener());
	}

	public void setPopupMenu(JPopupMenu newPopupMenu) {
		this.popupMenu = newPopupMenu;
	}

	private class PropertiesPopupMenu extends GWPopupMenu {

		public PropertiesPopupMenu() {
			ActionList actionList = controller.getActionList();
			add(actionList.getAction(ActionKey.CHANGE_EMB_HEADER_COLOR)
					.getMenuItem());
			add(actionList.getAction(ActionKey.CHANGE_EMB_HEADER_TEXT_COLOR)
					.getMenuItem());
			add(((ActionChangeHeaderFontSize) actionList
					.getAction(ActionKey.CHANGE_EMB_HEADER_FONT_SIZE))
					.getSubMenu());
		}
	}

	private class RClickMouseListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			doPopup(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			doPopup(e);
		}

		private void doPopup(MouseEvent e) {
			// Checked on both press and release because platforms differ in which of the two
			// reports the popup trigger; a null menu shows nothing.
			if (e.isPopupTrigger() && popupMenu != null) {
				popupMenu.show((Component) e.getSource(), e.getX(), e.getY());
			}
		}
	}

	/**
	 * Fixed 3 px padding on every side; any border's insets are not used.
	 */
	public Insets getInsets() {
		return new Insets(3, 3, 3, 3);
	}

	public void setController(EmbededParentViewController newController) {
		controller = newController;
	}

	public EmbededParentViewController getController() {
		return controller;
	}

	public void setMVCModel(AbstractItem newModel) {
		// Identity check: passing the same instance again does nothing. Passing null clears gwItem
		// but keeps the old text, because updateView skips a null item.
		if (gwItem != newModel) {
			gwItem = newModel;
			updateView();
		}
	}

	public AbstractItem getMVCModel() {
		return null;
	}

	private class ParentMessageMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			if (OS.isLeftMouseButton(e)) {
				// Sends gwItem as it is at click time, which is null if no model has been set.
				Command command = new Command(Commands.OPEN_ATTACHMENT, gwItem);
				getController().processCommand(command);
			}
		}
	}

	private void updateView() {
		if (gwItem != null) {
			tfSubject.setText(gwItem.getSubject());
			// The subject comes from the item itself, and the sender text comes from its native
			// item.
			tfFrom.setText(gwItem.getNativeItem().getFromText());
			// The From field's preferred and minimum sizes fit its current text, so the field
			// grows or shrinks with each sender.
			Dimension d = getTextDimention(tfFrom, gwItem.getNativeItem()
					.getFromText());
			tfFrom.setPreferredSize(d);
			tfFrom.setMinimumSize(d);
			// Moves the caret to the start so a long subject shows its beginning.
			tfSubject.setCaretPosition(0);
			// Re-runs the layout so the new field sizes take effect.
			validate();
		}
	}

	/**
	 * Width is the pixel width of the string in the component's current font, and height is the
	 * component's preferred height, so the result depends on the font at call time.
	 */
	private static Dimension getTextDimention(JComponent component,
			String stringForSize) {
		FontMetrics fm = component.getFontMetrics(component.getFont());
		int width = SwingUtilities.computeStringWidth(fm, stringForSize);
		return new Dimension(width + 0, component.getPreferredSize().height);
	}

	/**
	 * These are the same three bindings the constructor puts on the panel itself.
	 */
	private static void prepareEmbeddedParentViewComponent(ISkinnable skinnable) {
		skinnable.clearPropertyBindings();

		skinnable.putSkinProperty(SkinProperty.HEADER_PARENT_BACKGROUND_COLOR,
				ComponentProperty.BACKGROUND);
		skinnable.putSkinProperty(SkinProperty.HEADER_PARENT_TEXT_COLOR,
				ComponentProperty.FOREGROUND);
		skinnable.putSkinProperty(SkinProperty.HEADER_PARENT_FONT_SIZE,
				ComponentProperty.FONT_SIZE);
	}

}
