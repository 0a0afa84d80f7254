/*
 * Hosts the main screen: a five-page ViewPager with a bottom tab bar, a title bar whose right
 * image button changes per page, and an overlay frame that shows a type-selection fragment over
 * the pager. Tab clicks and pager swipes both end in changeTab, which maps a pager position to its
 * tab view and title. Child fragments and the selection fragment talk back through one shared
 * Handler whose codes are the Handler_ constants. The low 16 bits of a code pick the action, and
 * the high 16 bits can carry a page index. The activity also refreshes the user profile on each
 * resume while logged in, and after creation or login it fetches the vehicle certificate when the
 * cached one has userId 0.
 */
package com.teldanor.qhtowner.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.ObjectAnimator;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseFragment;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.fragment.AllOrderFragment;
import com.teldanor.qhtowner.fragment.CarStatsFragment;
import com.teldanor.qhtowner.fragment.MainFragment;
import com.teldanor.qhtowner.fragment.MessageFragment;
import com.teldanor.qhtowner.fragment.MyZoneFragment;
import com.teldanor.qhtowner.fragment.SelectTypeFragment;
import com.teldanor.qhtowner.mode.CarCertifcatMode;
import com.teldanor.qhtowner.mode.LoginMode;
import com.teldanor.qhtowner.network.GetUserInfoRequest;
import com.teldanor.qhtowner.network.GetUserShipperRequest;
import com.teldanor.qhtowner.utils.LocationUtils;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Message codes for handler. handleMessage compares only the bits in Handler_Low, so data can
     * ride in the upper 16 bits; for example, (3 << 16) | Handler_Goto = 0x00030006 moves to page
     * 3.
     */
    public static final int Handler_IsExit = 0x00000000;
    public static final int Handler_TabAdd = 0x00000001;
    public static final int Handler_OpenSelectType = 0x00000002;
    public static final int Handler_CloseSelectType = 0x00000003;
    public static final int Handler_SelectTypeConfirm = 0x00000004;
    public static final int Handler_Refresh = 0x00000005;//刷新
    public static final int Handler_Goto = 0x00000006;
    public static final int Handler_High = 0xffff0000;
    public static final int Handler_Low = 0xffff;
    @BindView(R.id.textR)
    ImageView textR;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab1)
    View tab1;
    @BindView(R.id.tab2)
    View tab2;
    @BindView(R.id.tab3)
    View tab3;
    @BindView(R.id.tab4)
    View tab4;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    @BindView(R.id.layoutFrame)
    FrameLayout layoutFrame;
    @BindView(R.id.layoutFrame2)
    FrameLayout layoutFrame2;
    @BindView(R.id.tabAdd)
    ImageView tabAdd;
    private MyAdapter adapter;
    /**
     * Pages in pager order: 0 main, 1 all orders, 2 car stats (reached by the centre tabAdd
     * button), 3 messages, 4 my zone.
     */
    private BaseFragment[] fragments;
    /**
     * Overlay shown in layoutFrame2 over the pager; each onCreate creates a new instance.
     */
    private SelectTypeFragment selectTypeFragment;
    /**
     * The tab view currently marked selected, so changeTab can clear it when another tab is
     * picked.
     */
    private View oldView;
    private AppQHT appQHT;

    /**
     * Brings an existing MainActivity to the front and finishes the activities above it; with
     * SINGLE_TOP the running instance receives the intent in onNewIntent instead of being
     * re-created.
     */
    public static void openTop(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, MainActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);

        fragments = new BaseFragment[]{
                MainFragment.newInstance(),
                AllOrderFragment.newInstance(),
                CarStatsFragment.newInstance(),
                MessageFragment.newInstance(),
                MyZoneFragment.newInstance(),
        };
        // After a restore the pager shows the pages the system re-created under the pager's tags,
        // so those take the place of the new ones and get the handler below.
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = BaseFragment.pagerPage(getSupportFragmentManager(), R.id.viewPager, i);
            if (fragment != null) fragments[i] = (BaseFragment) fragment;
        }
        // All five pages and the overlay share the same handler, so messages such as
        // Handler_SelectTypeConfirm or Handler_Goto sent from any of them reach handleMessage
        // below.
        selectTypeFragment = SelectTypeFragment.newInstance();
        selectTypeFragment.setHandler(handler);
        fragments[0].setHandler(handler);
        fragments[1].setHandler(handler);
        fragments[2].setHandler(handler);
        fragments[3].setHandler(handler);
        fragments[4].setHandler(handler);

        // On restore, the FragmentManager re-creates the SelectTypeFragment that was added under
        // its class name. It is removed because selectTypeFragment is a new instance, and
        // switchFragment would otherwise add a second one to layoutFrame2.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            Fragment fragment = fm.findFragmentByTag(SelectTypeFragment.class.getName());
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }

        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of 5 with five pages keeps every page alive, so each fragments[i] stays attached
        // and can receive messages whichever page is showing.
        viewPager.setOffscreenPageLimit(5);
        // The click sends Handler_CloseSelectType and selects page 0, and changeTab(0) then sets
        // the first tab's selected state and title directly.
        tab1.performClick();
        changeTab(0);
        appQHT = AppQHT.getAppQHT();
        // The receiver re-runs getCarMsg when a login succeeds; it is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("com.teldanor.shipper.AppQHT.LoginSucc");
        registerReceiver(mReceiver, filter);
        getCarMsg();
        LocationUtils.getInstance().start();
        LocationUtils.getInstance().getLocation();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with isRefresh true has an effect: the visible page gets a
        // Handler_Refresh message, and the other pages are left alone.
        boolean isRefresh = intent.getBooleanExtra("isRefresh", false);
        if (isRefresh) {
            int currentItem = viewPager.getCurrentItem();
            Message msg = new Message();
            msg.what = MainActivity.Handler_Refresh;
            fragments[currentItem].sendMessage(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appQHT.isLogin()) {
            getUserInfo();
        }
    }

    /**
     * Adds the fragment to layoutId under its class name on first use and afterwards only shows it
     * again. onResume is called by hand because showing a hidden fragment does not resume it.
     * commitAllowingStateLoss lets this run after state has been saved without throwing, but the
     * change may then be lost on restore.
     */
    public void switchFragment(int layoutId, BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        boolean isAdded = fragment.isAdded();
        if (!isAdded) {
            String tag = fragment.getClass().getName();
            transaction.add(layoutId, fragment, tag);
        } else {
            transaction.show(fragment);
            fragment.onResume();
        }
        transaction.commitAllowingStateLoss();
    }

    public void hideFragment(BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.hide(fragment);
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tabAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                handler.sendEmptyMessage(Handler_CloseSelectType);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab2:
                handler.sendEmptyMessage(Handler_CloseSelectType);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tab3:
                handler.sendEmptyMessage(Handler_CloseSelectType);
                viewPager.setCurrentItem(3);
                break;
            case R.id.tab4:
                handler.sendEmptyMessage(Handler_CloseSelectType);
                viewPager.setCurrentItem(4);
                break;
            case R.id.tabAdd:
                handler.sendEmptyMessage(Handler_CloseSelectType);
                viewPager.setCurrentItem(2);
                // tabAdd spins from 4500 degrees (12.5 turns) back to 0 over 10 seconds; the
                // interpolator backs up first and overshoots 0 before settling.
                ObjectAnimator animator = ObjectAnimator.ofFloat(tabAdd, "rotation", 4500, 0);
                animator.setInterpolator(new AnticipateOvershootInterpolator());
                animator.setDuration(10000).start();
                break;
        }
    }

    @OnClick({R.id.textR})
    public void onClick2(View view) {
        switch (view.getId()) {
            case R.id.textR:
                // While logged in, only page 2 gives the right button an action; without login,
                // any tap opens the login screen.
                if (appQHT.isLogin()) {
                    int currentItem = viewPager.getCurrentItem();
                    switch (currentItem) {
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            PathManageActivity.open(MainActivity.this, 2);
                            break;
                        case 3:
                            break;
                        case 4:
                            break;
                    }
                } else {
                    LoginActivity.open(MainActivity.this);
                }
                break;
        }
    }

    /**
     * i is a pager position, and views is in the same order, so tabAdd sits at index 2 between
     * tab2 and tab3. For example, swiping to position 3 selects tab3, deselects the previous tab,
     * and sets the text_item3 title with textR hidden. A position outside 0 to 4 throws on the
     * array lookup.
     */
    private void changeTab(int i) {
        View[] views = new View[]{tab1, tab2, tabAdd, tab3, tab4};
        View view = views[i];
        view.setSelected(true);
        if (view != oldView) {
            if (oldView != null) {
                oldView.setSelected(false);
            }
            oldView = view;
        }

        // textR is visible only on pages 0 and 2, each with its own image, and is hidden on the
        // others.
        switch (i) {
            case 0:
                textTitle.setText(getResources().getString(R.string.text_item1));
                textR.setImageResource(R.mipmap.img_maintitle_r);
                textR.setVisibility(View.VISIBLE);
                break;
            case 1:
                textTitle.setText(getResources().getString(R.string.text_item2));
                textR.setVisibility(View.GONE);
                break;
            case 2:
                textTitle.setText(getResources().getString(R.string.kongcheshangbao));
                textR.setImageResource(R.mipmap.img_path_set);
                textR.setVisibility(View.VISIBLE);
                break;
            case 3:
                textTitle.setText(getResources().getString(R.string.text_item3));
                textR.setVisibility(View.GONE);
                break;
            case 4:
                textTitle.setText(getResources().getString(R.string.text_item4));
                textR.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * tab切换
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the prebuilt fragment for the position. FragmentPagerAdapter calls this only
         * when no fragment for that position is already in the FragmentManager.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.teldanor.shipper.AppQHT.LoginSucc".equals(action)) {
                getCarMsg();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (selectTypeFragment.isVisible()) {
                    handler.sendEmptyMessage(Handler_CloseSelectType);
                } else if (isExit) {
                    onBackPressed();
                } else {
                    isExit = true;
                    ShowToast.alertShortOfWhite(MainActivity.this, getResources().getText(R.string.remind_exit).toString());
                    handler.sendEmptyMessageDelayed(Handler_IsExit, 2000);
                }
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Set by the first Back press and cleared by the delayed Handler_IsExit message.
     */
    private boolean isExit = false;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what keeps the full code so Handler_Goto can read the page index from its upper 16
            // bits.
            int what = msg.what;
            switch (msg.what & Handler_Low) {
                case Handler_TabAdd:
                    tabAdd.performClick();
                    break;
                case Handler_IsExit:
                    isExit = false;
                    break;
                case Handler_OpenSelectType:
                    // The full code, including any upper bits, is forwarded to the overlay before
                    // it is shown in layoutFrame2, and the pager is made invisible while the
                    // overlay covers it.
                    Message msg1 = new Message();
                    msg1.what = msg.what;
                    selectTypeFragment.sendMessage(msg1);
                    switchFragment(R.id.layoutFrame2, selectTypeFragment);
                    viewPager.setVisibility(View.INVISIBLE);
                    break;
                case Handler_SelectTypeConfirm:
                    // The confirmed choice in obj goes to page 0 (MainFragment).
                    Message msg4 = new Message();
                    msg4.what = msg.what;
                    msg4.obj = msg.obj;
                    fragments[0].sendMessage(msg4);
                    // falls through: confirming also closes the type selection
                case Handler_CloseSelectType:
                    // The visibility check lets tab clicks send this message even when the overlay
                    // was never opened.
                    if (selectTypeFragment.isVisible()) {
                        hideFragment(selectTypeFragment);
                        viewPager.setVisibility(View.VISIBLE);
                    }
                    break;
                case Handler_Goto:
                    // For example, what 0x00030006 gives i = 3; the modulo wraps larger indexes,
                    // so 7 becomes page 2.
                    int i = (what >>> 16) & Handler_Low;
                    i = i % fragments.length;
                    viewPager.setCurrentItem(i);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages, including a delayed Handler_IsExit, so none run against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(mReceiver);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // On an ok reply, a non-empty bizRes is parsed as LoginMode and handed to appQHT. Failures
        // and non-ok replies are shown as a toast, and a cancel is ignored.
        GetUserInfoRequest request = new GetUserInfoRequest(this);
        request.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                ShowToast.alertShortOfWhite(MainActivity.this, errMsg);
            }

            @Override
            public void onCanceled(String msg) {
            }

            @Override
            public void onResponse(BaseRet baseRet) {
                if (baseRet.isOk()) {
                    String bizRes = baseRet.bizRes;
                    if (!TextUtils.isEmpty(bizRes)) {
                        LoginMode loginMode = new Gson().fromJson(baseRet.bizRes, LoginMode.class);
                        appQHT.setLoginMode(loginMode);
                    }
                } else {
                    ShowToast.alertShortOfWhite(MainActivity.this, baseRet.ret_msg);
                }
            }
        });
    }

    /**
     * Requests the shipper's certificates only when logged in and the stored CarCertifcatMode has
     * userId 0. Failures and cancels are ignored, and on an ok reply with data the last element of
     * the list is saved. An empty list saves nothing, so the next call requests again.
     */
    private void getCarMsg() {
        if (appQHT.isLogin()) {
            CarCertifcatMode mode = CarCertifcatMode.getMode(this);
            if (mode.userId == 0) {
                GetUserShipperRequest request = new GetUserShipperRequest(this);
                request.postRequest(new BaseClient.RequestBack() {
                    @Override
                    public void onFailure(String errMsg, IOException e) {
                    }

                    @Override
                    public void onCanceled(String msg) {

                    }

                    @Override
                    public void onResponse(BaseRet baseRet) {
                        dismissDialog();
                        if (baseRet.isOk()) {
                            String bizRes = baseRet.bizRes;
                            if (!TextUtils.isEmpty(bizRes)) {
                                List<CarCertifcatMode> modes = new Gson().fromJson(bizRes, new TypeToken<List<CarCertifcatMode>>() {
                                }.getType());
                                if (modes.size() > 0) {
                                    CarCertifcatMode.setMode(MainActivity.this, modes.get(modes.size() - 1));
                                }
                            }
                        }
                    }
                });
            }
        }
    }
}
