/*
 * Callback that receives an error cause as a string through doError.
 */
package com.telraria.paike.callback;

public interface ErrorListener
{
    public void doError(String cause);
}
