/*
 * Callback that RecommendHomeFragment invokes when its edit-entry area is tapped.
 */
package com.renritor.yqq.fragment;

public abstract interface RecommendHomeFragment$OnShowClickListener
{
  public abstract void onShowClick();
}
