// Stand-in for Facebook's ad SDK, an ad service that is not rebuilt here: loading never
// succeeds, so the listener is never told of a loaded ad and nothing is shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * The listener is dropped, so even onError never fires, unlike the SDK, which reports failed
     * loads there.
     */
    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public void show() {
    }
}
