package com.novell.gw.jclient.application.controls.timepicker;

import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.TimeRange;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.options.ColorsOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.options.fonts.FontOptions;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * TimePicker is dialog with user interface consisted of two double-sliders. First one for choosing start and end time while second one 
 * in responsible for choosing when meeting is ended only if it's last for more than 1 day. You can use class for choosing time of single
 * day meetings or for setting startdate and enddate of an multi-day meeting simultaneously. 
 *
 */
public class TimePicker extends OkCancelDialog {

	private static final Logger logger = Logger.getLogger(TimePicker.class);
	
	private boolean startDayIncremented = false;
	
	public static void main(String[] args) {		
		try {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel");
		} catch (ClassNotFoundException e) {
			logger.error(e);
		} catch (InstantiationException e) {logger.error(e);
		} catch (IllegalAccessException e) {logger.error(e);
		} catch (UnsupportedLookAndFeelException e) {logger.error(e);
		}
		
		int startMinutes = 20*60;
		// 2800 minutes is beyond one day, so the demo opens in multi-day mode.
		int endMinutes = 2800;
		logger.debug("startMinutes: "+startMinutes+"; endMinutes: "+endMinutes);
		TimePicker dialog = new TimePicker(null, DisplayTimeMode.START);
		dialog.setDuration(new TimeDuration(startMinutes, endMinutes));
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		
		TimeDuration duration = dialog.getDuration();
		startMinutes = duration.getStartMinutes();
		endMinutes = duration.getEndMinutes();
		logger.debug("dialog.isSingleDay(): "+dialog.isSingleDay());
		logger.debug("startMinutes: "+startMinutes+"; endMinutes: "+endMinutes);
		
		Calendar endCal = GWCalendarUtils.clearTime(Calendar.getInstance());
		endCal.add(Calendar.MINUTE, endMinutes);
		Calendar startCal = GWCalendarUtils.clearTime(Calendar.getInstance());
		startCal.add(Calendar.MINUTE, startMinutes);
		
		boolean b = endCal.get(Calendar.DAY_OF_YEAR) == startCal.get(Calendar.DAY_OF_YEAR);
		logger.debug("singleDay: "+b);
	}
	
	public static enum DisplayTimeMode {START, END};
	
	/**
	 * Example: font size 12 gives 24 * 12 * 2 = 576 pixels.
	 */
	private static final int SLIDER_HEIGHT = (24*PLAFChanger.getFontSize()*2);
	private static final int MAJOR_TICK_SPACING = 4;
	private static final int MINOR_TICK_SPACING = 1;
	private static final int MAX_TICKS = 96;
	/**
	 * One tick is 15 minutes, so 96 ticks cover 1440 minutes, one full day.
	 */
	private static final int STEP = 15;

	private JSlider sldStartTime;
	private JSlider sldEndTime;	
	
	private JPanel sliders;
	
	private JLabel lblStartTime;
	private JLabel lblEndTime;
	private JLabel lblDurationHour;
	private JLabel lblDurationMinute;
	
	/**
	 * Listener for activating second slider on single-day
	 */
	private MouseListener sliderActivationListener = new SliderActivationMouseListener();
	
	private TimeRange timeRange;
	
	private StartTimeListener startChangeListener;
	private EndTimeListener endChangeListener;
	
	final DisplayTimeMode mode;
	
	/**
	 * Format of displayed time 
	 */
	private DateFormat timeFormat = new SimpleDateFormat(OptionManager.getInstance().getDateTimeOptions().getTimeFormat());
	
	/**
	 * <code>CardPanel</code>, responsible for showing/hiding labels displaying endtime info according to <code>TimePicker</code> mode
	 */
	private CardPanels<Integer> cpEndTime = new CardPanels<Integer>();
	/**
	 * <code>CardPanel</code>, responsible for showing/hiding labels displaying starttime info according to <code>TimePicker</code> mode
	 */
	private CardPanels<Integer> cpStartTime = new CardPanels<Integer>();
	/**
	 * <code>CardPanel</code>, responsible for showing/hiding labels displaying duration info according to <code>TimePicker</code> mode
	 */
	private CardPanels<Integer> cpDuration = new CardPanels<Integer>();

