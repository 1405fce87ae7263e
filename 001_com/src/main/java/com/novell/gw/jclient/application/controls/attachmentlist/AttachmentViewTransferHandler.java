/*
 * Moves attachments between an attachment list and drag-and-drop or clipboard transfers. An import
 * picks one flavor and does one of two things: it hands files to the view's controller as an
 * attach-file command, or it passes native items and attachments to the composed message. It then
 * reloads a ComposeAttachmentView. An export works in three steps: createTransferable records the
 * selected rows, AttachmentsTransferable turns them into files, URL text or native attachments
 * only when a flavor is requested, and exportDone clears them. The recorded rows also let
 * attachAttachments recognise a drag that started in this same view.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.DnDUtils;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import org.apache.log4j.Logger;

/**
 * A TransferHandler for the attachments list view.
 * It imports dropped items, attachments and files into the view and exports
 * the selected attachments as files or as attachments.
 */
public class AttachmentViewTransferHandler extends TransferHandler {

    private static final Logger logger = Logger.getLogger(AttachmentViewTransferHandler.class);
    protected final AttachmentView attachmentView;
    /**
     * Rows selected when the current export began; set in createTransferable, read by
     * AttachmentsTransferable and attachAttachments, and reset to null in exportDone.
     */
    private int[] selectedIndices;

    public AttachmentViewTransferHandler(AttachmentView attachmentView) {
        this.attachmentView = attachmentView;
    }

    public boolean importData(JComponent comp, Transferable t) {
        boolean imported = false;
        try {
            // The branches fix a preference order: native items, then attachments, then a Java
            // file list, then a URI list, then plain text; only the first flavor found is used.
            List flavors = Arrays.asList(t.getTransferDataFlavors());
            if (flavors.contains(GWFlavors.transferItemsFlavor)) {
                imported = attachItems(t);
            } else if (flavors.contains(GWFlavors.attachmentsFlavor)) {
                imported = attachAttachments(t);
            } else if (flavors.contains(DataFlavor.javaFileListFlavor)) {
                imported = attachFiles(t);
            } else if (flavors.contains(GWFlavors.uriListFlavor)) {
                imported = attachFiles((String) t.getTransferData(GWFlavors.uriListFlavor));
            } else if (flavors.contains(DataFlavor.stringFlavor)) {
                imported = attachFiles((String) t.getTransferData(DataFlavor.stringFlavor));
            }
        } catch (UnsupportedFlavorException e) {
            logger.error(e);
            return false;
        } catch (IOException e) {
            logger.error(e);
            return false;
        }
        // A successful import returns true only for a ComposeAttachmentView, after its list is
        // re-read from the item; for any other view the result is false.
        if (imported) {
            AttachmentView attachmentView = getAttachmentView();
            if (attachmentView instanceof ComposeAttachmentView) {
                ((ComposeAttachmentView) attachmentView).reloadAttachments();
                return true;
            }
        }
        return false;
    }

    protected Transferable createTransferable(JComponent c) {
        // The rows are captured at drag start because the transferable reads them later, when the
        // target asks for data, by which time the selection may have changed.
        selectedIndices = getAttachmentView().getSelectedIndices();
        return new AttachmentsTransferable();
    }

    public int getSourceActions(JComponent c) {
        return COPY;
    }

    protected void exportDone(JComponent c, Transferable data, int action) {
        AttachmentView attachmentView = getAttachmentView();
        // The dragged rows are deleted from a compose view only on a move, using the rows captured
        // at drag start.
        if (action == MOVE && attachmentView instanceof ComposeAttachmentView) {
            if (selectedIndices != null) {
                ((ComposeAttachmentView) attachmentView).deleteAttachments(selectedIndices);
            }
        }
        // Clearing the rows after every export, whatever the action, ends the self-drop check in
        // attachAttachments.
        this.selectedIndices = null;
    }

    public boolean canImport(JComponent c, DataFlavor[] flavors) {
        // Views other than ComposeAttachmentView never accept drops.
        if (!(getAttachmentView() instanceof ComposeAttachmentView)) {
            return false;
        }
        List flavorsList = Arrays.asList(flavors);
        // The URI-list and plain-text flavors count only on Linux; elsewhere a drag offering only
        // those is refused, although importData has branches for them.
        return (flavorsList.contains(GWFlavors.transferItemsFlavor)
                || flavorsList.contains(DataFlavor.javaFileListFlavor)
                || flavorsList.contains(GWFlavors.attachmentsFlavor)
                || (OS.isLinuxOS() && (flavorsList.contains(GWFlavors.uriListFlavor)
                || flavorsList.contains(DataFlavor.stringFlavor))));
    }

    AttachmentView getAttachmentView() {
        return attachmentView;
    }

    // Begin importing stuff
    private boolean attachFiles(String urls) {
        // The text is turned into a file list by Utils.getFileList; a non-empty list is sent as an
        // attach-file command to the view's controller, and true means only that the command was
        // dispatched.
        List fileList = Utils.getFileList(urls);
        if (!fileList.isEmpty()) {
            getAttachmentView().getController().processCommand(new Command(Commands.ACTION_ATTACH_FILE_PERFORMED, fileList));
            return true;
        }
        return false;
    }

    private boolean attachItems(Transferable t) throws UnsupportedFlavorException, IOException {
        TransferItems items = (TransferItems) t.getTransferData(GWFlavors.transferItemsFlavor);
        // 4: transfer as attachments
        if ((getAttachmentView().getItem().getTransferOptions(items) & 4) > 0) {
            // The same bit is passed to the native message's transfer; false results when the
            // option is not offered or the transfer reports failure.
            if (getAttachmentView().getItem().getNativeItem().transfer(items, 4)) {
                return true;
            }

        }
        return false;
    }

