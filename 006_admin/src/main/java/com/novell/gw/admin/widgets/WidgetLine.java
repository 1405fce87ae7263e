/*
 * Draws a horizontal separator line across the component's full width. The line is flat, or two
 * pixels high in white and dark gray to look raised or lowered.
 */
package com.novell.gw.admin.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * A simple component the draws a flat or shadowed line.
 */
public class WidgetLine
extends JComponent
{
   public static final int FLATLINE = 0;
   public static final int LOWERED = 1;
   public static final int RAISED = 2;

   private int myLineType;

   public WidgetLine( int iLineType )
       {
       super();        
       myLineType = iLineType;

       // A preferred width of 0 leaves the width to the layout, and the 2-pixel height fits the
       // two-line styles.
       this.setPreferredSize( new Dimension( 0, 2 ) );

       }
   
   
   /**
    * Any type value other than RAISED or LOWERED, including undefined numbers, draws the flat
    * single black line.
    */
   public void paintComponent( Graphics g )
   {
       // Only the width of the bounds is used; drawing starts at local 0,0 whatever the
       // component's position.
       Rectangle bounds = getBounds();
       if( myLineType == RAISED )
       {
           g.setColor( Color.white );
           g.drawLine(0,0,bounds.width,0);
           g.setColor( Color.darkGray );
           g.drawLine(0,1,bounds.width,1);
       }
       else if( myLineType == LOWERED )
       {
           g.setColor( Color.darkGray );
           g.drawLine(0,0,bounds.width,0);
           g.setColor( Color.white );
           g.drawLine(0,1,bounds.width,1);
       }
       else
       {
           g.setColor( Color.black );
           g.drawLine(0,0,bounds.width,0);
       }
   }
}
