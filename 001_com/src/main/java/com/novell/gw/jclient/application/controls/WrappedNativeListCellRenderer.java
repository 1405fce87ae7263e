/*
 * Base class for list cell renderers that delegate to an existing renderer; subclasses can
 * override the method, call super and adjust the returned component.
 */
package com.novell.gw.jclient.application.controls;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * helper if native Java ListCellRenderers need to be enhanced
 */
public abstract class WrappedNativeListCellRenderer implements ListCellRenderer {

  protected final ListCellRenderer renderer;

  protected WrappedNativeListCellRenderer(ListCellRenderer renderer) {
    this.renderer = renderer;
  }

  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    // Returns the wrapped renderer's component unchanged, so without an override this class
    // behaves exactly like the renderer it holds.
    return renderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
  }
}
