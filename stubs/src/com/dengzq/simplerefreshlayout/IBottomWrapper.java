// Stand-in for the SimpleRefreshLayout library (com.dengzq.simplerefreshlayout), not served: the "no more data" view's contract.
package com.dengzq.simplerefreshlayout;

import android.view.View;

/**
 * 没有更多数据时显示在列表下方的视图 (showNoMore(true) 时显示)
 */
public interface IBottomWrapper {

    /** 没有更多数据的视图 */
    View getBottomView();
}
