/*
 * Holds one call record's number, name, time, duration, type, state and id.
 */
package com.telraria.paike.data;

/**
 * A call record, rebuilt by CallingHistCreator.
 */
public class CallingHist {
	String phoneNumber, contactName, callTime, callDuration;
	int callType, callState, historyId;
}
