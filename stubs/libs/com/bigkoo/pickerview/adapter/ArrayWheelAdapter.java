// Stand-in for the picker library's list wheel adapter (only what the app calls).
package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * 列表数据
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }
}