	private boolean singleDay = true;

	/**
	 * Constructs <code>TimePicker</code> in <code>START</code> mode.
	 * 
	 * @param parentFrame Owner frame.
	 */
	public TimePicker(JFrame parentFrame) {
		this(parentFrame, DisplayTimeMode.START);
	}
	
	/**
	 * Constructs <code>TimePicker</code> with specified mode.<br>
	 * Parameters <code>mode</code> manages how one-day or multi-day results will be handled.
	 * 
	 * @param parentFrame Owner frame.
	 * @param mode Whether the main slider edits the start or the end time.
	 */
	public TimePicker(JFrame parentFrame, DisplayTimeMode mode) {
		super(parentFrame, true);
		this.mode = mode;
		
		// init() must run first: it creates the sliders and labels that buildUI() places, and
		// updateInfo() there needs both the labels and timeRange.
		init();
		buildUI();
		pack();
	}
	
	/**
	 * Initialize timeRange with default values
	 */
	private void initTime() {
		// initialize time range to be within single-day by default
		timeRange = new TimeRange(GWCalendarUtils.getTodayWithoutTimeFraction(), GWCalendarUtils.getTodayWithoutTimeFraction());
	}

	/**
	 * Scroll <code>JScrollPane</code>, encapsulating sliders, to visible position.
	 */
	private void scrollToVisible() {
		Rectangle coloredRectangle;
		if(mode==DisplayTimeMode.START) {
			coloredRectangle = ((AdvancedSlider)sldStartTime).getColoredRectangle();
		} else {
			coloredRectangle = ((AdvancedSlider)sldEndTime).getColoredRectangle();
		}
		// The extra 100 pixels also bring some of the area below the selection into view.
		coloredRectangle.height+=100;
		sliders.scrollRectToVisible(coloredRectangle);
	}

	private void buildUI() {
		setTitle(StringResources.TIME_INPUT);
		setLayout(new BorderLayout(5, 5));
		((JPanel)getContentPane()).setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		add(createSliders(), BorderLayout.LINE_START);
		add(createInfoPanel(), BorderLayout.CENTER);
		
		// The listeners are only created here; they are attached to the sliders in setDuration().
		initChangeListeners();
	}
	
	private void init() {
		initSliders();
		initStartTimeLabels();
		initEndTimeLabels();
		initDurationLabels();
		
		// All info cards stay hidden until setDuration() calls setSingleDay().
		showStartTimeLabels(false);
		showEndTimeLabels(false);
		showDurationLabels(false);
		
		initTime();
		updateInfo();
	}

	private static final String SHOW = "SHOW";
	private static final String HIDE = "HIDE";
	
	/**
	 * Init start-time card panel
	 */
	private void initStartTimeLabels() {
		//name
		cpStartTime.addComponent(SHOW, 0, new OrientableLabel(StringResources.START_TIME_C));
		cpStartTime.addComponent(HIDE, 0, new JPanel());
		//value
		lblStartTime = new OrientableLabel();
		cpStartTime.addComponent(SHOW, 1, lblStartTime);
		cpStartTime.addComponent(HIDE, 1, new JPanel());
	}
	
	private void showStartTimeLabels(boolean show) {
		cpStartTime.switchCard(show?SHOW:HIDE);
	}
	
	/**
	 * Init end-time card panel
	 */
	private void initEndTimeLabels() {
		//name
		cpEndTime.addComponent(SHOW, 0, new OrientableLabel(StringResources.END_TIME_C));
		cpEndTime.addComponent(HIDE, 0, new JPanel());
		//value
		lblEndTime = new OrientableLabel();
		cpEndTime.addComponent(SHOW, 1, lblEndTime);
		cpEndTime.addComponent(HIDE, 1, new JPanel());
	}
	
	private void showEndTimeLabels(boolean show) {
		cpEndTime.switchCard(show?SHOW:HIDE);
	}
	