    private boolean attachFiles(Transferable t) throws UnsupportedFlavorException, IOException {
        java.util.List files = (java.util.List) t.getTransferData(DataFlavor.javaFileListFlavor);
        // A null or empty list attaches nothing and returns false.
        if (files != null && !files.isEmpty()) {
            getAttachmentView().getController().processCommand(new Command(Commands.ACTION_ATTACH_FILE_PERFORMED, files));
            return true;
        }
        return false;
    }

    private boolean attachAttachments(Transferable t) throws UnsupportedFlavorException, IOException {
        TransferAttachments a = (TransferAttachments) t.getTransferData(GWFlavors.attachmentsFlavor);
        IMessage view = getAttachmentView().getItem().getNativeItem();
        // selectedIndices is non-null only while this handler's own export runs, so attachments
        // dragged from this same view back onto it are refused.
        if ((view.getTransferOptions(a) & 4) > 0 && selectedIndices == null) {
            return view.transfer(a, 4);
        }
        return false;
    }
    // End importing stuff

    class AttachmentsTransferable implements Transferable {

        /**
         * Offered flavors in order of preference: files first, then native attachments, then URI
         * list and plain text.
         */
        private final DataFlavor[] flavors = {DataFlavor.javaFileListFlavor,
            GWFlavors.attachmentsFlavor,
            GWFlavors.uriListFlavor,
            DataFlavor.stringFlavor};

        public DataFlavor[] getTransferDataFlavors() {
            return flavors;
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return Arrays.asList(flavors).contains(flavor);
        }

        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
            Object result = null;

            // Each file-based request calls getFileList anew, so attachments not yet on disk and
            // embedded items are written out at request time, not at drag start.
            if (flavor.equals(DataFlavor.javaFileListFlavor)) {
                // On macOS the receiver gets copies in the temporary directory instead of the
                // files themselves.
                if (OS.isMacOS()) {
                    result = getTempFilesIfMac(getFileList());
                } else {
                    result = getFileList();
                }
            } else if (flavor.equals(DataFlavor.stringFlavor)) {
                // Plain-text and URI-list requests both get the same URL text built from the file
                // list.
                result = DnDUtils.getUrlFromFileList(getFileList());
            } else if (flavor.equals(GWFlavors.uriListFlavor)) {
                result = DnDUtils.getUrlFromFileList(getFileList());
            } else if (flavor.equals(GWFlavors.attachmentsFlavor)) {
                AttachmentView attachmentView = getAttachmentView();
                int[] indices = selectedIndices;
                if (attachmentView instanceof OpenAttachmentView) {
                    // Shifts every selected index down by one, so list row 1 becomes index 0 for
                    // getTransferAttachments. A copy is shifted, so each request for this flavor
                    // gives the same attachments.
                    indices = indices.clone();
                    for (int i = 0, n = indices.length; i < n; i++) {
                        indices[i]--;
                    }
                }
                // For other views the recorded rows are passed unchanged as attachment indices of
                // the native message.
                result = attachmentView.getItem().getNativeItem().getTransferAttachments(indices);
            } else {
                throw new UnsupportedFlavorException(flavor);
            }
            return result;
        }
    }

    /**
     * Builds the files for the current selection: attachments not yet local are saved to the path
     * ControlsUtils gives, embedded items are saved through DnDUtils, and entries of any other
     * type are skipped.
     */
    private List getFileList() {
        Object[] objects = attachmentView.getSelectedObjects();
        List fileList = new ArrayList(objects.length);

        for (int i = 0, n = objects.length; i < n; i++) {
            String localFilePath = "";
            if (objects[i] instanceof GWAttachment) {
                GWAttachment gwAttachment = (GWAttachment) objects[i];
                if (!gwAttachment.isLocalFile()) {
                    // the attachment is not on disk yet: save it first
                    MessageUtils.saveAttachment(gwAttachment, ControlsUtils.getAttachmentFilePath(gwAttachment).getAbsolutePath());
                }
                localFilePath = gwAttachment.getLocalFilePath();
            } else if (objects[i] instanceof AbstractItem) {
                AbstractItem item = (AbstractItem) objects[i];
                localFilePath = DnDUtils.saveItem(item);
            }
            // Entries with an empty path or whose path is not a regular file are dropped, so three
            // selected rows can give fewer than three files.
            if (!"".equals(localFilePath)) {
                File file = new File(localFilePath);
                if (file.isFile()) {
                    fileList.add(file);
                }
            }
        }
        return fileList;
    }

    /**
     * Copies each file into the temporary directory under its own name and returns the copies in
     * the same order.
     */
    private static List getTempFilesIfMac(List files) {
        List result = new ArrayList();
        try {
            for (File file : (List<File>) files) {
                String name = file.getName();
                // copy the file under its own name into the temp directory
                File temp = File.createTempFile("novell", ".dir", null);
                // The temp file only locates the temporary directory; the copy is written beside
                // it under the source's name, so the receiver sees the real file name.
                File properTempFile = new File(temp.getParent(), name);
                FileInputStream in = new FileInputStream(file);
                FileOutputStream out = new FileOutputStream(properTempFile);
                int c;
                // Copies one byte per read call until the end of the stream.
                while ((c = in.read()) != -1) {
                    out.write(c);
                }
                in.close();
                out.close();
                // Copies are removed when the JVM exits.
                properTempFile.deleteOnExit();
                result.add(properTempFile);
            }
        } catch (IOException ex) {
            // On an I/O error the copies made so far are returned and the remaining files are
            // skipped.
            ex.printStackTrace();
        }
        return result;
    }
}
