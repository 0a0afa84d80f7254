/*
 * Shows a pager of three filter pages (two SelectCityFragment and one SelectMoreFragment) under a
 * row of tab texts; the third text opens a date/time dialog instead. Tab clicks and swipes both
 * end in changeTab, which records the position in idx and moves the selected highlight. Child
 * pages report through selectHandler, which re-sends their picks to the fragment's handler with
 * the tab in the upper 16 bits of what. Dialog results go the same way with one fixed code. A
 * message given to sendMessage is only stored, and the next onResume uses it to click the matching
 * tab.
 */
package com.teldanor.qhtowner.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldanor.applibs.widget.DateTimeDialog;
import com.teldanor.qhtowner.BaseFragment;
import com.teldanor.qhtowner.R;

import java.util.Date;

public class SelectTypeFragment extends BaseFragment implements DateTimeDialog.OnSelectDateTimeListener, DateTimeDialog.OnCancleDateTimeListener {

    public static final int HandlerSelectType1 = 1;
    public static final int HandlerSelectType2 = 2;
    public static final int HandlerSelectType3 = 3;
    public static final int HandlerSelectType4 = 4;

    /**
     * Holds the current pager position 0 to 2, or a tab value taken from a pending message; setTop
     * and selectHandler both read it.
     */
    private int idx = 0;
    private MyAdapter adapter;
    private BaseFragment[] fragments;
    @BindView(R.id.textTop1)
    TextView textTop1;
    @BindView(R.id.textTop2)
    TextView textTop2;
    @BindView(R.id.textTop3)
    TextView textTop3;
    @BindView(R.id.textTop4)
    TextView textTop4;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static SelectTypeFragment newInstance() {
        SelectTypeFragment fragment = new SelectTypeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_type, null);
        ButterKnife.bind(this, view);
        return view;
    }

    private Message msg;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore, the child manager already holds the old pages under the pager's tags,
        // and these are removed at once, before new instances are made, so the adapter cannot
        // reuse them.
        if (savedInstanceState != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            Fragment fragment = pagerPage(fm, R.id.viewPager, 0);
            if (fragment != null)
                fragmentTransaction.remove(fragment);
            fragment = pagerPage(fm, R.id.viewPager, 1);
            if (fragment != null)
                fragmentTransaction.remove(fragment);
            fragment = pagerPage(fm, R.id.viewPager, 2);
            if (fragment != null)
                fragmentTransaction.remove(fragment);
            fragmentTransaction.commitNow();
        }

        // Fresh page instances are made on every view creation. Each gets selectHandler, so its
        // results come back through this fragment.
        fragments = new BaseFragment[]{SelectCityFragment.newInstance(), SelectCityFragment.newInstance(), SelectMoreFragment.newInstance()};
        fragments[0].setHandler(selectHandler);
        fragments[1].setHandler(selectHandler);
        fragments[2].setHandler(selectHandler);


        adapter = new MyAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive while the user moves between them.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes, not only with tab clicks.
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void sendMessage(Message msg) {
        // The message is only stored; setTop reads and clears it on the next onResume, so a later
        // message replaces an unread one.
        this.msg = msg;
    }


    /**
     * Restores the tab named by the last pending message, or else the last tab shown. Index 1
     * clicks textTop2; 3 (a message's textTop4) and 2 (its pager position) click textTop4; any
     * other value, including 0, clicks textTop1.
     */
    public void setTop() {
        if (msg != null) {
            // the upper 16 bits of the message code pick the tab
            idx = msg.what >>> 16;
            msg = null;
        }
        switch (idx) {
            case 1:
                // performClick runs the bound listener, so the tab goes through onClick and moves
                // the pager just as a user tap would.
                textTop2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textTop2.performClick();
                    }
                }, 10);
                break;
            case 2:
            case 3:
                textTop4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textTop4.performClick();
                    }
                }, 10);
                break;
            default:
                textTop1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textTop1.performClick();
                    }
                }, 10);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        setTop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops relays still queued on selectHandler, so none runs after the view is gone.
        selectHandler.removeCallbacksAndMessages(null);
    }

    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position; the manager calls this only for
            // pages it does not already hold.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    private DateTimeDialog dialog;

    /**
     * The tab view that currently carries the selected state, so the next change can clear it.
     */
    private View oldView;

    private void changeTab(int idx) {
        this.idx = idx;
        // Pager positions map to textTop1, textTop2 and textTop4. textTop3 opens the dialog and is
        // never highlighted, and idx must stay within 0 to 2.
        View[] tabViews = new View[]{textTop1, textTop2, textTop4};
        View selectedView = tabViews[idx];
        selectedView.setSelected(true);
        // Re-selecting the same tab leaves oldView alone, so the tab is not deselected right after
        // being selected.
        if (selectedView != oldView) {
            if (oldView != null)
                oldView.setSelected(false);
            oldView = selectedView;
        }
    }

    @OnClick({R.id.textTop1, R.id.textTop2, R.id.textTop3, R.id.textTop4,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textTop1:
                changeTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.textTop2:
                changeTab(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.textTop3:
                // The dialog is built once, set to the time of its first opening, and then reused.
                // This tab changes neither idx nor the page.
                if (dialog == null) {
                    dialog = new DateTimeDialog(getActivity());
                    dialog.setDateTime(new Date());
                    dialog.setOnSelectDateTimeListener(this);
                    dialog.setOnCancleDateTimeListener(this);
                }
                dialog.show();
                break;
            case R.id.textTop4:
                changeTab(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void selectDateTime(Date date, String timeString) {
        Message msg = new Message();
        // The code has upper half 3 and lower half 4. The picked time goes in obj as milliseconds
        // boxed to a Long.
        msg.what = 0x00030004;
        msg.obj = date.getTime();
        handler.sendMessage(msg);
    }

    @Override
    public void cancleDateTime() {
        Message msg = new Message();
        msg.what = 0x00030004;
        // A cancel uses the same code as a pick, so the receiver can tell it apart only by obj
        // being 0L.
        msg.obj = 0L;
        handler.sendMessage(msg);
    }

    // forwards the child pages' selections to the parent handler, tagged with the current tab
    private Handler selectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x00000001:
                    String json = (String) msg.obj;
                    // A new Message is built because the received one is still in use while it is
                    // dispatched and cannot be sent again.
                    msg = new Message();
                    msg.obj = json;
                    // Page picks are tagged 1 while the first tab is shown and 2 otherwise, so
                    // with idx 0 the code becomes 0x00010004.
                    if (idx == 0)
                        msg.what = 0x00010004;
                    else
                        msg.what = 0x00020004;
                    handler.sendMessage(msg);
                    break;
                case 0x00000004:
                    json = (String) msg.obj;
                    msg = new Message();
                    msg.obj = json;
                    // Code 4 from a page is relayed with upper half 4; codes other than 1 and 4
                    // are dropped.
                    msg.what = 0x00040004;
                    handler.sendMessage(msg);
                    break;
            }
        }
    };
}
