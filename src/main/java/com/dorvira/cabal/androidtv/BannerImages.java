/*
 * Looks up a banner page's drawable id by zero-based index: page 0 gives bg1, page 9 gives bg10.
 */
package com.dorvira.cabal.androidtv;

import com.estgames.cm.th.R;

/**
 * The launcher's ten banner pages, in page order.
 */
public final class BannerImages {
    private static final int[] IMAGES = {
            R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5,
            R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10
    };

    private BannerImages() {
    }

    public static int getImageResource(int index) {
        // An index outside 0..9 throws ArrayIndexOutOfBoundsException.
        return IMAGES[index];
    }
}
