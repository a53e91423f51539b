/*
 * Shows one banner image in a fragment. newInstance packs a position and the banner's image URL
 * into the arguments, and onCreate reads them back. Picasso loads the image either in
 * onCreateView, while flag_view is still 0, or later in setMenuVisibility, once onStart has set
 * flag_view to 1. An empty URL falls back to the launcher icon.
 */
package com.garlero.atrans.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.retrofit.object.Banner;
import com.garlero.atrans.utils.Utils;
import com.squareup.picasso.Picasso;

public class BannerFragment extends Fragment {
    private static final String ARG_POSITION ="position";
    private static final String ARG_IMAGE ="image";

    int position;
    String image;
    private int flag_view;

    @BindView(R.id.ivBanner)ImageView ivBanner;

    /**
     * banner must be non-null, and only its image string is kept, not the Banner object itself.
     */
    public static BannerFragment newInstance(int position, Banner banner){
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_IMAGE, banner.getBannerImage());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        image = getArguments().getString(ARG_IMAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_banner, container, false);
        ButterKnife.bind(this, v);

        // Elevation is given in pixels, so 50 means 50 px whatever the screen density.
        ViewCompat.setElevation(v, 50);

        if (flag_view==0) {
            if (image.equals("")){
                // resize(width, 0) scales to the display width and keeps the aspect ratio: a
                // 540x270 image on a 1080-px-wide screen becomes 1080x540.
                Picasso.with(getActivity()).load(R.mipmap.ic_launcher).resize(Utils.getDisplayWidth(getActivity()),0).centerCrop().placeholder(R.mipmap.ic_launcher).into(ivBanner);
            } else {
                Picasso.with(getActivity()).load(image).resize(Utils.getDisplayWidth(getActivity()),0).centerCrop().placeholder(R.mipmap.ic_launcher).into(ivBanner);
            }

            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the view as created and bound. From here on onCreateView skips loading and
        // setMenuVisibility takes over.
        flag_view=1;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            // The flag keeps this from touching ivBanner before onCreateView has bound it, since
            // setMenuVisibility can be called before the view exists.
            if (flag_view==1){
                if (image.equals("")){
                    Picasso.with(getActivity()).load(R.mipmap.ic_launcher).resize(Utils.getDisplayWidth(getActivity()),0).placeholder(R.mipmap.ic_launcher).into(ivBanner);
                } else {
                    // Same load as in onCreateView, but without centerCrop.
                    Picasso.with(getActivity()).load(image).resize(Utils.getDisplayWidth(getActivity()),0).placeholder(R.mipmap.ic_launcher).into(ivBanner);
                }

                ivBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }
    }
}
