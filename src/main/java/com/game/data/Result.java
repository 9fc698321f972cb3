package com.game.data;

/** 结果数据类 */
public class Result
{
    public String title;  // 标题
    public String con;   // 内容
}
