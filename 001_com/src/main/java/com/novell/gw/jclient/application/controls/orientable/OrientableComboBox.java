/*
 * Combo box that applies the application's component orientation to itself, to its editor
 * component and to the cell renderer the look and feel supplies.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.WrappedNativeListCellRenderer;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;

public class OrientableComboBox extends JComboBox {

	public OrientableComboBox() {
		super();
		init();
	}

	public OrientableComboBox(Vector items) {
		super(items);
		init();
	}

	public OrientableComboBox(Object[] items) {
		super(items);
		init();
	}
	
	
	private void init() {
		ComponentOrientation co = UIUtils.getComponentOrientation();
		setComponentOrientation(co);
		// The editor component is a separate component, so it is oriented separately.
		getEditor().getEditorComponent().setComponentOrientation(co);
		// Wraps the installed renderer instead of replacing it, so list cells keep the native
		// rendering while taking the orientation.
		setRenderer(new OCBRenderer(getRenderer()));
	}

	private static class OCBRenderer extends WrappedNativeListCellRenderer {

		public OCBRenderer(ListCellRenderer renderer) {
			super(renderer);
			// Only a renderer that is itself a Component can be oriented. Other renderers are
			// wrapped unchanged. The wrapped renderer is reached through the base class's renderer
			// field.
			if (renderer instanceof Component)
				((Component) this.renderer).setComponentOrientation(UIUtils.getComponentOrientation());
		}
		
	}
	
}
