/*
 * Callback contract letting a list report a selected item's text and ID.
 */
package com.torrelin.user.mjgroup.ApiTools.InterfaceTools

interface RecyclerViewValue {
        fun getSelectedValue(item: String, id: String)
}