	/**
	 * Init duration card panel
	 */
	private void initDurationLabels() {
		//name
		cpDuration.addComponent(SHOW, 0, new OrientableLabel(StringResources.DURATION_C));
		cpDuration.addComponent(HIDE, 0, new JPanel());
		//hours value
		lblDurationHour = new OrientableLabel();
		cpDuration.addComponent(SHOW, 1, lblDurationHour);
		cpDuration.addComponent(HIDE, 1, new JPanel());
		//minutes value
		lblDurationMinute = new OrientableLabel();
		cpDuration.addComponent(SHOW, 2, lblDurationMinute);
		cpDuration.addComponent(HIDE, 2, new JPanel());
	}
	
	private void showDurationLabels(boolean show) {
		cpDuration.switchCard(show?SHOW:HIDE);
	}
	
	/**
	 * Create scrolled panel with sliders on it.
	 * 
	 * @return Scrolled panel with sliders on it.
	 */
	private JComponent createSliders() {
		sliders = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1;
		gbc.weighty = 1;
		
		gbc.fill = GridBagConstraints.VERTICAL;
		
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.FIRST_LINE_END;
		sliders.add(sldStartTime, gbc);
		++gbc.gridx;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		sliders.add(sldEndTime, gbc);
		
		sliders.addHierarchyListener(new VisibilityChangeListener());

		JScrollPane sp = new OrientableScrollPane(sliders);
		sp.setBorder(BorderFactory.createLoweredBevelBorder());
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		return sp;
	}
	
	private void addChangeListeners() {
		sldStartTime.addChangeListener(startChangeListener);
		sldEndTime.addChangeListener(endChangeListener);
	}
	
	private void removeChangeListeners() {
		sldStartTime.removeChangeListener(startChangeListener);
		sldEndTime.removeChangeListener(endChangeListener);
	}
	
	private void initChangeListeners() {
		startChangeListener = new StartTimeListener();
		endChangeListener = new EndTimeListener();
	}
	
	private void initSliders() {
		// init start and end slider
		if(mode == DisplayTimeMode.END) {
			sldStartTime = createAdditionalSlider();
			sldEndTime = createMainSlider();
		} else {
			sldStartTime = createMainSlider();
			sldEndTime = createAdditionalSlider();
		}
		
		// change orientation of endTime slider
		sldEndTime.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	}
	
	private JSlider createMainSlider() {
		JSlider slider = new AdvancedSlider(JSlider.VERTICAL, 0, MAX_TICKS, STEP);
		slider.setSnapToTicks(true);
		slider.setInverted(true);
		slider.setMajorTickSpacing(MAJOR_TICK_SPACING);
		slider.setMinorTickSpacing(MINOR_TICK_SPACING);
		slider.setPaintTicks(true);
		slider.setPaintLabels(true);
		
		slider.setLabelTable(createSliderLablels()); // init labels for the slider
		// Out-of-range values are clamped by the slider model, so this moves the thumb to 0 from
		// the constructor's value; here STEP is a tick count of 15, not minutes.
		slider.setValue(-1);
		
		Dimension sz = new Dimension(slider.getPreferredSize().width, SLIDER_HEIGHT);
		slider.setPreferredSize(sz);
		slider.setMinimumSize(sz);
		
		slider.addMouseMotionListener(new DoAutoscrollAdapter());
		
		return slider;
	}
	
	private JSlider createAdditionalSlider() {
		JSlider slider = new JSlider(JSlider.VERTICAL, 0, MAX_TICKS, STEP);
		slider.setSnapToTicks(true);
		slider.setInverted(true);
		slider.setMajorTickSpacing(MAJOR_TICK_SPACING);
		slider.setMinorTickSpacing(MINOR_TICK_SPACING);
		slider.setPaintTicks(true);
		slider.setPaintLabels(false);
		slider.setValue(-1);
				
		slider.addMouseMotionListener(new DoAutoscrollAdapter());
		
		Dimension sz = new Dimension(slider.getPreferredSize().width, SLIDER_HEIGHT);
		slider.setPreferredSize(sz);
		slider.setMinimumSize(sz);
		
		return slider;
	}

