/*
 * Item-click callback receiving a position, an untyped data object and an int value.
 */
package com.renlerex.feedback.interfaces;

public interface RecyclerCallBack {
    public void onItemClick(int position,Object data,int value);
}
