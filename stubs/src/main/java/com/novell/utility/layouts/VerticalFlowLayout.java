// Small working replacement of the console's layouts: lays the visible components out top to bottom at
// their preferred heights, vgap apart; with fill they take the container's width, else their own (the
// console widgets' stand-in layout does the work).
package com.novell.utility.layouts;

import com.novell.application.console.widgets.NVerticalFlowLayout;

public class VerticalFlowLayout extends NVerticalFlowLayout
{
	public VerticalFlowLayout() { this(false, 5); }

	public VerticalFlowLayout(boolean fill, int vgap) { super(fill, vgap); }
}
