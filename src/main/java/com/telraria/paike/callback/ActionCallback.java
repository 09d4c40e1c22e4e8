/*
 * Single-method callback with no arguments or result, run through perform.
 */
package com.telraria.paike.callback;

public interface ActionCallback
{
    public void perform();
}
