/*
 * Exports a mail item to a file through the item's native save and, when asked, writes its
 * attachments beside that file. save drives the flow: after the native save succeeds it passes the
 * export file's directory to saveAttachments, which filters each attachment and hands it to
 * saveAttachment for the overwrite check and the write. The two flags set at construction decide
 * whether attachments are written and whether existing files are skipped without asking the user.
 */
package com.novell.gw.jclient.bl.store.mail;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.store.GWItemFormatSerializer;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class MailSerializer extends GWItemFormatSerializer
{
    private static Logger logger = Logger.getLogger(MailSerializer.class);
    /**
     * When true, save also writes the item's attachments into the export file's directory.
     */
    private boolean withAttachments;
    /**
     * Passed on to saveAttachment; when true, an existing file is left as it is with no prompt.
     */
    private boolean dragNDrop;

    public MailSerializer( AbstractItem item, boolean withAttachments, boolean dragNDrop )
    {
        super( item );
        this.withAttachments = withAttachments;
        this.dragNDrop = dragNDrop;
    }

    @Override
    protected String addTitleValue( String title, String value )
    {
        StringBuffer sb = new StringBuffer();
        // Puts the title before the value for left-to-right layouts and after it otherwise; title
        // "From:" and value "Bob" give "From: Bob" or "Bob From:".
        if (UIUtils.getComponentOrientation().isLeftToRight()) 
        {
        	sb.append( title ).append( ' ' ).append( value );  
        }
        else
        {
        	sb.append( value ).append( ' ' ).append( title );
        }
        return sb.toString();
    }
    
    public void saveAttachments( String pathname, AbstractItem<IMessage> item, boolean dragNDrop )
    {
        List<GWAttachment> attachmentList = item.getAttachments();
        
        for( GWAttachment attachment : attachmentList )
        {
            if( attachment.isMessageAttachment() )
            {   // message attachments cannot be saved like other attachments, skip them
                continue;
            }
            
            String folder = pathname + System.getProperty( "file.separator" );
            String fileName = folder + attachment.getFileName();
            // Names with parent-directory steps can resolve elsewhere: with folder /tmp/x/ and
            // name ../y the canonical parent is /tmp, and walking up from it never meets /tmp/x,
            // so the attachment is skipped.
            if( !isInsideFolder( folder, fileName ) )
            {
                logger.debug( "Attachment not saved, name leads outside of folder: " + attachment.getFileName() );
                continue;
            }
            // The dragNDrop parameter, not the field, governs prompting here; save passes the
            // field's value.
            saveAttachment(fileName, attachment, dragNDrop);
        }
    }
    
    /**
     * Both paths are made canonical first, so dot steps and links are resolved before the check.
     * The target's directory counts as inside when it is the folder itself or any folder below it,
     * so /tmp/x/sub/a.txt passes for /tmp/x. A failure to resolve either path counts as outside.
     */
    private static boolean isInsideFolder( String folder, String fileName )
    {
        try
        {
            File dir = new File( folder ).getCanonicalFile();
            File parent = new File( fileName ).getCanonicalFile().getParentFile();
            while( parent != null )
            {
                if( parent.equals( dir ) )
                {   return true;
                }
                parent = parent.getParentFile();
            }
            return false;
        }
        catch( IOException e )
        {
            return false;
        }
    }
    
    public static void saveAttachment( String fileName, GWAttachment attachment, boolean dragNDrop )
    {
        File attFile = new File( fileName );
        
        if( attFile.exists() )
        {
            if( dragNDrop ) // skip
            {   return; 
            }
                        
            // file already exists - should we overwrite it ?
            int ret = JOptionPane.showConfirmDialog( null, 
                StringResources.formatString( StringResources.FILE_ALREADY_EXISTS_OVERWRITE_Q, attFile.getPath() ), 
                StringResources.SAVE_ATTACHMENT, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE );
        
            // Any answer but Yes, including closing the dialog, leaves the existing file
            // untouched.
            if( ret != JOptionPane.YES_OPTION )
            {   return;
            }
        }
            
        MessageUtils.saveAttachment( attachment, fileName );
            
    }
    
    @Override
    public void save( String fileName ) throws GWException
    {
        // A false return from the native save stops the export before any attachment is written.
        boolean result = theItem.getNativeItem().saveToFile( fileName, 2 ); 
    
        if( result == false )
        {   throw new GWException( StringResources.CANT_EXPORT_TO_FILE );        
        }
        
        if( withAttachments )
        {   
            File f = new File( fileName );
            // Attachments go into the directory that holds the exported file.
            String pathname = f.getParent( );
            saveAttachments( pathname, theItem, dragNDrop );
        }
    }
    
}
