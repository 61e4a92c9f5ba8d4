/*
 * Connects AnserResultActivity's view fields to the inflated layout. bind looks up each required
 * view by id in the given source, casts it to the field's type and stores it on the target. For
 * four clickable ids it also installs a debouncing listener that forwards to target.onViewClick.
 * unbind clears the same thirteen fields so the activity stops holding the views. bind needs every
 * listed id to be present, because ButterKnife's findRequiredView throws when one is missing.
 */
package com.selbedex.sport.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selbedex.sport.R;

/**
 * The type bound T must be AnserResultActivity or a subclass, since the fields and onViewClick are
 * accessed directly on the target.
 */
public class AnserResultActivity$$ViewBinder<T extends com.selbedex.sport.ui.AnserResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of calls finds the view and then casts it,
    // and the quoted text names the field in the exception raised when the id is missing or the
    // cast fails.
    View view;
    view = finder.findRequiredView(source, R.id.check_title_txt, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.check_title_txt, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.title_back_img, "field 'mTitleBack'");
    target.mTitleBack = finder.castView(view, R.id.title_back_img, "field 'mTitleBack'");
    view = finder.findRequiredView(source, R.id.count_num_layout, "field 'mResultLay'");
    target.mResultLay = finder.castView(view, R.id.count_num_layout, "field 'mResultLay'");
    view = finder.findRequiredView(source, R.id.count_num, "field 'mCountNum'");
    target.mCountNum = finder.castView(view, R.id.count_num, "field 'mCountNum'");
    view = finder.findRequiredView(source, R.id.advise_txt, "field 'mAdviseTxt'");
    target.mAdviseTxt = finder.castView(view, R.id.advise_txt, "field 'mAdviseTxt'");
    view = finder.findRequiredView(source, R.id.back_home, "field 'mBackHome' and method 'onViewClick'");
    target.mBackHome = finder.castView(view, R.id.back_home, "field 'mBackHome'");
    // ButterKnife's DebouncingOnClickListener ignores a click that follows too closely on an
    // earlier one, so a quick double tap on back_home opens the main page only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    // Same pattern as back_home: a field and the shared onViewClick handler are both attached to
    // this view, and onViewClick tells the four views apart by their id.
    view = finder.findRequiredView(source, R.id.cause_question_txt, "field 'mCauseQuestionTxt' and method 'onViewClick'");
    target.mCauseQuestionTxt = finder.castView(view, R.id.cause_question_txt, "field 'mCauseQuestionTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cause_answer_layout, "field 'mCauseAnswerLayout'");
    target.mCauseAnswerLayout = finder.castView(view, R.id.cause_answer_layout, "field 'mCauseAnswerLayout'");
    view = finder.findRequiredView(source, R.id.prevent_sub_health_title, "field 'mPreventSubHealthTitle' and method 'onViewClick'");
    target.mPreventSubHealthTitle = finder.castView(view, R.id.prevent_sub_health_title, "field 'mPreventSubHealthTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.prevent_sub_health_imag, "field 'mPreventSubHealthImag'");
    target.mPreventSubHealthImag = finder.castView(view, R.id.prevent_sub_health_imag, "field 'mPreventSubHealthImag'");
    view = finder.findRequiredView(source, R.id.sub_health_harm_title, "field 'mSubHealthHarmTitle' and method 'onViewClick'");
    target.mSubHealthHarmTitle = finder.castView(view, R.id.sub_health_harm_title, "field 'mSubHealthHarmTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sub_health_harm_content, "field 'mSubHealthHarmLay'");
    target.mSubHealthHarmLay = finder.castView(view, R.id.sub_health_harm_content, "field 'mSubHealthHarmLay'");
    // The last binding has no listener; the activity only switches this layout's visibility in
    // init.
    view = finder.findRequiredView(source, R.id.result_layout, "field 'mResultLookLay'");
    target.mResultLookLay = finder.castView(view, R.id.result_layout, "field 'mResultLookLay'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared, in the order they were set; the listeners attached in
    // bind remain on the views themselves.
    target.mTitle = null;
    target.mTitleBack = null;
    target.mResultLay = null;
    target.mCountNum = null;
    target.mAdviseTxt = null;
    target.mBackHome = null;
    target.mCauseQuestionTxt = null;
    target.mCauseAnswerLayout = null;
    target.mPreventSubHealthTitle = null;
    target.mPreventSubHealthImag = null;
    target.mSubHealthHarmTitle = null;
    target.mSubHealthHarmLay = null;
    target.mResultLookLay = null;
  }
}
