/*
 * Lets the user switch storage from a label that opens a popup menu of online, caching, archive,
 * backup and proxy entries, and shows the current storage as the label text. The menu items come
 * from actions in the action list passed to the constructor. The private mode field records the
 * current storage, and setMode keeps it, the label text and the check state of the online/caching
 * items in step. Its controller calls switchStoreMode, updateMode and setProxyMode when frame
 * events arrive. On each press the popup is rebuilt from the current mode, and its items are
 * checked to match it.
 */
package com.novell.gw.jclient.application.controls.storageswitcher;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.multyactionlabel.CombinedCheckedIcon;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.engine.ProxyHistoryList;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.StorageMode;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.itemview.UnderlinableLabel;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableComponent;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

/**
 * Storage switcher component. Lets the user switch between online/caching mode,
 * archive, backup and proxy storages.
 */
public class StorageSwitcher extends SkinnableComponent implements MVCView
{
	private static Logger logger = Logger.getLogger(StorageSwitcher.class);

	/**
	 * Built in the constructor before any use of ControlsUtils.getUserGuid, which reads it to find
	 * the frame's user.
	 */
	private MVCController			controller;
    /*
     * Possible modes.
     */
	private static final int MODE_ONLINE = 0;
	/**
	 * These constants are the only values setMode accepts; any other value makes it throw.
	 */
	private static final int MODE_CACHING = 1;
	private static final int MODE_ARCHIVE = 2;
	private static final int MODE_PROXY = 3;
	private static final int MODE_BACKUP = 4;
	
	private JPopupMenu popup;

	private JMenuItem itemUser;
	private JMenuItem itemArchive;
	private JMenuItem itemBackup;
	private JMenuItem itemOnline;
	private JMenuItem itemCaching;
	private JMenuItem itemProxy;
	
	/**
	 * Starts at 0 (MODE_ONLINE) until setMode runs; getPopupMenu chooses which items to show from
	 * this field.
	 */
	private int	mode;
	
	private JLabel arrowLabel;
	private UnderlinableLabel clickLabel;
	
	/**
	 * Set by PopupListener on enter and exit; paint reads it to choose the highlight color and
	 * gradient.
	 */
	private boolean mouseOn = false;
    /*
     * Indent used with nested menu items.
     */
	public static final Border SHIFT_BORDER = UIUtils.getComponentOrientation().isLeftToRight()  ? BorderFactory.createEmptyBorder(2, 20, 2, 0) 
			                                                              : BorderFactory.createEmptyBorder(2, 0, 2, 20);  
    
	/**
     * @param actionList
     *            action store, used to call relevant actions on user click.
     */
    public StorageSwitcher(ActionList actionList)
	{
 		// Both colors are registered as CUSTOM skin properties, and paint reads them back as
 		// client properties.
 		skinnableDelegate.clearPropertyBindings();
 		skinnableDelegate.putSkinProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR, ComponentProperty.CUSTOM);
 		skinnableDelegate.putSkinProperty(SkinProperty.HEADER_TEXT_COLOR, ComponentProperty.CUSTOM);
 		
        setDoubleBuffered(true);
        setOpaque(false);

 		// Assigned before the getUserGuid call below, which depends on it.
 		controller = new StorageSwitcherController(this, actionList);

		PopupListener popupListener = new PopupListener();

		clickLabel = new UnderlinableLabel();
		clickLabel.setForeground( Color.WHITE );
		clickLabel.setIcon( ImageResources.ICON_STORAGE_SWITCH );
		clickLabel.addMouseListener(popupListener);
		
		// the header font size skin property is used as this label's font size
		clickLabel.putSkinProperty( SkinProperty.HEADER_FONT_SIZE, ComponentProperty.FONT_SIZE);

		arrowLabel = new OrientableLabel(ImageResources.ICON_DOWN_ARROW);
		arrowLabel.setFocusable(false);
		// In right-to-left layouts the arrow's text position is mirrored so it lines up with the
		// reversed child order below.
		if (UIUtils.getComponentOrientation().isLeftToRight()) 
		{
			arrowLabel.setHorizontalTextPosition(SwingConstants.LEFT);			
		} else 
		{
			arrowLabel.setHorizontalTextPosition(SwingConstants.RIGHT);			
		}
		
