package com.novell.gw.admin.gwcheck;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.directory.ActionDirContext;
import com.novell.gw.admin.directory.ChkOpts;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.util.Debug;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;

import javax.naming.NamingException;

/**
 * Wraps one scheduled event's action context: either an existing one, or a new one that is built
 * locally and only created under ictx on commit.
 */
public class SchedEventObject
{
 

   private Frame parent;
   private ExtendedDirContext ictx = null;   // input ctx
   private ActionDirContext   actx = null;               // action context
   private String             adescr = null;             // action description
   private boolean            isNew = false;
   private boolean            isWritten = false;
   private int                eventType = -1;


  public SchedEventObject( Frame parent,

                     ExtendedDirContext ictx,
                     ActionDirContext   actx,
                     ExtendedDirContext oldCtx )


  {

    this.parent = parent;
    this.ictx = ictx;

    try
    {
      // A null actx marks a new event; its type comes from oldCtx when that has one, else it stays
      // 4.
      if ( actx == null )
      {
        isNew = true;
        this.actx = new ActionDirContext();
       
        // default: disk check event type
        eventType = 4;


        if ( oldCtx != null )
        {
          // 63029 = event type attribute
          Integer ss = (Integer)oldCtx.getAttrValue( String.valueOf( FDocConst.ATTR_EVENT_TYPE ) );
         
          if ( ss != null )
            eventType  = ss.intValue();

        } // end if oldCtx != null

        ( ( ExtendedDirContextImpl )this.actx).setAttrValue ( String.valueOf( FDocConst.ATTR_EVENT_TYPE ),
                                                              new Integer ( eventType));

        // A new event starts with an empty description, never null.
        adescr = "";

      } // end if actx    == null
      else
      {
        this.actx = actx;
        // 50032 = description attribute
        adescr = (String)( ( ExtendedDirContextImpl )this.actx).getAttrValue ( String.valueOf( FDocConst.ATTR_DESCRIPTION ) );

        // An existing context without a type attribute keeps eventType -1, so isDiskCheckEvent()
        // returns false.
        Integer ss = (Integer)( ( ExtendedDirContextImpl )this.actx).getAttrValue ( String.valueOf( FDocConst.ATTR_EVENT_TYPE ) );

        if ( ss != null )
          eventType  = ss.intValue();

      } // end else actx != null


      if (Debug.trace )
      {
        String s = "SchedEventObject.Constructor: eventType= " + eventType;

        // Only types 1 and 4 are named; any other value is only traced here, not rejected.
        switch ( eventType )
        {
          case 1:
            Debug.trace(s + "= DS_EVENT_TYPE_OFCHECK");
            break;

          case 4:
            Debug.trace(s + "= DS_EVENT_TYPE_DSKCHK");
            break;

          default:
            Debug.traceDlg(s + "= INVALID TYPE");
            break;

        } // end switch ( eventType )

      } // end if Debug.trace

    } // end try
    catch(NamingException ne)
    {
      // Failures are only reported; fields keep whatever values were set before the exception.
      Debug.traceException(ne);
      MsgDisplayer.handleException( parent, ne, null );
    } // end catch

  } // end constructor



  public ActionDirContext getContext()
  {
    return actx;
  } // end getContext()



  public String getDescr()
  {
    return adescr;
  }



  public void setDescr( String description )
  {

    Debug.trace( "SchedEventObject.setDescr: " + description );

    // Null is stored as "" so the description attribute always holds a string.
    if ( description == null )
      adescr = "";
    else
      adescr = description;

    // may never write to Grpwise without a commit(), but OK
    try
    {



      ( ( ExtendedDirContextImpl )actx).setAttrValue ( String.valueOf( FDocConst.ATTR_DESCRIPTION ),
                                                       adescr );

    } // end try
    catch(NamingException ne)
    {
      Debug.traceException(ne);
      MsgDisplayer.handleException( parent, ne, null );
    } // end catch


  } // end setDescr



  /**
   * Determines whether this Event is a disk check type Event.
   * 
   * @return TRUE = Event type is DS_EVENT_TYPE_DSKCHK.
   *         FALSE = any other Event type.
   */

  public boolean isDiskCheckEvent()
  {
    return ( eventType == 4 );
  }



  /**
   * Determines whether or not the Event is new and has not yet
   * been written into GroupWise.
   * 
   * @return TRUE = Event is new AND was never written into GroupWise.
   *               In this case, method will clobber the acxt object.
   *         FALSE = the Event is not new, or was already written.
   */

