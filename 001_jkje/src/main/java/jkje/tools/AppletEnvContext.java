/*
 * Supplies the code base URL of the applet given at construction.
 */
package jkje.tools;

import java.applet.Applet;
import java.net.URL;

public class AppletEnvContext implements EnvContext {
	private Applet app;

	public AppletEnvContext(Applet applet) {
		app = applet;
	}

	public URL getCodeBase() {
		return (app.getCodeBase());
	}
}
