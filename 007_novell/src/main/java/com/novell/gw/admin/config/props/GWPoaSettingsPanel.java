/*
 * Builds a scrollable property page that edits a fixed set of directory attributes through one
 * DsuiGroup, followed by a TitledAccessPanel for the HTTP user and password attributes. The proxy
 * supplies the directory context, the NDS object and the edit permission. All of the layout is
 * built once in the constructor. Every editor in the group reads and writes through a single
 * EdcModel over that context. saveData reports the outcome of ErrorUtils.validateSslState on the
 * same context.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.ns.NSObject;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.BooleanEditor;
import com.novell.gw.admin.ui.ChoiceEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.FileEditor;
import com.novell.gw.admin.ui.IncrementEditor;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.utility.mpec.MPEC;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;

/**
 * Implements MiniPageSnapin so the hosting page can ask it to save through saveData.
 */
public class GWPoaSettingsPanel extends JScrollPane
implements ItemListener, MiniPageSnapin
{
   private JCheckBox sslCheck;
   private BooleanEditor sslView;
   private FileEditor sslFileView;
   private MPEC mpec;
   private ExtendedDirContext gwObj;      // the gwcontext object
   private NSObject nsObj;                // the NDS object
   /**
    * Source of the directory context, the NDS object and the edit permission; it is only read
    * while the page is being built.
    */
   private GWPageProxy proxy;
   private Box outerBox;            // the box that surrounds the controls box
   private Box innerBox;            // the box for the controls
   private DsuiGroup group;        // contains our controls


   /**
    * gwObj and nsObj must be assigned before initComponents runs, because the model created there
    * wraps gwObj.
    */
   public GWPoaSettingsPanel(GWPageProxy proxy)
   {
      // The page scrolls only vertically. The 20-pixel struts added around the content set its
      // side margins.
      super(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

      this.proxy = proxy;
      gwObj = proxy.getDirCtx();
      nsObj = proxy.getNSObject();
      initComponents();
   }

   private void initComponents()
   {
      // Copied once, so a later change in the proxy's permission does not reach controls that were
      // already built.
      boolean allowPropertyEditing = proxy.allowPropertyEditing();

      innerBox = Box.createVerticalBox();
      innerBox.add(Box.createVerticalStrut(20));

      // This one model backs every editor added below, so all of these attributes are read from
      // and written to gwObj.
      EdcModel model = new EdcModel( gwObj );

      group = new DsuiGroup( model );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_MSG_FILE_HIGH ),
                     new ChoiceEditor() );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_POA_NUM_THREADS ),
                     new IncrementEditor( 1, 30 ) );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_POA_TCPIP ),
                     new BooleanEditor() );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_POA_TCP_THREADS ),
                     new IncrementEditor( 1, 50 ) );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_MAX_PHYS_CONN ),
                     new IncrementEditor( 0x30, 4096 ) );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_MAX_APP_CONN ),
                     new IncrementEditor( 0x40, 16384 ) );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_CACHE ),
                     new BooleanEditor() );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_POA_QUICKFINDER ),
                     new BooleanEditor() );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_POA_QF_BASE_OFF ),
                     new IncrementEditor( 0, 23 ) );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_QF_IDXUPD_INT ),
                     new IncrementEditor( 0, 999 ) );
      group.addDsui(new DsuiAttrDescriptor( FDocConst.ATTR_POA_REBUILD ),
                     new BooleanEditor());
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_POA_GWCHECK_THREADS ),
                     new IncrementEditor( 1, 8 ) );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_POA_DSKCHK_INTERVAL ),
                     new IncrementEditor( 0, 999 ) );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_POA_DSKCHK_DELAY ),
                     new IncrementEditor( 0, 999 ) );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_POA_NIGHT_MTN ),
                     new BooleanEditor() );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_POA_NIGHT_MTN_OFF ),
                     new IncrementEditor( 0, 23 ) );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_POA_ADDRBK_MTN ),
                     new BooleanEditor() );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_POA_ADDRBK_MTN_OFF ),
                     new IncrementEditor( 0, 23 ) );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_UTILIZATION_PCNT ),
                     new IncrementEditor( 0, 100 ) );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_SLEEP_TIME ),
                     new IncrementEditor( 0, 999 ) );
      // A DsuiLayout built with 0.60 is passed only to this editor, unlike the others. Despite the
      // local name CacheLimit, it edits ATTR_POA_MAX_PCT_PRIME_THREADS.
      DsuiLayout layout = new DsuiLayout(0.60D);
      IncrementEditor CacheLimit = new IncrementEditor(layout, 0, 100);
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_POA_MAX_PCT_PRIME_THREADS ), CacheLimit);
      
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_POA_SNMP ),
                     new BooleanEditor() );
      group.addDsui( new DsuiAttrDescriptor( FDocConst.ATTR_SNMP_COMMUNITY_GET ),
                     new StringEditor() );
      // When the proxy forbids property editing, the whole group is disabled in one call after all
      // editors have been added.
      group.setEnabled( allowPropertyEditing );

      innerBox.add(Box.createVerticalStrut(2));
      innerBox.add( group.getView() );
      innerBox.add( Box.createVerticalStrut(5) );

      // The HTTP user and password attributes are passed as string forms of their FDocConst ids,
      // together with the HTTPSettings key. The panel receives the same proxy, so it works against
      // the same object.
      TitledAccessPanel tap = new TitledAccessPanel( proxy,
                                                     String.valueOf(FDocConst.ATTR_HTTP_USER),
                                                     String.valueOf(FDocConst.ATTR_HTTP_PASSWORD),
                                                     "HTTPSettings" );
      tap.setEnabled( allowPropertyEditing );
      innerBox.add( tap );
      innerBox.add( Box.createVerticalStrut( 20 ) );

      // Wraps the vertical control box in a horizontal box with a 20-pixel strut on each side.
      // That wrapper becomes the scroll pane's viewport view.
      outerBox = Box.createHorizontalBox();
      outerBox.add( Box.createHorizontalStrut(20) );
      outerBox.add( innerBox );
      outerBox.add( Box.createHorizontalStrut(20) );
      setViewportView(outerBox);

      updateSslFileEnabling();
   }

   private void updateSslFileEnabling()
   {
   }

   public void itemStateChanged( ItemEvent e )
   {
      updateSslFileEnabling();
   }

   /**
    * The save result is exactly what ErrorUtils.validateSslState returns for gwObj, with this
    * panel passed along. A false return tells the host that this page did not save.
    */
   public boolean saveData()
   {
      return ErrorUtils.validateSslState( gwObj, this );
   }

}
