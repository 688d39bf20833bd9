// Stand-in for the Google Mobile Ads library's AdView, written for this app. It shows nothing
// and makes no network call: it only remembers the last request and takes up no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    public AdView(Context context) {
        super(context);
        // Hidden at once, unlike the library's AdView, which is visible by default.
        setVisibility(GONE);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
