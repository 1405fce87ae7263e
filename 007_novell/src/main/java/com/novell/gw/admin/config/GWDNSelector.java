/*
 * A compound control pairs a read-only text field holding an object's name with a browse button
 * that opens an object-entry selector. In NDS mode names are shown unrooted, and treeName plus "/"
 * is prefixed to turn the text back into a full lookup name; otherwise full names are used. A pick
 * in the selector updates the text, stores the entry in selectedOE and fires a change event to the
 * AbstractButton's ChangeListeners. Otherwise getSelectedOE resolves the text lazily and caches
 * the result.
 */
package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.gw.admin.widgets.WC;
import com.novell.gw.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class GWDNSelector extends AbstractButton implements ActionListener
{
   JTextField textField;
   JButton button;
   Shell   shell;
   ObjectType[] validTypes;
   ObjectEntry defCX;
   boolean bNDS;
   NamespaceSnapin ns;
   /**
    * Stays null until setTreeName is called or until it is first derived from the default
    * context's root name; the derived value is then reused.
    */
   String treeName = null;
   
   /**
    * Set by a browser pick or by the first successful lookup in getSelectedOE. setText and
    * setDefaultOE leave it unchanged, so once it is set it is returned whatever the text later
    * shows.
    */
   private ObjectEntry selectedOE = null;
   
   public GWDNSelector(Shell sh, ObjectType[] types, ObjectEntry context)
   {
      // Defaults to NDS mode, using the shell's NDS namespace snap-in.
      this(sh, types, context, true, sh.getNamespaceSnapin(NDSNamespace.name));
   }
   
   public GWDNSelector(Shell sh, ObjectType[] types, ObjectEntry context, boolean bNDS, NamespaceSnapin ns)
   {
      this.shell = sh;
      this.validTypes = types;
      this.defCX = context;
      this.bNDS = bNDS;
      this.ns = ns;

      setLayout( new BorderLayout());
      
      // Focus requests on the non-editable field are passed to the browse button.
      textField =  new JTextField()
      {
         public void requestFocus()
         {
            if (button != null) // button is null while the text field is being constructed
               button.requestFocus();
         }
      };
      
      textField.setMargin(WC.JTXT_FLD_MARGIN);
      textField.setEditable(false);
      textField.setHighlighter(null);
      textField.setBackground(uicommon.bgColor);

      add(textField, BorderLayout.CENTER);
      
      Icon icon = new ImageIcon(
                     this.getClass().getResource("/com/novell/admin/common/ui/images/Browser.gif"));
      
      // The button is as tall as the text field and 2 pixels wider than that height; its maximum
      // size follows the field's.
      button = new JButton(icon)
      {
         public Dimension getMinimumSize()
         {
            Dimension rval = textField.getMinimumSize();
            
            return new Dimension(rval.height + 2, rval.height);
         }
         
         public Dimension getPreferredSize()
         {
            Dimension rval = textField.getPreferredSize();
            
            return new Dimension(rval.height + 2, rval.height);
         }
         
         public Dimension getMaximumSize()
         { 
            return (textField.getMaximumSize());
         }
      };

      button = NConeFactory.novellJButton(button, "Browse", "This is a button");
      
      add(button, BorderLayout.EAST);
      
      button.addActionListener(this);
      
   }
      
   /**
    * Only the button is enabled or disabled; the text field and the AbstractButton's own enabled
    * flag are left unchanged.
    */
   public void setEnabled(boolean enabled)
   {
      button.setEnabled(enabled);
   }
    
   public void requestFocus()
   {
      button.requestFocus();
   }

   public void setText(String str)
   {
      textField.setText(str);
   }
   
   public String getText()
   {
      return (textField.getText());
   }
   
   /**
    * Changes both the context the browser opens at and the displayed text.
    */
   public void setDefaultOE(ObjectEntry context)
   {
      this.defCX = context;
      if(bNDS)
      {
         setText(((NDSNamespace)ns).getUnrootedName(this.defCX));
      }
      else
      {
         setText(this.defCX.getFullName());
      }
   }
   
   public JTextField getTextField()
   {
      return textField;
   }
   
   /**
    * For example, with treeName "T/" and the text "a.b" in NDS mode, the lookup name is "T/a.b".
    * If the lookup throws, null is returned and nothing is cached, so the next call tries again.
    */
   public ObjectEntry getSelectedOE()
   {
      if(selectedOE == null)
      {
         String name = textField.getText();

         if(bNDS)
         {
            if(treeName == null)
            {
               treeName = defCX.getRoot().getName() + "/";
            }

            name = treeName + name;
         
         }
         
         try
         {
            selectedOE = ns.getObjectEntry(name);
         }
         catch(SnapinException e)
         {
            Debug.traceException(e);
         }
      }
      
      return selectedOE;
   }
   
   /**
    * Returns the text after the last dot. With no dot the index is -1, so the whole text is
    * returned; for example, "x.y.z" gives "z".
    */
   public String getCommonNameRight()
   {
      String name = getText();
      int idx = name.lastIndexOf('.');
      
      return (name.substring(idx+1));
   }
   
   /**
    * True when the field holds at least one character.
    */
   public boolean hasValue()
   {
      return (textField.getDocument().getLength() > 0);
   }
   
   
   /**
    * Although this extends Thread, it is passed to invokeLater, so run executes on the event
    * dispatch thread rather than in a new thread.
    */
   private static class ButtonAction extends Thread
   {
      private final GWDNSelector owner;

      private ButtonAction(GWDNSelector owner)
      {
         this.owner = owner;
      }

      public void run()
      {
         ObjectEntry oe = null;
         String name = owner.textField.getText();
         
         //
         // if there's no value in the field and no tree name has been set,
         // open the browser at the default context
         //

         if( (name == null || name.length() == 0) && owner.treeName == null)
         {
            oe = owner.defCX;
         }
         else
         {
            try
            {
               if(owner.bNDS)
               {
                  if(owner.treeName == null)
                  {
                     owner.treeName = owner.defCX.getRoot().getName() + "/";
                  }

                  name = owner.treeName + name;
               
               }
               
               // set the OE of the appropriate container
               oe = owner.ns.getObjectEntry(name);
               // The browser opens at the parent container of the named entry. If the lookup
               // throws, oe stays null and the selector is opened with null.
               ObjectEntry parentOE = oe.getParent();
               if(parentOE != null)
               {
                  oe = parentOE;
               }
            }
            catch(SPIException e)
            {
               Debug.traceException(e);
            }
            catch(SnapinException e)
            {
               Debug.traceException(e);
            }
         }
         
         ObjectEntrySelector sel = new ObjectEntrySelector(owner.shell.getShellFrame(), oe);

         sel.setSelectionMode(0);
         // Limits what can be picked to the types given to the constructor.
         sel.setFilter("", owner.validTypes);
         sel.setFederationMode(1);

         ((JDialog)sel).setLocationRelativeTo(owner.shell.getShellFrame());

         sel.show();
         // Read right after show returns. Only the first entry is used, and a null array or null
         // first entry leaves the text and cache unchanged.
         ObjectEntry[] oes = sel.getSelectedObjectEntries();
         
         if(oes != null)
         {
            ObjectEntry oe1 = oes[0];

            if(oe1 != null)
            {
               if(owner.bNDS)
               {
                  owner.textField.setText(((NDSNamespace)owner.ns).getUnrootedName(oe1));
               }
               else
               {
                  owner.textField.setText(oe1.getFullName());
               }
               
               // set our internal variable
               owner.selectedOE = oe1;
               
               // Fired after the text and cache are updated, so listeners see the new values.
               owner.myFireStateChanged();
            }
         }
         
         // insure the button has focus
         owner.button.requestFocus();
         
         Component window;
         // Returns focus to the window that contains this control after the selector closes.
         window = SwingUtilities.windowForComponent(owner);
         
         if(window != null)
         {
            Debug.trace(window.getClass().getName());
            window.requestFocus();
         }

      }

   }
   
   public void actionPerformed(ActionEvent evt)
   {
      // open the object browser once the current event has been processed
      Object source = evt.getSource();

      if( source == button)
      {
         SwingUtilities.invokeLater(new ButtonAction(this));

      }

   }
   
   public void setTreeName(String name)
   {
      // Replaces any tree prefix derived from the default context for later lookups and browsing.
      treeName = new String(name);
   }
   
   /**
    * Public so that ButtonAction and outside callers can notify ChangeListeners through the
    * protected fireStateChanged.
    */
   public void myFireStateChanged()
   {
      fireStateChanged();
   }
   
}
