/*
 * Plain data holder for a list of scrapped view holders, a cache size and two timestamps.
 */
package welmeza;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

  public class ViewRecycler {

    private static final int DEFAULT_CACHE_SIZE = 5;

    public final ArrayList<RecyclerView.ViewHolder> scrapHeap = new ArrayList<RecyclerView.ViewHolder>();

    /**
     * Starts at five, and nothing here limits scrapHeap to this size.
     */
    public int cacheSize = DEFAULT_CACHE_SIZE;

    /**
     * Both timestamps stay zero until assigned.
     */
    public long startTime = 0;

    public long endTime = 0;
  }
