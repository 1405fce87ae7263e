/*
 * Wraps a native filter object behind the int pointer pGWFilter and lets callers build it row by
 * row and read it back. Native calls return row and list data in two ways. Single-row getters
 * reset the shared temporary fields, call the native method, and build Java values from those
 * fields only when it returns true. List getters receive a native list pointer, which fillList
 * copies into FilterData objects and then releases. The nested classes are non-static inner
 * classes, so creating one needs an enclosing Filter instance.
 */
package com.novell.gw.engine;

import java.util.Date;

/**
 * This class provides direct access to the GroupWise filter data structure.
 *
 * A filter defines several rows of data which describe the criteria to perform the filtering on.
 * @see com.novell.gw.engine.ItemListFilter
 */
public class Filter
{
    //
    // static data
    //
    private static native void initIds();

    /** Operators joining filter rows */
    public static final int ROW_OP_AND = 0;
    /**
     * ROW_OP_* values are passed as rowOperator to addRow and addRowGroup and are returned by
     * getRowOperator.
     */
    public static final int ROW_OP_OR = 1;
    public static final int ROW_OP_END = 2;
    public static final int ROW_OP_NEW_GROUP = 3;

    public static final int GROUP_OP_AND = 0;
    public static final int GROUP_OP_OR = 1;

    /**
     * VALUE_TYPE_* values describe which FilterValue member carries a row's value; 6 is not
     * defined here.
     */
    public static final int VALUE_TYPE_CONSTANTS_LIST = 1;
    public static final int VALUE_TYPE_STRING = 2;
    public static final int VALUE_TYPE_DATE = 3;
    public static final int VALUE_TYPE_RELATIVE_DATE = 4;
    public static final int VALUE_TYPE_RELATIVE_DATE2 = 5;
    public static final int VALUE_TYPE_CATEGORY = 7;


    private static native int create(int pStore, boolean fDefaultsOnly);
    private static native int create(int pStore, int pItemFilter, boolean fDefaultsOnly);
    private native void dispose(int pFilter);

    private native int addRow(int pFilter, int fieldId, int operatorId, int valueType, int valueId,
    		long valDate, int numDateOffset, String valStr, int pGWCategory, int rowOperator);
    private native int addRowGroup(int pFilter, int rowOpearator);
    private native int getAllValidFields(int pFilter);
    private native int getGroupOperator(int pFilter, int group);
    private native int getRecentlyUsedFields(int pFilter);
    private native int getRowCount(int pFilter);
    private native boolean getRowField(int pFilter, int row);
    private native boolean getFieldOperator(int pFilter, int row);
    private native boolean getRowValue(int pFilter, int row);
    private native int getRowOperator(int pFilter, int row);
    private native int getValidOperators(int pFilter, int fieldId);
    private native int getValidValueType(int pFilter, int fieldId, int operatorId);
    private native boolean isGroup(int pFilter, int row);

    private native String generateDescription(int pFilter);
    private native void render(int pFilter);
    private native boolean canShowAsSimple(int pFilter, int pStore);

    private native String fdGetDisplayText(int pItem);
    private native int fdGetId(int pItem);

    private native void fdlDispose(int pList);
    private native int[] fdlGetItems(int pList);

    /**
     * Tempory variable for filling id's from Engine
     */
    private int iTmpId = 0;
    /**
     * Tempory variable for filling a flaimtime from Engine
     */
    private long lTmpDate = 0;
    /**
     * Tempory variable for filling a date offset number from Engine
     */
    private int iTmpDateOffset = 0;
    /**
     * Tempory variable for filling a string from Engine
     */
    private String sTmpStrValue = null;
    /**
     * Tempory variable for holding the type of filter row value
     */
	private int iTmpValueType = -1;
	/**
	 * Tempory variable for holding a category pointer from Engine
	 */
	private int iTmp_pGWCategory = 0;

    /**
     * Runs once at class load, before any native call on a Filter.
     */
    static
    {
        initIds();
    }

