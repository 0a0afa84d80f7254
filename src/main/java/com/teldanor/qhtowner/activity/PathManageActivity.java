/*
 * Shows the user's saved addresses in a pull-to-refresh list and handles adding, editing,
 * deleting, setting a default and picking one. onCreate binds views, builds the adapter over the
 * shared pathModeList and calls getData, which creates the paged list request. That request's one
 * callback serves the first load, pull refreshes and load-more, and each success replaces the list
 * and recomputes defaultMode. Row actions reach onClick(position, type, mode). Depending on
 * operType, a pick or a new default restarts the caller named in "to" with CLEAR_TOP|SINGLE_TOP,
 * so an existing caller instance gets it through onNewIntent.
 */
package com.teldanor.qhtowner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.applibs.widget.PublicDialog;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseListRet;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.RequestListBack;
import com.teldanor.qhtowner.adapter.PathAdapter;
import com.teldanor.qhtowner.mode.PathMode;
import com.teldanor.qhtowner.network.ModifyDeletePathRequest;
import com.teldanor.qhtowner.network.PathListManageRequest;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PathManageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, PathAdapter.OnAdapterClickListener {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.finishBtn)
    TextView finishBtn;

    private PathListManageRequest request;
    private List<PathMode> pathModeList;
    private PathAdapter adapter;
    private int operType; //0/其他,1/选择地址并返回来源页面,2/设置默认后通知来源页面刷新
    /**
     * Class name of the launching activity, set only by open(context, type). It is the target when
     * a result is sent back.
     */
    private String to;
    /**
     * The first row flagged isDefault == 1 in the latest list response, or the row just made
     * default. It stays null until one is found.
     */
    private PathMode defaultMode;

    /**
     * Without extras, operType falls back to 0 and to is null, so neither picking a row nor
     * setting a default returns anywhere.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, PathManageActivity.class);
        context.startActivity(intent);
    }

    public static void open(Context context, int type) {
        Intent intent = new Intent(context, PathManageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("to", context.getClass().getName());
        context.startActivity(intent);
    }

    @Override
    protected int finishBtn() {
        // Gives the base class the back image's id, because the finishBtn view here opens the
        // add-address page instead.
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_path_manage);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        operType = intent.getIntExtra("type", 0);
        to = intent.getStringExtra("to");
        pathModeList = new ArrayList<>();
        // The adapter shares pathModeList, so later clear, addAll or remove calls only need
        // notifyDataSetChanged to show.
        adapter = new PathAdapter(this, pathModeList);
        adapter.setOnClickListener(this);
        listView.setAdapter(adapter);
        initRefreshLayout();
        // This must run during creation because both refresh delegate methods call methods on
        // request, which stays null until getData assigns it.
        getData();
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when another activity restarts this one with CLEAR_TOP|SINGLE_TOP. The reload
        // goes through the refresh layout, so its indicator and callback stay in step.
        if (intent.getBooleanExtra("isRefresh", false)) {
            refreshLayout.beginRefreshing();
        }
    }

    @OnClick(R.id.finishBtn)
    public void onClick() {
        PathDetailsActivity.open(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The response lands in the callback registered in getData.
        request.postRefresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that nothing more can be loaded, so no request is sent.
        if (request.hasNext()) {
            request.postNext();
            return true;
        } else return false;
    }

    public void getData() {
        request = new PathListManageRequest(this);
        openLoadDialog(request);
        request.postRequest(new RequestListBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                dismissDialog();
                // Both indicators are ended because this callback cannot tell whether a refresh or
                // a load-more triggered it.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                ShowToast.alertShortOfWhite(PathManageActivity.this, errMsg);
            }

            @Override
            public void onCanceled(String msg) {

            }

            @Override
            public void onResponse(BaseRet neRet, BaseListRet moreRet) {
                dismissDialog();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (neRet.isOk()) {
                    // Each successful response replaces the whole list with its rows, whichever
                    // request triggered it. A null rows leaves the list empty.
                    pathModeList.clear();
                    PathListManageRequest.PathListRet pathListRet = (PathListManageRequest.PathListRet) moreRet;
                    List<PathMode> rows = pathListRet.rows;
                    int page = pathListRet.page;
                    if (pathListRet.rows != null)
                        pathModeList.addAll(pathListRet.rows);
                    // Only the first flagged row counts. For flags 0, 1, 1 the second row becomes
                    // defaultMode. With no flagged row, the previous defaultMode is kept.
                    for (PathMode m : pathModeList) {
                        if (m.isDefault == 1) {
                            defaultMode = m;
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else onFailure(neRet.ret_msg, null);
            }


        });
    }

    @Override
    public void onClick(int position, int type, final PathMode mode) {
        switch (type) {
            case 1: //设为默认
                // Rows are compared by id, not by reference, so a reloaded copy of the current
                // default is skipped and no request is sent.
                if (defaultMode == null || defaultMode.id != mode.id) {
                    ModifyDeletePathRequest request = new ModifyDeletePathRequest(this, mode.id, null, null, 1);
                    openLoadDialog(request);
                    request.postRequest(new BaseClient.RequestBack() {
                        @Override
                        public void onFailure(String errMsg, IOException e) {
                            dismissDialog();
                            ShowToast.alertShortOfWhite(PathManageActivity.this, errMsg);
                        }

                        @Override
                        public void onCanceled(String msg) {

                        }

                        @Override
                        public void onResponse(BaseRet bean) {
                            dismissDialog();
                            if (bean.isOk()) {
                                defaultMode = mode;
                                adapter.setModeDefault(mode);
                                adapter.notifyDataSetChanged();
                                //通知来源页面更新数据
                                if (operType == 2 && !TextUtils.isEmpty(to)) {
                                    Intent intent = new Intent();
                                    intent.setClassName(PathManageActivity.this, to);
                                    // If the caller is still in the task, CLEAR_TOP closes
                                    // everything above it, this page included. SINGLE_TOP then
                                    // reuses that instance instead of creating a new one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("isRefresh", true);
                                    startActivity(intent);
                                }
                            } else ShowToast.alertShortOfWhite(PathManageActivity.this, bean.ret_msg);
                        }
                    });
                }
                break;
            case 2: //编辑
                PathDetailsActivity.open(this, mode);
                break;
            case 3: //删除
                // Deletion waits for the confirm button. Cancelling leaves the list and server
                // untouched.
                final PublicDialog dialog = new PublicDialog(this);
                dialog.setContent(getResources().getString(R.string.querensanchu))
                        .setTitle("")
                        .setCancelBtnText(getResources().getString(R.string.dialog_cancel))
                        .setTextSize(18)
                        .setConfirmBtnText(getResources().getString(R.string.dialog_confirm))
                        .setOnPublicDialogClick(new PublicDialog.OnPublicDialogClick() {
                            @Override
                            public void onConfirmClick() {
                                deleteData(mode);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                dialog.show();
                break;
            case 4: //选择地址
                // In any mode other than 1, or without a caller name, tapping a row does nothing.
                if (operType == 1 && !TextUtils.isEmpty(to)) {
                    Intent intent = new Intent();
                    intent.setClassName(this, to);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The chosen address is passed as JSON under "json" for the caller to rebuild.
                    intent.putExtra("json", new Gson().toJson(mode));
                    startActivity(intent);
                }
                break;
        }
    }


    public void deleteData(final PathMode mode) {
        // The constructor taking only the id is the one used for deletion.
        ModifyDeletePathRequest request = new ModifyDeletePathRequest(this, mode.id);
        openLoadDialog(request);
        request.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                dismissDialog();
                ShowToast.alertShortOfWhite(PathManageActivity.this, errMsg);
            }

            @Override
            public void onCanceled(String msg) {

            }

            @Override
            public void onResponse(BaseRet bean) {
                dismissDialog();
                if (bean.isOk()) {
                    // Removal is done locally, with no reload, once the server reports success. A
                    // failed result goes to onFailure with its ret_msg and a null exception, the
                    // same way getData handles it.
                    pathModeList.remove(mode);
                    adapter.notifyDataSetChanged();
                } else onFailure(bean.ret_msg, null);
            }
        });
    }
}
