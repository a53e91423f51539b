/*
 * Base support fragment that keeps its host activity and an optional default Realm tied to the
 * fragment being started. initRealm opens the Realm. onStop closes it and sets mRealmClosed, and
 * the next onStart opens a fresh instance. Between onStart and onStop, a subclass that called
 * initRealm has an open Realm.
 */
package com.garlero.atrans.framework;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garlero.atrans.utils.Utils;

import io.realm.Realm;

public class FragmentFramework extends Fragment {
    protected Activity mActivity;
    protected Realm mRealm;
    private boolean mRealmClosed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeSystem();
    }

    private void initializeSystem() {
        // getActivity is read in onCreate, when the fragment is attached, so mActivity is set
        // before onStart and onStop use it.
        mActivity = getActivity();
    }

    public void initRealm() {
        mRealm = Realm.getDefaultInstance();
        mRealmClosed = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Utils.hideSoftKeyboard(mActivity);
        // Reopens only the Realm that onStop closed; one opened by initRealm since is still open.
        if (mRealm != null && mRealmClosed) {
            initRealm();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Utils.hideSoftKeyboard(mActivity);
        if (mRealm != null) {
            mRealm.close();
            mRealmClosed = true;
        }
    }
}
