/*
 * Skins an OrientableToggleButton by delegating every ISkinnable method to a SkinnableDelegate
 * created for this button. The delegate tracks which skin property drives which component property
 * and applies skin values to the button. Each constructor adds the toggle button to the
 * ComponentPropertyManager singleton. The default color methods supply the ToggleButton
 * look-and-feel colors used when skinning is turned off.
 */
package com.novell.gw.jclient.application.controls.skinnable;

import com.novell.gw.jclient.application.controls.orientable.OrientableToggleButton;

import java.awt.Color;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

public class SkinnableToggleButton extends OrientableToggleButton implements ISkinnable {

 /**
  * Starts on the shared default bindings; the delegate makes its own copy only when a binding is
  * put or removed.
  */
 protected SkinnableDelegate<JToggleButton> skinnableDelegate = new SkinnableDelegate<JToggleButton>(this);

 /**
  * Skinnable toggle button.
  * 
  */
 public SkinnableToggleButton() {
  super();

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);

 }

 /**
  * Skinnable toggle button.
  * 
  * @param action
  */
 public SkinnableToggleButton(Action action) {
  super(action);

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 /**
  * Skinnable toggle button.
  * 
  * @param icon
  */
 public SkinnableToggleButton(Icon icon) {
  super(icon);

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);

 }

 /**
  * Skinnable toggle button.
  * 
  * @param text
  */
 public SkinnableToggleButton(String text) {
  super(text);

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 /**
  * Skinnable toggle button.
  * 
  * @param text
  * @param icon
  */
 public SkinnableToggleButton(String text, Icon icon) {
  super(text, icon);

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
  // After false, the colors are reset to the defaults below, and later putSkinProperty or
  // processSkinPropertiesChange calls no longer touch the button.
  skinnableDelegate.setSkinabilityEnabled(isSkinabilityEnabled);
 }

 @Override
 public Color getDefaultBackground() {

  return UIManager.getColor("ToggleButton.background");
 }

 @Override
 public Color getDefaultForeground() {
  return UIManager.getColor("ToggleButton.foreground");
 }

 @Override
 public void putSkinProperty(SkinProperty skinProperty, ComponentProperty componentProperty) {
  // Rebinding a skin property replaces its previous target. For example, putting
  // TOOLBAR_TEXT_COLOR to BACKGROUND makes that color drive the background instead of the
  // foreground.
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

 /**
  * Gives callers the toggle button as a plain JComponent; it is this same object.
  */
 public JComponent getJComponent() {
  return this;
 }

}
