/* Stand-in for AndEngine's IResolutionPolicy: only a type here, nothing is drawn. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
