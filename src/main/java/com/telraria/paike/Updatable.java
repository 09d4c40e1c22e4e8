/*
 * Declares one no-argument refresh() method for implementing types to provide.
 */
package com.telraria.paike;

public interface Updatable {
	void refresh();
}
