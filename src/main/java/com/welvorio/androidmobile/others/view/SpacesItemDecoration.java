package com.welvorio.androidmobile.others.view;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between RecyclerView items. With only a space, every item gets half the space on each
 * side (even gaps in grids). With an orientation, items of a list are separated by the space
 * below (vertical) or to the right (horizontal).
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int orientation;
    private final boolean isList;

    public SpacesItemDecoration(int space) {
        this.space = space;
        this.orientation = LinearLayoutManager.VERTICAL;
        this.isList = false;
    }

    public SpacesItemDecoration(int orientation, int space) {
        this.space = space;
        this.orientation = orientation;
        this.isList = true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isList) {
            int half = space / 2;
            outRect.set(half, half, half, half);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = space;
        } else {
            outRect.right = space;
        }
    }
}
