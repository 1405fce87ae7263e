/*
 * Drop-down editor that shows labels while storing separate values. Two lists stay aligned by
 * index: valueChoices holds the stored values and the combo box holds the display labels. Both are
 * filled either from a "<name>.mapping" resource of value,label pairs or from a given array. The
 * lists are only built when setLabel is called, so it has to run before setValue can select
 * anything. In index mode getValue returns the stored value parsed as an Integer; in the editable
 * array mode it returns the selected text.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.util.Debug;

import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * A choice editor for GroupWise settings.
 */
public class ChoiceEditor extends DsuiView
{
	private static final long serialVersionUID = 1L;
    private GWComboBox comboBox;
    private Vector valueChoices;
    private JLabel label;
    private String mapName = null;
    private Object mappings[] = null;
    private Object defValue = null;
    /**
     * When true, selection goes through valueChoices by position. The layout-plus-array
     * constructor clears it and works with the item text directly.
     */
    private boolean useIndex = true;

    public ChoiceEditor()
    {
        this( ( DsuiLayout )null, ( String )null );
    }

    public ChoiceEditor( String mapName )
    {
        this( null, mapName );
    }

    /**
     * Unlike the layout-plus-array constructor, this keeps index mode and a non-editable box, so
     * each array element serves as both value and label.
     */
    public ChoiceEditor( Object mappings[] )
    {
        this( ( DsuiLayout )null );
        this.mappings = mappings;
    }

    public ChoiceEditor( DsuiLayout layout )
    {
        this( layout, ( String )null );
    }

    public ChoiceEditor( DsuiLayout layout, String mapName )
    {
        if( layout == null )
        {
            layout = new DsuiLayout();
        }

        valueChoices = new Vector();
        setLayout( layout );

        label = new JLabel();
        comboBox = new GWComboBox();
        comboBox.setLightWeightPopupEnabled(false);
        add( label, DsuiLayout.LABEL );
        add( comboBox, DsuiLayout.FIELD );
        this.mapName = mapName;
    }

    public ChoiceEditor( DsuiLayout layout ,Object mappings[] )
    {
        this(layout);
        this.mappings = mappings;
        comboBox.setEditable( true );
        useIndex = false;
    }

    public void setLabel( String labelText )
    {
        label.setText( labelText );
        NConeFactory.makeRelation( label, comboBox );

        // Each call appends entries to both lists again, without clearing what an earlier call
        // added.
        if (mappings == null)
    	{
            buildList();
    	}
    	else
    	{
    		finishList();
    	}
    }

    /**
    * Fills the value list and the combo box from the "<name>.mapping"
    * resource, which holds value,label pairs.
    */
    private void buildList()
    {
        String resKey = null;
        if ( mapName == null ) {
            // Without an explicit map name, the resource key comes from the descriptor, which must
            // already be set.
            resKey = descriptor.getAttributeName() + ".mapping";
        } else {
            resKey = mapName + ".mapping";
        }

        try {

            String resStr = DsuiResource.getString( resKey );
            StringTokenizer strToken = new StringTokenizer( resStr, "," );

            // Tokens are taken in pairs: "0,Off,1,On" gives values [0, 1] and labels [Off, On], so
            // index i of both lists belongs together.
            while( strToken.hasMoreTokens() )
            {
                valueChoices.addElement( strToken.nextToken() );
                comboBox.addItem( strToken.nextToken() );
            }
        }
        catch( MissingResourceException mre )
        {
            Debug.trace( "ChoiceEditor.buildList> Missing Resource: " + resKey );
            Debug.traceException( mre );
        }
        catch( NoSuchElementException e )
        {
            // An odd token count runs out on the last label, so both lists are emptied to keep
            // them from falling out of step.
            valueChoices.clear();
            comboBox.removeAllItems();
            Debug.trace( "ChoiceEditor.buildList> Malformed Resource: " + resKey );
            Debug.traceException( e );
        }
    }

    private void finishList()
    {
    	for (int j=0;j<mappings.length;j++)
    	{
	        valueChoices.addElement( mappings[j].toString() );
	        comboBox.addItem( mappings[j].toString() );
    	}
    }


    public Object getEventDispatcher()
    {
        return comboBox;
    }

    public void setValue( Object value )
    {
        // Unknown values fall back to the default value, then to the first entry
    		if( value != null)
    		{
	          // A null value leaves the current selection as it is.
	          if( useIndex )
	          {
	              // The lookup compares strings, so Integer 1 matches the resource value "1".
	              int index = valueChoices.indexOf( value.toString() );
	
	              if( index != -1 )
	              {
	                  comboBox.setSelectedIndex( index );
	              }
	              else if( comboBox.getItemCount() > 0 )
	              {
                      if( defValue != null )
                      {
                          index = valueChoices.indexOf( defValue.toString() );
                          if( index != -1 ) 
                              comboBox.setSelectedIndex( index );
                          else
                              comboBox.setSelectedIndex( 0 );
                      }
                      else
                      {
                          comboBox.setSelectedIndex( 0 );
                      }
	              }
	          }
	          else
	          {
	              comboBox.setSelectedItem( value.toString() );
	          }
    		}
    }
    /**
     * Sets the value selected when setValue gets a value that is not in the list.
     */
    public void setDefaultValue( Object value)
    {
        defValue = value;
    }

    public Object getValue()
    {
        String indexStr = null;

        if (useIndex)
        {
            try
            {
                int index = comboBox.getSelectedIndex();
                // Nothing selected, as with an empty list, yields null.
                if( index < 0 )
                {
                    return null;
                }
                indexStr = valueChoices.elementAt( index ).toString();
                // A stored value that is not numeric throws here. indexStr is already set, so the
                // method then returns that raw string instead of an Integer.
                return new Integer(indexStr);
            }
            catch( NumberFormatException nfe )
            {
                Debug.trace( "ChoiceEditor.getValue: ex= " + nfe );
            }
        }
        else
        {
            indexStr = (String) comboBox.getSelectedItem();
        }

        return indexStr;
    }

    public int getSelectedIndex()
    {
        int selIdx = -1;
        if (useIndex)
        {
	        try
	        {
	            selIdx = comboBox.getSelectedIndex();
	        }
	        catch( NumberFormatException nfe )
	        {
	            Debug.trace( "ChoiceEditor.getSelectedIndex: ex= " + nfe );
	        }
        }
        return selIdx;
    }

    public void setEnabled(boolean en)
    {
        comboBox.setEnabled(en);
    }

    public void setLabelEnabled(boolean en)
    {
        label.setEnabled(en);
    }

    public void setLabelVisible(boolean visible)
    {
        label.setVisible(visible);
    }
}
