package com.novell.gw.admin.config.create;

import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.snapins.creator.CreatorSnapinContext;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.gw.admin.config.GWDNSelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GWTimezoneInfo;
import com.novell.gw.admin.config.GwFlatNamespace;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.util.Path;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Wizard that sets up a new system: the tree container of its objects, its primary domain (name
 * and database directory), a first post office (name and directory) and the users of that post
 * office. Finish creates the domain database, then the domain (which becomes the current one),
 * the software directory of the distribution directory (GWNewSys.cfg), the post office and the
 * users (each a directory object with its account, as New User makes it).
 */
public class CreateNewSystem extends NWizard
{
	private Shell shell;
	private GWDNSelector containerTF;
	private JTextField domNameTF = new JTextField(20);
	private JTextField domPathTF = new JTextField(30);
	private JTextField poNameTF = new JTextField(20);
	private JTextField poPathTF = new JTextField(30);
	private POUsersPage usersPage;

	public CreateNewSystem(JFrame frame, Shell shell, Image image)
	{
		super(frame, Resource2.getString("NewSystemTitle"), image, true);
		this.shell = shell;
		NamespaceSnapin nsNDS = shell.getNamespaceSnapin(NDSNamespace.name);
		ObjectEntry treeRoot = null;
		try
		{
			// The context is browsed from the root of the directory tree.
			treeRoot = nsNDS.getInitialObjectEntries()[0].getRoot();
		}
		catch (SnapinException e)
		{
			Debug.traceException(e);
		}
		containerTF = new GWDNSelector(shell, new ObjectType[] {new ObjectType("Organization", nsNDS, true),
			new ObjectType("Organizational Unit", nsNDS, true)}, treeRoot, true, nsNDS);
		NWizardPage domPage = fieldPage(new String[] {"DomainName", "DomainPath"}, new JTextField[] {domNameTF, domPathTF});
		domPage.add(new JLabel(Resource2.getString("Context")), 0);
		domPage.add(containerTF, 1);
		addPage(domPage);
		addPage(fieldPage(new String[] {"POName", "POPath"}, new JTextField[] {poNameTF, poPathTF}));
		addPage(usersPage = new POUsersPage());
		addPage(new Summary());
	}

	private NWizardPage fieldPage(String[] keys, JTextField[] fields)
	{
		NWizardPage page = new NWizardPage(this);
		page.setLayout(new GridLayout(0, 1, 0, 5));
		for (int i = 0; i < keys.length; i++)
		{
			page.add(new JLabel(Resource2.getString(keys[i])));
			page.add(fields[i]);
		}
		return page;
	}

	/**
	 * True when the path is a usable directory name: not empty, and one that the file system can
	 * resolve. The directory need not exist.
	 */
	public static boolean verifyPath(String path)
	{
		if (path == null || path.trim().length() == 0)
			return false;
		try
		{
			new File(path).getCanonicalPath();
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * The page that lists the user IDs to create in the first post office.
	 */
	class POUsersPage extends NWizardPage implements ActionListener
	{
		private DefaultTableModel model = new NoEditTableModel(this);
		private JTextField userTF = new JTextField(20);
		private JButton addButton = new JButton(Resource2.getString("AddKey"));
		private JButton removeButton = new JButton(Resource2.getString("RemoveKey"));
		private NoFocusManagingTable table;

		POUsersPage()
		{
			super(CreateNewSystem.this);
			setLayout(new BorderLayout(5, 5));
			model.addColumn(Resource2.getString("UserID"));
			table = new NoFocusManagingTable(this, model);
			JPanel entry = new JPanel();
			entry.add(userTF);
			entry.add(addButton);
			entry.add(removeButton);
			addButton.addActionListener(this);
			removeButton.addActionListener(this);
			userTF.addActionListener(this);
			add(entry, BorderLayout.NORTH);
			add(new JScrollPane(table), BorderLayout.CENTER);
		}

		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == removeButton)
			{
				int[] rows = table.getSelectedRows();
				for (int i = rows.length - 1; i >= 0; i--)
					model.removeRow(rows[i]);
			}
			else if (userTF.getText().trim().length() > 0)
			{
				model.addRow(new Object[] {userTF.getText().trim()});
				userTF.setText("");
			}
		}
	}

	/**
	 * The last page: what Finish will create.
	 */
	class Summary extends NWizardPage
	{
		private JTextArea text = new NonFocusTraversableTextArea(this);

		Summary()
		{
			super(CreateNewSystem.this);
			setLayout(new BorderLayout());
			text.setEditable(false);
			add(new JScrollPane(text), BorderLayout.CENTER);
		}

