// Stand-in for the Baidu map SDK (not served by any registry): the outcome of a map search.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public ERRORNO error;

    public SearchResult(ERRORNO error) {
        this.error = error;
    }

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
