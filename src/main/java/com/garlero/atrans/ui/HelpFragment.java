/*
 * Shows a help list. When the view is created, the fragment binds its views, calls initRealm, and
 * builds the list from all stored Help records sorted by idProduct. It then records which row the
 * user taps.
 */
package com.garlero.atrans.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.adapter.ListHelpAdapter;
import com.garlero.atrans.framework.FragmentFramework;
import com.garlero.atrans.interfaces.ClickListener;
import com.garlero.atrans.retrofit.object.DummyHelp;
import com.garlero.atrans.retrofit.response.Help;
import com.garlero.atrans.utils.DummyData;
import com.garlero.atrans.utils.recycler_view.RecyclerTouchListener;

import java.util.ArrayList;

public class HelpFragment extends FragmentFramework {

    @BindView(R.id.rvList)
    RecyclerView rvList;


    ProgressDialog pDialog ;
    private ArrayList<DummyHelp> payload;
    ListHelpAdapter adapter;
    DummyHelp model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_help, container, false);
        ButterKnife.bind(this, v);

        // initRealm must run before LoadHelp, because LoadHelp queries mRealm.
        initRealm();
        LoadHelp(v);
        rvList.addOnItemTouchListener(new RecyclerTouchListener(mActivity, rvList, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // position indexes payload, the same list handed to the adapter, so the tapped
                // row's item is stored in model.
                model = payload.get(position);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return v;
    }


    public void LoadHelp(View  v){
        // The Help results, sorted by idProduct, go through DummyData.getSampleHelp. The list it
        // returns becomes both payload and the adapter's data.
        payload= DummyData.getSampleHelp(mRealm.where(Help.class).findAllSorted("idProduct"));
        adapter = new ListHelpAdapter(mActivity, payload);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static HelpFragment newInstance() {

        Bundle args = new Bundle();
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
