/*
 * Base activity for the app: wires an optional back button after setContentView, closes the screen
 * on a rightward swipe that starts at the left edge, and keeps at most one cancellable loading
 * dialog. Subclasses override finishBtn, may switch off the swipe, and open and close the loading
 * dialog around network requests.
 */
package com.teldanor.qhtowner;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Activity基类:返回按钮、加载框、左侧边缘右滑关闭
 */
public class BaseActivity extends FragmentActivity {
    private ProgressDialog loadDialog;
    private boolean swipeBackEnable = true;
    /**
     * X of a touch that began within the left edge band, or -1 when no edge swipe is in progress.
     */
    private float swipeDownX = -1;

    /**
     * 点击后关闭界面的视图id,0表示没有
     */
    protected int finishBtn() {
        // Subclasses return a view id such as imgBackBtn; 0 means no button is wired.
        return 0;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after setContentView, so the id can be looked up here; an id
        // missing from the layout is skipped.
        View view = finishBtn() == 0 ? null : findViewById(finishBtn());
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            // The edge band is 20 dp: 60 px at density 3.
            float edge = 20 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    swipeDownX = ev.getX() <= edge ? ev.getX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    // Only the down and up positions count: the finger must end more than a third
                    // of the window width right of where it started, over 360 px on a 1080 px
                    // window.
                    boolean swiped = swipeDownX >= 0 && ev.getX() - swipeDownX > getWindow().getDecorView().getWidth() / 3;
                    swipeDownX = -1;
                    if (swiped) {
                        finish();
                        // The up event is consumed so the view under the finger does not also see
                        // a click.
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 显示加载框,取消时停止请求
     */
    public void openLoadDialog(final BaseClient client) {
        // Any earlier dialog is closed first, so only one loading dialog exists at a time.
        dismissDialog();
        loadDialog = new ProgressDialog(this);
        loadDialog.setMessage(getString(R.string.remind_loading));
        // Only the back key can cancel; cancelling stops the given request when one was passed.
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (client != null) {
                    client.stop();
                }
            }
        });
        loadDialog.show();
    }

    public void dismissDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so the next open starts
        // fresh.
        loadDialog = null;
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before destruction keeps it from outliving the activity's window.
        dismissDialog();
        super.onDestroy();
    }
}
