/*
 * Callback that hands a string payload to doMessage and returns nothing.
 */
package com.telraria.paike.callback;

public interface MessageListener
{
    public void doMessage(String data);
}
