/*
 * On Linux and Windows only, font metrics are measured from increaseFontSize's result instead of
 * the given font.
 */
package com.syreren.components.htmleditor;

import com.syreren.utils.OS;

import java.awt.Font;
import java.awt.FontMetrics;

public class ViewHTMLTextPane extends HTMLTextPane {
	
	@Override
	public FontMetrics getFontMetrics(Font f) {
		Font font = f;
		if ( OS.isLinuxOS() ||
			OS.isWinOS() ) {
			font = increaseFontSize(f);
		} 
		return super.getFontMetrics(font);
		
	}
}
