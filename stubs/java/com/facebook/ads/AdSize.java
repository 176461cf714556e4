// Stand-in for Facebook's ad SDK, an ad service that is not rebuilt here: it serves no ad.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
