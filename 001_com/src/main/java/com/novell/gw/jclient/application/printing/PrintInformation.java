/*
 * Mutable holder for the parts of one print request: the form, the object to print, the printer
 * job and the request attributes. The shorter constructors leave the missing parts null. The
 * setters let the form be replaced after the holder has been handed to an action.
 */
package com.novell.gw.jclient.application.printing;

import com.novell.gw.jclient.application.printing.basicforms.PrintForm;

import java.awt.print.PrinterJob;

import javax.print.attribute.PrintRequestAttributeSet;

import org.apache.log4j.Logger;

/**
 * This class is the container of the printing-oriented information of the application
 *  
 */
public class PrintInformation
{
	private static Logger logger = Logger.getLogger (PrintInformation.class);

	private PrinterJob printerJob;
	private PrintForm printForm;
	private PrintRequestAttributeSet printAttributes;
	/**
	 * Untyped; PrintManagerDialog puts one of three things here: the value from
	 * GWCalendarUtils.getToday, an AbstractItem or a List.
	 */
	private Object printObject;

	public PrintInformation(PrintForm printForm)
	{
		this (printForm, null);
	}

	public PrintInformation(PrintForm printForm, Object printObject)
	{
		this (printForm, printObject, null, null);
	}

	public PrintInformation(PrintForm printForm, Object printObject, PrinterJob printerJob, PrintRequestAttributeSet printAttributes)
	{
		this.printerJob = printerJob;
		this.printForm = printForm;
		this.printAttributes = printAttributes;
		// No argument is checked, so any of the four fields can be null.
		this.printObject = printObject;
	}

	public PrinterJob getPrinterJob()
	{
		return printerJob;
	}

	public void setPrinterJob(PrinterJob printerJob)
	{
		this.printerJob = printerJob;
	}

	public PrintForm getPrintForm()
	{
		return printForm;
	}

	public void setPrintForm(PrintForm printForm)
	{
		this.printForm = printForm;
	}

	public PrintRequestAttributeSet getPrintAttributes()
	{
		return printAttributes;
	}

	public void setPrintAttributes(PrintRequestAttributeSet printAttributes)
	{
		this.printAttributes = printAttributes;
	}

	public Object getPrintObject()
	{
		return printObject;
	}

	public void setPrintObject(Object printObject)
	{
		this.printObject = printObject;
	}
}
