/*
 * A two-page certification screen: the first page is IDcradCertifcatFragment and the second is
 * CarCertifcatFragment, shown in a ViewPager with one tab button per page. Swiping checks the
 * matching tab, and checking a tab moves the pager, so both stay in sync. Activity results, and
 * new intents that carry hasCarType, are passed to the fragment on the page shown at that moment.
 */
package com.teldanor.qhtowner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanor.applibs.widget.TabRadioButton;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseFragment;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.fragment.CarCertifcatFragment;
import com.teldanor.qhtowner.fragment.IDcradCertifcatFragment;

public class CertificatActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab1)
    TabRadioButton tab1;
    @BindView(R.id.tab2)
    TabRadioButton tab2;
    /**
     * The array index is the page index and also the index in ts, so all three must stay in the
     * same order.
     */
    private Fragment[] fragments;
    private TabRadioButton[] ts;

    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificat);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        // The array must be filled before the adapter is set, because getItem and getCount read
        // it.
        fragments = new Fragment[]{IDcradCertifcatFragment.newInstance(), CarCertifcatFragment.newInstance()};
        // After a restore the pager shows the fragments the system re-created under the pager's
        // tags, so those take the place of the new ones.
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = BaseFragment.pagerPage(getSupportFragmentManager(), R.id.viewPager, i);
            if (fragment != null) fragments[i] = fragment;
        }
        // Built after binding, because tab1 and tab2 are null before ButterKnife.bind runs.
        ts = new TabRadioButton[]{tab1, tab2};

        viewPager.setAdapter(new CertificatAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Checking the tab fires that tab's listener, which finds the pager already on
                // that page and does nothing, so the two listeners do not keep calling each other.
                ts[i].setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tab1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // This check stops a loop when the tab was checked by onPageSelected rather
                    // than by the user.
                    if (viewPager.getCurrentItem() != 0)
                        viewPager.setCurrentItem(0);
                }
            }
        });
        tab2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (viewPager.getCurrentItem() != 1)
                        viewPager.setCurrentItem(1);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without the flag are ignored, because the default is false.
        boolean hasCarType = intent.getBooleanExtra("hasCarType", false);
        if (hasCarType) {
            // SET_R_CarTypeLen is passed as both request code and result code, so the fragment
            // handles the intent as if that result had come back.
            fragments[viewPager.getCurrentItem()].onActivityResult(SetSelfMsgActivity.SET_R_CarTypeLen, SetSelfMsgActivity.SET_R_CarTypeLen, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the visible page's fragment, whichever page started the request.
        fragments[viewPager.getCurrentItem()].onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves the fragments already in the array instead of creating new ones, so getCount is
     * always 2.
     */
    class CertificatAdapter extends FragmentPagerAdapter {

        public CertificatAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments[i];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
