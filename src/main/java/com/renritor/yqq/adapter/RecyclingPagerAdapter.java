package com.renritor.yqq.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that keeps removed pages in a RecycleBin and hands them back to getView as
 * convertView, so pages of the same view type are reused instead of inflated again.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {

        this(new RecycleBin());
    }

    RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // getViewTypeCount() is called while this constructor runs, before a subclass's own fields
        // are set, so an override must not depend on them. The count is passed to the bin only
        // once, so it cannot change later.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // The bin is emptied so views built for the old data are not handed back to getView after
        // the data changes.
        recycleBin.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        int type = getItemViewType(position);
        // -1 marks a view type that is not recycled
        if (type != -1) {
            view = recycleBin.getScrapView(position, type);
        }

        view = getView(position, view, container);

        container.addView(view);
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        // The type is looked up again from the position, so getItemViewType must return the same
        // value for a position from instantiate to destroy.
        int type = getItemViewType(position);
        if (type != -1) {
            recycleBin.addScrapView(view, position, type);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns the number of types of Views that will be created by
     * {@link #getView}. Each type represents a set of views that can be
     * converted in {@link #getView}. If the adapter always returns the same
     * type of View for all items, this method should return 1.
     * <p/>
     * This method is called from the constructor.
     *
     * @return The number of types Views that will be created by this adapter
     */
    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Get a View that displays the data at the specified position in the data
     * set. You can either create a View manually or inflate it from an XML
     * layout file.
     *
     * @param position    The position of the item within the adapter's data set of
     *                    the item whose view we want.
     * @param convertView The old view to reuse, if possible. Note: You should check
     *                    that this view is non-null and of an appropriate type before
     *                    using. If it is not possible to convert this view to display
     *                    the correct data, this method can create a new view.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
