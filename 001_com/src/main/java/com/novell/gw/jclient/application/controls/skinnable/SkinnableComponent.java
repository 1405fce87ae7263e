/*
 * Gives an OrientableComponent skin support by forwarding each ISkinnable method to a
 * SkinnableDelegate tied to this component. The delegate keeps the skin-to-component bindings and
 * writes skin values onto the component, and the constructor registers the component with the
 * ComponentPropertyManager singleton.
 */
package com.novell.gw.jclient.application.controls.skinnable;

import com.novell.gw.jclient.application.controls.orientable.OrientableComponent;

import java.awt.Color;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class SkinnableComponent extends OrientableComponent implements ISkinnable {

 protected SkinnableDelegate<JComponent> skinnableDelegate = new SkinnableDelegate<JComponent>(this);

 /**
  * Constructor.
  * 
  */
 public SkinnableComponent() {
  super();

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 @Override
 public Set<SkinProperty> getSkinProperties() {
  return skinnableDelegate.getSkinProperties();
 }

 @Override
 public Object getSkinPropertyValue(SkinProperty skinProperty) {
  return skinnableDelegate.getSkinPropertyValue(skinProperty);
 }

 @Override
 public void processSkinPropertiesChange(Map<SkinProperty, Object> skinPropertiesMap) {
  skinnableDelegate.processSkinPropertiesChange(skinPropertiesMap);
 }

 @Override
 public void setSkinabilityEnabled(boolean isSkinabilityEnabled) {
  skinnableDelegate.setSkinabilityEnabled(isSkinabilityEnabled);
 }

 @Override
 public Color getDefaultBackground() {

  // If the look and feel has no entry for this key the result is null, and disabling skinning then
  // sets a null background.
  return UIManager.getColor("Component.background");
 }

 @Override
 public Color getDefaultForeground() {
  return UIManager.getColor("Component.foreground");
 }

 @Override
 public void putSkinProperty(SkinProperty skinProperty, ComponentProperty componentProperty) {
  // The first put copies the shared default bindings into a map owned by this component. It then
  // applies the manager's current value for the skin property at once, unless skinning is off.
  skinnableDelegate.putSkinProperty(skinProperty, componentProperty);
 }

 @Override
 public void removeSkinProperty(SkinProperty skinProperty) {
  skinnableDelegate.removeSkinProperty(skinProperty);
 }

 @Override
 public void clearPropertyBindings() {
  skinnableDelegate.clearPropertyBindings();
 }
}
