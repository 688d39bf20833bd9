// Stand-in for the Google Mobile Ads library's AdRequest, written for this app. It carries no
// data and shows nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * Only build() exists here, unlike the library's Builder.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
