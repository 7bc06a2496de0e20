/*
 * Stand-in for the ad network's SDK (com.facebook.ads), which this build can't have: why an ad
 * failed to load.
 */
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    /**
     * Unlike the SDK's AdError, this stub offers no getErrorCode or getErrorMessage.
     */
    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
