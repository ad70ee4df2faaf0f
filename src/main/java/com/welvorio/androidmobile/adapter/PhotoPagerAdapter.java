/*
 * Supplies ViewPager pages, each page showing one ImageModel photo above a caption.
 * instantiateItem inflates a page, sizes the photo to the full screen width at the image's own
 * aspect ratio, and loads it with Picasso when the image field is a URL. It then adds the page to
 * the container and returns the page view itself as the page key, which isViewFromObject compares
 * by identity. The caption is the shared description, except for the type_instagram case handled
 * below.
 */
package com.welvorio.androidmobile.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.model.ImageModel;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;
    /**
     * The initial empty list is replaced by the constructor's argument.
     */
    List<ImageModel> data = new ArrayList<>();

    public String description = "";
    public String mType = "";

    public PhotoPagerAdapter(Context context, List<ImageModel> data, String description, String type) {
        this.context = context;
        this.data = data;
        this.description = description;
        this.mType = type;
        // The inflater is fetched once here and reused for every page.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The page count follows the list size at the moment the pager asks.
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = data.get(position).image;
        ImageModel imgModel = data.get(position);
        // Inflated with attachToRoot false and added to the container explicitly below.
        View itemView = layoutInflater.inflate(R.layout.view_photo, container, false);
        ImageView photoView = (ImageView) itemView.findViewById(R.id.viewPhoto_imgPhoto);
        TextView tvDescription = (TextView) itemView.findViewById(R.id.viewPhoto_tvDescription);

        if (MummyUtils.isURL(url)) {
            photoView.setImageDrawable(null);
            // The height is set before loading so the page keeps its space while the image loads.
            // For example, a 600×800 (width×height) image on a 1080 px wide screen gets ratio
            // 800/600 ≈ 1.33 and a height of 1440 px.
            double ratio = (double)data.get(position).height/data.get(position).width;
            photoView.getLayoutParams().width = MummyUtils.getScreenWidth();
            photoView.getLayoutParams().height = (int) (MummyUtils.getScreenWidth() * ratio);
            // resize(width, 0) fixes the width and keeps the aspect ratio. onlyScaleDown leaves
            // images narrower than the screen unenlarged.
            Picasso.with(context)
                    .load(url)
                    .resize(MummyUtils.getScreenWidth(), 0)
                    .onlyScaleDown()
                    .into(photoView);
        }

        // For type_instagram, an image with infor uses its own caption in place of the shared
        // description, which later pages still get.
        String caption = description;
        if (mType.equalsIgnoreCase("type_instagram") && imgModel.infor != null) {
            caption = imgModel.infor.getCaption();
        }

        tvDescription.setText(caption);
        // The page must be added to the container here; PagerAdapter does not attach it.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A page is removed only when its root is a LinearLayout. The root class comes from the
        // view_photo layout.
        if (object instanceof LinearLayout) {
            container.removeView((LinearLayout)object);
        }
    }
}
