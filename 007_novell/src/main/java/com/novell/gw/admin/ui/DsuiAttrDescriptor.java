package com.novell.gw.admin.ui;

/**
 * <pre>
 * 
 * 
 * The DsuiAttrDescriptor is used to associate an attribute definition(attrName)
 * with a localized string label.
 * <p>
 * The read and write rights are taken from the model and are used by the
 * controllers to enable or disable editing. Rights are updated when the
 * descriptor is set on a Dsui.
 * 
 * </pre>
 */
public class DsuiAttrDescriptor
{
    /**
     * This is read once at class load, so a missing colon resource makes the class fail to
     * initialize.
     */
    private static final String COLON = DsuiResource.getString("colon");

    /**
     * The read and write rights properties of current NDS policy.
     */
    protected boolean readRights;
    /**
     * Both rights stay false until updateRights is called.
     */
    protected boolean writeRights;
	
    /**
     * This is the NDS attribute name.
     * Example: "SOAPCertificate"
     */
    protected String attributeName;
    
    /**
     * This is the localized label description of the attribute.
     * Does not include a colon, example: "SOAPCertificate Label"
     */
    protected String label;
	private Object defaultValue;
    
    ////////////////////////////////////////////////////////////////
    // Public Constructors
    ////////////////////////////////////////////////////////////////
    /**
     * Calls DsuiAttrDescriptor(String.valueOf(attrId))
     * 
     * @throws MissingResourceException if label resource is not found
     */
    public DsuiAttrDescriptor(int attrId)
    {
        this(String.valueOf(attrId));
    }
    
    /**
     * Uses the resource attrName.label as the label.
     * 
     * @throws MissingResourceException if label resource is not found
     */
    public DsuiAttrDescriptor(String attrName)
    {
        // The label resource key is <attrName>.label, for example "61109.label" for attribute id
        // 61109.
        this(attrName, DsuiResource.getString(attrName + ".label"));
    }
    
    /**
     *  Calls DsuiAttrDescriptor(String.valueOf(attrID), label)
     */
    public DsuiAttrDescriptor(int attrId, String label)
    {
        this(String.valueOf(attrId), label);
    }
    
    /**
     * Constructs an attribute descriptor with the specified attribute definition
     * and localized label description.
     */
    public DsuiAttrDescriptor(String attrName, String label)
    {
        setAttribute(attrName, label);
    }
    
    public void setAttribute(String attrName, String label)
    {
        this.attributeName = attrName;
        this.label = label;
	}
    
    /**
     * Returns the attribute definition for this view.
     */
    public String getAttributeName()
    {
        return attributeName;
    }
    
    /**
     * Returns the localized label description for this view.
     * A terminating colon is returned.
     */
    public String getLabel()
    {
        // The colon is appended only if absent, so a label already ending in it is not doubled.
        if (!label.endsWith(COLON))
            return label + COLON;
        return label;
    }

    public String getPureLabel(){
        // The stored label as given, without the colon that getLabel may add.
        return label;
    }
    
	/**
	 * For views that have simple defaults, returns a default setting.
	 */
	public Object getDefaultValue() {
		return defaultValue;
	}

	/**
	 * For views that have simple defaults, sets a default value.
	 */
	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

        public boolean hasReadRights() {
            return readRights;
        }
    
        public boolean hasWriteRights() {
            return writeRights;
        }
      
        
       public void updateRights(DsuiModel model) {
                // The model is asked by attribute name; a null model throws NullPointerException.
                this.readRights = model.canRead(this.attributeName);
                this.writeRights = model.canWrite(this.attributeName);
        }
        
 }
