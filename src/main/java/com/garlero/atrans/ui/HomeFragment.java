/*
 * Builds the home screen from three parts: a rotating banner pager fed by Realm Banner records
 * with tipeBanner "1", a row of dot indicators that follow the current page, and a four-column
 * product grid whose contents depend on whether a company id is stored. onCreateView binds the
 * views and calls initRealm, then initBanner and loadAdapter. initBanner schedules a page advance
 * after five seconds, and each page change restarts that delay and recolours the dots.
 * onDestroyView cancels the pending advance.
 */
package com.garlero.atrans.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlero.atrans.R;
import com.garlero.atrans.adapter.ListToDoAdapter;
import com.garlero.atrans.framework.FragmentFramework;
import com.garlero.atrans.retrofit.object.Banner;
import com.garlero.atrans.retrofit.object.Product;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.DummyData;
import com.garlero.atrans.utils.Utils;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends FragmentFramework {

    @BindView(R.id.vpBanner)
    ViewPager vpBanner;
    @BindView(R.id.llIndicator)
    LinearLayout llIndicator;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    ArrayList<Product> products;
    ListToDoAdapter adapter;

    /**
     * Live Realm results backing the pager. Both the adapter count and the number of dots come
     * from its size.
     */
    RealmResults<Banner> lstBanner;
    /**
     * Dots in page order. onPageSelected uses the page position as the index into this list.
     */
    List<ImageView> lImage;

    /**
     * initBanner creates handler and runnable. onPageSelected and onDestroyView share them,
     * cancelling and reposting the same runnable.
     */
    Handler handler;
    Runnable runnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, v);

        // initBanner queries mRealm, so initRealm has to come first.
        initRealm();

        initBanner();
        loadAdapter();
        return v;
    }

    /** Stops this view's banner rotation; onCreateView starts a new one. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public static HomeFragment newInstance() {

        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void loadAdapter(){
        products =new ArrayList<>();
        System.out.println("get data company id"+ SharedPreferencesProvider.getInstance(mActivity).getCompanyId());
        String companyId = SharedPreferencesProvider.getInstance(mActivity).getCompanyId();
        // A null or empty company id selects the general sample products; any other value selects
        // the company samples.
        if(companyId!=null&&companyId.length()>0) {
          products.addAll(DummyData.getSampleProductCompany());
            System.out.println("have company id");
        }else
            {
                products.addAll(DummyData.getSampleProduct());
                System.out.println("no have company id");
            }

        adapter = new ListToDoAdapter(mActivity, products);
        rvList.setAdapter(adapter);
        // The span count of 4 lays products out four per row, so 10 products fill rows of 4, 4 and
        // 2.
        rvList.setLayoutManager(new GridLayoutManager(mActivity, 4));
    }



    public void initBanner() {
        // Nothing below runs while the fragment is detached, so no query is made and no timer is
        // started.
        if (!isAdded()) {
            return;
        }

        // lImage is recreated before initIndicationr fills it, so dot indices start at 0 and match
        // page positions.
        lImage =new ArrayList<>();
        // tipeBanner is compared as the string "1", not as a number.
        lstBanner = mRealm.where(Banner.class).equalTo("tipeBanner", "1").findAll();

        vpBanner.setAdapter(new BannerAdapter(getChildFragmentManager(), lstBanner));
        initIndicationr(0);

        // The no-argument Handler posts to the looper of the calling thread, here the thread
        // running onCreateView.
        handler = new Handler();
        // Advances the banner to the next page, wrapping back to the first one
        runnable = new Runnable() {
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (vpBanner.getAdapter() != null) {
                                // With 3 banners, getCount() - 1 is 2. Page 2 goes to 0, page 0
                                // goes to 1, and page 1 goes to 2.
                                vpBanner.setCurrentItem(vpBanner.getCurrentItem() == vpBanner.getAdapter().getCount() - 1 ? 0 : vpBanner.getCurrentItem() + 1);
                            }
                        }
                    });
                }
            }
        };
        // Only the first advance is posted here. Later ones come from onPageSelected, which
        // reposts the runnable whenever the page changes, including changes made by the runnable
        // itself.
        handler.postDelayed(runnable, 5000);

        vpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {


                // Removing before reposting keeps a single pending advance, so a manual swipe also
                // restarts the full five-second wait.
                if (handler!=null) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 5000);
                }
                // Index i equal to position gets the red dot and all others get white; on page 1
                // of 3 the dots read white, red, white.
                for (int i = 0; i < lImage.size(); i++) {
                    ImageView dot = lImage.get(i);
                    if (i == position) {
                        dot.setImageResource(R.drawable.ic_dot_red);
                    } else {
                        dot.setImageResource(R.drawable.ic_dot_white);
                    }
                }
            }
        });
    }


    public void initIndicationr(int position) {
        if (!isAdded()) {
            return;
        }
        // Old dots are removed from the layout before one dot per banner is added.
        llIndicator.removeAllViews();
        for (int i = 0; i < lstBanner.size(); i++) {
            ImageView dot = new ImageView(getActivity());
            // LayoutParams takes 28 by 28 as pixels, so the dot's physical size varies with screen
            // density.
            dot.setLayoutParams(new LinearLayout.LayoutParams(28, 28));
            if (i == position) {
                dot.setImageResource(R.drawable.ic_dot_red);
            } else {
                dot.setImageResource(R.drawable.ic_dot_white);
            }

            lImage.add(dot);

            // finalI copies the loop index so the anonymous click listener can capture it. Tapping
            // dot i jumps the pager to page i.
            final int finalI = i;
            dot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vpBanner.setCurrentItem(finalI);
                }
            });
            llIndicator.addView(dot);
        }
    }

    /**
     * Pager adapter that inflates one banner page per Banner record. It reads the live payload for
     * both the page count and each page's content.
     */
    private class BannerAdapter extends PagerAdapter {

        LayoutInflater inflater;
        RealmResults<Banner> payload;

        public BannerAdapter(FragmentManager supportFragmentManager, RealmResults<Banner> payload) {
            this.payload = payload;
            inflater = LayoutInflater.from(getContext());

        }

        @Override
        public CharSequence getPageTitle(int pageIndex) {
            // Page titles are the banner names, indexed the same way as pages.
            return (payload.get(pageIndex).getNamaBanner());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.fragment_banner, container, false);

            ImageView ivBanner = view.findViewById(R.id.ivBanner);
            Banner banner = payload.get(position);

            // Picasso loads the banner image scaled to the display width. A height of 0 keeps the
            // image's aspect ratio, and the launcher icon shows until the image arrives.
            Picasso.with(getActivity()).load(banner.getBannerImage()).resize(Utils.getDisplayWidth(getActivity()), 0).placeholder(R.mipmap.ic_launcher).into(ivBanner);
            // The page adds itself to the container and returns that same view, which
            // isViewFromObject matches by identity.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return payload.size();
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Removes the view that instantiateItem returned for this position.
            collection.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