	private Hashtable<Integer, JLabel> createSliderLablels() {
		// Labels are on every fourth tick (each whole hour); tick 0 gets an empty label and tick
		// 96 none. Example: i = 1 is tick 4, labelled 01:00.
		Hashtable<Integer, JLabel> labels = new Hashtable<Integer, JLabel>(MAX_TICKS / 4);
		// no label for last tick - it will overlay preceding one
		Calendar cal = GWCalendarUtils.getToday();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		labels.put(0, new OrientableLabel());
		for(int i=1;i<(MAX_TICKS/4);++i) {
			cal.add(Calendar.HOUR, 1);
			JLabel lbl = new OrientableLabel(timeFormat.format(cal.getTime()));
			lbl.setFont(FontOptions.getFontFor(FontOptions.TIME_PICKER));
			labels.put(i*MINOR_TICK_SPACING*MAJOR_TICK_SPACING, lbl);
		}
		return labels;
	}

	private JPanel createInfoPanel() {
		JPanel infoPanel = new OrientablePanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(0, 10, 10, 0);
		gbc.anchor = GridBagConstraints.FIRST_LINE_END;
		infoPanel.add(createOkCancelButtonsPanel(), gbc);
		
		++gbc.gridy;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		infoPanel.add(cpStartTime.getCardPanel(0), gbc);
		
		++gbc.gridy;
		infoPanel.add(cpEndTime.getCardPanel(0), gbc);
		
		++gbc.gridy;
		gbc.gridheight = 2;
		infoPanel.add(cpDuration.getCardPanel(0), gbc);
		
		gbc.gridy = 1;
		++gbc.gridx;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.PAGE_START;
		infoPanel.add(cpStartTime.getCardPanel(1), gbc);
		
		++gbc.gridy;
		infoPanel.add(cpEndTime.getCardPanel(1), gbc);
		
		++gbc.gridy;
		infoPanel.add(cpDuration.getCardPanel(1), gbc);
		
		++gbc.gridy;
		gbc.weightx = 1;
		gbc.weighty = 1;
		infoPanel.add(cpDuration.getCardPanel(2), gbc);
		
		return infoPanel;
	}

	@Override
	protected JPanel createOkCancelButtonsPanel() {
		JPanel buttonPanel = new OrientablePanel(new GridLayout(2, 1, 5, 5));
		buttonPanel.add(getBtnOk());
		buttonPanel.add(getBtnCancel());
		return buttonPanel;
	}
	
	private void updateInfo() {	
		Calendar cStartTime = timeRange.getStart();
		Calendar cEndTime = timeRange.getEnd();
		
		lblStartTime.setText(timeFormat.format(cStartTime.getTime()));
		lblEndTime.setText(timeFormat.format(cEndTime.getTime()));
		
		int totalMinutes = GWCalendarUtils.getMinutes(cStartTime);
		int totalMinutes2 = GWCalendarUtils.getMinutes(cEndTime);
		
		// Only times of day are subtracted, which suits single-day ranges where the end is never
		// before the start. Example: 09:30 to 11:15 gives 105, shown as 1 hour and 45 minutes.
		int durationMinutes = totalMinutes2-totalMinutes;
		int durationHours = durationMinutes/60;
		durationMinutes %= 60;
		
		lblDurationHour.setText(String.valueOf(durationHours)+' '+StringResources.HOUR_S);
		String localisedDurationMinutes = durationMinutes+" "+StringResources.MINUTE_S;
		// Single-digit minutes get extra spaces so the label keeps about the same width as with
		// two digits.
		if (durationMinutes < 10) {
			localisedDurationMinutes = durationMinutes+"   "+StringResources.MINUTE_S;
		}
		lblDurationMinute.setText(localisedDurationMinutes);
	}

