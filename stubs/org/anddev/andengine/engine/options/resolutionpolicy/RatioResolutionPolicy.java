/* Stand-in for AndEngine's RatioResolutionPolicy: the ratio is accepted and not used (nothing is drawn). */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
