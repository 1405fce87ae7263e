/*
 * Builds an editable property page for a domain from a group of attribute editors bound to the
 * proxy's directory context. The UNC path editor is added only when type is not 4, and it is the
 * only editor whose changes this panel watches. When the UNC path changes, propertyChange derives
 * a local path from it and writes that into the domain directory attribute of the same context.
 * saveData then commits the context, so both values go out in one commit.
 */
package com.novell.gw.admin.config.props;

import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.util.Path;
import com.novell.gw.admin.ui.ChoiceEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.FileEditor;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.MappedEditor;
import com.novell.gw.admin.ui.PropertyChangeController;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.TextAreaEditor;
import com.novell.gw.admin.ui.TimeZoneEditor;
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

public class GWExtDomInfoPanel extends JPanel
	implements MiniPageSnapin, PropertyChangeListener
{
	private ExtendedDirContext obj;
	private GWExtPageProxy proxy;
	private FileEditor fileEditor;

	/**
	 * type selects the layout; with type 4 fileEditor stays null and propertyChange ignores path
	 * events.
	 */
	public GWExtDomInfoPanel(GWExtPageProxy proxy, int type)
	{
		fileEditor = null;
		this.proxy = proxy;
		obj = proxy.getDirCtx();
		Container panel = Box.createVerticalBox();
		setLayout(new BorderLayout(0, 0));
		panel.add( Box.createVerticalStrut( 20 ) );

		EdcModel model = new EdcModel(obj);
		DsuiGroup group = new DsuiGroup(model);

		group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_DOM_NAME,
			Resource2.getString("Domain")));

		group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_DESCRIPTION,
			Resource2.getString("Description")),
			new TextAreaEditor(), new StringController());

		// Without this editor there is no UNC path field and no derived domain directory update.
		if( type != 4 )
		{
			fileEditor = new FileEditor( proxy.getMPEC() );
			group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_UNC_PATH,
				Resource2.getString("UNCPath")),
				fileEditor, new PropertyChangeController());
		}

		group.addDsui( new DsuiAttrDescriptor(
			50161,
			Resource2.getString("DomType")),
			new MappedEditor() );

		group.addDsui( new DsuiAttrDescriptor(
			FDocConst.ATTR_TZ_ID, Resource2.getString("TimeZone")),
			new TimeZoneEditor( GWServiceSnapin.getInitialContext()),
			new ItemController());

		group.addDsui( new DsuiAttrDescriptor(
			FDocConst.ATTR_REAL_VERSION, Resource2.getString("DBVersion")),
			new ChoiceEditor("63110c") );

		panel.add(group.getView());
		panel.add(Box.createVerticalStrut(20));
		panel.add(Box.createVerticalGlue());

		Container hbox = Box.createHorizontalBox();
		hbox.add(Box.createHorizontalStrut(20));
		hbox.add(panel);
		hbox.add(Box.createHorizontalStrut(20));
		add(hbox, BorderLayout.NORTH);

		// Editors stay enabled by default and are disabled only when the proxy forbids editing.
		if( !proxy.allowPropertyEditing() )
		{
			group.setEnabled(false);
		}

		((PropertyChangeObservable)obj).addPropertyChangeListener(this);
	}

	/**
	 * Commits the context once; on a NamingException the error is shown against the proxy's MPEC
	 * and false is returned.
	 */
	public boolean saveData()
	{
		boolean success = true;

		try
		{
			obj.commit();
		}
		catch(NamingException e)
		{
			Debug.trace(
			"GWExtDomInfoPanel.saveData: ex= " +e );
			ErrorUtils.showError(proxy.getMPEC(), e);
			success = false;
		}

		return success;
	}

	/**
	 * Keeps the domain directory attribute in step with the UNC path typed into fileEditor.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Code to handle FileEditor changes.
		if( evt.getPropertyName().equals(
			String.valueOf(FDocConst.ATTR_UNC_PATH) ) &&
			fileEditor != null )
		{
			String val = (String)fileEditor.getValue();
			// A cleared field sends null, and then the domain directory is left unchanged.
			if( val != null )
			{
				Path filePath = new Path( val );
				try
				{
					obj.setAttrValue(
						String.valueOf( FDocConst.ATTR_DOM_DIR ),
						filePath.getLocalPath());
				}
				catch( NamingException e1 )
				{
					Debug.trace(
					"GWExtDomInfoPanel.propertyChange: ex= " +e1);
					// A failed write is only traced; the UNC path change itself still stands.
					Debug.traceException(e1);
				}
			}
		}
	}
}
