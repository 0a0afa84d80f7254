package com.teldanor.qhtowner;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment基类:宿主的handler、消息入口、加载框
 */
public class BaseFragment extends Fragment {
    /**
     * Set by the host. It stays null until setHandler is called.
     */
    protected Handler handler;

    /**
     * The page a FragmentPagerAdapter added at position in the pager pagerId, found by the tag the
     * adapter gives it; null when the manager holds none, as on a first start.
     */
    public static Fragment pagerPage(FragmentManager fm, int pagerId, int position) {
        return fm.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 宿主发来的消息,需要处理的页面重写
     */
    public void sendMessage(Message msg) {
    }

    public void openLoadDialog() {
        openLoadDialog(null);
    }

    public void openLoadDialog(BaseClient client) {
        // Does nothing when detached or when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).openLoadDialog(client);
        }
    }

    public void dismissDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }
}
