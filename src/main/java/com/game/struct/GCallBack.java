package com.game.struct;

/**
 *自定义通知 
 */
public interface GCallBack
{
   /**
    * 通知
    * @param tag 名牌
    * @param con　内容
    */
   public void GCallBack(String tag, Object con, String body);
   
   
   /**
    * Separate completion-style notice carrying a code and a message instead of content.
    */
   public void end(String code,String msg);
   
}
