/*
 * Callback with no arguments, fired through doLeftAction and carrying no data.
 */
package com.telraria.paike.callback;

public interface LeftActionListener
{
    public void doLeftAction();
}
