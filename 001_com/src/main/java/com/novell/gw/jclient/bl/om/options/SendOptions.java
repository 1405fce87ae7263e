package com.novell.gw.jclient.bl.om.options;

/**
 * Send Options Section. Contains all the options related with sending of an
 * item.
 * 
 */
public class SendOptions extends Options {
  /**
   * Both fields are null until set, since no constructor assigns them.
   */
  private ItemSendOptions itemSendOptions;

  private Signature signature;

  /** {@inheritDoc} */
  public String getID() {
    return SEND_OPTIONS;
  }

  /**
   * Gets component representing the settings about how item/Items are sent.
   * 
   * @return the itemSendOptions
   */
  public ItemSendOptions getItemSendOptions() {
    return itemSendOptions;
  }

  /**
   * Sets component representing the settings about how item/Items are sent.
   * 
   * @param itemSendOptions
   *          the itemSendOptions to set
   */
  public void setItemSendOptions(ItemSendOptions itemSendOptions) {
    this.itemSendOptions = itemSendOptions;
  }

  /**
   * Gets mail signature.
   * 
   * @return the signature
   */
  public Signature getSignature() {
    return signature;
  }

  /**
   * Sets mail signature.
   * 
   * @param signature
   *          the signature to set
   */
  public void setSignature(Signature signature) {
    // A null argument is replaced by a fresh Signature built with fixed arguments. After any call
    // to this setter, getSignature returns non-null.
    if (signature == null) {
      this.signature = new Signature("", false, true, "", false);
    } else {
      this.signature = signature;
    }
  }

}
