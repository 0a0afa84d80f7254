/*
 * Shows the user's own area: when AppQHT reports a logged-in user it fills the name, phone text
 * and avatar from the stored LoginMode; otherwise it shows a login prompt and hides the phone
 * line. initVIewData does this filling and runs again on each resume once isInit is set, reading
 * the AppQHT instance cached in onCreateView. Clicks on the entry layouts reach one onClick, which
 * opens the matching activity and sends a logged-out user to LoginActivity for entries that need a
 * login. A broadcast receiver is registered in initVIew and unregistered in onDestroyView under
 * the same isInit check.
 */
package com.teldanor.qhtowner.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.applibs.widget.RoundImageView;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseLazyFragment;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.activity.CertificatActivity;
import com.teldanor.qhtowner.activity.HelpActivity;
import com.teldanor.qhtowner.activity.LoginActivity;
import com.teldanor.qhtowner.activity.MyOfferActivity;
import com.teldanor.qhtowner.activity.PathManageActivity;
import com.teldanor.qhtowner.activity.SelfMsgActivity;
import com.teldanor.qhtowner.activity.SettingActivity;
import com.teldanor.qhtowner.mode.LoginMode;
import com.teldanor.qhtowner.utils.GlideUtils;

public class MyZoneFragment extends BaseLazyFragment {
    @BindView(R.id.icon)
    RoundImageView icon;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textTel)
    TextView textTel;
    @BindView(R.id.layoutSelfMsg)
    LinearLayout layoutSelfMsg;
    @BindView(R.id.textMoney)
    TextView textMoney;
    @BindView(R.id.layoutMoney)
    LinearLayout layoutMoney;
    @BindView(R.id.textAuthen)
    TextView textAuthen;
    @BindView(R.id.layoutAuthen)
    LinearLayout layoutAuthen;
    @BindView(R.id.layoutHelp)
    LinearLayout layoutHelp;
    @BindView(R.id.layoutInvite)
    LinearLayout layoutInvite;
    @BindView(R.id.layoutSetting)
    LinearLayout layoutSetting;
    @BindView(R.id.layoutCarmang)
    LinearLayout layoutCarmang;
    @BindView(R.id.layoutAddrmang)
    LinearLayout layoutAddrmang;

    //初始化
    public static MyZoneFragment newInstance() {
        MyZoneFragment mf = new MyZoneFragment();
        return mf;
    }

    /**
     * Set in onCreateView and read by initVIewData and onClick, so neither of those may run before
     * the view is created.
     */
    private AppQHT appQHT;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myzone, null);
        ButterKnife.bind(this, view);
        appQHT = AppQHT.getAppQHT();
        return view;
    }

    @Override
    public void initVIew(View view) {
        // The receiver registered here is unregistered in onDestroyView only when isInit is set,
        // so the two calls have to stay in step.
        IntentFilter mFilter = new IntentFilter("com.teldanor.shipper.AppQHT.LoginSucc");
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void initVIewData() {
        // Login state is read fresh on each call, so a resume after logging in or out switches the
        // views between the two branches.
        if(appQHT.isLogin()){
            LoginMode loginMode = appQHT.getLoginMode();
         // An empty nickname falls back to the remind_nickname string, so a user without a
         // nickname does not get a blank name row.
         if (TextUtils.isEmpty(loginMode.userNickName)){
             textName.setText(getResources().getText(R.string.remind_nickname));
         }else{
             textName.setText(loginMode.userNickName);
         }
            // The phone line shows the text returned by OtherUtils.phoneNuberHide for the stored
            // userPhone.
            textTel.setText(OtherUtils.phoneNuberHide(loginMode.userPhone));
            // Made visible again explicitly because the logged-out branch sets it to GONE, and the
            // view keeps that state across resumes.
            textTel.setVisibility(View.VISIBLE);
            GlideUtils.displayOfUrl(getActivity(), icon, loginMode.getUserHeaderUrl(), R.color.btn_usable);
        }else{
            textName.setText(getResources().getText(R.string.remind_login));
            textTel.setVisibility(View.GONE);
            // An empty URL is passed with the same color resource, so the avatar goes through the
            // same loading call without a user picture.
            GlideUtils.displayOfUrl(getActivity(), icon, "", R.color.btn_usable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initVIewData touches the bound views and appQHT, so the refresh waits until the base
        // class's isInit flag is set.
        if(isInit){
            initVIewData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(isInit){
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.teldanor.shipper.AppQHT.LoginSucc".equals(action)) {//登录成功
            }
        }
    };

    @OnClick({R.id.layoutCarmang, R.id.layoutAddrmang, R.id.layoutSelfMsg, R.id.layoutMoney, R.id.layoutAuthen, R.id.layoutHelp, R.id.layoutInvite, R.id.layoutSetting})
    public void onClick(View view) {
        switch (view.getId()) {
            // This entry and the next three check isLogin at click time and open LoginActivity for
            // a logged-out user instead of their own screen.
            case R.id.layoutSelfMsg:
                if (appQHT.isLogin()) {
                    startActivity(new Intent(getActivity(), SelfMsgActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.layoutCarmang://车辆管理
                if (appQHT.isLogin()) {
                    MyOfferActivity.open(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.layoutAddrmang://地址管理
                if (appQHT.isLogin()) {
                    PathManageActivity.open(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.layoutAuthen://证书
                if (appQHT.isLogin()) {
                    startActivity(new Intent(getActivity(), CertificatActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            // The help and settings entries open without any login check.
            case R.id.layoutHelp://帮助中心
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.layoutSetting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

        }
    }
}
