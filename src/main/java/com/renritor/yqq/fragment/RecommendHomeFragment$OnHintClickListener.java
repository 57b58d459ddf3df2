/*
 * Callback with a single no-argument method, stored by
 * RecommendHomeFragment.SetOnHintClickListener.
 */
package com.renritor.yqq.fragment;

public abstract interface RecommendHomeFragment$OnHintClickListener
{
  public abstract void onHintClick();
}
