package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableLabel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Shows the day number, weekday name and short date of a stored calendar, plus a live clock that
 * is refreshed every second.
 */
public class DatePanel extends OrientablePanel implements ActionListener
{
	private JLabel lblBigDay;
	private JLabel lblDayOfWeek;
	private JLabel lblDate;
	private JLabel lblTime;

	private Calendar calendar;

	private Timer timer;

	public DatePanel()
	{
		this(getDefaultCalendar());
	}

	public DatePanel(Calendar cal)
	{
		init();
		buildUI();
		// Must run after init and buildUI, because refreshView writes to the labels they create.
		setCalendar(cal);
	}

	private void init()
	{
		final double BIG_FACTOR = 3.5d;
		// Font sizes are truncated: a 12-point base gives 42 here and 15 for the 1.3 factor below.
		lblBigDay = createLabel(BIG_FACTOR);

		final float FONT_FACTOR = 1.3f;
		lblDayOfWeek = createLabel(FONT_FACTOR);
		lblDate = createLabel(FONT_FACTOR);
		lblTime = createLabel(FONT_FACTOR);

		// create the clock; it is started in addNotify and stopped in removeNotify
		timer = new Timer(1000, this);
		// The timer runs while the panel is displayable, and its ticks are ignored while the panel is
		// not showing. The time label stays empty until the first tick, since refreshView never
		// sets it.
	}

	@Override
	public void addNotify()
	{
		super.addNotify();
		timer.start();
	}

	@Override
	public void removeNotify()
	{
		timer.stop();
		super.removeNotify();
	}

	private static JLabel createLabel(double fontFactor)
	{
		final JLabel lbl = new SkinnableLabel();
		// send to the skin to change the font color
		lbl.putClientProperty(SkinProperty.TOOLBAR_TEXT_COLOR, ComponentProperty.FOREGROUND);

		// create a new font; do not base off of any other except for size
		Font fnt = lbl.getFont();
		lbl.setFont(new Font(fnt.getName(), Font.BOLD, (int) (fnt.getSize() * fontFactor)));
		return lbl;
	}

	private void buildUI()
	{
		final int INSET_LEFT = 5;
		final int INSET_RIGHT = 5;
		final int INSET_TOP = 0;
		final int INSET_BOTTOM = 0;
		setBorder(BorderFactory.createEmptyBorder(INSET_TOP, INSET_LEFT, INSET_BOTTOM, INSET_RIGHT));

		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;

		add(lblBigDay, gbc);

		gbc.gridy++;
		add(lblDayOfWeek, gbc);

		gbc.gridy++;
		add(lblDate, gbc);

		gbc.gridy++;
		gbc.weighty = 1;
		add(lblTime, gbc);
	}

	private static Calendar getDefaultCalendar()
	{
		return Calendar.getInstance();
	}

	public Calendar getCalendar()
	{
		return calendar;
	}

	public void setCalendar(Calendar cal)
	{
		if (cal == null)
		{
			throw new IllegalArgumentException();
		}

		// Cloned so later changes to the caller's Calendar do not alter the panel.
		calendar = (Calendar) cal.clone();
		refreshView();
	}

	private synchronized void refreshView()
	{

		// set the big number
		int dayOfMonth = calendar.get(Calendar.DATE);
		lblBigDay.setText(Integer.toString(dayOfMonth));

		// set the day of week
		String strDayOfWeek = GWCalendarUtils.getWeekDayName(calendar.get(Calendar.DAY_OF_WEEK) - 1,
			GWCalendarUtils.DayNameLength.FULL);

		// The index passed above is DAY_OF_WEEK - 1, which is 0 for Sunday through 6 for Saturday.
		lblDayOfWeek.setText(strDayOfWeek);

		DateTimeOptions options = OptionManager.getInstance().getDateTimeOptions();

		Date myDate = calendar.getTime();
		String shortDateFormat = options.getShortDateFormat();
		// The short date format is reread from options on every refresh.
		lblDate.setText(DateAndTimeFormattingUtils.getDateFormat(shortDateFormat).format(myDate));
	}

	public void actionPerformed(ActionEvent ev)
	{
		if (DatePanel.this.isShowing())
		{
			// The time format is reread each tick, so a changed option shows within a second.
			String timeFormat = OptionManager.getInstance().getDateTimeOptions().getTimeFormat();
			lblTime.setText(DateAndTimeFormattingUtils.getDateFormat(timeFormat).format(
				Calendar.getInstance().getTime()));
		}
	}
}
