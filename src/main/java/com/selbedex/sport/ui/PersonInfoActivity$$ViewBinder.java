/*
 * Connects PersonInfoActivity's fields to the views in its layout and sends clicks on the back
 * control and the replace control to onViewClicked. bind looks up each required view by id and
 * casts it to its field's type. unbind drops the field references afterwards.
 */
package com.selbedex.sport.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selbedex.sport.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.m_title_name, "field 'mTitleName'");
    // The back control is stored in mTitleBack, which init uses to make it visible, and it also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.m_title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.m_title_back, "field 'mTitleBack'");
    // The debouncing listener ignores a tap that arrives while the previous click is still being
    // handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.m_tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.m_tv_height, "field 'mTvHeight'");
    target.mTvHeight = finder.castView(view, R.id.m_tv_height, "field 'mTvHeight'");
    view = finder.findRequiredView(source, R.id.m_tv_weight, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.m_tv_weight, "field 'mTvWeight'");
    view = finder.findRequiredView(source, R.id.m_tv_birthday, "field 'mTvBirthday'");
    target.mTvBirthday = finder.castView(view, R.id.m_tv_birthday, "field 'mTvBirthday'");
    view = finder.findRequiredView(source, R.id.m_tv_step, "field 'mTvStep'");
    target.mTvStep = finder.castView(view, R.id.m_tv_step, "field 'mTvStep'");
    // The replace control gets only a listener and has no field.
    view = finder.findRequiredView(source, R.id.m_tv_replace, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay attached; only the references held by the activity are dropped.
    target.mTitleName = null;
    target.mTitleBack = null;
    target.mTvSex = null;
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mTvBirthday = null;
    target.mTvStep = null;
  }
}
