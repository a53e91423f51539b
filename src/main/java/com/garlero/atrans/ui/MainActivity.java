/*
 * Hosts the four main tabs in a ViewPager whose touches are consumed, so pages change only through
 * the bottom text views, and checkColor highlights the chosen tab. The activity stays registered
 * on the default EventBus from onStart until onDestroy. Push events either open the order screen
 * or relaunch MainActivity with a stage of "4", which the new instance's onStart turns into a
 * rating screen. Child results that carry stage "999" or "888", or a result for request 888, start
 * a fresh MainActivity and finish this one.
 */
package com.garlero.atrans.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.custom_ui.NonSwipeableViewPager;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ActivityFramework {

    @BindView(R.id.tvHome)
    TextView tvHome;

    @BindView(R.id.tvOrders)
    TextView tvOrders;

    @BindView(R.id.tvHelp)
    TextView tvHelp;

    @BindView(R.id.tvAccount)
    TextView tvAccount;

    @BindView(R.id.vpContainer)
    NonSwipeableViewPager vpContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // This runs before the adapter exists, so only the Home highlight takes effect; the pager
        // still begins at page 0.
        startFragment();
        setupViewPager(vpContainer);
        // The token is null until Firebase has issued one, and Log takes no null message.
        Log.d("test", String.valueOf(FirebaseInstanceId.getInstance().getToken()));

        // Whichever page the "position" extra selects, the Account tab is the one highlighted, and
        // the two agree when position is 3.
        if (getIntent().hasExtra("position")) {
            vpContainer.setCurrentItem(getIntent().getIntExtra("position", 0));
            checkColor(R.id.tvAccount);
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without data are ignored.
        if (resultCode==RESULT_OK&&data!=null){
            if (data.hasExtra("stage")) {
                if (data.getStringExtra("stage").equals("999")) {
                    // A new MainActivity together with finish() rebuilds all four tab fragments
                    // from scratch.
                    Intent mIntent = new Intent(mActivity, MainActivity.class);
                    startActivity(mIntent);
                    finish();
                } else if (data.getStringExtra("stage").equals("888")) {
                    Intent mIntent = new Intent(mActivity, MainActivity.class);
                    startActivity(mIntent);
                    finish();
                }
            }else {
                // When there is no stage, only request 888 restarts the activity; that is the
                // rating screen started in onStart.
                if (requestCode==888){
                    Intent mIntent = new Intent(mActivity, MainActivity.class);
                    startActivity(mIntent);

                    finish();
                }
            }
        }
    }

    /**
     * The fragments are added in tab order, and the indexes 0 to 3 used in onClick rely on that
     * order.
     */
    private void setupViewPager(ViewPager container) {

        // Returning true consumes each touch before the pager's own onTouchEvent sees it, so pages
        // move only through setCurrentItem.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(HomeFragment.newInstance(),
                getResources().getString(R.string.main_home));
        adapter.addFragment(OrdersFragment.newInstance(),
                getResources().getString(R.string.main_orders));
        adapter.addFragment(HelpFragment.newInstance(),
                getResources().getString(R.string.main_help));
        adapter.addFragment(AccountFragment.newInstance(),
                getResources().getString(R.string.main_account));
        container.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every page alive, so switching tabs never destroys a
        // fragment's view.
        container.setOffscreenPageLimit(4);
    }

    public void startFragment(){
        vpContainer.setCurrentItem(0);
        checkColor(R.id.tvHome);
    }

    /**
     * Resets all four tabs to a gray background, black text and outline icons, then paints only
     * the tab whose id matches in red with a white icon. An id that matches no tab leaves every
     * tab unselected.
     */
    public void checkColor(int id){
        tvHome.setBackgroundColor(getResources().getColor(R.color.colorGray2));
        tvHome.setTextColor(getResources().getColor(R.color.colorBlack));
        tvOrders.setBackgroundColor(getResources().getColor(R.color.colorGray2));
        tvOrders.setTextColor(getResources().getColor(R.color.colorBlack));
        tvHelp.setBackgroundColor(getResources().getColor(R.color.colorGray2));
        tvHelp.setTextColor(getResources().getColor(R.color.colorBlack));
        tvAccount.setBackgroundColor(getResources().getColor(R.color.colorGray2));
        tvAccount.setTextColor(getResources().getColor(R.color.colorBlack));

        tvHome.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.icon_home),null,null);
        tvOrders.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_order),null,null);
        tvHelp.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.icon_help),null,null);
        tvAccount.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_user),null,null);

        if (id==R.id.tvHome){
            tvHome.setBackgroundColor(getResources().getColor(R.color.colorRed));
            tvHome.setTextColor(getResources().getColor(R.color.colorGray2));
            tvHome.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_home_white),null,null);
        }else if (id==R.id.tvOrders){
            tvOrders.setBackgroundColor(getResources().getColor(R.color.colorRed));
            tvOrders.setTextColor(getResources().getColor(R.color.colorGray2));
            tvOrders.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.icon_order_white),null,null);
        }else if (id==R.id.tvHelp){
            tvHelp.setBackgroundColor(getResources().getColor(R.color.colorRed));
            tvHelp.setTextColor(getResources().getColor(R.color.colorGray2));
            tvHelp.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.icon_help_white),null,null);
        }else if (id==R.id.tvAccount){
            tvAccount.setBackgroundColor(getResources().getColor(R.color.colorRed));
            tvAccount.setTextColor(getResources().getColor(R.color.colorGray2));
            tvAccount.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.icon_user_white),null,null);
        }

    }

    @OnClick({R.id.tvHome, R.id.tvOrders, R.id.tvHelp, R.id.tvAccount})
    public void onClick(View view) {
        checkColor(view.getId());
        if (view.getId() == R.id.tvHome) {
            vpContainer.setCurrentItem(0);
        } else if (view.getId() == R.id.tvOrders) {
            vpContainer.setCurrentItem(1);
        } else if (view.getId() == R.id.tvHelp) {
            vpContainer.setCurrentItem(2);
        } else if (view.getId() == R.id.tvAccount) {
            vpContainer.setCurrentItem(3);
        }
    }

    /**
     * The subscription is sticky, but the messaging service posts with post(), not postSticky(),
     * so only events posted while this activity is registered arrive, once each. The handler runs
     * off the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ListenerFireBase message) {
        // stages 2, 6 and 9 open the order, stage 4 asks for a rating
        if (message.param_stage.equals("2") || message.param_stage.equals("6") || message.param_stage.equals("9")) {
            Intent mIntent = new Intent(mActivity, OrdersActivity.class);
            // The order id is saved to preferences as well as passed as an extra.
            SharedPreferencesProvider.getInstance(mActivity).setOrderId(message.order_id);
            mIntent.putExtra("order_id", message.order_id);
            mIntent.putExtra("product_id", message.product_id);
            startActivityForResult(mIntent, 1011);
        } else if (message.param_stage.equals("4")) {
            // Stage 4 relaunches MainActivity with CLEAR_TOP and a "stage" extra; the receiving
            // instance's onStart opens the rating screen when it finds that extra.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("order_id", message.order_id);
            intent.putExtra("stage", "4");
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the screen returns, while unregister waits for onDestroy. The
        // check avoids the exception EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The extra is read only after hasExtra confirms it, and it is removed after use so a
        // later onStart does not open the rating screen again.
        if (getIntent()!=null &&getIntent().hasExtra("stage") && getIntent().getStringExtra("stage").equals("4")){
            Intent mIntent = new Intent(mActivity, RatingActivity.class);
            mIntent.putExtra("order_id", getIntent().getStringExtra("order_id"));
            // Request 888 brings the rating result back to onActivityResult, which restarts the
            // activity.
            startActivityForResult(mIntent,888);

            getIntent().removeExtra("stage");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Immutable event carried over EventBus: the stage selects the reaction in onMessageEvent, and
     * the order and product ids go into the screen it starts.
     */
    public static class ListenerFireBase {
        public final String param_stage;
        public final String order_id;
        public final int product_id;

        public ListenerFireBase(String param_stage, String order_id, int product_id) {
            this.param_stage = param_stage;
            this.order_id = order_id;
            this.product_id = product_id;
        }
    }


    /**
     * Keeps fragments and titles in two parallel lists that only addFragment fills, so index i in
     * each refers to the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();


        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment is attached for that
            // position yet, so each instance held here is used the first time its page is created.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
