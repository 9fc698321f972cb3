package com.game.data;

import android.graphics.Bitmap;

import com.data.UV;

/** 帧动画文件的 帧 */
public class Frame
{
    /**
     * Starts as an empty string rather than null, unlike fbitmap and uv.
     */
    public String name     = "";     // 名字
    public Bitmap fbitmap = null;   // 要切割图片
    public UV     uv       = null;   // 切割图的数据 u,v 坐标
}
