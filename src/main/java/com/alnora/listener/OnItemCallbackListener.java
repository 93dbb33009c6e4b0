/*
 * Item callback: onSwipe gets one position, onMove a start and end position.
 */
package com.alnora.listener;

/**
 * 需要距离滑动或者移动的回调接口
 */
public interface OnItemCallbackListener {

    void onSwipe(int pos);

    void onMove(int start, int end);
}
