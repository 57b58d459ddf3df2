/*
 * Binds and unbinds the fifteen views of a comment row holder. bind looks each one up by id in the
 * row's source and assigns it to the matching holder field, and unbind clears them all again.
 * Every lookup is required, so a row layout lacking any of these ids fails at bind time rather
 * than later, when the field is first used.
 */
package com.renritor.yqq.view;

import butterknife.ButterKnife;

import com.renritor.yqq.R;

/**
 * ButterKnife binder for the comment row holder of LinearLayoutForListView.
 */
public class LinearLayoutForListView$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<LinearLayoutForListView.ViewHolder> {
  @Override public void bind(ButterKnife.Finder finder, LinearLayoutForListView.ViewHolder target, Object source) {
    // viewLine stays a plain View, so it needs no cast.
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // castView casts to the field's declared type. The id and description are repeated so that a
    // wrong view type can be reported with them.
    target.authorAvatar = finder.castView(finder.findRequiredView(source, R.id.ivAuthorImg, "field 'authorAvatar'"), R.id.ivAuthorImg, "field 'authorAvatar'");
    // The id tvNewsContent feeds the field tvDisCreateName. Field and id names do not match here,
    // so renaming either side must keep this pairing.
    target.tvDisCreateName = finder.castView(finder.findRequiredView(source, R.id.tvNewsContent, "field 'tvDisCreateName'"), R.id.tvNewsContent, "field 'tvDisCreateName'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
    target.tvHuifuTime = finder.castView(finder.findRequiredView(source, R.id.tvHuifuTime, "field 'tvHuifuTime'"), R.id.tvHuifuTime, "field 'tvHuifuTime'");
    target.commentsContents = finder.castView(finder.findRequiredView(source, R.id.commentsContents, "field 'commentsContents'"), R.id.commentsContents, "field 'commentsContents'");
    // The iconView id fills image, the view that ImageLoadCallback reveals once a picture has
    // loaded.
    target.image = finder.castView(finder.findRequiredView(source, R.id.iconView, "field 'image'"), R.id.iconView, "field 'image'");
    // copySharerName goes to copyUserName, another id whose name differs from its field.
    target.copyUserName = finder.castView(finder.findRequiredView(source, R.id.copySharerName, "field 'copyUserName'"), R.id.copySharerName, "field 'copyUserName'");
    target.copyCreateTime = finder.castView(finder.findRequiredView(source, R.id.copyCreateTime, "field 'copyCreateTime'"), R.id.copyCreateTime, "field 'copyCreateTime'");
    target.tvCopyFloor = finder.castView(finder.findRequiredView(source, R.id.tvCopyFloor, "field 'tvCopyFloor'"), R.id.tvCopyFloor, "field 'tvCopyFloor'");
    target.tvCopyContent = finder.castView(finder.findRequiredView(source, R.id.tvCopyContent, "field 'tvCopyContent'"), R.id.tvCopyContent, "field 'tvCopyContent'");
    target.pinFoImage = finder.castView(finder.findRequiredView(source, R.id.pinFoImage, "field 'pinFoImage'"), R.id.pinFoImage, "field 'pinFoImage'");
    target.llCopy = finder.castView(finder.findRequiredView(source, R.id.llCopy, "field 'llCopy'"), R.id.llCopy, "field 'llCopy'");
    target.tvDisReplyNum = finder.castView(finder.findRequiredView(source, R.id.tvDisReplyNum, "field 'tvDisReplyNum'"), R.id.tvDisReplyNum, "field 'tvDisReplyNum'");
    target.llDisComment = finder.castView(finder.findRequiredView(source, R.id.llDisComment, "field 'llDisComment'"), R.id.llDisComment, "field 'llDisComment'");
  }

  /**
   * Nulls every bound field so the holder keeps no views of a released row; the holder must be
   * bound again before its views are used.
   */
  @Override public void unbind(LinearLayoutForListView.ViewHolder target) {
    target.viewLine = null;
    target.authorAvatar = null;
    target.tvDisCreateName = null;
    target.tvStatus = null;
    target.tvHuifuTime = null;
    target.commentsContents = null;
    target.image = null;
    target.copyUserName = null;
    target.copyCreateTime = null;
    target.tvCopyFloor = null;
    target.tvCopyContent = null;
    target.pinFoImage = null;
    target.llCopy = null;
    target.tvDisReplyNum = null;
    target.llDisComment = null;
  }
}
