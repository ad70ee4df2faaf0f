// Stand-in for Google Maps' SupportMapFragment: a support Fragment whose view is an empty
// FrameLayout (nothing is rendered, no map service is contacted). It holds one GoogleMap stand-in;
// getMapAsync hands it to the callback on the main thread (posted, as Maps does). It can come from
// a layout's <fragment android:name="com.google.android.gms.maps.SupportMapFragment"/> tag.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
