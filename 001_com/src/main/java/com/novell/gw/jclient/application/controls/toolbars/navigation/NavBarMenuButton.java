package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.syreren.ApplicationFrame;
import com.syreren.resources.ImageResources;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.folder.ActionMoreFolders;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.controls.menus.GWMenuBar;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.MenuBar;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Special menu button to display options for the NavBar, inculding which
 * buttons are shown, if the Main Menu Bar is shown, if buttons are shown
 * at all, etc.
 */
public class NavBarMenuButton extends NavBarButton
{

  // true if the main menubar is showing; false if not.
  private boolean menuBarVisible = true;

  // true if the visible folder buttons are showing; false if not.
  private boolean folderItemsVisible = true;


  /**
   * Constructor
   *
   * @param panel
   */
  public NavBarMenuButton( NavBarPanel panel )
  {
    super(ImageResources.ARROW_DOWN, panel);

    // A click anywhere on the button opens the options popup at the click point, relative to this
    // button.
    addMouseListener( new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        showPopupMenu( e.getPoint() );
      }
    });

    setIcon( ImageResources.ARROW_DOWN );
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    setToolTipText(StringResources.TOOLTIP_NAVBAR_OPTIONS);
  }

  private final Dimension mySize = new Dimension( 24, 24 );
  /**
   * Reports a square whose side is the larger of the real width and 24, so the height follows the
   * width rather than the real height. Example: width 30 gives 30x30, width 10 gives 24x24.
   */
  public Dimension getSize()
  {
    Dimension d = mySize;
    int w = super.getSize().width;
    if ( d != null ) {
      w = Math.max( w, d.width );
    }
    return new Dimension( w, w );
  }
  /**
   * Widens the reported bounds to at least the getSize width while keeping the real height.
   */
  public Rectangle getBounds()
  {
    Rectangle r = super.getBounds();
    Dimension d = getSize();
    r = new Rectangle( r.x, r.y, Math.max(d.width, r.width), r.height );
    return r;
  }
  /**
   * Layout can never make the button narrower than getSize reports, which is at least 24 pixels.
   */
  public void setBounds( int x, int y, int width, int height )
  {
    width = Math.max( width, getSize().width );
    super.setBounds( x, y, width, height );
  }


  /**
   * Minimum and preferred size both return the same fixed 24x24 instance.
   */
  public Dimension getMinimumSize()
  {
    return this.mySize;
  }

  public Dimension getPreferredSize()
  {
    return this.mySize;
  }


  /**
   * Only a 4 pixel bottom inset, shared by all instances.
   */
  private static final Insets NAVBAR_MENU_BUTTON_INSETS = new Insets(0, 0, 4, 0);
  /**
   * Returns the Insets prefered by this NavBarButton
   *
   * @return The Insets
   */
  public Insets getInsets()
  {
    return NAVBAR_MENU_BUTTON_INSETS;
  }

  // A list of all available menus from the main menu bar.
  // This list is null until is is populated by each menu on the
  // main menu bar, if any.
  private List menuList = null;

  // the popup menu
  private JPopupMenu popupMenu = null;

  // this is the menu used for selecting which folders to show in the
  // panel as well as invoking a menu action for selecting more folders
  // than currently available for display in the panel.
  // Returns true if a new popup menu had to be created.
  private boolean rebuildFolderItems()
  {

    // While folder items are shown, the popup keeps the folder submenu at index 0 and its
    // separator at index 1. The result is true only when this call created the popup, and the
    // caller then adds the remaining items.
    boolean wasBuilt = false;

    if ( this.folderItemsVisible )
    {
      JMenu selectFolderMenu = new SelectFolderMenu();

      ApplicationFrame appFrame = GWClient.getActiveFrame();
      AbstractFolder currentFolder = null;

      if ( appFrame instanceof GWMainAppFrame )
      {
        currentFolder = ((GWMainAppFrame)appFrame).getFolder();
      }
      else
      {
        currentFolder = GWClient.getGWMainAppFrame().getFolder();
      }

      // The group makes the folder radio items mutually exclusive.
      ButtonGroup group = new ButtonGroup();
      List uninstalledFolders = this.masterPanel.getInvisibleFolderList();

      // add the invisible folders to the menu
      int c = uninstalledFolders==null? -1 : uninstalledFolders.size();
      AbstractFolder parentFolder = null;
      for ( int i=0; i<c; i++ )
      {
        AbstractFolder uFolder = (AbstractFolder)uninstalledFolders.get(i);
        // The first invisible folder is the reference. Later folders are listed only when they
        // have no parent or parent ID, or when their parent's ID equals the first folder's ID.
        if (i == 0)
          parentFolder = uFolder;
        if ( i <= 0 || uFolder.getParent() == null || uFolder.getParent().getID() == null || uFolder.getParent().getID().equals(parentFolder.getID()) )
        {
          // Selection is by identity, so only the very instance open in the frame is checked.
          boolean isSelected = currentFolder!=null && uFolder!=null && (currentFolder == uFolder);
          CustomFolderAction a = new CustomFolderAction( uFolder );
          JMenuItem item = new NavBarPopupRadioMenuItem ( a );
          item.setSelected( isSelected );
          selectFolderMenu.add( item );
          group.add( item );
        }
      }

      // The separator goes between the folder items and the more-folders entry only if some folder
      // was listed.
      if ( selectFolderMenu.getItemCount() > 0 )
      {
        selectFolderMenu.add( new JSeparator( SwingConstants.HORIZONTAL ) );
      }
      ActionMoreFolders selectFolderAction = (ActionMoreFolders)this.masterPanel.getController().getActionList().getAction( ActionKey.SELECT_MORE_FOLDERS );
      // Without the registered action the submenu gets no more-folders entry.
      if ( selectFolderAction!= null )
      {
        selectFolderMenu.add( selectFolderAction.getMenuItem() );
      }

      if ( this.popupMenu == null )
      {
        this.popupMenu = new GWPopupMenu();
        wasBuilt = true;
      }

      // The previous folder submenu and its separator are dropped before the new one is inserted.
      // Index 1 is removed first so that index 0 still names the submenu.
      if ( this.popupMenu.getComponentCount() > 1 )
      {
        Component c1 = this.popupMenu.getComponent(0);
        Component c2 = this.popupMenu.getComponent(1);

        if ( ((c1 instanceof SelectFolderMenu)) && (c2 instanceof JSeparator) )
        {
          this.popupMenu.remove(1);
          this.popupMenu.remove(0);
        }
      }

      // The count includes the separator and the more-folders item, so the submenu is shown even
      // when only that entry exists.
      if ( selectFolderMenu.getItemCount() > 0 )
      {
        // Inserted at the top so the folder submenu stays ahead of the menu-bar and customize
        // items added at build time.
        this.popupMenu.add( selectFolderMenu, 0 );
        this.popupMenu.add( new JSeparator( SwingConstants.HORIZONTAL), 1 );
      }
    }
    else if ( this.popupMenu != null && this.popupMenu.getComponentCount() > 1 )
    {
      // With folder items hidden, only an existing folder submenu is stripped; the rest of the
      // popup stays.
      Component c1 = this.popupMenu.getComponent(0);
      Component c2 = this.popupMenu.getComponent(1);

      if ( ((c1 instanceof SelectFolderMenu)) && (c2 instanceof JSeparator) )
      {
        this.popupMenu.remove(1);
        this.popupMenu.remove(0);
      }
    }

    return wasBuilt;
  }


  private void showPopupMenu( Point p )
  {
    // clear selection mode first
    setSelected( false);

    // Runs before the cache check so the folder submenu reflects the current folders on every
    // show.
    boolean wasBuilt = rebuildFolderItems();

    // A cached popup is shown as is. The menu-bar and customize items are added only when the
    // popup was just built.
    if ( this.popupMenu != null && !wasBuilt )
    {
      this.popupMenu.show( this, p.x, p.y );
      return;
    }

    // create the popup menu as necessary
    JPopupMenu popup = this.popupMenu == null? new GWPopupMenu() : this.popupMenu;

    // This choice is made once per build. setMenuBarVisible drops the cached popup when the state
    // flips, so it is made again.
    if ( this.menuBarVisible )
    {
      // add menu item for hide main menu bar
      popup.add( new HideMenuBarAction() );
    }
    else
    {
      // add menu contents for main menu bar since not visible
      addMenuBarContents( popup );
      // add menu item for show main menu bar
      popup.add( new ShowMenuBarAction() );
    }
    popup.add( new JSeparator( SwingConstants.HORIZONTAL ) );
    popup.add( new CustomizeNavBarAction( this.masterPanel ) );

    popup.show( this, p.x, p.y );
    // Cached so later shows only rebuild the folder submenu.
    this.popupMenu = popup;
  }

  /**
   * this method can be called to force the popup menu to be rebuilt
   * on next show
   */
  public void invalidatePopup()
  {
    this.popupMenu = null;
  }



  /*
   * Moves the menus of the main menu bar onto the given popup menu.
   */
  private void addMenuBarContents( JPopupMenu popup )
  {
    // Calling retrieveMenuBar first records the bar's menus in menuList before they are moved, so
    // setMenuBarVisible can put them back.
    JMenuBar menubar = retrieveMenuBar();
    if ( menubar != null )
    {
      // Adding a menu to the popup removes it from the bar, because a Swing component has only one
      // parent. Taking index 0 each time therefore empties the bar and ends the loop.
      while ( menubar.getMenuCount() > 0 )
      {
        JMenu menu = menubar.getMenu(0);
        popup.add(  menu );
        // Moved menus are refreshed for their new popup container.
        updateUI( menu );
      }
    }
  }
  /**
   * Recurses into submenus and refreshes every plain menu item; submenus themselves are only
   * walked.
   */
  private void updateUI( JMenu menu )
  {
    Component[] components = menu.getMenuComponents();
    for ( int i=0; i<components.length; i++ )
    {
      Object o = components[i];
      if ( o instanceof JMenu )
      {
        updateUI( (JMenu)o );
      }
      else if ( o instanceof JMenuItem )
      {
        ((JMenuItem)o).updateUI();
      }
    }
  }


  /*
   * Return true if the main menu bar is visible; false if not.
   */
  public boolean isMenuBarVisible()
  {
    return this.menuBarVisible;
  }

  public void setMenuBarVisible( boolean visible )
  {
    // Only a real change discards the cached popup, whose items depend on this flag.
    if ( this.menuBarVisible != visible )
    {
      // unset anything dealing with the popup menu
      invalidatePopup();
    }

    this.menuBarVisible = visible;
    JMenuBar menubar = retrieveMenuBar();
    if ( menubar != null )
    {
      // Showing again with an emptied bar restores the recorded menus in their original order.
      // Clearing menuList lets retrieveMenuBar record them afresh next time.
      if ( visible && (menubar.getMenuCount() < 1) && (this.menuList != null) )
      {
        for ( int i=0, c=this.menuList.size(); i<c; i++ )
        {
          JMenu m = (JMenu)this.menuList.get(i);
          menubar.add( m );
        }
        this.menuList.clear();
        this.menuList = null;
      }

      menubar.setVisible(visible);

      if ( OS.isMacOS() )
      {
        // on Mac OS X the frame's menu bars are swapped out and back in
        JFrame topFrame = (JFrame)SwingUtilities.getWindowAncestor( this );
        if ( topFrame != null )
        {
          if ( !visible )
          {
            // Main menu was hidden, find the top frame's menu bar
            // and hide it.
            this.mainMenuBar = menubar;
            MenuBar m = topFrame.getMenuBar();
            if ( m != null )
            {
              topFrame.setJMenuBar( null );
              this.menuBarComponent = m;
              topFrame.remove( m );
            }
          }
          else
          {
            // main menu was shown again, put the saved menu bars
            // back on the top frame.
            if ( this.mainMenuBar != null )
            {
              JMenuBar menu = this.mainMenuBar;
              this.mainMenuBar = null;

              if ( this.menuBarComponent!= null )
              {
                topFrame.setMenuBar( this.menuBarComponent );
                this.menuBarComponent = null;
                menu.setVisible(true);
                topFrame.setJMenuBar( menu);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Set only on Mac OS while the main menu is hidden; holds the frame's AWT menu bar.
   */
  private MenuBar menuBarComponent = null;


  /**
   * Set only on Mac OS while the main menu is hidden. retrieveMenuBar falls back to it because the
   * frame then has no JMenuBar.
   */
  private JMenuBar mainMenuBar = null;

  /*
   * Returns the menubar associated with the main GWClient application.
   * Returns null if the menu bar can not be found
   */
  private JMenuBar retrieveMenuBar()
  {
    JMenuBar menubar = null;
    Container c = getParent();
    // Walks at most 50 ancestors looking for the JFrame. If none is found, the bar stays null
    // except on Mac OS.
    int d = 0; // max depth prevents from getting into trouble
    while ( c !=null && !(c instanceof JFrame) && d<50 )
    {
      c = c.getParent();
      d++;
    }
    if ( c != null && (c instanceof JFrame) )
    {
      JFrame frame = (JFrame)c;
      menubar = frame.getJMenuBar();

      // The first bar found fixes menuList, which stays until setMenuBarVisible restores and
      // clears it.
      if ( this.menuList == null && menubar != null )
      {

        // the menuList has not been initialized yet so do so now
        this.menuList = new ArrayList();
        for ( int j=0, d2= menubar.getMenuCount(); j<d2; j++ )
        {
          JMenu menu = menubar.getMenu(j);
          this.menuList.add( menu );
        }
      }
    }

    // On Mac OS the result is never null: it is the saved bar, otherwise a new empty bar.
    if ( OS.isMacOS() && (menubar == null) )
    {
      menubar = this.mainMenuBar;
      if ( menubar == null )
      {
        // no menu bar is available, so use a dummy, empty menu bar
        menubar = new GWMenuBar();
      }
    }
    return menubar;
  }

  /**
   * Menu of options for controlling the visibility and selection status
   * of folders appearing in the NavBar
   */
  static class SelectFolderMenu extends GWMenu
  {
    /**
     * Constructor
     */
    public SelectFolderMenu()
    {
      super( StringResources.ACTION_SELECT_FOLDER );
    }
  }

  /**
   * This action causes the NavBar to show the main menu bar.
   */
  class ShowMenuBarAction extends AbstractAction
  {
    public ShowMenuBarAction()
    {
      super( StringResources.ACTION_DISPLAY_MAIN_MENU );
    }

    public void actionPerformed( ActionEvent e )
    {
      masterPanel.setMainMenuVisible( true, true );
    }
  }


  /**
   * This action causes the NavBar to hide the main menu bar.
   */
  class HideMenuBarAction extends AbstractAction
  {
    public HideMenuBarAction()
    {
      super( StringResources.ACTION_HIDE_MAIN_MENU );
    }

    public void actionPerformed( ActionEvent e )
    {
      masterPanel.setMainMenuVisible( false, true );
    }
  }

  /**
   * Return true if the visible folder buttons are showing; false if not.
   */
  public boolean isFolderItemsVisible()
  {
    return this.folderItemsVisible;
  }

  public void setFolderItemsVisible( boolean visible )
  {
    // The cached popup is not discarded here. The flag takes effect at the next show, when
    // rebuildFolderItems adds or strips the folder submenu.
    if ( this.folderItemsVisible != visible )
    {
      this.folderItemsVisible = visible;
    }
  }

  public void paint(Graphics g)
  {
    Graphics2D g2 = (Graphics2D)UIUtils.enableAntialiasing(g);

    Color topStart = (Color)this.getClientProperty( SkinProperty.BACK_TOP_END_COLOR );
    Color topEnd = (Color)this.getClientProperty( SkinProperty.BACKGROUND_COLOR );
    Color bottomStart = (Color)this.getClientProperty( SkinProperty.BACK_TOP_END_COLOR );
    Color bottomEnd = (Color)this.getClientProperty( SkinProperty.BACKGROUND_COLOR );
    Color foreground = getForeground();

    Color bColor = null;

    boolean isStateEffect = false;
    // Only the rollover state draws the rounded highlight; otherwise only the icon is painted.
    if ( getModel().isRollover() )
    {
      isStateEffect = true;
      topStart = (Color)this.getClientProperty( SkinProperty.SEL_START_COLOR );
      topEnd = (Color)this.getClientProperty( SkinProperty.HILITE_END_COLOR );
      bottomStart = (Color)this.getClientProperty( SkinProperty.HILITE_START_COLOR );
      bottomEnd = (Color)this.getClientProperty( SkinProperty.HILITE_END_COLOR );
      foreground = (Color)this.getClientProperty( SkinProperty.HIGHLIGHTED_TEXT_COLOR );
      bColor = (Color)this.getClientProperty( SkinProperty.HILITE_BORDER_COLOR );
    }

    if ( isStateEffect )
    {
      int xinsets = 2;
      int yinsets = 2;

      // width of button - insets
      int w = this.mySize.width-1-2*xinsets;
      // w uses the fixed 24 pixel width, while h uses getSize, whose height equals the width. For
      // width 24, w = 24-1-4 = 19 and h = 20, so the outline spans x 2 to 18 and y 2 to 19.
      int h = this.getSize().height-2*yinsets;

      // rounded rectangle outline
      GeneralPath path = new GeneralPath();
      path.moveTo(4+xinsets, 1+yinsets );
      path.lineTo(3+xinsets, 1+yinsets );

      path.lineTo(1+xinsets, 3+yinsets );
      path.lineTo(1+xinsets, 4+yinsets );

      path.lineTo(0+xinsets, 5+yinsets );
      path.lineTo(0+xinsets, h-6);

      path.lineTo(1+xinsets, h-5);
      path.lineTo(1+xinsets, h-4);

      path.lineTo(3+xinsets, h-2);
      path.lineTo(4+xinsets, h-2);

      path.lineTo(5+xinsets, h-1);
      path.lineTo( w-6, h-1 );

      path.lineTo( w-5, h-2 );
      path.lineTo( w-4, h-2 );

      path.lineTo( w-2, h-4 );
      path.lineTo( w-2, h-5 );

      path.lineTo( w-1, h-6 );
      path.lineTo( w-1, 5+yinsets );

      path.lineTo( w-2, 4+yinsets );
      path.lineTo( w-2, 3+yinsets );

      path.lineTo( w-4, 1+yinsets );
      path.lineTo( w-5, 1+yinsets );
      path.lineTo( w-6, 0+yinsets );

      path.lineTo( 5+xinsets, 0+yinsets );

      // top half
      g2.setPaint( new GradientPaint( xinsets, yinsets, topStart, xinsets, (int)(this.getHeight()*.25) + yinsets, topEnd ) );
      // The top gradient runs from y 2 to 2 plus a quarter of the height, which is y 8 for a 24
      // pixel height. The bottom one runs from there to the height minus 4, which is y 20.
      g2.fill( path );
      // bottom half
      g2.setPaint( new GradientPaint( xinsets, (int)(this.getHeight()*.25) + yinsets, bottomEnd, xinsets, this.getHeight() - (2*yinsets), bottomStart ) );
      Shape oldClip = g2.getClip();
      g2.clipRect( 0, (int)(this.getHeight()*.25) + yinsets, this.getWidth(), this.getHeight() );
      g2.fill( path );
      g2.setClip( oldClip );

      // A border is drawn only when the skin supplies a border color.
      if ( bColor != null )
      {
        g2.setColor( bColor );
        g2.draw( path );
      }
    }

    g2.setColor( foreground ); // set text color
    g2.setFont( this.masterPanel.getFont() );

    // draw the icon
    if ( this.getIcon()!= null )
    {
      Rectangle bounds = this.getBounds();
      Dimension size = this.getSize();

      int w = this.getIcon().getIconWidth();
      int h = this.getIcon().getIconHeight();
      // Centers the icon horizontally in the bounds width less 2, and vertically in the getSize
      // height, which equals the width. Example: width 24 with a 16x16 icon gives x (24-16-2)/2 =
      // 3 and y (24-16)/2 = 4. The icon must be an ImageIcon for the cast below.
      Point iconPoint = new Point( (bounds.width-w-2)/2, (size.height-h)/2 );
      g2.drawImage( ((ImageIcon)this.getIcon()).getImage(), iconPoint.x, iconPoint.y, this );
    }
  }

}
