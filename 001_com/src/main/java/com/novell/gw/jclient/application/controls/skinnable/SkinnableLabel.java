/*
 * Turns an OrientableLabel into a skinnable label by forwarding every ISkinnable method to a
 * SkinnableDelegate bound to this label. The delegate owns the skin-to-component bindings and
 * applies incoming skin values. Each of the five constructors registers the label with the
 * ComponentPropertyManager singleton after the delegate field is set.
 */
package com.novell.gw.jclient.application.controls.skinnable;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;

import java.awt.Color;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class SkinnableLabel extends OrientableLabel implements ISkinnable {

 protected SkinnableDelegate<JLabel> skinnableDelegate = new SkinnableDelegate<JLabel>(this);

 public SkinnableLabel() {
  super();

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 public SkinnableLabel(Icon icon) {
  super(icon);

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 public SkinnableLabel(String textLabel) {
  super(textLabel);

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 public SkinnableLabel(String textLabel, int loc) {
  super(textLabel, loc);

  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 public SkinnableLabel(String textLabel, Icon icon, int loc) {
  super(textLabel, icon, loc);
  // Add to PropertyManager itself.
  ComponentPropertyManager.getInstance().add(this);
 }

 @Override
 public Set<SkinProperty> getSkinProperties() {
  // Yields a view of the binding map's keys. Under the shared defaults these are BACKGROUND_COLOR
  // and TOOLBAR_TEXT_COLOR; once a put, remove or clear has replaced the defaults, they are this
  // label's own keys.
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

  return UIManager.getColor("Label.background");
 }

 @Override
 public Color getDefaultForeground() {
  return UIManager.getColor("Label.foreground");
 }

 @Override
 public void putSkinProperty(SkinProperty skinProperty, ComponentProperty componentProperty) {
  skinnableDelegate.putSkinProperty(skinProperty, componentProperty);
 }

 @Override
 public void removeSkinProperty(SkinProperty skinProperty) {
  // Copies the defaults first if needed, then drops the binding. The label keeps whatever value
  // that skin property last set and just stops following later changes.
  skinnableDelegate.removeSkinProperty(skinProperty);
 }

 @Override
 public void clearPropertyBindings() {
  skinnableDelegate.clearPropertyBindings();
 }
}
