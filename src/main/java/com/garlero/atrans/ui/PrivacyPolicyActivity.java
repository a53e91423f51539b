package com.garlero.atrans.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.object.Info;

public class PrivacyPolicyActivity extends ActivityFramework {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_condition);
        ButterKnife.bind(this);

        // initRealm must run before mRealm is queried below.
        initRealm();
        initHeader(mActivity);

        // The Info row with idInfo "18" is stored by the splash. Until then findFirst returns null
        // and the texts stay empty.
        Info policy = mRealm.where(Info.class).equalTo("idInfo", "18").findFirst();
        if (policy != null) {
            tvTitle.setText(policy.getNameSetting());
            tvContent.setText(policy.getValueSetting());
        }
    }
}
