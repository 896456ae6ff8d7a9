/*
 * Shows transaction history entries in a RecyclerView, with one tran_history_lay row for each list
 * item. MyViewHolder looks up a row's seven text views once. onBindViewHolder copies the entry's
 * date, id, name, amount, status, response and bank reference number into those views through the
 * model's getters. Rows are created from the parent's context, and the stored context is not read
 * in this class.
 */
package com.torrelin.user.mjgroup.Adapters.AEPS

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelin.user.mjgroup.MODELS.AEPS.TranHistoryModel
import com.torrelin.user.mjgroup.R

class Tran_History_Adapter(
    private val context: Context, private var list: List<TranHistoryModel>
) : RecyclerView.Adapter<Tran_History_Adapter.MyViewHolder>() {


    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txt_date: TextView
        var tvID: TextView
        var tvName: TextView
        var tvAmount: TextView
        var tvStatus: TextView
        var tvResponse: TextView
        var tvBankRefNo: TextView


        init {
            txt_date = view.findViewById(R.id.txt_date)
            tvID = view.findViewById(R.id.tvID)
            tvName = view.findViewById(R.id.tvName)
            tvAmount = view.findViewById(R.id.tvAmount)
            tvStatus = view.findViewById(R.id.tvStatus)
            tvResponse = view.findViewById(R.id.tvResponse)
            tvBankRefNo = view.findViewById(R.id.tvBankRefNo)
        }
    }

    /**
     * Passing parent gives the row its layout params. attachToRoot stays false because
     * RecyclerView adds the row to itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.tran_history_lay, parent, false)
        return MyViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Nothing catches errors here, unlike the settlement adapter, so an exception from any
        // getter propagates out of binding.
        val Tran_HistoryModel = list[position]
        holder.txt_date.text = Tran_HistoryModel.getdate()
        holder.tvID.text = Tran_HistoryModel.getid()
        holder.tvName.text = Tran_HistoryModel.getname()
        holder.tvAmount.text = Tran_HistoryModel.getamount()
        holder.tvStatus.text = Tran_HistoryModel.getstatus()
        holder.tvResponse.text = Tran_HistoryModel.getresponse()
        holder.tvBankRefNo.text = Tran_HistoryModel.getbankrefno()
    }


    override fun getItemCount(): Int {
        return list.size
    }
}
