/*
 * Pages through a list of photos. It inflates one item_photo_detail view per position and loads
 * that view's image in one of two ways, chosen by the mode given at construction. The pager's
 * object for each page is the inflated view itself, which destroyItem removes and isViewFromObject
 * matches by identity.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JPhotosBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * 0 selects the avatar loader. Any other value selects the sized loader, with default_photo as
     * the placeholder.
     */
    private int mode;
    private ArrayList<JPhotosBean.Photo> photos;

    public PhotoPagerAdapter(ArrayList<JPhotosBean.Photo> arrayList, int i) {
        this.photos = arrayList;
        this.mode = i;
    }

    @Override
    public int getCount() {
        // The page count follows the list's size each time it is asked. The constructor keeps the
        // caller's list rather than copying it, so changes to that list need notifyDataSetChanged.
        return this.photos.size();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_detail, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.img_touch);
        JPhotosBean.Photo photo = this.photos.get(i);
        if (this.mode == 0) {
            ImageUtil.ImageLoaderUtil.loadAvatar(photo.photo, imageView);
        } else {
            ImageUtil.ImageLoaderUtil.loadSizedImage(photo.photo, imageView, R.mipmap.default_photo, R.mipmap.default_photo);
        }
        inflate.setTag(Integer.valueOf(i));
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
