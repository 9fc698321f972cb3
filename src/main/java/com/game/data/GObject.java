/*
 * Plain holder of six public int fields with no behaviour.
 */
package com.game.data;

public class GObject
{
    public int gn ;
    public int gm ; 
    public int midx ;
    public int midy ;
    public int gx ;
    public int gy ;
}
