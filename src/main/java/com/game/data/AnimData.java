/*
 * Plain data pairing one Frame with an int showsec value.
 */
package com.game.data;

/**
 * 序列帧动画配置信息的数据
 */
public class AnimData
{
    public Frame frame   = null;  //切图的类数据，包含图片，名字，uv
    public int   showsec = 0;
}
