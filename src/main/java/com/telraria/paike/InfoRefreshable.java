package com.telraria.paike;

/**
 * An empty public interface; MainActivityReceiver reads MainActivity's networkHolder as this type.
 */
public interface InfoRefreshable {
}
