// Stand-in for the Chartboost SDK's error model.
package com.chartboost.sdk.Model;

public class CBError {

    /**
     * Has no constants here, unlike the SDK's enum of error kinds.
     */
    public enum CBImpressionError {}
}
