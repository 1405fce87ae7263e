/*
 * Deletes a selection of GroupWise entries after the user confirms. doDelete first converts the
 * selection with GwNamespace.convertToNDS. If that yields NDS entries, the deletion is handed to
 * the NDS delete dialog and true is returned without knowing the outcome. Otherwise, or after a
 * conversion failure on a single entry the user still wants deleted, the inner callback destroys
 * each Flaim entry through the service's initial directory context. It runs directly for one entry
 * or under a progress dialog for several, and the didDelete flag it sets becomes doDelete's
 * result.
 */
package com.novell.gw.admin.view;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.snapins.DeleteObjectSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.ConversionException;
import com.novell.gw.admin.config.GWResTransferDlg;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GwNamespace;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Cursor;
import java.util.Enumeration;

import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.NamingException;

public class GWViewDelete
{
	private Shell shell;
	private ObjectEntryCollection collectionIn;
	/**
	 * Set by the callback once any destroy succeeds; it stays false if every entry fails or the
	 * user stops before the first one.
	 */
	private boolean didDelete;
	/**
	 * Becomes true as soon as doDelete reaches the Flaim deletion path, even if nothing is then
	 * deleted.
	 */
	private boolean flaimOnlyDelete = false;
	private ObjectEntryCollection collectionNDS = null;
	private ObjectEntryCollection collectionFlaim = null;

	public GWViewDelete(Shell shell, ObjectEntryCollection oeCol)
	{
		this.shell = shell;
		this.collectionIn = oeCol;
	}

