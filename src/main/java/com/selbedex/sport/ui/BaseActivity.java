/*
 * Template base for pages: onCreate sets the subclass's layout, binds its ButterKnife fields and
 * then calls init.
 */
package com.selbedex.sport.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 功能描述：页面基类，设置布局、绑定控件后调用init
 */

public abstract class BaseActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding must follow setContentView so that the views exist, and init runs after it so
        // the bound fields are ready.
        ButterKnife.bind(this);
        init();
    }

    public abstract int getLayout();

    public abstract void init();
}
