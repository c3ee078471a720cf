/*
 * Shows a paged list of the user's messages, with single delete and clear-all. Refresh and reload
 * reset mPage to 1. Load-more reuses mPage, which queryMessageListView has already advanced past
 * the page it just received. All rows live in mList; each presenter callback appends to it, clears
 * it or removes from it, and then pushes it to the adapter again. A tap marks the row read locally
 * and opens the detail screen; a long press vibrates and confirms a delete; the toolbar's "清空"
 * option confirms clearing everything.
 */
package com.common.module.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.module.R;
import com.common.module.bean.Message;
import com.common.module.bean.MessageBean;
import com.common.module.ui.base.BaseAdapter;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.dialog.WarningDialogFragment;
import com.common.module.ui.mine.adapter.MessageListAdapter;
import com.common.module.ui.mine.contact.MessageContact;
import com.common.module.ui.mine.presenter.MessagePresenter;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.utils.VibratorUtil;
import com.common.module.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity  extends LoadingActivity implements View.OnClickListener,
        BaseAdapter.OnItemClickListener<Message>,
        BaseAdapter.OnLongItemClickListener<Message>,
        XRecyclerView.LoadingListener, MessageContact.View {

    private TextView tv_right_option;

    private XRecyclerView recyclerView;
    private MessageListAdapter messageListAdapter;
    private MessagePresenter messagePresenter;

    /**
     * Holds the next page to request. After each response it is set from the server's pageNo and
     * then incremented while more pages remain.
     */
    private int mPage = 1;
    /**
     * The same size is used for the request and for the page-count calculation in
     * queryMessageListView.
     */
    private int mPageSize = 20;
    private List<Message> mList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        messagePresenter=new MessagePresenter(this);

        mList = new ArrayList<>();
        setCenterTitle(R.string.mine_message_notice_title);
        setBackArrowVisable(View.VISIBLE);

        tv_right_option = (TextView) getView(R.id.tv_right_option);
        tv_right_option.setOnClickListener(this);
        tv_right_option.setText("清空");
        tv_right_option.setVisibility(View.VISIBLE);

        recyclerView = (XRecyclerView) getView(R.id.recyclerView);
        LinearLayoutManager mgr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mgr);
        messageListAdapter = new MessageListAdapter(this);
        recyclerView.setAdapter(messageListAdapter);
        messageListAdapter.setOnItemClickListener(this);
        messageListAdapter.setOnLongItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);

        // The loading view stays until the first response chooses between the content view and the
        // no-content view, or errorView switches to the network error view.
        showLoadingView();
        requestData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right_option) {
            WarningDialogFragment dialogFragment = WarningDialogFragment.newInstance("提示", "是否确认清空消息列表？");
            if (dialogFragment.isAdded()) {
                dialogFragment.dismissAllowingStateLoss();
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(dialogFragment, "clean_message_dialog");
            transaction.commitAllowingStateLoss();
            dialogFragment.setOnDialogBtnClickListener(new WarningDialogFragment.OnDialogBtnClickListener() {
                @Override
                public void onConfirmClick() {
                    showWaitLoadingDialog("删除中...");
                    // The wait dialog stays up until queryMessageCleanAllView or errorView
                    // dismisses it.
                    messagePresenter.queryMessageCleanAll();
                }

                @Override
                public void onCancelClick() {

                }
            });
        }
    }

    @Override
    public void onItemClick(View view, Message data, int position) {
        // Only the local row is flagged so the list redraws as read; no server read call is made
        // here.
        mList.get(position).setReadFlag(true);//标记为已读
        messageListAdapter.setDataList(mList);

        Bundle mBundle = new Bundle();
        // The id is sent as a string under "DATA", the key MessageDetailActivity reads.
        mBundle.putString("DATA", ""+data.getId());
        UiSkipUtil.gotoMessageDetail(mContext,mBundle);
    }

    @Override
    public void onLongItemClick(View view, Message data, int position) {

        VibratorUtil.Vibrate(this, 100);//震动100ms
        WarningDialogFragment dialogFragment = WarningDialogFragment.newInstance("提示", "是否确认删除该消息？");
        if (dialogFragment.isAdded()) {
            dialogFragment.dismissAllowingStateLoss();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(dialogFragment, "clean_single_message_dialog");
        transaction.commitAllowingStateLoss();
        dialogFragment.setOnDialogBtnClickListener(new WarningDialogFragment.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                showWaitLoadingDialog("删除中...");
                // The row position is captured here so deleteMessageByIdView can later remove the
                // same row from mList.
                messagePresenter.deleteMessageById(position,""+data.getId());
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    private void requestData(){
        messagePresenter.queryMessageList(mPage,mPageSize);
    }

    @Override
    public void onReload() {
        super.onReload();
        // Reload starts again from page 1, so queryMessageListView clears the old rows when that
        // page arrives.
        mPage = 1;
        requestData();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // No reset here: mPage already points at the next page, so this fetches the page after the
        // last one received.
        requestData();
    }

    @Override
    public void queryMessageListView(MessageBean messageBean) {
        dismissDialog();
        if(messageBean != null){
            // The server's pageNo is trusted over the local counter, so the first-page branch
            // below keys off the response itself.
            mPage = messageBean.getPageNo();
            // Despite its name, totalPage holds the total item count; it is turned into a page
            // count further down.
            int totalPage = messageBean.getTotalCount();
            // A first page ends the pull-to-refresh header, drops the old rows, and chooses the
            // empty view when the page has no data.
            if(mPage == 1){
                recyclerView.refreshComplete();
                mList.clear();
                if(ListUtils.isEmpty(messageBean.getData())){
                    showNoContentView();
                }else{
                    showContentView();
                }
            }else{
                // Any later page only ends the load-more footer, and its rows are appended after
                // the existing ones.
                recyclerView.loadMoreComplete();
            }

            mList.addAll(messageBean.getData());
            messageListAdapter.setDataList(mList);

            // Page count is totalCount / 20 rounded up. For example, 45 items gives 3 pages, so
            // load-more stops after page 3 arrives.
            if(mPage < (totalPage+mPageSize-1)/mPageSize){
                mPage++;
            }else{
                // Once the last page has arrived, the footer shows the no-more state and further
                // load-more calls stop.
                recyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void queryMessageCleanAllView(String message) {
        dismissDialog();
        // After the server confirms a clear-all, the local list is emptied too, without
        // refetching.
        mList.clear();
        messageListAdapter.setDataList(mList);
    }

    @Override
    public void deleteMessageByIdView(int position, String message) {
        dismissDialog();
        // The bounds check drops the update when the captured position no longer exists in mList,
        // for example after a refresh shortened the list.
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            messageListAdapter.setDataList(mList);
        }
    }

    @Override
    public void errorView(String message, int errorCode, String requestApi) {
        // This closes any wait dialog left open by a delete or clear-all request, as well as any
        // other dialog.
        dismissDialog();
        // Only a failed first page of the list request swaps in the network error view. A failed
        // later page ends the load-more footer. Failures also toast.
        if("msg/v1/self/msgs".equals(requestApi) && mPage == 1){
            showNetErrorView();
        }else if("msg/v1/self/msgs".equals(requestApi)){
            recyclerView.loadMoreComplete();
        }
        if(!TextUtils.isEmpty(message)){
            ToastUtils.show(this,message);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_common_recycleview;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    /**
     * The detail and read callbacks are required by MessageContact.View, but this screen never
     * triggers them.
     */
    @Override
    public void queryMessageInfoByIdView(Message message) {

    }

    @Override
    public void readMessageView(String message) {

    }

}