	public boolean doDelete()
	{
		// An empty selection returns false before any cursor change or dialog.
		if (!collectionIn.hasSomeElements())
			return false;

		shell.getShellFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// get corresponding ObjectEntries for any NDS objects
		try
		{
			// this will provide both NDS and Flaim collections
			ObjectEntryCollection[] coll = GwNamespace.convertToNDS(shell, collectionIn);
			collectionNDS = coll[0];
			collectionFlaim = coll[1];
			shell.getShellFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			if (collectionNDS != null && collectionNDS.hasSomeElements())
			{
				DeleteObjectSnapin.checkObjects(shell, shell.getShellFrame(), collectionNDS);
				// we don't get a callback here
				// so we have no way of knowing if the user backed out during the NDS dialog
				return true;
			}
			else
			{
				// The singular or plural confirmation text is chosen by whether the Flaim
				// collection holds exactly one entry; any dialog result other than 8 cancels with
				// false.
				String verifyStr;
				if (collectionFlaim.hasSingleElement())
					verifyStr = "VerifyDelete";
				else
					verifyStr = "VerifyDeletes";
				NMsgBox dbox = new NMsgBox(shell.getShellFrame(), GWViewResource.getString("GWViewName"), GWViewResource.getString(verifyStr), 0);
				if (dbox.launch() != 8)
					return false;
			}
		}
		catch (ConversionException e)
		{
			shell.getShellFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			String ceStr = GWViewResource.getString("ConversionError") + "  ";
			if (e.oeSave != null)
				ceStr = ceStr + GwNamespace.getUnrootedName(e.oeSave) + ".  ";
			ceStr = ceStr + e.getMessage();
			String heading = GWViewResource.getString("GWViewName");
			NMsgBox ceBox = new NMsgBox(shell.getShellFrame(), heading, ceStr, 3);
			ceBox.launch();
			// After a conversion failure only a single-entry selection may continue, and only if
			// the user confirms; that original selection is then deleted as Flaim entries with no
			// NDS part.
			if (!collectionIn.hasSingleElement())
				return false;
			String verifyStr = GWViewResource.getString("ConversionDelete");
			NMsgBox dbox = new NMsgBox(shell.getShellFrame(), GWViewResource.getString("GWViewName"), verifyStr, 0);
			if (dbox.launch() != 8)
				return false;
			collectionNDS = null;
			collectionFlaim = this.collectionIn;
		}
		flaimOnlyDelete = true;
		// either Flaim only, or a conversion error occured
		shell.getShellFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		GWViewProgress prog = new GWViewProgress(shell.getShellFrame(), GWViewResource.getString("DeleteTitle"));
		deleteCallBack callback = new deleteCallBack();
		if (collectionIn.hasSingleElement())
		// just 1? then freeze the GUI
		{
			shell.getShellFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
			callback.run(prog);
			shell.getShellFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		else
		{
			// For several entries the progress dialog drives the callback, and didDelete is read
			// once open returns.
			prog.open(callback);
		}
		if (didDelete)
		{
			if (shell.getFocusState() == 1)  // then reset the view to parent context if selection is deleted
			{
				// Only the first entry is compared with the tree selection; if it was selected,
				// the tree moves to that entry's parent.
				ObjectEntry oe = collectionIn.getFirstElement();
				ObjectEntry oeSel = shell.getTreeSelection();
				if (oeSel != null && oeSel.equals(oe))
				{
					shell.setTreeSelection(oe.getParent());
				}
			}
		}
		return didDelete;
	}

	public boolean wasFlaimOnlyDelete()
	{
		return flaimOnlyDelete;
	}

	private class deleteCallBack implements GWViewProgressCallBack
	{
		public void run(GWViewProgress prog)
		{
			// Each entry is looked up by unrooted name in the initial context. Its ATTR_UNSAFE
			// value is checked, and the entry is then destroyed through an empty relative name on
			// its own context.
			ExtendedDirContext server = GWServiceSnapin.getInitialContext();
			Enumeration objects = collectionFlaim.elements();
			while (objects.hasMoreElements())
			{
				ObjectEntry oe = (ObjectEntry) objects.nextElement();
				String name = GwNamespace.getUnrootedName(oe);
				prog.setProgressText(name);
				try
				{
					ExtendedDirContext ctx = (ExtendedDirContext) server.getObject(name);
					// warn if this is pending delete from another admin
					String pdAttr = String.valueOf(FDocConst.ATTR_UNSAFE);
					Object attr = ctx.getAttrValue(pdAttr);
					if (attr != null)
					{
						int disp = ((Integer) attr).intValue();
						// Value 2 only warns, and the deletion goes on. For value 4, any answer
						// other than 8 returns from run: the remaining entries are left untouched
						// while entries already deleted stay deleted.
						if (disp == 2)  // pending delete
						{
							NMsgBox dbox = new NMsgBox(shell.getShellFrame(), Resource2.getString("GWAdmin"), Resource2.getString("PendingDelete"), 1);
							dbox.launch();
						}
						else if (disp == 4)  // pending move
						{
							NMsgBox dbox = new NMsgBox(shell.getShellFrame(), Resource2.getString("GWAdmin"), Resource2.getString("PendingMoveDelete"), 0);
							if (dbox.launch() != 8)
								return;
						}
					}

					((Context) ctx).destroySubcontext("");
					didDelete = true;
				}
				catch (ContextNotEmptyException e)
				{
					Debug.traceException(e);
					// A non-empty leaf can still be deleted if its resources are moved. The
					// transfer dialog runs and, on success, the entry is destroyed again by name
					// from the server context; a container only gets an error message.
					if (!oe.getObjectType().isContainer())  // can not reassign a container
					{
						Dho dho = new Dho(name);

						GWResTransferDlg dlgRA = new GWResTransferDlg(shell, dho, true);
						dlgRA.setLocationRelativeTo(prog);
						dlgRA.setBackground(uicommon.bgColor);
						dlgRA.show();
						if (dlgRA.transferSuccessful())
						{
							try
							{
								((Context) server).destroySubcontext(name);
								didDelete = true;
							}
							catch (Exception ex)
							{
								NMsgBox ceBox = new NMsgBox(prog, GWViewResource.getString("DeleteTitle") + "  " + name, GWViewResource.getString("DeleteError") + "  " + ex.getMessage(), 3);
								ceBox.launch();
							}
						}
					}
					else
					{
						String ceStr = GWViewResource.getString("DeleteTitle") + "  " + name;
						String msgID = oe.getObjectType().isContainer() ? "ContainerDelete" : "OwnsResources";
						String errMsg = GWViewResource.getString(msgID);
						NMsgBox ceBox = new NMsgBox(prog, ceStr, errMsg, 3);
						ceBox.launch();
					}
				}
				catch (NamingException e)
				{
					// Other naming and general errors are shown for that entry, and the loop
					// continues with the next one.
					Debug.traceException(e);
					NMsgBox ceBox = new NMsgBox(prog, GWViewResource.getString("DeleteTitle") + "  " + name, e.getMessage(), 3);
					ceBox.launch();
				}
				catch (Exception ex)
				{
					Debug.traceException(ex);
					NMsgBox ceBox = new NMsgBox(prog, GWViewResource.getString("DeleteTitle") + "  " + name, GWViewResource.getString("DeleteError") + "  " + ex.getMessage(), 3);
					ceBox.launch();
				}
			}
		}
	}
}
