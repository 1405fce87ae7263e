/*
 * Shows calendar item boxes whose contents pop up when hovered. Moving the mouse over a panel or
 * one of its MultilineLabel children fires BoxMouseMotionAdapter. That adapter fills the shared
 * CalendarItemPopup with a copy of the panel made by getPopupClone and shows it over the panel,
 * sized from the panel and its parent's border. Labels in that copy carry GWItemAdapter, so
 * entering one fills the shared GWItemPopup window with a clone of that label, placed at the
 * label's screen position. Both popups are held in static fields, and their removeAll overrides
 * unlink cloned controllers from their parent controllers before clearing.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.controls.gwcalendar.GWItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

public class PopupCalendarItemPanel
    extends CalendarItemPanel
{
	static Class class$com$novell$gw$jclient$application$controls$gwcalendar$itemsboxes$PopupCalendarItemPanel;

	/**
	 * The class object is resolved once through loadClass and cached in the static field above.
	 */
	private static Logger logger = Logger.getLogger(
	(class$com$novell$gw$jclient$application$controls$gwcalendar$itemsboxes$PopupCalendarItemPanel ==
		null
		? (class$com$novell$gw$jclient$application$controls$gwcalendar$itemsboxes$PopupCalendarItemPanel =
		loadClass(
			"com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.PopupCalendarItemPanel"))
		: class$com$novell$gw$jclient$application$controls$gwcalendar$itemsboxes$PopupCalendarItemPanel));
	/**
	 * Field initialisers run after super(flag), so any add call made inside the superclass
	 * constructor sees this as null; add checks for that, and the constructor then attaches it to
	 * children already present.
	 */
	private BoxMouseMotionAdapter boxMouseMotionAdapter = new BoxMouseMotionAdapter(this);

	public PopupCalendarItemPanel()
	{
		this(true);
	}

	public PopupCalendarItemPanel(boolean flag)
	{
		super(flag);
		setBoxMouseMotionAdapter();
	}

	/**
	 * Attaches the one shared adapter to the panel and to every current child; children added
	 * later get it through add.
	 */
	void setBoxMouseMotionAdapter()
	{
		addMouseMotionListener(boxMouseMotionAdapter);
		for (int i = 0; i < getComponentCount(); i++)
		{
			getComponent(i).addMouseMotionListener(boxMouseMotionAdapter);
		}
	}

	/**
	 * Undoes setBoxMouseMotionAdapter by identity, which works because the same adapter instance
	 * was attached everywhere.
	 */
	void removeBoxMouseMotionAdapter()
	{
		removeMouseMotionListener(boxMouseMotionAdapter);
		for (int i = 0; i < getComponentCount(); i++)
		{
			getComponent(i).removeMouseMotionListener(boxMouseMotionAdapter);
		}
	}

	public Component add(Component component)
	{
		// Only MultilineLabel children are accepted, since getPopupClone and the motion adapter
		// cast children to that type.
		if (!(component instanceof MultilineLabel))
		{
			throw new IllegalArgumentException(
				"Only object type MultilineLabel can be added to this conatiner");
		}
		if (boxMouseMotionAdapter != null)
		{
			component.addMouseMotionListener(boxMouseMotionAdapter);
		}

	       return super.add(component);

	}

	/**
	 * Builds a detached copy for the popup with the same title, background and selected item, and
	 * its controller is parented to this panel's. Each child label is cloned with a GWItemAdapter
	 * that refers to this panel, not to the copy.
	 */
	PopupCalendarItemPanel getPopupClone()
	{
		PopupCalendarItemPanel popupCalendarItemPanel = new PopupCalendarItemPanel();
		popupCalendarItemPanel.getController().setParenController(getController());
		HierarchyListener[] hierarchyListeners =
			popupCalendarItemPanel.getHierarchyListeners();
		// Every hierarchy listener the new panel's constructor registered is removed, so the copy
		// ignores hierarchy changes once it is placed in the popup.
		for (int i = 0;
			i < hierarchyListeners.length;
			i++)
		{
			popupCalendarItemPanel.removeHierarchyListener(
				hierarchyListeners[i]);
		}
		popupCalendarItemPanel.setBackground(getBackground());

		popupCalendarItemPanel.setTitle(getTitle());
		popupCalendarItemPanel.setSelectedItem(getSelectedItem());
		
		for (int i = 0; i < getComponentCount(); i++)
		{
			MultilineLabel multilineLabel = (MultilineLabel) getComponent(i);
			// GWItemLabel clones go through addGWLabel and other labels through add; both get a
			// GWItemAdapter, so hovering a label inside the popup opens the single-item window.
			if (multilineLabel instanceof GWItemLabel)
			{
				GWItemLabel gwItemLabel =
					(GWItemLabel) multilineLabel.getPopupClone();
				gwItemLabel.addMouseListener(new GWItemAdapter(this, gwItemLabel));
				popupCalendarItemPanel.addGWLabel(gwItemLabel);
			}
			else
			{
				MultilineLabel gwItemLabel = multilineLabel.getPopupClone();
				gwItemLabel.addMouseListener(new GWItemAdapter(this, gwItemLabel));
				popupCalendarItemPanel.add(gwItemLabel);
			}
		}
		// The copy loses its motion adapter, so moving over it inside the popup does not rebuild
		// the popup from the copy.
		popupCalendarItemPanel.removeBoxMouseMotionAdapter();
		return popupCalendarItemPanel;
	}

	/**
	 * Walks up the ancestors recursively until one is a JFrame; the argument itself is never
	 * tested.
	 */
	private JFrame getParentFrame(Container parent)
	{

		Container component = parent.getParent();
		if (component instanceof JFrame)
		{
			return (JFrame) component;
		}
		return getParentFrame(component);

	}

	/**
	 * Wraps Class.forName so that a missing class surfaces as NoClassDefFoundError rather than a
	 * checked exception.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}//end loadClass(String)

	/**
	 * A single window, reused to show one item label at a time.
	 */
	static class GWItemPopup
		extends JWindow
	{
		static GWItemPopup instance;
		private static Container owner;
		public GWItemPopup(Frame owner)
		{
			super(owner);
		}

		static GWItemPopup createInstance(JFrame owner)
		{
			// A new window is made on first use or when the owner frame changes, since a JWindow
			// gets its owner at construction.
			if (instance == null
				|| GWItemPopup.owner == null
				|| GWItemPopup.owner != owner)
			{
				instance = new GWItemPopup(owner);
				GWItemPopup.owner = owner;

				instance.addMouseListener(new PopupMouseAdapter());
				instance.addFocusListener(new PopupFocusAdapter());
				instance.getContentPane().setLayout(new BorderLayout());
				instance.getContentPane().add(new JLabel("jkhgj"));
				instance.setBackground(Color.green);
			}
			return instance;
		}

		static GWItemPopup getInstance()
		{
			return instance;
		}

		public void paint(Graphics graphics)
		{
			super.paint(graphics);
		}

		/**
		 * Before clearing, each GWItemLabel's controller is unlinked from the parent controller
		 * that GWItemAdapter.mouseEntered set.
		 */
		public void removeAll()
		{
			for (int i = 0; i < this.getContentPane().getComponentCount(); i++)
			{
				if (this.getContentPane().getComponent(i) instanceof GWItemLabel)
				{
					GWItemLabel gwItemLabel = ((GWItemLabel) this.getContentPane().getComponent(i));
					if (gwItemLabel.getController().getParentController() != null)
					{
						gwItemLabel
							.getController()
							.getParentController()
							.removeChildController(
							gwItemLabel.getController());
					}
				}
			}
			this.getContentPane().removeAll();
		}

		static class PopupMouseAdapter
			extends MouseAdapter
		{

			/**
			 * Hides the shared window as soon as the pointer leaves it.
			 */
			public void mouseExited(MouseEvent event)
			{
				GWItemPopup.getInstance().setVisible(false);
			}
		}

		static class PopupFocusAdapter
			extends FocusAdapter
		{

			/**
			 * Hides the shared window whenever it loses focus.
			 */
			public void focusLost(FocusEvent event)
			{
				GWItemPopup.getInstance().setVisible(false);
			}
		}
	}

	static class GWItemAdapter
		extends MouseAdapter
	{
		private MultilineLabel label;
		private Border border;
		private final PopupCalendarItemPanel ownerPanel;

		public GWItemAdapter(PopupCalendarItemPanel popupCalendarItemPanel,
			MultilineLabel aLabel)
		{
			ownerPanel = popupCalendarItemPanel;
			border = BorderFactory.createLineBorder(Color.black);
			label = aLabel;
		}

		/**
		 * Rebuilds the shared window for the label under the pointer: it is hidden, emptied,
		 * filled with a fresh clone, then sized, moved over the label and shown.
		 */
		public void mouseEntered(MouseEvent event)
		{
			JFrame parentFrame = ownerPanel.getParentFrame(label);
			GWItemPopup gwItemPopup = GWItemPopup.createInstance(parentFrame);
			gwItemPopup.setVisible(false);
			GWItemPopup.getInstance().removeAll();
			MultilineLabel cloneLabel = label.getPopupClone();
			if (label instanceof GWItemLabel)
			{
				((GWItemLabel) cloneLabel).getController().setParenController(
					((GWItemLabel) label).getController());
			}
			GWItemPopup.getInstance().add(cloneLabel);

			Dimension preferredDimension = label.getPreferredSize();
			// The size is the preferred size plus 2 pixels each way, widened to the label's
			// current width; for example, preferred 80x14 on a label 120 wide gives 120x16.
			preferredDimension.width = preferredDimension.width + 2;
			preferredDimension.height = preferredDimension.height + 2;
			if (preferredDimension.width < label.getSize().width)
			{
				preferredDimension.width = label.getSize().width;
			}
			GWItemPopup.getInstance().setSize(preferredDimension);
			Point locationOnScreen = label.getLocationOnScreen();
			// With the same frame, createInstance returns the window already in use.
			gwItemPopup =
				GWItemPopup.createInstance(parentFrame);
			gwItemPopup.setLocation(locationOnScreen.x, locationOnScreen.y);
			if (!GWItemPopup.getInstance().isVisible())
			{
				GWItemPopup.getInstance().setVisible(true);
			}
		}
	}

	static class BoxMouseMotionAdapter
		extends MouseMotionAdapter
	{
		private final PopupCalendarItemPanel ownerPanel;

		BoxMouseMotionAdapter(PopupCalendarItemPanel popupCalendarItemPanel)
		{
			ownerPanel = popupCalendarItemPanel;
		}

		/**
		 * Finds the panel from the event source, either the panel itself or the parent of a
		 * MultilineLabel child; any other source throws.
		 */
		public void mouseMoved(MouseEvent event)
		{
			PopupCalendarItemPanel popupPanel = null;
			if (event.getSource() instanceof PopupCalendarItemPanel)
			{
				popupPanel = (PopupCalendarItemPanel) event.getSource();
			}
			else if (event.getSource() instanceof MultilineLabel)
			{
				Container parent = ((JComponent) event.getSource()).getParent();
				if (parent instanceof PopupCalendarItemPanel)
				{
					popupPanel = (PopupCalendarItemPanel) parent;
				}
			}
			else
			{
				throw new IllegalArgumentException(
					"Only object type MultilineLabel can be added to this conatiner");
			}
			// The popup is hidden and emptied first, so the previous copy's controller is unlinked
			// before a new copy is added.
			CalendarItemPopup.getInstance().setVisible(false);
			CalendarItemPopup.getInstance().removeAll();
			Border border = BorderFactory.createEmptyBorder(0, 0, 0, 0);
			int i = 0;
			// With a parent, that parent's border and height are borrowed; otherwise an empty
			// border and a zero minimum height are used.
			if (popupPanel.getParent() != null)
			{
				border = ((JComponent) popupPanel.getParent()).getBorder();
				i = popupPanel.getParent().getSize().height;
			}

			if (border == null)
			{
				border = BorderFactory.createEmptyBorder(0, 0, 0, 0);
			}
			CalendarItemPopup.getInstance().setBorder(border);
			CalendarItemPopup.getInstance().add(popupPanel.getPopupClone());
			Dimension preferredDimension = new Dimension(popupPanel.getPreferredSize());

			Insets borderInsets = border.getBorderInsets(CalendarItemPopup.getInstance());
			// Width is the panel's actual width plus the side insets; height is the preferred
			// height plus the top and bottom insets, at least the parent's height. A 100-wide
			// panel preferring 60 high, in a parent 200 high with 1-pixel insets, gives 102x200.
			preferredDimension.width =
				popupPanel.getSize().width + borderInsets.left + borderInsets.right;

			preferredDimension.height = preferredDimension.height + borderInsets.top + borderInsets.bottom;
			if (preferredDimension.height < i)
			{
				preferredDimension.height = i;
			}
			CalendarItemPopup.getInstance().setMinimumSize(preferredDimension);
			CalendarItemPopup.getInstance().setPreferredSize(preferredDimension);
			CalendarItemPopup.getInstance().setSize(preferredDimension);
			// The negative left and top insets shift the popup so the copy sits exactly over the
			// panel, inside the borrowed border.
			CalendarItemPopup.getInstance().show(
				popupPanel,
				-borderInsets.left,
				-borderInsets.top);

		}

	}

	/**
	 * Shared popup menu, created lazily on first getInstance call.
	 */
	static class CalendarItemPopup
		extends JPopupMenu
	{
		/*
		 * Singleton Class
		 */

		static CalendarItemPopup instance;

		static CalendarItemPopup getInstance()
		{
			if (instance == null)
			{
				instance = new CalendarItemPopup();
			}
			return instance;
		}

		public void removeAll()
		{
			for (int i = 0; i < this.getComponentCount(); i++)
			{
				// Each cloned panel's controller is unlinked from the controller it was parented
				// to in getPopupClone before the children are removed.
				if (this.getComponent(i) instanceof PopupCalendarItemPanel)
				{
					PopupCalendarItemPanel popupCalendarItemPanel =
						((PopupCalendarItemPanel) this.getComponent(i));
					if (popupCalendarItemPanel.getController().getParentController()
						!= null)
					{
						popupCalendarItemPanel
							.getController()
							.getParentController()
							.removeChildController(
							popupCalendarItemPanel.getController());
					}
				}
			}
			super.removeAll();
		}
	}
}
