/*
 * Binds two views of a MyFragment target by resource id: bind finds each required view in the
 * source through the finder and casts it into mCheckBtn or mTitleBack, and unbind sets both fields
 * back to null.
 */
package com.selbedex.sport.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selbedex.sport.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MyFragment$$ViewBinder<T extends com.selbedex.sport.ui.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the finder's error message when the id is not
    // found.
    view = finder.findRequiredView(source, R.id.check_question_btn, "field 'mCheckBtn'");
    target.mCheckBtn = finder.castView(view, R.id.check_question_btn, "field 'mCheckBtn'");
    view = finder.findRequiredView(source, R.id.m_title_back, "field 'mTitleBack'");
    target.mTitleBack = finder.castView(view, R.id.m_title_back, "field 'mTitleBack'");
  }

  @Override
  public void unbind(T target) {
    target.mCheckBtn = null;
    target.mTitleBack = null;
  }
}
