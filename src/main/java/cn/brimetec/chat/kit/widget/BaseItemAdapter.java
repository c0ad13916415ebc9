/*
 * A generic RecyclerView adapter that keeps its own list of items and builds each row from an
 * ItemViewDelegate supplied by the subclass. Every method that changes the list does the change
 * and its matching notify call on the main thread: at once if the caller is already there,
 * otherwise posted through a main-looper Handler. onCreateViewHolder gets a delegate from
 * createItemDelegate, has it inflate its view, and wraps it in a DelegateViewHolder.
 * onBindViewHolder then passes the item, its position and the total count to that delegate.
 */
package cn.brimetec.chat.kit.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseItemAdapter<D> extends RecyclerView.Adapter<BaseItemAdapter.DelegateViewHolder<D>> {

    private final List<D> items = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
            return;
        }
        this.handler.post(runnable);
    }

    public void insertItem(int index, final D item) {
        if (item == null) return;

        runOnMainThread(() -> {
            // The index is clamped rather than rejected. For example, -2 becomes 0, and 10 with 3
            // items becomes 3, which appends.
            final int pos = index < 0 ? 0 : Math.min(index, items.size());
            items.add(pos, item);
            notifyItemInserted(pos);
        });
    }

    public void insertItems(int index, final List<D> items) {
        // Unlike insertItem, a negative index is rejected here instead of being clamped to 0.
        if (items == null || items.isEmpty() || index <= -1) {
            return;
        }

        runOnMainThread(() -> {
            // Indices past the end are clamped to the current size, so appendItems still appends
            // even if the list has grown since its size was read.
            final int pos = Math.min(index, this.items.size());
            this.items.addAll(pos, items);
            notifyItemRangeInserted(pos, items.size());
        });
    }

    public void addItem(D item) {
        if (item == null) {
            return;
        }

        runOnMainThread(() -> {
            items.add(item);
            // After the add, the new element sits at size - 1.
            notifyItemInserted(items.size() - 1);
        });
    }

    public void appendItems(List<D> items) {
        insertItems(this.items.size(), items);
    }

    /**
     * 添加一组数据
     *
     * @param items 数据
     */
    public void appendItemArray(D[] items) {
        if (items == null || items.length <= 0) {
            return;
        }

        runOnMainThread(() -> {
            final int insertIndex = this.items.size();
            Collections.addAll(this.items, items);
            notifyItemRangeInserted(insertIndex, items.length);
        });
    }

    /**
     * 获得当前数据集的副本
     *
     * @return 数据集副本
     */
    public final List<D> copyItems() {
        final ArrayList<D> result = new ArrayList<>();
        if (!items.isEmpty()) {
            result.addAll(items);
        }
        return result;
    }

    /**
     * 删除某个索引的数据
     *
     * @param index 索引
     */
    public final void removeItemAt(final int index) {
        // The bounds are checked inside the runnable, so they use the list size at the time it
        // runs, not at the time of the call.
        runOnMainThread(() -> {
            if (index < 0) {
                // 删除的索引小于0，表示索引不存在
                return;
            }
            // 操作不存在的索引，直接忽略
            if (index >= items.size()) {
                return;
            }
            items.remove(index);
            notifyItemRemoved(index);
        });
    }

    /**
     * 删除出某个数据
     *
     * @param item 被删除的数据
     */
    public void removeItem(D item) {
        if (item == null) {
            return;
        }
        runOnMainThread(() -> {
            // indexOf returns the first element that is equal to the item, or -1 if none is, and
            // removeItemAt ignores -1. The nested runOnMainThread runs inline, because this code
            // is already on the main thread.
            final int index = items.indexOf(item);
            removeItemAt(index);
        });
    }

    /**
     * 移除一组数据
     *
     * @param items 要移除的items
     */
    public void removeItems(List<D> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        runOnMainThread(() -> {
            // 仅当移除成功的时候才刷新数据
            if (this.items.removeAll(items)) {
                notifyItemsChanged();
            }
        });
    }

    /**
     * 清空数据，此方法内部会调用 notifyItemsChanged()，无需再手动调用
     */
    public final void clearItems() {
        runOnMainThread(() -> {
            if (!items.isEmpty()) {
                items.clear();
                notifyItemsChanged();
            }
        });
    }

    public final D getItem(int position) {
        return items.get(position);
    }

    public List<D> getItems() {
        return items;
    }

    @Override
    public final void onBindViewHolder(@NonNull DelegateViewHolder<D> holder, int position) {
        // Passing the count lets a delegate tell, for example, whether it is binding the last row.
        holder.bindItem(items.get(position), position, items.size());
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final DelegateViewHolder<D> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewDelegate<D> currentItemDelegate = createItemDelegate(viewType);
        // createView must run before the holder is built, because the holder's constructor reads
        // the delegate's item view.
        currentItemDelegate.createView(parent);
        return new DelegateViewHolder<>(currentItemDelegate);
    }

    protected abstract ItemViewDelegate<D> createItemDelegate(int viewType);

    /**
     * 替换全部数据并刷新
     */
    public void setItems(List<D> items) {
        runOnMainThread(() -> {
            // If the adapter's own list (from getItems) is passed in, the clear is skipped, since
            // clearing would empty the source before the copy. A null argument just clears the
            // list. A full refresh happens in every case.
            if (items != this.items) {
                this.items.clear();
                if (items != null && !items.isEmpty()) {
                    this.items.addAll(items);
                }
            }

            notifyItemsChanged();
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyItemsChanged() {
        notifyDataSetChanged();
    }

    /**
     * Each holder keeps one delegate for its whole life, and rebinding reuses it with new data.
     */
    public static class DelegateViewHolder<D> extends RecyclerView.ViewHolder {

        private final ItemViewDelegate<D> delegate;

        public DelegateViewHolder(ItemViewDelegate<D> itemViewDelegate) {
            super(itemViewDelegate.getItemView());
            delegate = itemViewDelegate;
        }

        public void bindItem(D item, int position, int count) {
            delegate.bindData(item, position, count);
        }
    }
}
