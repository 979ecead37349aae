package jkje.ui;

/**
 * Type-safe enumeration: the private constructor limits values to the four constants, so ==
 * comparison is enough.
 */
public class PaneStatus {
	private PaneStatus() {
	}

	/**
	 * This user was not yet at this pane.
	 */
	public static final PaneStatus UNVISITED = new PaneStatus();

	/**
	 * This user was here before - no changes.
	 */
	public static final PaneStatus VISITED = new PaneStatus();

	/**
	 * Display as invalid - user has made a change that causes an invalid
	 * configuration.
	 */
	public static final PaneStatus INVALID = new PaneStatus();

	/**
	 * Display as valid - user has made all necessary changes.
	 */
	public static final PaneStatus VALID = new PaneStatus();

} // PaneStatus
