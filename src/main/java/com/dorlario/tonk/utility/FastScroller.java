/*
 * A draggable handle placed beside a RecyclerView that scrolls it. setRecyclerView links the list,
 * registers the shared scroll listener and keeps the scroller GONE whenever the list cannot scroll
 * or the caller asked for anything but VISIBLE. A drag turns the touch into a fraction of the
 * track, moves the handle, then converts the handle's X into a pixel offset through an
 * item-count-based range and jumps the LinearLayoutManager to the matching item and offset. After
 * each layout, the list is handed to RecyclerViewScrollListener, and manuallyChangingPosition
 * marks a drag in progress.
 */
package com.dorlario.tonk.utility;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlario.tonk.R;

public class FastScroller extends LinearLayout {

    /**
     * The handle view.
     */
    private View handle;
    /**
     * Null until setRecyclerView; invalidateVisibility, _scrollto and shouldUpdateHandlePosition
     * read it without a null check.
     */
    private RecyclerView recyclerView;
    /**
     * The visibility the caller asked for; the real visibility can only be VISIBLE while this is
     * VISIBLE.
     */
    private int maxVisibility;
    private final RecyclerViewScrollListener
            scrollListener = new RecyclerViewScrollListener(this);
    /**
     * True from a handle ACTION_DOWN or ACTION_MOVE until ACTION_UP.
     */
    private boolean manuallyChangingPosition;

    /**
     * The scroller orientation. {@link android.widget.LinearLayout#VERTICAL} and {@link android.widget.LinearLayout#HORIZONTAL}
     */
    private int scrollerOrientation;

