/*
 * Holds one holder's bank account details as read-only strings; only the branch check digit may be
 * null.
 */
package gartetor.com.br.kotlinbaseapp.models

data class BankSetup(val holder_name: String,
                     val holder_document: String,
                     val bank_code: String,
                     val branch_number: String,
                     val branch_check_digit: String?,
                     val account_number: String,
                     val account_check_digit: String,
                     val account_type: String)
