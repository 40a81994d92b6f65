/*
 * Adapts a List<T> for a list widget and reuses rows through a holder object stored as each row's
 * tag. getView creates a row and its holder only when no recycled view is given; otherwise it
 * reads the holder back from the tag, then hands it to the subclass's bindViewHolder. Most
 * mutators create an empty ArrayList when the list is null. The plain mutators call
 * notifyDataSetChanged, while the Silently variants leave the refresh to the caller.
 */
package com.dangdang.reader.ralrato;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础的适配器，实现了ViewHolder的机制，子类主要是设置数据
 * 继承这个类的子类可以利用父类的方法，把需要的控件设定到ViewHolder当中，然后创建View并封装到ViewHolder中，最后给View设定ViewHolder作为Tag，
 * 在自定义个类继承ViewHolder，这个类中包含多个控件和他们所对应的数据，便于设定View的数据
 * @param <T> 数据类型
 * @param <VH> ViewHolder类型
 */
public abstract class BaseViewHolderAdapter<T, VH> extends BaseAdapter {
	/**
	 * 绑定ViewHolder数据的方法
	 */
	public abstract void bindViewHolder(VH vh, int position);
	/**
	 * 创建一个View
	 */
	public abstract View createItemView(int position);
	/**
	 * 创建一个ViewHolder的方法，此方法更多的是设定一些控件到ViewHolder当中
	 */
	public abstract VH createViewHolder(int position, View convertView);
	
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


	public BaseViewHolderAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	public BaseViewHolderAdapter (Context context, List<T> items) {
		this(context);
		this.items = items;
	}

	public BaseViewHolderAdapter (Context context, List<T> items, View.OnClickListener clickListener) {
		this(context, items);
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * 设置数据
	 * @param items
	 */
	public void setItems(List<T> items) {
		if (this.items == null) this.items = new ArrayList<T>();
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * 添加列表
	 */
	public void addAllItems(List<T> items) {
		if (this.items == null) this.items = new ArrayList<T>();
		// A null argument adds nothing and triggers no refresh.
		if (items != null) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}
	/**
	 * 添加列表
	 */
	public boolean addUniqueItems(List<T> items) {
		// Membership is checked with contains, that is equals, against the current list. Only new
		// items are appended, and the refresh and the true result happen only if at least one was
		// added.
		if (this.items == null) this.items = new ArrayList<T>();
		boolean hasNew = false;
		if (items != null) {
			for (T item : items) {
				if (!this.items.contains(item)) {
					hasNew = true;
					this.items.add(item);
				}
			}
			if (hasNew) notifyDataSetChanged();
		}
		return hasNew;
	}

	/**
	 * 添加列表
	 */
	public boolean insertUniqueItems(List<T> items) {
		if (this.items == null) this.items = new ArrayList<T>();
		boolean hasNew = false;
		if (items != null) {
			// Each absent item is inserted at the index it has in the argument list, so existing
			// [b, c] with argument [a, b] becomes [a, b, c].
			for (int i=0; i < items.size(); i++) {
				T item = items.get(i);
				if (!this.items.contains(item)) {
					hasNew = true;
					this.items.add(i, item);
				}
			}
			if (hasNew) notifyDataSetChanged();
		}
		return hasNew;
	}

	
	/**
	 * 添加数据
	 * @param item
	 */
	public void addItem(T item) {
		if (this.items == null) this.items = new ArrayList<T>();
		this.items.add(item);
		notifyDataSetChanged();
	}

	/**
	 * 添加数据，但是不刷新显示
	 * @param item
	 */
	public void addItemSilently(T item) {
		if (this.items == null) this.items = new ArrayList<T>();
		this.items.add(item);
	}

	/**
	 * 插入数据，但是不刷新显示
	 * @param item
	 */
	public void insertItemSilently(int position, T item) {
		if (this.items == null) this.items = new ArrayList<T>();
		this.items.add(position, item);
	}


	/**
	 * 添加数据
	 * @param item
	 */
	public void insertItem(int position, T item) {
		if (this.items == null) this.items = new ArrayList<T>();
		this.items.add(position, item);
		notifyDataSetChanged();
	}

	/**
	 * 移除数据
	 * @param position
	 */
	public void removeItem(int position) {
		// With a null list nothing is removed but a refresh is still sent; an out-of-range
		// position on a non-null list throws from List.remove.
		if (this.items != null)
			this.items.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * 清空数据
	 */
	public void clearItems(){
		if (this.items != null) this.items.clear();
		notifyDataSetChanged();
	}

	/**
	 * 清空数据
	 */
	public void clearItemsSilently(){
		if (this.items != null) this.items.clear();
	}
	/**
	 * 获得LayoutInflater对象
	 */
	public LayoutInflater getInflater() {
		return inflater;
	}

	/**
	 * 获取data。all
	 */
	public List<T> getItems() {
		return items;
	}

	/**
	 * 设置数据，但是不刷新显示
	 */
	public void setItemsSilently(List<T> items) {
		this.items = items;
	}

	public Context getContext(){
		return this.context;
	}
	@Override
	public T getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		VH vh = null;
		View convertViewTmp = null;
		// With no recycled row, a new view and holder are built; a recycled row already carries
		// its holder as the tag set below.
		if(null == convertView) {
			convertViewTmp = createItemView(position);
			vh = createViewHolder(position, convertViewTmp);
		} else {
			vh = (VH) convertView.getTag();
			convertViewTmp = convertView;
		}
		// Holders that extend ViewHolder get the current item in data before the subclass binds
		// them.
		if(vh instanceof ViewHolder) {
			ViewHolder tempHolder = (ViewHolder) vh;
			tempHolder.data = getItem(position);
		}
		bindViewHolder(vh, position);
		// Storing the holder on every call is what lets the recycled branch above read it back.
		convertViewTmp.setTag(vh);
		if(clickListener != null) {
			convertViewTmp.setOnClickListener(clickListener);
		}
		return convertViewTmp;
	}

	/**
	 * Optional base holder whose data field getView fills with the row's item; the view argument
	 * is not kept.
	 */
	public static class ViewHolder<T> {
		
		public T data;
		
		public ViewHolder(View view) {
			
		}
	}
}