    /**
     * Zero means no native filter; dispose resets it to zero so a second release is skipped.
     */
    private int pGWFilter = 0;

    /**
     * Leaves pGWFilter at zero, so methods that use the pointer pass 0 to native code until
     * another constructor is used.
     */
    public Filter()
    {
    }

    public Filter(DataStore store)
    {
        this(store, false);
    }
    public Filter(DataStore store, boolean fDefaultsOnly)
    {
        // A null store is sent as pointer 0; the pointer returned by create goes through
        // Filter(int), so a zero result throws NullPointerException.
        this(create(store!=null ? store.getPointer() : 0, fDefaultsOnly));
    }


	/**
	 * dispose is idempotent, so an explicit dispose followed by finalization releases the native
	 * filter only once.
	 */
	protected void finalize() throws Throwable
	{
		dispose();

		super.finalize();
	}

	public void dispose()
	{
	    if(pGWFilter != 0)
	    {
	        dispose(pGWFilter);
	        pGWFilter = 0;
	    }
	}

    public Filter(DataStore store, ItemListFilter ilf, boolean fDefaultsOnly)
    {
        // Builds the filter from an existing ItemListFilter; a null store or null ilf is passed as
        // pointer 0.
        this(create(store!=null ? store.getPointer() : 0, ilf!=null ? ilf.getPointer() : 0, fDefaultsOnly));
    }

    public Filter(int pFilter)
    {
        // Rejects a zero pointer up front, so every Filter built through this constructor starts
        // with a live native filter.
        if(pFilter == 0) throw new NullPointerException();
        pGWFilter = pFilter;
    }

    public int addRow(int fieldId, int operatorId, int valueType, FilterValue value, int rowOperator)
    {
    	// A null category becomes pointer 0. A null date becomes 0 through DateToFlaimTime;
    	// otherwise milliseconds are divided by 1000, so 1,500,999 ms is sent as 1500 seconds.
    	// value must not be null.
    	Category cat = value.getCategory();
    	return addRow(pGWFilter, fieldId, operatorId, valueType, value.getId(),
				EngineUtils.DateToFlaimTime(value.getDate()), value.getDateOffset(), value.getStringValue(),
				cat!=null ? cat.getPointer() : 0, rowOperator);
    }

    public int addRow(RowInfo ri)
    {
    	// Unpacks a RowInfo, such as one returned by getRow, into the primitive form of addRow;
    	// each part must be non-null.
    	return addRow(ri.getField().getId(), ri.getOperator().getId(), ri.getValue().getType(),
    			ri.getValue().getValue(), ri.getRowOperator());
    }

    public int addRowGroup(int rowOperator)
    {
    	return addRowGroup(pGWFilter, rowOperator);
    }

    public int getRowCount()
   	{
   		return getRowCount(pGWFilter);
   	}

    public RowInfo getRow(int row)
    {
    	FilterData fd = null;
    	FilterData od = null;
    	ValueInfo vi = null;
    	int rowOperator = -1;
    	RowInfo ri = null;

		// Field
		fd = getRowField(row);
		// Each step runs only when the previous one succeeded. A missing field, operator or value,
		// or a row operator of -1, yields null instead of a partial RowInfo.
		if(fd != null)
			od = getFieldOperator(row);
		if(od != null)
			vi = getRowValue(row);
		if(vi != null)
			rowOperator = getRowOperator(row);
		if(rowOperator != -1)
			ri = new RowInfo(fd, od, vi, rowOperator);

    	return ri;
    }

    public FilterData getRowField(int row)
   	{
   		FilterData fd = null;
		// These temporaries are cleared first, so leftover values from an earlier call cannot leak
		// into this row's result.
		iTmpId = 0;
		sTmpStrValue = null;
   		if(getRowField(pGWFilter, row))
   		{
   			fd = new FilterData(iTmpId, sTmpStrValue);
   		}

   		return fd;
   	}

