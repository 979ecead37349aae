package jkje.tools;

import java.awt.Toolkit;
import java.io.File;
import java.net.URL;

public class ToolkitEnvContext implements EnvContext {
	private Toolkit tk;

	public ToolkitEnvContext(Toolkit toolkit) {
		tk = toolkit;
	}

	/**
	* Replacement for the getCodeBase which was previously in the Applet class <br>
	* we just put a file separator on so we don't have to change everything
	* which relied on this
	*/
	public URL getCodeBase() {
		// The absolute path of "." ends in "."; that character is dropped, leaving a trailing
		// separator.
		String path = new File(".").getAbsolutePath();
		path = new File(path.substring(0, path.length() - 1)).toURI().toString();
		// Returns null if the path cannot form a URL.
		try { return new URL(path); } catch (Exception ex) { return null; }
	}
}
