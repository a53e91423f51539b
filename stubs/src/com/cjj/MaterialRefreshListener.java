// Stand-in for MaterialRefreshLayout's com.cjj.MaterialRefreshListener (not served).
package com.cjj;

/**
 * Told by MaterialRefreshLayout when the user pulls to refresh.
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /**
     * Pulling up to load more is not offered by the stand-in, so this is never called.
     */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
