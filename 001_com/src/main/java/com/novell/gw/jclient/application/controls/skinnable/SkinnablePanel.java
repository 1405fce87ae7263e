/*
 * Adds skin support to an OrientablePanel by sending all ISkinnable calls to a SkinnableDelegate
 * wrapping this panel. The delegate maps skin properties to panel properties and sets the
 * resulting colors, fonts or client properties. Every constructor registers the panel with the
 * ComponentPropertyManager singleton after the superclass is built.
 */
package com.novell.gw.jclient.application.controls.skinnable;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Color;
import java.awt.LayoutManager;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class SkinnablePanel extends OrientablePanel implements ISkinnable {

 protected SkinnableDelegate<JPanel> skinnableDelegate = new SkinnableDelegate<JPanel>(this);

 /**
  * Constructor.
  * 
  * @param layout
  */
 public SkinnablePanel(LayoutManager layout) {
  super(layout);
  // Registration comes after super(), when the delegate field has already been initialized.
  ComponentPropertyManager.getInstance().add(this);

 }

 /**
  * Constructor.
  * 
  */
 public SkinnablePanel() {
  super();
  ComponentPropertyManager.getInstance().add(this);

 }

 /**
  * Constructor.
  * 
  * @param layout
  * @param isDoubleBuffered
  */
 public SkinnablePanel(LayoutManager layout, boolean isDoubleBuffered) {
  super(layout, isDoubleBuffered);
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
  // Values must match the bound property: a Color for BACKGROUND or FOREGROUND, and an Integer for
  // FONT_SIZE. A CUSTOM value is stored as a client property keyed by the SkinProperty and
  // triggers a repaint. A value of the wrong type fails with ClassCastException.
  skinnableDelegate.processSkinPropertiesChange(skinPropertiesMap);
 }

 @Override
 public void setSkinabilityEnabled(boolean isSkinabilityEnabled) {
  skinnableDelegate.setSkinabilityEnabled(isSkinabilityEnabled);
 }

 @Override
 public Color getDefaultBackground() {

  return UIManager.getColor("Panel.background");
 }

 @Override
 public Color getDefaultForeground() {
  return UIManager.getColor("Panel.foreground");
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
