package com.novell.gw.util;

import java.util.Vector;

/**
 * Holds at most one general error plus any number of partial errors. Each partial error's info
 * array lines up, index by index, with infoDescriptions.
 */
public class OperationResults {
    // general error for the entire operation
    private Object generalError;
    // The set of info descriptions that will be shown for any partial errors.  
    private String[] infoDescriptions;
    // A Vector of ErrorInfo Objects
    private Vector errorVector;

    // infoDescriptions is the set of descriptions of the info dimension of a partial error.
    public OperationResults(String[] infoDescriptions) {
	this.infoDescriptions = infoDescriptions;
	errorVector = new Vector();
    }

    /**
     * The info array is stored by reference, not copied, so later changes by the caller show up in
     * the results.
     */
    public void addError(Object[] info, Exception exception) {
	// catch some programmer error
	if(info == null || info.length != infoDescriptions.length || exception == null)
	    throw new IllegalArgumentException();

	ErrorInfo errorInfo = new ErrorInfo(info, exception);
	errorVector.addElement(errorInfo);
    }

    public boolean containsGeneralError() {
	return generalError != null;
    }

    public Object getGeneralError() {
	return generalError;
    }

    public String getGeneralErrorMessage() {
	if(generalError == null)
	    return null;
	if(generalError instanceof Exception)
	    return ((Exception)generalError).getLocalizedMessage();
	else
	    return generalError.toString();
    }

    public void setGeneralError(Object generalError) {
	this.generalError = generalError;
    }

    /**
     * Returns the live vector; adding to or removing from it changes this object.
     */
    public Vector getErrors() {
	return errorVector;
    }

    public String[] getInfoDescriptions() {
	return infoDescriptions;
    }

    // returns true if there was a general error or a partial error.
    public boolean containsErrors() {
	// returns true if there are any partial errors or if a general error was set.
	return generalError != null || errorVector.size() > 0;
    }

    public void mergeResults(OperationResults operationResults) {
	// Only the partial errors are merged; the other object's general error is dropped. Only the
	// description counts are compared, not the descriptions themselves.
	if(infoDescriptions.length != operationResults.infoDescriptions.length)
	    throw new IllegalArgumentException();
	for(int i = 0; i < operationResults.errorVector.size(); i++)
	    errorVector.addElement(operationResults.errorVector.elementAt(i));
    }

    public class ErrorInfo {
	public final Object[] info;
	public final Exception exception;

	public ErrorInfo(Object[] info, Exception exception) {
	    this.info = info;
	    this.exception = exception;
	}
    }
}