	private void refreshView(boolean align) {
		if(align) {
			int startTicks;
			int endTicks;
			
			Calendar cStartTime = timeRange.getStart();
			// Integer division rounds down to the 15-minute tick. Example: 20:07 is 1207 minutes,
			// giving tick 80, which is 20:00.
			startTicks = GWCalendarUtils.getMinutes(cStartTime) / STEP;
			
			Calendar cEndTime = timeRange.getEnd();
			endTicks = GWCalendarUtils.getMinutes(cEndTime) / STEP;
			
			// In multi-day mode the slider that is not being edited is pinned to the day edge:
			// start at the top for END, end at the bottom for START.
			if(!isSingleDay()) {
				if(mode == DisplayTimeMode.END) {
					// multi-day, current - end-day
					startTicks = 0;
				} else {
					// multi-day, current - starttime
					endTicks = MAX_TICKS;
				}
			}

			sldStartTime.setValue(startTicks);
			sldEndTime.setValue(endTicks);
			
			SliderGeometry instance = SliderGeometry.getInstance(sldStartTime);
			// The view is scrolled to the start thumb's position.
			int yPositionForValue = instance.yPositionForValue(sldStartTime.getValue());
			Rectangle rect = new Rectangle(0, yPositionForValue, 1, 1);
			sliders.scrollRectToVisible(rect);
		}
		updateInfo();
		sliders.repaint();
	}
	
	/**
	 * Return <code>singleDay</code> option of this <code>TimePicker</code>
	 * @return One-day/two-day setting.
	 */
	public boolean isSingleDay() {
		return singleDay;
	}
	
	private void setSingleDay(boolean singleDay) {
		this.singleDay = singleDay;
		// Multi-day mode hides the duration and shows only the time for the side the main slider
		// edits.
		showDurationLabels(singleDay);
		showStartTimeLabels(singleDay || mode == DisplayTimeMode.START);
		showEndTimeLabels(singleDay || mode == DisplayTimeMode.END);
		
		activateAdditionalSlider(singleDay);
	}
	
	/**
	 * Sets start and end time of selection, triggers one-day/two-day mode
	 * 
	 * @param duration TimeDuration.
	 */
	public void setDuration(TimeDuration duration) {
		initTime();
		Calendar cStart = timeRange.getStart();
		Calendar cEnd = timeRange.getEnd();
		
		cStart.add(Calendar.MINUTE, duration.getStartMinutes());
		cEnd.add(Calendar.MINUTE, duration.getEndMinutes());
		
		// Single-day is decided by day of year only. Example: start 1200 (20:00), end 2800 (46:40)
		// puts the end at 22:40 next day, so multi-day.
		setSingleDay(cStart.get(Calendar.DAY_OF_YEAR) == cEnd.get(Calendar.DAY_OF_YEAR));
		
		// Calendar.compareTo returns 1 only when the start is later; the end is then pulled up to
		// the start, so the range is never negative.
		if(cStart.compareTo(cEnd) == 1) {
			//cStart after cEnd
			cEnd.setTime(cStart.getTime());
		}
		timeRange.setRange(cStart, cEnd);
		// Listeners are detached while refreshView(true) sets slider values; otherwise the
		// listeners would rebuild the range from ticks, cutting times to 15-minute steps and, in
		// multi-day mode, replacing the next-day end with 23:59 of the start day.
		removeChangeListeners();
		refreshView(true);
		addChangeListeners();	
	}
	
	/**
	 * Returns tuple of values, representing duration in minutes, starting from 00:00, selected with
	 * GUI sliders at the moment.<br>
	 * End day of multi-day selection will be represented as next day, i.e. selection with 20:00 as
	 * starttime and 12:00 of next day as endtime will be represented as duration of 20:00 to 36:00.<br>
 	 * 
	 * @return TimeDuration.
	 */
	public TimeDuration getDuration() {
		Calendar cStart = timeRange.getStart();
		Calendar cEnd = timeRange.getEnd();
		int startMinutes = GWCalendarUtils.getMinutes(cStart);
		// The end is given as start plus duration, so a next-day end exceeds 1440. Example: 20:00
		// to 12:00 next day gives 1200 and 1200 + 960 = 2160.
		int endMinutes = startMinutes+GWCalendarUtils.getDuration(cStart, cEnd);
		
		return new TimeDuration(startMinutes, endMinutes);
	}
	
