package gartetor.com.br.kotlinbaseapp.account

import gartetor.com.br.kotlinbaseapp.utils.UserPref

/** The stored session outlives a test (UserPref keeps its preferences): each starts signed out. */
fun signedOut() {
    UserPref.auth = null
    UserPref.activeUser = null
    UserPref.home = null
    UserPref.termsAccepted = false
}
