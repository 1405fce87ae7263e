package com.novell.gw.jclient.application.controls.skinnable;

import com.syreren.utils.Utils;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;

/**
 * Class implementing {@link ISkinnable} interface.
 * 
 * It is not directly instantiated but rather used as delegate "behavior" object
 * used by {@link ISkinnable} class implementations.
 * 
 */
public class SkinnableDelegate<C extends JComponent> implements ISkinnable {

 // Default mapping between skin properties and component properties.
 // For example DEFAULT_PROPERTY_BINDINGS.put(SkinProperty.BACKGROUND_COLOR,
 // ComponentProperty.BACKGROUND);
 private final static Map<SkinProperty, ComponentProperty> DEFAULT_PROPERTY_BINDINGS = new HashMap<SkinProperty, ComponentProperty>();
 /**
  * Stays null while this delegate uses the shared DEFAULT_PROPERTY_BINDINGS. It becomes a private
  * copy on the first put or remove, so the shared map is only read, never written.
  */
 private Map<SkinProperty, ComponentProperty> propertyBindings = null;
 private C component;
 /**
  * Once false, updateProperty drops every later skin value for this component.
  */
 private boolean isSkinabilityEnabled = true;

 /**
  * Populate the default bindings shared by all delegates.
  */
 static {
  // These are the only defaults, so an unconfigured component reacts to BACKGROUND_COLOR and
  // TOOLBAR_TEXT_COLOR and nothing else.
  DEFAULT_PROPERTY_BINDINGS.put(SkinProperty.BACKGROUND_COLOR, ComponentProperty.BACKGROUND);
  DEFAULT_PROPERTY_BINDINGS.put(SkinProperty.TOOLBAR_TEXT_COLOR, ComponentProperty.FOREGROUND);

 }

 public SkinnableDelegate(C component) {
  this.component = component;
 }

 @Override
 public Set<SkinProperty> getSkinProperties() {
  if (propertyBindings == null) {
   // This is the shared key set. Changing it would alter the defaults of every delegate that has
   // no bindings of its own.
   return DEFAULT_PROPERTY_BINDINGS.keySet();
  }

  return propertyBindings.keySet();
 }

 @Override
 public void putSkinProperty(SkinProperty skinProperty, ComponentProperty componentProperty) {
  // if set by user the we disconnect component from default skinProperty ->
  // componentProperty bindings

  if (propertyBindings == null) {

   // The defaults are copied before the first change so the shared map stays untouched.
   initPropertyBindings();
  }

  propertyBindings.put(skinProperty, componentProperty);

  // The skin's current value is applied at once, rather than waiting for the next skin change.
  updateProperty(componentProperty, ComponentPropertyManager.getInstance().getSkinPropertyValue(skinProperty), skinProperty);
 }

 @Override
 public void removeSkinProperty(SkinProperty skinProperty) {
  // if set by user the we disconnect component from default skinProperty ->
  // componentProperty bindings
  if (propertyBindings == null) {
   // The defaults are copied first, so removing a binding affects only this component.
   initPropertyBindings();

  }

  propertyBindings.remove(skinProperty);
 }

 @Override
 public Object getSkinPropertyValue(SkinProperty skinProperty) {

  Map<SkinProperty, ComponentProperty> propertyBindings = getPropertyBindings();

  // Returns the component property bound to the skin property
  return propertyBindings.get(skinProperty);
 }

 @Override
 public void processSkinPropertiesChange(Map<SkinProperty, Object> skinPropertiesMap) {
  Set<SkinProperty> skinProperties = getSkinProperties();

  // Only bound properties are applied. Map entries with no binding are ignored, and bound
  // properties missing from the map keep their current value.
  for (SkinProperty skinProperty : skinProperties) {
   if (skinPropertiesMap.containsKey(skinProperty)) {
    Object value = skinPropertiesMap.get(skinProperty);

    // Convert skin value to component property
    ComponentProperty componentProperty = getPropertyBindings().get(skinProperty);

    // The value must suit the bound property: a Color for BACKGROUND or FOREGROUND, and an Integer
    // for FONT_SIZE. Any other type throws ClassCastException.
    updateProperty(componentProperty, value, skinProperty);

   }
  }
 }

