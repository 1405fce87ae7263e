/*
 * Lays out one left-aligned row holding a fixed-width leading label, an IncrementBox and a
 * trailing label, and exposes the box's value and text field. The min, max, val and adj arguments
 * go unchanged to the IncrementBox constructor.
 */
package com.novell.gw.admin.link;

import com.novell.gw.admin.widgets.IncrementBox;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 *	CounterPanel2 is a JPanel containing a label, an IncrementBox and a trailing label
 */
public class CounterPanel2 extends JPanel
{
	private	IncrementBox	ibox			= null;


	public CounterPanel2( String label1, String label2, int min, int max, int val, int adj )
	{
		setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );

		// A fixed 280-pixel preferred width puts the IncrementBox at the same horizontal offset in
		// every CounterPanel2, whatever the label text.
		Dimension labeldim = new Dimension( 280, Misc.FLD_HT );
		JLabel l1 = new JLabel(label1);
		l1.setPreferredSize( labeldim );
		l1.setAlignmentY( JLabel.CENTER_ALIGNMENT );

		ibox = new IncrementBox(min, max, val, adj);
		((JComponent)ibox).setAlignmentY( JComponent.CENTER_ALIGNMENT );
		((JComponent)ibox).setBorder( new EmptyBorder( 0, 5, 0, 5 ) );

		JLabel l2 = new JLabel(label2);
		l2.setAlignmentY( JLabel.CENTER_ALIGNMENT );

		JPanel row = new JPanel( new FlowLayout(FlowLayout.LEFT, 0, 0 ), true );
		row.add( l1 );
		row.add( ibox );
		row.add( l2 );
		add(row);

// end CounterPanel2 constructor
	}

  /**
   * The getters and the setter delegate to the IncrementBox, so the value is held there and not in
   * this panel.
   */
  public JTextField getTextField(){ return ibox.getTextField(); }

  public int getValue(){ return ibox.getValue(); }
  public void setValue(int i){ ibox.setValue( i ); }

// end class CounterPanel2
}
