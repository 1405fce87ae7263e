/*
 * Draws a dashed grid of label cells behind a multiple-items page, reading the column and row
 * counts from the checks panel on each print, and names itself and its preview icon for the form
 * list.
 */
package com.novell.gw.jclient.application.printing.printingaddressbook.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Summary form that prints multiple entries on a page
 * The entry has only some fields on it.
 * 
 *
 */

public class LabelsForm extends MultipleItems {
	private static Logger logger = Logger.getLogger(LabelsForm.class.getName());

	
	/**
	 * Placeholders until printCommonHeader sizes the cells from the page.
	 */
	private int colWidth = 100;
	private int rowHeight = 100;
	private BasicStroke labelsBorder;
    /**
     * Dash pattern: 5 units drawn, then 5 skipped.
     */
    float[] labelsDash = {5.0f, 5.0f};
	
	private int X_GAP = 2;
	private int Y_GAP = 2;
	

	public LabelsForm(List<IAddressable> entries, MVCController parentController) {
		super( entries, parentController );

		labelsBorder = new BasicStroke(1.0f, 
		        BasicStroke.CAP_BUTT,
		        BasicStroke.JOIN_MITER,
		        10.0f, labelsDash, 0.0f);
	}

	protected int printCommonHeader(Graphics g, int pageIndex) {
		// Integer division drops the remainder: a 540-wide page with 4 columns gives 135-wide
		// cells.
		colWidth = pageWidth / addressBookChecksPanel.getColsNumber();
		rowHeight = pageHeight / addressBookChecksPanel.getRowsNumber();
		Graphics2D g2 = (Graphics2D) g;
		Stroke s = g2.getStroke();
	    g2.setStroke( labelsBorder);
	    
	    int colsNum = addressBookChecksPanel.getColsNumber();
	    // Only interior lines are drawn, starting at index 1: with 4 columns of 135 they fall at
	    // 135, 270 and 405.
	    for( int i=1; i<colsNum; i++ ) {
	    	int iX = i*colWidth;
	    	g2.drawLine(iX, 0, iX, pageHeight);
	    }
    	
	    int rowsNum = addressBookChecksPanel.getRowsNumber();
	    for( int i=1; i<rowsNum; i++ ) {
	    	int iY = i*rowHeight;
	    	g2.drawLine(0, iY, pageWidth, iY);
	    }	    
	    // Restores the caller's stroke so later drawing is not dashed.
	    g2.setStroke(s);
	    return 0;
	}

	public String toString() {
		return StringResources.SELECTED_FIELDS;
	}

	/**
	 * Gets the icon to be presented on the preview panel
	 */

	public ImageIcon getIcon() {
		return ImageResources.PRINT_FRM_LABELS;
	}
}
