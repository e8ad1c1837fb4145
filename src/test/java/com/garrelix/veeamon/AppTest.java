/*
 * Base class for the screen tests: the stub server is started before each test and the app's
 * background work is finished after it.
 */
package com.garrelix.veeamon;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the screen tests: the stand-in web service is up before each test, and the app's
 * background calls of a test end with it.
 */
public abstract class AppTest {

	@Before
	public void startServer() {
		TestSupport.startServer();
	}

	@After
	public void finishBackgroundWork() {
		TestSupport.finishBackgroundWork();
	}
}
