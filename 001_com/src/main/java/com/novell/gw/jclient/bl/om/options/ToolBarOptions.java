/*
 * Records a toolbar's layout, style, name and an ordered list of entries describing its buttons
 * and separators. getInstance builds that list from a live toolbar by walking its child components
 * in order, and indexOf later finds an entry by action key. The changed flag starts as true and is
 * only altered through setChanged. clone returns a shallow copy that shares the same component
 * list with the original.
 */
package com.novell.gw.jclient.bl.om.options;

import com.syreren.CustomizableToolBarComponent;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.toolbars.ApplicationFrameToolBar;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JSeparator;

public class ToolBarOptions implements Cloneable
{
	public enum Layout
	{
		SINGLE_ROW_OF_BUTTONS_ONLY,
		MULTIPLE_ROW_OF_BUTTONS;
	}

	public enum Style
	{
		PICTURE, 
		PICTURE_AND_TEXT, 
		PICTURE_AND_SELECTED_TEXT, 
		PREVIEW;
	}
	
	public enum State
	{
		DEFAULT, 
		ADDED, 
		REMOVED;
	}

	private Layout layout;
	private Style style;
	private String name;
	private boolean changed = true;
	private List<ComponentInfo> componentInfos = new ArrayList<ComponentInfo>();

	/**
	 * creates the ToolBarOptions instance 
	 * by the ApplicationFrameToolBar instance
	 * @param applicationFrameToolBar - 
	 * ApplicationFrameToolBar 
	 * as an input variable
	 * @return the ToolBarOptions instance 
	 */
	public static ToolBarOptions getInstance(ApplicationFrameToolBar applicationFrameToolBar)
	{
		ToolBarOptions toolBarOptions = new ToolBarOptions();
		toolBarOptions.setName(applicationFrameToolBar.getName());
		List<ComponentInfo> componentInfos = new ArrayList<ComponentInfo>();
		// Child order is kept, but children that are neither separators nor customizable
		// components are skipped. List indices can therefore be lower than the toolbar's own child
		// indices.
		for(Component component : applicationFrameToolBar.getComponents())
		{
			if(component instanceof JSeparator)
			{
				// Separators are recorded as the ComponentInfo.SEPARATOR_INFO marker rather than
				// as a new object per separator.
				componentInfos.add(ComponentInfo.SEPARATOR_INFO);
			}
			else if(component instanceof CustomizableToolBarComponent)
			{
				CustomizableToolBarComponent toolBarComponent = 
					(CustomizableToolBarComponent)component;

				ActionKey defaultActionName = toolBarComponent.getDefaultActionName();
				ActionInfo actionInfo = new ActionInfo(defaultActionName);
				// Besides the action key, only whether the button shows its text label is
				// captured; layout and style are left unset by getInstance.
				actionInfo.setShowWithText(toolBarComponent.showTextLabel());
				componentInfos.add(actionInfo);
			}
		}
		toolBarOptions.setComponentInfos(componentInfos);
		return toolBarOptions;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	protected ToolBarOptions clone() throws CloneNotSupportedException
	{
		// super.clone already copies every field, including changed, so the setters below reassign
		// the same values. The component list is shared rather than copied, so adding an entry
		// through either instance is seen by both.
		ToolBarOptions toolBarOptions = (ToolBarOptions)super.clone();
		toolBarOptions.setLayout(getLayout());
		toolBarOptions.setStyle(getStyle());
		toolBarOptions.setName(getName());
		toolBarOptions.setComponentInfos(getComponentInfos());
		return toolBarOptions;
	}
	
	public Layout getLayout()
	{
		return layout;
	}
	
	public void setLayout(Layout layout)
	{
		this.layout = layout;
	}

	public Style getStyle()
	{
		return style;
	}

	public void setStyle(Style style)
	{
		this.style = style;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setComponentInfos(List<ComponentInfo> componentInfos)
	{
		this.componentInfos = componentInfos;
	}

	public ComponentInfo getComponentInfo(int index)
	{
		return componentInfos.get(index);
	}
	
	public boolean addComponentInfo(ComponentInfo componentInfo)
	{
		return componentInfos.add(componentInfo);
	}
	
	public List<ComponentInfo> getComponentInfos()
	{
		return componentInfos;
	}
	
	public int indexOf(ActionKey name)
	{
		// Linear scan returning the index of the first entry whose component source equals the
		// key. It returns -1 when nothing matches, which includes an empty list.
		for(int i=0; i<this.componentInfos.size(); i++)
		{
			if(componentInfos.get(i).getComponentSource().equals(name))
			{
				return i;
			}
		}
		return -1;
	}

	public boolean isChanged()
	{
		return changed;
	}

	public void setChanged(boolean changed)
	{
		this.changed = changed;
	}
}
