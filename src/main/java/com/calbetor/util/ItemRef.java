/*
 * Pairs two mutable int values with the ViewCleaner that owns them; owner is fixed once
 * constructed.
 */
package com.calbetor.util;

public class ItemRef {
		final ViewCleaner owner;
	    public int first, second;

	    public ItemRef(ViewCleaner owner, int first, int second) {
	    	this.owner= owner;
	        this.first = first;
	        this.second = second;
	    }
}
