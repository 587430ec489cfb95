package com.peldaro;

import operator.OperatorServer;

import org.junit.After;
import org.junit.Before;

/** Tests that begin on the home, signed in as a prepaid subscriber that the stand-in knows. */
public abstract class SignedIn {

	OperatorServer server;

	GpTabWidget home;

	@Before
	public void start() throws Exception {
		server = App.server();
		App.signedIn(App.PREPAID);
		home = (GpTabWidget) App.start();
	}

	@After
	public void stop() {
		server.stop();
	}
}
