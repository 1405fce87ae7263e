/*
 * Provides a toolbar combo box that picks which directory object type GWView lists, by passing the
 * chosen entry's typeName to GWView.setFilter. Three static entry lists cover the system, domain
 * and post office levels. setContextLevel switches between these lists and remaps the static
 * selection index, so the same type stays chosen wherever the new list has it. updateComboBox
 * refills the combo and reselects the stored index, and the resulting SELECTED event reaches
 * itemStateChanged, which records the index and applies the filter. Level, list and selection are
 * static, so when no toolbar has been built, setContextLevel applies the filter itself.
 */
package com.novell.gw.admin.view;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class GWViewToolBar
      implements ToolBarSnapin, ItemListener, FDocConst
{
   /**
    * The most recently constructed toolbar; setContextLevel refreshes its combo when it exists.
    */
   private static GWViewToolBar instance = null;
   private boolean m_initialized = false;
   
   private JComboBox comboBox;
   /**
    * Looked up once when the object is built; itemStateChanged asks it which view is showing.
    */
   private Shell m_parent = MainShell.getInstance();

   /**
    * Draws each combo row as an opaque label with the entry's icon and text, using the look and
    * feel's tree colours; one label is reconfigured and returned for every cell.
    */
   private static class ListEntryRenderer extends JLabel
         implements ListCellRenderer
   {
      private Color listForeground;
      private Color listBackground;
      private Color listSelectionBackground;
      private Color listSelectionForeground;
      private Border noFocusBorder;
      private Border focusBorder;
      private Border focusSelectedBorder;
      
      private final GWViewToolBar toolBar;

      ListEntryRenderer( GWViewToolBar toolBar )
      {
         super();
         this.toolBar = toolBar;

         setOpaque( true );

         listSelectionBackground = UIManager.getColor("Tree.selectionBackground");
         listSelectionForeground = UIManager.getColor("Tree.selectionForeground");

         listForeground = UIManager.getColor("Tree.foreground");
         listBackground = UIManager.getColor("Tree.background");
         
         noFocusBorder = new EmptyBorder( 1, 2, 1, 2 );
         focusBorder = new LineBorder( listSelectionBackground, 1 );
         // The focused and selected border uses a brighter shade so that it stays visible on the
         // selection background, which has the same colour as the plain focus border.
         focusSelectedBorder = new LineBorder( listSelectionBackground.brighter(), 1 );
      }
      
      public Component getListCellRendererComponent( JList list,
                                                   Object value,
                                                   int index,
                                                   boolean isSelected,
                                                   boolean isFocused )
      {
         // Every item in the combo is an EntryInfo added by updateComboBox; the value is null while
         // the combo is empty or has no selection.
         EntryInfo listEntry = (EntryInfo)value;
         setText( listEntry == null ? "" : listEntry.text );
         setIcon( listEntry == null ? null : listEntry.icon );

         Color bg = null;
         Color fg = null;

         if ( isSelected )
         {
            bg = listSelectionBackground;
            fg = listSelectionForeground;
         }
         else
         {
            bg = listBackground;
            fg = listForeground;
         }

         setBackground( bg );
         setForeground( fg );

         if ( isFocused )
         {
            setBorder( isSelected ? focusSelectedBorder : focusBorder );
         }
         else
         {
            setBorder( noFocusBorder );
         }
         return this;
      }
   }

   /**
    * The lists share the same EntryInfo objects, and their order drives the index arithmetic in
    * setContextLevel: system runs domain 0 to user 9, domain runs mta 0 to user 8, and post office
    * runs poa 0 to user 5.
    */
   private static final EntryInfo[] sysLevelEntries;
   private static final EntryInfo[] domLevelEntries;
   private static final EntryInfo[] poLevelEntries;

   /**
    * Level 0 is system, 1 is domain and 2 is post office; the starting index 9 selects user in the
    * system list, which typeEntries starts as.
    */
   private static int contextLevel = 0;
   private static int currentSelection = 9;
   private static EntryInfo[] typeEntries;

   /**
    * Builds the entries once at class load, resolving their display text from the resource bundles
    * at that point.
    */
   static
   {
      EntryInfo domain = new EntryInfo( 
         "DomainDirContext",   // typeName
         "SecondaryDomainClass",                          // typeClass
         GWViewResource.getString("GWViewComboDomain") ); // name

      EntryInfo mta = new EntryInfo( 
         "MTADirContext",   // typeName
         "MTADirContext",                          // typeClass
         GWViewResource.getString("GWViewComboMTA") ); // name

      EntryInfo po = new EntryInfo( 
         "PostOfficeDirContext",       // typeName
         "PostOfficeDirContext", // typeClass
         GWViewResource.getString("GWViewComboPO") );     // name

      EntryInfo poa = new EntryInfo(
         "POADirContext",
         "POADirContext",
         GWViewResource.getString("GWViewComboPOA") );

      EntryInfo gateway = new EntryInfo(
         "GatewayDirContext",
         "GatewayDirContext",
         GWViewResource.getString("GWViewComboGateway") );

      EntryInfo library = new EntryInfo(
         "LibraryDirContext",
         "LibraryDirContext",
         GWViewResource.getString("GWViewComboLibrary") );

      EntryInfo group = new EntryInfo(
         "GroupDirContext",
         "GroupDirContext",
         Resource2.getString("DLMenu") );

      EntryInfo resource = new EntryInfo(
         "ResourceDirContext",
         "ResourceDirContext",
         GWViewResource.getString("GWViewComboResource") );

      EntryInfo nickname = new EntryInfo(
         "NicknameDirContext",
         "NicknameDirContext",
         GWViewResource.getString("GWViewComboNickname") );

      EntryInfo user = new EntryInfo( 
         "UserDirContext",       // typeName
         "UserDirContext", // typeClass
         GWViewResource.getString("GWViewComboUser") );	  // name

      sysLevelEntries = new EntryInfo[] {
         domain, mta, po, poa, gateway, library, group, resource, nickname, user };

      domLevelEntries = new EntryInfo[] {
         mta, po, poa, gateway, library, group, resource, nickname, user };

      poLevelEntries = new EntryInfo[] {
         poa, library, group, resource, nickname, user };

      typeEntries = sysLevelEntries;
   }   

   /**
    * The combo stays empty until initSnapin calls updateComboBox.
    */
   public GWViewToolBar()
   {
      instance = this;

      // Create the ComboBox
      comboBox = new JComboBox();
      comboBox.setEditable( false );
      comboBox.setEnabled( true );
      comboBox.addItemListener( this );

      // Set the ComboBox renderer to the custom version 
      comboBox.setRenderer( new ListEntryRenderer( this ) );
   }

   public String getSnapinName()
   {
      return GWViewResource.getString("GWViewToolBarName");
   }

   public String getSnapinDescription()
   {
      return GWViewResource.getString("GWViewToolBarName");
   }

   /**
    * Fills the combo only on the first call and reports success every time.
    */
   public boolean initSnapin( InitSnapinInfo info )
   {
      if ( !m_initialized )
      {
         m_initialized = true;
         updateComboBox();
      }

      return true;
   }

   public void shutdownSnapin()
   {
   }

   public Component getToolBarItem()
   {
      return comboBox;
   }

   /**
    * Turns a combo index into the filter name, the typeName of the EntryInfo at that position.
    */
   private String convertIndexToClass( int index )
   {
      EntryInfo ei = (EntryInfo)comboBox.getItemAt( index );
      return ei.typeName;
   }

   /**
    * Does nothing when the level is unchanged; a level other than 0, 1 or 2 is stored but leaves
    * the list and selection as they were.
    */
   public static void setContextLevel( int level )
   {
      if ( contextLevel != level )
      {
         int oldContext = contextLevel;
         contextLevel = level;

         // Map the selected filter onto the entry list of the new level
         switch( contextLevel )
         {
            case 0:  // SYSTEM level
            {
               typeEntries = sysLevelEntries;
               // From domain, every index is one higher at system level, e.g. library 4 becomes 5.
               if ( oldContext == 1 )  //domain
               {
                  currentSelection++;
               }
               else if ( oldContext == 2 )  //po
               {
                  // From post office, poa moves from 0 to 3 and every other entry shifts up by 4,
                  // e.g. user 5 becomes 9.
                  if ( currentSelection == 0 )  //poa
                  {
                     currentSelection = 3;  //poa
                  }
                  else
                  {
                     currentSelection += 4;  // adjust selected filter
                  }
               }
               break;
            }
            case 1:  // DOMAIN level
            {
               typeEntries = domLevelEntries;
               if ( oldContext == 0 )
               {
                  // Domain has no slot in the domain list, so it falls back to post office at
                  // index 1; the rest shift down by one, e.g. user 9 becomes 8.
                  if ( currentSelection == 0 )  // domain
                  {
                     currentSelection = 1;  // post office
                  }
                  else
                  {
                     currentSelection--;
                  }
               }
               else if ( oldContext == 2 )  //po
               {
                  // From post office, poa 0 becomes 2 and the rest shift up by 3, e.g. library 1
                  // becomes 4.
                  if ( currentSelection == 0 )  // poa
                  {
                     currentSelection = 2;  // poa
                  }
                  else
                  {
                     currentSelection += 3;
                  }
               }
               break;
            }
            case 2:  // post office context
            {
               typeEntries = poLevelEntries;

               if ( oldContext == 0 )  // system
               {
                  // From system, poa 3 becomes 0, and types missing from this list (domain, mta,
                  // post office and gateway at indices 0, 1, 2 and 4) fall back to user 5. Library
                  // 5 through user 9 shift down by 4.
                  if ( currentSelection == 3 )  // poa
                  {
                     currentSelection = 0;  // poa
                  }
                  else if ( currentSelection <= 4 )  // dom/mta/po/gw
                  {
                     currentSelection = 5;  // user
                  }
                  else
                  {
                     currentSelection -= 4;  // adjust selected filter
                  }
               }
               else if ( oldContext == 1 )  //domain
               {
                  // From domain, poa 2 becomes 0, and mta, post office and gateway (indices 0, 1
                  // and 3) fall back to user 5. The rest shift down by 3, e.g. nickname 7 becomes
                  // 4.
                  if ( currentSelection == 2 )  // poa
                  {
                     currentSelection = 0;  // poa
                  }
                  else if ( currentSelection <= 3 )  // mta/po/gw
                  {
                     currentSelection = 5;  // user
                  }
                  else
                  {
                     currentSelection -= 3;  // update selection
                  }
               }
               break;
            }
         }

         // With a toolbar built, the refresh fires the selection event that applies the filter;
         // otherwise the index is clamped here and the filter is set on GWView directly.
         if ( instance != null )
         {
            instance.updateComboBox();
         }
         else
         {
            if ( currentSelection >= typeEntries.length )
            {
               currentSelection = 0;
            }
            GWView gwview = GWView.getInstance();
            gwview.setFilter( typeEntries[ currentSelection ].typeName );
         }
      }
   }

   private void updateComboBox()
   {
      // Unhooking keeps the clearing and refilling from firing SELECTED events, since adding to an
      // empty combo selects its first item.
      comboBox.removeItemListener( this );   // temporarily unhook listener

      // Clear the ComboBox
      comboBox.removeAllItems();
      
      // Lets the drop-down show every entry of the current list at once.
      comboBox.setMaximumRowCount( typeEntries.length );

      // Add the EntryInfo objects
      for( int i = 0; i < typeEntries.length; i++ )
      {
         comboBox.addItem( typeEntries[i] );
      }

      // An index left over from a longer list falls back to the first entry.
      if ( currentSelection >= typeEntries.length )
      {
         currentSelection = 0;
      }

      // Clearing first makes the next call a real change, so SELECTED fires even when the stored
      // index is 0, which the refill has already selected.
      comboBox.setSelectedIndex(-1);  // clear before reapplying listener
      comboBox.addItemListener( this );
      comboBox.setSelectedIndex( currentSelection );
   }


   /**
    * Itemlistener interface for handling ItemEvents
    */
   public void itemStateChanged( ItemEvent event )
   {
      // Deselection events are ignored; each change also fires a SELECTED event for the new item.
      if ( event.getStateChange() == ItemEvent.SELECTED )
      {
         // Find which Snapin View is loaded
         ViewSnapin viewSnapin = m_parent.getCurrentViewSnapin();

         // Return if we can't determine which View is loaded
         if ( viewSnapin == null ) return;

         // When no view or another kind of view is showing, the stored selection is left unchanged
         // and no filter is set.
         if ( viewSnapin instanceof GWView == false ) return;

         // Stored so that setContextLevel and later refreshes can remap and restore it.
         currentSelection = comboBox.getSelectedIndex();

         String filter = convertIndexToClass( currentSelection );

         ((GWView)viewSnapin).setFilter( filter );
      }
   }

}
