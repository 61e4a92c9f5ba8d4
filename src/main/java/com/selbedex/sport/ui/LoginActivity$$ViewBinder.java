/*
 * Connects LoginActivity's layout to its fields. bind finds four views by id in the source, stores
 * them in the target's fields, and sends clicks on the login and rigster layouts to the target's
 * onClick. unbind sets the same four fields to null so the activity no longer holds its views.
 */
package com.selbedex.sport.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selbedex.sport.R;

public class LoginActivity$$ViewBinder<T extends com.selbedex.sport.ui.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is not in the layout, so the layout
    // must contain every bound view.
    view = finder.findRequiredView(source, R.id.login_layout, "field 'loginLayout' and method 'onClick'");
    target.loginLayout = finder.castView(view, R.id.login_layout, "field 'loginLayout'");
    // The debouncing listener drops a click that follows another one too closely, so a quick
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rigster_layout, "field 'registerLayout' and method 'onClick'");
    target.registerLayout = finder.castView(view, R.id.rigster_layout, "field 'registerLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserNameEdt'");
    target.mUserNameEdt = finder.castView(view, R.id.user_name, "field 'mUserNameEdt'");
    view = finder.findRequiredView(source, R.id.user_pwd, "field 'mUserPwdEdt'");
    target.mUserPwdEdt = finder.castView(view, R.id.user_pwd, "field 'mUserPwdEdt'");
  }

  @Override
  public void unbind(T target) {
    target.loginLayout = null;
    target.registerLayout = null;
    target.mUserNameEdt = null;
    target.mUserPwdEdt = null;
  }
}
