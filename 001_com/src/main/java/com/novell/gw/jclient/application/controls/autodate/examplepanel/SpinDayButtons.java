/*
 * Provides a button row for one day of the week, in which the centre button shows the day's name
 * and the less, centre and more buttons all adjust an integer offset dx. Less and More step dx by
 * one. The centre button opens OffsetDaysDialog and takes its offset when the dialog succeeds.
 * Each change calls refreshView().
 */
package com.novell.gw.jclient.application.controls.autodate.examplepanel;

import com.novell.gw.jclient.application.controls.autodate.SpinButtons;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.apache.log4j.Logger;

public class SpinDayButtons extends SpinButtons {
	private static Logger logger = Logger.getLogger(SpinDayButtons.class);
	
	public static final String DATA_CHANGED = "Date_changed";
	
	private int dx = 0;
	/**
	 * Index into GWCalendarUtils.dayMediumNames; SelectDaysPanel passes 0..6.
	 */
	private int dayOfWeek;	
	
	/**
	 * SpinDayButtons
	 * Constructor
	 */
	public SpinDayButtons(int d) {
		super(new BorderLayout());
		dayOfWeek = d; 
		buildUI();
		// Runs after buildUI(), since it dereferences btnLess, btnCenter and btnMore, which must
		// be non-null by this point.
		addButtonListeners();
		refreshView();
	}

	protected void init() {
		// Sets the sizes held in the inherited dimension and dimSmall fields. The 21 px height
		// matches the list cell height in SelectDaysPanel.
		dimension = new Dimension(110, 21);
		dimSmall = new Dimension(21, 21);
	}

	/**
	 * addButtonListeners()
	 */
	protected void addButtonListeners() {
		btnLess.addActionListener(new LessAction(this));
		btnCenter.addActionListener(new BtnCenterAction(this));
		btnMore.addActionListener(new MoreAction(this));
	}

	protected void refreshView() {
		btnCenter.setText(GWCalendarUtils.dayMediumNames[dayOfWeek]);
	}

	
	/**
	 * LessAction
	 *
	 */
	static class LessAction extends AbstractAction {
		private final SpinDayButtons spinDayButtons;

		LessAction(SpinDayButtons buttons) {
			spinDayButtons = buttons;
		};
		
		public void actionPerformed(ActionEvent e) {
			// No bound is applied, so dx can go negative.
			spinDayButtons.dx--;
			spinDayButtons.refreshView();
		}
	}
	
	/**
	 * BtnCenterAction
	 *
	 */
	static class BtnCenterAction extends AbstractAction {
		private final SpinDayButtons spinDayButtons;

		BtnCenterAction(SpinDayButtons buttons) {
			spinDayButtons = buttons;
		};

		public void actionPerformed(ActionEvent e) {
			OffsetDaysDialog dlg = new OffsetDaysDialog(
					spinDayButtons.getParentDialog(spinDayButtons));

			dlg.showMe();
			// dx is replaced only when the dialog reports success; otherwise the previous offset
			// is kept.
			if (dlg.isActionCompleteSuccessfully()) {
				spinDayButtons.dx = dlg.getOffest();
				spinDayButtons.refreshView();
			}
		}
	}
	
	
	
	/**
	 * MoreAction
	 *
	 */
	static class MoreAction extends AbstractAction {
		private final SpinDayButtons spinDayButtons;

		MoreAction(SpinDayButtons buttons) {
			spinDayButtons = buttons;
		};
		
		public void actionPerformed(ActionEvent e) {
			spinDayButtons.dx++;
			spinDayButtons.refreshView();
		}
	}
	
}
