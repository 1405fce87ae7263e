/*
 * Handles clicks on links in the HTML content viewer. A mailto link fills the controller's "New
 * Mail" action with recipients, CC, BCC, subject and body taken from the link, then fires that
 * action; any other link opens in the web browser. hyperlinkUpdate routes the event and mailTo
 * fills the action. parseQuery and setInformationFromToken turn the URL query into a
 * SendMailInformation holder, where a null field means the key was absent.
 */
package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionNewMail;
import com.novell.gw.jclient.application.controls.ControlsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.apache.log4j.Logger;

public class HTMLViewerHiperlinkListener
    implements HyperlinkListener
{
    private static Logger logger = Logger.getLogger(HTMLViewerHiperlinkListener.class);
    private AbstractMVCController controller;

    public HTMLViewerHiperlinkListener(MVCController controller)
    {
        // The cast happens once, so a controller of another type fails when the listener is built
        // rather than when a link is clicked.
        this.controller = (AbstractMVCController)controller;
    }

    public void hyperlinkUpdate(HyperlinkEvent e)
    {
        // Only activation (a click) is handled; hover enter and exit events fall through with no
        // effect.
        if (e.getEventType().toString().equals(HyperlinkEvent.EventType.ACTIVATED.toString()))
        {
            // Links that could not be turned into a URL, or that have no protocol, are ignored
            // silently.
            if (e.getURL() == null)
            {
                return;
            }
            else if (e.getURL().getProtocol() == null)
            {
                return;
            }
            else if (e.getURL().getProtocol().equals("mailto"))
            {
                mailTo(e.getURL().getPath(), e.getURL().getQuery());
            }
            else
            {
                ControlsUtils.openURLInWebBrowser(e.getURL());
            }
        }
    }

    private void mailTo(String path, String query)
    {
        ActionNewMail mailAction = (ActionNewMail) controller.getActionList().getAction("New Mail");
        // If the controller has no "New Mail" action, the click does nothing.
        if (mailAction != null)
        {
            String recipients = path;
            int recIndex = path.indexOf("mailto:");
            if (recIndex != -1)
            {
                recipients = path.substring(recIndex + "mailto:".length(), path.length()); 
            }
            List toList = ControlsUtils.convertToRecipientsList(recipients, 1);
            mailAction.setToRecipients(toList);

            SendMailInformation sendMailInfo = parseQuery(query);
            // CC, BCC, subject and body are set only when the query supplies them; otherwise
            // whatever the action already holds is left as it is.
            if (sendMailInfo.getCC() != null)
            {
                List cc = ControlsUtils.convertToRecipientsList(sendMailInfo.getCC(), 2);
                mailAction.setCCRecipients(cc);
            }

            if (sendMailInfo.getBC() != null)
            {
                List bc = ControlsUtils.convertToRecipientsList(sendMailInfo.getBC(), 4);
                mailAction.setBCRecipients(bc);
            }

            if (sendMailInfo.getSubject() != null)
                mailAction.setSubject(sendMailInfo.getSubject());

            if (sendMailInfo.getBody() != null)
                mailAction.setMessage(sendMailInfo.getBody());

            // All fields must be set before this call, because firing the action is what opens the
            // new message.
            mailAction.actionPerformed(null);
        }
    }

    SendMailInformation parseQuery(String query)
    {
        String decodedQuery = "";
        if (query != null)
        {
            try
            {
                // The whole query is decoded before it is split, so "subject=Hi%20there&body=x"
                // becomes "subject=Hi there&body=x"; URLDecoder also turns '+' into a space.
                decodedQuery = URLDecoder.decode(query, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                logger.error(e, e);
                // Falls back to the raw, still encoded query so the fields are still read.
                decodedQuery = query;
            }
        }
        
        SendMailInformation mailInfo = new SendMailInformation();
        // With no query the holder comes back with every field null; the tokenizer also skips
        // empty pieces such as those between "&&".
        if(query != null)
        {
			StringTokenizer tokenizer = new StringTokenizer(decodedQuery,"&",false);
			while(tokenizer.hasMoreTokens())
			{
			    String nextToken = tokenizer.nextToken();  
			    setInformationFromToken(mailInfo, nextToken);
			}
        }
        return mailInfo;
    }

    private void setInformationFromToken(SendMailInformation mailInfo, String nextToken)
    {
        // The lowercase copy makes key matching case-insensitive, while values are cut from the
        // original token so their case survives, e.g. "Subject=Hello" yields "Hello".
        String tmpToken = nextToken.toLowerCase();
        
        // Each key must start the token, so text inside a value is never read as a key. Unknown
        // keys are ignored, and a repeated key keeps the last value.
        if(tmpToken.startsWith("bcc="))
        {
            mailInfo.setBc(nextToken.substring("bcc=".length()));
        }
        else if(tmpToken.startsWith("cc="))
        {
            mailInfo.setCc(nextToken.substring("cc=".length()));
        }
        else if(tmpToken.startsWith("subject="))
        {
            mailInfo.setSubject(nextToken.substring("subject=".length()));
        }
        else if(tmpToken.startsWith("body="))
        {
            mailInfo.setBody(nextToken.substring("body=".length()));
        }
    }

    /**
     * Plain holder for the optional mailto fields; each stays null until its key is seen.
     */
    class SendMailInformation
    {
        private String cc;
        private String bc;
        private String subject;
        private String body;

        /**
         * Returns the cc.
         * @return String
         */
        public String getCC()
        {
            return cc;
        }

        /**
         * Sets the cc.
         * @param cc The cc to set
         */
        public void setCc(String cc)
        {
            this.cc = cc;
        }

        /**
         * Returns the bc.
         * @return String
         */
        public String getBC()
        {
            return bc;
        }

        /**
         * Sets the bc.
         * @param bc The bc to set
         */
        public void setBc(String bc)
        {
            this.bc = bc;
        }

        /**
         * Returns the subject.
         * @return String
         */
        public String getSubject()
        {
            return subject;
        }

        /**
         * Sets the subject.
         * @param subject The subject to set
         */
        public void setSubject(String subject)
        {
            this.subject = subject;
        }

        /**
         * Returns the body.
         * @return String
         */
        public String getBody()
        {
            return body;
        }

        /**
         * Sets the body.
         * @param body The body to set
         */
        public void setBody(String body)
        {
            this.body = body;
        }
        // end inner class
    }
    // end outer class
}
