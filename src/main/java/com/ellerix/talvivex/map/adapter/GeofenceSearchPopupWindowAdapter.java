/*
 * Adapter that fills each row of a geofence search list from a geocoding result, using the
 * item_geofence_search row layout.
 */
package com.ellerix.talvivex.map.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellerix.talvivex.base.BaseAdapter;
import com.ellerix.talvivex.map.R;
import com.ellerix.talvivex.map.data.bean.GeoCodingBean;

public class GeofenceSearchPopupWindowAdapter extends BaseAdapter<GeoCodingBean.Features> {
    public GeofenceSearchPopupWindowAdapter() {
        super(R.layout.item_geofence_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, GeoCodingBean.Features item) {
        // Only the place name reaches the row; no other Features field is displayed.
        helper.setText(R.id.tv_name, item.getPlace_name());
    }
}
