package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.math.BigInteger;

import org.apache.log4j.Logger;

/**
 * This class holds parameters of chron. items
 */
public class AppointmentParam {
	
	// logger
	private static Logger logger = 
		Logger.getLogger(AppointmentParam.class);

	// free
	public static final int FREE_COLOR = 0;
	// busy
	public static final int BUSY_COLOR = 50;
	// Out of office
	public static final int OUT_OF_OFFICE_COLOR = 100;
	// tentative
	public static final int TENTATIVE_COLOR = 150;

	// Corresponding appointment item
	private AppointmentItem appointmentItem;

	// Grid height
	private	int	gridHeigh;

	// Size to the right of the appointment
	private	int width;

	// look of the appointment
	private BigInteger look;
	
	/**
	 * Constructor, 
	 * @param item - appointment that holds the appointment data, 
	 * @param gridHeigh - Grid's height
	 * @param width - The width of this appointment, in case this appointment collides with other appointments, this may be less than the container's width, otherwise it will be the the container's width.
	 */
	private AppointmentParam(AppointmentItem item, int gridHeigh, int width) {
		// Private; the public constructor always sets the width to 1, so any other width comes
		// only from setWidth.
		appointmentItem = item;
		this.gridHeigh = gridHeigh;
		this.width = width;
	}

	/**
	 * This method returns the Apoointment object
	 *
	 * @return appointment
	 */
	public AppointmentItem getAppointmentItem() {
		return appointmentItem;
	} // getAppointmentItem

	/**
	 * This method returns grid height
	 *
	 * @return grid height
	 */
	public int getGridHeigh() {
		// Fixed at construction; there is no setter.
		return gridHeigh;
	} // getGridHeigh

	
	/**
	 * This method returns the size to the right of the apointment which is available to it w/o disturbing other webs 
	 *
	 * @return available right size
	 */
	public int getWidth() {
		return width;
	} // getWidth
	
	/**
	 * This method sets available right size
	 * @param width the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * This method returns look attribute of the appointment 
	 *
	 * @return look
	 */
	public BigInteger getLook() {
		// Null until setLook is called.
		return look;
	} // getLook

	/**
	 * This method sets look attribute of the appointment 
	 *
	 * @param newLook the new look
	 */
	public void setLook(BigInteger newLook) {
		look = newLook;
	} // setLook

	/**
	 * Constructor for appointments, with a width of 1
	 *
	 * @param item - appointment that holds the appointment data
	 * @param gridHeigh - grid's height
	 */
	public AppointmentParam(AppointmentItem item, int gridHeigh) {
		// The width starts at 1 until setWidth is called.
		this(item, gridHeigh, 1);

	} // AppointmentParam
}
