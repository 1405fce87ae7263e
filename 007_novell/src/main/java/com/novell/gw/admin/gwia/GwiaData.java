package com.novell.gw.admin.gwia;

/**
 * One gwia.cfg parameter: its kind (1 = keyword with a value, 2 = flag, "ON" when present), its
 * value and whether it must be written back.
 */
public class GwiaData
{
	public int fieldType;
	public String value;
	public boolean pleaseWrite;

	public GwiaData(int fieldType, String value, boolean pleaseWrite)
	{
		this.fieldType = fieldType;
		this.value = value;
		this.pleaseWrite = pleaseWrite;
	}
}
