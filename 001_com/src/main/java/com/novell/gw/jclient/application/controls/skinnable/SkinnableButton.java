/*
 * Lets a skin recolor an OrientableButton by handing every ISkinnable call to a SkinnableDelegate
 * that wraps this button. The delegate holds the map from SkinProperty to ComponentProperty and
 * writes skin values onto the button. Each constructor registers the finished button with the
 * ComponentPropertyManager singleton. The two default-color methods give the delegate the
 * look-and-feel colors to restore when skinning is switched off.
 */
package com.novell.gw.jclient.application.controls.skinnable;

import com.novell.gw.jclient.application.controls.orientable.OrientableButton;

import java.awt.Color;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;

public class SkinnableButton extends OrientableButton implements ISkinnable {

 /**
  * Built by the field initializer, which runs right after super() returns. Until then the field is
  * null, so these overrides must not be reached from a superclass constructor.
  */
 protected SkinnableDelegate<JButton> skinnableDelegate = new SkinnableDelegate<JButton>(this);

 /**
  * Skinnable button.
  * 
  */
 public SkinnableButton() {
  super();

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 /**
  * Skinnable button.
  * 
  * @param action
  */
 public SkinnableButton(Action action) {
  super(action);

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 /**
  * Skinnable button.
  * 
  * @param icon
  */
 public SkinnableButton(Icon icon) {
  super(icon);

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 /**
  * Skinnable button.
  * 
  * @param text
  */
 public SkinnableButton(String text) {
  super(text);

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 /**
  * Skinnable button.
  * 
  * @param text
  * @param icon
  */
 public SkinnableButton(String text, Icon icon) {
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
  // Only skin properties bound for this button are read from the map. Under the default bindings,
  // {BACKGROUND_COLOR: red, NAVBAR_TEXT_COLOR: blue} sets the background to red and ignores the
  // second entry.
  skinnableDelegate.processSkinPropertiesChange(skinPropertiesMap);
 }

 @Override
 public void setSkinabilityEnabled(boolean isSkinabilityEnabled) {
  skinnableDelegate.setSkinabilityEnabled(isSkinabilityEnabled);
 }

 @Override
 public Color getDefaultBackground() {

  return UIManager.getColor("Button.background");
 }

 @Override
 public Color getDefaultForeground() {
  return UIManager.getColor("Button.foreground");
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
}
