/*
 * Plain per-animation config holding frame data and a shared player count.
 */
package com.game.data;

/**
 * 动画类，每个动画的配置数据
 */
public class Anim
{
    public int      framecount  = 0;  //有几帧的动画数量
    public String   animName    = null;
    public AnimData animdatas[] = null;
    public int      players     = 0;  //共用这个动画的播放器数量
}
