/*
 * Declares the login view model's validate step on top of the shared base view and view-model
 * contracts.
 */
package gartetor.com.br.kotlinbaseapp.ui.main

import gartetor.com.br.kotlinbaseapp.base.BaseContractor

interface LoginContract {
    interface View : BaseContractor.View
    interface ViewModel : BaseContractor.ViewModel {
        fun validate(email: String, password: String)
    }
}
