/*
 * Displays one month as a focusable Swing component. A CalendarComponent grid sits in the centre,
 * under a header that shows the month and year. When navigation is allowed, the header also holds
 * arrow buttons, and an optional footer jumps to today. Clicks, keys and arrow actions are
 * forwarded to the grid, which changes the shared CalendarModel. The model calls back
 * modelChanged, which refreshes the grid and header and re-fires the change as a DateChangeEvent
 * to registered DateValueChangeListeners. Focus switches the border and header colours between
 * active and inactive, and setBounds always places the component at its last computed size.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class MonthlyCalendar extends JComponent implements CalendarModelListener {
	public static final Color ACTIVE_HEADER_COLOR = Color.BLUE;
	public static final Color INACTIVE_HEADER_COLOR = Color.GRAY;
	public static final Color FOOTER_COLOR = Color.WHITE;

	/**
	 * Both borders are 1 pixel thick, so switching between them on focus changes only the colour
	 * and never the computed size.
	 */
	public final Border inactiveBorder = new LineBorder(Color.GRAY, 1);
	public final Border activeBorder = new LineBorder(Color.BLACK, 1);

	protected CalendarComponent calendar;
	/**
	 * This is the border setBorder actually installs; it is reassigned only in handleFocus.
	 */
	private Border currentBorder = inactiveBorder;
	private JLabel headerLabel;
	private JPanel header;
	protected JLabel footerLabel;
	protected JPanel footer;
	private ArrayList<DateValueChangeListener> listeners;
	/**
	 * Decides whether the arrow buttons and footer are built, and is passed on to the grid's key
	 * handling.
	 */
	private boolean allowNavigation;
	/**
	 * Cached result of initSize, recomputed on every getPreferredSize call and forced by
	 * setBounds.
	 */
	private Dimension size;

	private MonthlyCalendar(CalendarModel model, boolean allowNavigation,
			boolean showFooter) {
		// Fails fast, because the model is registered with and handed to the grid immediately
		// below.
		if (model == null) {
			throw new IllegalArgumentException(
					"Calendar data model can not be null");
		}
		setLayout(new BorderLayout());
		listeners = new ArrayList<DateValueChangeListener>();
		this.allowNavigation = allowNavigation;
		// Registers before the grid exists; modelChanged dereferences calendar, so the model must
		// not fire before createCalendar returns.
		model.addModelListener(this);
		createCalendar(model);
		add(calendar, BorderLayout.CENTER);
		initHeader();
		add(header, BorderLayout.NORTH);
		// The footer is built only when both flags are true; otherwise footer and footerLabel stay
		// null.
		if (this.allowNavigation && showFooter) {
			initFooter();
			add(footer, BorderLayout.SOUTH);
		}
		addMouseListener(new CalendarMouseListener());
		addKeyListener(new KeyboardListener());
		addFocusListener(new FocuseListener());
		// Focusable so the key and focus listeners receive events. The setBorder call runs
		// initSize whenever the installed border differs from currentBorder, which gives setBounds
		// its size.
		setFocusable(true);
		setBorder(currentBorder);
	}

	/**
	 * For subclasses: the footer is shown whenever navigation is allowed.
	 */
	protected MonthlyCalendar(CalendarModel model, boolean allowNavigation) {
		this(model, allowNavigation, true);
	}

	/**
	 * Wraps the given Calendar in a new CalendarModel used only by this component.
	 */
	public MonthlyCalendar(Calendar calendar, boolean allowNavigation,
			boolean showFooter) {
		this(new CalendarModel(calendar), allowNavigation, showFooter);
	}

	/**
	 * Subclass hook for a different grid; it runs during this constructor, before any subclass
	 * field initialisers have run.
	 */
	protected void createCalendar(CalendarModel model) {
		calendar = new CalendarComponent(model);
	}

	public CalendarComponent getCalendarComponent() {
		return calendar;
	}

	/**
	 * Adds border insets and the header (plus the footer if present) to the grid's preferred size.
	 * Example: a 200x150 grid, a 20-pixel header and a 1-pixel LineBorder give 202x172, or 202x190
	 * with an 18-pixel footer.
	 */
	private void initSize() {
		Insets insets = currentBorder.getBorderInsets(this);
		Dimension calendarDimension = calendar.getPreferredSize();
		int width = calendarDimension.width + insets.left + insets.right;
		int height = calendarDimension.height + header.getPreferredSize().height
				+ insets.top + insets.bottom;
		// Checks that the footer is actually a child, which also covers the case where it was
		// never created and is null.
		if (Arrays.asList(getComponents()).contains(footer)) {
			height += footer.getPreferredSize().height;
		}
		size = new Dimension(width, height);
	}

	protected void initFooter() {
		footer = new OrientablePanel(new BorderLayout());
		footer.setOpaque(true);
		footer.setBackground(FOOTER_COLOR);
		footerLabel = new OrientableLabel();
		footerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		footerLabel.setVerticalAlignment(SwingConstants.CENTER);
        footerLabel.addMouseListener(new TodayMouserListener());
		Font font = footerLabel.getFont();
		Font newFont = new Font(font.getName(), Font.PLAIN, font.getSize());
		footerLabel.setFont(newFont);
		footerLabel.setIconTextGap(4);
        footerLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		footerLabel.setIcon(ImageResources.ACT_GOTO_TODAY);
		updateTodayField();
		footer.add(footerLabel, BorderLayout.CENTER);
	}

	private void initHeader() {
		header = new OrientablePanel(new BorderLayout());
		header.setOpaque(true);
		header.setBackground(INACTIVE_HEADER_COLOR);
		headerLabel = new OrientableLabel();
		headerLabel.setForeground(Color.WHITE);
		headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		headerLabel.setVerticalAlignment(SwingConstants.CENTER);
		Font font = headerLabel.getFont();
		Font newFont = new Font(font.getName(), Font.BOLD, font.getSize());
		headerLabel.setFont(newFont);
		header.add(headerLabel, BorderLayout.CENTER);
		updateHeaderLabel();
		if (allowNavigation) {
			initNavigationButtons();
		}
	}

	private void initNavigationButtons() {
		header.add(getLessMoreButtons(1), BorderLayout.BEFORE_LINE_BEGINS);
		header.add(getLessMoreButtons(2), BorderLayout.AFTER_LINE_ENDS);
	}

	/**
	 * Builds a back/forward button pair whose shifts are -direction and +direction, so the leading
	 * pair passes ±1 and the trailing pair ±2 to calendar.navigate.
	 */
	private JComponent getLessMoreButtons(int direction) {
		JComponent container = new OrientablePanel(new BorderLayout(1, 1));
		container.setBorder(null);
		container.setOpaque(false);

		// The less and more icons are swapped when UIUtils reports right-to-left orientation,
		// while the shifts stay the same.
		Icon ieconL = UIUtils.getComponentOrientation().isLeftToRight() ? ImageResources.ACT_LESS_WHITE
				: ImageResources.ACT_MORE_WHITE;
		AbstractButton bt = new NavigationButton(ieconL);
		// Narrows each button to its icon's width but keeps its default height.
		bt.setPreferredSize(new Dimension(ieconL.getIconWidth(), bt
				.getPreferredSize().height));
		bt.addActionListener(new NavigationAction(-direction));
		container.add(bt, BorderLayout.BEFORE_LINE_BEGINS);
		Icon ieconR = UIUtils.getComponentOrientation().isLeftToRight() ? ImageResources.ACT_MORE_WHITE
				: ImageResources.ACT_LESS_WHITE;
		bt = new NavigationButton(ieconR);
		bt.setPreferredSize(new Dimension(ieconR.getIconWidth(), bt
				.getPreferredSize().height));
		bt.addActionListener(new NavigationAction(direction));
		container.add(bt, BorderLayout.AFTER_LINE_ENDS);
		return container;
	}

	@Override
	public Dimension getPreferredSize() {
		initSize();
		return size;
	}

	/**
	 * Ignores the argument and installs currentBorder, so borders can only be changed through
	 * focus handling. The size is recomputed whenever the installed border changes.
	 */
	@Override
	public void setBorder(Border border) {
		// currentBorder is null only before this class's field initialisers have run, that is,
		// during superclass construction.
		if (currentBorder == null) {
			return;
		}
		if (!currentBorder.equals(getBorder())) {
			initSize();
			super.setBorder(currentBorder);
		}
	}

	/**
	 * Ignores the requested width and height, so layout managers cannot stretch or shrink the
	 * component beyond size.
	 */
	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, size.width, size.height);
	}

	/**
	 * The border and header colour switch together. setBorder re-applies currentBorder because it
	 * now differs from the installed one.
	 */
	protected void handleFocus(boolean focusGained) {
		currentBorder = focusGained ? activeBorder : inactiveBorder;
		header.setBackground(focusGained ? ACTIVE_HEADER_COLOR
				: INACTIVE_HEADER_COLOR);
		setBorder(currentBorder);
	}

	/**
	 * Converts the point from this component's coordinates into the grid's coordinates; only the
	 * shift flag is passed on.
	 */
	protected void handleClick(Point point, boolean shiftDown,
			boolean doubleSelection) {
		Point newPoint = SwingUtilities.convertPoint(this, point, calendar);
		calendar.handleClick(newPoint, shiftDown);
	}

	/**
	 * Rebuilds the grid and header only when the month or year changed, but always refreshes the
	 * selection and notifies listeners, keeping the model's event type.
	 */
	@Override
	public void modelChanged(CalendarEvent evt) {
		if (evt.isMonthChanged() || evt.isYearChanged()) {
			calendar.update();
			updateHeaderLabel();
		}
		calendar.updateSelection();
		fireValueChanged(new DateChangeEvent(evt.getDate(), this, evt.getType()));
	}

	protected void fireValueChanged(DateChangeEvent evt) {
		// Iterates over a copy, so listeners may add or remove themselves during dispatch;
		// AbstractDateSelector.valueChanged does exactly that.
		DateValueChangeListener[] listeners = this.listeners
				.toArray(new DateValueChangeListener[this.listeners.size()]);

		for (DateValueChangeListener l : listeners) {
			l.valueChanged(evt);
		}
	}

	public void addValueChangeListener(DateValueChangeListener listener) {
		listeners.add(listener);
	}

	public void removeValueChangeListener(DateValueChangeListener listener) {
		listeners.remove(listener);
	}

	private void updateHeaderLabel() {
		// Calendar.MONTH counts from 0, matching the index into monthNames.
		String month = GWCalendarUtils.monthNames[calendar.getModel()
				.getDate().get(Calendar.MONTH)];
		int year = calendar.getModel().getDate().get(Calendar.YEAR);
		// Asian languages put the year before the month name; all others put the month name first.
		String name = PLAFChanger.isAsianLang() ? year + " " + month : month
				+ ' ' + year;
		headerLabel.setText(name);
	}

	/**
	 * Shows today's date in the user's general date format. AbstractDateSelector calls this before
	 * every popup so the text stays current.
	 */
	public void updateTodayField() {
		footerLabel.setText(StringResources.TODAY + ": "
				+ OptionManager.getInstance().getDateTimeOptions()
						.getGeneralDateString(GWCalendarUtils.getToday().getTime()));
	}

	private void handleKey(int key, boolean shiftDown) {
		calendar.handleKey(key, shiftDown, allowNavigation);
	}

	public Calendar getDate() {
		return calendar.getModel().getDate();
	}

	public void setDate(Calendar date) {
		calendar.getModel().setDate(date);
	}

	public void gotoToday() {
		calendar.gotoToday();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName()
				+ '['
				+ DateAndTimeFormattingUtils.calendarToLogString(calendar.getModel()
						.getDate()) + ']';
	}

	private class KeyboardListener extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			handleKey(e.getKeyCode(), e.isShiftDown());
		}
	}

	private class FocuseListener implements FocusListener {
		@Override
		public void focusGained(FocusEvent e) {
			handleFocus(true);
		}

		@Override
		public void focusLost(FocusEvent e) {
			handleFocus(false);
		}
	}

	private class CalendarMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			// Takes focus first, so the active colours appear and later key presses reach this
			// component.
			if (!isFocusOwner()) {
				grabFocus();
			}
			handleClick(e.getPoint(), e.isShiftDown(), OS.isDoubleClick(e));
		}
	}

	private class NavigationAction extends AbstractAction {
		/**
		 * Step handed to calendar.navigate: ±1 or ±2, depending on which button pair owns this
		 * action.
		 */
		int shift;

		public NavigationAction(int shift) {
			this.shift = shift;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (!isFocusOwner()) {
				grabFocus();
			}
			calendar.navigate(shift, true);
		}
	}

	private class NavigationButton extends OrientableButton {
		public NavigationButton(Icon icon) {
			setOpaque(false);
			setFocusPainted(false);
			setBorderPainted(false);
			// The arrows cannot take focus, so clicking them does not fire focusLost on the
			// calendar, which would switch it to inactive colours and close a DateSelectorPopup.
			setFocusable(false);
			setContentAreaFilled(false);
            setCursor(new Cursor(Cursor.HAND_CURSOR));
			setIcon(icon);
		}
	}

	private class TodayMouserListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			if (!isFocusOwner()) {
				grabFocus();
			}
			// Jumps the grid to today; the resulting model change reaches listeners through
			// modelChanged.
			gotoToday();
		}
	}
}