   	public FilterData getFieldOperator(int row)
   	{
   		FilterData od = null;
		iTmpId = 0;
		sTmpStrValue = null;
   		if(getFieldOperator(pGWFilter, row))
   		{
   			od = new FilterData(iTmpId, sTmpStrValue);
   		}

   		return od;
   	}

   	public ValueInfo getRowValue(int row)
   	{
   		ValueInfo vi = null;

   		iTmpId = 0;
   		lTmpDate = 0;
   		iTmpDateOffset = 0;
   		sTmpStrValue = null;
   		// The type is reset to 0 here, whereas getValidValueType uses -1 as its "not set" marker.
   		iTmpValueType = 0;
   		iTmp_pGWCategory = 0;
   		if(getRowValue(pGWFilter, row))
   		{
   	    	// A stored time of 0 becomes a null Date; any other value is seconds, multiplied by
   	    	// 1000 into milliseconds.
   	    	vi = new ValueInfo(iTmpValueType, new FilterValue(iTmpId, EngineUtils.flaimTimeToDate(lTmpDate),
   	    	   		iTmpDateOffset, sTmpStrValue, Category.create(iTmp_pGWCategory)));
   		}

   		return vi;
   	}

   	public int getRowOperator(int row)
   	{
   		return getRowOperator(pGWFilter, row);
   	}

   	public int getGroupOperator(int group)
   	{
   		return getGroupOperator(pGWFilter, group);
   	}

   	public boolean isGroup(int row)
   	{
   		return isGroup(pGWFilter, row);
   	}

   	/**
   	 * Returns null both for a zero list pointer and for an empty list, never an empty array, so
   	 * callers must check for null.
   	 */
   	private FilterData[] fillList(int listPtr)
   	{
   		FilterData[] list = null;

   		if(listPtr != 0)
   		{
	   		int[] temp = fdlGetItems(listPtr);
			if(temp != null && temp.length > 0)
			{
				list = new FilterData[temp.length];
				for(int i = 0; i<temp.length; i++)
				{
					// The private FilterData(int) reads the id and display text from the native
					// item while the list is still alive.
					list[i] = new FilterData(temp[i]);
				}
			}
			// The native list is released right after copying, whether or not it held items, so
			// listPtr must not be used again.
			fdlDispose(listPtr);
   		}
   		return list;
   	}

   	public FilterData[] getAllValidFields()
    {
   		return fillList(getAllValidFields(pGWFilter));
    }

   	public FilterData[] getRecentlyUsedFields()
    {
   		return fillList(getRecentlyUsedFields(pGWFilter));
    }

    public FilterData[] getValidOperators(int fieldId)
    {
   		return fillList(getValidOperators(pGWFilter, fieldId));
    }

    public ValidValueType getValidValueType(int fieldId, int operatorId)
    {
    	ValidValueType vvt =  null;
    	// The -1 marker detects whether the native call set a type; if it stays -1, null is
    	// returned even though the list was already read and freed.
    	iTmpValueType = -1;
    	FilterData[] list = fillList(getValidValueType(pGWFilter, fieldId, operatorId));
    	if(iTmpValueType != -1)
    		vvt = new ValidValueType(iTmpValueType, list);

   		return vvt;
    }

    public String generateDescription()
    {
    	return generateDescription(pGWFilter);
    }

    public boolean canShowAsSimple(DataStore store)
    {
    	// store is dereferenced directly, so a null store throws NullPointerException.
    	int storePtr = store.getPointer();
    	return canShowAsSimple(pGWFilter, storePtr);
    }

    public void render()
    {
    	render(pGWFilter);
    }

    /**
     * Exposes the raw native pointer for other engine wrappers; it becomes 0 after dispose.
     */
    public int getPointer()
    {
        return pGWFilter;
    }

    /**
     * Holds one row as read by getRow or built for addRow(RowInfo); the no-argument form leaves
     * every part null and rowOperator 0.
     */
    public class RowInfo
    {
    	private FilterData field;
    	private FilterData operator;
    	private ValueInfo value;
    	private int rowOperator;

