package com.galvinor.tvn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ShowRoomContactInfoEntity;

import java.util.List;

/**
 * Contact list adapter for the layout item_dialog_contact_list; the list passed in is handed
 * to the base adapter, and convert fills no views.
 */
public class ContactInfoAdapter extends BaseQuickAdapter<ShowRoomContactInfoEntity.ResponseDataBean, BaseViewHolder> {

    public ContactInfoAdapter(List<ShowRoomContactInfoEntity.ResponseDataBean> data) {
        super(R.layout.item_dialog_contact_list, data);
    }


    @Override
    public void convert(BaseViewHolder helper, final ShowRoomContactInfoEntity.ResponseDataBean item) {


    }
}
