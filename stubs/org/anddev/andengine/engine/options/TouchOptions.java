/* Stand-in for AndEngine's TouchOptions: touches are always handled at once on the main thread. */
package org.anddev.andengine.engine.options;

public class TouchOptions {
	/** Accepted and not used: there is no update thread. */
	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		return this;
	}
}
