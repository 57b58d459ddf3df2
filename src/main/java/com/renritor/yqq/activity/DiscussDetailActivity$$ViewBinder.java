/*
 * Connects the discussion-detail activity's view fields to the views of its layout and lets go of
 * them again. bind resolves twenty-four numeric view ids against the given source through the
 * ButterKnife Finder. It casts each view to the type of the field that receives it and stores it
 * straight into that field of the activity. unbind sets the same twenty-four fields back to null.
 * bind must run after the layout has been inflated, and the activity relies on it having run
 * before any of its code reads those fields.
 */
package com.renritor.yqq.activity;

import butterknife.ButterKnife;

/**
 * Implements ButterKnife's ViewBinder contract for DiscussDetailActivity; the target fields are
 * written directly from here, so they cannot be private.
 */
public class DiscussDetailActivity$$ViewBinder implements ButterKnife.ViewBinder<DiscussDetailActivity> {
  /**
   * Each line pairs a numeric id with a field description. findRequiredView throws when no view
   * with that id exists, and castView throws when the view does not fit the field's type; both
   * errors name the field using the description string. The assignments run top to bottom, so a
   * failure partway through leaves the earlier fields set and the later ones untouched.
   */
  @Override public void bind(ButterKnife.Finder finder, DiscussDetailActivity target, Object source) {
    target.titleBack = finder.castView(finder.findRequiredView(source, 2131558543, "field 'titleBack'"), 2131558543, "field 'titleBack'");
    target.titleText = finder.castView(finder.findRequiredView(source, 2131558544, "field 'titleText'"), 2131558544, "field 'titleText'");
    target.titleRight = finder.castView(finder.findRequiredView(source, 2131558545, "field 'titleRight'"), 2131558545, "field 'titleRight'");
    target.title = finder.castView(finder.findRequiredView(source, 2131558500, "field 'title'"), 2131558500, "field 'title'");
    target.tvTopLable = finder.castView(finder.findRequiredView(source, 2131558646, "field 'tvTopLable'"), 2131558646, "field 'tvTopLable'");
    target.tvTopContent = finder.castView(finder.findRequiredView(source, 2131558648, "field 'tvTopContent'"), 2131558648, "field 'tvTopContent'");
    target.authorAvatar = finder.castView(finder.findRequiredView(source, 2131558649, "field 'authorAvatar'"), 2131558649, "field 'authorAvatar'");
    target.tvDisCreateName = finder.castView(finder.findRequiredView(source, 2131558650, "field 'tvDisCreateName'"), 2131558650, "field 'tvDisCreateName'");
    target.textAndImageLayout = finder.castView(finder.findRequiredView(source, 2131558651, "field 'textAndImageLayout'"), 2131558651, "field 'textAndImageLayout'");
    target.tvDisReason = finder.castView(finder.findRequiredView(source, 2131558653, "field 'tvDisReason'"), 2131558653, "field 'tvDisReason'");
    target.llJoinGroup = finder.castView(finder.findRequiredView(source, 2131558652, "field 'llJoinGroup'"), 2131558652, "field 'llJoinGroup'");
    target.tvDisReplyNum = finder.castView(finder.findRequiredView(source, 2131558656, "field 'tvDisReplyNum'"), 2131558656, "field 'tvDisReplyNum'");
    target.llDisHead = finder.castView(finder.findRequiredView(source, 2131558655, "field 'llDisHead'"), 2131558655, "field 'llDisHead'");
    target.tvDisCreateTime = finder.castView(finder.findRequiredView(source, 2131558654, "field 'tvDisCreateTime'"), 2131558654, "field 'tvDisCreateTime'");
    target.etInput = finder.castView(finder.findRequiredView(source, 2131558661, "field 'etInput'"), 2131558661, "field 'etInput'");
    target.disImUpdatePic = finder.castView(finder.findRequiredView(source, 2131558659, "field 'disImUpdatePic'"), 2131558659, "field 'disImUpdatePic'");
    target.disSend = finder.castView(finder.findRequiredView(source, 2131558662, "field 'disSend'"), 2131558662, "field 'disSend'");
    target.shadow = finder.castView(finder.findRequiredView(source, 2131558663, "field 'shadow'"), 2131558663, "field 'shadow'");
    target.llAddComments = finder.castView(finder.findRequiredView(source, 2131558658, "field 'llAddComments'"), 2131558658, "field 'llAddComments'");
    target.disProcess = finder.castView(finder.findRequiredView(source, 2131558664, "field 'disProcess'"), 2131558664, "field 'disProcess'");
    target.imLock = finder.castView(finder.findRequiredView(source, 2131558647, "field 'imLock'"), 2131558647, "field 'imLock'");
    target.lvComments = finder.castView(finder.findRequiredView(source, 2131558657, "field 'lvComments'"), 2131558657, "field 'lvComments'");
    target.scrollLayout = finder.castView(finder.findRequiredView(source, 2131558645, "field 'scrollLayout'"), 2131558645, "field 'scrollLayout'");
    target.disProcessIm = finder.castView(finder.findRequiredView(source, 2131558660, "field 'disProcessIm'"), 2131558660, "field 'disProcessIm'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no view references after unbinding;
   * any later read of these fields sees null.
   */
  @Override public void unbind(DiscussDetailActivity target) {
    target.titleBack = null;
    target.titleText = null;
    target.titleRight = null;
    target.title = null;
    target.tvTopLable = null;
    target.tvTopContent = null;
    target.authorAvatar = null;
    target.tvDisCreateName = null;
    target.textAndImageLayout = null;
    target.tvDisReason = null;
    target.llJoinGroup = null;
    target.tvDisReplyNum = null;
    target.llDisHead = null;
    target.tvDisCreateTime = null;
    target.etInput = null;
    target.disImUpdatePic = null;
    target.disSend = null;
    target.shadow = null;
    target.llAddComments = null;
    target.disProcess = null;
    target.imLock = null;
    target.lvComments = null;
    target.scrollLayout = null;
    target.disProcessIm = null;
  }
}