	/**
	 * Gives information about whether staring day, selected with GUI sliders at the moment, will be incremented
	 * to be prepared to use with endtime which need to follow starttime.
	 * 
	 * @return <code>true</code> if start day will be incremented, otherwise - <code>false</code>.
	 */
	public boolean isStartDayIncremented() {
		return startDayIncremented;
	}

	private class StartTimeListener implements ChangeListener {

		@Override
		public void stateChanged(ChangeEvent e) {
			int ticks = ((JSlider)e.getSource()).getValue();
			int minutes = ticks*STEP;
			// Tick 96 times 15 minutes gives 1440, which would roll over to midnight of the next
			// day, so it is held at 23:59 to keep the start on the same day.
			if(minutes == 1440)  { minutes = 1439; }
			
			// The clone lets clearTime and the added minutes change a copy, and the start's date
			// is kept while its time of day is replaced.
			Calendar cStartTime = GWCalendarUtils.clearTime((Calendar)timeRange.getStart().clone());
			cStartTime.add(Calendar.MINUTE, minutes);
			timeRange.setStart(cStartTime);
				
			if(ticks > sldEndTime.getValue()) {
				// end time is less than start time - set it to be equal
				// listeners will be triggered from within sldEndTime.setValue()
				sldEndTime.setValue(ticks);
			} else {
				refreshView(false);
			}
		}
	}
	
	private class EndTimeListener implements ChangeListener {
		
		public void stateChanged(ChangeEvent e) {
			int ticks = ((JSlider)e.getSource()).getValue();
			int minutes = ticks*STEP;
			// Same clamp as the start listener: the bottom tick means 23:59 on this day, not 00:00
			// of the next.
			if(minutes == 1440)  { minutes = 1439; }
			
			// In END mode the end keeps its own date; otherwise it is rebuilt on the start's date,
			// whatever day it was on before.
			Calendar base = mode == DisplayTimeMode.END ? timeRange.getEnd() : timeRange.getStart();
			Calendar cEnd = GWCalendarUtils.clearTime((Calendar)base.clone());
			cEnd.add(Calendar.MINUTE, minutes);
			timeRange.setEnd(cEnd);
				
			if(ticks < sldStartTime.getValue()) {
				// end time is less than start time - set it to be equal
				// listeners will be triggered from within sldStartTime.setValue()
				sldStartTime.setValue(ticks);
			} else {
				refreshView(false);
			}
		}

	}
	
	/**
	 * MouseMotionAdapter that keeps the dragged position visible by scrolling
	 * the slider panel to the mouse coordinates of the drag event.
	 */
	private class DoAutoscrollAdapter extends MouseMotionAdapter {
		
		@Override
		public void mouseDragged(MouseEvent e) {
			Rectangle r = new Rectangle(e.getX(), e.getY(), 1, 1);
			sliders.scrollRectToVisible(r);
		}
			
	}
		
	/**
	 * Class advancedSlider provides ability to drag entire period, selected by the slider.<br>
	 * For single-day selection it's active during entire selection, for two-day selection
	 * only the part of the period on the current day is shown and dragged.
	 *
	 */
	private class AdvancedSlider extends JSlider {
		
		/**
		 * <code>true</code> if user is during drag during slider and selection active, otherwise <code>false</code>
		 */
		private boolean isDragging = false;
		
		/**
		 * represents y-coordinates shift between first pressed coordinates and slider value y-coordinates.<br>
		 * Depends on type of <code>DisplayTimeMode</code>
		 */
		private int dY = 0; 
		
		/**
		 * Difference, between starttime and endtime ticks count. Used only for one-day selection.<br>
		 */
		private int valueDifference = 0; 
		
