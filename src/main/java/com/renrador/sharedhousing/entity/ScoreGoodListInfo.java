/*
 * One page of ScoreGoodInfo items. Paging fields come from PagerBean, and toString prints only the
 * list.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;
import java.util.List;

public class ScoreGoodListInfo extends PagerBean implements Serializable {
    private List<ScoreGoodInfo> list;

    public List<ScoreGoodInfo> getList() {
        return list;
    }

    public void setList(List<ScoreGoodInfo> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ScoreGoodListInfo{" +
                "list=" + list +
                '}';
    }
}