  public boolean cleanupNewAndUnwritten()
  {
    // When this returns true, actx becomes null and getContext() returns null from then on.
    boolean isNewAndUnwritten = false;  // assign default value


    // Test for the one exceptional situation


    if (     isNew()
         && !isWritten )
    {
      // orphaned actx, clean it up
      actx = null;
      isNewAndUnwritten = true;

    }
    // else isNewAndUnwritten default value of false applies

    return isNewAndUnwritten;

  } // end cleanupNewAndUnwritten




  public boolean isNew()
  {
    return isNew;
  } // end isNew()



  private void setAttrValueInt( int attrName, int value )
  {
    try
    {
      ( ( ExtendedDirContextImpl )actx).setAttrValue ( String.valueOf ( attrName ),
                                                       new Integer(  value ) );
    } // end try
    catch(NamingException ne)
    {
      Debug.traceException(ne);
      MsgDisplayer.handleException( parent, ne, null );
    } // end catch
  } // end setAttrValueInt



  public void commit( ChkOpts chOpts )
  {
    Debug.trace("SchedEventObject.commit");

    // Returning here leaves isWritten false, so cleanupNewAndUnwritten() still treats a new event
    // as unwritten.
    if ( chOpts == null )
    {
      Debug.traceDlg("SchedEventObject.commit: ERROR - NULL chkOpts");
      return;
    }

    try
    {

      // actx is replaced by the context that createSubcontext returns, so later writes go to that
      // one.
      if ( isNew )
        actx = (ActionDirContext)ictx.createSubcontext(actx );

      // Set before committing, so if commit() err, we've
      // done the best we can to prevent a zombie (new but
      // unwritten object).
      isWritten = true;

      int rc = actx.moveCKOPTSToFObj ( chOpts );


      // A nonzero rc is only traced; the commit below still runs.
      if ( rc != 0)
      {
         Debug.traceDlg( "Error in moveCKOPTSToFObj: "
                         + "rc = "
                         + rc
                         + ", hex = 0x"
                         + Integer.toHexString( rc ) );
      } // end moveCKOPTSToFObj NOT OK check


      ( ( ExtendedDirContextImpl )actx ).commit(  );

      if (Debug.trace )
      {
        Debug.trace(  "SchedEventObject.commit: just wrote the following:\n"
                   +  ( (GwDirContext)actx ).toString()  );

      } // end if Debug.trace

    } // end try
    catch(NamingException ne)
    {
      Debug.traceException(ne);
      MsgDisplayer.handleException( parent, ne, null );
    } // end catch(NamingException ne)

  } // end commit

  /**
   * The check options belong to the newer directory provider and the stored event to the older
   * one; the two hand the options over through an options file. Copies the event's options into
   * opts.
   */
  public int moveFObjToCKOPTS( com.novell.gw.directory.ChkOpts opts ) throws NamingException
  {
    ChkOpts eventOpts = ( (GwDirContext)ictx ).getChkOpts( "" );
    int rc = actx.moveFObjToCKOPTS( eventOpts );
    String file = handOverFile();
    eventOpts.setOptionsFilename( file );
    eventOpts.save();
    String keep = opts.getOptionsFilename();
    opts.loadOptions( file, false );
    opts.setOptionsFilename( keep );
    new File( file ).delete();
    return rc;
  }

  /**
   * Stores opts as the event's options (see moveFObjToCKOPTS).
   */
  public void commit( com.novell.gw.directory.ChkOpts opts )
  {
    try
    {
      String file = handOverFile();
      String keep = opts.getOptionsFilename();
      opts.setOptionsFilename( file );
      opts.save();
      opts.setOptionsFilename( keep );
      ChkOpts eventOpts = ( (GwDirContext)ictx ).getChkOpts( "" );
      eventOpts.loadOptions( file );
      new File( file ).delete();
      commit( eventOpts );
    }
    catch(NamingException ne)
    {
      Debug.traceException(ne);
      MsgDisplayer.handleException( parent, ne, null );
    }
  }

  private static String handOverFile() throws NamingException
  {
    try
    {
      File f = File.createTempFile( "gwcheck", ".opt" );
      f.deleteOnExit();
      return f.getPath();
    }
    catch( IOException e )
    {
      NamingException ne = new NamingException( e.getMessage() );
      ne.setRootCause( e );
      throw ne;
    }
  }

} // end class SchedEventObject
