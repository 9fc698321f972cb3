/*
 * One-method callback taking a code string and two untyped objects.
 */
package com.solvaza;

/**
 *自定义通知 
 */
public interface ButCallBack
{
   public void CallBack(String code, Object obj, Object img);
}
