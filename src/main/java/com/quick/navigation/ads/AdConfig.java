package com.quick.navigation.ads;

/**
 * In AdDisplay, network 1 is Facebook and 2 AdMob; kind 1 is native, 2 banner and 3 interstitial.
 */
public class AdConfig {
    public int network;
    public int kind;
    public int bannerSize; // admob banner size: 1 and 2 are 250 dp tall, 3 the medium rectangle, anything else 60 dp tall.
    public String unitId;

    public AdConfig(int network, int kind, int bannerSize, String unitId) {
        this.network = network;
        this.kind = kind;
        this.bannerSize = bannerSize;
        this.unitId = unitId;
    }
}
