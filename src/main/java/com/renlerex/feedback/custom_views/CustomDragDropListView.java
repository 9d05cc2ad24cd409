/*
 * Lets a drag-sort list live inside the screen's CustomScrollView. Press and release events reach
 * the list as usual, while each move event goes to the scroll view with id scroll_view_id, so
 * dragging a finger scrolls the page.
 */
package com.renlerex.feedback.custom_views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mobeta.android.dslv.DragSortListView;
import com.renlerex.feedback.R;

public class CustomDragDropListView extends DragSortListView {
    private Context context;
    private int mPosition;

    public CustomDragDropListView(Context context,AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {



        final int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;

        switch(action){

            case MotionEvent.ACTION_DOWN:
                return super.dispatchTouchEvent(ev);

            case MotionEvent.ACTION_MOVE:
                // move events are forwarded to the enclosing scroll view
                try {
                    // Needs the context to be an Activity holding that view; a failed cast or
                    // lookup is caught and the move is reported as consumed, with no scrolling.
                    CustomScrollView customScrollView = ((Activity) context).findViewById(R.id.scroll_view_id);
                    return customScrollView.dispatchTouchEvent(ev);
                } catch (Exception e) {
                    return true;
                }

            case MotionEvent.ACTION_UP:
                return super.dispatchTouchEvent(ev);

            default: return super.dispatchTouchEvent(ev);

        }



    }
}
