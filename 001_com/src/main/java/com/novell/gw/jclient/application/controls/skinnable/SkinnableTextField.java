/*
 * Provides an OrientableTextField that starts with no skin bindings. Each constructor empties the
 * delegate's binding map before registering with the ComponentPropertyManager singleton, so skin
 * changes leave the field's colors alone until putSkinProperty adds a binding. All other
 * ISkinnable calls pass straight to the SkinnableDelegate wrapping this field.
 */
package com.novell.gw.jclient.application.controls.skinnable;

import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;

import java.awt.Color;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Skinnable text field.
 * 
 * 
 */
public class SkinnableTextField extends OrientableTextField implements ISkinnable {

 protected SkinnableDelegate<JTextField> skinnableDelegate = new SkinnableDelegate<JTextField>(this);

 /**
  * Skinnable TextField constructor.
  * 
  */
 public SkinnableTextField() {
  super();

  // Because the map is cleared before registration, the default BACKGROUND_COLOR and
  // TOOLBAR_TEXT_COLOR bindings are never in effect once the field is registered.
  skinnableDelegate.clearPropertyBindings();

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 /**
  * Skinnable TextField constructor.
  * 
  * @param columns
  */
 public SkinnableTextField(int columns) {
  super(columns);

  skinnableDelegate.clearPropertyBindings();

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 /**
  * Skinnable TextField constructor.
  * 
  * @param text
  */
 public SkinnableTextField(String text) {
  super(text);

  skinnableDelegate.clearPropertyBindings();

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 /**
  * Skinnable TextField constructor.
  * 
  * @param text
  * @param columns
  */
 public SkinnableTextField(String text, int columns) {
  super(text, columns);

  skinnableDelegate.clearPropertyBindings();

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);

 }

 @Override
 public Set<SkinProperty> getSkinProperties() {
  return skinnableDelegate.getSkinProperties();
 }

 @Override
 public Object getSkinPropertyValue(SkinProperty skinProperty) {
  // With the cleared map this returns null for every skin property until putSkinProperty binds
  // one.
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

  return UIManager.getColor("TextField.background");
 }

 @Override
 public Color getDefaultForeground() {
  return UIManager.getColor("TextField.foreground");
 }

 @Override
 public void putSkinProperty(SkinProperty skinProperty, ComponentProperty componentProperty) {
  // Binds the skin property and right away applies the manager's current value for it. For
  // example, binding BACKGROUND_COLOR to BACKGROUND sets the field's background from the skin.
  skinnableDelegate.putSkinProperty(skinProperty, componentProperty);
 }

 @Override
 public void removeSkinProperty(SkinProperty skinProperty) {
  skinnableDelegate.removeSkinProperty(skinProperty);
 }

 @Override
 public void clearPropertyBindings() {
  // Replaces the bindings with a new empty map, the same state the constructors leave.
  skinnableDelegate.clearPropertyBindings();
 }

 public JComponent getJComponent() {
  return this;
 }

}
