/*
 * Lists transaction history entries in a RecyclerView, with a transaction_history_lay row for each
 * item. onCreateViewHolder inflates the row, and MyViewHolder keeps its date, bank, mode and
 * status views. onBindViewHolder fills those four views from the entry at the bound position,
 * reusing the holder's views as rows are recycled.
 */
package com.torrelin.user.mjgroup.Adapters.AEPS

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelin.user.mjgroup.MODELS.AEPS.TransactionHistoryModel
import com.torrelin.user.mjgroup.R

class Transaction_History_Adapter(
    private val context: Context, private var list: List<TransactionHistoryModel>
) : RecyclerView.Adapter<Transaction_History_Adapter.MyViewHolder>() {


    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txt_date: TextView
        var txt_bank: TextView
        var txt_mode: TextView
        var txt_status: TextView

        init {
            txt_date = view.findViewById(R.id.txt_date)
            txt_bank = view.findViewById(R.id.txt_bank)
            txt_mode = view.findViewById(R.id.txt_mode)
            txt_status = view.findViewById(R.id.txt_status)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.transaction_history_lay, parent, false)
        return MyViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // RecyclerView passes a position below getItemCount, which is the list size, so this index
        // stays in range.
        val transactionHistoryModel = list[position]

        // Every field comes from its getter, as the model keeps them private.
        holder.txt_date.text = transactionHistoryModel.getdate()
        holder.txt_bank.text = transactionHistoryModel.getBankname()
        holder.txt_mode.text = transactionHistoryModel.getMode()
        holder.txt_status.text = transactionHistoryModel.getStatus()

    }


    /**
     * An empty list yields zero rows, so onBindViewHolder is never called for it.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
