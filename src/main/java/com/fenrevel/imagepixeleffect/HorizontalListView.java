/*
 * Shows a horizontally scrolling strip that lays out each view from a ListAdapter in one
 * horizontal LinearLayout, with the scroll bar hidden. The constructor makes that row the scroll
 * view's single child. setAdapter rebuilds the row's children, and each non-null item gets a
 * ClickListener holding its position and this view.
 */
package com.fenrevel.imagepixeleffect;

import app.editing.ClickListener;
import app.editing.TextColorListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HorizontalListView extends HorizontalScrollView {
    public LinearLayout contentLayout = null;
    public TextColorListener itemListener = null;


    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化 ListView 配置参数
        LinearLayout.LayoutParams listLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //初始化布局容器
        LinearLayout list = new LinearLayout(context);
        // 设置布局容器参数和方向
        list.setOrientation(LinearLayout.HORIZONTAL);
        list.setLayoutParams(listLayoutParams);
        this.contentLayout = list;
        this.addView(list);
        this.setHorizontalScrollBarEnabled(false);
    }

    public void setAdapter(ListAdapter listAdapter) {
        // A child count of zero means the row is missing, and a null adapter leaves the current
        // items in place.
        if ((this.getChildCount() == 0) || (listAdapter == null)) {
            return;
        }
        //移除所有子View
        this.contentLayout.removeAllViews();

        //将Adapter中的View添加到容器
        for(int i=0; i<listAdapter.getCount() ; i++){
            // Passing a null convertView builds every item fresh. Null views are skipped, but the
            // others keep their adapter index as their click position.
            View v = listAdapter.getView(i, null, this.contentLayout);
            if (v != null) {
                v.setOnClickListener(new ClickListener(i,0,this));
                this.contentLayout.addView(v);
            }
        }
    }
}
