/*
 * A Swing frame that reports a synchronization run: a timestamped, auto-scrolling log, a progress
 * bar that shows status text, an elapsed-time label driven by a 100 ms Swing timer, Hide and
 * Cancel buttons, and a checkbox for showing the window during send/retrieve. The public show()
 * and hide() run doShow/doHide on the event dispatch thread, using invokeAndWait when called from
 * another thread. doShow reloads the auto-show setting from the account settings and restores
 * saved bounds. A component listener then writes the frame's bounds to application options under
 * the SYNCFRAME keys on every move or resize, if checkBounds accepts them.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.APIFactory;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.BadLocationException;

import org.apache.log4j.Logger;

/**
 *  This Frame is for showing progress and logging 
 *  synchronization process
 *
 */
public class StatusWindowFrame extends JFrame
{
    private static Logger logger = Logger.getLogger(StatusWindowFrame.class);

    /** The name of this frame in the frame options; also the prefix of its bounds keys below. */
    public static final String FRAME_NAME = "SYNCFRAME";
	
	
	private JTextArea taLog;
	private JProgressBar progress;
	private JButton btnHide, btnCancel;
	
	private JLabel time;
	/**
	 * Ticks every 100 ms into updateTime; LeftTimer resets startTime on each start, so the elapsed
	 * label counts from the most recent startTimer call.
	 */
	private LeftTimer timer;
	/**
	 * Written by LeftTimer.start and read by doUpdateTime; it holds wall-clock milliseconds.
	 */
	long startTime;
	
	
	/**
	 * Formats an elapsed duration, not a clock time. It uses GMT so that new Date(elapsed) is not
	 * shifted by the local offset: 3725000 ms gives "01:02:05". Durations of 24 hours or more wrap
	 * back to 00.
	 */
	private SimpleDateFormat format;
	/**
	 * Gives the medium-style, locale-aware time that updateLog puts on each log line.
	 */
	private DateFormat localFormat;
	
	/**
	 * updateLog appends and scrolls only while this is true.
	 */
	private boolean doOutput = true;
	
	private JCheckBox chkAutoShow;
	
	/**
	 * Mirrors the account's sync-status-window setting. doShow reloads it and the checkbox action
	 * flips it.
	 */
	private boolean doAutoShow;
	
	/**
	 * Set when switchView opens the frame and cleared by doHide or by switchView closing it.
	 * doShow uses it to decide whether the shown frame may take focus.
	 */
	private boolean isManualyOpened = false;
	
	private final Color BORDER_COLOR = Color.LIGHT_GRAY.darker();
	
	/**
	 * Decides whether the timestamp comes before or after the text in each log line.
	 */
	private boolean isLeftToRight = true;
	
