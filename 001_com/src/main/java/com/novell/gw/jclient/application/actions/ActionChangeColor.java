package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JDialog;

/**
 * <p>
 * Title: ActionChangeColor
 * </p>
 * <p>
 * Description: Action to display a color and allow the user to choose a new one
 * </p>
 * 
 * 
 */
public abstract class ActionChangeColor extends AppAction {
	protected Color color = Color.WHITE;

	private String title;

	private ActionListener okActionListener = new OKAction();

	private JColorChooser colorChooser;

	protected ActionChangeColor(ActionList actionList, ActionKey key, String actionName, String title) {
		super(actionList, key, actionName);

		this.title = title;
	}

	@Override
    protected void performAction(ActionEvent e) {
		// initColor() runs first so subclasses can set color.
		initColor();

        // The chooser is created once and reused; each dialog reseeds it with the current color.
        if(colorChooser == null)
            colorChooser = new JColorChooser(color);
        colorChooser.setColor(color);
		JDialog dialog = JColorChooser.createDialog(getActionList().getOwnerComponent(), title, true,
				colorChooser, okActionListener, null);

		// The dialog is modal, so show() blocks. colorChanged() is called only through OK; Cancel
		// has no listener.
		dialog.show();
		dialog.dispose();
	}

	protected abstract void initColor();

	protected abstract void colorChanged(Color color);

	private class OKAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			colorChanged(colorChooser.getSelectionModel().getSelectedColor());
		}
	}
}
