/*
 * Builds a vertical Box of attribute editors that share one DsuiModel. The editors come either
 * from explicit descriptors, views and controllers, or from a resource entry naming the
 * attributes. For each named attribute, the editor and controller class names come from the
 * bundle. Those classes are created by reflection and joined with the descriptor in a Dsui whose
 * view goes into the box.
 */
package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.JPanel;

public class DsuiGroup {

	protected DsuiModel model;
	protected GridBagConstraints gbc;
	protected Box box;
	protected JPanel panel;

	public DsuiGroup(DsuiModel model) {
		this.model = model;
		box = Box.createVerticalBox();
	}

	public DsuiGroup(DsuiModel model, String resourceGroupName) {
		this(model);
		addDsuiResourceGroup(resourceGroupName);
	}

	public void addDsuiResourceGroup(String resource) {
		String attributes;
		try {
			attributes = DsuiResource.getString(resource);
		}
		catch (MissingResourceException mre) {
			attributes = "";	//NOI18N
		}

		// The entry is a comma-separated list of attribute ids, so "a,b" gives two rows; a missing
		// entry becomes empty and adds nothing.
		StringTokenizer tokenizer = new StringTokenizer(attributes, ","); //NOI18N
		while (tokenizer.hasMoreTokens()) {
			String attrId = tokenizer.nextToken();
			String label = DsuiResource.getString(attrId+".label"); //NOI18N
			String editorClassName = DsuiResource.getString(attrId+".editor"); //NOI18N
			// The controller key is built from the editor class name, so every attribute using one
			// editor class gets the same controller class.
			String controllerClassName = DsuiResource.getString(editorClassName+".controller"); //NOI18N

			DsuiAttrDescriptor descriptor = new DsuiAttrDescriptor(attrId,label);
			DsuiView view = (DsuiView)newInstance(editorClassName);

			DsuiController controller = (DsuiController)newInstance(controllerClassName);
			Dsui dsui = new Dsui(descriptor,model,view,controller);
			box.add(dsui.getView());
		}
	}

	public void addDsui(DsuiAttrDescriptor descriptor) {
		Dsui dsui = new Dsui(descriptor,model);
		box.add(dsui.getView());
	}

	public void addDsui(DsuiAttrDescriptor descriptor, DsuiView view) {
		Dsui dsui = new Dsui(descriptor,model,view);
		box.add(dsui.getView());
	}

	public void addDsui(DsuiAttrDescriptor descriptor, DsuiView view, DsuiController controller) {
		Dsui dsui = new Dsui(descriptor,model,view,controller);
		box.add(dsui.getView());
	}

	public void addVerticalSpacing(int size) {
		Component c = Box.createRigidArea(new Dimension(2,size));
		box.add(c);
	}

	public void setEnabled(boolean enabled) {
		for (int i=0; i<box.getComponentCount(); i++) {
			Component c = box.getComponent(i);
			// Skips children that are not views, such as spacers from addVerticalSpacing; each
			// view is enabled only where its descriptor grants write rights.
			if (!(c instanceof DsuiView))
				continue;
			DsuiView view = (DsuiView)c;
			view.setDsuiEnabledWithRights(enabled);
		}
	}

	public Box getView() {
		return box;
	}

	private Object newInstance(String clsName) {
		Class cls;
		Object ref;
		try {
			cls = Class.forName(clsName);
			// Needs an accessible no-argument constructor; any failure is traced and yields null.
			ref = cls.newInstance();
		}
		catch (Exception e) {
			Debug.trace("Dsui exception caught: "+ e);
			ref = null;
		}
		return ref;
	}

}
