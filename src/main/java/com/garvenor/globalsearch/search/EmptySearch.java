package com.garvenor.globalsearch.search;

/**
 * Has no fields, so any two instances carry the same information.
 */
public class EmptySearch {
    // Marker type without any state
}
