/*
 * Carries the field, operator, value type, value and row operator of one condition row as plain
 * fields with getters and setters. Nothing is checked or derived: the int fields stay 0 and value
 * stays null until they are set.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.engine.Filter.FilterValue;

/**
 * The data of one condition row, as it is added to a Filter.
 */
public class RowPaneInfo {
    private int fieldID;
    private int operatorID;
    private int valueType;
    /**
     * May be null when no value has been set for the row.
     */
    private FilterValue value;
    private int rowOperator;

    public int getFieldID() {
        return fieldID;
    }

    public void setFieldID(int fieldID) {
        this.fieldID = fieldID;
    }

    public int getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(int operatorID) {
        this.operatorID = operatorID;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public FilterValue getValue() {
        return value;
    }

    public void setValue(FilterValue value) {
        this.value = value;
    }

    public int getRowOperator() {
        return rowOperator;
    }

    public void setRowOperator(int rowOperator) {
        this.rowOperator = rowOperator;
    }
}
