/*
 * Builds a one-row status bar: a message area that takes all spare width, with an icon that can
 * run a click action, then a panel with the selected and total counts. An optional padlock label
 * follows when the connection is SSL-secured. In dev mode a debug strip follows too, holding the
 * thread count, the cache counts and a memory gauge. Each public or package setter can be called
 * from any thread: it runs its matching do-method directly on the event dispatch thread, or queues
 * it with invokeLater otherwise. Two Swing timers poll the thread and cache counts, and the memory
 * gauge repaints itself on its own timer while it is displayed.
 */
package com.novell.gw.jclient.application;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.impl.cache.ItemsCache;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class GWStatusBar extends JPanel implements MVCView<GWStatusBarController, Object> {
	private static Logger logger = Logger
			.getLogger(GWStatusBar.class);

	private JPanel			memoryPanel = null;
	private CachePanel		cachePanel = null;
	private ThreadsPanel	threadsPanel = null;
	private JPanel			debugPanel = null;

	private Timer			cacheInfoTimer = null;
	private Timer			threadsTimer = null;

	private MessagePanel	messagePanel = null;
	
	private ItemsInfoPanel itemsInfoPanel = null;
	
	/**
	 * bkColor fills the used part of the memory gauge, and fgColor is the text colour over that
	 * filled part; borderColor outlines the panels and separators.
	 */
	Color					bkColor = new Color(236, 233, 176);
	Color					fgColor = Color.BLACK;
	Color					borderColor = new Color(128, 128, 128);
	
	/**
	 * Overwritten in the constructor; it decides whether the debug strip, its panels and both
	 * polling timers exist at all.
	 */
	private boolean 		showDevModeInfo = true;
	
	/**
	 * Delays are in milliseconds, so the cache and thread counts refresh about ten times a second.
	 */
	private int 			CAHE_INFO_REFRESH_DELLAY = 100;
	private int 			THREADS_REFRESH_DELLAY = 100;
	
	// MVC 
	private GWStatusBarController  controller;
	
	/**
	 * This method initializes
	 * 
	 * @param itemsInfoVisible
	 * @param sslSecured
	 */
	public GWStatusBar(boolean itemsInfoVisible, boolean sslSecured) {
		super();
		
		// The debug strip needs both flags, so creating the bar with the items info hidden also
		// suppresses the dev-mode panels for the bar's lifetime.
		this.showDevModeInfo = itemsInfoVisible && DevModeUtils.isShowStatus();
				
		GridBagLayout gridBagLayout = new GridBagLayout(); 

		GridBagConstraints gridBagConstraints = new GridBagConstraints(); 
		
		this.setLayout(gridBagLayout);

		// gridx advances only for columns that are really added, so the optional padlock and debug
		// columns pack together without gaps.
		int gridx = 0;
		
		gridBagConstraints.gridx = gridx;
		gridBagConstraints.ipadx = 2;
		// Only the message column has a nonzero weightx, so it absorbs all extra width and the
		// later columns stay pinned to the east at their preferred sizes.
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.insets = new Insets(0, 0, 0, 2);
		messagePanel = new MessagePanel();
		
		messagePanel.setBorder(BorderFactory.createLineBorder(borderColor));
		
		this.add(messagePanel, gridBagConstraints);
		
		gridx++;
		
		gridBagConstraints.gridx = gridx;
		// One constraints object is reused for every column, so each field that must differ from
		// the message column is reset here; GridBagLayout keeps its own copy at add time, so the
		// earlier column is unaffected.
		gridBagConstraints.ipadx = 0;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.EAST;

		if (OS.isMacOS())
		{
			// Wider right inset on Mac OS
			gridBagConstraints.insets = new Insets(0, 0, 0, 16);
		}
		else
		{
			gridBagConstraints.insets = new Insets(0, 0, 0, 2);
		}
		
		itemsInfoPanel = new ItemsInfoPanel();
		// The panel is always added, even when hidden, so setItemsInfoPanelVisible can show it
		// later without relayout code.
		itemsInfoPanel.setVisible(itemsInfoVisible);
		
		this.add(itemsInfoPanel, gridBagConstraints);

		gridx++;

		if (sslSecured) {
			OrientableLabel sslLabel = new OrientableLabel();
			sslLabel.setIcon ( ImageResources.PADLOCK );
			sslLabel.setToolTipText ( StringResources.SSL_SECURED );

			// The padlock column inherits the items-info settings and only moves gridx.
			gridBagConstraints.gridx = gridx;

			this.add ( sslLabel, gridBagConstraints );

			gridx++;
		}
		
		if ( showDevModeInfo )
		{
			// These values match the items-info column but are set again so the debug column does
			// not depend on earlier branches.
			gridBagConstraints.gridx = gridx;
			gridBagConstraints.ipadx = 0;
			gridBagConstraints.weightx = 0;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(0, 0, 0, 2);

			debugPanel = new OrientablePanel(new BorderLayout());
			
		    threadsPanel = new ThreadsPanel();
			// BorderLayout places threads at the line start, memory at the line end and cache in
			// the centre; the line-relative constants follow the component orientation.
			debugPanel.add ( threadsPanel, BorderLayout.BEFORE_LINE_BEGINS );
			
			memoryPanel = new MemoryPanel();
			debugPanel.add ( memoryPanel, BorderLayout.AFTER_LINE_ENDS );

			cachePanel = new CachePanel();
			debugPanel.add ( cachePanel, BorderLayout.CENTER);

			// Called after all children are added so the recursion reaches the whole debug strip.
			setComponentsBackground(debugPanel, Color.WHITE); 
			
			this.add ( debugPanel, gridBagConstraints );	
			
			// The timers are started only here; without dev mode cachePanel and threadsPanel stay
			// null and no timer ever calls into them.
			initCacheInfoTimer();
			
			initThreadsTimer();
		}

		this.setBorder(BorderFactory.createEtchedBorder());
	}
	
	/**
	 * Depth-first walk that sets the colour on the component and on every JComponent descendant;
	 * plain AWT children are skipped.
	 */
	private void setComponentsBackground(JComponent component, Color background)
	{
		component.setBackground(background); 
		
		for (Component c : component.getComponents())
		{
			if (c instanceof JComponent)
			{
				setComponentsBackground((JComponent) c, background); 
			}
		}
	}
	
	public boolean isItemsInfoPanelVisible()
	{
		return itemsInfoPanel.isVisible();
	}

	public void setItemsInfoPanelVisible(boolean showItemsInfo)
	{
		itemsInfoPanel.setVisible(showItemsInfo);
	}
	
	private void doSetTotalItemsCount(int theItemsCount)
	{
		itemsInfoPanel.updateTotalCount(theItemsCount);
	}
	
	
	/**
	 * Package-private entry used by the controller; the EDT check keeps the label update on the
	 * Swing thread.
	 */
	void setTotalItemsCount(final int theItemsCount)
	{
		if (SwingUtilities.isEventDispatchThread() == true)
		{
			doSetTotalItemsCount(theItemsCount);
		}
		else
		{
			SwingUtilities.invokeLater(
				new Runnable(){
					public void run() {
						doSetTotalItemsCount(theItemsCount);
					}
				});
		}
	}

	private void doSetMessage(String theMessage)
	{
		messagePanel.setMessage(theMessage);
	}
	
	public void setMessage(final String theMessage)
	{
		if (SwingUtilities.isEventDispatchThread() == true)
		{
			doSetMessage(theMessage);
		}
		else
		{
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					doSetMessage(theMessage);
				}
			});
		}
	}
	
	private void doSetAnimation(final ImageIcon theIcon, final String theHint, final ClickAction theClickAction)
	{
		messagePanel.setAnimation(theIcon, theHint, theClickAction);
	}
	
	public void setAnimation(final ImageIcon theIcon, final String theHint, final ClickAction theClickAction)
	{
		if (SwingUtilities.isEventDispatchThread() == true)
		{
			doSetAnimation(theIcon, theHint, theClickAction);
		}
		else
		{
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					doSetAnimation(theIcon, theHint, theClickAction);
				}
			});
		}
	}
	
	private void doSetSelectedItemsCount(int theCount)
	{
		itemsInfoPanel.updateSelectedCount(theCount);
	}
	
	
	void setSelectedItemsCount(final int theCount)
	{
		if (SwingUtilities.isEventDispatchThread() == true)
		{
			doSetSelectedItemsCount(theCount);
		}
		else
		{
			SwingUtilities.invokeLater(
				new Runnable(){
					public void run() {
						doSetSelectedItemsCount(theCount);
					}
				});
		}
	}
	
	private void initCacheInfoTimer()
	{
		// A Swing Timer repeats by default, and its ActionEvents are delivered on the event
		// dispatch thread.
		cacheInfoTimer = new Timer(CAHE_INFO_REFRESH_DELLAY, new CacheInfoTimerAction());
		
		cacheInfoTimer.start();
	}


	private void initThreadsTimer()
	{
		threadsTimer = new Timer(THREADS_REFRESH_DELLAY, new ThreadsTimerAction());
		
		threadsTimer.start();
	}


	/**
	 * MemoryStatus
	 */
	private class MemoryStatus extends JComponent implements ActionListener {
		/**
		 * Used only to measure line metrics so the text baseline can be placed; the real text is
		 * built in paintComponent.
		 */
		static final String memoryTestStr = "O99,9/O99,9Mb";
		private LineMetrics lm;
		private Color progressForeground;
		private Color progressBackground;
		private Timer timer;
		private NumberFormat numberFormat;

		public MemoryStatus() {
			Font font = UIManager.getFont("Label.font");
			setFont(font);
			
			// Identity transform, anti-aliased, without fractional metrics; paintComponent
			// measures with the same settings.
			lm = font.getLineMetrics(memoryTestStr, new FontRenderContext(null, true, false));
			progressForeground = fgColor;
			progressBackground = bkColor;
			setBorder(BorderFactory.createLineBorder(borderColor));
			
			setDoubleBuffered(true);
			setForeground(UIManager.getColor("Label.foreground"));
			setBackground(UIManager.getColor("Label.background"));
			setFont(UIManager.getFont("Label.font"));

			// One fixed fraction digit: 1536 KB becomes 1.5 MB, shown with the locale's separator.
			numberFormat = NumberFormat.getNumberInstance();
			numberFormat.setMaximumFractionDigits(1);
			numberFormat.setMinimumFractionDigits(1);

			setPreferredSize(new Dimension(100, 18));
		}

		/**
		 * A new timer is made on each addNotify and stopped in removeNotify, so the two-second
		 * repaint runs only while the gauge is in a displayable hierarchy.
		 */
		public void addNotify() {
			super.addNotify();
			timer = new Timer(2000, this);
			timer.start();

			// have ToolTipManager manage this component
			ToolTipManager ttm = ToolTipManager.sharedInstance();
			ttm.registerComponent(this);
		}

		@Override
		public void removeNotify() {
			timer.stop();

			// remove itself from ToolTipManager
			ToolTipManager ttm = ToolTipManager.sharedInstance();
			ttm.unregisterComponent(this);

			super.removeNotify();
		}

		/**
		 * actionPerformed
		 * 
		 * @param event
		 *            ActionEvent
		 */
		public void actionPerformed(ActionEvent event) {
			repaint();
		}

		/**
		 * paintComponent
		 * 
		 * @param graphics
		 *            Graphics
		 */
		public void paintComponent(Graphics graphics) {

			Insets insets = new Insets(0, 0, 0, 0);
			Insets progressInsets = new Insets(2, 0, 0, 0);

			Runtime runtime = Runtime.getRuntime();
			// Both figures are converted to KB here and converted to MB only for the text.
			final int free = (int) (runtime.freeMemory() / 1024);
			final int total = (int) (runtime.totalMemory() / 1024);
			final int used = total - free;
			final int innerWidth = this.getWidth() - insets.left - insets.right;
			final int innerHeight = this.getHeight() - insets.top - insets.bottom;
			final int progressHeight = innerHeight-1;

			// Example: total 65536 KB and free 16384 KB give used 49152 and progress 0.75, so on a
			// 100-pixel gauge the filled bar is 75 pixels wide.
			float progress = ((float) used) / total;
			graphics.setColor(progressBackground);
			graphics.fillRect(insets.left, insets.top, (int)((float)innerWidth*progress), innerHeight-1);

			// With the example above the text reads 48.0/64.0Mb.
			StringBuffer sb = new StringBuffer();
			sb.append(numberFormat.format(used / 1024.0d));
			sb.append("/");
			sb.append(numberFormat.format(total / 1024.0d));
			sb.append("Mb");
			
			FontRenderContext frc = new FontRenderContext(null, true, false);

			Rectangle2D bounds = graphics.getFont().getStringBounds(sb.toString(), frc);

			// The same text is drawn twice with complementary clips: over the filled bar in
			// progressForeground, then over the rest in the component foreground, so its colour
			// changes where the bar ends; copies are created and disposed so the clips do not leak
			// into graphics.
			Graphics g1 = graphics.create();
			g1.setClip(progressInsets.left, progressInsets.top, (int)((float)innerWidth*progress), progressHeight);
			g1.setColor(progressForeground);
			// x centres the text: (innerWidth - text width) / 2; y is the top inset of 2 plus the
			// font ascent.
			g1.drawString(sb.toString(), progressInsets.left + (int) (innerWidth - bounds.getWidth()) / 2, (int) (progressInsets.top + lm.getAscent()));
			g1.dispose();
			
			Graphics g2 = graphics.create();
			// This clip starts where the bar ends and runs to the right edge.
			g2.setClip(insets.left+(int)((float)innerWidth*progress), insets.top, this.getWidth() - insets.left-(int) ((float)innerWidth*progress) , progressHeight);
			g2.setColor(getForeground());
			g2.drawString(sb.toString(), progressInsets.left + (int) (innerWidth - bounds.getWidth()) / 2, (int) (progressInsets.top + lm.getAscent()));
			g2.dispose();
		}
	}

	/**
	 * Fired by cacheInfoTimer, so updateCacheInfo normally takes its direct branch.
	 */
	private final class CacheInfoTimerAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent e) {
			updateCacheInfo();
		}
	}

	private void doUpdateCacheInfo()
	{
		try
		{
			// The window ancestor is null while the bar is not inside a window; the resulting
			// NullPointerException lands in the catch below.
			ApplicationFrame applicationFrame = 
				(ApplicationFrame)SwingUtilities.getWindowAncestor(GWStatusBar.this);
		
			int itemsCount = 
				ItemsCache.getCount ( applicationFrame.getUserGuid() );

			int foldersCount = 
				FoldersCache.getCount ( applicationFrame.getUserGuid() );

			// Argument order is items first, then folders.
			cachePanel.updateInfo(itemsCount, foldersCount);
		}
		catch (NullPointerException e)
		{
			// The catch stops only cacheInfoTimer, and nothing in the shown code restarts it; the
			// thread-count timer keeps running.
			logger.error(e);
			logger.warn("probably application is exiting > stopping cacheInfoTimer...");
			if (cacheInfoTimer != null)
			{
				cacheInfoTimer.stop();
			}
		}
	}
	
	private void updateCacheInfo()
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			doUpdateCacheInfo();
		}
		else
		{
			SwingUtilities.invokeLater(
				new Runnable(){
					public void run(){
						doUpdateCacheInfo();
					}
				});
		}
	}
	
	private final class ThreadsTimerAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent e) {
			updateThreadsInfo();
		}
	}
	
	private void doUpdateThreadsInfo(){
		// Thread.activeCount gives an estimate for the calling thread's group, here the event
		// dispatch thread's group.
		threadsPanel.updateInfo(Thread.activeCount());
	}
	
	private void updateThreadsInfo()
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			doUpdateThreadsInfo();
		}
		else
		{
			SwingUtilities.invokeLater(
				new Runnable(){
					public void run(){
						doUpdateThreadsInfo();
					}
				});
		}
	}

	/**
	 * clearCounts
	 */
	public void clearCounts()
	{
		// Resets only the selected and total counts; the debug panels are untouched.
		if (SwingUtilities.isEventDispatchThread())
		{
			doClearCounts();
		}
		else
		{
			SwingUtilities.invokeLater
				(new Runnable(){
					public void run(){
						doClearCounts();
					}
				});
		}
	}

	/**
	 * doClearCounts
	 */
	private void doClearCounts()
	{
		itemsInfoPanel.clear();
	}
	
	/**
	 * A thin 2-by-14 bordered bar between labels; in ItemsInfoPanel it is stretched to the full
	 * row height.
	 */
	private class StatusBarSeparator extends JPanel
	{
		public StatusBarSeparator()
		{
			this.setPreferredSize(new Dimension(2, 14));
			this.setBorder(BorderFactory.createLineBorder(borderColor));
		}
	}
	
	/**
	 * ItemsInfoPanel
	 *
	 */
	private final class ItemsInfoPanel extends JPanel
	{
		private String selectedText;
		private JLabel lblSelected;
		private String totalText;
		private JLabel lblTotal;
		
		/**
		 * This is the default constructor
		 */
		public ItemsInfoPanel() {
			super();
			
			GridBagLayout gridBagLayout = new GridBagLayout(); 
			
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			
			this.setLayout(gridBagLayout);
			
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.insets = new Insets(0, 4, 0, 4);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			
			// The prefix is kept so every update rebuilds the label as prefix plus number, e.g.
			// the prefix followed by 3.
			selectedText = StringResources.SELECTED_C + " ";
			
			lblSelected = new OrientableLabel(selectedText);
			
			add(lblSelected, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);
			gridBagConstraints.anchor = GridBagConstraints.CENTER;

			final JPanel separator = new StatusBarSeparator();
			// weighty and vertical fill apply only to the separator and are reset at once so the
			// total label keeps its natural size.
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.fill = GridBagConstraints.VERTICAL;
			add(separator, gridBagConstraints);
			gridBagConstraints.weighty = 0.0;
			gridBagConstraints.fill = GridBagConstraints.NONE;

			gridBagConstraints.gridx = 2;
			gridBagConstraints.insets = new Insets(0, 4, 0, 4);
			gridBagConstraints.anchor = GridBagConstraints.EAST;

			totalText = StringResources.TOTAL_C + " ";

			lblTotal = new OrientableLabel(totalText);
			
			add(lblTotal, gridBagConstraints);
		    
		    setBorder(BorderFactory.createLineBorder(borderColor));
		    
		    // Shows both counts as 0 until the controller sends real values.
		    updateTotalCount(0);
		    updateSelectedCount(0);
		}
		
	    public void updateTotalCount(int totalCount)
	    {
	    	lblTotal.setText(totalText + totalCount);
	    }
	    
	    public void updateSelectedCount(int selectedCount)
	    {
	    	lblSelected.setText(selectedText + selectedCount);
	    }

	    public void clear()
	    {
	    	// Same result as calling updateTotalCount(0) and updateSelectedCount(0).
	    	lblTotal.setText(totalText + 0);
	    	lblSelected.setText(selectedText + 0);	    	
	    }
	}

	/**
	 * CachePanel
	 */
	private final class CachePanel extends JPanel {
		private JLabel lblFolders = null;
		private JLabel lblItems = null;

	    private String foldersText;
	    private String itemsText;

		/**
		 * This is the default constructor
		 */
		public CachePanel() {
			super();
			
			GridBagLayout gridBagLayout = new GridBagLayout(); 
			
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			
			this.setLayout(gridBagLayout);
			
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.anchor = GridBagConstraints.LINE_START;
			gridBagConstraints.insets = new Insets(0, 2, 0, 2); 
			
		    // These labels are fixed English text, unlike the items-info labels taken from
		    // StringResources.
		    foldersText = "Folders : ";
		    
		    lblFolders = new OrientableLabel(foldersText);
		    
			add(lblFolders, gridBagConstraints); 

		    gridBagConstraints.gridx = 1;
		    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		    gridBagConstraints.anchor = GridBagConstraints.CENTER;
		    
			add(new StatusBarSeparator(), gridBagConstraints);
			
		    gridBagConstraints.gridx = 2;
		    gridBagConstraints.insets = new Insets(0, 0, 0, 2);
		    gridBagConstraints.anchor = GridBagConstraints.EAST;

		    itemsText = "Items : ";
		    
		    lblItems = new OrientableLabel(itemsText);
		    
			add(lblItems, gridBagConstraints);
			
		    this.setBorder(BorderFactory.createLineBorder(borderColor));
		    
		    this.setToolTipText("Client's Cache Info");
		}

	    /**
	     * Parameter order is items then folders, matching the call in doUpdateCacheInfo.
	     */
	    public void updateInfo(int numberOfItems, int numberOfFolders)
	    {
			lblItems.setText(itemsText + numberOfItems);
			lblFolders.setText(foldersText + numberOfFolders);
	    }
	}	

	/**
	 * ThreadsPanel
	 */
	private final class ThreadsPanel extends JPanel {
		
	    private String threadsText;
		private JLabel lblThreads;

		/**
		 * This is the default constructor
		 */
		public ThreadsPanel() {
			super();
			
			this.setLayout ( new BorderLayout() );
			
		    threadsText = "Threads : ";
		    
		    lblThreads = new OrientableLabel(threadsText);
		    
			this.add ( lblThreads, BorderLayout.CENTER ); 

		    this.setBorder ( BorderFactory.createLineBorder ( borderColor ) );
		    
		    this.setToolTipText ( "Client's Threads Info" );
		}

	    public void updateInfo(int threadsCount)
	    {
			lblThreads.setText(threadsText + threadsCount);
	    }
	}	

	/**
	 * MemoryPanel
	 */
	private final  class MemoryPanel extends JPanel {
		private MemoryStatus memoryStatus = null;

		/**
		 * This is the default constructor
		 */
		public MemoryPanel() {
			super();
			GridBagLayout gridBagLayout = new GridBagLayout(); 
			
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.anchor = GridBagConstraints.EAST;

			this.setLayout(gridBagLayout); 
			
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;

			gridBagConstraints.insets = new Insets(0, 2, 0, 2); 

			memoryStatus = new MemoryStatus();
			this.add(memoryStatus, gridBagConstraints); 

			
			gridBagConstraints.gridx = 1;

			gridBagConstraints.insets = new Insets(0, 0, 0, 2); 
			
			JLabel gcLabel = new OrientableLabel();

			gcLabel.setIcon(ImageResources.ICON_GC);

			gcLabel.setToolTipText("Run Garbage Collector");
			gcLabel.setPreferredSize( new Dimension(18, 18));
			gcLabel.setBorder(BorderFactory.createLineBorder(borderColor));

			gcLabel.addMouseListener(new GCMouseListener());
			
			this.add(gcLabel, gridBagConstraints); 

			
		}
		
		private class GCMouseListener extends MouseAdapter{
			public void mouseClicked(MouseEvent e) {
				// System.gc only requests a collection; the gauge is repainted at once instead of
				// waiting up to two seconds for its timer.
				System.gc();
				memoryStatus.repaint();
			}
		}

	}


	/**
	 * MessagePanel
	 */
	private final class MessagePanel extends JPanel {
		private JLabel messageLabel = null;
		private JLabel lblAnimeStatus = null;
		
		private ClickAction clickAction;
		private ClickListener clickListener;

		/**
		 * This is the default constructor
		 */
		public MessagePanel() {
			super();
			setLayout(new BorderLayout());
			
			// Fixed 18-by-18 slot at the line start, so setting or clearing the icon does not
			// shift the message text.
			lblAnimeStatus = new OrientableLabel("");
			lblAnimeStatus.setPreferredSize ( new Dimension ( 18, 18 ) );
			lblAnimeStatus.setBorder( new EmptyBorder(0, 4, 0, 0));
			this.add ( lblAnimeStatus, BorderLayout.BEFORE_LINE_BEGINS );
						
			messageLabel = new OrientableLabel();
			
			messageLabel.setBorder( new EmptyBorder(0, 4, 0, 4));
			this.add ( messageLabel, BorderLayout.CENTER );
			
			// A single listener instance is kept so setClickAction can remove it by identity.
			clickListener = new ClickListener();
		}
		
		public void setMessage(String theMessage)
		{
			messageLabel.setText(theMessage);
		}
		
		
		/**
		 * A null icon clears the slot; the hint becomes the tooltip and the click action replaces
		 * any earlier one.
		 */
		public void setAnimation(ImageIcon theIcon, String theHint, ClickAction theClickAction)
		{
			lblAnimeStatus.setIcon(theIcon);
			lblAnimeStatus.setIconTextGap(0);
			lblAnimeStatus.setHorizontalAlignment(JLabel.CENTER);
			lblAnimeStatus.setVerticalAlignment(JLabel.CENTER);
			lblAnimeStatus.setToolTipText(theHint);
			setClickAction(theClickAction);
		}


		private void setClickAction(ClickAction clickAction)
		{
			// Removing a listener that was never added does nothing, and re-adding after removal
			// keeps at most one copy attached.
			this.clickAction = clickAction;
			
			// only the own click listener is removed, so the tooltip listener stays
			lblAnimeStatus.removeMouseListener(clickListener);
			
			if (this.clickAction != null)
			{
				lblAnimeStatus.addMouseListener(clickListener);
			}
		}

		
		private class ClickListener implements MouseListener
		{

			public void mouseClicked(MouseEvent e) {
				// clickAction is read at click time, and the listener is attached only while it is
				// non-null.
				clickAction.click();	
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
			}
			
		}
	}

	public void setController(GWStatusBarController controller) {
		this.controller = controller;
	}
	
	public GWStatusBarController getController() {
		return controller;
	} 
	
	/**
	 * The view has no model: the setter ignores its argument and the getter always returns null.
	 */
	public void setMVCModel(Object model)
	{};
	
	public Object getMVCModel()
	{
		return null;
	}
}
