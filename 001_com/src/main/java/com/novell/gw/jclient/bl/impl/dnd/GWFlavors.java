/*
 * Defines the data flavors that the client's drag-and-drop code uses to offer and recognise
 * transferred data. Flavors built from a class get a serialized-object MIME type, and that
 * representation class is what DataFlavor.equals compares. Several small private Serializable
 * classes exist only to give their flavor a representation class of its own. SingleItem carries
 * the ID of one dragged item or folder, together with a code that says which kind it is.
 */
package com.novell.gw.jclient.bl.impl.dnd;

import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.datatransfer.DataFlavor;
import java.io.Serializable;

/**
 * Flavors used for getting data from all across the Application.
 */
public final class GWFlavors {

	public static DataFlavor transferItemsFlavor = new DataFlavor(
			TransferItems.class, "GWDataFlavor"); // common for getting the
													// items
	public static DataFlavor folderFlavor = new DataFlavor(AbstractFolder.class,
			"Abstract Folder");
	public static DataFlavor contactsFlavor = new DataFlavor(
			"application/x-java-jvm-local-objectref", "Contacts");
	public static DataFlavor recipientsFlavor = new DataFlavor(
			"application/x-java-jvm-local-objectref", "Recipients");
	public static DataFlavor attachmentsFlavor = new DataFlavor(
			TransferAttachments.class, "GWAttachmentsFlavor");
	/**
	 * Standard URI-list MIME type with a String representation; TransferableWrapper fills it from
	 * the saved message files.
	 */
	public static DataFlavor uriListFlavor = new DataFlavor(
			"text/uri-list;class=java.lang.String", "URIListFlavor");
	public static DataFlavor intFlavor = new DataFlavor(Integer.class,
			"integer");
	public static DataFlavor userGuidFlavor = new DataFlavor(UserGuid.class,
			"UserGuid");
	public static DataFlavor viewModeFlavor = new DataFlavor(ViewMode.class,
			"View Mode");
	// a dragged user context (GWUserInfo)
	public static DataFlavor userContextFlavor = new DataFlavor(
			com.novell.gw.jclient.bl.om.GWUserInfo.class, "UserContext");

	/**
	 * Marker class, like ViewMode, Indices and FoldersOnly: it holds no data and only gives its
	 * flavor a unique representation class. The value actually transferred is of another type,
	 * such as a String, int array or Boolean.
	 */
	private static class UserGuid implements Serializable {
	}

	// used when dragging from any of the Items Lists
	private static class ViewMode implements Serializable {
	}

	/**
	 * Serves only as the representation class of parentFolderFlavor; the value transferred under
	 * that flavor is the parent folder's ID string. Both overrides return null.
	 */
	private static class ParentFolder extends AbstractFolder implements
			Serializable {

		@Override
		public String getTypeString() {
			return null;
		}

		@Override
		public String getType() {
			return null;
		}

	}

	private static class Indices implements Serializable {
	}

	public static class SingleItem implements Serializable {

		/**
		 * Values for type: TYPE_ABSTRACT_ITEM means id names an item, and TYPE_ABSTRACT_FOLDER
		 * means it names a folder.
		 */
		public static final int TYPE_ABSTRACT_ITEM = 0;
		public static final int TYPE_ABSTRACT_FOLDER = 1;

		public SingleItem(int type, String id) {
			this.type = type;
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public int getType() {
			return type;
		}

		int type;
		private String id;

	}

	public final static DataFlavor parentFolderFlavor = new DataFlavor(
			ParentFolder.class, "ParentFolder");

	public final static DataFlavor singleTableItemFlavor = new DataFlavor(
			TableItem.class, "TableItem");
	public final static DataFlavor indicesFlavor = new DataFlavor(Indices.class,
			"Indices");

	/**
	 * Used to decide if the selection is of folders only.
	 */
	private static class FoldersOnly implements Serializable {
	}

	public final static DataFlavor foldersOnlyFlavor = new DataFlavor(
			FoldersOnly.class, "FoldersOnly");

}