		arrowLabel.setIconTextGap(0);
		
		arrowLabel.addMouseListener(popupListener);
		
		Component padder = Box.createRigidArea(new Dimension(0, 0));
		padder.setFocusable(false);

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		if (UIUtils.getComponentOrientation().isLeftToRight()) 
        {		
			add(clickLabel);
			add(padder);
			add(arrowLabel);
        } else 
        {       	
        	// The horizontal glue takes up the leading space, so the arrow, padder and label are
        	// pushed to the far edge in right-to-left layouts.
        	add(Box.createHorizontalGlue());
			add(arrowLabel);
			add(padder);			
			add(clickLabel);					            
        }
		
		AppAction showUserAction = actionList.getAction(ActionKey.SHOW_USER_STORE);
		AppAction archiveAction = actionList.getAction(ActionKey.SWITCH_ARCHIVE_STORAGE);
		AppAction backupAction = actionList.getAction(ActionKey.SWITCH_BACKUP_STORAGE);
		AppAction onlineAction = actionList.getAction(ActionKey.SWITCH_ONLINE);
		AppAction cachingAction = actionList.getAction(ActionKey.SWITCH_CACHING);
		AppAction proxyAction = actionList.getAction(ActionKey.PROXY);
				
		// The menu items must exist before the setMode calls below, because MODE_ONLINE and
		// MODE_CACHING change their selection.
		itemUser = showUserAction.getMenuItem();
		itemUser.setIcon(showUserAction.getIcon());
		
		itemOnline = onlineAction.getMenuItem();
		itemOnline.setBorder(SHIFT_BORDER);
		itemOnline.setIcon(onlineAction.getIcon());
		itemCaching = cachingAction.getMenuItem();
		itemCaching.setBorder(SHIFT_BORDER);
		itemCaching.setIcon(cachingAction.getIcon());

		itemArchive = archiveAction.getMenuItem();
		itemArchive.setIcon(archiveAction.getIcon());
		itemBackup = backupAction.getMenuItem();
		itemBackup.setIcon(backupAction.getIcon());
		
		itemProxy = proxyAction.getMenuItem();
		itemProxy.setIcon(proxyAction.getIcon());
		
		// The user entry is labelled with the logged-in user's display text.
		showUserAction.putValue(Action.NAME, EngineCommandManager.getUserInfo().getFromText());
		
