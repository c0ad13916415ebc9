/*
 * A per-row view controller. createView inflates the row view once through inflateView. After
 * that, bindData records the item, position and count and calls onBindData each time the row is
 * bound. attachView and attachViewDelayed forward to the overridable onAttachView hook.
 */
package cn.brimetec.chat.kit.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemViewDelegate<D> {

    private View itemView;

    protected D data;

    private int position;

    private int itemCount;


    public D getData() {
        return data;
    }

    final View getItemView() {
        return itemView;
    }

    public int getPosition() {
        return position;
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * The fields are set before onBindData, so the getters return the current values inside that
     * callback.
     */
    final void bindData(D data, int position, int itemCount) {
        this.data = data;
        this.position = position;
        this.itemCount = itemCount;
        onBindData(data, position, itemCount);
    }

    public final void attachView(View view) {
        onAttachView(view);
    }

    /**
     * A positive delay posts through the item view, so createView must already have run. A zero or
     * negative delay calls onAttachView at once.
     */
    public final void attachViewDelayed(View view, long delay) {
        if (delay > 0) {
            itemView.postDelayed(() -> onAttachView(view), delay);
        } else {
            onAttachView(view);
        }
    }

    protected void onAttachView(View view) {

    }

    public void onDetachView(View view) {

    }

    void createView(ViewGroup parent) {
        itemView = inflateView(LayoutInflater.from(parent.getContext()), parent);
    }

    protected abstract void onBindData(D data, int position, int itemCount);

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup parent);

}
