package com.novell.gw.jclient.application.options.mailto;

import com.syreren.utils.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class MailToStringParser {

  private static Logger logger = Logger.getLogger(MailToStringParser.class);

  static final String TOKEN_MAILTO = "mailto:";

  private static final String TOKEN_QUESTION = "?";

  private static final String TOKEN_EQUAL = "=";

  private static final String TOKEN_AMPERSAND = "&";

  private static final String TOKEN_COMMA_SEMICOLON_SEPARATOR = ",;";

  private static final String TOKEN_TO = "to=";

  private static final String TOKEN_CC = "cc=";

  private static final String TOKEN_BCC = "bcc=";

  private static final String TOKEN_SUBJECT = "subject=";

  private static final String TOKEN_BODY = "body=";

  /* supported Opera tokens  */
  private static final String TOKEN_OPERA_BCC = "%a";

  private static final String TOKEN_OPERA_BODY = "%b";

  private static final String TOKEN_OPERA_CC = "%c";

  private static final String TOKEN_OPERA_SUBJECT = "%s";

  private static final String TOKEN_OPERA_TO = "%t";

  private static final Set<String> SET_ATTACHMENT_TOKENS = new HashSet<String>();
  static {
    SET_ATTACHMENT_TOKENS.add("attachment=");
    SET_ATTACHMENT_TOKENS.add("attachments=");
    SET_ATTACHMENT_TOKENS.add("attach=");
    /*
attachment  (similar to the "body" tag). this also allows for multiple attachments on the same email.  
         use of commas and other special characters in a filename requires escaping and encoding (do not remove encoding of spaces)
        */
  }
  private String encoding = "ISO-8859-15";
  
  public MailToStringParser() {

  }
  
  public void setEncoding(String encoding) {
    if (encoding == null) {
      throw new IllegalArgumentException("encoding is null");
    }
    if (encoding.trim().length() == 0) {
      throw new IllegalArgumentException("encoding is an empty string");
    }
    this.encoding = encoding;
  }

  /*
   * The "To", "Cc" and "Bcc" lines may contain a comma or semicolon
   * separated list of addresses. The "Subject" line contains the mail
   * subject. The "body" contains the mail body.
   */
  public MailToOptions createMailToOptions(String mailToString) {
    MailToOptions mailToOptions = new MailToOptions();
    if (mailToString != null) {
      List<String> toList = new ArrayList<String>();
      List<String> ccList = new ArrayList<String>();
      List<String> bccList = new ArrayList<String>();
      String subject = "";
      String body = "";
      List<File> attachments = new ArrayList<File>();
      
      logger.debug("Start creating instance of mailto: options from string:\n[" + mailToString + ']');
  
      String lowerCase = mailToString.toLowerCase();
      // the parameter string has to start with mailto:
      if (lowerCase.startsWith(TOKEN_MAILTO)) {
  
        String paramString = mailToString.substring(TOKEN_MAILTO.length());
  
        // try to find the questionmark
        String lowerCaseParam = lowerCase.substring(TOKEN_MAILTO.length());
        int qmIndex = lowerCaseParam.indexOf(TOKEN_QUESTION);
        if (qmIndex == -1) {
          // this is the mailto: [to_email,] format.
          toList = parseEmails(toList, paramString);
        }
        else {
  
          // the part after mailto: and before ? are destination emails
          String destinationString = paramString.substring(0, qmIndex);
          toList = parseEmails(toList, destinationString);
  
          // the rest are in the form of key=value pairs separated by
          // ampersand
          String restString = paramString.substring(qmIndex + 1);
  
          // parse restString and retrieve key=value pairs
          StringTokenizer stKeysValues = new StringTokenizer(restString, TOKEN_AMPERSAND, false);
          while (stKeysValues.hasMoreTokens()) {
            String curToken = stKeysValues.nextToken();
  
            logger.debug("parsing parameter: [" + curToken + ']');
  
            int equalTokenIndex = curToken.indexOf(TOKEN_EQUAL);
            if (equalTokenIndex != -1) {
  
              String key = curToken.substring(0, equalTokenIndex + 1).toLowerCase();
              String value = curToken.substring(equalTokenIndex + 1);
  
              if (key.equals(TOKEN_TO)) { // all To: destinations
                toList = parseEmails(toList, value);
              }
              else if (key.equals(TOKEN_CC)) { // all CC: destinations
                ccList = parseEmails(ccList, value);
              }
              else if (key.equals(TOKEN_BCC)) { // all BCC: destinations
                bccList = parseEmails(bccList, value);
              }
              else if (key.equals(TOKEN_SUBJECT)) { // the subject field
  
                subject += ((subject.length() > 0) ? " " : "")
                    + decodeString(isOperaToken(value) ? "" : value); /* multiple subject tokens are separated by a space */ 
              }
              else if (key.equals(TOKEN_BODY)) { // the body
                body += ((body.length() > 0) ? "\n" : "")
                    + decodeString(isOperaToken(value) ? "" : value); /* multiple body tokens are separated by newline */
              }
              else if (SET_ATTACHMENT_TOKENS.contains(key)) { /* multiple attachment tokens allowed */
                attachments.addAll(Utils.getFileList(decodeString(value)));  //comma delimited.
              }
              else {
                logger.warn("Invalid token found: name=[" + key
                    + "] -> value=[" + value + ']');
              }
            }
          }
        }
      }
  
      mailToOptions.setToList(toList);
      mailToOptions.setCcList(ccList);
      mailToOptions.setBccList(bccList);
      mailToOptions.setSubject(subject);
      mailToOptions.setBody(body);
      mailToOptions.setAttachments(attachments);
    }
    logger.debug("Result: " + mailToOptions);
    return mailToOptions;
  }

  private String decodeString(String value) {
    String result = "";
    try {
      result = URLDecoder.decode(value.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), encoding);
    }
    catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    catch (IllegalArgumentException e) {
      logger.warn(e); // continue processing when % characters appear in URL
    }
    return result;
  }

  
  private static boolean isOperaToken(String value) {
    boolean result = false;
    if (value != null) {
      result = value.equalsIgnoreCase(TOKEN_OPERA_BCC) 
        || value.equalsIgnoreCase(TOKEN_OPERA_BODY)
        || value.equalsIgnoreCase(TOKEN_OPERA_CC)
        || value.equalsIgnoreCase(TOKEN_OPERA_SUBJECT)
        || value.equalsIgnoreCase(TOKEN_OPERA_TO);
    }
    return result;
  }
 
  private List<String> parseEmails(List<String> emailDestinations,
      String destinationString) {
    if (destinationString != null && destinationString.length() > 0) {
      if (isOperaToken(destinationString)) {
        logger.warn("Found empty Opera token: [" + destinationString + ']');
      }
      else {
        StringTokenizer stEmails = new StringTokenizer(destinationString,
            TOKEN_COMMA_SEMICOLON_SEPARATOR, false);
        while (stEmails.hasMoreTokens()) {
          String eMail = stEmails.nextToken();
          emailDestinations.add(decodeString(eMail).trim());
        }
      }
    }
    return emailDestinations;
  }

}
