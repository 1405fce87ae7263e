package com.syreren;

/**
 * The annotation marks code as tested
 * 
 */
public @interface Tested {
	/**
	 * With no retention given, the annotation is kept in class files but cannot be read by
	 * reflection.
	 */
	boolean completely() default true;
}
