package com.telraria.paike;

/**
 * Declares a public interface with no methods to implement.
 */
public interface SessionHolder {
}
