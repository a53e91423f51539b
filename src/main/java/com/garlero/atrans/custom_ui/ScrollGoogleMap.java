/*
 * Extends the support map fragment so a host can learn when a finger goes down on, or lifts from,
 * the map. onCreateView lays a transparent, full-size TouchableWrapper over the map's own view.
 * The wrapper's dispatchTouchEvent calls the listener given to setListener on those two events. It
 * then passes every event on, so the map still pans and zooms.
 */
package com.garlero.atrans.custom_ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class ScrollGoogleMap extends SupportMapFragment {

    public interface OnTouchListener {
        public abstract void onTouch();
    }

    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, parent, savedInstanceState);

        // noinspection deprecation
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        // The overlay is transparent so it hides nothing of the map drawn beneath it.
        frameLayout.setBackgroundColor(getResources()
                .getColor(android.R.color.transparent));

        ((ViewGroup) layout).addView(frameLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        return layout;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public class TouchableWrapper extends FrameLayout {
        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // setListener must be called before the first touch, since the listener is called with
            // no null check; move and cancel events never reach it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mListener.onTouch();
                    break;
                case MotionEvent.ACTION_UP:
                    mListener.onTouch();
                    break;
            }
            // Returning the default result lets the event continue to the map below, so the
            // wrapper only observes.
            return super.dispatchTouchEvent(event);
        }
    }
}
