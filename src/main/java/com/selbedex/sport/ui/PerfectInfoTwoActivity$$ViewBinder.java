/*
 * Wires PerfectInfoTwoActivity's annotated fields to the views in its layout and sends clicks on
 * the right title text and on the back control to the activity's onViewClicked. bind has to run
 * after the layout is set and before the activity reads any of these fields. unbind clears the
 * field references again, so the activity no longer holds the views.
 */
package com.selbedex.sport.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.pickerview.lib.WheelView;
import com.selbedex.sport.R;
import com.selbedex.sport.view.DecimalScaleRulerView;

public class PerfectInfoTwoActivity$$ViewBinder<T extends PerfectInfoTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup names its field in the description, so a missing or wrongly typed view is
    // reported against that field. The single view variable is reused for every lookup, so a
    // listener has to be attached before the variable is reassigned.
    view = finder.findRequiredView(source, R.id.m_title_name, "field 'mTvTitleName'");
    target.mTvTitleName = finder.castView(view, R.id.m_title_name, "field 'mTvTitleName'");
    view = finder.findRequiredView(source, R.id.m_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = finder.castView(view, R.id.m_title_right, "field 'mTvTitleRight'");
    // The debouncing listener ignores a tap that arrives while the previous click is still being
    // handled, so a quick double tap on the right title text does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.m_tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.m_wv_year, "field 'mWvYear'");
    target.mWvYear = finder.castView(view, R.id.m_wv_year, "field 'mWvYear'");
    view = finder.findRequiredView(source, R.id.m_wv_month, "field 'mWvMonth'");
    target.mWvMonth = finder.castView(view, R.id.m_wv_month, "field 'mWvMonth'");
    view = finder.findRequiredView(source, R.id.m_wv_day, "field 'mWvDay'");
    target.mWvDay = finder.castView(view, R.id.m_wv_day, "field 'mWvDay'");
    view = finder.findRequiredView(source, R.id.m_line_step, "field 'mLineStep'");
    target.mLineStep = finder.castView(view, R.id.m_line_step, "field 'mLineStep'");
    view = finder.findRequiredView(source, R.id.m_tv_step, "field 'mTvStep'");
    target.mTvStep = finder.castView(view, R.id.m_tv_step, "field 'mTvStep'");
    // The back control is looked up only to attach its click listener; no field holds it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.m_title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on their views.
    target.mTvTitleName = null;
    target.mTvTitleRight = null;
    target.mTvDate = null;
    target.mWvYear = null;
    target.mWvMonth = null;
    target.mWvDay = null;
    target.mLineStep = null;
    target.mTvStep = null;
  }
}
