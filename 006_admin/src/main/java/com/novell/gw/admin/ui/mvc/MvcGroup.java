/*
 * Stacks MvcControls down a GridBagLayout container, one row per control. It keeps the controls so
 * that requestEnabled can be passed to all of them at once. The next row comes from gridy, which
 * setGridy can move.
 */
package com.novell.gw.admin.ui.mvc;

import java.awt.Container;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

public class MvcGroup
{
	public static final int DEF_VGAP = 5;

	private int gridy = 0;
	private int vgap = DEF_VGAP;
	private Container container;
	private ArrayList controlList = new ArrayList();
	
	public MvcGroup()
	{
		this(new JPanel());
	}
	
	public MvcGroup(Container container)
	{
		this.container = container;
		container.setLayout(new GridBagLayout());
	}
	
	public void setVgap(int vgap)
	{
		this.vgap = vgap;
	}
	
	public void addControl(MvcControl control)
	{
		// Row 0 gets no top margin, and every later row gets vgap, 5 px by default.
		if(gridy == 0)
		{
			control.addToContainer(container, gridy, 0);
		}
		else
		{
			control.addToContainer(container, gridy, vgap);
		}
		
		gridy++;
		controlList.add(control);
	}
	
	public Container getContainer()
	{
		return container;
	}
	
	public int getGridy()
	{
		return gridy;
	}
	
	/**
	 * Moving gridy back to 0 makes the next control lose its top margin.
	 */
	public void setGridy(int row)
	{
		gridy = row;
	}
	
	public void requestEnabled(boolean enabled)
	{
		int size = controlList.size();
		for(int i = 0; i < size; i++)
		{
			MvcControl control = (MvcControl)controlList.get(i);
			// Each control still requires its model to be writable before it is enabled.
			control.requestEnabled(enabled);
		}
	}
}
