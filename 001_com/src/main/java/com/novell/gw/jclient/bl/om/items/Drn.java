package com.novell.gw.jclient.bl.om.items;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * This class represents a <code>Drn</code> and the <code>id</code>
 * derived from it.
 *
 */
public class Drn implements Serializable {

  /**
   * Holds a drn string and the id derived from it. When sameID is set, the whole drn serves as the
   * id.
   */
  private static Logger     logger           = Logger.getLogger(Drn.class);

  private String            drn;

  private String            id;

  private boolean           sameID           = false;
  
  /**
   * This constructor creates and returns a new <code>Drn</code> object
   * with the sameID to false
   * @param drn
   */
  public Drn(String drn){
    this(drn, false);
  }
  
  /**
   * This constructor creates and returns a new <code>Drn</code> object
   * @param drn
   * @param sameID
   */
  public Drn(String drn, boolean sameID) {
    // setDrn derives id from the drn, so a drn given to the constructor always has a matching id.
    setDrn(drn);
    this.sameID = sameID;
  }

  /**
   * This method returns the <code>drn</code> for this instance
   * @return String
   */
  public String getDrn() {
    return drn;
  }

  /**
   * This method sets the <code>drn</code> for this instance
   * and initializes <code>id</code> with the id extracted from the drn.
   * @param drn
   */
  public void setDrn(String drn) {
    this.drn = drn;
    this.id = getIDFromDrn(this.drn);
  }

  /**
   * This method returns the <code>id</code> for this Drn instance
   * @return String
   */
  public String getId() {
    // With sameID the derived id is ignored and the full drn is returned.
    if (sameID)
      return drn;
    return id;
  }

  /**
   * This method returnes <code>sameID</code> for this Drn instance
   * @return boolean
   */
  public boolean isSameID() {
    return sameID;
  }

  /**
   * This method sets the <code>sameID</code> for this Drn instance
   * @param sameID
   */
  public void setSameID(boolean sameID) {
    this.sameID = sameID;
  }

  /**
   * This method extracts the <code>id</code> from the specified <code>drn</code> string
   * @param drn
   * @return String
   */
  public static String getIDFromDrn(String drn) {
    // The id is the text before the first 'z'; with no 'z' it is the whole string. Example:
    // "12z34" gives "12". A null drn throws NullPointerException.
    int pos = drn.indexOf('z');
    if (pos != -1) {
      return drn.substring(0, pos);
    } else
      return drn;
  }
}
