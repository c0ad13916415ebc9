/*
 * Drives BaseItemAdapter through a minimal subclass whose rows are plain TextViews showing "item
 * position/count", then reads the rows that a laid-out RecyclerView actually shows. The tests
 * cover list edits and their notifications, and the rules for out-of-range indexes, null items and
 * absent items. They also cover how a change made on another thread reaches the main looper.
 */
package cn.brimetec.chat.kit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseItemAdapterTest {

    /**
     * Every view type gets the same delegate. Because onBindData writes the item, its position and
     * the total count, a row keeps stale text if the adapter fails to notify a change that moves
     * it.
     */
    static class TextAdapter extends BaseItemAdapter<String> {
        @Override
        protected ItemViewDelegate<String> createItemDelegate(int viewType) {
            return new ItemViewDelegate<String>() {
                @Override
                protected void onBindData(String data, int position, int itemCount) {
                    ((TextView) getItemView()).setText(data + " " + position + "/" + itemCount);
                }

                @Override
                protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
                    return new TextView(parent.getContext());
                }
            };
        }
    }

    private final TextAdapter adapter = new TextAdapter();
    private RecyclerView recyclerView;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
    }

    /**
     * Measuring and laying out at 480 by 2000 makes the RecyclerView apply pending adapter
     * notifications and bind its children before their text is read.
     */
    private List<String> shownRows() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            rows.add(((TextView) recyclerView.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void listChangesShowInTheRows() {
        adapter.addItem("b");
        adapter.insertItem(0, "a");
        adapter.appendItems(Arrays.asList("c", "d"));
        adapter.appendItemArray(new String[]{"e"});
        adapter.insertItems(1, Arrays.asList("x"));
        // Trace: [b], then a at 0 gives [a, b], the appends give [a, b, c, d, e], and x at 1 gives
        // [a, x, b, c, d, e], so every row carries the count 6.
        assertEquals(Arrays.asList("a 0/6", "x 1/6", "b 2/6", "c 3/6", "d 4/6", "e 5/6"), shownRows());

        adapter.removeItem("x");
        adapter.removeItemAt(0);
        adapter.removeItems(Arrays.asList("d", "e"));
        // Removing x, then index 0, then d and e leaves [b, c], and both rows are rebound with
        // their new positions 0 and 1 out of 2.
        assertEquals(Arrays.asList("b 0/2", "c 1/2"), shownRows());

        adapter.setItems(Arrays.asList("p", "q", "r"));
        assertEquals(Arrays.asList("p 0/3", "q 1/3", "r 2/3"), shownRows());

        adapter.clearItems();
        // After clearItems no rows remain.
        assertEquals(Arrays.asList(), shownRows());
    }

    @Test
    public void outOfRangeIndexesAndMissingItemsFollowTheRules() {
        adapter.setItems(Arrays.asList("a", "b"));
        // For a single insert, a negative index puts the item at the front and an index past the
        // end appends it.
        adapter.insertItem(-5, "head");
        adapter.insertItem(99, "tail");
        // A list insert behaves differently: a negative index drops the items, while an index past
        // the end still appends them.
        adapter.insertItems(-1, Arrays.asList("dropped"));
        adapter.insertItems(99, Arrays.asList("end"));
        // A null item is not inserted, and removals at bad indexes or of absent items change
        // nothing, which leaves [head, a, b, tail, end].
        adapter.insertItem(0, null);
        adapter.removeItemAt(-1);
        adapter.removeItemAt(99);
        adapter.removeItem("absent");
        assertEquals(Arrays.asList("head", "a", "b", "tail", "end"), adapter.getItems());

        List<String> own = adapter.getItems();
        // Passing the adapter the very list that getItems returned keeps all five items.
        adapter.setItems(own);
        assertEquals(5, adapter.getItemCount());
        // A null list empties the adapter.
        adapter.setItems(null);
        assertEquals(0, adapter.getItemCount());
        // copyItems returns a different list object from the one getItems returns.
        assertNotSame(adapter.getItems(), adapter.copyItems());
    }

    @Test
    public void changesFromAnotherThreadRunOnTheMainThread() throws Exception {
        List<Thread> threads = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                threads.add(Thread.currentThread());
            }
        });
        // addItem runs on a thread other than the main one, and the count is still 0 after join,
        // so the change has not yet been applied.
        Thread worker = new Thread(() -> adapter.addItem("late"));
        worker.start();
        worker.join();
        assertEquals(0, adapter.getItemCount());

        // Robolectric's main looper runs queued work only when told to; idle applies the pending
        // add, and the observer records that it was notified on the main thread.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("late"), adapter.getItems());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
