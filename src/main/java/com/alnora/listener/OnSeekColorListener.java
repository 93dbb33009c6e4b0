/*
 * Single-method callback that receives one int color value.
 */
package com.alnora.listener;

public interface OnSeekColorListener {
    void onSeekColorListener(int colorValue);
}
