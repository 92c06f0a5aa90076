/*
 * Loads one page of the user's collected businesses. The two paging numbers are packed into a
 * request object and sent through the shared service.
 */
package com.privarix.frame.model.store;

import com.privarix.entity.collect.WjbMyBussFavoritesData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbMyBussFavoritesContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbMyBussFavoritesModel implements WjbMyBussFavoritesContract.Model {
    @Override
    public Observable<ResponseData<WjbPageDto<WjbMyBussFavoritesData>>> getBusinessCollectPage(int curPage, int pageSize) {
        // The raw WjbPageDto serves only as a paging request here, carrying just the current page
        // and page size, with no range check on either.
        WjbPageDto param = new WjbPageDto();
        param.setCurPage(curPage);
        param.setPageSize(pageSize);
        return RetrofitClient.getInstance().service.getBusinessCollectPage(WjbUtils.makeRequestBody(param));
    }
}
