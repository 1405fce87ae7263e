/*
 * Builds model and control pairs bound to one shared directory context. Each add method wraps the
 * attribute id in a model that reads and writes that attribute on the context, then wraps the
 * model in a matching Swing control. It registers the control with the group through addControl
 * and returns it so the caller can configure it further. Check boxes get a bit-mask boolean model,
 * and combo boxes get a mapped model whose mappings become the choices. File, numeric and text
 * controls get a model that passes the value through unchanged.
 */
package com.novell.gw.admin.ui.mvc;

import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.ds.ExtendedDirContext;

import java.awt.Container;

import javax.swing.JDialog;

/**
 * DirCtxGroup is a subclass of a MvcGroup.
 * This group is used to set / get the GroupWise attributes.
 * The models in this group are Models associated with a DirContext.
 */
public class DirCtxGroup extends MvcGroup
{
	private ExtendedDirContext dirCtx;

	public DirCtxGroup(ExtendedDirContext dirCtx)
	{
		super();
		this.dirCtx = dirCtx;
	}

	public DirCtxGroup(ExtendedDirContext dirCtx, Container container)
	{
		super(container);
		this.dirCtx = dirCtx;
	}

	public CheckBoxControl addCheckBoxControl(int attrId)
	{
		BooleanModel model = new BooleanModel(dirCtx, attrId);
		CheckBoxControl control = new CheckBoxControl(model);
		addControl(control);
		return control;
	}

	public ComboBoxControl addComboBoxControl(int attrId)
	{
		MappedModel model = new MappedModel(dirCtx, attrId);
		ComboBoxControl control = new ComboBoxControl(model, model.getMappings());
		addControl(control);
		return control;
	}
	
	public FileControl addFileControl(int attrId, JDialog parent, int dirOnly, boolean isUpdate)
	{
		BasicModel model = new BasicModel(dirCtx, attrId);
		FileControl control = new FileControl(model, parent, dirOnly, isUpdate);
		addControl(control);
		return control;
	}

	public NumericControl addNumericControl(int attrId, int min, int max)
	{
		// Passes no default, so when the attribute is unset the model's value stays null.
		return addNumericControl(attrId, min, max, null);
	}

	public NumericControl addNumericControl(int attrId, int min, int max, Integer defVal)
	{
		BasicModel model = new BasicModel(dirCtx, attrId);
		// The default is set before the control is created, so the control sees it from its first
		// update.
		model.setDefaultObjectValue(defVal);
		NumericControl control = new NumericControl(model, min, max);
		control.setUnitsLabel( DsuiResource.getUnitsLabel(attrId) );
		addControl(control);
		return control;
	}
	
	public TextFieldControl addTextFieldControl(int attrId)
	{
		BasicModel model = new BasicModel(dirCtx, attrId);
		TextFieldControl control = new TextFieldControl(model, "*.,:{}()\"@");
		addControl(control);
		return control;
	}
}
