package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

/**
 * This class represents the bottom part of each page of the Busy Search interface.
 * When a time block in a schedule is selected, this panel displays 
 * the information about that time block. 
 */
public class ShedulesInfoPanel extends OrientablePanel implements MVCView {
	private static Logger logger = Logger.getLogger(ShedulesInfoPanel.class);
	private ShedulesInfoController shedulesInfoController;
	private JLabel lblStartDate;
	private JLabel lblStartTime;
	private JLabel lblDuration;
	private JPanel panelBusy;
	private JLabel lblReason;
	private JLabel lblFrom;
	private JLabel lblSubject;
	private JLabel lblPlace;

	/**
	 * The constructor. 
	 * 
	 * @param aController - the parent controller 
	 */
	public ShedulesInfoPanel( MVCController aController) {
		// CardLayout shows exactly one of two cards: the appointment details or the hint text.
		super( new CardLayout() );
		shedulesInfoController = new ShedulesInfoController(this, aController);		
		buildUI();
	}	
	
	/** build the panel */
	private void buildUI() {
		buildBusyPanel();
		
		String str;
		// Alignment is picked once, from the orientation the panel has while being built.
		if (getComponentOrientation().isLeftToRight()) {
			str = "<html><p align=left>"  + StringResources.TO_VIEW_INFORMATION + "</p></html>";
		}
		else {
			str = "<html><p align=right>"  + StringResources.TO_VIEW_INFORMATION + "</p></html>";			
		}
		JLabel l = new OrientableLabel( str );
		l.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));

		// These card names must match those used in setTimeBlockInfo. CardLayout shows the first
		// card added, so the hint card is visible until info arrives.
		add(l, "FREE_PANEL");
		add(panelBusy, "BUSY_PANEL"); 
	}
	
	/** create the panel that contains the appointment information */
	private void buildBusyPanel() {
		panelBusy = new OrientablePanel( new GridBagLayout() );
		GridBagConstraints c = new GridBagConstraints();
		
		// A single space gives the label a text-line height before any data is set.
		lblReason = new OrientableLabel(" ");
		lblStartDate = new OrientableLabel();
		lblFrom = new OrientableLabel(" ");
		lblStartTime = new OrientableLabel();
		
		// line 1:
		c.anchor = GridBagConstraints.LINE_START;
		c.gridy = 0;
		c.insets = new Insets(2, 10, 2, 10);
		c.gridx = 0;
		panelBusy.add( lblReason, c );
		c.gridx = 2;
		panelBusy.add( new OrientableLabel( StringResources.START_DATE_C ), c );
		c.gridx = 3;		
		panelBusy.add( lblStartDate, c );

		// line 2:
		c.gridy = 1;
		c.gridx = 0;		
		panelBusy.add( new OrientableLabel( StringResources.FROM_C ), c );
		c.gridx = 1;
		panelBusy.add( lblFrom, c );
		c.gridx = 2;
		panelBusy.add( new OrientableLabel( StringResources.START_TIME_C ), c );
		c.gridx = 3;		
		panelBusy.add( lblStartTime, c );				

		// line 3:
		c.gridy = 2;
		c.gridx = 2;
		panelBusy.add( new OrientableLabel( StringResources.DURATION_C ), c );		
		lblDuration = new OrientableLabel();
		c.gridx = 3;
		panelBusy.add( lblDuration, c );			
		
		// line 4:		
		c.gridy = 3;
		c.gridx = 0;		
		panelBusy.add( new OrientableLabel( StringResources.SUBJECT_C ), c );
		lblSubject = new OrientableLabel(" ");
		c.gridx = 1;
		// Subject and place are given REMAINDER, fill and weight, so they stretch over the
		// remaining columns and take the spare width, while anchor and
		// insets stay as set for line 1.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;			
		panelBusy.add( lblSubject, c );
		
		// line 5:
		c.gridx = 0; c.gridy = 4;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0;
		panelBusy.add( new OrientableLabel( StringResources.PLACE_C ), c );
		lblPlace = new OrientableLabel("");
		c.gridx = 1;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;			
		panelBusy.add( lblPlace, c );

		Border dist_border = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border title_border = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StringResources.APPOINTMENT);
		panelBusy.setBorder(BorderFactory.createCompoundBorder(dist_border, title_border));
	}
	
	/** displays time block's information at the bottom of the panel */
	public void setTimeBlockInfo(TimeBlockInfo aInfo) {
		// A null or empty reason selects the free card; the hidden detail labels keep their
		// previous text. aInfo must not be null.
		if (aInfo.getReason() == null || aInfo.getReason().length() == 0) {
			((CardLayout)getLayout()).show(this, "FREE_PANEL");
		}	
		else {
			((CardLayout)getLayout()).show(this, "BUSY_PANEL");						
			lblStartDate.setText(aInfo.getStartDate());
			lblStartTime.setText(aInfo.getStartTime());
			lblReason.setText(aInfo.getReason());
			lblFrom.setText(aInfo.getFrom());
			lblSubject.setText(aInfo.getSubject());
			lblDuration.setText(aInfo.getDuration());
			lblPlace.setText(aInfo.getPlace());
		}
	}

	/** does nothing */
	public void setController(MVCController aController) {
	}

	/** get the controller */
	public MVCController getController() {
		return shedulesInfoController;
	}

	/** does nothing: the panel has no data model */
	public void setMVCModel(Object aModel) {
		
	}

	/** the panel has no data model: always null */
	public Object getMVCModel() {
		return null;
	}
}
