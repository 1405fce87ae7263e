/*
 * Wraps a caller-supplied content panel in a header strip. Its colours and font size come from the
 * user's data store settings, and it falls back to theme colours and the look-and-feel font size
 * when none are set. The constructor puts the content panel in the centre of this panel and
 * colours it, and the add overrides send new children into that content panel after styling them.
 * A companion controller forwards colour and text-size events to the handle_ methods. These
 * restyle the direct children and, on a size change, make the main frame recompute the header
 * height.
 */
package com.novell.gw.jclient.application.controls.header;

import com.syreren.event.AppEvent;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.Utils;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.navigation.NavBarTheme;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

public class HeaderPanel
	extends OrientablePanel
	implements MVCView
{
	
	private static Logger logger = Logger.getLogger(HeaderPanel.class);
	
	public static final Color DEFAULT_HEADER_BACKGROUND_COLOR = new Color(128, 128, 128);
	
	public static final Color DEFAULT_HEADER_TEXT_COLOR = Color.white;
	
	public static final boolean DEFAULT_HEADER_ALIGNED = true;
	
	/**
	 * Inner panel that receives every child added through this class; this panel itself holds only
	 * it, in the centre.
	 */
	private JPanel pnlContent;
	
	/**
	 * Raw colour last passed to fixBackground, before theme substitution; getBackground returns
	 * this, not the colour actually painted.
	 */
	private Color background;
	
	private Color foreground;
	
	/**
	 * Font size as a decimal string, parsed with Float.valueOf wherever a font is built; replaced
	 * by setFont and by the text-size event.
	 */
	private String textSize = getHeaderFontSize();
	
	private HeaderPanelController controller;
	
	public HeaderPanel(JPanel thePanel, MVCController theParentController)
	{		
		controller = new HeaderPanelController(this, theParentController);
		
		pnlContent = thePanel;

		setLayout(new BorderLayout());
		
		pnlContent.setOpaque(true);

        // The fix calls must run before initComponent, because they store the raw colours in the
        // fields that initComponent reads.
        Color bg = fixBackground(getHeaderBackColor());
        
        updateBackground(bg);
        
        Color fg = fixForeground(getHeaderTextColor());
        
        updateForeground(fg);
        
        initComponent(pnlContent);

        // Uses super.add because this class's own add overrides would try to put the content panel
        // inside itself.
        super.add(pnlContent, BorderLayout.CENTER);
        
	}

    public void setOpaque(boolean isOpaque)
    {
        super.setOpaque(isOpaque);
    }

    /**
     * The recursive call passes a Component, so it resolves to the Component overload, which sets
     * fonts but does not descend further. The given component itself gets only colours, and its
     * direct children get colours and font size.
     */
    private void initComponent(JComponent component)
    {
        component.setBackground(fixBackground(background));
        component.setForeground(fixForeground(foreground));
        
        int nCount = component.getComponentCount();     
        for(int i = 0; i < nCount; i ++)
        {
            initComponent(component.getComponent(i));
        }
    }
    
	public static Color getHeaderBackColor()
	{
		// Settings are read again on every call for the current user; when no header colour is
		// flagged as set, the grey default is returned, which fixBackground later swaps for the
		// theme colour.
		DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
		if (!dataStoreSettings.getHeaderBackColorSet())
		{
			return DEFAULT_HEADER_BACKGROUND_COLOR;
		}
		return dataStoreSettings.getHeaderBackColor();
	}

	public static Color getHeaderTextColor()
	{
		DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
		if (!dataStoreSettings.getHeaderTextColorSet())
		{
			return DEFAULT_HEADER_TEXT_COLOR;
		}
		return dataStoreSettings.getHeaderTextColor();
	}

    public static String getHeaderFontSize()
    {
        DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
        int fontSize = dataStoreSettings.getHeaderFontSize();       
        // Zero means no header size is stored; with a look-and-feel size of 12 this returns "12".
        if(fontSize == 0)
        {
            return String.valueOf(PLAFChanger.getFontSize());
        }
        return String.valueOf(fontSize);
    }
	
	public static HeaderPanel createInstanceWithBoxLayout(JPanel thePanel, MVCController theParentController)
	{
		thePanel.setLayout(new BoxLayout(thePanel, BoxLayout.X_AXIS));

		return new HeaderPanel(thePanel, theParentController);
	}
	
	public static HeaderPanel createOGBPanel(MVCController theParentController)
	{
	    return new HeaderPanel(new OrientablePanel(new GridBagLayout()), theParentController);
	}

	public Component add(Component comp)
	{
		// Styling happens before adding so the child shows header colours and size at once; the
		// child lands in pnlContent, not in this panel.
		initComponent(comp);
		
		return pnlContent.add(comp);
	}

	public void add(Component comp, Object constraints)
	{
		initComponent(comp);
		
		pnlContent.add(comp, constraints);
	}
	
	private void initComponent(Component theComponent)
	{
	    theComponent.setBackground(fixBackground(background));
        theComponent.setForeground(fixForeground(foreground));
        
        // Only Swing components get the header font size; plain AWT components keep their font.
        if(theComponent instanceof JComponent)
        {
            Font font = theComponent.getFont();
            if(font != null)
            {
                // A textSize of "14" becomes 14.0f here; the else branch truncates with intValue,
                // so "13.5" gives a 13-point font.
                theComponent.setFont(Utils.deriveFontForSize(font, Float.valueOf(textSize)));
        	}  
            else 
            {
                //No font set yet -> build one from the PLAFChanger font name
                theComponent.setFont(new Font(PLAFChanger.getFontName(), Font.PLAIN, Float.valueOf(textSize).intValue()));            	
            }
        }
	}
	
	public void setFont(Font font)
	{
		super.setFont(font);
	    // Keeps only the whole-number size, so 13.5 is stored as "13" and used for children added
	    // later.
	    textSize = String.valueOf(((int) font.getSize2D()));
	}
	
	public void setBorder(Border border)
	{
	    // pnlContent is still null when this is called during superclass construction
	    if(pnlContent == null)
	    {
            super.setBorder(border);
	    }
	    else
	    {
	        pnlContent.setBorder(border);
	    }
	}
	
	public void setController(MVCController theController)
	{
	}

	public MVCController getController()
	{
		return this.controller;
	}

	public void setMVCModel(Object theModel)
	{
	}

	public Object getMVCModel()
	{
		return null;
	}

	public void removeAll()
	{
		super.removeAll();
		
		// super.removeAll also detaches pnlContent, so it is emptied and put back in the centre,
		// keeping later add calls visible.
		pnlContent.removeAll();
		
		super.add(pnlContent, BorderLayout.CENTER);
	}
	
	public JComponent getInnerComponent()
	{
		return pnlContent;
	}

	//***background*************************************************************
	
    public Color fixBackground(Color bg)
    {
        // The raw value is stored before substitution, so getBackground reports what the settings
        // or event supplied. Null or the grey default counts as no custom colour, and the current
        // nav bar theme's selected-border colour is painted instead.
        background = bg;
        
        if(bg == null || bg.equals(DEFAULT_HEADER_BACKGROUND_COLOR))
        {
            NavBarTheme theme = NavBarTheme.getCurrentTheme();
            
            bg = theme.getBorderSelected();
        }
        
        return bg;
    }
    
	public Color getBackground()
    {
        return this.background;
    } 
	
	private void updateBackground(Color bg)
    { 
        pnlContent.setBackground(bg);
        
        Component[] components = pnlContent.getComponents();
        
		for(int i = 0, nCount = components.length; i < nCount; i ++)
		{
            Component component = components[i];
            
            // Text fields keep their own background; only direct children of pnlContent are
            // touched, not nested ones.
            if(!(component instanceof JTextField))
            {
                component.setBackground(bg);
            }
		}
		
		validate();
    }
    
	public void handle_HEADER_COLOR_CHANGED(AppEvent theEvent)
	{
        // Event data must be a Color; null falls back to the theme colour.
        Color bg = fixBackground((Color)theEvent.getData());
                
        updateBackground(bg);
} 
	
	//***foreground*************************************************************
	
    private Color fixForeground(Color fg)
    {
        foreground = fg;
        
        // Null or plain white counts as no custom text colour and is replaced by the theme's
        // selected-text colour, while the raw value stays in foreground.
        if(fg == null || fg.equals(DEFAULT_HEADER_TEXT_COLOR))
        {
            NavBarTheme theme = NavBarTheme.getCurrentTheme();            
            
            fg = theme.getSelectedTextColor();
        }
    
        return fg;
    }
    
	public Color getForeground()
    {
        return this.foreground;
    }
	
	public void handle_HEADER_TEXT_COLOR_CHANGED(AppEvent theEvent)
	{
        Color fg = fixForeground((Color)theEvent.getData());
                 
        updateForeground(fg);
	}
	
	private void updateForeground(Color fg)
    { 
	    pnlContent.setForeground(fg);
	    
        Component[] components = pnlContent.getComponents();
        
        for(int i = 0, nCount = components.length; i < nCount; i ++)
        {
            Component component = components[i];
            
            if(!(component instanceof JTextField))
            {
                component.setForeground(fg);
            }
        }
        
        validate();
    }
	
	public void handle_HEADER_TEXT_SIZE_CHANGED(AppEvent theEvent)
	{
	    // Event data must be a numeric String, parsed by Float.valueOf below. Unlike
	    // initComponent, this resizes every direct child, including AWT components and text
	    // fields.
	    textSize = (String)theEvent.getData();
	    
        Component[] components = pnlContent.getComponents();
        
        for(int i = 0, nCount = components.length; i < nCount; i ++)
        {
            Component component = components[i];
            
            component.setFont(Utils.deriveFontForSize(component.getFont(), Float.valueOf(textSize)));
            if(component instanceof JComponent)
            {
                JComponent jComponent = (JComponent)component;
                // Pinning the maximum to the new preferred size stops layouts that honour maximum
                // size, such as BoxLayout, from stretching the child.
                jComponent.setMaximumSize(jComponent.getPreferredSize());
            }
        }	    
        
        validate();
        
        GWMainAppFrame appFrame = GWClient.getGWMainAppFrame();
        
        // The header's height depends on its font, so the main frame recomputes it and lays itself
        // out again.
        appFrame.updateHeaderHeight(false);
        appFrame.validate(); 
	}
}