    	public RowInfo()
    	{
    		field = null;
    		operator = null;
    		value = null;
    		rowOperator = 0;
    	}

    	public RowInfo(FilterData field, FilterData operator, ValueInfo value, int rowOperator)
    	{
    		this.field = field;
    		this.operator = operator;
    		this.value = value;
    		this.rowOperator = rowOperator;
    	}

		public FilterData getField()
		{
			return field;
		}

		public FilterData getOperator()
		{
			return operator;
		}

		public ValueInfo getValue()
		{
			return value;
		}

		public int getRowOperator()
		{
			return rowOperator;
		}
    }

    /**
     * Pairs a native id with its display text; the id is what is passed back as fieldId or
     * operatorId.
     */
    public class FilterData
    {
    	private int id;
    	private String displayText;

    	public FilterData()
    	{
    		this.id = 0;
    		this.displayText = null;
    	}

    	public FilterData(int _id, String _displayText)
    	{
    		this.id = _id;
    		this.displayText = _displayText;
    	}

		/**
		 * Used only by fillList; it calls the enclosing Filter's native accessors, so pData must
		 * be a live list item.
		 */
		private FilterData(int pData)
		{
			if (pData == 0)
				throw new NullPointerException();
			this.id = fdGetId(pData);
			this.displayText = fdGetDisplayText(pData);
		}

    	public int getId()
    	{
    		return id;
    	}
		public void setId(int id)
		{
			this.id = id;
		}
		public String getDisplayText()
		{
			return displayText;
		}
		public void setDisplayText(String displayText)
		{
			this.displayText = displayText;
		}
    }

    public class ValueInfo
    {
    	private int type;
    	private FilterValue value;

    	public ValueInfo()
    	{
    		this.type = 0;
    		this.value = null;
    	}

    	public ValueInfo(int type, FilterValue value)
    	{
    		this.type = type;
    		this.value = value;
    	}

		public int getType()
		{
			return type;
		}

		public FilterValue getValue()
		{
			return value;
		}

    }

    /**
     * The no-argument form gives callers an empty value to fill through setters before passing it
     * to addRow. Engine reads use the private constructor.
     */
    public class FilterValue
    {
    	private int id;
    	private Date date;
    	private int dateOffset;
    	private String stringValue;
    	private Category category;

    	public FilterValue()
    	{
    		this.id = 0;
    		this.date = null;
    		this.dateOffset = 0;
    		this.stringValue = null;
    		this.category = null;
    	}

    	private FilterValue(int id, Date date, int dateOffset, String stringValue, Category category)
    	{
    		this.id = id;
    		this.date = date;
    		this.dateOffset = dateOffset;
    		this.stringValue = stringValue;
    		this.category = category;
    	}

		public int getId()
		{
			return id;
		}
		public void setId(int id)
		{
			this.id = id;
		}
		public Date getDate()
		{
			return date;
		}
		public void setDate(Date date)
		{
			this.date = date;
		}
		public int getDateOffset()
		{
			return dateOffset;
		}
		public void setDateOffset(int dateOffset)
		{
			this.dateOffset = dateOffset;
		}
		public String getStringValue()
		{
			return stringValue;
		}
		public void setStringValue(String stringValue)
		{
			this.stringValue = stringValue;
		}

		public Category getCategory()
		{
			return category;
		}
		public void setCategory(Category category)
		{
        	this.category = category;
		}

    }

    public class ValidValueType
    {
    	private int type;
    	private FilterData[] validValues;

    	/**
    	 * validValues stays null here, the same result fillList gives when there is no list.
    	 */
    	public ValidValueType()
    	{
    		this.type = 0;
    	}

    	private ValidValueType(int type, FilterData[] validValues)
    	{
    		this.type = type;
    		this.validValues = validValues;
    	}

		public int getType()
		{
			return type;
		}

		// NOTE: use this when returning data to Engine.
		// If all you want to do is make a list of items
		// (lookup operator), use getDisplayText of the returned items
		public FilterData[] getValidValues()
		{
			return validValues;
		}

    }
}
