/*
 * Declares one no-argument, no-result callback method for implementers to supply.
 */
package com.telraria.widget;

public interface CompletionCallback {
    
    public void onComplete();
}
