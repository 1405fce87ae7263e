/*
 * Makes an OrientableCheckBox skinnable by passing each ISkinnable call to a SkinnableDelegate
 * that holds this check box's skin bindings and applies skin values to it. Each constructor
 * registers the check box with the ComponentPropertyManager singleton once the delegate exists.
 */
package com.novell.gw.jclient.application.controls.skinnable;

import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;

import java.awt.Color;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.UIManager;

public class SkinnableCheckBox extends OrientableCheckBox implements ISkinnable {

 protected SkinnableDelegate<JCheckBox> skinnableDelegate = new SkinnableDelegate<JCheckBox>(this);

 /**
  * Skinnable check box.
  * 
  */
 public SkinnableCheckBox() {
  super();

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);

 }

 /**
  * Skinnable check box.
  * 
  * @param action
  */
 public SkinnableCheckBox(Action action) {
  super(action);

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 /**
  * Skinnable check box.
  * 
  * @param text
  */
 public SkinnableCheckBox(String text) {
  super(text);

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);

 }

 @Override
 public Set<SkinProperty> getSkinProperties() {
  return skinnableDelegate.getSkinProperties();
 }

 @Override
 public Object getSkinPropertyValue(SkinProperty skinProperty) {
  // Returns the ComponentProperty bound to the skin property, not a skin value. With the default
  // bindings, BACKGROUND_COLOR gives BACKGROUND and an unbound property gives null.
  return skinnableDelegate.getSkinPropertyValue(skinProperty);
 }

 @Override
 public void processSkinPropertiesChange(Map<SkinProperty, Object> skinPropertiesMap) {
  skinnableDelegate.processSkinPropertiesChange(skinPropertiesMap);
 }

 @Override
 public void setSkinabilityEnabled(boolean isSkinabilityEnabled) {
  // Passing false resets background and foreground to the CheckBox colors below and makes the
  // delegate skip all later skin updates.
  skinnableDelegate.setSkinabilityEnabled(isSkinabilityEnabled);
 }

 @Override
 public Color getDefaultBackground() {

  // Read from the current look and feel on each call. The result is null when the look and feel
  // defines no such key, and Swing treats a null background as inheriting the parent's color.
  return UIManager.getColor("CheckBox.background");
 }

 @Override
 public Color getDefaultForeground() {

  return UIManager.getColor("CheckBox.foreground");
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
  skinnableDelegate.clearPropertyBindings();
 }

 public JComponent getJComponent() {
  return this;
 }

}
