package com.novell.gw.jclient.api.enums;

import com.syreren.Tested;

import org.apache.log4j.Logger;

/**
 * Bit mask of recipient roles: To 1, Cc 2, Bc 4, ReplyTo 32768. Every factory builds a new
 * instance, so compare with equals, not ==.
 */
public final class RecipientCopyType {
  private static Logger logger=Logger.getLogger(RecipientCopyType.class);

  @Tested
  public static RecipientCopyType get(boolean to,boolean cc,boolean bc,
      boolean replyTo) {
    if (!to&&!cc&&!bc&&!replyTo)
      return getNone();
    // Flags are ORed together. For example, to and bc give 1|4 = 5.
    int value=0;
    if (to)
      value|=1;
    if (cc)
      value|=2;
    if (bc)
      value|=4;
    if (replyTo)
      value|=32768;
    return new RecipientCopyType(value);
  }

  @Tested
  public static RecipientCopyType getTo() {
    return new RecipientCopyType(1);
  }

  @Tested
  public static RecipientCopyType getCc() {
    return new RecipientCopyType(2);
  }

  @Tested
  public static RecipientCopyType getBc() {
    return new RecipientCopyType(4);
  }

  @Tested
  public static RecipientCopyType getReplyTo() {
    return new RecipientCopyType(32768);
  }

  @Tested
  public static RecipientCopyType getNone() {
    return new RecipientCopyType(0);
  }

  @Tested
  public static RecipientCopyType getDefault() {
    return new RecipientCopyType(1);
  }

  /**
   * Convenient method to get an instance of <code>RecipientCopyType</code> from
   * its <code>value</code>.<br/>
   * No extra check is done on the <code>value</code>.
   * 
   * @param value
   *          a value to get an instance of <code>RecipientCopyType</code> for
   */
  public static RecipientCopyType getEnum(int value) {
    // Unknown bits are kept as given. Check for them with hasIllegal.
    return new RecipientCopyType(value);
  }

  private final int value;

  private RecipientCopyType(int value) {
    this.value=value;
  }

  public int getValue() {
    return value;
  }

  public boolean hasTo() {
    return (value&1)==1;
  }

  public boolean hasCc() {
    return (value&2)==2;
  }

  public boolean hasBc() {
    return (value&4)==4;
  }

  public boolean hasReplyTo() {
    return (value&32768)==32768;
  }

  public boolean hasNone() {
    return value==0;
  }

  @Tested
  public boolean hasIllegal() {
    if (hasNone())
      return false;
    // Subtracts each known bit that is set, so anything left is an unknown bit. For example, 9
    // leaves 8 and returns true.
    int val=value;
    if (hasTo())
      val-=getTo().getValue();
    if (hasCc())
      val-=getCc().getValue();
    if (hasBc())
      val-=getBc().getValue();
    if (hasReplyTo())
      val-=getReplyTo().getValue();
    return val!=0;
  }

  /**
   * Same test as hasTo, because the default type is To.
   */
  public boolean hasDefault() {
    return (value&1)==1;
  }

  /**
   * Convenient method to check if this type contains a particular
   * <code>RecipientCopyType</code> (search for bit rest).
   * 
   * @param recipientCopyType
   *          an instance of <code>RecipientCopyType</code> to check is
   *          contained by this one
   */
  public boolean hasRecipientCopyType(RecipientCopyType recipientCopyType) {
    // True when every bit of the argument is set here. An argument with value 0 always matches.
    return (value&recipientCopyType.value)==recipientCopyType.value;
  }

  @Override
  @Tested
  public boolean equals(Object o) {
    if (!(o instanceof RecipientCopyType))
      return false;
    return ((RecipientCopyType)o).value==value;
  }

  @Override
  @Tested
  public int hashCode() {
    // Equal instances share the same value, so returning it keeps hashCode consistent with equals.
    return value;
  }

  @Override
  public String toString() {
    return getClass().getName()+'['+value+']';
  }
}
