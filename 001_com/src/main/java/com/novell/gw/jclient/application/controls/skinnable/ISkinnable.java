package com.novell.gw.jclient.application.controls.skinnable;

import java.awt.Color;
import java.util.Map;
import java.util.Set;

/**
 * Implemented by components that take values from ComponentPropertyManager, which calls
 * processSkinPropertiesChange with the full map on add and with only the changed entries
 * afterwards.
 */
public interface ISkinnable {
	Set<SkinProperty> getSkinProperties();
	Object getSkinPropertyValue(SkinProperty property);
	
	/**
	 * @param property - more relevant to most important
	 * @param mapping - what of that property need to change
	 * (for example on background change, component (e.g. JPanel) 
	 * usually is changed itself, but not all it's children)
	 */
	void putSkinProperty(SkinProperty property, ComponentProperty mapping);
	/**
	 * Own listener will be removed from bindings list
	 */
	void removeSkinProperty(SkinProperty property);
	/**
	 * Will remove all bindings from list of bindings.
	 * Also will be remove listener from property manager
	 * but not disable skinning on component.
	 */
	void clearPropertyBindings();
	
	/**
	 * The map may hold only some properties, and values may be null; colors arrive as Color, font
	 * sizes as Integer.
	 */
	void processSkinPropertiesChange(Map<SkinProperty, Object> propertyNamesToValues);
	
	/**
	 * Will disable (or enable) skinability on component.
	 * At disable this component will be removed from property manager 
	 * (however properties are will be preserved). The state is not recursively.
	 * By default is enabled.
	 */
	void setSkinabilityEnabled(boolean enabled);
	
	/**
	 * The color:
	 * -for disabled state,
	 * -if this component not supports skinning
	 * -if the binding for this property is absent.
	 * If you aren't changes anything then this color equals color from current skin. 
	 */
	Color getDefaultBackground();
	
	/**
	 * The color:
	 * -for disabled state,
	 * -if this component not supports skinning
	 * -if the binding for this property is absent.
	 * If you aren't changes anything then this color equals color from current skin. 
	 */
	Color getDefaultForeground();
}
