/*
 * Builds a settings panel that edits the client release and intruder lockout attributes of one
 * directory object, through editor groups bound to a shared EdcModel. The constructor lays out
 * four groups. When property editing is allowed it runs the two enabling routines once; otherwise
 * it disables every group. It then registers the panel as a property-change listener on the
 * object. Afterwards, propertyChange reacts to edits of the release version and the lockout
 * switch: the version decides whether the release date and old-client editors can be used, and the
 * lockout switch enables the three lockout counters and fills in defaults for any that are unset.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.BooleanEditor;
import com.novell.gw.admin.ui.DateTimeEditor;
import com.novell.gw.admin.ui.DosDateEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.IncrementEditor;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;

import java.awt.BorderLayout;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.JPanel;

public class GWClientAccessSettingsPanel
  extends JPanel
  implements PropertyChangeListener
{

  /**
   * These keys are the numeric attribute IDs turned into strings, the form that getAttrValue,
   * setAttrValue and change-event property names use; propertyChange compares event names against
   * them with equals.
   */
  private static final String ATTR_GW_CLIENT_RELEASE_VER =
      String.valueOf( FDocConst.ATTR_GW_CLIENT_RELEASE_VER );

  private static final String INTRUDER_LOCKOUT_ENABLE =
      String.valueOf( FDocConst.ATTR_INTRUDER_LOCKOUT_ENABLE );

  private static final String INTRUDER_LOCKOUT_ATTEMPTS =
      String.valueOf( FDocConst.ATTR_INTRUDER_LOCKOUT_ATTEMPTS );

  private static final String INTRUDER_LOCKOUT_ATT_INTVL =
      String.valueOf( FDocConst.ATTR_INTRUDER_LOCKOUT_ATT_INTVL );

  private static final String INTRUDER_LOCKOUT_RST_INTVL =
      String.valueOf( FDocConst.ATTR_INTRUDER_LOCKOUT_RST_INTVL );

  private DosDateEditor dateEditor;

  private BooleanEditor oldEditor;

  private boolean allowEdit;

  private IncrementEditor maxAttemptsInc;

  private IncrementEditor attemptTimeInc;

  private IncrementEditor lockoutTimeInc;

  private ExtendedDirContext obj;

  private GWPageProxy proxy;

  /**
   * Lets updateVersionEnabling skip writing editor values on its first call, so opening the panel
   * only sets enabling and leaves the loaded date and flag untouched; that first call clears it.
   */
  private boolean firstTime = true;

  public GWClientAccessSettingsPanel( GWPageProxy proxy )
  {
    super();
    this.proxy = proxy;
    this.obj = proxy.getDirCtx();
    proxy.getNSObject();

    allowEdit = proxy.allowPropertyEditing();

    // Layout the panel
    setLayout( new BorderLayout( 0, 0 ) );
    Container headerBox = Box.createVerticalBox();

    // Collection of things that we put together
    EdcModel edcModel = new EdcModel( obj );

    // Layouts with fixed label proportions so the fields line up under one another
    DsuiLayout selectLayout = new DsuiLayout( 0.535 );
    DsuiLayout strLayout = new DsuiLayout( 0.55 );

    DsuiGroup g = new DsuiGroup( edcModel );
    dateEditor = new DosDateEditor( strLayout, null, false );
    oldEditor = new BooleanEditor();

    g.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_GW_CLIENT_RELEASE_VER ),
		    new StringEditor( selectLayout ) );

    DsuiGroup g5 = new DsuiGroup( edcModel );
    g5.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_GW_CLIENT_RELEASE_DATE ), dateEditor );

    g5.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_LOCKOUT_OLD_CLIENTS ), oldEditor );

    DsuiGroup g2 = new DsuiGroup( edcModel );
    g2.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_ENTITY_RESERVED ), new BooleanEditor() );

    // The three lockout editors are kept in fields because updateIntruderEnabling toggles their
    // enabling and pushes default values into them.
    maxAttemptsInc = new IncrementEditor( strLayout, 3, 10 );
    attemptTimeInc = new IncrementEditor( strLayout, 15, 60 );
    lockoutTimeInc = new IncrementEditor( strLayout, 15, Integer.MAX_VALUE );

    g2.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_INTRUDER_LOCKOUT_ENABLE ), new BooleanEditor() );

    DsuiGroup g3 = new DsuiGroup( edcModel );
    g3.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_INTRUDER_LOCKOUT_ATTEMPTS ), maxAttemptsInc );
    g3.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_INTRUDER_LOCKOUT_ATT_INTVL ), attemptTimeInc );
    g3.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_INTRUDER_LOCKOUT_RST_INTVL ), lockoutTimeInc );

    // Add required and optional fields
    headerBox.add( g.getView() );
    // The g5 and g3 groups are indented 20 pixels so they sit under the version field and the
    // lockout checkbox that control their enabling.
    headerBox.add( getIndentedBoxFromGroup( g5 ) );
    headerBox.add( g2.getView() );
    headerBox.add( getIndentedBoxFromGroup( g3 ) );

    // Put at top of panel
    headerBox.add( Box.createVerticalGlue() );

    Container headerPanel = Box.createHorizontalBox();
    headerPanel.add( Box.createHorizontalStrut( 10 ) );
    headerPanel.add( headerBox );
    headerPanel.add( Box.createHorizontalStrut( 10 ) );
    add( headerPanel, BorderLayout.NORTH );

    // Passing true to updateIntruderEnabling marks the loading pass, which sets enabling but
    // writes no defaults into the object.
    if( allowEdit )
    {
      updateVersionEnabling();
      updateIntruderEnabling( true );
    }
    else
    {
      g.setEnabled( false );
      g5.setEnabled( false );
      g2.setEnabled( false );
      g3.setEnabled( false );
    }

    ((PropertyChangeObservable)obj).addPropertyChangeListener( this );
  }

  private Box getIndentedBoxFromGroup( DsuiGroup g )
  {
    Box b = Box.createHorizontalBox();
    b.add( Box.createHorizontalStrut( 20 ) );
    b.add( g.getView() );
    return b;
  }

  private void updateVersionEnabling()
  {
    try
    {
      boolean isNull = false;
      // isNull ends true only when the version attribute is present and not "", so a null or empty
      // version disables the date and old-client editors and their labels.
      String version = (String)obj.getAttrValue( ATTR_GW_CLIENT_RELEASE_VER );
      if( version != null )
        isNull = !( version.equals( "" ) );

      ((DateTimeEditor)dateEditor).setEnabled( isNull );
      ((DateTimeEditor)dateEditor).setLabelEnabled( isNull );
      oldEditor.setEnabled( isNull );

      if( firstTime )
        firstTime = false;
      else
      {
        // On later calls a present version makes the date editor re-apply its calendar value,
        // while a cleared version writes 0 through both the date editor and the old-client editor.
        if( isNull )
        {
          // force editor to set its value to attr value
          dateEditor.setValue( dateEditor.getCalendarValue() );
        }
        else
        {
          // reset to zero
          Integer val = new Integer( 0 );
          dateEditor.setValue( val );
          oldEditor.setValue( val );
        }
      }
    }
    catch( NamingException ex )
    {
      // A failed read is only traced; if getAttrValue throws, enabling stays as it was before the
      // call.
      Debug.traceException( ex );
      Debug.trace( "GWClientAccessSettingsPanel.updateVersionEnabling ex= "
	+ ex );
    }
  }

  private void updateIntruderEnabling( boolean loading )
  {
    try
    {
      boolean isChecked = false;
      // The switch is read as an Integer and any nonzero value counts as on; a missing value
      // counts as off, and a value of another type would throw ClassCastException.
      Object o = obj.getAttrValue( INTRUDER_LOCKOUT_ENABLE );

      if( o != null )
      {
        isChecked = ( ( ( Integer )o ).intValue() != 0 );
      }

      // Sets the enabled/disabled state of the fields in the lockout settings ui
      maxAttemptsInc.setEnabled( isChecked );
      maxAttemptsInc.setLabelEnabled( isChecked );
      attemptTimeInc.setEnabled( isChecked );
      attemptTimeInc.setLabelEnabled( isChecked );
      lockoutTimeInc.setEnabled( isChecked );
      lockoutTimeInc.setLabelEnabled( isChecked );

      // Defaults are written only on a user change that turns lockout on; while loading or when
      // lockout is off the method stops after setting enabling.
      if( loading || !isChecked )
	return;

      // set defaults if null
      if( obj.getAttrValue( INTRUDER_LOCKOUT_ATTEMPTS ) == null )
      {
        obj.setAttrValue( INTRUDER_LOCKOUT_ATTEMPTS, new Integer( 5 ) );
        maxAttemptsInc.setValue( new Integer( 5 ) );
      }
      if( obj.getAttrValue( INTRUDER_LOCKOUT_ATT_INTVL ) == null )
      {
        obj.setAttrValue( INTRUDER_LOCKOUT_ATT_INTVL, new Integer( 30 ) );
        attemptTimeInc.setValue( new Integer( 30 ) );
      }
      if( obj.getAttrValue( INTRUDER_LOCKOUT_RST_INTVL ) == null )
      {
        obj.setAttrValue( INTRUDER_LOCKOUT_RST_INTVL, new Integer( 30 ) );
        lockoutTimeInc.setValue( new Integer( 30 ) );
      }

    }
    catch( NamingException ex )
    {
      Debug.traceException( ex );
      Debug.trace( "GWClientAccessSettingsPanel.updateIntruderEnabling ex= "
	+ ex );
    }
  }

  public void propertyChange( PropertyChangeEvent evt )
  {
    // The two checks are independent; any other property name is ignored.
    String propertyName = evt.getPropertyName();
    if( propertyName.equals( ATTR_GW_CLIENT_RELEASE_VER ) )
    {
      updateVersionEnabling();
    }
    if( propertyName.equals( INTRUDER_LOCKOUT_ENABLE ) )
    {
      updateIntruderEnabling( false );
    }
  }

}
