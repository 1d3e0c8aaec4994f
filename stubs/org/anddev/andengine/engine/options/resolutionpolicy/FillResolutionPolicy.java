/* Stand-in for AndEngine's FillResolutionPolicy: only a type here, nothing is drawn. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
