/*
 * Describes one editable attribute: its name, a display label, a default value for when the model
 * holds none, and cached read and write rights. The rights stay false until updateRights asks a
 * DsuiModel, so views that read them need it called first.
 */
package com.novell.gw.admin.ui;

public class DsuiAttrDescriptor {

	private static final String COLON = DsuiResource.getString("colon"); //NOI18N

	protected String attributeName;
	protected String label;

	protected boolean readRights;
	protected boolean writeRights;

	private Object defaultValue;

	public DsuiAttrDescriptor(int attributeName) {
		this(String.valueOf(attributeName));
	}

	public DsuiAttrDescriptor(String attributeName) {
		setAttribute(attributeName);
	}

	public DsuiAttrDescriptor(int attributeName, String label) {
		this(String.valueOf(attributeName), label);
	}

	public DsuiAttrDescriptor(String attributeName, String label) {
		setAttribute(attributeName, label);
	}

	public void setAttribute(String attributeName) {
		// When the bundle has no label, getAttrLabel falls back to the attribute name itself,
		// without a colon.
		this.setAttribute(attributeName, DsuiResource.getAttrLabel(attributeName));
	}

	public void setAttribute(String attributeName, String label) {
		this.attributeName = attributeName;
		this.label = label;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public String getLabel() {
		// Adds the colon text only when the label lacks it, so a label already ending in it is not
		// doubled.
		if (!label.endsWith(COLON)) {
			return label + COLON;
		}
		return label;
	}

	public String getPureLabel() {
		return label;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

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
		readRights = model.canRead(attributeName);
		writeRights = model.canWrite(attributeName);
	}

}