		public AdvancedSlider(int orientation, int min, int max, int value) {
			super(orientation, min, max, value);
			
			// Relies on the slider having at least one mouse listener after construction; the
			// first one is wrapped so presses inside the selection start a range drag and all
			// other presses reach it unchanged.
			MouseListener ml = getMouseListeners()[0];
			removeMouseListener(ml);
			addMouseListener(new SlideMouseAdapter(ml));
			addMouseMotionListener(new SliderMouseMotionAdapter());
			// Not opaque, so the selection filled in paint() before super.paint() is not covered
			// by a background fill.
			setOpaque(false);
		}
		
		private SliderGeometry geometry;
		
		/**
		 * Geometry is fetched again on each call, so it follows the current size.
		 */
		public SliderGeometry getGeometry() {
			geometry = SliderGeometry.getInstance(this);
			return geometry;
		}
		
		@Override
		public void paint(Graphics g) {
			Rectangle r = getColoredRectangle();
			Color c = ColorsOptions.clrSliderSelection;
			g.setColor(c);
			g.fillRect(r.x, r.y, r.width, r.height);
			
			g.setColor(ColorsOptions.clrSliderSelBorder);
			//draw upper border for two-day selection's start day
			if(isSingleDay() || mode == DisplayTimeMode.START) { 
				g.drawLine(r.x, r.y, r.x+r.width, r.y);
			}
			//draw lower border for two-day selection's end day
			if(isSingleDay() || mode == DisplayTimeMode.END) { 
				g.drawLine(r.x, r.y+r.height, r.x+r.width, r.y+r.height);
			}

			super.paint(g);
		}
		
		private Rectangle getColoredRectangle() {
			SliderGeometry geometry = getGeometry();
			int maxLabelWidth = geometry.getWidthOfWidestLabel();
			
			int x, width;
			// Left-to-right sliders color a strip at their right edge, right-to-left ones at their
			// left edge; with the end slider mirrored, the two strips sit next to each other.
			if(getComponentOrientation().isLeftToRight()) {
				x = getWidth() - maxLabelWidth;
				width = getWidth() - x;
			} else {
				x = 0;
				width = maxLabelWidth;
			}
			int start = sldStartTime.getValue();
			int end = sldEndTime.getValue();
			
			int y = getGeometry().yPositionForValue(start)-1; // fix for top coloring
			int height = getGeometry().yPositionForValue(end)-1-y; // fix for bottom coloring
			
			// Multi-day coloring reaches the day edge: END mode fills from the top down to the
			// end, START mode from the start to the bottom.
			if(!isSingleDay()) {
				if(mode == DisplayTimeMode.END) {
					height = height + y;
					y = 0;
				} else 
					if(mode == DisplayTimeMode.START) {
						height = getHeight() - y;
					}
			}
			
			return new Rectangle(x, y, width, height);
		}
		
		private class SliderMouseMotionAdapter extends MouseMotionAdapter {
			
			@Override
			public void mouseDragged(MouseEvent e) {
				if(isDragging) {
					int y = e.getY();//absolute mouse y-coordinate
					
					int startValue, endValue;
					
					final SliderGeometry geometry = getGeometry();
					if(mode == DisplayTimeMode.START) {
						// 96 equals MAX_TICKS: in multi-day START mode the end stays at the
						// bottom.
						endValue = 96;
						startValue = geometry.valueForYPosition(y-dY);
						if(isSingleDay()) {
							// A single-day drag keeps the width fixed. Example: width 8 ticks,
							// start dragged to 92 gives end 100, clamped to 96, and the start
							// moves back to 88.
							endValue = startValue + valueDifference;
							if(endValue > getMaximum()) {
								endValue = getMaximum();
								startValue = endValue - valueDifference;
							}
						}
					} else  {
						startValue = 0;
						// dY was measured from the end thumb in END mode and from the start thumb
						// otherwise, which is why its sign differs from the START branch; both
						// keep the grab offset.
						endValue = geometry.valueForYPosition(y+dY);
						if(isSingleDay()) {
							startValue = endValue - valueDifference;
							if(startValue < getMinimum()) {
								startValue = getMinimum();
								endValue = startValue + valueDifference;
							}
						}
					}
					
					sldStartTime.setValue(startValue);
					sldEndTime.setValue(endValue);
					
					// hack for avoiding sliders values incorrect pos syncing
					sldStartTime.repaint();
					sldEndTime.repaint();
				}
			}
			
