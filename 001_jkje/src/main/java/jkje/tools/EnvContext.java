/*
 * Single-method contract for getting a code base URL.
 */
package jkje.tools;

import java.net.URL;

public interface EnvContext {
	public URL getCodeBase();
}
