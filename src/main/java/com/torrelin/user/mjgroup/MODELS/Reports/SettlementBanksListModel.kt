package com.torrelin.user.mjgroup.MODELS.Reports

/**
 * One settlement bank: its account name, account number and IFSC code.
 */
class SettlementBanksListModel(val name: String, val account: String, val ifsc: String)
