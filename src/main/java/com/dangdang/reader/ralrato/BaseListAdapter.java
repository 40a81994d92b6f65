/*
 * Wraps a List<T> as a list adapter: count, item and id come from the list, while subclasses build
 * each row in newItemView and getView attaches the optional shared click listener. The mutators
 * change the list in place or replace it, then call notifyDataSetChanged so the attached view
 * redraws.
 */
package com.dangdang.reader.ralrato;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 基础的适配器，实现了数据包装，子类只需要创建视图并设置数据即可。
 * @param <T> 数据类型
 */
public abstract class BaseListAdapter<T> extends BaseAdapter{
	
	/**
	 * 创建视图的方法
	 */
	public abstract View newItemView(int position, View convertView, ViewGroup parent);
	/**
	 * 上下文对象
	 */
	Context context;
	/**
	 * LayoutInflater对象
	 */
	LayoutInflater inflater;
	/**
	 * 数据
	 */
	List<T> items;
	/**
	 * 要设置的点击方法
	 */
	View.OnClickListener clickListener;
	public BaseListAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	public BaseListAdapter (Context context, List<T> items) {
		this(context);
		this.items = items;
	}

	public BaseListAdapter (Context context, List<T> items, View.OnClickListener clickListener) {
		this(context, items);
		this.clickListener = clickListener;
	}

	/**
	 * A null list counts as empty, so the adapter can be attached before any data is set.
	 */
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	
	/**
	 * 设置数据
	 * @param items
	 */
	public void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	/**
	 * 添加数据
	 * @param item
	 */
	public void addItem(T item) {
		// Requires a non-null list, supplied by a constructor or setItems.
		this.items.add(item);
		notifyDataSetChanged();
	}

	/**
	 * 清空数据
	 */
	public void clearItems(){
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * 移除数据
	 */
	public void removeItem(int position){
		// Out-of-range positions are ignored, but the view is still told to refresh.
		if(position >= 0 && position <=items.size() -1){
			items.remove(position);
		}
		notifyDataSetChanged();
	}
	/**
	 * 获得LayoutInflater对象
	 */
	public LayoutInflater getInflater() {
		return inflater;
	}
	/**
	 * 设置LayoutInflater对象
	 */
	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	/**
	 * The id is the position itself, so ids shift when items are inserted or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = newItemView(position, convertView, parent);
		if(clickListener != null) view.setOnClickListener(clickListener);
		return view;
	}
}