			@Override
			public void mouseMoved(MouseEvent e) {
				if(getColoredRectangle().contains(e.getPoint())) {
					setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
				} else {
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
			
		} 
		
		private class SlideMouseAdapter extends MouseAdapter {
			
			private final MouseListener originMouseListener;
			
			private SlideMouseAdapter(MouseListener old) {
				this.originMouseListener = old;
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				// Clicks inside the selection are swallowed so they do not move a thumb.
				if(!getColoredRectangle().contains(e.getPoint())) {
					originMouseListener.mouseClicked(e);
				}
			}
			
			@Override
			public void mousePressed(MouseEvent e) {
				if(getColoredRectangle().contains(e.getPoint())) {
					isDragging = true;
					// The width and grab offset are fixed at press time and used unchanged for the
					// whole drag.
					valueDifference = sldEndTime.getValue() - sldStartTime.getValue();
					if(mode == DisplayTimeMode.END) {
						int ex = getGeometry().yPositionForValue(sldEndTime.getValue());
						dY = ex-e.getY();
					} else {
						int ex = getGeometry().yPositionForValue(sldStartTime.getValue());
						dY = e.getY()-ex;
					}
				} else {
					originMouseListener.mousePressed(e);
				}
			}
			
			@Override
			public void mouseReleased(MouseEvent e) {
				// Release is always forwarded, also after a drag whose press was not, and always
				// ends the drag.
				isDragging = false;
				originMouseListener.mouseReleased(e);
			}
			
			@Override
			public void mouseEntered(MouseEvent e) {
				originMouseListener.mouseEntered(e);
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				originMouseListener.mouseExited(e);
			}

		}
				
	}
	
	/**
	 * HierarchyListener implementation checking for showing state of the
	 * surrounding panel. Whenever the panel becomes showing, it scrolls the
	 * panel owning sliders to the slider area that contains the selection.
	 */
	private class VisibilityChangeListener implements HierarchyListener {
		
		public void hierarchyChanged(HierarchyEvent e) {
			// isShowing() here is the dialog's, so scrolling happens each time the dialog becomes
			// visible.
			if((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
				TimePicker.this.scrollToVisible();
			}
		}
		
	}

	/**
	 * In multi-day mode the other slider is disabled and listens for a click that switches back to
	 * single-day; enabling it removes that listener again.
	 */
	private void activateAdditionalSlider(boolean activate) {
		
		JSlider slider = mode == DisplayTimeMode.START? sldEndTime : sldStartTime;
		if(activate) {
			slider.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			slider.removeMouseListener(sliderActivationListener);
		} else {
			slider.removeMouseListener(sliderActivationListener);
			slider.addMouseListener(sliderActivationListener);
		}
		slider.setEnabled(activate);
	}
	
	private class SliderActivationMouseListener extends MouseAdapter {
		
		@Override
		public void mouseEntered(MouseEvent e) {
			Component source = (Component) e.getSource();
			// The cursor is set on the parent panel.
			source.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		
		@Override
		public void mouseExited(MouseEvent e) {
			Component source = (Component) e.getSource();
			source.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		
		@Override
		public void mouseClicked(MouseEvent e) {
			// Enables the second slider and puts the labels back before any value changes.
			TimePicker.this.setSingleDay(true);
			JSlider slider = mode == DisplayTimeMode.START? sldEndTime : sldStartTime;
			
			// In END mode the start moves forward one day to the end's day; this flag is set only
			// here and stays true for the life of the dialog.
			if(mode == DisplayTimeMode.END) {
				startDayIncremented = true;
				Calendar start = timeRange.getStart();
				start.add(Calendar.DAY_OF_YEAR, 1);
				timeRange.setStart(start);
			}
			SliderGeometry instance = SliderGeometry.getInstance(slider);
			// The clicked position becomes the new value, converted through the clicked slider's
			// own geometry.
			slider.setValue(instance.valueForYPosition(e.getY()));
		}
	}

}
