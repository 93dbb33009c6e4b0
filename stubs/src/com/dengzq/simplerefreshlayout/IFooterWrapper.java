// Stand-in for the SimpleRefreshLayout library (com.dengzq.simplerefreshlayout), not served: the footer view's contract.
package com.dengzq.simplerefreshlayout;

import android.view.View;

/**
 * 上拉加载更多的底部视图, 由 SimpleRefreshLayout 驱动
 */
public interface IFooterWrapper {

    /** 底部视图, 放在列表下方 */
    View getFooterView();

    /** 上拉中: percent = 已拉出距离 / 触发距离, 不小于 1 时松手即加载 */
    void onPull(float percent);

    /** 松手后正在加载 */
    void onLoading();

    /** 加载完成, 底部收起 */
    void onComplete();
}
