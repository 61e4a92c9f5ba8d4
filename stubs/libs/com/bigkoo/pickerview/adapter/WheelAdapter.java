// Stand-in for the picker library's wheel adapter interface (only what the app calls).
package com.bigkoo.pickerview.adapter;

/**
 * 滚轮的数据源
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
