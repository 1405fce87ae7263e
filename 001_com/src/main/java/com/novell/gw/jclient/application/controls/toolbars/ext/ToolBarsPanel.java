/*
 * Orientable panel laying out its toolbars in one row through ToolBarsLayout, with zero gaps
 * unless given.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

public class ToolBarsPanel extends OrientablePanel {
	public ToolBarsPanel(){
		this( 0, 0 );
	}
	
	public ToolBarsPanel( int hgap, int vgap ){
		setLayout( new ToolBarsLayout( hgap, vgap ) );
	}
}
