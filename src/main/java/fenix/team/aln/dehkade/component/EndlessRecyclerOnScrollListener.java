/*
 * Scroll listener for a RecyclerView with a linear layout that asks a subclass for the next page
 * as the user nears the end of the list. onScrolled compares the adapter item count with the
 * visible window and calls onLoadMore. It then waits for the count to grow before it can ask
 * again.
 */
package fenix.team.aln.dehkade.component;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();
    private int previousTotal = 0;
    /**
     * Starts true so that nothing is requested until a scroll sees a nonzero item count.
     */
    private boolean loading = true;
    private int visibleThreshold = 10;
    /**
     * Page 1 counts as already shown, so the first onLoadMore receives 2.
     */
    private int current_page = 1;
    private LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager, int visibleThreshold) {
        this.mLinearLayoutManager = linearLayoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    int firstVisibleItem, visibleItemCount, totalItemCount;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading) {
            // A larger count means the requested page arrived; if a load adds no items, the flag
            // stays set and no further page is requested.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Fires when the unseen tail is within the threshold: with 20 items, 5 on screen, first
        // visible 6 and threshold 10, 15 ≤ 16 asks for the next page.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {

            current_page++;

            onLoadMore(current_page);
            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);
}