    /**
     * Temp rect used for size calculations.
     */
    @NonNull
    private final Rect mTempRect = new Rect();
    private String TAG="FastScroller_";

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);



        // Lets the handle draw beyond this view's bounds instead of being clipped.
        setClipChildren(false);
        // Starts from the inflated visibility, so an XML value other than VISIBLE keeps the
        // scroller hidden after setRecyclerView.
        maxVisibility = getVisibility();
        setViewProvider();
    }

    /**
     * Gets the width of the first item of the recyclerview.
     *
     * @return the width of the first item.
     */
    private int getItemWidth() {
        if (recyclerView.getChildCount() == 0) {
            return 0;
        }

        final View child = recyclerView.getChildAt(0);
        // Decorated bounds include item decorations and margins, so spacing between items counts
        // toward the width.
        recyclerView.getDecoratedBoundsWithMargins(child, mTempRect);
        return mTempRect.width();
    }

    /**
     * Gets the pixel location of the users press if it were relative to the scroll bar's track.
     *  @param event the motion event.
     *  @return the touch position (horizontal or vertical) relative to the track of the scrollbar.
     */
    private float getRelativeTouchPosition(MotionEvent event) {
        // getViewRawX/Y of the handle return this scroller's window edge, so both branches measure
        // from the track start. Example: width 600, handle 100, touch 250 px right of the left
        // edge gives 250 / (600 − 50) ≈ 0.45.
        if (isVertical()) {
            return (event.getRawY() - getViewRawY(handle)) / (getHeight() - handle.getHeight());
        } else {
            return (event.getRawX() - getViewRawX(handle)) / (getWidth() - (handle.getWidth() / 2));
        }
    }

    /**
     * Calculates the range in pixels of the scroll offset: the item width times the item count,
     * scaled by a factor that depends on the item count.
     *
     * @return the int range.
     */
    private int getScrollOffsetRange() {
        if (recyclerView == null || recyclerView.getAdapter() == null) return 0;
        int range = getItemWidth() * (recyclerView.getAdapter()).getItemCount();
        // Example: 6 items 200 px wide give 1200, then 1200 / 1.5 = 800; from 12 items on no
        // branch matches and the full product is kept.
        if(recyclerView.getAdapter().getItemCount()<=4){
            range= (int) (range/3.2);
        }else if(recyclerView.getAdapter().getItemCount()==5){
            range= (int) (range/1.8);
        }else if(recyclerView.getAdapter().getItemCount()==6){
            range= (int) (range/1.5);
        }else if(recyclerView.getAdapter().getItemCount()==7){
            range= (int) (range/1.3);
        }else if(recyclerView.getAdapter().getItemCount()==8||recyclerView.getAdapter().getItemCount()==9){
            range= (int) (range*0.85);
        }else if(recyclerView.getAdapter().getItemCount()==10) {
            range = (int) (range * 0.9);
        }else if(recyclerView.getAdapter().getItemCount()==11){
            range = (int) (range*0.95);
        }
        return range;
    }

    /**
     * Clamps the value between min and max.
     */
    private float getValueInRange(float min, float max, float value) {
        return Math.min(Math.max(min, value), max);
    }

    /**
     * Gets the raw X of the view.
     *
     * @param view the view
     * @return the float.
     */
    private float getViewRawX(View view) {
        // getLocationInWindow overwrites both slots, so the view's own X is discarded and the
        // parent's window X is returned.
        final int location[] = {(int) view.getX(), 0};
        ((View) view.getParent()).getLocationInWindow(location);
        return location[0];
    }

    /**
     * Gets the raw Y of the view.
     *
     * @param view the view.
     * @return the float.
     */
    private float getViewRawY(View view) {
        final int location[] = {0, (int) view.getY()};
        ((View) view.getParent()).getLocationInWindow(location);
        return location[1];
    }

    /**
     * Runs on every onLayout and replaces the previous touch listener, so a handle rebuilt by
     * setViewProvider gets its listener on the next layout.
     */
    private void initHandleMovement() {
        handle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Stops ancestors such as scrolling containers from taking over the drag.
                requestDisallowInterceptTouchEvent(true);

                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    manuallyChangingPosition = true;
                    float position = getRelativeTouchPosition(event);
                    // Must run before setRecyclerViewPosition, which reads the handle's new X
                    // rather than position.
                    setScrollerPosition(position);
                    setRecyclerViewPosition(position);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    manuallyChangingPosition = false;
                    return true;
                }
                // Other actions, ACTION_CANCEL included, return false and leave
                // manuallyChangingPosition unchanged.
                return false;
            }
        });
    }

    /**
     * Calls super.setVisibility so the override below does not overwrite maxVisibility; requires
     * recyclerView to be set already.
     */
    private void invalidateVisibility() {
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0
                || recyclerView.getChildAt(0) == null || isRecyclerViewNotScrollable() || maxVisibility != VISIBLE) {
            super.setVisibility(GONE);
        } else {
            super.setVisibility(VISIBLE);
        }
    }

    private boolean isRecyclerViewNotScrollable() {
        // Estimates content size as first child's size times item count. Example: horizontal,
        // child 150 px, 4 items gives 600, which is at most a 720 px list width, so the scroller
        // goes GONE.
        if (isVertical()) {
            return recyclerView.getChildAt(0).getHeight() * recyclerView.getAdapter().getItemCount() <=
                    recyclerView.getHeight();
        } else {
            return recyclerView.getChildAt(0).getWidth() * recyclerView.getAdapter().getItemCount() <=
                    recyclerView.getWidth();
        }
    }

    /**
     * scrollerOrientation defaults to 0, which is LinearLayout.HORIZONTAL, until setOrientation is
     * called.
     */
    public boolean isVertical() {
        return scrollerOrientation == LinearLayout.VERTICAL;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        initHandleMovement();

        if (!isInEditMode()) {
            scrollListener.updateHandlePosition(recyclerView);
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Keeps the scroll axis for isVertical and gives LinearLayout the crossing axis, so a
        // horizontal scroller stacks children vertically.
        scrollerOrientation = orientation;
        super.setOrientation(orientation == LinearLayout.HORIZONTAL ? VERTICAL : HORIZONTAL);
    }

    public void setRecyclerView(RecyclerView recyclerview) {
        this.recyclerView = recyclerview;
        recyclerview.addOnScrollListener(scrollListener);
        invalidateVisibility();
        // ViewGroup holds a single hierarchy listener, so this replaces any the list already had;
        // each added or removed child rechecks visibility.
        recyclerView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                invalidateVisibility();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                invalidateVisibility();
            }
        });

    }

    public void addScrollerListener(RecyclerViewScrollListener.ScrollerListener scrollerListener) {
        scrollListener.addScrollerListener(scrollerListener);
    }

    /**
     * Track length is this view's size minus the handle's. Example: width 600, handle 100,
     * position 0.45 gives 225 px; fractions outside 0 to 1 pin the handle to an end.
     */
    void setScrollerPosition(float position) {
        if (isVertical()) {

            handle.setY(getValueInRange(0f, (float)
                    (getHeight() - handle.getHeight()), (position * (float) (getHeight() - handle.getHeight()))));
        } else {
            handle.setX(getValueInRange(0f, (float)
                    (getWidth() - handle.getWidth()), (position * (float) (getWidth() - handle.getWidth()))));
        }
    }

    /**
     * Drops all children and builds a new plain handle, sized through GameData; touch handling
     * returns on the next layout.
     */
    public void setViewProvider() {
        removeAllViews();
        handle = new View(getContext());
        handle.setBackgroundResource(R.drawable.icn_thumb_profile);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(GameData.getScreenWidth(66), GameData.getScreenHeight(17));
        handle.setLayoutParams(params);
        addView(handle);
    }

    void setRecyclerViewPosition(float position) {
        if (recyclerView == null) {
            return;
        }
        // Example: range 800, handle X 225, width 600 gives 800 × 225 / 600 = 300.
        _scrollto((int) (getScrollOffsetRange() * handle.getX() / getWidth()));
    }

    /**
     * Splits a pixel offset into item index and in-item offset, taking every item as wide as the
     * first. Example: 300 with 200 px items gives index 1, offset −100. With no attached child,
     * itemWidth is 0 and the integer division throws ArithmeticException.
     */
    void _scrollto(int val) {
        recyclerView.stopScroll();
        int itemWidth=getItemWidth();
        int indx=Math.max(0, (int) (val/itemWidth));

        scrollToPositionWithOffset(indx, (itemWidth*indx)-val);
    }

    /**
     * Any layout manager that is not a LinearLayoutManager fails this cast with
     * ClassCastException.
     */
    private void scrollToPositionWithOffset(int position, int offset) {
        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    @Override
    public void setVisibility(int visibility) {
        // Stored as a ceiling rather than applied directly, so setVisibility(VISIBLE) still leaves
        // the view GONE while the list cannot scroll.
        maxVisibility = visibility;
        invalidateVisibility();
    }

    /**
     * Reads recyclerView without a null check.
     */
    boolean shouldUpdateHandlePosition() {
        return handle != null && !manuallyChangingPosition && recyclerView.getChildCount() > 0;
    }

}