		public int onActivate(int lastPageIndex)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(Resource2.getString("Context")).append(' ').append(containerTF.getSelectedOE()).append('\n');
			sb.append(Resource2.getString("DomainName")).append(' ').append(domNameTF.getText()).append('\n');
			sb.append(Resource2.getString("DomainPath")).append(' ').append(domPathTF.getText()).append('\n');
			sb.append(Resource2.getString("POName")).append(' ').append(poNameTF.getText()).append('\n');
			sb.append(Resource2.getString("POPath")).append(' ').append(poPathTF.getText()).append('\n');
			for (int i = 0; i < usersPage.model.getRowCount(); i++)
				sb.append(Resource2.getString("UserID")).append(' ').append(usersPage.model.getValueAt(i, 0)).append('\n');
			text.setText(sb.toString());
			return super.onActivate(lastPageIndex);
		}
	}

	/**
	 * Finish runs the creation and closes the wizard only when it succeeded.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == finishButton)
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			boolean done = create();
			setCursor(Cursor.getDefaultCursor());
			if (!done)
				return;
		}
		super.actionPerformed(e);
	}

	private boolean create()
	{
		String domName = domNameTF.getText().trim();
		String poName = poNameTF.getText().trim();
		String domPath = domPathTF.getText().trim();
		String poPath = poPathTF.getText().trim();
		ObjectEntry container = containerTF.getSelectedOE();
		if (container == null || !containerTF.hasValue() || domName.length() == 0 || poName.length() == 0 || !verifyPath(domPath) || !verifyPath(poPath))
		{
			showError(Resource2.getString("NewSystemIncomplete"));
			return false;
		}
		new File(domPath).mkdirs();
		new File(poPath).mkdirs();
		try
		{
			// The new domain database is created by opening it with the create flag, signed in as
			// the identity that the directory tree authenticated.
			NamespaceSnapin nssNDS = shell.getNamespaceSnapin(NDSNamespace.name);
			NDSNamespace nsNDS = (NDSNamespace)nssNDS;
			ObjectEntry identity = ((AuthenticationNamespace)nsNDS).getAuthenticatedIdentity(container.getRoot());
			Properties config = new Properties();
			config.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.gw.admin.directory.GwInitialContextFactory");
			config.put(Context.PROVIDER_URL, domPath);
			config.put(FDocConst.ADMIN_PRINCIPAL, nsNDS.getUnrootedName(identity));
			config.put(FDocConst.TREE_NAME, identity.getRoot().toString());
			config.put(FDocConst.CREATE_NEW_SYSTEM, Boolean.TRUE);
			ExtendedDirContext newCtx = (ExtendedDirContext)new InitialDirContext(config).lookup("");

			// Given the new context, the domain is created as the primary domain of that database,
			// which then becomes the initial context.
			int lang = EngineResource.getGWLangID(Locale.getDefault());
			String timeZone = new GWTimezoneInfo().getTimezonID();
			CreateUtils.createInternalDomain(this, newCtx, container, domName, new Path(domPath), lang, timeZone, null);
			shell.setObject("GW.Domain.DB", domPath);
			ObjectEntry domOE = NdsUtils.getObjectEntry(container, domName);
			String sdDir = (String)shell.getObject("GW.Def.SDDir");
			CreateUtils.createInternalPostOffice(this, container, domOE, poName, poPath, lang, timeZone,
				sdDir == null ? "" : createSoftwareDirectory(sdDir), null);
			// Each user is made as New User makes one: its directory object in the context, then
			// its account in the post office by New User's creator panel.
			ObjectEntry poOE = shell.getNamespaceSnapin(GwFlatNamespace.name).getObjectEntry(domName + "." + poName);
			for (int i = 0; i < usersPage.model.getRowCount(); i++)
			{
				GWUserCreatorSnapinPanel.setPO(poOE);
				GWUserCreatorSnapinPanel account = new GWUserCreatorSnapinPanel();
				account.initSnapin(new InitSnapinInfo(shell, new CreatorSnapinContext(container)));
				account.layoutControls();
				ObjectEntry user = nsNDS.createObjectEntry(container, (String)usersPage.model.getValueAt(i, 0), "User");
				nsNDS.create(nsNDS.createNSObject(user, new Vector()));
				account.onPostCreate(user);
			}
			return true;
		}
		catch (Exception ex)
		{
			Debug.traceException(ex);
			showError(ex.getMessage());
			return false;
		}
	}

	/**
	 * The system's first software directory, the distribution directory, made as Software Directory
	 * Management makes one (named by the directory's name); gives its GUID, which its post offices keep.
	 */
	private static String createSoftwareDirectory(String dir) throws NamingException
	{
		DirContext context = (DirContext)GWServiceSnapin.getInitialContext();
		Name name = context.getNameParser("").parse("{SYSTEM RECORDS}");
		name.add("{SOFTWARE AREA RECORDS}");
		Attributes attrs = new BasicAttributes("Record Type", new Integer(109));
		attrs.put(String.valueOf(50075), new Integer(1));
		attrs.put(String.valueOf(FDocConst.ATTR_UNC_PATH), dir);
		attrs.put(String.valueOf(50155), new File(dir).getName());
		attrs.put(String.valueOf(FDocConst.ATTR_SOFTWARE_VERSION), new Integer(1));
		GwDirContext sdd = (GwDirContext)context.createSubcontext(name, attrs);
		sdd.commit();
		return (String)sdd.getAttrValue(String.valueOf(FDocConst.ATTR_GUID));
	}

	private void showError(String msg)
	{
		new NMsgBox(this, Resource2.getString("NewSystemTitle"), msg, 3).launch();
	}
}