	public StatusWindowFrame()
	{
		// A non-focusable window does not take keyboard focus when it appears over the main
		// window.
		setFocusableWindowState(false);
		
		format = new SimpleDateFormat("HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		localFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, EngineCommandManager.getLocale());
		
		isLeftToRight = UIUtils.getComponentOrientation().isLeftToRight();
		
		// Created here, but it is attached only inside doUpdateSizeLocation, after the first
		// bounds restore.
		boundsListener = new CompListener();
		
		timer = new LeftTimer(100, new TimeTickAction());
		buildUI();
		initFrame();
		
		// Clears focusability only on the frame's direct children, not on the nested controls
		// built in buildUI.
		makeNonFocusable();
		
		// a left click on the log makes the window focusable
		taLog.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (OS.isLeftMouseButton(e) && !getFocusableWindowState())
					setFocusableWindowState(true);
			}
		});

		
		pack();		
	}
		
	private void makeNonFocusable(){
		for (int i=0, count=getComponentCount(); i<count; i++){
			getComponent(i).setFocusable(false);
		}
	}

	private void buildUI()
	{
		// The cast relies on JFrame's default content pane being a JPanel.
		JPanel contentPane = (JPanel)getContentPane();
		
		contentPane.setLayout(new BorderLayout());
		contentPane.setComponentOrientation(UIUtils.getComponentOrientation());

		
		JPanel mainPanel = new OrientablePanel();
		mainPanel.setLayout(new BorderLayout());

		JPanel logPanel = new OrientablePanel(new BorderLayout());
		
		taLog = new GWTextArea();
		taLog.setForeground(Color.BLUE);
		taLog.setBackground(Color.LIGHT_GRAY);
 
		taLog.setEditable(false);
		taLog.setBorder(new EmptyBorder(10, 10, 10, 10));
		
		logPanel.add(new OrientableScrollPane(taLog), BorderLayout.CENTER);
		
		JPanel workPanel = new OrientablePanel(new BorderLayout());
		workPanel.add(logPanel, BorderLayout.CENTER);
		
		progress = new JProgressBar();
		progress.setBackground(Color.LIGHT_GRAY);
		progress.setBorder(new LineBorder(Color.DARK_GRAY));
		progress.setBorderPainted(true);
		progress.setMinimum(0);
		// Needed so the text passed to setStatus is drawn inside the bar.
		progress.setStringPainted(true);
		progress.setComponentOrientation(UIUtils.getComponentOrientation());
		
		workPanel.add(progress, BorderLayout.SOUTH);
		
		
		JPanel controlPanel = new OrientablePanel(new GridBagLayout());
		controlPanel.setBorder(new EmptyBorder(2,2,2,2));
		

		// Grid of controlPanel: row 0, column 1 holds the elapsed-time label; row 1 holds the
		// checkbox in column 0, stretching with weight 1, and the button panel in column 1, which
		// does not stretch.
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(2,2,2,2);
		
		//time
		JPanel timePanel = new OrientablePanel(new BorderLayout());
		timePanel.setBorder(null);
		time = new OrientableLabel();
		time.setForeground(Color.GRAY);		//grey !!!
		timePanel.add(time, BorderLayout.LINE_END);
		
		gbc.anchor = GridBagConstraints.LINE_END;
		gbc.gridx = 1;
		gbc.weightx = 0.0;
		controlPanel.add(timePanel, gbc);
		
		
		gbc.weightx = 1.0;
		JPanel buttonPanel = new OrientablePanel(new GridBagLayout());
		GridBagConstraints gbc2 = new GridBagConstraints();

		btnHide = new JButton(StringResources.HIDE);
		btnHide.addActionListener(new HideButtonActionListener());
		btnCancel = new JButton(StringResources.CANCEL);
		btnCancel.setEnabled(false);
		btnCancel.addActionListener(new CancelButtonActionListener());
		
		gbc2.insets = new Insets(2,0,2,2);
		gbc2.fill = GridBagConstraints.NONE;
		
		// On macOS Cancel comes first and Hide second; elsewhere the order is reversed. Whichever
		// button is second gets a 10 px leading inset.
		if (OS.isMacOS()){
			buttonPanel.add(btnCancel, gbc2);
			gbc2.gridx = 1;
			gbc2.insets = new Insets(2,10,2,2);
			buttonPanel.add(btnHide, gbc2);
		}else{
			buttonPanel.add(btnHide, gbc2);
			gbc2.gridx = 1;
			gbc2.insets = new Insets(2,10,2,2);
			buttonPanel.add(btnCancel, gbc2);		
		}
		
		chkAutoShow = new OrientableCheckBox();
		// The action toggles doAutoShow instead of reading isSelected(), so it depends on doShow
		// having synced the field and the checkbox first. Each click is saved to the account
		// settings at once.
		chkAutoShow.setAction(new AbstractAction() {
			public void actionPerformed(ActionEvent event) {
				StatusWindowFrame.this.doAutoShow = !StatusWindowFrame.this.doAutoShow;
				logger.debug("!Storing autoshow status window = " + StatusWindowFrame.this.doAutoShow);
				EngineCommandManager.getAccountSettings().setSyncStatusWindowEnabled(StatusWindowFrame.this.doAutoShow);
			} 
		});
		chkAutoShow.setText(StringResources.SHOW_DURING_SEND_RETRIEVE);
		
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(2,2,2,2);
		controlPanel.add(chkAutoShow, gbc);
		
		gbc.weightx = 0.0;
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.insets = new Insets(2,10,2,2);
		gbc.fill = GridBagConstraints.NONE;
		controlPanel.add(buttonPanel, gbc);
				
		mainPanel.add(workPanel, BorderLayout.CENTER);
		mainPanel.add(controlPanel, BorderLayout.SOUTH);
		
		contentPane.add(mainPanel, BorderLayout.CENTER);
		
		contentPane.setBorder(new LineBorder(BORDER_COLOR, 4) );
		
	}
	
	private void initFrame()
	{
		setTitle(StringResources.UPDATING_MAILBOX);
		setIconImage(ImageResources.GW_ICON.getImage());
	}

	/**
	 * Reads the checkbox, which doShow set from the account settings when the frame was last
	 * shown.
	 */
	public boolean showDuringSendReceive()
	{
		return chkAutoShow.isSelected();
	}
	
	/**
	 * The minimum is fixed at 0 in buildUI, so values passed to setProgressCurrect should fall
	 * within 0..max.
	 */
	public void setProgressMax(int max)
	{
		progress.setMaximum(max);
	}
	
	public void setProgressCurrect(int value)
	{
		progress.setValue(value);
	}
	
	public void setStatus(String status)
	{
		progress.setString(status);
	}
	
	/**
	 * Keeps the log bounded: once the document exceeds 10000 characters, the first 2000 are
	 * removed before appending. A null or empty text adds no line, but the view still scrolls to
	 * the bottom.
	 */
	public synchronized void updateLog(String text)
	{
		if (doOutput)
		{
			if (taLog.getDocument().getLength() > 10000)
				try{taLog.getDocument().remove(0, 2000);}catch(BadLocationException e){logger.error(e, e);}
			long currentTime = System.currentTimeMillis();
			String time = localFormat.format(new Date(currentTime));
			if (text != null && text.length() > 0)
				taLog.append(isLeftToRight ? time + ' ' + text + '\n' : text + ' ' + time + '\n' );
			scrollDown();
		}
	}
	
	/**
	 * Builds a rectangle 20 px high at the bottom of the full text area height. Asking the area to
	 * make it visible scrolls the enclosing scroll pane to the last lines.
	 */
	private void scrollDown()
	{
		Rectangle rect = new Rectangle(taLog.getVisibleRect().width, 20);
		rect.x = 0;
		rect.y = taLog.getBounds().height - 20;
		
		taLog.scrollRectToVisible(rect);
	}

	private class HideButtonActionListener implements ActionListener
	{

		public void actionPerformed(ActionEvent event)
		{
			StatusWindowFrame.this.dispose();
		}
	}
	
	private class CancelButtonActionListener implements ActionListener
	{

		public void actionPerformed(ActionEvent event)
		{
			doCancel();
		}
	}
	
	/**
	 * Broadcasts STATUS_WINDOW_HIDED, forgets the manual-open flag, and then calls JFrame's hide
	 * directly so this class's hide override is not re-entered.
	 */
	private synchronized void doHide()
	{
		GWClient.getApplication().processCommand(new GlobalCommand(Commands.STATUS_WINDOW_HIDED));
		this.isManualyOpened = false;
		super.hide();
	}
	
	/**
	 * Asks the engine to stop the running sync, then tells the application the sync was canceled.
	 */
	private static void doCancel()
	{
		//set synchronization stop flag
		APIFactory.getEngine().cancelSync();
		
		GWClient.getApplication().processCommand(new GlobalCommand(Commands.SYNC_CANCELED));
	}
	
	/**
	 * Does nothing if the frame is not showing. Off the event thread, invokeAndWait blocks the
	 * caller until the frame is hidden. An interruption or an exception inside doHide is logged
	 * and not rethrown.
	 */
	public void hide()
	{
		if (isShowing())
		{
			if (SwingUtilities.isEventDispatchThread())
			{
				doHide();
			}else
			{
				try{
				SwingUtilities.invokeAndWait(new HideRunner());
				}catch(InterruptedException e){logger.error(e, e);}
				catch(InvocationTargetException e){logger.error(e, e);}
			}
		}
	}
	
	private class HideRunner implements Runnable
	{

		public void run()
		{
			doHide();
		}
		
	}
	
	private class LeftTimer extends Timer
	{
		
		/**
		 * A Swing Timer that records the start time before it begins firing.
		 */
		public LeftTimer(int delay, ActionListener listener)
		{
			super(delay, listener);
		}
		
		public void start()
		{
			startTime = System.currentTimeMillis();
			super.start();
		}
	};
	
	public void startTimer()
	{
		timer.start();
	}
	
	public void stopTimer()
	{
		timer.stop();
	}
	
	private class TimeTickAction implements ActionListener
	{

		public void actionPerformed(ActionEvent event)
		{
			updateTime();
		}
		
	}
	
	/**
	 * The order matters: the setting is loaded into both the field and the checkbox before the
	 * checkbox can be clicked. Bounds are restored before the frame becomes visible. The frame may
	 * take focus only if it was opened through switchView.
	 */
	private synchronized void doShow()
	{
		doAutoShow = EngineCommandManager.getAccountSettings().isSyncStatusWindowEnabled();
		logger.debug("!Getting autoshow status window = " + doAutoShow);
		chkAutoShow.setSelected(doAutoShow);
		
		GWClient.getApplication().processCommand(new GlobalCommand(Commands.STATUS_WINDOW_SHOWED));
		doUpdateSizeLocation();
		
		setFocusableWindowState(isManualyOpened);
		super.show();
	}
	
	/**
	 * The bounds listener is detached while this method sets size and location and is re-added at
	 * the end.
	 */
	private void doUpdateSizeLocation(){
		logger.debug("doUpdateSizeLocation entered");
		removeComponentListener(boundsListener);
		
		// With no user info, no saved bounds are read; the frame gets the 360x400 default,
		// centered.
		if (EngineCommandManager.getUserInfo() == null){
			logger.debug("user = null");
			UIUtils.setPrefferedWindowSize(
					360, 
					400,
					this);
			
			UIUtils.centerWindowOnScreen(this);
		
		}else{
			logger.debug("get FrameParameters");
			// Saved bounds default to 360x400 at (0,0). If checkBounds rejects them, for example x
			// = 1800 on a 1920-wide screen (over 1720), the frame falls back to the centered
			// default.
			int WIN_H =	ApplicationOptions.getInstance().getInteger(WINH_KEY, 400);
			int WIN_W = ApplicationOptions.getInstance().getInteger(WINW_KEY, 360);
			int WIN_X =	ApplicationOptions.getInstance().getInteger(WINX_KEY, 0);
			int WIN_Y =	ApplicationOptions.getInstance().getInteger(WINY_KEY, 0);
			if (checkBounds(new Rectangle(WIN_X, WIN_Y, WIN_W, WIN_H))){
				logger.debug("check bounds = TRUE");
				UIUtils.setPrefferedWindowSize(
						WIN_W, 
						WIN_H,
						this);
				setLocation(WIN_X, WIN_Y);
			}else{
				logger.debug("check bounds = FALSE");
				UIUtils.setPrefferedWindowSize(
						360, 
						400,
						this);
				UIUtils.centerWindowOnScreen(this);
			}
		}
		
		addComponentListener(boundsListener);
		logger.debug("doUpdateSizeLocation exited");
	}
	

	
	/**
	 * Mirrors hide(): it acts only when the frame is not already showing and runs doShow on the
	 * event thread, blocking callers on other threads.
	 */
	public void show()
	{
		if (!isShowing())
		{
			if (SwingUtilities.isEventDispatchThread())
			{
				doShow();
			}else
			{
				try {
					SwingUtilities.invokeAndWait(new ShowRunner());
				} catch (InterruptedException e) {logger.error(e, e);}
				catch (InvocationTargetException e){logger.error(e, e);}
			}
		}
	}
	
	
	
	private class ShowRunner implements Runnable
	{
		public void run()
		{
			doShow();
		}
	}

	/**
	 * Shows the time since startTime. For example, 65000 ms elapsed formats as "00:01:05" and is
	 * inserted into the TIME_ELAPSED_C template.
	 */
	private synchronized void doUpdateTime()
	{
		long currentTime = System.currentTimeMillis();
		long elapsedTime = currentTime - startTime;
		String strTime = format.format(new Date(elapsedTime));
		time.setText(StringResources.formatString(StringResources.TIME_ELAPSED_C, strTime));
	}
	
	private class TimerUpdateRunner implements Runnable
	{
		public void run()
		{
			doUpdateTime();
		}
	}
	
	/**
	 * Swing timers fire on the event thread, so ticks normally take the direct branch; the
	 * invokeAndWait path covers calls from other threads.
	 */
	private void updateTime()
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			doUpdateTime();
		}else
		{
			try {
				SwingUtilities.invokeAndWait(new TimerUpdateRunner());
			} catch (InterruptedException e) {logger.error(e, e);}
			catch (InvocationTargetException e){logger.error(e, e);}
		}
		
	}

	
	/**
	 * Opening through here marks the frame as manually opened, which lets doShow make it
	 * focusable. Closing clears the flag before disposing.
	 */
	public void switchView(){
		if (isVisible()){			
			this.isManualyOpened = false;
			dispose();
		}else{
			this.isManualyOpened = true;
			show();
		}
	}
	
	
	/**
	 * True only when the frame was opened manually and auto-show is enabled.
	 */
	public boolean isManualyOpened(){
		return isManualyOpened && doAutoShow;	// and should be shown
	}
	
	private CompListener boundsListener;
	
	private class CompListener extends ComponentAdapter{
		public void componentResized(ComponentEvent e) {
			updateParams();
		}
		public void componentMoved(ComponentEvent e) {
			updateParams();
		}
	}
	
	/**
	 * These literals repeat the FRAME_NAME prefix; changing one without the others would split
	 * where bounds are read and written.
	 */
	private String WINH_KEY = "SYNCFRAME.WIN_HEIGHT";
	private String WINW_KEY = "SYNCFRAME.WIN_WIDTH";
	private String WINX_KEY = "SYNCFRAME.WIN_X";
	private String WINY_KEY = "SYNCFRAME.WIN_Y";
	
	/**
	 * Saves all four bounds values only when checkBounds accepts them, so the stored values are
	 * the last accepted bounds.
	 */
	private void updateParams(){
		logger.debug("updateParams entered");
		Rectangle r = getBounds();
		if (checkBounds(r)){
			ApplicationOptions.getInstance().put(WINH_KEY, new Integer(r.height));	
			ApplicationOptions.getInstance().put(WINW_KEY, new Integer(r.width));
			ApplicationOptions.getInstance().put(WINX_KEY, new Integer(r.x));
			ApplicationOptions.getInstance().put(WINY_KEY, new Integer(r.y));
		}
		logger.debug("updateParams exited");
	}
	
	/**
	 * Accepts bounds whose origin and size leave a 200 px margin from the screen size. On a
	 * 1920x1080 screen that means x in 0..1720, y in 0..880, width up to 1720 and height up to
	 * 880. Negative origins, such as a window on a monitor to the left, are rejected.
	 */
	private static boolean checkBounds(Rectangle r){
		double SCREEN_W = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
		double SCREEN_H = Toolkit.getDefaultToolkit().getScreenSize().getHeight();

		double x = r.getX();
		double y = r.getY();
		double w = r.getWidth();
		double h = r.getHeight();
		
		double YTOLERANCE = 200;
		double XTOLERANCE = 200;
		if (x < 0 || y < 0 || x > (SCREEN_W - XTOLERANCE) || y > (SCREEN_H - YTOLERANCE) || h > SCREEN_H - YTOLERANCE || w > SCREEN_W - XTOLERANCE)
			return false;
		else
			return true;
	}
	
	/**
	 * Cancel is usable only while a sync is running.
	 */
	public void setSyncStarted(boolean started) {		
		btnCancel.setEnabled(started);
	}
	
	//dragging support
	private class TitleListener extends MouseAdapter implements MouseMotionListener
	{
		/**
		 * The press point in frame coordinates; null when no drag is in progress.
		 */
		private Point pointPressed = null;
		public void mousePressed( MouseEvent e )
		{
			pointPressed = e.getPoint();
		}
		public void mouseReleased( MouseEvent e )
		{
			pointPressed = null;
		}
		/**
		 * Subtracts the press offset from the drag point and converts the result to screen
		 * coordinates. The frame's origin then follows the pointer while keeping the spot where it
		 * was grabbed.
		 */
		public void mouseDragged( MouseEvent e )
		{
			synchronized(pointPressed)
			{
				if (pointPressed == null)
					return;
				
	            StatusWindowFrame activeRoot = StatusWindowFrame.this;
	            Point p = e.getPoint();
	            p.translate(-pointPressed.x, -pointPressed.y);
	            SwingUtilities.convertPointToScreen(p, activeRoot);
	            activeRoot.setLocation(p);
			}
       }
        public void mouseMoved(MouseEvent e){}
    }
	

	/**
	 * Calls JFrame's show directly, skipping doShow's reload of settings and restore of bounds.
	 */
	private void showMe(){
		super.show();
	}
}
