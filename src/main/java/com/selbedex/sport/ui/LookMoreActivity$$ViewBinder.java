/*
 * Connects LookMoreActivity's layout to its five view fields. bind finds each view by id in the
 * source, casts it to the field's type and stores it, and makes a click on the title back area
 * call onViewClicked. unbind sets the same five fields to null so the activity stops holding its
 * views.
 */
package com.selbedex.sport.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selbedex.sport.R;

public class LookMoreActivity$$ViewBinder<T extends com.selbedex.sport.ui.LookMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.m_title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.m_title_iv, "field 'mTitleBackImage'");
    target.mTitleBackImage = finder.castView(view, R.id.m_title_iv, "field 'mTitleBackImage'");
    // Only the back area gets a click listener; the title text, icon, list and chart are just
    // stored.
    view = finder.findRequiredView(source, R.id.m_title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.m_title_back, "field 'mTitleBack'");
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.more_line_view, "field 'mLineChartView'");
    target.mLineChartView = finder.castView(view, R.id.more_line_view, "field 'mLineChartView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleName = null;
    target.mTitleBackImage = null;
    target.mTitleBack = null;
    target.mRecyclerView = null;
    target.mLineChartView = null;
  }
}
