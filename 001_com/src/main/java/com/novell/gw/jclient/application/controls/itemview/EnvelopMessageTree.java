/*
 * Shows an item and its nested message attachments as an always-expanded Swing tree whose rows are
 * buttons, with a check icon in the border. build walks the attachments recursively, so only
 * attachments that convert into items become nodes. The mouse-motion listener records the hovered
 * row in moveSelectionRow and selects it. The click listener then stores that row's item in
 * gwItem, and the renderer checks whichever node's user object equals gwItem. paint draws the tree
 * into an offscreen buffer, fills the hovered row with the selection colour and redraws that row
 * on top with its white pixels made transparent.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.eng_impl.GWItemFactory;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.GWItemAttachment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;
import java.awt.image.Raster;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.basic.BasicIconFactory;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

class EnvelopMessageTree extends JTree
{
	private static Logger logger;
	/**
	 * Starts as the item passed in and is replaced by the clicked node's user object; the renderer
	 * compares against it with equals to set the checked state.
	 */
	private AbstractItem gwItem;
	/**
	 * Row under the pointer, written by updateSelection and read by paint and selectGWItem.
	 */
	private int moveSelectionRow;
	private TranspRGBFilter transparentRGBFilter;
	private Color selectionColor;
	/**
	 * Offscreen buffer, reused between paints while the tree's size stays the same.
	 */
	private BufferedImage imageAll;
	static Class envelopMessageTreeClass;
	static
	{
		logger = Logger.getLogger(null == envelopMessageTreeClass
			? (envelopMessageTreeClass = classForName("com.novell.gw.jclient.application.controls.itemview.EnvelopMessageTree"))
			: envelopMessageTreeClass);
	}

	public EnvelopMessageTree(AbstractItem item)
	{
		super();
		putClientProperty("JTree.lineStyle", "None");
		BasicTreeUI ui = (BasicTreeUI)getUI();
		ui.setExpandedIcon(null);
		ui.setCollapsedIcon(null);
		ui.setRightChildIndent(5);
		// updateSelection maps a Y coordinate to a row by dividing by this height, so rows must
		// all be the same height.
		setRowHeight(24);
		setCellRenderer(new Renderer(this));
		addMouseMotionListener(new MotionListener());
		addMouseListener(new MouseListener());
		gwItem = item;
		build();
		expandAll();
		transparentRGBFilter = new TranspRGBFilter();
		selectionColor = (Color)UIManager.get("Tree.selectionBackground");
	}

	public void expandAll()
	{
		// getRowCount is re-read on every pass, so rows revealed by an expansion are visited too
		// and the whole tree opens top-down.
		for (int i = 0; i < getRowCount(); )
			expandRow(i++);
	}

	private void build()
	{
		// With no item, or no attachment that yields an item, the model is set to null and the
		// tree is empty.
		MutableTreeNode root = buildTreeNode(gwItem);
		if (root != null)
			setModel(new DefaultTreeModel(root));
		else
			setModel(null);
	}

	/**
	 * Returns a node only when at least one message attachment converts into an item. Other
	 * attachment types are skipped, and a failed conversion is logged and skipped. An empty
	 * attachment list returns null.
	 */
	private MutableTreeNode buildTreeNode(AbstractItem gwItem)
	{
		if (gwItem == null)
			return null;

		DefaultMutableTreeNode root = new DefaultMutableTreeNode(gwItem);

		List<GWAttachment> attachments = gwItem.getAttachments();
		if (attachments.size() <= 0)
			return null;

		for (GWAttachment attachment : attachments)
		{
			if (attachment instanceof GWItemAttachment)
			{
			   AbstractItem item;
			   try {
				   item = GWItemFactory.gwObjectToItem(((GWItemAttachment)attachment).getMessageAttachment());
			   } catch (GWCommandException e) {
				   logger.error(e, e);
				   continue;
			   }
			   // A child that has message attachments of its own is added as a subtree; otherwise
			   // it is added as a leaf.
			   if (buildTreeNode(item) == null)
					root.add(new DefaultMutableTreeNode(item));
				else
				   root.add(buildTreeNode(item));
			}
		}

		if (root.getChildCount() == 0)
			return null;
		return root;
	}

	public void paint(Graphics graphics)
	{
		if (imageAll == null || imageAll.getWidth() != getWidth() || imageAll.getHeight() != getHeight())
			imageAll = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics imageGraphics = imageAll.getGraphics();
		try
		{
			// The full tree is painted into the buffer first so the hovered row's pixels can be
			// copied out of it afterwards.
			super.paint(imageGraphics);
		}
		finally
		{
			imageGraphics.dispose();
		}
		graphics.drawImage(imageAll, 0, 0, this);

		int selectedRows[] = getSelectionRows();
		if (selectedRows != null && selectedRows.length > 0)
		{
			// The highlight follows the hovered row; the selection rows only decide whether a
			// highlight is drawn. For row 2 at height 24, the fill starts at y=48 and is 23 pixels
			// tall.
			int rowToHightlight = moveSelectionRow;
			int rowToHeight = getRowHeight();
			graphics.setColor(selectionColor);
			graphics.fillRect(0, rowToHightlight * rowToHeight, getWidth() - 1, rowToHeight - 1);

			// Redraw the hovered row over the highlight with its white background made transparent
			BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
			Raster rast = imageAll.getData( new Rectangle( 0, rowToHightlight * rowToHeight, getWidth() - 1, rowToHeight - 1 ) );
			// The copied band keeps its source origin, so it is shifted to 0,0 so that setData
			// writes it into the top of the new image.
			Raster newRas = rast.createTranslatedChild( 0, 0 );
			image.setData(newRas);
			graphics.drawImage(createImage(new FilteredImageSource(image.getSource(), transparentRGBFilter)), 0, rowToHightlight *
				rowToHeight, getWidth(), getHeight(), this);
		}
	}

	private void updateSelection(MouseEvent ev)
	{
		// Integer division, for example y=50 with 24-pixel rows gives row 2.
		moveSelectionRow = ev.getY() / getRowHeight();
		setSelectionRow(moveSelectionRow);
	}

	private void selectGWItem()
	{
		TreePath path = getPathForRow(moveSelectionRow);
		// There is no path when the pointer is below the last row.
		if (path == null)
			return;
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
		gwItem = (AbstractItem)node.getUserObject();
		// Repainting makes the renderer re-evaluate which row is checked.
		repaint();
	}

	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private class Renderer extends DefaultTreeCellRenderer
	{
		private AbstractButton cbItem;

		public Renderer(EnvelopMessageTree tree)
		{
			cbItem = new JButton();
			// CheckedBorder is an inner class, so it needs the tree instance to be created.
			cbItem.setBorder(tree. new CheckedBorder());
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
			Object userObject = ((DefaultMutableTreeNode)value).getUserObject();
			// A single button is reconfigured and returned for every row; a user object that is
			// not an AbstractItem gets the settings left from the previous row.
			if (userObject instanceof AbstractItem)
			{
				cbItem.setIcon(ControlsUtils.getImageForGWItem((AbstractItem)userObject));
				cbItem.setText(userObject.toString());
				cbItem.setBackground(tree.getBackground());
				if (userObject.equals(gwItem))
					cbItem.setSelected(true);
				else
					cbItem.setSelected(false);
			}
			return cbItem;
		}
	}

	private static class TranspRGBFilter extends RGBImageFilter
	{
		public TranspRGBFilter()
		{
			// filterRGB depends only on the colour and not on x or y, so palette entries can be
			// filtered directly.
			canFilterIndexColorModel = true;
		}

		// Makes white pixels fully transparent
		public int filterRGB(int x, int y, int rgb)
		{
			// OR-ing in the alpha mask ignores the existing alpha, so any white pixel matches;
			// 0x80FFFFFF becomes 0x00FFFFFF, fully transparent.
			if ( (rgb | 0xFF000000) == Color.WHITE.getRGB() )
				return rgb & 0x00FFFFFF;
			return rgb;
		}
	}

	private class CheckedBorder extends AbstractBorder
	{
		private Icon icon;

		private CheckedBorder()
		{
			icon = BasicIconFactory.getCheckBoxMenuItemIcon();
		}

		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
		{
			super.paintBorder(c, g, x, y, width, height);
			// The icon sits 2 pixels in and is centred vertically; a 24-pixel component with a
			// 13-pixel icon gives y+12-6 = y+6.
			icon.paintIcon(c, g, x + 2, y + (int)c.getSize().getHeight() / 2 - icon.getIconHeight() / 2);
		}

		public Insets getBorderInsets(Component c)
		{
			// The left inset is the icon width plus 4, leaving 2 pixels on each side of the icon.
			return new Insets(0, icon.getIconWidth() + 4, 0, 0);
		}
	}

	private class MouseListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent ev)
		{
			// A click acts on the row recorded by the last mouse move, not on the click's own
			// coordinates.
			selectGWItem();
		}
	}

	private class MotionListener extends MouseMotionAdapter
	{
		public void mouseMoved(MouseEvent ev)
		{
			// Each movement re-selects the row under the pointer.
			updateSelection(ev);
		}
	}
}
