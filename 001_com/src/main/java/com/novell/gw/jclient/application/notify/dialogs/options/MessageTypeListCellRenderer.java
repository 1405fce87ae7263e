/*
 * Renders list cells through the wrapped native renderer. It then overrides the result only when
 * the value is a MessageType and the component is a JLabel. In that case, the icon is removed and
 * the text becomes the type's localized plural. Any other value keeps the native rendering.
 */
package com.novell.gw.jclient.application.notify.dialogs.options;

import com.novell.gw.jclient.application.controls.WrappedNativeListCellRenderer;
import com.novell.gw.jclient.application.notify.enums.MessageType;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders MessageType objects as plural type.
 * 
 */
class MessageTypeListCellRenderer extends WrappedNativeListCellRenderer {

   protected MessageTypeListCellRenderer(ListCellRenderer nativeRenderer) {
      super(nativeRenderer);
   }

   @Override
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

      Component cmp =
         super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      // Both checks are needed: the value may be of another type, and the native renderer may
      // return something other than a JLabel.
      if (value instanceof MessageType && cmp instanceof JLabel) {
         ((JLabel) cmp).setIcon(null);
         ((JLabel) cmp).setText(((MessageType) value).getLocalizedPluralValue());
      }

      return cmp;
   }

}
