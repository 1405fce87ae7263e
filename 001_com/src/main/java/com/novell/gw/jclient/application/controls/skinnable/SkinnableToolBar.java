/*
 * Supplies a toolbar whose colors follow the skin by forwarding ISkinnable calls to a
 * SkinnableDelegate wrapping this toolbar. The constructor registers the toolbar with the
 * ComponentPropertyManager singleton. Under the default bindings, TOOLBAR_TEXT_COLOR sets its
 * foreground and BACKGROUND_COLOR its background.
 */
package com.novell.gw.jclient.application.controls.skinnable;

import com.novell.gw.jclient.application.controls.orientable.OrientableToolBar;

import java.awt.Color;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.UIManager;

public class SkinnableToolBar extends OrientableToolBar implements ISkinnable {

 protected SkinnableDelegate<JToolBar> skinnableDelegate = new SkinnableDelegate<JToolBar>(this);

 /**
  * Constructor.
  * 
  * 
  */
 public SkinnableToolBar() {
  super();

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);

 }

 /**
  * Gets the {@link JComponent} representation of the object implementing this
  * method.
  * 
  * @return JComponent representation of the object implementing this method.
  */
 public JComponent getJComponent() {
  return this;
 };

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
  // Walks the bound skin properties and applies only those present in the map. A partial map
  // updates just those properties and leaves the rest unchanged.
  skinnableDelegate.processSkinPropertiesChange(skinPropertiesMap);
 }

 @Override
 public void setSkinabilityEnabled(boolean isSkinabilityEnabled) {
  skinnableDelegate.setSkinabilityEnabled(isSkinabilityEnabled);
 }

 @Override
 public Color getDefaultBackground() {

  return UIManager.getColor("ToolBar.background");
 }

 @Override
 public Color getDefaultForeground() {
  // Restored as the foreground when skinning is disabled.
  return UIManager.getColor("ToolBar.foreground");
 }

 @Override
 public void putSkinProperty(SkinProperty skinProperty, ComponentProperty componentProperty) {
  skinnableDelegate.putSkinProperty(skinProperty, componentProperty);
 }

 @Override
 public void removeSkinProperty(SkinProperty skinProperty) {
  skinnableDelegate.removeSkinProperty(skinProperty);
 }

 @Override
 public void clearPropertyBindings() {
  // After clearing, no skin property reaches the toolbar until putSkinProperty adds one; the
  // current colors stay as they are.
  skinnableDelegate.clearPropertyBindings();
 }
}
