/*
 * Builds a vertical column of OK, Cancel and Help buttons, each fetched from Resource by key and
 * wired to its own optional listener. The public constructor passes the fixed spacing to the
 * private one, which stacks the buttons with BoxLayout and puts rigid gaps between them.
 */
package com.novell.gw.admin.link;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * ButtonPanel puts together a really simple vertical set of
 * OK, Cancel, and Help buttons.
 */
public class ButtonPanel extends JPanel
{
	public final static int BUTTON_V_SPACING = 10;

	public JButton 			cancelBtn = null;
	public JButton 			okBtn = null;
	public JButton 			helpBtn = null;
	private Dimension 		verticalSpace = null;


	public ButtonPanel( ActionListener al1, ActionListener al2, ActionListener al3 )
	{
		this( al1, al2, al3, BUTTON_V_SPACING );
	}


	private ButtonPanel( ActionListener al1, ActionListener al2, ActionListener al3, int vSpace )
	{
		super( true );

		// Each gap is a rigid area 1 pixel wide and vSpace tall, so 10 pixels with the default
		// spacing.
		verticalSpace = new Dimension( 1, vSpace );

		this.setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
		// The same spacing constant pads the left and right edges, while the top and bottom get
		// none.
		this.setBorder( new EmptyBorder( 0, BUTTON_V_SPACING, 0, BUTTON_V_SPACING ) );

		okBtn = Resource.getButton( "OKKey" );
		// A null listener leaves its button in place with no handler attached.
		if( al1 != null )
		{
				okBtn.addActionListener( al1 );
		}
		cancelBtn = Resource.getButton( "CancelKey" );
		if( al2 != null )
		{
			cancelBtn.addActionListener( al2 );
		}
		helpBtn = Resource.getButton( "HelpKey" );
		if( al3 != null )
		{
			helpBtn.addActionListener( al3 );
		}

		add( okBtn );
		add( Box.createRigidArea( verticalSpace ) );
		add( cancelBtn );
		add( Box.createRigidArea( verticalSpace ) );
		add( helpBtn );
	}


}
