/*
 * Binds each Server into an item_servers row. The row shows a country icon from
 * ThunderCore.getIcon and a label joining country name and server name with " - ". A connected
 * server is marked by a visible check mark and a light green background.
 */
package com.pelmezo.cloudapp.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelmezo.cloudapp.R
import com.pelmezo.cloudapp.ThunderCore
import com.pelmezo.cloudapp.bean.Server

class ServersAdapter (list: MutableList<Server>) :
    BaseQuickAdapter<Server, BaseViewHolder>(R.layout.item_servers,list) {
    override fun convert(holder: BaseViewHolder, item: Server) {
        holder.setImageResource(R.id.serverIcon,ThunderCore.getIcon(item.countryName))
        holder.setText(R.id.serverName,item.countryName+" - "+item.name)
        val selectedMark = holder.getView<View>(R.id.selectedMark)
        selectedMark.visibility = if (item.isConnected) View.VISIBLE else View.GONE
        // Both branches set the background explicitly because rows are recycled; setting only one
        // would leave the previous item's color.
        if(item.isConnected){
            holder.itemView.setBackgroundColor(Color.parseColor("#E2ffd5"))
        }else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
    }
}
