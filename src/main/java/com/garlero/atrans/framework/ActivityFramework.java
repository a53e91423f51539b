/*
 * Base AppCompat activity that stores itself in mActivity and hides the soft keyboard on create,
 * start and destroy. A subclass calls initRealm to open the default Realm, which onDestroy closes.
 * initHeader and initTitleHead look views up by id, so a subclass calls them after its layout is
 * set.
 */
package com.garlero.atrans.framework;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.utils.Utils;

import io.realm.Realm;

abstract public class ActivityFramework extends AppCompatActivity {
    protected Activity mActivity;
    protected Realm mRealm;

    public void initHeader(Activity mContext) {
        // The layout of mContext must contain tvBack; the lookup result is used without a null
        // check.
        ButterKnife.findById(mContext, R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(mActivity);
                finish();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initializeSystem runs first so mActivity is set before initWindow passes it on.
        initializeSystem();
        initWindow();
    }

    private void initWindow() {
        Utils.hideSoftKeyboard(mActivity);
    }

    private void initializeSystem() {
        mActivity = this;
    }

    public void initRealm() {
        Utils.hideSoftKeyboard(mActivity);
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void onStart() {
        super.onStart();
        Utils.hideSoftKeyboard(mActivity);
    }

    /**
     * Shows the title in upper case; title must not be null.
     */
    public void initTitleHead(String title) {
        ((TextView)ButterKnife.findById(mActivity, R.id.tvTitleHead)).setText(title.toUpperCase());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.hideSoftKeyboard(mActivity);
        // The null check covers subclasses that never called initRealm.
        if (mRealm != null) {
            mRealm.close();
        }
    }
}
