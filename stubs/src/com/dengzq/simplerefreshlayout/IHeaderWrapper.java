// Stand-in for the SimpleRefreshLayout library (com.dengzq.simplerefreshlayout), not served: the header view's contract.
package com.dengzq.simplerefreshlayout;

import android.view.View;

/**
 * 下拉刷新的头部视图, 由 SimpleRefreshLayout 驱动
 */
public interface IHeaderWrapper {

    /** 头部视图, 放在列表上方 */
    View getHeaderView();

    /** 下拉中: percent = 已拉出距离 / 触发距离, 不小于 1 时松手即刷新 */
    void onPull(float percent);

    /** 松手后正在刷新 */
    void onRefreshing();

    /** 刷新完成, 头部收起 */
    void onComplete();
}
