/*
 * A thin skinnable panel drawn as a small raised grip. After normal painting it draws a brighter
 * top and left edge and a darker bottom and right edge, three pixels wide, derived from the
 * background colour. Only the selection border colour stays bound to the skin.
 */
package com.syreren.components.customizedbutton;

import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;

import org.apache.log4j.Logger;

public class ToolBarHeader extends SkinnablePanel {
  private static Logger logger = Logger.getLogger(ToolBarHeader.class);
  
	public ToolBarHeader(){
	  //ToolBarHeader is partially skinnable.
    skinnableDelegate.clearPropertyBindings();
    skinnableDelegate.putSkinProperty(SkinProperty.SEL_BORDER_COLOR,
        ComponentProperty.BACKGROUND);
		setMinimumSize(new Dimension(new Dimension(7, 5)));
    // getInsets with an argument only fills and returns the given object; it does not change the
    // panel's insets.
    getInsets(new Insets(0, 0, 0, 0));
    setBorder(BorderFactory.createEmptyBorder());
	}
	
	public void paint(Graphics g) {
		super.paint(g);
    int x = 1;
    int y = 1;
    int x2 = 3;
    // On a 20-pixel panel, the edges run from y=1 to y=18 and from x=1 to x=3.
    int y2 = getHeight()-2;
    Color c = getBackground();
    g.setColor(c.brighter());
    g.drawLine(x, y, x2, y);
    g.drawLine(x, y, x, y2-1);
    g.setColor(c.darker());
    g.drawLine(x, y2, x2, y2);
    g.drawLine(x2, y2, x2, y+1);
  }

  public String getDefaultActionName(){
    return "TOOLBAR_HEADER";
  }
}
