/*
 * Builds, on first paint, a form of twenty string editors bound through one shared model to the
 * user's X.400 directory context. The editors are grouped into personal, O/R, organizational unit
 * and domain-defined sections. Editing is enabled only when an X.400 context is found and the
 * proxy allows property editing. In that case the panel listens on the context, so the first
 * change marks it dirty and flags the proxy as modified, and saveData later commits it. For
 * associated users a second listener on the NDS context watches "NGW: GroupWise ID" and re-enables
 * or blanks the form as the association changes.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.UserDirContext;
import com.novell.gw.admin.directory.X400DirContext;
import com.novell.gw.admin.ui.Dsui;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.DsuiView;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class GWx400Panel extends JPanel implements ActionListener, MiniPageSnapin, PropertyChangeListener {

    /**
     * Indexes 0 to 19 match the attribute bindings made in initComponents; every loop over the
     * editors depends on that order.
     */
    private StringEditor[] editors;
    private JButton removeButton;

    /**
     * Guards paint so that initComponents runs once.
     */
    private boolean wasPainted;
    /**
     * Set by the first property change; cleared when the context is re-fetched or reset. saveData
     * commits only while it is true.
     */
    private boolean dirty;
    private ExtendedDirContext dirCtx;
    /**
     * Stays null when no user context can be resolved or the lookup fails, and a null here
     * disables the panel.
     */
    private X400DirContext x400Ctx;
    private PageProxy proxy;

    /**
     * No components are built here; initComponents is deferred to the first paint.
     */
    public GWx400Panel(PageProxy proxy) {
        this.proxy = proxy;
        this.dirCtx = proxy.getDirCtx();
    }

    public void initComponents() {
        setLayout(new BorderLayout());
        JPanel buttonPane;
        JPanel p = new JPanel();
        p.setBorder(new EmptyBorder(10, 10, 10, 10));
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

        // Get the X400 info key
        UserDirContext userDirCtx = null;
        // An association yields a user context only when it has a valid GroupWise context. Any
        // other dirCtx is cast directly and must be a UserDirContext.
        if(dirCtx instanceof GwAssocContext) {
            GwAssocContext gwassoc = (GwAssocContext)dirCtx;
            if(gwassoc.hasValidGwDirContext() ) {
                userDirCtx = (UserDirContext)gwassoc.getGwDirContext();
            }
        } else {
            userDirCtx = (UserDirContext)dirCtx;
        }

        if (userDirCtx != null) {
            try {
                x400Ctx = userDirCtx.getX400DirContext();
            } catch (NamingException e){
                ErrorUtils.showError(proxy.getMPEC(), e);
            }
        }
        // The model may wrap a null context; the editors are still built and are disabled further
        // down.
        EdcModel model = new EdcModel(x400Ctx);
        // Two layouts are shared. The one built with 0.30 goes to indexes 1 and 3 (initials and
        // generation), and every other editor uses the one built with 0.55.
        DsuiLayout layout1 = new DsuiLayout(0.30);
        DsuiLayout layout2 = new DsuiLayout(0.55);
        editors = new StringEditor[20];
        for(int i = 0; i < editors.length; i++) {
            if (i == 1 || i == 3) {
                editors[i] = new StringEditor(layout1);
            } else {
                editors[i] = new StringEditor(layout2);
            }
        }

        JPanel perPane;
        JPanel orPane;
        JPanel ouPane;
        JPanel domPane;

        Insets dlgIn = new Insets(0, 5, 5, 5);
        perPane = new JPanel();
        perPane.setLayout(new GridLayout(2, 2, 10, 0));
        Border bord = new TitledBorder(Resource2.getString("PersonalNamingAttributes"));
        Border s = new EmptyBorder(dlgIn);
        perPane.setBorder(new CompoundBorder(bord, s));
        // Each Dsui ties one attribute descriptor to the shared model and to its editor; only the
        // editor is added to the panel.
        Dsui dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_GIVEN_NAME), model, editors[0]);
        perPane.add(editors[0]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_INITIALS), model, editors[1]);
        perPane.add(editors[1]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_LAST_NAME), model, editors[2]);
        perPane.add(editors[2]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_GENERATION), model, editors[3]);
        perPane.add(editors[3]);

        p.add(perPane);

        p.add(Box.createVerticalStrut(10));
        orPane = new JPanel();
        orPane.setLayout(new GridLayout(2, 2, 10, 0));
        bord = new TitledBorder(Resource2.getString("ORNamingAttributes"));
        s = new EmptyBorder(dlgIn);
        orPane.setBorder(new CompoundBorder(bord, s));
        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_COUNTRY), model, editors[4]);
        orPane.add(editors[4]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_ORG), model, editors[5]);
        orPane.add(editors[5]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_ADMD), model, editors[6]);
        orPane.add(editors[6]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_PRMD), model, editors[7]);
        orPane.add(editors[7]);
        p.add(orPane);

        p.add(Box.createVerticalStrut(10));

        ouPane = new JPanel();
        ouPane.setLayout(new GridLayout(2, 2, 10, 0));
        bord = new TitledBorder(Resource2.getString("OrganizationUnits"));
        s = new EmptyBorder(dlgIn);
        ouPane.setBorder(new CompoundBorder(bord, s));

        // A GridLayout fills row by row, so binding OU1, OU3, OU2, OU4 in this order puts OU1 and
        // OU2 in the left column and OU3 and OU4 in the right.
        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_OU1), model, editors[8]);
        ouPane.add(editors[8]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_OU3), model, editors[9]);
        ouPane.add(editors[9]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_OU2), model, editors[10]);
        ouPane.add(editors[10]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_OU4), model, editors[11]);
        ouPane.add(editors[11]);
        p.add(ouPane);

        p.add(Box.createVerticalStrut(10));

        domPane = new JPanel();
        // Four rows of two place each domain-defined type beside its value on the same row.
        domPane.setLayout(new GridLayout(4, 2, 10, 0));
        bord = new TitledBorder(Resource2.getString("DomainDefinedAttributes"));
        s = new EmptyBorder(dlgIn);
        domPane.setBorder(new CompoundBorder(bord, s));

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_DDA_TYPE1), model, editors[12]);
        domPane.add(editors[12]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_DDA_VALUE1), model, editors[13]);
        domPane.add(editors[13]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_DDA_TYPE2), model, editors[14]);
        domPane.add(editors[14]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_DDA_VALUE2), model, editors[15]);
        domPane.add(editors[15]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_DDA_TYPE3), model, editors[16]);
        domPane.add(editors[16]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_DDA_VALUE3), model, editors[17]);
        domPane.add(editors[17]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_DDA_TYPE4), model, editors[18]);
        domPane.add(editors[18]);

        dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_X400_DDA_VALUE4), model, editors[19]);
        domPane.add(editors[19]);
        p.add(domPane);

        p.add(Box.createVerticalStrut(10));
        buttonPane = new JPanel();
        buttonPane.setLayout( new GridBagLayout() );

        removeButton  = Resource2.getButton("RemoveX400InfoKey");
        removeButton.addActionListener(this);

        buttonPane.add(removeButton, new GridBagConstraints());
        p.add(buttonPane);

        add(new JScrollPane(p), BorderLayout.CENTER);

        // Both a context and editing permission are needed. Without them the current values stay
        // visible but cannot be edited.
        boolean enabled = x400Ctx != null && proxy.allowPropertyEditing();
        if (enabled) {
            ((ExtendedDirContextImpl)x400Ctx).addPropertyChangeListener(this);
        } else {
            setPanelEnabled(false /* Disabled */,
                            false /* Don't clear values */);
        }

        // userPropertyChange will handle enabling if we have
        // an associated class.
		if(dirCtx instanceof GwAssocContext ) {
            // Watch for changes to the user object of this type to track
            // when we should re-enable the X400 object creation dynamically.
            ((PropertyChangeObservable)((GwAssocContext)dirCtx).getNdsDirContext()).
                addPropertyChangeListener(new PropertyChangeListener() {
                        // Forwards every change on the NDS user object to userPropertyChange,
                        // which filters for the GroupWise ID.
                        public void propertyChange(PropertyChangeEvent ev) {
                            userPropertyChange(ev);
                        }
                });
        }
    }

    /**
     * Enabling re-fetches the X.400 context through the association, which assumes dirCtx is a
     * GwAssocContext. It then moves the listener to the new context, builds a fresh model and
     * clears dirty. Disabling with clearContext rebinds the editors to a model over null, which
     * blanks them. Disabling without it keeps the current binding. If the re-fetch fails, model
     * stays null and the editors keep their old binding but still take the enable flag.
     */
    private void setPanelEnabled(boolean enable, boolean clearContext) {
        EdcModel model = null;
        if (enable) {
            try {
                // The listener is dropped first so that changes on the replaced context no longer
                // mark this panel dirty.
                if (x400Ctx != null) {
                    ((ExtendedDirContextImpl)x400Ctx).removePropertyChangeListener(this);
                }

                // Re-fetch the X400 context from the GroupWise user context.
                UserDirContext userDirCtx = (UserDirContext)((GwAssocContext)dirCtx).getGwDirContext();
                x400Ctx = userDirCtx.getX400DirContext();
                ((ExtendedDirContextImpl)x400Ctx).addPropertyChangeListener(this);

                model = new EdcModel(x400Ctx);
                dirty = false;
            } catch (NamingException ne) {
                ErrorUtils.showError(proxy.getMPEC(), ne);
            }
        }  else if (clearContext) {
            model = new EdcModel(null);
        }

        // A new model must be set on both the view and its controller before updateValue refreshes
        // the displayed text.
        for(int i = 0; i < editors.length; i++) {
            StringEditor field = editors[i];
            if(model != null) {
                ((DsuiView)field).setModel(model);
                ((DsuiView)field).getController().setModel(model);
                ((DsuiView)field).updateValue();
            }
            field.setEnabled(enable);
        }

        // The remove button always follows the same enabled state as the editors.
        removeButton.setEnabled(enable);
    }

    /**
     * Builds the components on the first paint. revalidate is needed so that the children added
     * during painting get laid out.
     */
    public void paint(Graphics g) {
        if(!wasPainted) {
            wasPainted = true;
            initComponents();
            revalidate();
        }
        super.paint(g);
    }

    /**
     * Returns true without committing when nothing changed. If the commit fails, the error is
     * shown and false is returned.
     */
    public boolean saveData() {
        if (dirty) {
            try {
                ((ExtendedDirContextImpl)x400Ctx).commit();
            } catch(NamingException e) {
                Debug.traceException(e);
                ErrorUtils.showError(proxy.getMPEC(), e);
                return false;
            }
        }

        return true;
    }

    /**
     * Only the first change after a clean state calls setModified; later changes only find dirty
     * already set.
     */
    public void propertyChange(PropertyChangeEvent pce) {
        if (!dirty) {
            dirty = true;
        	proxy.setModified();
        }
    }

    /**
     * Example: the old ID is "x" and the new one is null, so clearContext is true and the editors
     * are blanked if editing is not allowed. When the ID goes from null to a value, clearContext
     * is false; if editing is allowed, setPanelEnabled(true, …) re-fetches and enables the form.
     */
    public void userPropertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equalsIgnoreCase("NGW: GroupWise ID") ) {
            Object oldValue = pce.getOldValue();
            Object newValue = pce.getNewValue();
            boolean clearContext = (oldValue != null && newValue == null);
            setPanelEnabled(proxy.allowPropertyEditing(), clearContext);
        }
    }

    /**
     * Asks for confirmation before the X.400 data is reset. Focus returns to the parent whether or
     * not the user confirms.
     */
    public void actionPerformed(ActionEvent ev) {
        NMsgBox nbs = new NMsgBox(this,
                                  Resource2.getString("GWAdmin"),
                                  Resource2.getString("X400DeleteWarning"),
                                  0 );
        // The context is reset, every editor refreshed and dirty cleared only when launch returns
        // 8.
        if(nbs.launch() == 8) {
            try {
                // Reset the x400 context now.
                x400Ctx.reInitContext();

                for(int i = 0; i < editors.length; i++) {
                    ((DsuiView)editors[i]).updateValue();
                }

                dirty = false;
            } catch (NamingException ne) {
                ErrorUtils.showError(proxy.getMPEC(), ne);
            }
        }
        getParent().requestFocus();
    }
}
