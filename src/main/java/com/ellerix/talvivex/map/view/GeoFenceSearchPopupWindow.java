/*
 * Wraps a full-width PopupWindow that lists geocoding search results in a RecyclerView below an
 * anchor view. setData replaces the adapter's list and shows the popup as a dropdown. Tapping a
 * row dismisses the popup and passes that row's GeoCodingBean.Features to the onClick callback,
 * which must be set before any row is tapped. disMiss closes the popup from outside.
 */
package com.ellerix.talvivex.map.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellerix.talvivex.map.R;
import com.ellerix.talvivex.map.adapter.GeofenceSearchPopupWindowAdapter;
import com.ellerix.talvivex.map.data.bean.GeoCodingBean;

import java.util.List;

public class GeoFenceSearchPopupWindow {
       private GeoFenceSearchPopupWindow geoFenceSearchPopupWindow;
       private final PopupWindow popupWindow;
       private final RecyclerView mRVList;
       private final GeofenceSearchPopupWindowAdapter adapter;
       onClick onClick;

       public GeoFenceSearchPopupWindow(Context context){




           View view = View.inflate(context, R.layout.popupwindow_geofench_search, null);
           mRVList = view.findViewById(R.id.rv_text);
           adapter = new GeofenceSearchPopupWindowAdapter();
           // bindToRecyclerView also installs the adapter on mRVList, so no separate setAdapter
           // call is made.
           adapter.bindToRecyclerView(mRVList);

           adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // popupWindow is assigned later in this constructor, but this handler only runs on
                // a click, after construction has finished.
                popupWindow.dismiss();
                 onClick.onItemClick((GeoCodingBean.Features)(adapter.getData().get(position)));



               }
           });




           popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


       }

    public void setData(List<GeoCodingBean.Features> data, View anchor){
        adapter.setNewData(data);
        // The list is replaced before showing, and the popup is shown again on every call, beneath
        // the given anchor.
        popupWindow.showAsDropDown(anchor);


        }

        public void disMiss(){
           popupWindow.dismiss();
        }







    public interface onClick{
            void onItemClick(GeoCodingBean.Features features);
    }


    public void  setOnItemClickListener(onClick onClick){
           this.onClick=onClick;


    }


}
