package com.novell.gw.admin.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

// JLayout class for use with DirSyncUI Views
public class DsuiLayout extends GridBagLayout {
  /**
   * Values for orientation; any value other than HORIZONTAL is laid out vertically by
   * addLayoutComponent.
   */
  public final static int HORIZONTAL = 0;
  public final static int VERTICAL = 1;

  /**
   * Constraint keys for add(); they are matched with equals, so any Integer 0 or 1 selects the
   * label or field slot.
   */
  public final static Integer LABEL = new Integer(0);
  public final static Integer FIELD = new Integer(1);

  public final static int DEFAULT_WIDTH = 100;
  public final static int DEFAULT_HEIGHT = 23;
  public final static double DEFAULT_FIELD_WEIGHT = .65;

  public int preferredWidth;
  public int preferredHeight;
  public double labelWeight;
  public double fieldWeight;
  public int orientation;

  //the prototypical GridBagConstraints
  private final static GridBagConstraints labelGbc = new GridBagConstraints();
  /**
   * These shared prototypes are passed to GridBagLayout, which copies constraints on add, so
   * changing weightx before a later add does not alter components already added.
   */
  private final static GridBagConstraints fieldGbc = new GridBagConstraints();
  private final static GridBagConstraints vertLabelGbc = new GridBagConstraints();
  private final static GridBagConstraints vertFieldGbc = new GridBagConstraints();

  static {
    //gbc for horizontal layout
    labelGbc.anchor = GridBagConstraints.WEST;
    // Labels go in column 0 and fields in column 1 with gridy left relative, so each component
    // drops below the last one in its column and a label and field added in turn share a row.
    labelGbc.gridx = 0;
    labelGbc.insets = new Insets( 2,0,2,0 );
    labelGbc.weightx = 1.0;
    labelGbc.weighty = 1.0;
    labelGbc.fill = GridBagConstraints.HORIZONTAL;

    fieldGbc.anchor = GridBagConstraints.WEST;
    fieldGbc.gridx = 1;
    fieldGbc.insets = new Insets( 2,0,2,0 );
    fieldGbc.weightx = 1.0;
    fieldGbc.weighty = 1.0;
    fieldGbc.fill = GridBagConstraints.HORIZONTAL;

    //gbc for vertical layout
    vertLabelGbc.anchor = GridBagConstraints.WEST;
    // Both vertical prototypes use column 0, so each field lands below its label; the top inset on
    // labels and the bottom inset on fields separate one pair from the next.
    vertLabelGbc.gridx = 0;
    vertLabelGbc.insets = new Insets( 2,0,0,0 );
    vertLabelGbc.weightx = 1.0;
    vertLabelGbc.fill = GridBagConstraints.HORIZONTAL;

    vertFieldGbc.anchor = GridBagConstraints.WEST;
    vertFieldGbc.gridx = 0;
    vertFieldGbc.insets = new Insets( 0,0,2,0 );
    vertFieldGbc.weightx = 1.0;
    vertFieldGbc.fill = GridBagConstraints.HORIZONTAL;
  }

  /**
  * Creates a DsuiLayout instance.
  */
  public DsuiLayout() {
    this( DEFAULT_FIELD_WEIGHT, DEFAULT_WIDTH, HORIZONTAL );
  }

  /**
  * Creates a DsuiLayout instance.
  */
  public DsuiLayout( int orientation ) {
    this( DEFAULT_FIELD_WEIGHT, DEFAULT_WIDTH, orientation );
  }

  /**
  * Creates a DsuiLayout instance.
  * @param fieldWeight the weight of the field portion of each layout component.
  * The weight of the label will be the complement (1.0 - fieldWeight)
  */
  public DsuiLayout( double fieldWeight ) {
    this( fieldWeight, DEFAULT_WIDTH, HORIZONTAL );
  }

  /**
  * Creates a DsuiLayout instance.
  * @param fieldWeight the weight of the field portion of each layout component.
  * The weight of the label will be the complement (1.0 - fieldWeight)
  */
  public DsuiLayout( double fieldWeight, int width ) {
    this( fieldWeight, width, HORIZONTAL );
  }

  /**
  * Creates a DsuiLayout instance.
  * @param fieldWeight the weight of the field portion of each layout component.
  */
  public DsuiLayout( double fieldWeight, int width, int orientation ) {
    super();
    this.orientation = orientation;

    //width
    if( width > 0 ) {
      preferredWidth = width;
    } else {
      preferredWidth = DEFAULT_WIDTH;
    }

    //height
    preferredHeight = DEFAULT_HEIGHT;

    //weighting
    if( fieldWeight > 0.0 && fieldWeight < 1.0 ) {
      this.fieldWeight = fieldWeight;
    } else {
      this.fieldWeight = DEFAULT_FIELD_WEIGHT;
    }

    this.labelWeight = 1.0 - this.fieldWeight;
  }

  /**
  * Adds the specified component with the specified constraint to the layout.
  * @param comp the component to be added
  * @param constraint the constraint
  */
  public void addLayoutComponent(Component comp, Object constraint) {
    if( comp instanceof JComponent ) {
      JComponent jcomp = (JComponent)comp;
      Dimension pSize = new Dimension();
      pSize.height = preferredHeight;
      // constraint must not be null. Preferred width is the total width split by weight: 100 with
      // .65 gives a field 65 wide and a label of about 35, truncated; height is always 23.
      if( constraint.equals( LABEL ) ) {
        //label
        pSize.width = (int)(preferredWidth * labelWeight);
        jcomp.setPreferredSize( pSize );
        labelGbc.weightx = labelWeight;
        if( orientation == HORIZONTAL ) {
          super.addLayoutComponent( jcomp, labelGbc );
        } else {
          super.addLayoutComponent( jcomp, vertLabelGbc );
        }
      } else if( constraint.equals( FIELD ) ) {
        //field
        pSize.width = (int)(preferredWidth * fieldWeight);
        jcomp.setPreferredSize( pSize );
        fieldGbc.weightx = fieldWeight;
        if( orientation == HORIZONTAL ) {
          super.addLayoutComponent( jcomp, fieldGbc );
        } else {
          super.addLayoutComponent( jcomp, vertFieldGbc );
        }
      }
    } else {
      //Wrap non-JComponent in a JComponent so we can use the
      //JComponent.setPreferredSize() method to size the component.
      Container parent = comp.getParent();
      // The component must already have a parent. The wrapping panel is added back with the same
      // constraint, which re-enters this method as a JComponent and is sized there.
      parent.remove( comp );
      Container client = new JPanel();
      client.setLayout( new BorderLayout() );
      client.add( comp, BorderLayout.CENTER );
      parent.add( client, constraint );
    }
  }
}
