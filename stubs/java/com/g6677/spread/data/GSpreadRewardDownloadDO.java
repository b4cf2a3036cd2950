// Stand-in for the cross-promotion SDK's reward offer.
package com.g6677.spread.data;

public class GSpreadRewardDownloadDO {

    private final String smallIconUrl;
    private final GSpreadDO normalDO;

    public GSpreadRewardDownloadDO(String smallIconUrl, GSpreadDO normalDO) {
        this.smallIconUrl = smallIconUrl;
        this.normalDO = normalDO;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public GSpreadDO getNormalDO() {
        return normalDO;
    }
}
