package com.novell.gw.jclient.bl.om.options;

import com.syreren.components.htmleditor.ProxyConfiguration;
import com.novell.gw.jclient.application.controls.itemview.EmbededParentView;
import com.novell.gw.jclient.bl.om.options.properties.SortedProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents Environment Options.
 * 
 */
public class EnvironmentOptions extends Options {

  private Boolean headerAligned;

  private int attachmentIconSizeID;

  private UIColorOptions colorOptions;

  private Boolean hideSystemAttachments;
  
  /**
   * Proxy settings start disabled, in automatic mode, with an empty URL and server, port 0 and an
   * empty bypass list.
   */
  private boolean proxyEnabled = false;
  private boolean proxyAutoConfigured = true;
  private String proxyAutoConfigurationUrl = "";
  private String proxyManualConfigurationServer = "";
  private int proxyManualConfigurationPort = 0;
  private List<String> proxyBypassAddressList  = new ArrayList<String>();
  
  /**
   * 
   * Create Environment Options object.
   */
  public EnvironmentOptions() {
    colorOptions = new UIColorOptions();
    // Starts at 1, the same value setAttachmentIconSizeID falls back to for unsupported IDs.
    this.attachmentIconSizeID = 1;
  }
  
  /**
   * {@inheritDoc}
   */
  public String getID() {
    return ENVIRONMENT_OPTIONS;
  }

  /**
   * Get Colors Options
   * @return - Current UI Colors settings.
   */
  public UIColorOptions getColorOptions() {
    return colorOptions;
  }

  /**
   * Get attachment icon size. Supported size IDs are 0, 1, 2 and 3.
   * 
   * @return ID of attachment icon size.
   */
  public int getAttachmentIconSizeID() {
    return attachmentIconSizeID;
  }

  /** 
   * Set attachment icon size. Supported size IDs are 0, 1, 2 and 3;
   * any other value falls back to 1.
   *
   * @param attachmentIconSizeID ID of attachment icon size.
   */
  public void setAttachmentIconSizeID(int attachmentIconSizeID) {
    // Any ID outside 0..3, negatives included, is replaced by 1 instead of being rejected. For
    // example, 5 is stored as 1 and 2 is stored as 2.
    if (attachmentIconSizeID != 0 && attachmentIconSizeID != 1 && attachmentIconSizeID != 2 && attachmentIconSizeID != 3) {
      this.attachmentIconSizeID = 1;
    } else {
      this.attachmentIconSizeID = attachmentIconSizeID;
    }
  }

  /**
   * Sets the headerAligned property. If it is true then the expanded 
   * list view contains aligned header.
   *
   * @param headerAligned the headerAligned to set
   */
  public void setHeaderAligned(Boolean headerAligned) {
    this.headerAligned = headerAligned;
  }

  /**
   * Gets the headerAligned property. If it is true then the expanded 
   * list view contains aligned header.
   *
   * @return the headerAligned
   */
  public Boolean isHeaderAligned() {
    // A null field means the option was never set, and it reads as true.
    return headerAligned != null ? headerAligned.booleanValue() : true;
  }

  /** 
   * Return true if system attachments should be hidden. If null, then 
   * use the default hide system attachment setting as defined in the 
   * EmbededParentView.
   *
   * @return If true, hide the system attachments.
   */
  public Boolean isHideSystemAttachments() {
    // The field stays null until the setter is called, so until then the value comes from
    // EmbededParentView.DEFAULT_HIDE_SYSTEM_ATTACHMENTS.
    return this.hideSystemAttachments != null ? this.hideSystemAttachments : EmbededParentView.DEFAULT_HIDE_SYSTEM_ATTACHMENTS;
  }

  /**
   * Sets hide system attachments property. 
   *
   * @param hideSystemAttachments If true, hide the system attachements.
   */
  public void setHideSystemAttachments(boolean hideSystemAttachments) {
    this.hideSystemAttachments = hideSystemAttachments;
  }

