/*
 * Date editor that stores a date as an integer count of seconds since 1970, with an optional check
 * box that switches the date on or off. setValue and getValue convert between the stored integer
 * and the date control through setDate and getDate, which subclasses override for other encodings.
 * A zero value means no date: it clears the control and unticks the box. getValue returns 0
 * whenever the control is disabled or holds an invalid entry.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NDateTimeControl;
import com.novell.application.console.widgets.events.TimeControlListener;
import com.novell.gw.admin.widgets.WC;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * An editor for the GroupWise "Date Time" date format.
 */
public class DateTimeEditor extends DsuiView
{
	private static final long serialVersionUID = 1L;
	protected NDateTimeControl dateCtrl;
    protected JCheckBox enableBox;
    private JLabel label;
    private JDialog parent;
    /**
     * When false, the box is never added and is kept ticked, so the date stays usable without a
     * toggle.
     */
    protected boolean showEnableBox = true;

    public DateTimeEditor()
    {
        this( new DsuiLayout(), null, true );
    }

    public DateTimeEditor(JDialog parent)
    {
        this( new DsuiLayout(), parent, true );
    }

    public DateTimeEditor(JDialog parent, boolean showEnableBox)
    {
        this( new DsuiLayout(), parent, showEnableBox );
    }

    public DateTimeEditor( DsuiLayout layout, JDialog parent, boolean showEnableBox )
    {
        this.parent = parent;
        this.showEnableBox = showEnableBox;
        String enLabel = new String( DsuiResource.getString( "DateTimeEditorEnableLabel" ) );
        setLayout( layout );
        label = new JLabel();
        // With a dialog parent the control is created against that dialog; otherwise it is created
        // against this panel.
        if ( parent != null )
        {
            dateCtrl = new NDateTimeControl( parent );
        }
        else
        {
            dateCtrl = new NDateTimeControl( this );
        }
        dateCtrl.clear();
        JTextField tf = dateCtrl.getTextField();
        tf.setOpaque( false );
        tf.setMargin(WC.JTXT_FLD_MARGIN);
        enableBox = new JCheckBox( enLabel );
        String l = Loc.removeHotChar( label.getText());
        NConeFactory.novellJCheckBox( enableBox, l+enLabel, "" );
        add( label, DsuiLayout.LABEL );

        JPanel constraintsPanel = new JPanel();
        constraintsPanel.setLayout( new BorderLayout() );
        
        // The check box is only shown when showEnableBox is set; otherwise the date is always enabled.
        if( showEnableBox )
        {
            constraintsPanel.add( enableBox, BorderLayout.WEST );
            // The box starts unticked, so this call starts the date control disabled.
            updateEnabledDate();
        }
        else
        {
            enableBox.setSelected(true);
        }
        constraintsPanel.add( dateCtrl, BorderLayout.CENTER );
        add( constraintsPanel, DsuiLayout.FIELD );
    }

    public Object getEventDispatcher()
    {
        return this;
    }

    public void setLabel( String label )
    {
        this.label.setText( label );
    }

    public void addTimeControlListener( TimeControlListener listener )
    {
        dateCtrl.addTimeControlListener( listener );
    }

    public void addItemListener( ItemListener listener )
    {
        enableBox.addItemListener( listener );
    }

    public boolean isDateEnableSelected()
    {
        return enableBox.isSelected();
    }

    public void setEnabled( boolean en )
    {
        enableBox.setEnabled( en );
        updateEnabledDate();
    }

    public void setLabelEnabled( boolean en )
    {
        label.setEnabled( en );
    }

    public void setLabelVisible( boolean visible )
    {
        label.setVisible( visible );
    }

    public void updateEnabledDate()
    {
        boolean en = enableBox.isSelected();
        dateCtrl.setEnabled( en );
        // An invalid entry is reset only when the toggle is shown and has just enabled the date.
        if ( showEnableBox && en )
        {
            boolean isValid = dateCtrl.isDataValid();

            if ( !isValid )
            {
                dateCtrl.reset();
            }
        }
    }

    public void setValue( Object value )
    {
        int date = 0;

        if (value instanceof Integer)
        {
	        date = ((Integer)value).intValue();
    	}
    	
        // Zero, negative, null and non-Integer values all take the else branch and mean no date.
        if( date > 0 )
        {
            setDate( date );
            dateCtrl.reset(); // reset custom setDate
            // Changing the box state here notifies its item listeners, such as a
            // DateTimeController registered on this editor.
            if( !enableBox.isSelected() )
            {
               enableBox.setSelected( true );
            }
        }
        else
        {
            dateCtrl.clear();
            // With the box hidden it stays ticked, so a cleared editor without a toggle still has
            // its date enabled.
            if( showEnableBox && enableBox.isSelected() )
            {
                enableBox.setSelected( false );
            }
        }
    }

    /**
     * Sets the control's date from the stored value; subclasses override this
     * for other date encodings.
     */
    protected void setDate( int gwDate )
    {
        // The multiplication is done in long: 1,000,000,000 seconds times 1000 is 10^12
        // milliseconds, far beyond the int range.
        dateCtrl.setDate( new Date( ( ( long )gwDate ) * 1000 ) );
    }

    public Object getValue()
    {
        Object date = new Integer( 0 );

        if( dateCtrl.isEnabled() && dateCtrl.isDataValid() )
        {
            date = getDate();
        }

        return date;
    }

    protected Integer getDate()
    {
        // Milliseconds are truncated to whole seconds, so 1,000,000,000,500 ms becomes
        // 1,000,000,000, and the int cast keeps the stored value 32-bit.
        long tmp = dateCtrl.getDate().getTime() / 1000;
        return new Integer( ( int )tmp );
    }
}
