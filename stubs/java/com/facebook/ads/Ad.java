// Stand-in for the Facebook Audience Network SDK type, used here because ad services are not rebuilt.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
