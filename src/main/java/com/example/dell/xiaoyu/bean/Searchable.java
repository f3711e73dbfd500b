package com.example.dell.xiaoyu.bean;

/**
 * A row of the search results: an item (Article) or a lock (SearchLock). The results list holds
 * both, and the screens tell them apart with instanceof.
 */
public interface Searchable {
}
