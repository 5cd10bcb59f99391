/*
 * Wraps a list of SortInfoListDto entries as sortInfoList, null until setSortInfoList is called.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class NoviceGoodsListDtoV2 {

    private List<SortInfoListDto> sortInfoList;

    public List<SortInfoListDto> getSortInfoList() {
        return sortInfoList;
    }

    public void setSortInfoList(List<SortInfoListDto> sortInfoList) {
        this.sortInfoList = sortInfoList;
    }

}
