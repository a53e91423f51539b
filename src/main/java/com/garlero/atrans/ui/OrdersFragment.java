/*
 * Builds the orders screen. It inflates the layout, binds the tab strip and pager, and fills the
 * pager with the in-progress page first and the completed page second, titled from string
 * resources. The tab strip takes its tabs from the pager's page titles, so it is linked only after
 * the adapter is set. The adapter holds both page instances from creation, and the pager asks it
 * for them by position.
 */
package com.garlero.atrans.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.FragmentFramework;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders tab of MainActivity: two tabs holding the in-progress orders (OrdersProcessFragment) and
 * the completed orders (OrdersCompleteFragment).
 */
public class OrdersFragment extends FragmentFramework {

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.vpOrders)
    ViewPager vpOrders;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_orders, container, false);
        // Binds against rootView because getView is still null inside onCreateView.
        ButterKnife.bind(this, rootView);

        // The pages are children of this fragment, so they live in its child fragment manager.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(OrdersProcessFragment.newInstance(),
                getResources().getString(R.string.orders_dalam_proses));
        adapter.addFragment(OrdersCompleteFragment.newInstance(),
                getResources().getString(R.string.orders_selesai));
        vpOrders.setAdapter(adapter);
        // setupWithViewPager reads getPageTitle for each page, which needs the adapter already in
        // place.
        tabs.setupWithViewPager(vpOrders);

        return rootView;
    }

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static OrdersFragment newInstance() {
        OrdersFragment fragment = new OrdersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pages and titles sit in two lists kept in step by addFragment: position 0 is the in-progress
     * page, position 1 the completed page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a page only when the child manager holds no fragment
            // for that position yet.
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
