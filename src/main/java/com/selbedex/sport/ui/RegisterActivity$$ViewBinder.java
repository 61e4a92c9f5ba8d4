/*
 * Binds RegisterActivity's annotated fields by looking up each view id in the given source,
 * casting it to the field's type and assigning it, and clears those fields again in unbind. The
 * two clickable layouts also get debounced click listeners that forward to the activity's single
 * onClick, which tells them apart by view id.
 */
package com.selbedex.sport.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selbedex.sport.R;

public class RegisterActivity$$ViewBinder<T extends com.selbedex.sport.ui.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the inflated layout; the description string
    // only serves that error message.
    view = finder.findRequiredView(source, R.id.rigster_layout, "field 'registerLayout' and method 'onClick'");
    target.registerLayout = finder.castView(view, R.id.rigster_layout, "field 'registerLayout'");
    // The debouncing listener suppresses rapid repeat clicks before calling doClick, so one tap
    // cannot start registration twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = finder.castView(view, R.id.title_layout, "field 'backLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three edit texts are bound as plain fields with no listeners attached.
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserNameEdt'");
    target.mUserNameEdt = finder.castView(view, R.id.user_name, "field 'mUserNameEdt'");
    view = finder.findRequiredView(source, R.id.user_pwd, "field 'mUserPwdEdt'");
    target.mUserPwdEdt = finder.castView(view, R.id.user_pwd, "field 'mUserPwdEdt'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'mUserPhoneEdt'");
    target.mUserPhoneEdt = finder.castView(view, R.id.user_phone, "field 'mUserPhoneEdt'");
  }

  @Override
  public void unbind(T target) {
    target.registerLayout = null;
    target.backLayout = null;
    target.mUserNameEdt = null;
    target.mUserPwdEdt = null;
    target.mUserPhoneEdt = null;
  }
}
