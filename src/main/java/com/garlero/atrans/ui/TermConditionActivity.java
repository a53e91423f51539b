package com.garlero.atrans.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.object.Info;

public class TermConditionActivity extends ActivityFramework {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_condition);
        // Must follow setContentView, since the bound ids are looked up in the inflated layout.
        ButterKnife.bind(this);
        initRealm();
        initHeader(mActivity);
        // The Info row with idInfo "1" is stored by the splash. Until then findFirst() yields null
        // and the texts stay empty.
        Info info = mRealm.where(Info.class).equalTo("idInfo", "1").findFirst();
        if (info != null) {
            tvTitle.setText(info.getNameSetting());
            tvContent.setText(info.getValueSetting());
        }
    }
}
