package com.common.module.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more.
 * <p>
 * The adapter given to setAdapter is shown between a header adapter (the refresh header, then the
 * views of addHeaderView) and a footer adapter (the load-more progress), joined by ConcatAdapter.
 * The app's adapter therefore keeps binding and reporting its own positions, starting at 0.
 * Pulling down at the top opens the refresh header; releasing it past its full height calls
 * onRefresh. Coming to rest with the last item shown calls onLoadMore.
 */
public class XRecyclerView extends RecyclerView {

    private final ViewsAdapter mHeaderAdapter = new ViewsAdapter();
    private final ViewsAdapter mFooterAdapter = new ViewsAdapter();
    private final FrameLayout mRefreshHeader;
    private final ProgressBar mLoadMoreProgress;
    private final int mRefreshHeight;
    private Adapter mAdapter;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private float mLastY;
    private float mPullDistance;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) (64 * getResources().getDisplayMetrics().density);
        // The refresh header is 0 high until pulled, and shows a spinner in its middle while open.
        mRefreshHeader = new FrameLayout(context);
        mRefreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mRefreshHeader.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setRefreshHeaderHeight(0);
        mHeaderAdapter.mViews.add(mRefreshHeader);
        // The footer has no height while its spinner is gone.
        FrameLayout footer = new FrameLayout(context);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLoadMoreProgress = new ProgressBar(context);
        mLoadMoreProgress.setVisibility(GONE);
        footer.addView(mLoadMoreProgress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mFooterAdapter.mViews.add(footer);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter == null ? null : new ConcatAdapter(mHeaderAdapter, adapter, mFooterAdapter));
        spanHeadersFully();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        spanHeadersFully();
    }

    /**
     * In a grid, the headers and the footer take a whole row each.
     */
    private void spanHeadersFully() {
        if (mAdapter != null && getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int item = position - mHeaderAdapter.getItemCount();
                    return item >= 0 && item < mAdapter.getItemCount() ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    /**
     * Adds a view above the items, below the refresh header and earlier header views.
     */
    public void addHeaderView(View view) {
        mHeaderAdapter.mViews.add(view);
        mHeaderAdapter.notifyItemInserted(mHeaderAdapter.mViews.size() - 1);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    /**
     * Opens the refresh header and calls onRefresh, as a completed pull would.
     */
    public void refresh() {
        if (mPullRefreshEnabled && mLoadingListener != null) {
            mRefreshing = true;
            setRefreshHeaderHeight(mRefreshHeight);
            mLoadingListener.onRefresh();
        }
    }

    /**
     * Closes the refresh header. Fresh data may have more pages again, so no-more is cleared.
     */
    public void refreshComplete() {
        mRefreshing = false;
        setRefreshHeaderHeight(0);
        setNoMore(false);
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        mLoadMoreProgress.setVisibility(GONE);
    }

    /**
     * While true, load-more is not called.
     */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        loadMoreComplete();
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        lp.height = height;
        mRefreshHeader.setLayoutParams(lp);
        // A closed header hides its spinner, so it does not keep animating unseen.
        mRefreshHeader.getChildAt(0).setVisibility(height > 0 ? VISIBLE : GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here, because a child may take the down event before this view's own handling.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getRawY();
            mPullDistance = 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mPullRefreshEnabled && !mRefreshing && mLoadingListener != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float dy = e.getRawY() - mLastY;
                    mLastY = e.getRawY();
                    // At the top a downward drag opens the header by half its distance; dragging
                    // back up closes it before the list scrolls again.
                    if (isOnTop() && (dy > 0 || mPullDistance > 0)) {
                        mPullDistance = Math.max(0, mPullDistance + dy / 2);
                        setRefreshHeaderHeight((int) mPullDistance);
                        if (mPullDistance > 0) {
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mPullDistance >= mRefreshHeight) {
                        refresh();
                    } else if (mPullDistance > 0) {
                        setRefreshHeaderHeight(0);
                    }
                    mPullDistance = 0;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    /**
     * True when the first child shown is the refresh header or the row after it, uncut at the top.
     * canScrollVertically(-1) cannot tell, because it counts the closed header as a row above.
     */
    private boolean isOnTop() {
        View first = getChildAt(0);
        return first == null || getChildAdapterPosition(first) <= 1 && first.getTop() >= getPaddingTop();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mAdapter == null
                || !mLoadingMoreEnabled || mLoadingMore || mNoMore || mRefreshing
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // GridLayoutManager and FullyLinearLayoutManager are LinearLayoutManagers too.
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (lastVisible >= mHeaderAdapter.getItemCount() + mAdapter.getItemCount() - 1) {
            mLoadingMore = true;
            mLoadMoreProgress.setVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    /**
     * Shows fixed views, one view type per view; each holder boxes its view.
     */
    private static class ViewsAdapter extends Adapter<ViewHolder> {

        private final List<View> mViews = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mViews.get(viewType);
            // A header inflated without a parent has no layout params; it spans the list width.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Each holder gets its own box: a stale position can make the list ask for a second
            // holder while the first is still attached, and the view then moves to the new one.
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            box.addView(view);
            return new ViewHolder(box) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return mViews.size();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