  /**
   * Stores the environment options to the specific properties.
   * 
   * @param sortedProperties
   *          the additional properties to add to
   */
  public void saveToProperties(SortedProperties sortedProperties) {
    // The raw fields are passed, so an unset option is passed as null rather than as the getter's
    // default.
    sortedProperties.put("env.header.aligned", headerAligned);
    sortedProperties.put("env.hide_sys_att", hideSystemAttachments);
    sortedProperties.put("env.attachment_icon_size", attachmentIconSizeID);

    // The constructor sets colorOptions, but this guard keeps saving working if it is ever null.
    if (this.colorOptions != null) {
      sortedProperties.put("env.colors.inactive_selection.foreground", colorOptions.getInactiveSelectionForeground());
      sortedProperties.put("env.colors.inactive_selection.background", colorOptions.getInactiveSelectionBackground());
    }

  }

  public boolean isProxyAutoConfigured() {
    return proxyAutoConfigured;
  }

  public void setProxyAutoConfigured(boolean proxyAutoConfigured) {
    this.proxyAutoConfigured = proxyAutoConfigured;
  }  

  public String getProxyAutoConfigurationUrl() {
    return proxyAutoConfigurationUrl;
  }

  public void setProxyAutoConfigurationUrl(String proxyAutoConfigurationUrl) {
    this.proxyAutoConfigurationUrl = proxyAutoConfigurationUrl;
  }

  /**
   * Returns the live list, so changes made by the caller change these options. The setter likewise
   * keeps the caller's list.
   */
  public List<String> getProxyBypassAddressList() {
    return proxyBypassAddressList;
  }
  
  public void setProxyBypassAddressList(List<String> proxyBypassAddressList) {
    this.proxyBypassAddressList = proxyBypassAddressList;
  }

  public boolean isProxyEnabled() {
    return proxyEnabled;
  }

  public void setProxyEnabled(boolean proxyEnabled) {
    this.proxyEnabled = proxyEnabled;
  }

  public int getProxyManualConfigurationPort() {
    return proxyManualConfigurationPort;
  }

  public void setProxyManualConfigurationPort(int proxyManualConfigurationPort) {
    this.proxyManualConfigurationPort = proxyManualConfigurationPort;
  }

  public String getProxyManualConfigurationServer() {
    return proxyManualConfigurationServer;
  }

  public void setProxyManualConfigurationServer(String proxyManualConfigurationServer) {
    this.proxyManualConfigurationServer = proxyManualConfigurationServer;
  }
  
  /**
   * Builds a new ProxyConfiguration on every call from the current field values. The bypass list
   * must not be null here.
   */
  public ProxyConfiguration getProxyConfiguration ()
  {
      ProxyConfiguration proxyConfig = new ProxyConfiguration ();
      
      proxyConfig.setProxyEnabled(proxyEnabled);
      proxyConfig.setProxyAutoConfigured(proxyAutoConfigured);
      proxyConfig.setProxyAutoConfigurationUrl(proxyAutoConfigurationUrl);      
      proxyConfig.setProxyManualConfigurationServer(proxyManualConfigurationServer);
      proxyConfig.setProxyManualConfigurationPort(proxyManualConfigurationPort);
      
      // The bypass list is copied so the returned configuration and these options can change
      // independently.
      List<String> tmp = new ArrayList<String>();
      for (String str : proxyBypassAddressList)
      {
          tmp.add(str);
      }
      
      proxyConfig.setProxyBypassAddressList(tmp);
      
      return proxyConfig;
  }
    
  
  /** {@inheritDoc} */
  public Object clone() {
    EnvironmentOptions envOption = new EnvironmentOptions();
    // The color options object is shared between the copy and the original, not duplicated.
    envOption.colorOptions = this.colorOptions;
    envOption.attachmentIconSizeID = this.attachmentIconSizeID;
    envOption.headerAligned = this.headerAligned;
    envOption.hideSystemAttachments = this.hideSystemAttachments;
    envOption.proxyEnabled = this.proxyEnabled;
    envOption.proxyAutoConfigured = this.proxyAutoConfigured;
    envOption.proxyAutoConfigurationUrl = this.proxyAutoConfigurationUrl;
    envOption.proxyManualConfigurationServer = this.proxyManualConfigurationServer;
    envOption.proxyManualConfigurationPort = this.proxyManualConfigurationPort;
    // The bypass list gets a new list, so the copy does not share it with the original. The
    // original list must not be null.
    envOption.proxyBypassAddressList = new ArrayList<String>();
    envOption.proxyBypassAddressList.addAll(this.proxyBypassAddressList);
    return envOption;
  }

}
