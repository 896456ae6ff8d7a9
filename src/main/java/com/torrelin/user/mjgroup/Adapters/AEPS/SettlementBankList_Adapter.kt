/*
 * Binds a list of settlement bank accounts to a RecyclerView, with one sattlementbanks_lay row for
 * each entry. onCreateViewHolder inflates a row and wraps its three text views in MyViewHolder.
 * onBindViewHolder fills them with the name, account number and IFSC of the entry at that
 * position. getItemCount gives the size of the same list.
 */
package com.torrelin.user.mjgroup.Adapters.AEPS

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelin.user.mjgroup.MODELS.Reports.SettlementBanksListModel
import com.torrelin.user.mjgroup.R

class SettlementBankList_Adapter(
    private val context: Context, private var list: List<SettlementBanksListModel>
) : RecyclerView.Adapter<SettlementBankList_Adapter.MyViewHolder>() {


    /**
     * Looks up the row's views once for each inflated row, so that later binds on recycled rows
     * reuse them.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txt_acc_name: TextView
        var txt_accno: TextView
        var txt_ifsc: TextView


        init {
            txt_acc_name = view.findViewById(R.id.txt_acc_name)
            txt_accno = view.findViewById(R.id.txt_accno)
            txt_ifsc = view.findViewById(R.id.txt_ifsc)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.sattlementbanks_lay, parent, false)
        return MyViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val settlementBanksList = list[position]
        // Any exception while setting the texts is swallowed, so binding continues and the row
        // keeps whatever text was already set.
        try {
            holder.txt_acc_name.text = settlementBanksList.name
            holder.txt_accno.text = settlementBanksList.account
            holder.txt_ifsc.text = settlementBanksList.ifsc
        } catch (e: Exception) {
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }
}
