/*
 * Wraps a list of BankTypes entries as a single BaseResponse.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse
import java.util.ArrayList

data class BankTypesList(val banks: ArrayList<BankTypes>) : BaseResponse()
