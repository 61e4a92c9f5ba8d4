/*
 * Connects the activity's layout to its fields and click handler: bind looks up each view by
 * resource id, casts it to the field's type and stores it, and hooks the title right, man row,
 * woman row and title back views to the single onViewClicked method. unbind later drops the field
 * references, so the fields hold views only between these two calls.
 */
package com.selbedex.sport.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selbedex.sport.R;
import com.selbedex.sport.view.DecimalScaleRulerView;

public class PerfectInfoOneActivity$$ViewBinder<T extends PerfectInfoOneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView and castView, so a missing id or a view of another
   * type makes binding fail. The error message names the field from the quoted description,
   * instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.m_title_name, "field 'mTvTitleName'");
    target.mTvTitleName = (TextView) finder.castView(view, R.id.m_title_name, "field 'mTvTitleName'");
    view = (View) finder.findRequiredView(source, R.id.m_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = (TextView) finder.castView(view, R.id.m_title_right, "field 'mTvTitleRight'");
    // The debouncing listener ignores a click that arrives before the previous one has been reset
    // on the main thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.m_tv_man, "field 'mTvMan'");
    target.mTvMan = (TextView) finder.castView(view, R.id.m_tv_man, "field 'mTvMan'");
    view = (View) finder.findRequiredView(source, R.id.m_ll_man, "field 'mLlMan' and method 'onViewClicked'");
    target.mLlMan = (LinearLayout) finder.castView(view, R.id.m_ll_man, "field 'mLlMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.m_tv_woman, "field 'mTvWoman'");
    target.mTvWoman = (TextView) finder.castView(view, R.id.m_tv_woman, "field 'mTvWoman'");
    view = (View) finder.findRequiredView(source, R.id.m_ll_woman, "field 'mLlWoman' and method 'onViewClicked'");
    target.mLlWoman = (LinearLayout) finder.castView(view, R.id.m_ll_woman, "field 'mLlWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.m_line_height, "field 'mLineHeight'");
    target.mLineHeight = (DecimalScaleRulerView) finder.castView(view, R.id.m_line_height, "field 'mLineHeight'");
    view = (View) finder.findRequiredView(source, R.id.m_tv_height, "field 'mTvHeight'");
    target.mTvHeight = (TextView) finder.castView(view, R.id.m_tv_height, "field 'mTvHeight'");
    view = (View) finder.findRequiredView(source, R.id.m_line_weight, "field 'mLineWeight'");
    target.mLineWeight = (DecimalScaleRulerView) finder.castView(view, R.id.m_line_weight, "field 'mLineWeight'");
    view = (View) finder.findRequiredView(source, R.id.m_tv_weight, "field 'mTvWeight'");
    target.mTvWeight = (TextView) finder.castView(view, R.id.m_tv_weight, "field 'mTvWeight'");
    // The back view is bound for its click only and has no field, which is why unbind does not
    // clear it.
    view = (View) finder.findRequiredView(source, R.id.m_title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten field references are cleared; the click listeners set in bind stay attached to
    // the views.
    target.mTvTitleName = null;
    target.mTvTitleRight = null;
    target.mTvMan = null;
    target.mLlMan = null;
    target.mTvWoman = null;
    target.mLlWoman = null;
    target.mLineHeight = null;
    target.mTvHeight = null;
    target.mLineWeight = null;
    target.mTvWeight = null;
  }
}
