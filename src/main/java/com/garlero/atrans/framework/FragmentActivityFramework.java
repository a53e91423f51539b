/*
 * Base FragmentActivity with the same setup as ActivityFramework: it stores itself in mActivity
 * and hides the soft keyboard on create, start and destroy. It can also hold a default Realm,
 * opened by initRealm and closed in onDestroy. The header helpers find tvBack and tvTitleHead by
 * id, so a subclass must call them after its content view is set.
 */
package com.garlero.atrans.framework;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.utils.Utils;

import io.realm.Realm;

public class FragmentActivityFramework  extends FragmentActivity {
    protected Activity mActivity;
    protected Realm mRealm;

    public void initHeader(Activity mContext) {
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
        // Order matters: mActivity is assigned before initWindow reads it.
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
        // Unlike the other bases, this opens the Realm without hiding the keyboard first.
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void onStart() {
        super.onStart();
        Utils.hideSoftKeyboard(mActivity);
    }

    public void initTitleHead(String title) {
        ((TextView)ButterKnife.findById(mActivity, R.id.tvTitleHead)).setText(title.toUpperCase());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.hideSoftKeyboard(mActivity);
        // mRealm stays null unless initRealm was called, so closing is skipped then.
        if (mRealm != null) {
            mRealm.close();
        }
    }
}
