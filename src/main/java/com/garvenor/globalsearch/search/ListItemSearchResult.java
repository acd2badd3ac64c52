package com.garvenor.globalsearch.search;

public class ListItemSearchResult {
    // This class stores the type and data of a search result
    private int type;
    /**
     * The runtime class of data must match type, because the adapter casts by type code.
     */
    private Object data;

    public ListItemSearchResult( int type, Object data ) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

}
