/*
 * Binds four title-bar views of a JiFenMall into its fields. bind looks each view up by resource
 * id in the source, casts it to the field's type and stores it. unbind clears the same four fields
 * so the target no longer holds the views.
 */
package com.renritor.yqq.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class JiFenMall$$ViewBinder<T extends JiFenMall> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these views stops binding here.
    view = finder.findRequiredView(source, 2131558543, "field 'titleBack'");
    target.titleBack = finder.castView(view, 2131558543, "field 'titleBack'");
    view = finder.findRequiredView(source, 2131558544, "field 'titleText'");
    target.titleText = finder.castView(view, 2131558544, "field 'titleText'");
    view = finder.findRequiredView(source, 2131558545, "field 'titleRight'");
    target.titleRight = finder.castView(view, 2131558545, "field 'titleRight'");
    view = finder.findRequiredView(source, 2131558500, "field 'title'");
    target.title = finder.castView(view, 2131558500, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleText = null;
    target.titleRight = null;
    target.title = null;
  }
}
