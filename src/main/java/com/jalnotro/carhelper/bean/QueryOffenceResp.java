/*
 * Wraps a response's OffenceInfo results list, which is null until set and stored as the caller's
 * reference.
 */
package com.jalnotro.carhelper.bean;

import java.util.ArrayList;

public class QueryOffenceResp extends BaseResp {
    private ArrayList<OffenceInfo> results;
    public ArrayList<OffenceInfo> getResults() {
        return results;
    }

    public void setResults(ArrayList<OffenceInfo> results) {
        this.results = results;
    }
}
