/*
 * Runs StandIn.connect before the inherited onCreate, so MainApp's start-up binding finds StandIn
 * already in place.
 */
package com.telraria.paike;

/**
 * MainApp as every Robolectric test runs it (Robolectric takes Test + the manifest's application
 * name when that class exists): StandIn plays the system's part of the service binding before
 * MainApp.onCreate binds.
 */
public class TestMainApp extends MainApp {
	@Override
	public void onCreate() {
		StandIn.connect(this);
		super.onCreate();
	}
}
