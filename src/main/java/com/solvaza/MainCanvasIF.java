package com.solvaza;

/**
 * 关联有关界面绘制的方法的接口
 */
public interface MainCanvasIF {

	/**
	 * 跳转界面
	 * @param id 跳转界面id 界面类型
	 * @param obj 跳转要传递的对象
	 */
	public abstract void changePage(int id,Object obj);


	
}