 /**
  * Getter for property isSkinabilityEnabled.
  * 
  * @return Value of property isSkinabilityEnabled.
  */
 public boolean isSkinabilityEnabled() {
  return isSkinabilityEnabled;
 }

 @Override
 public void setSkinabilityEnabled(boolean isSkinabilityEnabled) {
  if (!isSkinabilityEnabled) {
   // Revert back to not skinnable properties.
   revertBackComponentPropertiesToDefaults();

   // Colors are reset directly, not through updateProperty, so clearing the flag after the reset
   // does not block it.
   this.isSkinabilityEnabled = false;
   return;
  }

  // Revert back to skinnable properties.
  // TODO: think of implementing this.
  throw new RuntimeException("Revetring back to skinable properties is not implemented yet");

 }

 @Override
 public Color getDefaultForeground() {

  Color defaultForeground = null;

  // A component that is not ISkinnable yields null, which Swing treats as "inherit the parent's
  // color".
  if (this.component instanceof ISkinnable) {
   defaultForeground = ((ISkinnable) component).getDefaultForeground();
  }

  return defaultForeground;

 }

 @Override
 public Color getDefaultBackground() {
  Color defaultBackground = null;

  if (this.component instanceof ISkinnable) {
   defaultBackground = ((ISkinnable) component).getDefaultBackground();
  }

  return defaultBackground;
 }

 /**
  * For not skinnable component reset backgroun & foreground colors to defaults
  */
 private void revertBackComponentPropertiesToDefaults() {

  // Reset background color to default.

  // Get default background color for our passed component.
  Color defaultBackColor = getDefaultBackground();
  component.setBackground(defaultBackColor);

  // Reset Foreground color to default.
  Color defaultFrontColor = getDefaultForeground();
  component.setForeground(defaultFrontColor);

 }

 /**
  * @return the propertyBindings
  */
 private Map<SkinProperty, ComponentProperty> getPropertyBindings() {

  // A private copy, once it exists, replaces the defaults completely.
  if (propertyBindings != null) {
   return propertyBindings;
  }

  return DEFAULT_PROPERTY_BINDINGS;
 }

 @Override
 public void clearPropertyBindings() {
  // Unlike initPropertyBindings, this leaves no bindings at all. The component follows no skin
  // property until putSkinProperty binds one.
  propertyBindings = new HashMap<SkinProperty, ComponentProperty>();
 }

 private Map<SkinProperty, ComponentProperty> initPropertyBindings() {
  propertyBindings = new HashMap<SkinProperty, ComponentProperty>();

  // The defaults are copied entry by entry, so later puts and removes never reach the shared map.
  for (Map.Entry<SkinProperty, ComponentProperty> entry : DEFAULT_PROPERTY_BINDINGS.entrySet()) {
   propertyBindings.put(entry.getKey(), entry.getValue());
  }

  return propertyBindings;
 }

 // Update given property in component.
 private void updateProperty(ComponentProperty componentProperty, Object value, SkinProperty skinProperty) {

  // TODO: think about mapping the skinProperty value to componentProperty.
  // Takes due course for font sizes and such.

  // Update component
  if (!isSkinabilityEnabled) {
   return;
  }

  // A null componentProperty, for example an unbound skin property, throws NullPointerException
  // here.
  switch (componentProperty) {
  case BACKGROUND:
   component.setBackground((Color) value);
   break;
  case FOREGROUND:
   component.setForeground((Color) value);
   break;
  case FONT_SIZE:
   Font font = component.getFont();
   // Only the size changes; the other font attributes are kept. Unboxing a null value throws
   // NullPointerException.
   component.setFont(Utils.deriveFontForSize(font, (Integer) value));
   break;
  case CUSTOM:
   // The raw value is stored under the SkinProperty itself as the key. Painting code reads it from
   // there, which is why repaint follows.
   component.putClientProperty(skinProperty, value);
   // Redraw component after update
   component.repaint();
   break;
  default:
   // This only fires when assertions are enabled. Otherwise the value is silently dropped.
   assert false : "unexpected component property: " + componentProperty;
   break;
  }

 }

}
