// Stand-in for the picker library's wheel selection listener (only what the app calls).
package com.bigkoo.pickerview.listener;

/**
 * 滚轮停止后选中项的回调
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
