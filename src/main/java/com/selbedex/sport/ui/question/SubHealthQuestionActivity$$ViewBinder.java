/*
 * Binds the ViewFlipper and title TextView of a SubHealthQuestionActivity target: bind finds each
 * required view by id in the source and casts it into its field, and unbind sets both fields back
 * to null.
 */
package com.selbedex.sport.ui.question;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.selbedex.sport.R;

public class SubHealthQuestionActivity$$ViewBinder<T extends com.selbedex.sport.ui.question.SubHealthQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.viewFlipper, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, R.id.check_title_txt, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.check_title_txt, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields stops the target from holding the views after unbinding.
    target.mViewFlipper = null;
    target.mTitle = null;
  }
}
