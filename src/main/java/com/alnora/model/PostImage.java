/*
 * An image in a post: its position and its path. Both are set once in the constructor and never
 * change.
 */
package com.alnora.model;

/**
 * 帖子中的一张图片
 */
public class PostImage {
    private int position;       //图片序号
    private String imagePath;   //图片地址

    public PostImage(int position, String imagePath) {
        this.position = position;
        this.imagePath = imagePath;
    }

    public int getPosition() {
        return position;
    }

    public String getImagePath() {
        return imagePath;
    }
}
