package com.alnora.listener;

/**
 * 当列表刷新时要异步加载数据 接口
 */
public interface PullToRefreshListener {
    // 刷新时回调
    void onRefresh();

    // 加载时回调
    void onLoadMore();
}