        /*
         * Update known mode
         */
		EngineMode currentMode = EngineCommandManager.getCurrentMode();
        // Any other engine mode leaves the label text unset here, unless an archive, backup or
        // proxy check below sets it.
        if (EngineMode.CACHING == currentMode)
        {
            setMode(MODE_CACHING);
        } else if (EngineMode.ONLINE == currentMode)
        {
            setMode(MODE_ONLINE);
        }       
        
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));		
    
        // Archive and backup take priority over the engine mode set above, and proxy mode is
        // chosen only when the frame's user is not the logged-in user.
        String frameUserGuid = ControlsUtils.getUserGuid(controller);
		if ( GWCommandManager.getInstance(frameUserGuid).isArchive())
		{			
			setMode(MODE_ARCHIVE);
		} else if ( GWCommandManager.getInstance(frameUserGuid).isBackupDB())
		{			
			setMode(MODE_BACKUP);
		} else
		{
			if (!frameUserGuid.equals( EngineCommandManager.getUserInfo().getGuid()))
			{
				setProxyMode();
			}
		}
	}

	
	/**
	 * Passes the text visibility on to the click label.
	 * @param textVisible
	 */
	public void setTextVisible(boolean textVisible) 
	{
		// The constructor body sets clickLabel, so calls made before that must return here.
		if (null == clickLabel)
		{
			return;
		}
		
		clickLabel.setTextVisible(textVisible);
	}	

	
	/**
	 * Returns the icon itself on Mac OS, otherwise a combined checked icon.
	 * @return
	 */
	public static Icon getImageIcon(Icon icon)
	{
	    // Mac OS gets the plain icon; every other platform gets it wrapped in a
	    // CombinedCheckedIcon.
	    if (OS.isMacOS())
	    {
	        return icon;
	    } else
	    {
	        return new CombinedCheckedIcon(icon);
        }
	}
	
	/**
	 * Width is the label icon plus the text, twice the icon-text gap, the arrow icon and the left
	 * and right insets. For example, a 16 px icon, 50 px text, a gap of 4 and an 8 px arrow give
	 * 16+50+8+8+3+3 = 88. Height is the tallest of the text and the two icons plus the top and
	 * bottom insets, so 16 + 4 + 4 = 24 when the tallest part is 16.
	 */
	private Dimension calcSize()
	{
		Font font = clickLabel.getFont();
		FontMetrics fontMetrics = clickLabel.getFontMetrics(font);
		
        // Only the width and height of this rectangle are used.
        Rectangle textR = new Rectangle(0, 0, fontMetrics.stringWidth(clickLabel.getText()), fontMetrics.getHeight());
		Insets insets = WIDER_INSETS;

		int iconWidth = 0;
		Icon icon = clickLabel.getIcon();
		if (icon != null)
		{
			iconWidth = icon.getIconWidth();
		}
        
		int totalWidth = iconWidth + textR.width + 2 * clickLabel.getIconTextGap() +
            insets.left + (arrowLabel.getIcon() != null ? arrowLabel.getIcon().getIconWidth() : 0) + insets.right;
		
		// A missing icon counts as height 0, so the text height alone sets the value.
		int totalHeight = Math.max(textR.height, clickLabel.getIcon() == null ? 0 : clickLabel.getIcon().getIconHeight());
		Icon icon2 = arrowLabel.getIcon();
        totalHeight = Math.max(totalHeight, (icon2 != null ? icon2.getIconHeight() : 0)) +
            insets.top + insets.bottom;

		return new Dimension(totalWidth, totalHeight);
	}

	@Override
	public Dimension getPreferredSize()
	{
		return calcSize();
	}
	

	private void addProxyHistory(JPopupMenu popupMenu)
	{
		ProxyHistoryList proxyHistoryList = EngineCommandManager.getProxyHistoryList();
		int size = proxyHistoryList.size();
		// Adds one checkbox item per history entry, indented under the proxy item, and skips the
		// logged-in user's own entry.
		for (int i = 0; i < size; i++)
		{
			ProxyHistoryEntry entry = proxyHistoryList.get(i);
			String proxyName = entry.getDisplayName();

			if (!entry.getGuid().equals(EngineCommandManager.getUserInfo().getGuid()))
			{
				JMenuItem item = MenuItemFactory.createCkeckBoxMenuItem(new ProxyUserAction(entry));
				item.setIcon( ImageResources.ICON_ADDRESS_BOOK_USER );
				item.setBorder( SHIFT_BORDER );
				// An item is checked when its display name equals the display name of the data
				// store now open for this frame's user.
				item.setSelected(proxyName.equals(GWCommandManager.getInstance(ControlsUtils.getUserGuid(controller)).getCurrentDataStore().getUserFields().getDisplayName()));
				popupMenu.add(item);
			}
		}
	}

	
	/**
	 * Maps the engine mode to an online or caching constant, and never fails.
	 */
	private static int getUserMode()
	{
        EngineMode currentEngineMode = EngineCommandManager.getCurrentMode();
        if (currentEngineMode == EngineMode.ONLINE)
		{
			return MODE_ONLINE;
		} else if (currentEngineMode == EngineMode.CACHING)
		{
			return MODE_CACHING;
		} else
		{
			// Any engine mode other than ONLINE or CACHING is logged and treated as ONLINE.
			logger.error(
					"unsopported client mode: " + currentEngineMode + ". " 
					+ "Defaults to ONLINE");
			return MODE_ONLINE;
		}
		
	}

    @Override
    public void setController(MVCController controller)
    {
        this.controller = controller;
    }

    @Override
    public MVCController getController()
    {
        return controller;
    }

    /**
     * The view has no model, so the setter ignores its argument and the getter returns null.
     */
    @Override
    public void setMVCModel(Object model)
    {
    }

    @Override
    public Object getMVCModel()
    {
        return null;
    }
    
	@Override
	public void paint(Graphics g)
	{
		// The foreground is set before super.paint so the label draws its text in the new color,
		// and the gradient is drawn first so the children paint over it.
		if (mouseOn)
		{
			clickLabel.setForeground( (Color) getClientProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR) );			
			UIUtils.paintGradient(g ,this);
		} else
		{
			clickLabel.setForeground( (Color) getClientProperty(SkinProperty.HEADER_TEXT_COLOR) );			
		}	

		super.paint(g);
	}
	
	
    @Override
	public void setForeground(Color fg)
	{
		super.setForeground(fg);
		// The null check covers calls that arrive before the constructor body has created
		// clickLabel.
		if (clickLabel != null)
		{
			clickLabel.setForeground(fg);
		}
	}


	/**
	 * Reported by getInsets, and also added into the size computed by calcSize.
	 */
	private static final Insets WIDER_INSETS = new Insets(4, 3, 4, 3); // internal visible padding given to contained components
	
	@Override
	public Insets getInsets()
	{
		return WIDER_INSETS;
	}

	/**
	 * The minimum size equals the preferred size, so a layout cannot shrink the component below
	 * its text and icons.
	 */
	@Override
	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}
	
	
	
	/**
	 * Updates the label text and, for online or caching, the check state of those two items. Proxy
	 * mode unchecks the user item.
	 */
	private void setMode(int mode)
	{
		switch(mode)
		{
			case MODE_ONLINE:
						clickLabel.setText(StringResources.ONLINE);
						itemOnline.setSelected(true);
						itemCaching.setSelected(false);
						break;
			case MODE_CACHING:			       
						clickLabel.setText(StringResources.CACHING);
						itemOnline.setSelected(false);
						itemCaching.setSelected(true);
						break;
			case MODE_ARCHIVE:
						clickLabel.setText(StringResources.ARCHIVE);
						break;
			case MODE_PROXY:
						clickLabel.setText(StringResources.PROXY);
						itemUser.setSelected(false);
						break;
			case MODE_BACKUP:
							clickLabel.setText(StringResources.BACKUP);
							break;
			// The mode field is assigned after the switch, so an invalid value throws and leaves
			// the previous mode in place.
			default:
						throw new IllegalArgumentException();
		}
		this.mode = mode;
	}
	
	/**
	 * Set current storage mode (normal/archive...) and change the storage switcher text.
	 * @param mode
	 */
    void switchStoreMode(StorageMode mode)
    {
		// A normal store falls back to the engine's online or caching mode. A StorageMode that is
		// none of normal, archive or backup changes nothing.
		if (mode.isNormal())
		{
            setMode(getUserMode());
		} else if (mode.isArchive())
		{
			setMode(MODE_ARCHIVE);
		} else if (mode.isBackup())
		{
			setMode(MODE_BACKUP);
		}
	}
    
	
	public void updateMode()
	{
		// Unlike getUserMode, any other engine mode is ignored and the current mode is kept.
		EngineMode currentEngineMode = EngineCommandManager.getCurrentMode();
		if (currentEngineMode ==  EngineMode.ONLINE)
		{
			setMode(MODE_ONLINE);
		} else if (currentEngineMode ==  EngineMode.CACHING)
		{
			setMode(MODE_CACHING);
		}
	}
	
	
	public void setProxyMode()
	{
		setMode(MODE_PROXY);
	}	
	
	private JPopupMenu getPopupMenu()
	{
		// A new popup is built on each call and stored in the popup field, which showPopup then
		// reads, so this call must come before popup.show.
		popup = new GWPopupMenu();
		popup.add(itemUser);

		// Proxy mode shows only the user item and the proxy section; the storage items are added
		// only in the other modes.
		if (mode != MODE_PROXY)
		{
			/*
			 * Add items
			 */
			if (MODE_ARCHIVE != mode && MODE_BACKUP != mode)
			{
				// Online and caching are offered only when the mode is online or caching. Archive
				// mode lists archive but not backup, and backup mode lists backup but not archive.
				popup.add(itemOnline);
				popup.add(itemCaching);				
			}
			
			popup.addSeparator();
			if (mode != MODE_BACKUP)
			{
				popup.add(itemArchive);
			}
			if (MODE_ARCHIVE != mode)
			{
				popup.add(itemBackup);
			}

			// Sets the check marks to match the mode. For example, in MODE_CACHING the user and
			// caching items are checked, and online, archive and backup are not.
			if (mode == MODE_ONLINE)
			{
				itemUser.setSelected(true);
				itemArchive.setSelected(false);
				itemBackup.setSelected(false);
				itemOnline.setSelected(true);
				itemCaching.setSelected(false);
			} else if (mode == MODE_CACHING)
			{
				itemUser.setSelected(true);
				itemArchive.setSelected(false);
				itemBackup.setSelected(false);
				itemOnline.setSelected(false);
				itemCaching.setSelected(true);
			} else if (mode == MODE_ARCHIVE)
			{
				itemUser.setSelected(false);
				itemArchive.setSelected(true);
				itemBackup.setSelected(false);
			}
			
			if (mode == MODE_BACKUP)
			{
				itemUser.setSelected(false);
				itemArchive.setSelected(false);
				itemBackup.setSelected(true);
			}
		}

		/*
		 * Proxy items
		 */
		if (MODE_ARCHIVE != mode && MODE_BACKUP != mode)
		{
			// The proxy item and history appear in online, caching and proxy modes, but not in
			// archive or backup mode.
			popup.addSeparator();
			popup.add(itemProxy);
			addProxyHistory( popup );
		}		

		return popup;		
	}
	
	private void showPopup()
	{
		Window window = ControlsUtils.getWindowForComponent(this);
		Rectangle r = window.getBounds();

		r = getBounds();
		// getPopupMenu is called here, and it also assigns the popup field used on the next line.
		Dimension dim = getPopupMenu().getPreferredSize();
		// Places the popup just below the component, with its right edge 6 px inside the
		// component's right edge. For example, a width of 88 and a popup width of 150 give x = 88
		// - 150 - 6 = -68.
		popup.show( this, r.width - dim.width - 6, r.height);
	}
	
	
	/**
	 * Both the label and the arrow share one listener, so hover and press behave the same on
	 * either.
	 */
	private class PopupListener extends MouseAdapter
	{
		@Override
		public void mouseEntered(MouseEvent e)
		{
			mouseOn = true;
			repaint();
		}

		@Override
		public void mouseExited(MouseEvent e)
		{
			mouseOn = false;
			repaint();
		}
		
		@Override
		public void mousePressed(MouseEvent event)
		{
			// Focus moves to the label before the popup opens.
			if ( !clickLabel.isFocusOwner() )
			{
				clickLabel.requestFocus();
			}

			showPopup();
		}
	}
	
	
	/**
	 * Each instance opens the proxy store of one history entry for this frame's user.
	 */
	private class ProxyUserAction extends AbstractAction
	{
		private ProxyHistoryEntry entry;


		public ProxyUserAction(ProxyHistoryEntry entry)
		{
			super(entry.getDisplayName());
			this.entry = entry;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			try
			{
				// performProxy returns a reference that becomes the command's data. The command
				// also carries the enclosing window and the entry's name as the frame title.
				String mref = GWCommandManager.getInstance(ControlsUtils.getUserGuid(controller)).performProxy(entry);		
				final Command newCommand = new Command(Commands.PROXY_DATA_STORE_INSTALLED, mref);		
				newCommand.setAttribute(AttributeKey.FRAME, SwingUtilities.getWindowAncestor(StorageSwitcher.this));
				newCommand.setAttribute(AttributeKey.FRAME_TITLE, entry.getDisplayName());
				getController().processCommand( newCommand );
				
				// The refresh action runs only after the command has been processed; an
				// EngineException skips both.
				getController().getActionList().performAction( ActionKey.REFRESH );
			}  catch (EngineException ede)
			{
				// On failure the engine's error text is shown in a warning dialog and logged, and
				// the mode stays as it was.
				JOptionPane.showMessageDialog(StorageSwitcher.this, 
								EngineException.getErrorString(ede.getErrorCode()), 
								StringResources.NOVELL_GROUPWISE, 
								JOptionPane.WARNING_MESSAGE);
				logger.error(ede);			
			}
					
		}
	};
	
	
}
