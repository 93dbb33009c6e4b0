// Stand-in for Matisse's Glide image engine (com.zhihu.matisse.engine.impl), not served.
package com.zhihu.matisse.engine.impl;

/**
 * Matisse 用 Glide 加载其网格缩略图; 本替身交给系统图片选择器, 没有自己的网格, 故无成员
 */
public class GlideEngine {
}
