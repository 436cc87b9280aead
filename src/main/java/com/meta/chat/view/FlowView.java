/*
 * A ViewGroup that places its children in rows from left to right, starting a new row when the
 * next child would pass the right edge. Each finished row is positioned according to alignStyle:
 * left, right, center or full, where full spreads the spare width across the gaps. After layout,
 * an optional Handler.Callback gets a Message whose obj is the total height the rows take.
 */
package com.meta.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FlowView extends ViewGroup {
	
	public FlowView(Context context) {
		super(context);
	}
	
	public FlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Gaps in pixels between children in a row and between rows.
	 */
	int horizontalSpacing = 10;
	int verticalSpacing = 10;
	Handler.Callback callback;
	/**
	 * Left, right and center move each row as a block; full spreads the spare width.
	 */
	AlignStyle alignStyle = AlignStyle.left;
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childCount = this.getChildCount();
		// A spec of 0 is UNSPECIFIED, so each child takes its natural size; super.onMeasure sizes
		// this view from its own specs.
		for(int i=0;i<childCount;i++){
			View child = this.getChildAt(i);
			//测量子view
			child.measure(0, 0);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int childCount = this.getChildCount();
		//记录已分行的加剧比开始位置
		int tempLeft = left;
		// Every row's height is taken from the measured height of the child being processed, and h
		// keeps the last one for the callback.
		int h=0;
		int j=0;
		ArrayList<View> views = new ArrayList<View>();
		for(int i=0;i<childCount;i++){
			View child = this.getChildAt(i);
			int width = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			h=childHeight;
			// Bottom of row j: with spacing 10 and height 40, row 0 spans 10 to 50 and row 1 spans
			// 60 to 100.
			int m = (j+1)*(verticalSpacing + childHeight);
			// rows are placed in this view's own coordinates, from its top edge
			int curTop = m;
			// The running row width adds one gap per child already in the row; passing right means
			// this child starts a new row.
			int w = tempLeft+width+horizontalSpacing*views.size(); 
			boolean shouldChangeRow = w > right;
			// A row is laid out when the child overflows it or when the last child is reached.
			if (shouldChangeRow||i==childCount-1){
				//取出间距大小
				int space = horizontalSpacing;
				int tempLeft2 = tempLeft;
				// A last child that fits joins the row before it is laid out.
				if(i==childCount-1){
					if(!shouldChangeRow){
						tempLeft2 = tempLeft+width;
						views.add(child);
					}
				}
				// Full alignment divides the spare width among the gaps, or gives it all to a
				// single child.
				if(alignStyle == AlignStyle.full){//如果满屏,就获取间距值
					if(views.size()>1){
						space = (right - tempLeft2)/(views.size()-1);
					}else{
						space = (right - tempLeft2);
					}
				}
				// Despite its name, this is the row's starting x: 0 for left, all the spare width
				// for right, half of it for center.
				int tempTop = 0;
				if(alignStyle == AlignStyle.right){
					tempTop = (right - tempLeft2 - horizontalSpacing*(views.size()-1));
				}else if(alignStyle == AlignStyle.center){
					tempTop = (right - tempLeft2 - horizontalSpacing*(views.size()-1))/2;
				}
				for (View view : views) {
					view.layout(tempTop, curTop-h, tempTop+view.getMeasuredWidth(), curTop);
					tempTop += view.getMeasuredWidth() + space;
				}
				views.clear();
				j++;
				
				// The overflowing child opens the next row, so its width is counted already; it is
				// added to views below.
				tempLeft = left+width;
				// A last child that overflowed is placed alone on a new row straight away, with
				// the same alignment rules.
				if(i==childCount-1&&shouldChangeRow){
					tempLeft=0;
					curTop = (j+1)*(verticalSpacing + childHeight);
					if(alignStyle == AlignStyle.right){
						tempLeft = right - child.getMeasuredWidth() - left;
					}else if(alignStyle == AlignStyle.center){
						tempLeft = (right - left - child.getMeasuredWidth())/2;
					}
					child.layout(tempLeft, curTop-h, tempLeft+child.getMeasuredWidth(), curTop);
					j++;
				}
			}else{
				tempLeft += width;
			}
			views.add(child);
		}
		if(callback!=null){
			Message message = new Message();
			// Total height is (h + verticalSpacing) * (j + 1) + top; after two rows of height 40
			// with spacing 10, that is 150 + top.
			message.obj = (h+verticalSpacing)*(j+1) + top;
			callback.handleMessage(message);
		}
	}

	public void setCallback(Handler.Callback callback){
		this.callback = callback;
	}
	
	public void setAlignStyle(AlignStyle alignStyle){
		this.alignStyle = alignStyle;
	}
	
	public void setSpacing(int horizontal,int vertical){
		this.horizontalSpacing = horizontal;
		this.verticalSpacing = vertical;
	}
}
