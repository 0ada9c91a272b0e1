package com.ellerix.talvivex.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over mData: subclasses create the holders and bind a row; a click on a row goes
 * to the item click listener with the row's bean.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T bean, int position);
    }

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public BaseRecyclerViewAdapter(Context context, List<T> list) {
        this(context);
        if (list != null) {
            mData.addAll(list);
        }
    }

    public abstract VH onCreateVH(ViewGroup parent, int viewType);

    public abstract void onBindDataForItem(VH viewHolder, int position, List<T> mData);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateVH(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, getItemBean(pos), pos);
            }
        });
        onBindDataForItem(holder, position, mData);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItemBean(int position) {
        return mData.get(position);
    }

    public List<T> getListData() {
        return mData;
    }

    public void setListData(List<T> listData) {
        List<T> source = listData == null ? null : new ArrayList<>(listData);
        mData.clear();
        if (source != null) {
            mData.addAll(source);
        }
        notifyDataSetChanged();
    }

    public void addData(T bean) {
        mData.add(bean);
        notifyItemInserted(mData.size() - 1);
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }
}
