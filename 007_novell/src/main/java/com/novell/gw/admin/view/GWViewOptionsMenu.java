package com.novell.gw.admin.view;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinEvent;
import com.novell.application.console.snapin.SnapinListener;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * We can provide the view options to either the main menu or the right click menu.
 *
 * This lets the user select the GroupWise view type and edit the detail columns.
 *
 */
public class GWViewOptionsMenu implements ActionListener, MenuSnapin, PopupMenuSnapin, SnapinListener
{
   /**
    * These are built once in the constructor and returned on every getMenuItems call, so their
    * selection and enabled state persist between menu openings.
    */
   private JRadioButtonMenuItem listItem, detailsItem;
   private JMenuItem editColumnsItem;
   private JMenuItem[] menuItems;

   /**
    * Taken from MainShell rather than from initSnapin because the constructor already needs it to
    * register the listener.
    */
   private Shell shell = MainShell.getInstance();
   private ObjectEntry selectedOE;
   private Object snapinType;


   public GWViewOptionsMenu()
   {
      // The button group keeps the list and details items mutually exclusive.
      ButtonGroup bg = new ButtonGroup();

      listItem = new JRadioButtonMenuItem();

      Loc.setText( listItem, GWViewResource.getString("GWViewList") );
      bg.add( listItem );

      detailsItem = new JRadioButtonMenuItem();

      Loc.setText( detailsItem, GWViewResource.getString("GWViewDetails") );
      bg.add( detailsItem );

      editColumnsItem = new JMenuItem();

      Loc.setText( editColumnsItem, "&Edit Columns" );

      menuItems = new JMenuItem[] { new JMenuItem( "-" ), listItem, detailsItem, new JMenuItem( "-" ), editColumnsItem };

      // The radio state starts from the saved view type, while the enabled state below reads the
      // current GWView instance.
      int viewType = GWView.loadSavedViewType();

      // 0 is the list view, anything else the details view
      if ( viewType == 0 )
      {
         listItem.setSelected( true );
      }
      else
      {
         detailsItem.setSelected( true );
      }

      listItem.addActionListener( this );
      detailsItem.addActionListener( this );
      editColumnsItem.addActionListener( this );

		// Registering here keeps Edit Columns in step with view type changes made from anywhere.
		// The event name must match the one checked in snapinListener.
		shell.addSnapinListener( this, new String[] { "GWView view type event" } );

		// Sets the initial enabled state before any event arrives.
		updateEnabling();
	}

   /**
   * @return Name of the snapin object
   */
	public String getSnapinName()
   {
		return "GroupWise View Options Menu";
	}

   /**
    * @return Description of the snapin object
    */
	public String getSnapinDescription()
   {
		return "Options for selecting the GroupWise view type";
	}

   /**
    * Initialize the snapin object
    *
    * @param initInfo Information that needs to be used to initialize the snapin object.
    * Currently, the information contains a shell and a snapin context object.
    *
    * @return true if object successfully initialized
    */
	public boolean initSnapin( InitSnapinInfo initInfo )
   {
      SnapinContext context = initInfo.getSnapinContext();

      if( context instanceof PopupMenuSnapinContext )
      {
         snapinType = Shell.SNAPIN_POPUP_MENU;

         PopupMenuSnapinContext popupContext = (PopupMenuSnapinContext) context;
         selectedOE = popupContext.getObjectCollection().getFirstElement();
      }
      else
      {
         snapinType = Shell.SNAPIN_MENU;

         MenuSnapinContext menuContext = (MenuSnapinContext) context;
         selectedOE = menuContext.getObjectCollection().getFirstElement();
      }

      // Unlike the New popup, any non-null selection is accepted, container or not.
      if (selectedOE == null)
      {
         // A refused snapin is dropped without a shutdown, so the listener goes here.
         shutdownSnapin();
         return false;
      }

      return true;
	}

   /**
    * Get the menu items for this snapin
    *
    * @return An array of menu items
    */
	public JMenuItem[] getMenuItems()
   {
      return menuItems;
	}

   public void shutdownSnapin()
   {
      shell.removeSnapinListener( this, new String[] { "GWView view type event" } );
   }

   /**
    * @return Location of the menu items (View% or the popup root)
    */
	public String getMenuLocation()
   {
      // An empty location puts the items at the root of the popup; the main-menu variant goes
      // under View.
      if ( snapinType == Shell.SNAPIN_POPUP_MENU )
      {
         return "";
      }

      return "View%";
	}

   /**
    * Enable or disable the options available
    */
   private void updateEnabling()
   {
		// Edit Columns is enabled only when the view type is exactly 1, the details view.
		boolean isDetails = ( GWView.getInstance().getViewType() == 1 );

		editColumnsItem.setEnabled( isDetails );
	}

   /**
    * A view type event
    *
    * @param event The event
    */
	public void snapinListener( SnapinEvent event )
   {
		String eventId = event.getEvent();

		if( eventId.equals( "GWView view type event" ) )
      {
			updateEnabling();
		}
   }

   /**
    * Do something based upon which button was pressed
    *
    * @param event The action performed event
    */
	public void actionPerformed( ActionEvent event )
   {
      GWView view = GWView.getInstance();
		Object source = event.getSource();

		// List and details map to view types 0 and 1, the same values used when loading and
		// checking the view type.
		if (source == listItem)
      {
			view.setViewType( 0 );
		}
      else if( source == detailsItem )
      {
			view.setViewType( 1 );
		}
      else if( source == editColumnsItem )
      {
			DetailColumnManager.editCurrentColumns();
		}
	}
}
